package in.ludo.supreme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Tournament;

import static org.junit.Assert.assertEquals;

/**
 * Tournaments from the Dashboard: the lobby filtered with the filter sheet; a free tournament
 * registered, a paid one registered after the address step (the fee taken) and one whose fee the
 * balance can't pay, which leads to the deposit screen; then the free one's countdown waited out and
 * its game played to the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TournamentTest {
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

    /** The lobby card of the named tournament among the cards the list shows, or null when it shows none. */
    private View card(String name) {
        RecyclerView list = (RecyclerView) app.find("tournamentRecyclerView");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tournament_name_txt);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The named tournament's position in the lobby's list, or -1 when the list doesn't hold it. */
    private int position(String name) {
        List<Object> items = ((ActivityTournamentLobby) app.current()).tournamentAdapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Tournament && name.equals(((Tournament) items.get(i)).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the card's Join button; a card further down the list is scrolled to and tapped as a row. */
    private void join(String name) throws Exception {
        View card = card(name);
        if (card != null) {
            app.tap(card.findViewById(R.id.joinNow), false);
        } else {
            app.act("row:tournamentRecyclerView=" + position(name));
        }
        app.follow(3);
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    @Test
    public void tournamentsAreFilteredJoinedAndPlayed() throws Exception {
        System.setProperty("signin.name", "Nina");
        System.setProperty("signin.email", "nina.tournament@example.com");
        // The steps below follow the tournaments' schedule from the server's start.
        StandInServer.restart();
        app.launch();
        run("click:login_google_button; click:continue_btn; click:btn_next; "
                + "click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; click:play_online_btn; "
                + "click:filter_icon; clicktext:Up to ₹10; clicktext:Apply");
        assertEquals(ActivityTournamentLobby.class, app.current().getClass());
        assertEquals(-1, position("Rs 25 Duel"));
        join("Free Party 4");
        assertEquals("Joined", ((TextView) card("Free Party 4").findViewById(R.id.joinNow)).getText().toString());
        assertEquals("₹15", text("wallet_button"));
        // The first paid join asks for the user's state (SET_USER_ADDRESS); the next one is verified.
        join("Rs 10 Four Way");
        join("Rs 10 Four Way");
        run("click:join_bts");
        assertEquals("₹5", text("wallet_button"));
        run("click:filter_icon; clicktext:Clear all");
        join("Rs 25 Duel");
        assertEquals(DepositActivity.class, app.current().getClass());
        run("back");

        for (int second = 0; second < 120 && !(app.current() instanceof PlayingScreen); second++) {
            app.follow(1);
        }
        assertEquals(PlayingScreen.class, app.current().getClass());
        for (int tap = 0; tap < 90 && app.current() instanceof PlayingScreen; tap++) {
            app.act("click:bottom_piece_" + (tap % 4));
            app.follow(1);
        }
        assertEquals(Activity_Winner.class, app.current().getClass());
    }
}
