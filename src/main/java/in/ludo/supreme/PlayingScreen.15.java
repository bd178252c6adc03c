package in.ludo.supreme;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import in.ludo.supreme.BaseScreen;
import unnamed.ConnectivityHelper;
import unnamed.CountdownDialog;
import unnamed.GameConfig;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {
    public LinearLayout statusPanelLayout;
    public AnimationDrawable diceAnimation;
    public FrameLayout boardFrame;
    public CountdownDialog connectingDialog;
    public ArrayList<PlayerGroup> bottomSlots;
    public ArrayList<PlayerGroup> cellsSetC;
    public Animation alphaAni;
    public ArrayList<PlayerGroup> bluePathCells;
    public TextView messageText;
    public TextView messageText2;
    public ImageView diceImage;
    public ArrayList<PlayerGroup> bottomPath;
    public float[][] boardPathCoordinates;
    public float[][] cellsSetCCoords;
    public ProgressBar bottomProgressBar;
    public float[][] cellsSetBCoords;
    public CountDownTimer bottomTimer;
    public GameEventHandler actionDialog;
    public TextView messageText3;
    public final GameSession gameManager = GameSession.getInstance();
    public int bottomSeatAX;
    public int bottomSeatAY;
    public int bottomSeatBX;
    public int bottomSeatBY;
    public int bottomSeatCX;
    public int bottomSeatCY;
    public int bottomSeatDX;
    public int bottomSeatDY;
    public int cellsCSeatAX;
    public int cellsCSeatAY;
    public int cellsCSeatBX;
    public int cellsCSeatBY;
    public int cellsCSeatCX;
    public int cellsCSeatCY;
    public int cellsCSeatDX;
    public int cellsCSeatDY;
    public int pathSeatAX;
    public int pathSeatAY;
    public int pathSeatBX;
    public int pathSeatBY;
    public int pathSeatCX;
    public int pathSeatCY;
    public int pathSeatDX;
    public int pathSeatDY;
    public int blueSeatAX;
    public int blueSeatAY;
    public int blueSeatBX;
    public int blueSeatBY;
    public int blueSeatCX;
    public int blueSeatCY;
    public int blueSeatDX;
    public int blueSeatDY;
    public int whichBoard;
    public int token;
    public ImageView[] arrowImages;
    public ImageView[] tokenImages;
    public long appBackgroundTime;
    public boolean[] playerFinished;
    public boolean disableClick;
    public boolean backClick;


    /**
     * Builds four 58-cell paths and their safe cells. Names do not pair up: bottomSlots comes from
     * boardPathCoordinates, bottomPath from coords2, bluePathCells from cellsSetBCoords and
     * cellsSetC from cellsSetCCoords.
     */
    public final void setupBoardPaths() {
        // This static flag is set on every call, before any path is built.
        GameConfig.LUDO_MODE = true;

        float[][] coords2 = {
                {272, 608}, {272, 562}, {272, 516}, {272, 470}, {272, 424}, {272, 380},
                {228, 336}, {182, 336}, {136, 336}, {90, 336}, {45, 336}, {-1, 336}, {-1, 290}, {-1, 242},
                {44, 242}, {90, 242}, {136, 242}, {182, 242}, {226, 242},
                {272, 192}, {272, 146}, {272, 100}, {272, 56}, {272, 10}, {272, -36},
                {320, -36}, {368, -36}, {368, 10}, {368, 56}, {368, 102}, {368, 148}, {368, 194},
                {414, 240}, {460, 240}, {506, 240}, {550, 240}, {596, 240}, {642, 240},
                {642, 288}, {642, 334}, {596, 334}, {550, 334}, {504, 334}, {460, 334}, {414, 334},
                {368, 380}, {368, 426}, {368, 472}, {368, 518}, {368, 564}, {368, 610},
                {320, 610}, {320, 564}, {320, 518}, {320, 472}, {320, 426}, {320, 380}, {320, 334}
        };

        cellsSetCCoords = new float[][]{
                {642,334},{596,334},{550,334},{504,334},{460,334},{414,334},
                {368,380}, {368,426}, {368,472}, {368,518}, {368,564}, {368,610},
                {320,610}, {272,608},{272,562},{272,516},{272,470},{272,424},{272,380},
                {228,336},{182,336},{136,336},{90,336},{45,336},{-1,336},{-1,290},{-1,242},
                {44,242},{90,242},{136,242},{182,242},{226,242},
                {272,192},{272,146},{272,100},{272,56},{272,10},{272,-36},
                {320,-36},{368,-36},{368,10},{368,56},{368,102},{368,148},{368,194},
                {414,240},{460,240},{506,240},{550,240},{596,240},{642,240},
                {642,288},{596,288},{550,288},{504,288},{458,288},{414,288},{368,288}
        };

        cellsSetBCoords = new float[][]{
                {-1,242},{44,242},{90,242},{136,242},{182,242},{226,242},
                {272,192},{272,146},{272,100},{272,56},{272,10},{272,-36},
                {320,-36},{368,-36},{368,10},{368,56},{368,102},{368,148},{368,194},
                {414,240},{460,240},{506,240},{550,240},{596,240},{642,240},
                {642,288},{642,334},{596,334},{550,334},{504,334},{460,334},{414,334},
                {368,380}, {368,426}, {368,472}, {368,518}, {368,564}, {368,610},
                {320,610}, {272,608}, {272,562}, {272,516}, {272,470}, {272,424}, {272,380},
                {228,336},{182,336},{136,336},{90,336},{45,336},{-1,336},{-1,290},{44,290},
                {90,290},{136,290},{182,290},{228,290},{274,290}
        };

        boardPathCoordinates = new float[][] {
                {368, -36}, {368, 10}, {368, 56}, {368, 102}, {368, 148}, {368, 194},{414, 240}, {460, 240},
                {506, 240}, {550, 240}, {596, 240}, {642, 240}, {642, 288},
                {642, 334}, {596, 334}, {550, 334}, {504, 334}, {460, 334},
                {414, 334}, {368, 380}, {368, 426}, {368, 472}, {368, 518},
                {368, 564}, {368, 610}, {320, 610}, {272, 608}, {272, 562},
                {272, 516}, {272, 470}, {272, 424}, {272, 380}, {228, 336},
                {182, 336},{136, 336},{90, 336}, {45, 336}, {-1, 336},
                {-1, 290}, {-1, 242}, {44, 242}, {90, 242}, {136, 242},
                {182, 242}, {226, 242},{272, 192}, {272, 146}, {272, 100},
                {272, 56}, {272, 10}, {272, -36}, {320, -36}, {320, 10},
                {320, 56}, {320, 102}, {320,148}, {320, 194}, {320, 240}
        };

        // The lists are replaced, not cleared, so a second call rebuilds the paths instead of
        // appending to them.
        bottomSlots = new ArrayList<>();
        bottomPath = new ArrayList<>();
        bluePathCells = new ArrayList<>();
        cellsSetC = new ArrayList<>();

        // x is scaled to the screen, y is scaled by the same factor to keep the board's proportions
        for (int i = 0; i < boardPathCoordinates.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(boardPathCoordinates[i][0] + 43);
            // Both coordinates get the same +43 offset, so the table's -1 and -36 become 42 and 7.
            // The divisor is x + 43, never below 42 here, so it is never zero. Example: {272, 608}
            // gives a = scaleToScreen(315) and b = a * 651 / 315.
            float b = a * (boardPathCoordinates[i][1] + 43) / (boardPathCoordinates[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bottomSlots.add(cell);

            // All four seats of a path take the same point: cell 1, which is also that path's
            // first safe cell.
            if (i == 1) {
                bottomSeatAX = (int) a; bottomSeatBX = (int) a; bottomSeatCX = (int) a; bottomSeatDX = (int) a;
                bottomSeatAY = (int) b; bottomSeatBY = (int) b; bottomSeatCY = (int) b; bottomSeatDY = (int) b;
            }
        }

        // safe cells where tokens cannot be cut
        bottomSlots.get(1).setCanKill(false);
        // These indices hold in all four tables because each table is the same loop rotated by a
        // multiple of 13 cells. Example: cell 9 of coords2 is {90, 336}, which is cell 35 of
        // boardPathCoordinates (9 + 26).
        bottomSlots.get(9).setCanKill(false);
        bottomSlots.get(14).setCanKill(false);
        bottomSlots.get(22).setCanKill(false);
        bottomSlots.get(27).setCanKill(false);
        bottomSlots.get(35).setCanKill(false);
        bottomSlots.get(40).setCanKill(false);
        bottomSlots.get(48).setCanKill(false);

        for (int i = 0; i < coords2.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(coords2[i][0] + 43);
            float b = a * (coords2[i][1] + 43) / (coords2[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bottomPath.add(cell);

            if (i == 1) {
                pathSeatAX = (int) a; pathSeatBX = (int) a; pathSeatCX = (int) a; pathSeatDX = (int) a;
                pathSeatAY = (int) b; pathSeatBY = (int) b; pathSeatCY = (int) b; pathSeatDY = (int) b;
            }
        }

        bottomPath.get(1).setCanKill(false);
        bottomPath.get(9).setCanKill(false);
        bottomPath.get(14).setCanKill(false);
        bottomPath.get(22).setCanKill(false);
        bottomPath.get(27).setCanKill(false);
        bottomPath.get(35).setCanKill(false);
        bottomPath.get(40).setCanKill(false);
        bottomPath.get(48).setCanKill(false);
        logMessage("One Player path ---> " + bottomPath.toString());

        for (int i = 0; i < cellsSetBCoords.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(cellsSetBCoords[i][0] + 43);
            float b = a * (cellsSetBCoords[i][1] + 43) / (cellsSetBCoords[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bluePathCells.add(cell);

            if (i == 1) {
                blueSeatAX = (int) a; blueSeatBX = (int) a; blueSeatCX = (int) a; blueSeatDX = (int) a;
                blueSeatAY = (int) b; blueSeatBY = (int) b; blueSeatCY = (int) b; blueSeatDY = (int) b;
            }
        }

        bluePathCells.get(1).setCanKill(false);
        bluePathCells.get(9).setCanKill(false);
        bluePathCells.get(14).setCanKill(false);
        bluePathCells.get(22).setCanKill(false);
        bluePathCells.get(27).setCanKill(false);
        bluePathCells.get(35).setCanKill(false);
        bluePathCells.get(40).setCanKill(false);
        bluePathCells.get(48).setCanKill(false);

        for (int i = 0; i < cellsSetCCoords.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(cellsSetCCoords[i][0] + 43);
            float b = a * (cellsSetCCoords[i][1] + 43) / (cellsSetCCoords[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            cellsSetC.add(cell);

            if (i == 1) {
                cellsCSeatAX = (int) a; cellsCSeatBX = (int) a; cellsCSeatCX = (int) a; cellsCSeatDX = (int) a;
                cellsCSeatAY = (int) b; cellsCSeatBY = (int) b; cellsCSeatCY = (int) b; cellsCSeatDY = (int) b;
            }
        }

        cellsSetC.get(1).setCanKill(false);
        cellsSetC.get(9).setCanKill(false);
        cellsSetC.get(14).setCanKill(false);
        cellsSetC.get(22).setCanKill(false);
        cellsSetC.get(27).setCanKill(false);
        cellsSetC.get(35).setCanKill(false);
        cellsSetC.get(40).setCanKill(false);
        cellsSetC.get(48).setCanKill(false);

        // Every call resets all four finished flags to false.
        playerFinished = new boolean[4];
    }

    /**
     * The dialog is created lazily, reused while it exists, and dropped on dismiss. The next show
     * then builds a fresh one with new listeners.
     */
    public void showConnectingDialog(boolean b) {

        try {
            if (connectingDialog == null) {

                connectingDialog = new CountdownDialog(this);
                connectingDialog.setListener(new CountdownDialog.Listener() {
                    @Override
                    public void onConfirm() {

                        // After 2000 ms, online mode and the status board's visibility are checked
                        // again, so a board closed in the meantime is left alone.
                        PlayingScreen.getUiHandler(PlayingScreen.this).postDelayed(() -> {
                            if (PlayingScreen.isOnlineMode(PlayingScreen.this)
                                    && PlayingScreen.getStatusBoard(PlayingScreen.this) != null
                                    && PlayingScreen.getStatusBoard(PlayingScreen.this).isShowing()) {
                                PlayingScreen.getStatusBoard(PlayingScreen.this).hideOverlay();
                            }
                        }, 2000L);
                    }

                    @Override
                    public void onCancel() {

                        // Cancelling pauses the turn timer. Nothing here resumes it.
                        PlayingScreen.pauseTurnTimer(PlayingScreen.this);

                    }
                });

                connectingDialog.setCallback(dialog -> {

                    // The dialog only closes itself when both the session connection and the
                    // device network are up. If either is down, it stays.
                    if (gameManager.connection.isConnected() && ConnectivityHelper.getInstance().isNetworkAvailable()) {
                        if (dialog != null) {
                            ((CountdownDialog) dialog).dismissIfActive();
                        }

                    }
                });
                // Back presses cannot close it. It closes through the callback above or through a
                // call with false.
                connectingDialog.setCancelable(false);
            }

            // A show request while already showing does nothing, so the dismiss timer is never
            // scheduled twice.
            if (b && !connectingDialog.isShowing()) {
                connectingDialog.showImmersive();
                scheduleDialogDismiss();
                // 0 is reported on show and 1 on dismiss.
                updateConnectionState(0);
                LogUtils.logDebug("Show Connecting Dialog");
            } else if (!b) {
                updateConnectionState(1);
                connectingDialog.dismissIfActive();
                connectingDialog = null;
                LogUtils.logDebug("Dismiss Connecting Dialog");
            }

        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }

    }

}
