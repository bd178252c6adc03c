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

/** Says a tournament could not start and the entry was refunded; OK closes it. */
public class RefundDialog extends Dialog {
    public final Activity activity;
    public String messageText;

    public RefundDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.h2b_refund_title);
        ((TextView) findViewById(R.id.dialog_message)).setText(messageText);
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    public void display() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
