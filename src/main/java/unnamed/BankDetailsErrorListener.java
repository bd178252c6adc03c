package unnamed;

import in.ludo.supreme.AddBankAccountActivity;

/**
 * Button of the bank-details error message: closes the message so the user can correct the form.
 */
public class BankDetailsErrorListener implements MessageDialog.DialogButtonListener {
    public final AddBankAccountActivity activity;

    public BankDetailsErrorListener(AddBankAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
