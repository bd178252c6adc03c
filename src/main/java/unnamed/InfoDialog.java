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

/**
 * An icon, a title, a message and up to two buttons, each with its own background; the type is
 * the caller's tag for what the dialog is about. Each button hands the dialog to its listener.
 */
public class InfoDialog extends Dialog {

    public interface ButtonListener {
        void onClick(InfoDialog dialog);
    }

    public final Activity activity;
    public int type;
    public Drawable icon;
    public String title;
    public String message;
    public String positiveText;
    public Drawable positiveBackground;
    public ButtonListener positiveListener;
    public String negativeText;
    public Drawable negativeBackground;
    public ButtonListener negativeListener;

    public InfoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButton(String text, Drawable background, ButtonListener listener) {
        this.positiveText = text;
        this.positiveBackground = background;
        this.positiveListener = listener;
    }

    public void setNegativeButton(String text, Drawable background, ButtonListener listener) {
        this.negativeText = text;
        this.negativeBackground = background;
        this.negativeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message_box);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        findViewById(R.id.dialog_close).setVisibility(View.GONE);
        ImageView iconView = findViewById(R.id.dialog_icon);
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        bindButton(findViewById(R.id.dialog_positive), positiveText, positiveBackground, positiveListener);
        bindButton(findViewById(R.id.dialog_negative), negativeText, negativeBackground, negativeListener);
    }

    public void bindButton(Button button, String text, Drawable background, ButtonListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        if (background != null) {
            button.setBackground(background);
        }
        button.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            if (listener != null) listener.onClick(this);
            else dismiss();
        });
    }

    @Override
    public void show() {
        if (!activity.isFinishing()) {
            super.show();
        }
    }
}
