package unnamed;

import in.ludo.supreme.WithdrawAmountActivity;

/**
 * OK button of the "transfer requested" dialog: closes the dialog and leaves the withdraw screen.
 */
public class SuccessDialogListener implements MessageDialog.DialogButtonListener {
    public final WithdrawAmountActivity activity;

    public SuccessDialogListener(WithdrawAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        AnalyticsTracker.trackClick();
        dialog.dismiss();
        activity.closeScreen();
    }
}
