package unnamed;

import in.ludo.supreme.AddUpiIdActivity;

/**
 * Button of the UPI error message: closes the message so the user can try again.
 */
public class UpiErrorListener implements MessageDialog.DialogButtonListener {
    public final AddUpiIdActivity activity;

    public UpiErrorListener(AddUpiIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
