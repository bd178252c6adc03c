package in.ludo.supreme;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The daily challenge: joined from Play with friends, its games (the server's default, 2) played on
 * the board, and its reward claimed from the results screen; a second claim is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyChallengeTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    private void run(String actions) throws Exception {
        for (String action : actions.split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
    }

    private void playToTheResults() throws Exception {
        run("click:play_wf_btn; click:radio_2_players; click:create");
        assertEquals(PlayingScreen.class, app.current().getClass());
        for (int tap = 0; tap < 60 && app.current() instanceof PlayingScreen; tap++) {
            app.act("click:bottom_piece_" + (tap % 4));
            app.follow(1);
        }
        assertEquals(Activity_Winner.class, app.current().getClass());
    }

    @Test
    public void theChallengeIsJoinedPlayedAndClaimedOnce() throws Exception {
        System.setProperty("signin.name", "Mira");
        System.setProperty("signin.email", "mira.challenge@example.com");
        app.launch();
        run("click:login_google_button; click:continue_btn; click:btn_next; "
                + "click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; click:play_wf_btn; click:live_challenge_button");
        assertEquals("Rounds played: 0 of 2", text("challenge_progress"));
        run("click:challenge_action_button; back");
        playToTheResults();
        run("click:iv_close");
        playToTheResults();
        run("click:img_daily_challenge");
        assertEquals(DailyChallengeActivity.class, app.current().getClass());
        // A double tap on Claim sends the claim twice: the reward is credited once.
        app.act("click:challenge_action_button");
        app.act("click:challenge_action_button");
        app.follow(3);
        assertEquals(ActivityTournamentLobby.class, app.current().getClass());
        assertEquals("₹40", text("wallet_button"));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }
}
