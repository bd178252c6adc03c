/*
 * Shows a four-page, swipeable gameplay tutorial. A pager adapter inflates one page per position
 * with its step image, and a page-change listener keeps the four indicator dots and the
 * prev/next/close buttons in step with the current page. Next and prev clicks move the pager one
 * page at a time within 0..3, and each move is tracked as a click. Closing through the close
 * button or the back image finishes the activity with a slide-out animation and pushes a close
 * event with the user name and id. The watch-video button opens the remote-configured URL in an
 * outside viewer and is hidden at start when no URL is configured.
 */
package in.ludo.supreme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.HashMap;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.GameSession;
import unnamed.LogUtils;

/**
 * Displays a set of instruction pages for gameplay tutorial.
 *
 * Shows 4 screens (A to D) with navigation controls and indicators.
 *
 * UI (Layout R.layout.activity_how_to_play):
 * - Back button, Title
 * - Prev, Next, Close, Watch video buttons
 * - 4 indicator dots (A to D)
 * - ViewPager (R.id.pager)
 */
public class Activity_HowToPlay extends BaseGameActivity implements View.OnClickListener {

    ImageView imageBack;
    ViewPager pager;
    Button btnPrev, btnNext, btnClose, btnWatchVideo;
    TextView textTitle;

    /**
     * One indicator dot per tutorial page, indexed by page position. Its length also caps
     * next-button navigation and marks the last page for the button logic, so it has to match the
     * adapter's count of 4.
     */
    ImageView[] dotList;

    public Activity_HowToPlay() {
        GameSession.init();
        // Slots stay null until initViews fills them, so updateDotIndicators must not run before
        // that.
        dotList = new ImageView[4]; // A, B, C, D
    }

    /**
     * Marks the dot at currentIndex as selected and every other dot as unselected. With index 2,
     * for example, dots 0, 1 and 3 get the unselected drawable. An index outside 0..3 matches no i
     * and leaves every dot unselected.
     */
    private void updateDotIndicators(int currentIndex) {
        for (int i = 0; i < dotList.length; i++) {
            if (i == currentIndex) {
                dotList[currentIndex].setBackgroundResource(R.drawable.indicator_selected);   // Selected state
            } else {
                dotList[i].setBackgroundResource(R.drawable.indicator_unselected);             // Unselected state
            }
        }
    }

