package unnamed;

import in.ludo.supreme.AddUpiIdActivity;

/**
 * Button of the UPI-saved message: closes the message and the screen.
 */
public class UpiSuccessListener implements MessageDialog.DialogButtonListener {
    public final AddUpiIdActivity activity;

    public UpiSuccessListener(AddUpiIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
        activity.closeScreen();
    }
}
