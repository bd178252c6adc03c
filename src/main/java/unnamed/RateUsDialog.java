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
 * Asks the user to rate the app: "Rate now" confirms, "Later" or the close button cancel.
 */
public class RateUsDialog extends Dialog {
    public final Activity activity;
    public final DialogListener listener;
    public TextView titleView;
    public TextView messageView;

    public RateUsDialog(Activity activity, DialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        Button rate = findViewById(R.id.dialog_positive);
        rate.setText(R.string.h2b_rate_now);
        rate.setOnClickListener(view -> listener.onConfirm());
        Button later = findViewById(R.id.dialog_negative);
        later.setVisibility(View.VISIBLE);
        later.setText(R.string.h2b_later);
        later.setOnClickListener(view -> listener.onCancel());
        findViewById(R.id.dialog_close).setOnClickListener(view -> listener.onCancel());
        setOnCancelListener(dialog -> listener.onCancel());
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setContent(String title, String message) {
        if (titleView != null) {
            titleView.setText(title);
            messageView.setText(message);
        }
    }
}
