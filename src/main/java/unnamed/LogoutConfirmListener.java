package unnamed;

import in.ludo.supreme.SettingsMoreOptionsActivity;

/**
 * Confirm button of the logout dialog: closes the dialog and logs the user out (sign-out, data
 * cleared, socket dropped, login screen).
 */
public class LogoutConfirmListener implements MessageDialog.DialogButtonListener {
    public final SettingsMoreOptionsActivity activity;

    public LogoutConfirmListener(SettingsMoreOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MessageDialog dialog) {
        AnalyticsTracker.trackClick();
        dialog.dismiss();
        SettingsMoreOptionsActivity.getConfigManager(activity).mainConnection.forceLogout();
    }
}