    /**
     * On back press, delegate to the base back handler.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * Handles ViewPager navigation, close/back buttons and the video link.
     * Tracks interactions via AnalyticsTracker and sends close event.
     *
     * @param view clicked view (prev/next/close/back/watch video)
     */
    @Override
    public void onClick(View view) {

        if (view == btnNext) {
            // Advances only when not already on the last page. On page 3 (length 4 minus 1) the
            // click does nothing and is not tracked.
            if (pager.getCurrentItem() < (dotList.length - 1)) {
                AnalyticsTracker.trackClick();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }

        } else if (view == btnPrev) {
            // On the first page the click is ignored and not tracked, so the index never drops
            // below 0.
            if (pager.getCurrentItem() > 0) {
                AnalyticsTracker.trackClick();
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }

        } else if (view == btnClose || view == imageBack) {

            AnalyticsTracker.trackClick();
            finish();

            // Called right after finish() so this close uses a slide to the right instead of the
            // default exit animation.
            overridePendingTransition(0, android.R.anim.slide_out_right);

            // Event payload: user name and id read from preferences, plus a fixed package string.
            HashMap<String, Object> map = new HashMap<>();
            map.put("un", PreferenceManagerApp.getUserName());  // User name
            map.put("uid", PreferenceManagerApp.getUid());      // User ID
            map.put("packageName", "in.ludo.ninja");            // App package name

            // Push new event
            AnalyticsSdk.getInstance()
                    .getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().closeEvent, map);
        } else if (view == btnWatchVideo) {
            AnalyticsTracker.trackClick();

            // The application object is cast to PreferenceManagerApp to reach the remote config.
            // Without a config the click is tracked but nothing opens.
            PreferenceManagerApp app = (PreferenceManagerApp) getApplicationContext();
            if (app == null || app.remoteConfig == null) {
                return;
            }

            // If no installed app can handle the view intent for the URL, the exception is logged
            // and this screen stays open.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.remoteConfig.howToPlayVideoUrl));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Initializes activity and views.
     *
     * @param instance saved state
     */
    @Override
    public void onCreate(Bundle instance) {

        super.onCreate(instance);
        getIntent().getBooleanExtra("isTimeBasedLudo", false);
        initViews();
    }


    /**
     * Initializes views and setups ViewPager with page change listener.
     */
    private void initViews() {
        // Init buttons
        btnPrev = findViewById(R.id.button_prev);
        btnPrev.setOnClickListener(this);

        btnNext = findViewById(R.id.button_next);
        btnNext.setOnClickListener(this);

        btnClose = findViewById(R.id.button_close);
        btnClose.setOnClickListener(this);

        btnWatchVideo = findViewById(R.id.button_watch_video);
        btnWatchVideo.setOnClickListener(this);
        // Hides the video button when the config is missing or its URL is empty, the same cases in
        // which onClick would return early.
        PreferenceManagerApp app = (PreferenceManagerApp) getApplicationContext();
        if (app == null || app.remoteConfig == null || TextUtils.isEmpty(app.remoteConfig.howToPlayVideoUrl)) {
            btnWatchVideo.setVisibility(View.GONE);
        }

        imageBack = findViewById(R.id.image_back);
        imageBack.setOnClickListener(this);

        // Init title
        textTitle = findViewById(R.id.text_title);

        // Pager
        pager = findViewById(R.id.pager);

        // Set title
        textTitle.setText(getString(R.string.how_to_play));
        // Set dots indicators
        dotList[0] = findViewById(R.id.image_dot1);
        dotList[1] = findViewById(R.id.image_dot2);
        dotList[2] = findViewById(R.id.image_dot3);
        dotList[3] = findViewById(R.id.image_dot4);

        // ViewPager does not call onPageSelected for the initial page, so dot 0 is selected by
        // hand right after the adapter is set.
        pager.setAdapter(new HowToPlayPagerAdapter());

        // Initialize positional dots and set it selected
        updateDotIndicators(0);

         // setCurrentItem also fires onPageSelected, so dots and buttons stay in step whether a
         // page is reached by swipe or by the prev/next buttons.
         pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Do nothing
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int index) {
                // Page 0 shows only next, the last page (index 3) shows prev and close, and pages
                // 1 and 2 show prev and next. INVISIBLE keeps each hidden button's space in the
                // layout.
                updateDotIndicators(index);
                // Show or hide buttons
                if (index == 0) {
                    // We will display next button only
                    btnPrev.setVisibility(View.INVISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.INVISIBLE);
                } else if (index == dotList.length - 1) {
                    // We will display prev and close
                    btnPrev.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.INVISIBLE);
                    btnClose.setVisibility(View.VISIBLE);
                } else {
                    // We will display prev and next
                    btnPrev.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    private void onDotTouched(int viewId, View view) {

    }

    /**
     * Returns the layout resource ID for this activity.
     *
     * @return layout ID (R.layout.activity_how_to_play)
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to_play;
    }

    /**
     * Supplies the four tutorial pages. Each page is a freshly inflated layout whose image is
     * chosen by position, and the page view itself is used as the key object.
     */
    @SuppressWarnings("deprecation")
    private class HowToPlayPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            // There is no state to save, because each page is rebuilt from its position alone.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = null;
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {

                try {
                    // Inflated without a parent; the view is attached to the container further
                    // down.
                    view = inflater.inflate(R.layout.page_how_to_play, null);
                    ImageView screenShot = view.findViewById(R.id.image_screenshot);
                    // Positions 0 to 3 map to step images 1 to 4. Any other position keeps the
                    // layout's default image.
                    switch (position) {
                        case 0:
                            screenShot.setImageResource(R.drawable.ic_step_1);
                            break;
                        case 1:
                            screenShot.setImageResource(R.drawable.ic_step_2);
                            break;
                        case 2:
                            screenShot.setImageResource(R.drawable.ic_step_3);
                            break;
                        case 3:
                            screenShot.setImageResource(R.drawable.ic_step_4);
                            break;
                    }
                } catch (Exception e) {
                    // If inflation or the image lookup fails, the whole tutorial closes. The
                    // partial view, which may be null, is returned without being added to the
                    // container.
                    LogUtils.logException(e);
                    // Close the activity
                    finish();

                    overridePendingTransition(0, android.R.anim.slide_out_right);
                    return view;
                }
            }

            onDotTouched(R.layout.page_how_to_play, view);

            //noinspection ConstantConditions
            if (container != null) {
                container.addView(view, 0);
            }

            // Returned as the key object that isViewFromObject and destroyItem later receive.
            return view;
        }

    }
}
