package unnamed;

import in.ludo.supreme.KYCActivity;

/**
 * Button of the KYC-verified message: closes the message and the KYC screen.
 */
public class ExitOnClickListener implements MessageDialog.DialogButtonListener {
    public final KYCActivity activity;

    public ExitOnClickListener(KYCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
        activity.closeScreen();
    }
}
