/*
 * Shows one nudge: a swipeable set of banner images with a header image, an optional action
 * button, previous/next arrows and a tab indicator. The nudge arrives either as JSON in the
 * "nudge" intent extra, which is parsed, shown at once and recorded in shared preferences, or as a
 * code in "paramCode", which sends a GET_NUDGE socket request whose reply reaches messageHandler
 * and supplies the first nudge of the returned list. populateNudge wires the views around the
 * shared nudge field, and NudgePagerAdapter builds one page per entry of nudge.nudgeBodyList.
 * Closing goes through finish, which also dismisses the loader and drops pending handler messages.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmitManager;
import unnamed.BaseGameActivity;
import unnamed.ActionHandler;
import com.bumptech.glide.Glide;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.Nudge;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.SocketConnectionManager;
import unnamed.GameSession;
import unnamed.AnalyticsSdk;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import unnamed.AnalyticsTracker;
import androidx.viewpager.widget.PagerAdapter;
import com.bumptech.glide.request.target.ImageViewTarget;
import unnamed.NudgeListType;
import unnamed.ShownNudges;

@Instrumented
public class ActivityNudgeEvent extends BaseGameActivity implements View.OnClickListener {

    /**
     * When the nudge's CTA value equals this string, the action button asks for app usage
     * permission instead of passing the CTA to ActionHandler.
     */
    public String appUsagePermission = "APP_USAGE_PERMISSION";

    /**
     * Set in initViews from the intent extra or in the message handler from the socket reply, and
     * read by the click handler, populateNudge and the pager adapter.
     */
    public Nudge nudge;
    public TextView actionText, titleText;
    public ImageView closeButton, headerIcon;
    public Button prevButton, nextButton;
    public TabLayout tabLayout;
    public ViewPager pager;

    /**
     * Created lazily by showLoading or hideLoading; finish dismisses it and resets it to null.
     */
    public ProgressLoader loadingDialog;

    /**
     * Built in onCreate and registered with SocketConnectionManager on every onResume, so socket
     * replies reach this screen while it is in front.
     */
    public Handler messageHandler;

    public ActivityNudgeEvent() {
        GameSession.init();
    }

    @Override
    public void openHome() {
        launchActivity(new Intent(this, Dashboard.class), true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nudge_event;
    }

    @Override
    public void onClick(View v) {
        // Next only moves while the current page is below the last index; with 3 pages, a click on
        // index 2 does nothing and tracks no click. Prev likewise stops at index 0.
        if (v == this.nextButton) {
            if (this.pager.getCurrentItem() < this.nudge.nudgeBodyList.size() - 1) {
                AnalyticsTracker.trackClick();
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
            }
        } else if (v == this.prevButton) {
            if (this.pager.getCurrentItem() > 0) {
                AnalyticsTracker.trackClick();
                this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);

            }
        } else if (v == closeButton) {
            AnalyticsTracker.trackClick();
            this.finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        } else if (v == this.actionText) {
            AnalyticsTracker.trackClick();
            // Before running the CTA, a banner-click event is pushed carrying the user name, uid,
            // a fixed package name, the nudge code as banner name and "Nudges Screen" as location.
            HashMap<String, Object> analyticsPayload = new HashMap<>();
            analyticsPayload.put("un", PreferenceManagerApp.getUserName());
            analyticsPayload.put("uid", PreferenceManagerApp.getUid());
            analyticsPayload.put("packageName", "in.ludo.ninja");
            analyticsPayload.put("bannerName", nudge.code);
            analyticsPayload.put("bannerLocation", "Nudges Screen");
            AnalyticsSdk
                    .getInstance()
                    .getClient(this)
                    .pushEvent(AnalyticsSdk.getInstance().bannerClickEvent, analyticsPayload);

            // The CTA value selects the path: the permission string triggers the permission
            // request, and any other value hands the whole CTA to ActionHandler.
            if(nudge.cta.getValue().equals(appUsagePermission)) {
                requestAppUsagePermission(true);
            } else {
                new ActionHandler(this, nudge.cta).handleAction();
            }
        }

    }

    @Override
    public void onBackPressed() {
        closeScreen();
        // Back uses the same slide-out animation as the close button.
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup follows super.finish(); removing all callbacks and messages means a GET_NUDGE
        // reply still queued is not handled after the screen closes.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler must exist before onResume registers it with the socket manager.
        initHandler();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(messageHandler);
    }

    public final void initViews() {
        this.prevButton = findViewById(R.id.prev_button);
        this.prevButton.setOnClickListener(this);

        this.nextButton = findViewById(R.id.next_button);
        this.nextButton.setOnClickListener(this);

        this.actionText = findViewById(R.id.t_button);
        this.actionText.setOnClickListener(this);

        this.closeButton = findViewById(R.id.close_button);
        this.closeButton.setOnClickListener(this);

        this.headerIcon = findViewById(R.id.header_icon);
        this.titleText = findViewById(R.id.title_text);

        this.pager = findViewById(R.id.view_pager);
        this.tabLayout = findViewById(R.id.tab_layout);

        // The "nudge" extra takes priority; "paramCode" is used only when no full nudge was
        // passed. With neither extra, nothing is loaded.
        if (getIntent().hasExtra("nudge")) {
            String nudgeString = getIntent().getStringExtra("nudge");
            nudge = GsonInstrumentation.fromJson(new Gson(), nudgeString, Nudge.class);
            populateNudge();
            // Only this path records the nudge as shown, and it does so after it has been
            // populated.
            saveShownNudge();

        } else if(getIntent().hasExtra("paramCode")) {
            String nudgeCode = getIntent().getStringExtra("paramCode");

            JSONObject jObj = new JSONObject();

            try {
                // The request payload is {"paramCode": code}; if put fails, the error is logged
                // and the object is still sent.
                jObj.put("paramCode", nudgeCode);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            // The loader stays up until the reply with what 2766 arrives and the handler calls
            // hideLoading.
            showLoading();
            EmitManager.sendSocketMessage(jObj, "GET_NUDGE");
        }
    }

    public final void hideLoading() {
        // A loader is created if none exists, so hideLoading works even when showLoading never
        // ran.
        if(loadingDialog == null) loadingDialog = new ProgressLoader(ActivityNudgeEvent.this);

        if(this.loadingDialog == null) {
            return;
        }

        this.loadingDialog.hide(0);
    }

    public final void initHandler() {
        // The callback runs on the thread that built the Handler, here the UI thread from
        // onCreate, so it can touch views directly. Returning false lets the Handler's own
        // handleMessage run as well.
        messageHandler = new Handler(msg -> {

            switch (msg.what) {
                // Response carrying the requested nudges
                case 2766:
                    // The loader is hidden before parsing, so it goes away even when the reply
                    // reports failure or cannot be parsed.
                    hideLoading();
                    try {
                        JsonObject jObj = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                        boolean status = jObj.get("success").getAsBoolean();
                        // A nudge is shown only when success is true and a "nudges" array is
                        // present; from a list of three nudges, only element 0 is displayed.
                        if(status) {
                            if(jObj.has("nudges")) {
                                String nudgeString = jObj.get("nudges").getAsJsonArray().toString();
                                // NudgeListType provides the generic list Type that Gson needs to
                                // build an ArrayList of Nudge rather than untyped maps.
                                Type type = new NudgeListType(this).getType();
                                ArrayList<Nudge> nudges = GsonInstrumentation.fromJson(new Gson(), nudgeString, type);

                                if(nudges != null && nudges.size() > 0) {
                                    nudge = nudges.get(0);
                                    populateNudge();
                                }
                            }
                        }

                    } catch (JsonParseException e) {
                        LogUtils.logException(e);
                    }

                    break;
                default:break;
            }

            return false;
        });
    }

    public final void saveShownNudge() {
        // The history lives as one JSON string under "shownNudges" in default shared preferences:
        // it is read, a (uid, nudge code) record is added, and it is written back with apply,
        // which persists asynchronously.
        if(nudge == null) return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String deliveryObject = sharedPreferences.getString("shownNudges", "");

        // An empty stored string means no history yet, so a fresh ShownNudges is created. Stored
        // text that parses to null leaves the preference unchanged.
        if (!deliveryObject.isEmpty()) {
            ShownNudges nudges = GsonInstrumentation.fromJson(new Gson(), deliveryObject, ShownNudges.class);
            if (nudges != null) {
                nudges.addRecord(PreferenceManagerApp.getUid(), nudge.code);
                editor.putString("shownNudges", GsonInstrumentation.toJson(new Gson(), nudges));
                editor.apply();
            }
        } else {
            ShownNudges nudges = new ShownNudges();
            nudges.addRecord(PreferenceManagerApp.getUid(), nudge.code);

            Gson gson = new Gson();
            String nudgeTag = GsonInstrumentation.toJson(gson, nudges);
            editor.putString("shownNudges", nudgeTag);
            editor.apply();
        }
    }

    public final void showLoading() {
        if(loadingDialog == null) loadingDialog = new ProgressLoader(ActivityNudgeEvent.this);

        // The dialog is not shown while the activity is finishing, when its window is going away.
        if(!isFinishing()) {
            loadingDialog.show(String.format("%s", getString(R.string.juse_progress_desc)));
        }
    }

    public final void populateNudge(){
        // With no nudge or no pages there is nothing to page through, so the screen leaves through
        // onBackPressed, which also plays the slide-out animation.
        if (this.nudge == null
                || this.nudge.nudgeBodyList == null
                || this.nudge.nudgeBodyList.size() == 0) {
            this.onBackPressed();
            return;
        }
        Glide.with(this)
                .load(this.nudge.imageHeaderUrl)
                .into(this.headerIcon);

        if(this.nudge.buttonText == null || this.nudge.buttonText.isEmpty()) {
            // INVISIBLE hides the action button but keeps its layout space.
            this.actionText.setVisibility(View.INVISIBLE);
        } else {
            this.actionText.setText(this.nudge.buttonText);
        }

        // A single page needs no arrows or tabs. With several pages only prev is hidden, because
        // the pager starts on page 0.
        if(this.nudge.nudgeBodyList != null && this.nudge.nudgeBodyList.size() == 1) {
            this.prevButton.setVisibility(View.INVISIBLE);
            this.nextButton.setVisibility(View.INVISIBLE);
            this.tabLayout.setVisibility(View.INVISIBLE);
        } else if (this.nudge.nudgeBodyList != null && this.nudge.nudgeBodyList.size() > 0) {
            this.prevButton.setVisibility(View.INVISIBLE);
        }
        // The title is always cleared; nudge data never fills it.
        this.titleText.setText("");
        // The adapter is set before setupWithViewPager so the TabLayout creates one tab per page.
        this.pager.setAdapter(new NudgePagerAdapter());
        this.tabLayout.setupWithViewPager(this.pager);

        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Arrow visibility follows the page index; with 3 pages, index 0 shows only next,
                // index 2 only prev, and index 1 both.
                if (i == 0) {
                    ActivityNudgeEvent.this.prevButton.setVisibility(View.INVISIBLE);
                    ActivityNudgeEvent.this.nextButton.setVisibility(View.VISIBLE);
                } else if (i == ActivityNudgeEvent.this.nudge.nudgeBodyList.size() - 1) {
                    ActivityNudgeEvent.this.prevButton.setVisibility(View.VISIBLE);
                    ActivityNudgeEvent.this.nextButton.setVisibility(View.INVISIBLE);
                } else {
                    ActivityNudgeEvent.this.prevButton.setVisibility(View.VISIBLE);
                    ActivityNudgeEvent.this.nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * Pages are built from the outer nudge field at call time; each page shows the image URL at
     * its position in nudgeBodyList.
     */
    public class NudgePagerAdapter extends PagerAdapter {

        public NudgePagerAdapter() {
        }

        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across configuration changes.
            return null;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public int getCount() {
            // Returns 0 while no nudge or page list exists, so the pager stays empty instead of
            // failing.
            if (ActivityNudgeEvent.this.nudge == null
                    || ActivityNudgeEvent.this.nudge.nudgeBodyList == null) {
                return 0;
            }
            return ActivityNudgeEvent.this.nudge.nudgeBodyList.size();
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // rootView stays null if no inflater is available; it is then passed to addView and
            // returned as is.
            View rootView = null;
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                try {
                    rootView = inflater.inflate(R.layout.banner_image_view, null);

                    ImageView imageView = rootView.findViewById(R.id.banner_view);
                    String imageUrl = ActivityNudgeEvent.this.nudge.nudgeBodyList.get(position);

                    // URLs ending in ".gif" load as animated GifDrawable with a cross-fade into a
                    // target that sets the drawable on the view. Other non-empty URLs load as
                    // plain drawables, and an empty URL leaves the page blank.
                    if(imageUrl.endsWith(".gif") && !imageUrl.isEmpty()) {
                        RequestBuilder<GifDrawable> requestBuilder = Glide.with(ActivityNudgeEvent.this)
                                .asGif();
                        requestBuilder.load(imageUrl);
                        requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                        requestBuilder.into(new ImageViewTarget<GifDrawable>(imageView) {
                            @Override
                            public void setResource(GifDrawable resource) {
                                imageView.setImageDrawable(resource);
                            }
                        });
                    } else {
                        if(!imageUrl.isEmpty()) {
                            RequestBuilder<Drawable> src = Glide.with(ActivityNudgeEvent.this)
                                    .asDrawable();
                            src.load(imageUrl);
                            src.transition(DrawableTransitionOptions.withCrossFade());
                            src.into(imageView);
                        }
                    }

                } catch (Exception e) {
                    // Any failure while building a page is logged and closes the whole screen with
                    // the slide-out animation.
                    LogUtils.logException(e);
                    ActivityNudgeEvent.this.finish();
                    ActivityNudgeEvent.this.overridePendingTransition(0, android.R.anim.slide_out_right);
                    return rootView;
                }
            }

            if (container != null) {
                // The page view is inserted at index 0 of the container.
                container.addView(rootView, 0);
            }

            return rootView;
        }

        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches a view to its page.
            return v == o;
        }
    }

}
