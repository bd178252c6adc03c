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

/** The transaction a help-desk ticket is about: its id and type. */
public class TransactionDialog extends Dialog {
    public final Activity activity;
    public Transaction transaction;

    public TransactionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public TransactionDialog setTransaction(Transaction transaction) {
        this.transaction = transaction;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(R.string.h2b_transaction_details);
        if (transaction != null) {
            ((TextView) findViewById(R.id.dialog_message)).setText(getContext().getString(R.string.h2b_transaction_line,
                    String.valueOf(transaction.getTid()), String.valueOf(transaction.getTransactionType())));
        }
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_ok);
        ok.setOnClickListener(view -> dismiss());
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    public void showDialog() {
        if (!activity.isFinishing()) {
            show();
        }
    }
}
