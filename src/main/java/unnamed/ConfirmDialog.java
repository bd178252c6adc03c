package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.ludo.supreme.R;

import java.util.ArrayList;

/**
 * A title, a message and, when asked, the list of accepted documents; the button confirms and
 * closes the dialog.
 */
public class ConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onClick();
    }

    public final Activity activity;
    public String title;
    public String message;
    public ArrayList<String> documents = new ArrayList<>();
    public boolean showDocuments = false;
    public ConfirmListener listener;

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDocuments(ArrayList<String> documents) {
        this.documents = documents == null ? new ArrayList<>() : documents;
    }

    public void setShowDocuments(boolean showDocuments) {
        this.showDocuments = showDocuments;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        LinearLayout extra = findViewById(R.id.dialog_extra);
        if (showDocuments) {
            for (String document : documents) {
                TextView row = new TextView(getContext());
                row.setText("\u2022 " + document);
                row.setTextColor(Color.DKGRAY);
                extra.addView(row);
            }
        }
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(R.string.h2b_continue);
        ok.setOnClickListener(view -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> dismiss());
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
