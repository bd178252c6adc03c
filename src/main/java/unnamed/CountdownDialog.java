/*
 * Non-cancelable dialog with two alternating panels and an overlay. Confirm shows the overlay and
 * notifies the Listener once; cancel notifies it and returns to the primary panel. Every show
 * restarts a Timer that calls the DialogTimeoutListener three seconds later unless the dialog is
 * dismissed first. The views are looked up in onCreate, which Android runs when the dialog is
 * first shown, so the panel and overlay methods need a shown dialog. The context is cast to
 * Activity, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownDialog extends Dialog {

    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;
    public ConstraintLayout confirmButton;
    public ConstraintLayout overlayLayout;
    public TextView cancelView;
    public Listener listener;
    /**
     * Recreated on each show and cancelled on dismiss; its task runs on the Timer's own thread,
     * not on the UI thread.
     */
    public Timer dismissTimer;
    public DialogTimeoutListener callback;
    public Context context;

    public interface Listener {
        void onConfirm();
        void onCancel();
    }

    /**
     * The context is kept so the dialog can check whether its Activity is finishing before it
     * shows or dismisses itself.
     */
    public CountdownDialog(Context context) {
        super(context, R.style.UnderageDialogTheme);
        this.context = context;
    }

    public void hideOverlay() {
        overlayLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Dismisses only when the host Activity is not finishing and the dialog is showing, so a call
     * during teardown or on a closed dialog does nothing.
     */
    public void dismissIfActive() {
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                if (isShowing()) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // The Timer is cancelled after the window goes away so that a pending timeout cannot fire
        // for a dismissed dialog; purge first drops cancelled tasks from the Timer's queue, and
        // any failure is only logged.
        super.dismiss();
        try {
            if (dismissTimer != null) {
                dismissTimer.purge();
                dismissTimer.cancel();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void showImmersive() {
        if (context != null) {
            if (!isShowing()) {
                if (!((Activity) context).isFinishing()) {
                    // Shown non-focusable so the host activity's system UI flags can be copied before focus is taken
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    show();
                    getWindow().getDecorView().setSystemUiVisibility(
                            ((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
                    // Clearing the flag after the copy lets the dialog take focus and key input
                    // again.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(DialogTimeoutListener callback) {
        this.callback = callback;
    }

    public void showPrimaryLayout() {
        primaryLayout.setVisibility(View.VISIBLE);
        secondaryLayout.setVisibility(View.GONE);
    }

    public void showOverlay() {
        overlayLayout.setVisibility(View.VISIBLE);
    }

    public void showSecondaryLayout() {
        primaryLayout.setVisibility(View.GONE);
        secondaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.countdown_dialog_underage);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        primaryLayout = findViewById(R.id.primary_layout);
        secondaryLayout = findViewById(R.id.secondary_layout);
        confirmButton = findViewById(R.id.confirm_button);
        overlayLayout = findViewById(R.id.overlay);
        overlayLayout.setVisibility(View.INVISIBLE); // Hide the layout initially
        cancelView = findViewById(R.id.username_error_textview);

        confirmButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            // The overlay's visibility acts as a guard: once it is visible, further taps do
            // nothing, so onConfirm fires at most once until hideOverlay is called.
            if (overlayLayout.getVisibility() != View.VISIBLE) {
                showOverlay();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // Cancel notifies the listener first and then switches to the primary panel, whichever
        // panel was visible.
        cancelView.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            if (listener != null) {
                listener.onCancel();
            }
            showPrimaryLayout();
        });
    }

    @Override
    public void show() {
        super.show();
        try {
            // Any timer from an earlier show is cancelled before a new one is made, so repeated
            // shows leave a single pending timeout, three seconds after the latest show.
            if (dismissTimer != null) {
                dismissTimer.cancel();
                dismissTimer = null;
            }
            dismissTimer = new Timer();
            dismissTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs off the UI thread, so the callback has to post any view work to
                    // the main thread itself.
                    if (CountdownDialog.this.callback != null) {
                        CountdownDialog.this.callback.onTimeout(CountdownDialog.this);
                    }
                }
            }, 3 * 1000L);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
