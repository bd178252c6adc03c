package in.ludo.supreme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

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

    @Test
    public void aFreeTableIsPlayedToTheResults() throws Exception {
        System.setProperty("signin.name", "Ravi");
        System.setProperty("signin.email", "ravi.pwf@example.com");
        app.launch();
        for (String action : ("click:login_google_button; type:enter_name_edit_text_view=Ravi; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; click:play_wf_btn; "
                + "click:radio_2_players; click:create").split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
        assertEquals(PlayingScreen.class, app.current().getClass());
        for (int tap = 0; tap < 60 && app.current() instanceof PlayingScreen; tap++) {
            app.act("click:bottom_piece_" + (tap % 4));
            app.follow(1);
        }
        assertEquals(Activity_Winner.class, app.current().getClass());
    }
}
