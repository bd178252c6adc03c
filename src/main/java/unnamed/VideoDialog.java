package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * Invites the user to watch the introduction video. A null title, message or button text uses
 * the default text. "Watch now" closes the dialog and runs the callback, which plays the video.
 */
public class VideoDialog extends Dialog {
    public final Activity activity;
    public final String title;
    public final String message;
    public final String watchNowText;
    public final OnCompleteCallback callback;

    public VideoDialog(Activity activity, String title, String message, String watchNowText, OnCompleteCallback callback) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.watchNowText = watchNowText;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        findViewById(R.id.dialog_close).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.dialog_title)).setText(title != null ? title : getContext().getString(R.string.h2b_video_title));
        ((TextView) findViewById(R.id.dialog_message)).setText(message != null ? message : getContext().getString(R.string.h2b_video_message));
        Button watch = findViewById(R.id.dialog_positive);
        watch.setText(watchNowText != null ? watchNowText : getContext().getString(R.string.h2b_watch_now));
        watch.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
            if (callback != null) callback.onComplete();
        });
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
