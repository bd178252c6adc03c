package unnamed;

import in.ludo.supreme.WithdrawAmountActivity;

/**
 * OK button of the withdraw error dialog: closes the dialog and stays on the withdraw screen.
 */
public class ErrorDialogListener implements MessageDialog.DialogButtonListener {
    public final WithdrawAmountActivity activity;

    public ErrorDialogListener(WithdrawAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        AnalyticsTracker.trackClick();
        dialog.dismiss();
    }
}
