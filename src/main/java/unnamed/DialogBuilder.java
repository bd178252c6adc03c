package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.ludo.supreme.R;

/** A one-button message with an icon; the button closes it. */
public class DialogBuilder extends Dialog {
    public final Activity activity;
    public String title;
    public String message;
    public Drawable icon;
    public String positiveText;

    public DialogBuilder(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPositiveButton(String text) {
        this.positiveText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iconView = findViewById(R.id.dialog_icon);
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        Button ok = findViewById(R.id.dialog_positive);
        ok.setText(positiveText != null ? positiveText : getContext().getString(R.string.h2b_ok));
        ok.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismiss();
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
