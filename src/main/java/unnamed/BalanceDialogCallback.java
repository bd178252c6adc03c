package unnamed;

import android.content.Intent;

import in.ludo.supreme.ActivityReferral;
import in.ludo.supreme.ActivityTournamentLobby;

/**
 * Answer of the refer-and-earn box shown when money can't be added: its main button opens the
 * referral screen.
 */
public class BalanceDialogCallback implements DialogListener {
    public final ActivityTournamentLobby activity;

    public BalanceDialogCallback(ActivityTournamentLobby activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.launchActivity(new Intent(activity, ActivityReferral.class), false);
    }
}
