package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import in.ludo.supreme.R;

/**
 * The box shown when the main socket is down for good (idle disconnect, reconnect attempts used
 * up). It holds the message and a button that dismisses it and tries to connect again. Only one
 * box exists at a time: the static dialog field.
 */
public class LoadingDialog {
    public static Dialog dialog;

    public Activity activity;
    public String message;

    public LoadingDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissLoader();
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message_box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialog_close).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(R.string.h2b_connection_lost);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        Button retry = dialog.findViewById(R.id.dialog_positive);
        retry.setText(R.string.h2b_reconnect);
        retry.setOnClickListener(view -> {
            AnalyticsTracker.trackClick();
            dismissLoader();
            GameSession.getInstance().mainConnection.ensureConnected(activity.getString(R.string.h2b_connecting));
        });
        dialog.show();
    }

    /** Closes the box if one is showing. */
    public static void dismissLoader() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
