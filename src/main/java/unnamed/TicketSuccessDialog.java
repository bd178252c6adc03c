package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;
import in.ludo.supreme.helpdesk.TicketsListActivity;

/** The help-desk ticket was created: its number is shown; OK closes the new-ticket screen and brings the list back. */
public class TicketSuccessDialog extends Dialog {
    public final Activity activity;
    public final String ticketNumber;

    public TicketSuccessDialog(Activity activity, String ticketNumber) {
        super(activity);
        this.activity = activity;
        this.ticketNumber = ticketNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.h2b_ticket_created);
        ((TextView) findViewById(R.id.dialog_message)).setText(getContext().getString(R.string.h2b_ticket_number_message, ticketNumber));
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
            // Back to the ticket list, which reloads its open tickets in onNewIntent.
            activity.startActivity(new Intent(activity, TicketsListActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> ok.performClick());
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
