/*
 * Shows a dialog with an optional title, an optional icon, a plain or HTML message, and a close
 * button. Callers set fields through the chained setters, or set htmlMessage and hideTitle
 * directly, before the dialog is created. This matters because onCreate reads those fields once to
 * fill or hide the views. showSafely then displays the dialog only while the owning activity is
 * alive and the dialog is not already showing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconMessageDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity, because showSafely casts it without checking. onCreate also passes it
     * to ScreenUtils.shouldHideIcon.
     */
    public Context activity;
    public TextView messageView;
    public TextView htmlMessageView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView closeView;

    public Drawable icon;
    public String title;
    public String message;
    public String htmlMessage;
    public boolean hideTitle = false;

    public View contentView;

    public IconMessageDialog(Context context) {
        super(context, R.style.MessageDialogTheme);

        activity = context;
    }

    public void showSafely() {
        // When there is no context, the activity is finishing, or the dialog is already showing,
        // nothing happens.
        if (activity!=null && !((Activity)activity).isFinishing() && !this.isShowing()) {
            // Show without focus so the activity's system UI visibility can be copied before focus is taken
            getWindow().setFlags(8, 8);

            show();

            // Copies the activity's system UI visibility onto the dialog's window. This has to run
            // after show(), once the dialog window is up, and before the focus flag is cleared.
            int uiOptions = ((Activity)activity).getWindow().getDecorView().getSystemUiVisibility();

            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            getWindow().clearFlags(8);
        }
    }

    /**
     * Setters return this so calls can be chained. They only take effect if called before onCreate
     * runs.
     */
    public IconMessageDialog setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public IconMessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public IconMessageDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onClick(View view) {
        // Every click is tracked, but only the close icon dismisses the dialog.
        AnalyticsTracker.trackClick();

        if (view.getId() == R.id.close_icon) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);

        setContentView(R.layout.dialog_icon_message);
        setCancelable(true);

        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        titleView = findViewById(R.id.dialog_title);
        messageView = findViewById(R.id.dialog_message);
        htmlMessageView = findViewById(R.id.dialog_html_message);
        closeView = findViewById(R.id.close_icon);
        iconView = findViewById(R.id.dialog_icon);

        // The title is shown only when it is set and hideTitle is false; otherwise the title view
        // is removed from the layout.
        if (title!=null && !hideTitle) {
            titleView.setText(title);
        }
        else {
            titleView.setVisibility(View.GONE);
        }

        if (icon!=null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        else {
            iconView.setVisibility(View.GONE);
        }

        // message takes precedence over htmlMessage when both are set. When neither is set, both
        // message views are hidden.
        if (message!=null) {
            htmlMessageView.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);

            messageView.setText(message);
        }
        else if (htmlMessage!=null) {
            messageView.setVisibility(View.GONE);
            htmlMessageView.setVisibility(View.VISIBLE);

            htmlMessageView.setText(androidx.core.text.HtmlCompat.fromHtml(htmlMessage, 0));
        }
        else {
            messageView.setVisibility(View.GONE);
            htmlMessageView.setVisibility(View.GONE);
        }

        closeView.setOnClickListener(this);

        // Runs after the icon branch, so it can hide an icon that was just made visible.
        if (ScreenUtils.shouldHideIcon(activity)) {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
