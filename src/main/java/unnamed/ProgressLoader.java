package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The wait box shown while a request runs (socket codes 70 show, 71 hide). show(msg) opens it
 * with the message; hide(progress) closes it once the work reached that point.
 */
public class ProgressLoader {
    public Context context;
    public Dialog dialog;
    public TextView messageView;

    public ProgressLoader(Context context) {
        this.context = context;
    }

    public void build() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    public void show(String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        if (dialog == null) build();
        messageView.setText(message);
        if (!dialog.isShowing()) dialog.show();
    }

    /** Closes the box; progress is how far the caller's work got. */
    public void hide(int progress) {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtils.logException(e);
            }
        }
    }

    /** Closes the box and lets go of the screen. */
    public void release() {
        dismiss();
        dialog = null;
    }
}
