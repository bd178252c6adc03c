package unnamed;

import in.ludo.supreme.SettingsMoreOptionsActivity;

/**
 * Cancel button of the logout dialog: only closes the dialog.
 */
public class LogoutCancelListener implements MessageDialog.DialogButtonListener {
    public final SettingsMoreOptionsActivity activity;

    public LogoutCancelListener(SettingsMoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        AnalyticsTracker.trackClick();
        dialog.dismiss();
    }
}
