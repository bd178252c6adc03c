package in.ludo.supreme;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import unnamed.GameConfig;
import unnamed.PlayerGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The board's move rules as the client decides them: GameConfig.canKukriMove for a tap on a token,
 * and PlayingScreen.handlePlayerTurn for a capture after the own seat (team 300) moved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {

    @Test
    public void aTokenAtHomeNeedsASixAndNoMoveGoesPastHome() {
        GameConfig token = new GameConfig();
        token.setCurrentPosition(0);
        assertFalse(token.canKukriMove(5));
        assertTrue(token.canKukriMove(6));
        token.setCurrentPosition(54);
        assertTrue(token.canKukriMove(3));
        assertFalse(token.canKukriMove(4));
    }

    @Test
    public void aCaptureTakesOneRivalOnANonSafeCellOnly() {
        PlayingScreen board = Robolectric.buildActivity(PlayingScreen.class).create().get();
        int safe = 9;
        int free = cellSharedWithTeam100(board, 3);
        int shared100 = board.bottomSlots.indexOf(board.bottomPath.get(free));
        int sharedSafe = board.bottomSlots.indexOf(board.bottomPath.get(safe));
        assertFalse(board.bottomPath.get(safe).isCanKill());

        // One rival (token 1 of team 100) on the own token's non-safe cell goes home.
        GameConfig rival = new GameConfig();
        rival.setId(1);
        rival.setCurrentPosition(shared100);
        board.p4Array[0] = rival;
        board.bottomSlots.get(shared100).addPlayer(1);
        board.bottomPath.get(free).addPlayer(9);
        board.handlePlayerTurn(300, free);
        assertFalse(board.bottomSlots.get(shared100).getPlayers().contains(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rival.getCurrentPosition());

        // On a safe cell the rival stays.
        board.bottomSlots.get(sharedSafe).addPlayer(2);
        board.bottomPath.get(safe).addPlayer(10);
        board.handlePlayerTurn(300, safe);
        assertTrue(board.bottomSlots.get(sharedSafe).getPlayers().contains(2));

        // Two rivals on one cell are not captured.
        board.bottomSlots.get(shared100).addPlayer(3);
        board.bottomSlots.get(shared100).addPlayer(4);
        board.handlePlayerTurn(300, free);
        assertEquals(2, board.bottomSlots.get(shared100).getPlayers().size());
    }

    @Test
    public void aTokenOfAnActiveSeatIsFoundOnItsCell() {
        PlayingScreen board = Robolectric.buildActivity(PlayingScreen.class).create().get();
        GameConfig token = new GameConfig();
        token.setId(9);
        token.setCurrentPosition(5);
        board.p2Array[0] = token;
        board.activePlayers[board.seat300Index] = true;
        assertSame(board.right.get(5), board.getPlayerGroup(9));
    }

    /** The first non-safe cell of team 300's path, from the given index on, that team 100's path shares. */
    private static int cellSharedWithTeam100(PlayingScreen board, int from) {
        for (int i = from; i < board.bottomPath.size(); i++) {
            PlayerGroup cell = board.bottomPath.get(i);
            if (cell.isCanKill() && board.bottomSlots.indexOf(cell) > 1) {
                return i;
            }
        }
        throw new AssertionError("team 300's path shares no cell with team 100's");
    }
}
