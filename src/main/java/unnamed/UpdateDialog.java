package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * Offers a new app version: title, message and the version line, with "Update" and "Later".
 * While the APK downloads the bar shows its progress.
 */
public class UpdateDialog extends Dialog {

    public interface UpdateDialogListener {
        void onUpdateClicked(UpdateDialog dialog);

        void onLaterClicked(UpdateDialog dialog);

        void onDismissClicked(UpdateDialog dialog);
    }

    public final Activity activity;
    public String title;
    public String message;
    public String description;
    public UpdateDialogListener listener;
    public ProgressBar progressBar;
    public Button updateButton;

    public UpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setListener(UpdateDialogListener listener) {
        this.listener = listener;
    }

    /** Shows the download's progress, 0 to 100; the buttons wait meanwhile. */
    public void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        updateButton.setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        TextView messageView = findViewById(R.id.dialog_message);
        messageView.setText(description == null ? message : message + "\n\n" + description);
        progressBar = findViewById(R.id.dialog_progress);
        updateButton = findViewById(R.id.dialog_positive);
        updateButton.setText(R.string.h2b_update);
        updateButton.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            if (listener != null) listener.onUpdateClicked(this);
        });
        Button later = findViewById(R.id.dialog_negative);
        later.setVisibility(View.VISIBLE);
        later.setText(R.string.h2b_later);
        later.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            if (listener != null) listener.onLaterClicked(this);
        });
        findViewById(R.id.dialog_close).setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            if (listener != null) listener.onDismissClicked(this);
        });
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
