package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import in.ludo.supreme.R;

/**
 * Shows the room code of a private table and offers to share it, so friends can join.
 */
public class ShareCodeDialog {

    private final Context context;
    private final String shareCode;
    private final DialogListener listener;
    private AlertDialog dialog;

    public ShareCodeDialog(Context context, String shareCode, DialogListener listener) {
        this.context = context;
        this.shareCode = shareCode;
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.h7_share_code_title) + ": " + shareCode)
                    .setMessage(R.string.h7_share_code_message)
                    .setPositiveButton(R.string.h7_share, (d, which) -> {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.h7_share_code_text, shareCode));
                        context.startActivity(Intent.createChooser(intent, context.getString(R.string.h7_share)));
                        listener.onConfirm();
                    })
                    .setNegativeButton(R.string.h7_close, (d, which) -> listener.onCancel())
                    .create();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
