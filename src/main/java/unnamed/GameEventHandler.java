package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: a title, a message and one or two buttons. The first button answers
 * onConfirm, the second onCancel. Texts may be set before or after show().
 */
public class GameEventHandler extends Dialog {
    public DialogListener listener;
    public TextView titleView, messageView;
    public Button positiveButton, negativeButton;
    public String message, title, positiveText, negativeText;

    public GameEventHandler(Context context, DialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        positiveButton.setOnClickListener(v -> {
            if (listener != null) listener.onConfirm();
        });
        negativeButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
        applyContent();
    }

    /** Sets the texts; a null negative text leaves only the main button. */
    public void setContent(String message, String title, String positiveText, String negativeText) {
        this.message = message;
        this.title = title;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        if (titleView != null) applyContent();
    }

    /** The same texts as setContent, given title first. */
    public void setup(String title, String message, String positiveText, String negativeText) {
        setContent(message, title, positiveText, negativeText);
    }

    /**
     * After show(): an icon above the title and a styled message; a tap on the message (its link
     * part) runs onLinkClick.
     */
    public void setupContent(int iconRes, String title, CharSequence message, String positiveText, String negativeText, Runnable onLinkClick) {
        setContent(message.toString(), title, positiveText, negativeText);
        titleView.setVisibility(View.VISIBLE);
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        messageView.setText(message);
        messageView.setOnClickListener(v -> onLinkClick.run());
    }

    public void applyContent() {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        positiveButton.setText(positiveText);
        positiveButton.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
        negativeButton.setText(negativeText);
        negativeButton.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
    }
}
