package in.ludo.supreme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.widget.TextView;

import unnamed.ConfigStore;
import unnamed.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A private table with friends: created from the Dashboard, played on the board to the results screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayWithFriendsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void clearAccount() {
        System.clearProperty("signin.name");
        System.clearProperty("signin.email");
    }

    /** Signs up from the launcher and creates a free two-player table: the board is open. */
    private void openATable(String name, String email) throws Exception {
        System.setProperty("signin.name", name);
        System.setProperty("signin.email", email);
        app.launch();
        for (String action : ("click:login_google_button; type:enter_name_edit_text_view=" + name + "; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; click:play_wf_btn; "
                + "click:radio_2_players; click:create").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        assertEquals(PlayingScreen.class, app.current().getClass());
    }

    @Test
    public void aFreeTableIsPlayedToTheResults() throws Exception {
        openATable("Ravi", "ravi.pwf@example.com");
        for (int tap = 0; tap < 60 && app.current() instanceof PlayingScreen; tap++) {
            app.act("click:bottom_piece_" + (tap % 4));
            app.follow(1);
        }
        assertEquals(Activity_Winner.class, app.current().getClass());
        // The stand-in's ranks: the user's own line carries its title and the bot's name is listed.
        TextView status = (TextView) app.find("tv_status");
        assertTrue(status.getText().toString(), status.getText().toString().startsWith("You "));
    }

    @Test
    public void theQuitDialogLeavesTheTable() throws Exception {
        openATable("Meena", "meena.pwf@example.com");
        app.follow(4);
        // The turn timer counts the server's turn down from its start time.
        int secondsLeft = ((PlayingScreen) app.current()).secondsLeft;
        assertTrue("turn timer " + secondsLeft, secondsLeft > 0 && secondsLeft <= ConfigStore.getInstance().turnTime);
        app.act("back");
        app.follow(1);
        app.act("clicktext:Leave");
        app.follow(5);
        assertEquals(Dashboard.class, app.current().getClass());
    }

    @Test
    public void aNewStartDuringAGameRejoinsTheBoard() throws Exception {
        openATable("Kiran", "kiran.pwf@example.com");
        app.follow(4);
        String table = GameSession.getInstance().tableStore.getTable().getId();
        app.launch();
        app.follow(15);
        assertEquals(PlayingScreen.class, app.current().getClass());
        assertEquals(table, GameSession.getInstance().tableStore.getTable().getId());
    }
}
