package in.ludo.supreme.utils.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a countdown of whole seconds; each new number pops in with a short scale animation. When
 * it reaches zero the finished listener is told.
 */
public class AnimatedCountdownView extends AppCompatTextView {

    public interface OnCountdownFinishedListener {
        void onFinished();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnCountdownFinishedListener listener;
    public int remaining;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining <= 0) {
                showNumber(0);
                if (listener != null) {
                    listener.onFinished();
                }
                return;
            }
            showNumber(remaining);
            handler.postDelayed(this, 1000L);
        }
    };

    public AnimatedCountdownView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public AnimatedCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public AnimatedCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setTimerColor(int color) {
        setTextColor(color);
    }

    public void setOnCountdownFinishedListener(OnCountdownFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (or restarts) the countdown from the given number of seconds.
     */
    public void start(Context context, int seconds) {
        handler.removeCallbacks(tick);
        remaining = seconds;
        showNumber(Math.max(seconds, 0));
        handler.postDelayed(tick, 1000L);
    }

    public final void showNumber(int number) {
        setText(String.valueOf(number));
        setScaleX(1.5f);
        setScaleY(1.5f);
        setAlpha(0.3f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(400L).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
