package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * The user reached a play limit: the daily one (daily true) or the lifetime one. A blocking limit
 * can't be dismissed by tapping outside; the button leaves the lobby then.
 */
public class LimitDialog extends Dialog {
    public final Activity activity;
    public final boolean daily;
    public final boolean blocking;
    public final String description;

    public LimitDialog(Activity activity, boolean daily, boolean blocking, String description) {
        super(activity);
        this.activity = activity;
        this.daily = daily;
        this.blocking = blocking;
        this.description = description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(!blocking);
        ((TextView) findViewById(R.id.dialog_title)).setText(daily ? R.string.h2b_daily_limit_title : R.string.h2b_lifetime_limit_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(description);
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
            if (blocking) {
                activity.finish();
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> ok.performClick());
    }

    public void showSafely() {
        if (!activity.isFinishing() && !isShowing()) {
            show();
        }
    }
}
