/*
 * Full-screen dialog that spins a view, plays a wallet animation and counts a shown amount from
 * zero toward the bonus over three seconds. A CountDownTimer made in onCreate drives the count; on
 * finish it shows the exact bonus and plays an end animation, and when that animation ends the
 * callback runs and the dialog dismisses itself. hideSystemUi keeps the bars hidden on create and
 * on each focus change.
 */
package unnamed;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;

public final class BonusAnimationDialog extends Dialog {
    public final String bonusMoney;
    /**
     * Set only in onCreate, so dismiss relies on onCreate having run first.
     */
    public CountDownTimer downTimer;
    public DialogBonusAnimationBinding binding;
    public final String message;
    public final OnCompleteCallback callback;

    public BonusAnimationDialog(Context context, String bonusMoney, String message, OnCompleteCallback callback) {
        super(context, R.style.BonusAnimationDialogTheme);
        this.bonusMoney = bonusMoney;
        this.message = message;
        this.callback = callback;
    }

    public final void hideSystemUi() {
        View decorView;
        // Layout flags keep content laid out as if the bars were gone, so bars brought back by a
        // swipe overlay it instead of resizing it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        Window window = getWindow();
        if (window != null && (decorView = window.getDecorView()) != null) {
            decorView.setSystemUiVisibility(flags);
        }
        View decorView2 = null;
        Window window2 = getWindow();
        if (window2 != null) {
            decorView2 = window2.getDecorView();
        }
        if (decorView2 != null) {
            decorView2.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView2, flags));
        }
    }

    @Override
    public void dismiss() {
        CountDownTimer countDownTimer = this.downTimer;
        countDownTimer.cancel();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        hideSystemUi();
        DialogBonusAnimationBinding inflated = DialogBonusAnimationBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        setContentView(inflated.getRoot());
        TextView textView = this.binding.signUpBonusText;
        String message = this.message;
        String string = getContext().getString(R.string.rewarded);
        // stringPlus joins the message and the rewarded text, turning a null message into "null".
        textView.setText(Intrinsics.stringPlus(message, string));
        // Pivot type 1 is relative to self, so the view makes one turn around its own centre in
        // five seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(5000L);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        this.binding.rotatingView.startAnimation(rotateAnimation);
        LottieAnimationView lottieAnimationView = this.binding.lottieWalletAnimation;
        lottieAnimationView.setScale(8.0f);
        this.binding.lottieWalletAnimation.playAnimation();
        // One step per whole unit from 0 to the bonus inclusive: "100" gives 101 steps and an
        // interval of 3000/101 = 29 ms; bonusMoney must parse as an int, and "-1" makes steps 0 so
        // the next line divides by zero.
        final int steps = Integer.parseInt(this.bonusMoney) + 1;
        // Large bonuses floor at 1 ms: "5000" gives 0, raised to 1, so ticks show at most 2999 and
        // onFinish writes the real figure.
        final int interval = Math.max(1, 3000 / steps);
        // Counts the shown amount up from zero over three seconds
        CountDownTimer start = new CountDownTimer(3000, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                long total = (long) 3000;
                long elapsed = total - millisUntilFinished;
                try {
                    // Derived from elapsed time rather than a tick count, so late ticks don't slow
                    // the count; at interval 29, elapsed 1450 shows 50.
                    int amount = (int) (elapsed / ((long) interval));
                    // Stops the count from passing the bonus before onFinish runs.
                    if (elapsed < 0 || amount >= steps) {
                        return;
                    }
                    TextView textView2 = BonusAnimationDialog.this.binding.textAnimationAmount;
                    textView2.setText(BonusAnimationDialog.this.getContext().getString(R.string.bonus_amount, Integer.valueOf(amount)));
                } catch (Exception e) {
                    // A failing tick is logged and skipped while the timer keeps running.
                    LogUtils.logException(e);
                }
            }

            @Override
            public void onFinish() {
                try {
                    BonusAnimationDialog.this.binding.lottieEndAnimation.playAnimation();
                    TextView textView2 = BonusAnimationDialog.this.binding.textAnimationAmount;
                    // The last tick can stop short of the bonus, so the exact value is written
                    // here.
                    textView2.setText(BonusAnimationDialog.this.getContext().getString(R.string.bonus_amount, Integer.valueOf(Integer.parseInt(BonusAnimationDialog.this.bonusMoney))));
                    BonusAnimationDialog.this.binding.lottieEndAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            OnCompleteCallback callback = BonusAnimationDialog.this.callback;
                            if (callback != null) {
                                callback.onComplete();
                            }
                            BonusAnimationDialog.this.dismiss();
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }.start();
        this.downTimer = start;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can bring the bars back, so the flags are applied again.
        hideSystemUi();
    }
}
