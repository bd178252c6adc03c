package unnamed;

import in.ludo.supreme.KYCActivity;

/**
 * Button of the KYC-failed message: closes the message.
 */
public class CloseOnClickListener implements MessageDialog.DialogButtonListener {
    public final KYCActivity activity;

    public CloseOnClickListener(KYCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        dialog.dismiss();
    }
}
