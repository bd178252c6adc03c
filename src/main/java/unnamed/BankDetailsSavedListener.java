package unnamed;

import in.ludo.supreme.AddBankAccountActivity;

/**
 * Button of the saved-bank-details message: closes the message and the screen.
 */
public class BankDetailsSavedListener implements MessageDialog.DialogButtonListener {
    public final AddBankAccountActivity activity;

    public BankDetailsSavedListener(AddBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
        activity.closeScreen();
    }
}
