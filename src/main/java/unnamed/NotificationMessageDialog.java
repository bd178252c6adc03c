package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * A message that came with a notification (e.g. a bonus), shown at once. When it closes the
 * callback runs.
 */
public class NotificationMessageDialog extends Dialog {
    public final OnCompleteCallback callback;

    public NotificationMessageDialog(Activity activity, String message, String title, OnCompleteCallback callback) {
        super(activity);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(androidx.core.text.HtmlCompat.fromHtml(message, 0));
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
        setOnDismissListener(dialog -> {
            if (callback != null) callback.onComplete();
        });
        if (!activity.isFinishing()) {
            show();
        }
    }
}
