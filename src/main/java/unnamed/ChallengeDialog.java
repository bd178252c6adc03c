/*
 * Shows a daily challenge in a full-screen dialog. onCreate inflates the binding and fills the
 * image, title, button, subtitle and reward texts from the DailyChallenge; the close and action
 * buttons both end in dismissIfShowing. The system UI flags are applied on create and again
 * whenever the window regains focus, and a listener re-applies them after the system changes them.
 * showFullscreen and dismissIfShowing act only when the dialog's context is an Activity that is
 * not finishing, so a dialog built on any other context is never shown or dismissed through them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public final class ChallengeDialog extends Dialog {
    /**
     * Null until onCreate runs; the view setup and click handlers read it only after it is
     * assigned.
     */
    public DialogDailyChallengeBinding binding;
    public final Context context;
    public final DailyChallenge challenge;

    public ChallengeDialog(final Context mContext, final DailyChallenge challenge) {
        super(mContext, R.style.ChallengeDialogTheme);
        this.context = mContext;
        this.challenge = challenge;
    }

    public final void applyFullscreenFlags() {
        final Window window = this.getWindow();
        if (window != null) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                // The same value 5894 is handed to the listener below, so both paths set identical
                // flags.
                decorView.setSystemUiVisibility(5894);
            }
        }
        final Window window2 = this.getWindow();
        final View decorView2 = (window2 != null) ? window2.getDecorView() : null;
        if (decorView2 != null) {
            // Setting the listener replaces any earlier one, so each call, including every focus
            // gain, leaves exactly one listener on the decor view.
            decorView2.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(decorView2, 5894));
        }
    }

    public final void dismissIfShowing() {
        final Context context = this.context;
        Activity activity;
        if (!(context instanceof Activity)) {
            activity = null;
        }
        else {
            activity = (Activity)context;
        }
        // isShowing is checked so a second dismiss from the close and action buttons does nothing.
        if (activity != null && !activity.isFinishing() && this.isShowing()) {
            this.dismiss();
        }
    }

    public final void showFullscreen() {
        final Context context = this.context;
        Activity activity;
        if (!(context instanceof Activity)) {
            activity = null;
        }
        else {
            activity = (Activity)context;
        }
        // Window flag 8 is set before show and cleared only after the activity's system UI
        // visibility has been copied onto the dialog's decor view, so the dialog starts with the
        // same bar state as the activity behind it.
        if (activity != null && !activity.isFinishing() && !this.isShowing()) {
            final Window window = this.getWindow();
            if (window != null) {
                window.setFlags(8, 8);
            }
            this.show();
            final Window window2 = this.getWindow();
            if (window2 != null) {
                final View decorView = window2.getDecorView();
                if (decorView != null) {
                    // The cast holds because the check above passes only for an Activity context.
                    final Window window3 = ((Activity)this.context).getWindow();
                    final View decorView2 = window3.getDecorView();
                    decorView.setSystemUiVisibility(decorView2.getSystemUiVisibility());
                }
            }
            final Window window4 = this.getWindow();
            if (window4 != null) {
                window4.clearFlags(8);
            }
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.applyFullscreenFlags();
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        final DialogDailyChallengeBinding inflated = DialogDailyChallengeBinding.inflate(layoutInflater);
        this.binding = inflated;
        this.setContentView(inflated.getRoot());
        this.binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                ChallengeDialog.this.dismissIfShowing();
            }
        });
        final String imageUrl = this.challenge.getImageUrl();
        // An image request is made only for a non-null, non-blank URL; otherwise imageIv keeps
        // whatever the layout sets.
        if (imageUrl != null && !kotlin.text.StringsKt.isBlank(imageUrl)) {
            final com.bumptech.glide.RequestBuilder requestBuilder = (com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(this.getContext()).load(this.challenge.getImageUrl()).placeholder(R.drawable.challenge_placeholder);
            requestBuilder.into(this.binding.imageIv);
        }
        final TextView titleTv = this.binding.titleTv;
        final String title = this.challenge.getTitle();
        final String string = this.getContext().getString(R.string.daily_challenge);
        // The daily_challenge string is passed to StringUtil.orDefault as the default for the
        // title, and play_now_small likewise for the button text.
        titleTv.setText(StringUtil.orDefault(title, string));
        final Button actionBtn = this.binding.actionBtn;
        final String btnText = this.challenge.getBtnText();
        final String string2 = this.getContext().getString(R.string.play_now_small);
        actionBtn.setText(StringUtil.orDefault(btnText, string2));
        final TextView subtitleTv = this.binding.subtitleTv;
        final String subtitle = this.challenge.getSubtitle();
        String text;
        // Null subtitle, reward and reward distribution texts are shown as empty strings rather
        // than falling back to a resource.
        if (subtitle == null) {
            text = "";
        }
        else {
            text = subtitle;
        }
        subtitleTv.setText(text);
        final TextView rewardTv = this.binding.rewardTv;
        final String rewardText = this.challenge.getRewardText();
        String text2;
        if (rewardText == null) {
            text2 = "";
        }
        else {
            text2 = rewardText;
        }
        rewardTv.setText(text2);
        final TextView rewardDistributionTv = this.binding.rewardDistributionTv;
        final String rewardDistributionText = this.challenge.getRewardDistributionText();
        String text3;
        if (rewardDistributionText == null) {
            text3 = "";
        }
        else {
            text3 = rewardDistributionText;
        }
        rewardDistributionTv.setText(text3);
        this.binding.actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // The click is tracked before the challenge's call to action is handled, and the
                // dialog is dismissed last.
                AnalyticsTracker.trackClick();
                new ActionHandler(ChallengeDialog.this.getContext(), ChallengeDialog.this.challenge.getCta()).handleAction();
                ChallengeDialog.this.dismissIfShowing();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        if (b) {
            // Only a focus gain re-applies the flags; a focus loss leaves them untouched.
            this.applyFullscreenFlags();
        }
    }
}
