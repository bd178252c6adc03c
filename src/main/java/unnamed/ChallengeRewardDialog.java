/*
 * Shows a full-screen reward dialog for one RewardInfo. onCreate inflates the binding, loads the
 * optional image, plays the animation, fills the text views with values or fallbacks, and wires
 * the close and action buttons. Both buttons end in dismissSafely, and the action button first
 * records a click and notifies the optional listener. hideSystemUi runs in onCreate and again each
 * time the window regains focus. showWithSystemUi and dismissSafely act only while the context is
 * an Activity that is not finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChallengeRewardDialog extends Dialog {
    /**
     * Source of every text and of the image URL shown; the constructor requires it to be non-null.
     */
    public final RewardInfo challenge;
    /**
     * Set once in onCreate; every later read checks it again and throws an uninitialized-property
     * error if it is null.
     */
    public FragmentChallengeRewardBinding binding;
    /**
     * May be null, because the constructor does not check it; the action button skips the call in
     * that case.
     */
    public final Callback2 listener;
    /**
     * Kept alongside getContext() because dismissSafely and showWithSystemUi test whether it is an
     * Activity and read its window.
     */
    public final Context context;


    public ChallengeRewardDialog(Context context, RewardInfo challenge, Callback2 listener) {
        // The dialog window uses the platform ThemeOverlay style.
        super(context, android.R.style.ThemeOverlay);
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter(challenge, "challenge");
        this.context = context;
        this.challenge = challenge;
        this.listener = listener;
    }

    @Override // android.app.Dialog
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Acts only on gaining focus, and then reapplies the flags and the listener through
        // hideSystemUi.
        if (z) {
            hideSystemUi();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies the flags and registers the visibility listener before the layout is attached;
        // onWindowFocusChanged repeats this later.
        hideSystemUi();
        FragmentChallengeRewardBinding inflate = FragmentChallengeRewardBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentChallengeRewardB\u2026g.inflate(layoutInflater)");
        this.binding = inflate;
        FragmentChallengeRewardBinding rootBinding = this.binding;
        if (rootBinding != null) {
            setContentView(rootBinding.getRoot());
            FragmentChallengeRewardBinding closeBinding = this.binding;
            if (closeBinding != null) {
                // Close only dismisses; it neither records a click nor notifies the listener.
                closeBinding.closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        ChallengeRewardDialog.this.dismissSafely();
                    }
                });
                String imageUrl = this.challenge.getImageUrl();
                // A null, empty or whitespace-only URL skips Glide entirely, so the image view
                // keeps what the layout gives it; otherwise the placeholder is shown until the
                // load finishes.
                if (!(imageUrl == null || StringsKt.isBlank(imageUrl))) {
                    RequestBuilder request = Glide.with(getContext()).load(this.challenge.getImageUrl()).placeholder(R.drawable.challenge_placeholder);
                    FragmentChallengeRewardBinding imageBinding = this.binding;
                    if (imageBinding != null) {
                        request.into(imageBinding.challengeIv);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentChallengeRewardBinding animationBinding = this.binding;
                if (animationBinding != null) {
                    // The animation starts on every onCreate, whether or not an image was loaded.
                    animationBinding.animationView.playAnimation();
                    String title = this.challenge.getTitle();
                    // This resource string goes to StringUtil.orDefault as the fallback argument,
                    // together with the challenge title.
                    String defaultTitle = getContext().getString(R.string.challenge_reward_default_title);
                    Intrinsics.checkNotNullExpressionValue(defaultTitle, "context.getString(R.string.challenge_complete)");
                    FragmentChallengeRewardBinding titleBinding = this.binding;
                    if (titleBinding != null) {
                        TextView titleTv = titleBinding.titleTv;
                        Intrinsics.checkNotNullExpressionValue(titleTv, "binding.titleTv");
                        titleTv.setText(StringUtil.orDefault(title, defaultTitle));
                        String btnText = this.challenge.getBtnText();
                        // Same pattern as the title: the button label from the challenge is passed
                        // with a resource string as the default.
                        String defaultBtnText = getContext().getString(R.string.challenge_reward_default_button);
                        Intrinsics.checkNotNullExpressionValue(defaultBtnText, "context.getString(R.string.claim_reward)");
                        FragmentChallengeRewardBinding buttonBinding = this.binding;
                        if (buttonBinding != null) {
                            Button button = buttonBinding.actionBtn;
                            Intrinsics.checkNotNullExpressionValue(button, "binding.actionBtn");
                            button.setText(StringUtil.orDefault(btnText, defaultBtnText));
                            FragmentChallengeRewardBinding subtitleBinding = this.binding;
                            if (subtitleBinding != null) {
                                TextView subtitleTv = subtitleBinding.subtitleTv;
                                Intrinsics.checkNotNullExpressionValue(subtitleTv, "binding.subtitleTv");
                                String subtitle = this.challenge.getSubtitle();
                                // Subtitle, reward text and distribution text fall back to an
                                // empty string rather than a resource, so a null field leaves that
                                // view blank.
                                if (subtitle == null) {
                                    subtitle = "";
                                }
                                subtitleTv.setText(subtitle);
                                FragmentChallengeRewardBinding rewardBinding = this.binding;
                                if (rewardBinding != null) {
                                    TextView rewardTv = rewardBinding.rewardTv;
                                    Intrinsics.checkNotNullExpressionValue(rewardTv, "binding.rewardTv");
                                    String rewardText = this.challenge.getRewardText();
                                    if (rewardText == null) {
                                        rewardText = "";
                                    }
                                    rewardTv.setText(rewardText);
                                    FragmentChallengeRewardBinding distributionBinding = this.binding;
                                    if (distributionBinding != null) {
                                        TextView rewardDistributionTv = distributionBinding.rewardDistributionTv;
                                        Intrinsics.checkNotNullExpressionValue(rewardDistributionTv, "binding.rewardDistributionTv");
                                        String rewardDistributionText = this.challenge.getRewardDistributionText();
                                        if (rewardDistributionText == null) {
                                            rewardDistributionText = "";
                                        }
                                        rewardDistributionTv.setText(rewardDistributionText);
                                        FragmentChallengeRewardBinding actionBinding = this.binding;
                                        if (actionBinding != null) {
                                            // Order matters here: the click is recorded and the
                                            // listener notified before dismissSafely runs, so the
                                            // listener is called while the dialog may still be
                                            // showing.
                                            actionBinding.actionBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override // android.view.View.OnClickListener
                                                public final void onClick(View view) {
                                                    AnalyticsTracker.trackClick();
                                                    // Read through the static accessor; a null listener
                                                    // simply skips notification.
                                                    Callback2 listener = ChallengeRewardDialog.getListener(ChallengeRewardDialog.this);
                                                    if (listener != null) {
                                                        listener.onEvent();
                                                    }
                                                    ChallengeRewardDialog.this.dismissSafely();
                                                }
                                            });
                                            // Normal exit; each else branch below throws the
                                            // uninitialized-binding error for one of the nested
                                            // checks.
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Static accessor that the action button's anonymous listener uses to read the listener field.
     */
    public static final Callback2 getListener(ChallengeRewardDialog dialog) {
        return dialog.listener;
    }

    /**
     * Dismisses only when the context is an Activity that is not finishing and the dialog is
     * showing; with any other context, or a finishing Activity, the call does nothing.
     */
    public final void dismissSafely() {
        Context context = this.context;
        // A non-Activity context is replaced with null, so the cast below gives null instead of
        // throwing.
        if (!(context instanceof Activity)) {
            context = null;
        }
        Activity activity = (Activity) context;
        if (activity != null && !activity.isFinishing() && isShowing()) {
            dismiss();
        }
    }

    public final void hideSystemUi() {
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // A null window or decor view skips this step without error.
                decorView.setSystemUiVisibility(5894);
            }
        }
        Window window2 = getWindow();
        final View decorView2 = window2 != null ? window2.getDecorView() : null;
        // Each call installs a new listener, which replaces the one set by the previous call.
        if (decorView2 != null) {
            // Re-applies the immersive flags whenever the system bars come back.
            decorView2.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                // android.view.View.OnSystemUiVisibilityChangeListener
                public final void onSystemUiVisibilityChange(int visibility) {
                    // When bit 4 of the reported visibility is clear, the full 5894 value is set
                    // again; while bit 4 stays set, nothing happens.
                    if ((visibility & 4) == 0) {
                        decorView2.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }

    /**
     * Shows the dialog only when the context is a live Activity and the dialog is not already
     * showing; repeat calls while it is visible do nothing.
     */
    public final void showWithSystemUi() {
        Context context = this.context;
        if (!(context instanceof Activity)) {
            context = null;
        }
        Activity activity = (Activity) context;
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            Window window = getWindow();
            if (window != null) {
                // Window flag 8 is set only around the show() call and cleared at the end, and the
                // activity's system UI visibility is copied onto the dialog in between.
                window.setFlags(8, 8);
            }
            show();
            Window window2 = getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    // The cast holds because the guard above confirmed that the context is an
                    // Activity.
                    Window window3 = ((Activity) this.context).getWindow();
                    Intrinsics.checkNotNullExpressionValue(window3, "mContext.window");
                    View decorView2 = window3.getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView2, "mContext.window.decorView");
                    // Copies the activity's current system UI visibility value so that the dialog
                    // matches its bar state.
                    decorView.setSystemUiVisibility(decorView2.getSystemUiVisibility());
                }
            }
            Window window4 = getWindow();
            if (window4 != null) {
                window4.clearFlags(8);
            }
        }
    }
}
