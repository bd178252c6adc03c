package unnamed;

import android.content.Intent;

import in.ludo.supreme.ActivityReferral;
import in.ludo.supreme.PlayWithFriends;

/**
 * Answer of the refer-and-earn box shown when money can't be added: its main button opens the
 * referral screen.
 */
public class JoinAddMoneyListener implements DialogListener {
    public final PlayWithFriends activity;

    public JoinAddMoneyListener(PlayWithFriends activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.launchActivity(new Intent(activity, ActivityReferral.class), false);
    }
}
