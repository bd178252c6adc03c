/*
 * Adds a full-screen how-to-play video overlay and a closing animation to the dashboard.
 * setupDependencies plays the remote-config video when the screen was launched from an intent with
 * gold features off; playYoutubeVideo shows the overlay views and adds the player fragment under
 * the tag YoutubePlayerFragment. closeYoutubePlayer only tells that fragment to stop playing.
 * animateReveal shrinks the overlay with a circular reveal, then hides it, removes the fragment
 * and pulses the video button twice.
 */
package in.ludo.supreme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import in.ludo.supreme.utils.PreferenceManagerApp;

import unnamed.AppUtils;
import unnamed.DashboardActivity;
import unnamed.DashboardListener;
import unnamed.YoutubeFragment;
import unnamed.YoutubePlayerFragment;
import androidx.fragment.app.FragmentTransaction;

public class Dashboard extends DashboardActivity implements DashboardListener {
    public View revealView;
    public FrameLayout youtubeContainer;
    public ConstraintLayout backgroundLayout;
    public int animationCount = 0;
    public ImageView closeButton;

    public final void closeYoutubePlayer() {
        // Only stops playback through setPlaying(false); the overlay views stay visible until
        // hideYoutubePlayer runs.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
        if (fragment instanceof YoutubePlayerFragment) {
            ((YoutubePlayerFragment) fragment).setPlaying(false);
        }
    }

    public final void showYoutubeFragment(YoutubeFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fullscreen_view, fragment, "YoutubePlayerFragment");
        fragmentTransaction.setReorderingAllowed(true);
        // The transaction is kept on the back stack; commitAllowingStateLoss lets it commit even
        // after the activity state is saved.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void playYoutubeVideo(String videoId) {
        revealView.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);
        youtubeContainer.setVisibility(View.VISIBLE);
        showYoutubeFragment(YoutubePlayerFragment.newInstance(videoId, this));
    }

    public final void hideYoutubePlayer() {
        revealView.setVisibility(View.GONE);
        youtubeContainer.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        // After the fragment is removed, back presses no longer find the tag and fall through to
        // the base behaviour.
        Fragment youtubePlayerFragment = getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
        if (youtubePlayerFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(youtubePlayerFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Alpha and both scales dip from 1.0 to 0.1 and back. Only the scale animators set 800 ms, and
     * alpha keeps its default duration. The count resets here: the first end brings it to 1 and
     * restarts the set, the second brings it to 2 and stops.
     */
    public final void startPulseAnimation() {
        videoButton.clearAnimation();
        animationCount = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(videoButton, "alpha", 1.0f, 0.5f, 0.1f, 0.5f, 1.0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(videoButton, "scaleX", 1.0f, 0.5f, 0.1f, 0.5f, 1.0f);
        animatorScaleX.setDuration(800L);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(videoButton, "scaleY", 1.0f, 0.5f, 0.1f, 0.5f, 1.0f);
        animatorScaleY.setDuration(800L);
        final AnimatorSet pulseSet = new AnimatorSet();
        pulseSet.playTogether(animator, animatorScaleY, animatorScaleX);
        pulseSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationCount++;
                // Pulse twice in total
                if (animationCount < 2) {
                    pulseSet.start();
                }
            }
        });
        pulseSet.start();
    }

    @Override
    public void initViews() {
        this.revealView = findViewById(R.id.fullscreen_view);
        this.youtubeContainer = findViewById(R.id.video_player_layout);
        this.closeButton = findViewById(R.id.iv_close_video_player);
        this.backgroundLayout = findViewById(R.id.master_layout);
        this.closeButton.setOnClickListener(view -> closeYoutubePlayer());
        super.initViews();
        // INVISIBLE, not GONE, keeps the button's space in the layout when real money is not
        // locked.
        if (AppUtils.hasLockedRealMoney(this)) {
            this.howToPlayClassicButton.setVisibility(View.VISIBLE);
        } else {
            this.howToPlayClassicButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setupDependencies() {
        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) this.getApplicationContext();
        // Auto-play needs all four conditions plus a non-empty video id; otherwise nothing is
        // shown.
        if (this.launchedFromIntent && !AppUtils.isGoldFeaturesEnabled(this) && preferenceManagerApp != null && preferenceManagerApp.remoteConfig != null) {
            if (!TextUtils.isEmpty(preferenceManagerApp.remoteConfig.howToPlayVideoId)) {
                playYoutubeVideo(preferenceManagerApp.remoteConfig.howToPlayVideoId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the player fragment exists, back only stops playback instead of leaving the
        // screen.
        if (getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment") != null) {
            closeYoutubePlayer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setupViews() {
        ((ImageView) findViewById(R.id.iv_dashboard_logo)).setBackgroundResource(R.drawable.log_image);
        backgroundLayout.setBackgroundResource(R.drawable.background_matchmaking);
    }

    @Override
    public void animateReveal(boolean withDelay, boolean immediate) {
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        // With immediate set, or below API 21, the overlay is hidden at once with no animation.
        if (!immediate && Build.VERSION.SDK_INT >= 21) {
            // A circular reveal cannot start on a view that is not attached to a window, so the
            // overlay is hidden directly.
            if (!revealView.isAttachedToWindow()) {
                hideYoutubePlayer();
                return;
            }
            // The circle is centred 52 dp from the right edge and 23 dp from the top, and shrinks
            // from the larger of width and height to 0. For example, on a 1080 px wide view at 3x
            // density the centre x is 1080 - 156 = 924.
            int rightOffset = AppUtils.dpToPx(this, 52);
            int centerX = (revealView.getWidth() - rightOffset);
            Animator anim = ViewAnimationUtils.createCircularReveal(this.revealView, centerX,
                    AppUtils.dpToPx(this, 23), Math.max(this.revealView.getWidth(), this.revealView.getHeight()), 0.0f);
            anim.addListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    // Checked again because the activity can finish during the 500 ms animation.
                    if (AppUtils.isActivityAlive(Dashboard.this)) {
                        runHideYoutubePlayer(Dashboard.this);
                        runStartPulseAnimation(Dashboard.this);
                    }
                }
            });
            anim.setDuration(500L);
            anim.start();
            return;
        }
        hideYoutubePlayer();
    }

    public static void runHideYoutubePlayer(Dashboard dashboard) {
        dashboard.hideYoutubePlayer();
    }

    public static void runStartPulseAnimation(Dashboard dashboard) {
        dashboard.startPulseAnimation();
    }

    /**
     * Returns the count before incrementing it, as animationCount++ would.
     */
    public static int incrementAnimationCount(Dashboard dashboard) {
        int i = dashboard.animationCount;
        dashboard.animationCount = i + 1;
        return i;
    }

    public static int getAnimationCount(Dashboard dashboard) {
        return dashboard.animationCount;
    }
}
