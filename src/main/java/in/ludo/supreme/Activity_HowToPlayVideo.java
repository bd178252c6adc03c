/*
 * Plays the how-to-play video full screen inside this activity. On create it reads a video id from
 * remote config and puts a player fragment into the fragment container, or finishes at once when
 * no id is configured. The back image closes the screen with a slide-out animation and a close
 * analytics event. The player's session-ended callback finishes the activity.
 */
package in.ludo.supreme;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.HashMap;

import unnamed.AnalyticsSdk;
import unnamed.AppUtils;
import unnamed.AnalyticsTracker;
import unnamed.BaseFragment;
import unnamed.BaseGameActivity;
import unnamed.VideoPlayerFragment;
import unnamed.VideoPlayerListener;

public class Activity_HowToPlayVideo extends BaseGameActivity implements View.OnClickListener, VideoPlayerListener {
    ImageView backButton;
    TextView titleText;
    View videoContainer;

    private void initViews() {
        backButton = findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        videoContainer = findViewById(R.id.fragment_container);

        titleText = findViewById(R.id.text_title);
        titleText.setText(getString(R.string.how_to_play_video_title));
        loadVideo();
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            AnalyticsTracker.trackClick();
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
            HashMap<String, Object> map = new HashMap<>();
            map.put("un", PreferenceManagerApp.getUserName());
            map.put("uid", PreferenceManagerApp.getUid());
            map.put("packageName", "in.ludo.ninja");
            AnalyticsSdk.getInstance()
                    .getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().closeEvent, map);
        }
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        // The full-screen flag is set before initViews, so it is already in place when the video
        // loads.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getIntent().getBooleanExtra("isTimeBasedLudo", false);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to_play_video;
    }

    /**
     * Replaces whatever is in the container and adds the change to the back stack.
     * commitAllowingStateLoss lets the commit go through even after state has been saved, but then
     * the change is not kept if the state is restored.
     */
    private void showYoutubeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, "YoutubePlayerFragment");
        transaction.setReorderingAllowed(true);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The player calls this when its session ends, whatever the success and minimize flags say.
     * The activity finishes only if AppUtils.isActivityAlive reports true.
     */
    @Override
    public void onMisariaSessionEnded(boolean isSuccess, boolean isMinimize) {
        if (AppUtils.isActivityAlive(this)) {
            finish();
        }
    }

    public void loadVideo(){
        PreferenceManagerApp app = (PreferenceManagerApp) getApplicationContext();
        // A missing app or config, or an empty video id, ends the screen before the container is
        // ever made visible.
        if (app == null || app.remoteConfig == null || TextUtils.isEmpty(app.remoteConfig.howToPlayVideoId)) {
            finish();
            return;
        }
        videoContainer.setVisibility(View.VISIBLE);
        // This activity is passed in as the player's listener, which is how the session end
        // reaches onMisariaSessionEnded.
        BaseFragment youtubeFragment = VideoPlayerFragment.newInstance(app.remoteConfig.howToPlayVideoId, this, Boolean.FALSE);
        showYoutubeFragment(youtubeFragment);
    }
}
