package in.ludo.supreme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import in.ludo.supreme.utils.PreferenceManagerApp;
import io.socket.client.IO;
import io.socket.client.Socket;
import unnamed.ConfigStore;
import unnamed.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Signs up from the launcher and does the given steps from the Dashboard on. */
    private void signUpAnd(String name, String email, String steps) throws Exception {
        System.setProperty("signin.name", name);
        System.setProperty("signin.email", email);
        app.launch();
        for (String action : ("click:login_google_button; click:continue_btn; "
                + "click:btn_next; click:btn_next; click:btn_claim_bonus; click:btn_continue; clicktext:Accept; " + steps).split(";")) {
            app.act(action.trim());
            app.follow(3);
        }
    }

    /** Signs up from the launcher and creates a free two-player table: the board is open. */
    private void openATable(String name, String email) throws Exception {
        signUpAnd(name, email, "click:play_wf_btn; click:radio_2_players; click:create");
        assertEquals(PlayingScreen.class, app.current().getClass());
    }

    /** The friend's next reply of the given event name. */
    private static JSONObject reply(BlockingQueue<JSONObject> replies, String en) throws Exception {
        for (JSONObject res; (res = replies.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (en.equals(res.optString("en"))) {
                return res;
            }
        }
        throw new AssertionError("no " + en + " reply");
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
    public void clearingTheOtherAmountCreatesTheTableOfTheChosenTile() throws Exception {
        signUpAnd("Asha", "asha.pwf@example.com", "click:play_wf_btn; click:radio_2_players; clicktext:₹10; "
                + "type:custom_boot_value=25; type:custom_boot_value=; click:create");
        String table = ((TextView) app.find("dialog_message")).getText().toString();
        assertTrue(table, table.startsWith("Entry fee: ₹10.0"));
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

    @Test
    public void aFriendsTableIsJoinedByItsCodeAndTheWinShared() throws Exception {
        signUpAnd("Nisha", "nisha.pwf@example.com", "click:play_wf_btn");
        // The friend who creates the table and shares its code: a guest on the stand-in's own socket.
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.query = "ult=guest&un=Tara&uniqueDeviceId=pwf-friend-device";
        Socket friend = IO.socket("http://127.0.0.1:3000", options);
        BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
        friend.on("res", args -> replies.add((JSONObject) args[0]));
        friend.connect();
        try {
            assertTrue(reply(replies, "SP").getBoolean("flag"));
            friend.emit("req", "{\"en\":\"CREATE_PWF_TABLE\",\"data\":{\"TableData\":{\"bv\":0,\"gt\":\"normal\",\"np\":2}}}");
            JSONObject table = reply(replies, "CREATE_PWF_TABLE").getJSONObject("data");
            app.act("type:share_code_input=" + table.getString("shareCode"));
            app.act("click:joinButton");
            app.follow(4);
            assertEquals(PlayingScreen.class, app.current().getClass());
            assertEquals(table.getString("tbid"), GameSession.getInstance().tableStore.getTable().getId());
            assertTrue(GameSession.getInstance().tableStore.getTable().getSeats().toString().contains("\"Tara\""));
            // The friend leaves the running game: the user wins, and shares the win through the system's chooser.
            friend.emit("req", "{\"en\":\"LT\",\"data\":{}}");
            app.follow(5);
            assertEquals(Activity_Winner.class, app.current().getClass());
            // Only the winner's id is taken as a win: the user, not the friend who left.
            assertEquals(Arrays.asList(PreferenceManagerApp.getUid()), ((Activity_Winner) app.current()).winnerIds);
            app.act("click:iv_others");
            app.follow(2);
            assertTrue("nothing handed to another app", !app.sent.isEmpty());
            Intent chooser = app.sent.get(app.sent.size() - 1);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I won"));
            assertNotNull((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM));
        } finally {
            friend.close();
        }
    }
}
