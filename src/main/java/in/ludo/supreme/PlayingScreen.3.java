package in.ludo.supreme;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.DiceRoller;
import unnamed.EmitManager;
import unnamed.GameConfig;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    /**
     * Index i holds the state for bottomPiece i, the kukari value i sent in the move message, and
     * the player id 9 + i used on path cells.
     */
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public Handler animationHandler;
    public AnimationDrawable diceAnimation2;
    public ArrayList<PlayerGroup> bluePathCells;
    public ArrayList<PlayerGroup> cellsSetC;
    public ArrayList<PlayerGroup> bottomSlots;
    public ArrayList<PlayerGroup> bottomPath;
    public int moveState;
    public ConfigStore configManager;
    /**
     * Shared debounce timestamp for all four bottom pieces.
     */
    public long lastClickTime2;
    public RadioButton soundToggle;
    public LinearLayout bottomPanel2;
    public TextView statusText2;
    public ProgressBar leftProgressBar;
    public ImageView backgroundImage;
    public DiceRoller activeSeatSlot;
    public ImageView avatarView, avatarOverlay;
    public GameState boardSettings;
    public ConstraintLayout bottomPanel;
    public float[][] pathCoordinates;
    public Animation blinkAnimation;
    public int bottomPiece1X;
    public int bottomPiece0Y;
    public int bottomPiece0X;
    public int bottomPiece1Y;
    public Button bottomPiece3;
    public Button bottomPiece2;
    public Button bottomPiece1;
    public Button bottomPiece0;
    public int bottomPiece3Y;
    public int bottomPiece3X;
    public int bottomPiece2Y;
    public int bottomPiece2X;
    public long lastMoveTime;
    public int tokenHeight;
    public int tokenWidth;

    /**
     * Rebinds the four bottom pieces for a turn. Listeners are attached only when gameState is
     * 300; for any other value all four pieces are left with no click handler. Movable pieces are
     * then highlighted and made to bounce, and the turn ends at once if none can move.
     */
    public void setTokenClickListeners(int gameState) {
        // Clearing first keeps handlers from an earlier turn from firing on this one.
        bottomPiece0.setOnClickListener(null);
        bottomPiece1.setOnClickListener(null);
        bottomPiece2.setOnClickListener(null);
        bottomPiece3.setOnClickListener(null);

        // Computed once and captured by every lambda below, but getDiceValue(id) runs again on
        // each tap, so a handler uses the dice value current at click time.
        int id = getTeamIdForSeat(gameState);

        if (gameState == 300) {

            bottomPiece0.setOnClickListener((View v) -> {
                // Taps on a piece that is home or cannot move with the current dice value are
                // ignored, and the debounce timer is left alone.
                if (bottomLeftTokens[0].isReachHome() || !(bottomLeftTokens[0].canKukriMove(getDiceValue(id)))) {
                    return;
                }

                debugLog("UNDO DELAY TIME -1 ");

                // The 400 ms debounce shares lastClickTime2 across all four pieces, so a quick tap
                // on a second piece is dropped too. It comes after the movability guard, so taps
                // on pieces that cannot move never reset the timer. elapsedRealtime is monotonic,
                // so wall-clock changes do not affect it.
                if (SystemClock.elapsedRealtime() - lastClickTime2 < 400) {
                    return;
                }
                lastClickTime2 = SystemClock.elapsedRealtime();

                if (bottomLeftTokens[0].getIsMoved()) { // BOARD WITH MOVEMENT

                    int oldPosition = bottomLeftTokens[0].getCurrentPosition();
                    // For example, a piece at 10 with a dice value of 4 targets 14. The move is
                    // applied only if 14 < bottomPath.size(). Otherwise no cell, position or
                    // message changes.
                    int newPosition = oldPosition + getDiceValue(id);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomPiece0.getLayoutParams();
                    layoutParams.width = tokenWidth;
                    layoutParams.height = tokenHeight;
                    // Snaps the view to the board cell of its current position, so the move
                    // animation starts from that cell.
                    bottomPiece0.setX(bottomPath.get(oldPosition).getX()); // SET DEFAULT POSITION (START POINT)
                    bottomPiece0.setY(bottomPath.get(oldPosition).getY()); // SET DEFAULT POSITION (START POINT)

                    if (newPosition < bottomPath.size()) {
                        // Id 9 marks this piece on the cells. The same id is matched to
                        // bottomPiece0 in the bounce section below. Remove happens before add, so
                        // the piece is never counted on both cells.
                        bottomPath.get(oldPosition).removePlayer(9);

                        bottomPath.get(newPosition).addPlayer(9);

                        bottomLeftTokens[0].setCurrentPosition(newPosition);
                        int finalOldPosition = oldPosition;
                        // Passes the old position to re-lay out the tokens still on the cell just
                        // left. It must run after removePlayer, so this piece is no longer counted
                        // there.
                        arrangeSamePlaceKukri(gameState, finalOldPosition, true);
                        animateTokenMove(bottomPiece0, oldPosition, newPosition, bottomPath, false, bottomPiece0X, bottomPiece0Y, gameState);

                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            // A kill is checked only when the destination cell allows kills and
                            // holds exactly one player. indexOf matches by equals, so each of the
                            // three other cell lists adds the players of its matching cell, if it
                            // has one.
                            if (bottomPath.get(newPosition).isCanKill() && bottomPath.get(newPosition).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(newPosition));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(newPosition));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(newPosition));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 1 => " + list.toString());
                            // A kill is reported only when exactly one player id was collected. If
                            // none or several were collected, wk is false, so a stack on the cell
                            // is never reported as one kill.
                            if (list.size() == 1) {
                                // okukari and osi describe the one player found on the cell,
                                // resolved through quadrantOf and getTeamBase.
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            // kukari is this piece's index in bottomLeftTokens (0 to 3).
                            jsonObject.put("kukari", 0);

                            // Sent after the local cells and position are updated. A JSONException
                            // is only logged, and the turn still finishes.
                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }

                } else { // NEW PIECE FROM GRID
                    if (getDiceValue(id) == 6) {
                        // A piece entering the board starts at path index 1. Position 0 is treated
                        // as off the board by the stack count below.
                        int oldPosition = 1;

                        bottomLeftTokens[0].setCurrentPosition(oldPosition); // SET NEW POSITION POINT
                        bottomPath.get(oldPosition).addPlayer(9);

                        // With the entry flag true, the second and third arguments carry the
                        // piece's home coordinates instead of path indices.
                        animateTokenMove(bottomPiece0, bottomPiece0X, bottomPiece0Y, bottomPath, true, bottomPiece0X, bottomPiece0Y, gameState);
                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            // Same kill check as a board move, applied to the entry cell 1.
                            if (bottomPath.get(1).isCanKill() && bottomPath.get(1).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(1));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(1));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(1));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }
                            // Same reporting rule as a board move: one collected id means a kill,
                            // anything else does not.
                            debugLog("CHECK KILLED KUKRI : ONE 1 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 0);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    } else { // ERROR SHOW FOR SIX REQUIRED
                        Toast.makeText(getApplicationContext(), "You can not move token until you get 6.", Toast.LENGTH_SHORT).show();
                        // Returning here skips finishPlayerTurn, so the turn stays open and the
                        // player can pick another piece after the toast.
                        return;
                    }
                }

                // Ends the turn after a board move or an entry. The no-six branch has already
                // returned.
                finishPlayerTurn(gameState);
            });

            bottomPiece1.setOnClickListener((View v) -> {

                if (bottomLeftTokens[1].isReachHome() || !(bottomLeftTokens[1].canKukriMove(getDiceValue(id)))) {
                    return;
                }

                if (SystemClock.elapsedRealtime() - lastClickTime2 < 400) {
                    return;
                }
                lastClickTime2 = SystemClock.elapsedRealtime();

                debugLog("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 2 ::::: " + bottomLeftTokens[1].isReachHome() + " " + !(bottomLeftTokens[1].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[1].toString());

                if (bottomLeftTokens[1].getIsMoved()) { // BOARD WITH MOVEMENT

                    int oldPosition = bottomLeftTokens[1].getCurrentPosition();
                    int newPosition = oldPosition + getDiceValue(id);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomPiece1.getLayoutParams();
                    layoutParams.width = tokenWidth;
                    layoutParams.height = tokenHeight;
                    bottomPiece1.setX(bottomPath.get(oldPosition).getX());
                    bottomPiece1.setY(bottomPath.get(oldPosition).getY());

                    if (newPosition < bottomPath.size()) {
                        bottomPath.get(oldPosition).removePlayer(10);
                        bottomPath.get(newPosition).addPlayer(10);
                        bottomLeftTokens[1].setCurrentPosition(newPosition);
                        int finalOldPosition = oldPosition;
                        arrangeSamePlaceKukri(gameState, finalOldPosition, true);
                        animateTokenMove(bottomPiece1, oldPosition, newPosition, bottomPath, false, bottomPiece1X, bottomPiece1Y, gameState);

                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            if (bottomPath.get(newPosition).isCanKill() && bottomPath.get(newPosition).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(newPosition));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(newPosition));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(newPosition));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 2 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 1);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        // For this piece the turn ends only when the move was applied inside the
                        // path.
                        finishPlayerTurn(gameState);
                    }

                } else { // NEW PIECE FROM GRID
                    if (getDiceValue(id) == 6) {
                        bottomLeftTokens[1].setCurrentPosition(1); // SET NEW POSITION POINT
                        bottomPath.get(1).addPlayer(10);
                        animateTokenMove(bottomPiece1, bottomPiece1X, bottomPiece1Y, bottomPath, true, bottomPiece1X, bottomPiece1Y, gameState);

                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            // Kill check on entry cell 1 for this piece, using the same three
                            // lists.
                            if (bottomPath.get(1).isCanKill() && bottomPath.get(1).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(1));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(1));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(1));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 2 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 1);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        finishPlayerTurn(gameState);
                    } else { // ERROR SHOW FOR SIX REQUIRED
                        Toast.makeText(getApplicationContext(), "You can not move token until you get 6.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            bottomPiece2.setOnClickListener((View v) -> {
                if (bottomLeftTokens[2].isReachHome() || !(bottomLeftTokens[2].canKukriMove(getDiceValue(id)))) {
                    return;
                }

                if (SystemClock.elapsedRealtime() - lastClickTime2 < 400) {
                    return;
                }
                lastClickTime2 = SystemClock.elapsedRealtime();

                debugLog("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 3 ::::: " + bottomLeftTokens[2].isReachHome() + " " + !(bottomLeftTokens[2].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[2].toString());

                if (bottomLeftTokens[2].getIsMoved()) { // BOARD WITH MOVEMENT

                    int oldPosition = bottomLeftTokens[2].getCurrentPosition();
                    int newPosition = oldPosition + getDiceValue(id);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomPiece2.getLayoutParams();
                    layoutParams.width = tokenWidth;
                    layoutParams.height = tokenHeight;

                    bottomPiece2.setX(bottomPath.get(oldPosition).getX());
                    bottomPiece2.setY(bottomPath.get(oldPosition).getY());

                    if (newPosition < bottomPath.size()) {
                        bottomPath.get(oldPosition).removePlayer(11);

                        bottomPath.get(newPosition).addPlayer(11);

                        bottomLeftTokens[2].setCurrentPosition(newPosition);
                        int finalOldPosition = oldPosition;
                        arrangeSamePlaceKukri(gameState, finalOldPosition, true);

                        animateTokenMove(bottomPiece2, oldPosition, newPosition, bottomPath, false, bottomPiece2X, bottomPiece2Y, gameState);

                        //TOKEN KILL CHECK

                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            if (bottomPath.get(newPosition).isCanKill() && bottomPath.get(newPosition).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(newPosition));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(newPosition));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(newPosition));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 3 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 2);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                    finishPlayerTurn(gameState);

                } else { // NEW PIECE FROM GRID
                    if (getDiceValue(id) == 6) {
                        bottomLeftTokens[2].setCurrentPosition(1); // SET NEW POSITION POINT
                        bottomPath.get(1).addPlayer(11);
                        animateTokenMove(bottomPiece2, bottomPiece2X, bottomPiece2Y, bottomPath, true, bottomPiece2X, bottomPiece2Y, gameState);
                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            // Kill check on entry cell 1 for this piece, using the same three
                            // lists.
                            if (bottomPath.get(1).isCanKill() && bottomPath.get(1).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(1));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(1));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(1));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 3 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 2);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        finishPlayerTurn(gameState);
                    } else { // ERROR SHOW FOR SIX REQUIRED
                        Toast.makeText(getApplicationContext(), "You can not move token until you get 6.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            bottomPiece3.setOnClickListener((View v) -> {
                if (bottomLeftTokens[3].isReachHome() || !(bottomLeftTokens[3].canKukriMove(getDiceValue(id)))) {
                    return;
                }

                if (SystemClock.elapsedRealtime() - lastClickTime2 < 400) {
                    return;
                }
                lastClickTime2 = SystemClock.elapsedRealtime();

                debugLog("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 4 ::::: " + bottomLeftTokens[3].isReachHome() + " " + !(bottomLeftTokens[3].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[3].toString());
                if (bottomLeftTokens[3].getIsMoved()) { // BOARD WITH MOVEMENT

                    int oldPosition = bottomLeftTokens[3].getCurrentPosition();
                    int newPosition = oldPosition + getDiceValue(id);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomPiece3.getLayoutParams();
                    layoutParams.width = tokenWidth;
                    layoutParams.height = tokenHeight;

                    bottomPiece3.setX(bottomPath.get(oldPosition).getX());
                    bottomPiece3.setY(bottomPath.get(oldPosition).getY());

                    if (newPosition < bottomPath.size()) {
                        bottomPath.get(oldPosition).removePlayer(12);

                        bottomPath.get(newPosition).addPlayer(12);

                        bottomLeftTokens[3].setCurrentPosition(newPosition);
                        int finalOldPosition = oldPosition;
                        arrangeSamePlaceKukri(gameState, finalOldPosition, true);

                        animateTokenMove(bottomPiece3, oldPosition, newPosition, bottomPath, false, bottomPiece3X, bottomPiece3Y, gameState);

                        //TOKEN KILL CHECK

                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            if (bottomPath.get(newPosition).isCanKill() && bottomPath.get(newPosition).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(newPosition));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(newPosition));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(newPosition));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 4 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 3);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                    finishPlayerTurn(gameState);

                } else { // NEW PIECE FROM GRID
                    if (getDiceValue(id) == 6) {
                        animateTokenMove(bottomPiece3, bottomPiece3X, bottomPiece3Y, bottomPath, true, bottomPiece3X, bottomPiece3Y, gameState);
                        bottomLeftTokens[3].setCurrentPosition(1); // SET NEW POSITION POINT
                        bottomPath.get(1).addPlayer(12);

                        //TOKEN KILL CHECK
                        JSONObject jsonObject = new JSONObject();
                        try {
                            ArrayList<Integer> list = new ArrayList<>();

                            // Kill check on entry cell 1 for this piece, using the same three
                            // lists.
                            if (bottomPath.get(1).isCanKill() && bottomPath.get(1).getPlayers().size() == 1) {
                                int check = bottomSlots.indexOf(bottomPath.get(1));
                                if (check != -1) {
                                    list.addAll(bottomSlots.get(check).getPlayers());
                                }

                                int check2 = bluePathCells.indexOf(bottomPath.get(1));
                                if (check2 != -1) {
                                    list.addAll(bluePathCells.get(check2).getPlayers());
                                }

                                int check3 = cellsSetC.indexOf(bottomPath.get(1));
                                if (check3 != -1) {
                                    list.addAll(cellsSetC.get(check3).getPlayers());
                                }
                            }

                            debugLog("CHECK KILLED KUKRI : ONE 4 => " + list.toString());
                            if (list.size() == 1) {
                                jsonObject.put("wk", true);
                                jsonObject.put("okukari", quadrantOf(list.get(0)));
                                jsonObject.put("osi", getTeamBase(list.get(0)));
                            } else {
                                jsonObject.put("wk", false);
                            }
                            jsonObject.put("kukari", 3);

                            EmitManager.sendGameplayMessage(jsonObject, "MUK");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        finishPlayerTurn(gameState);
                    } else { // ERROR SHOW FOR SIX REQUIRED
                        Toast.makeText(getApplicationContext(), "You can not move token until you get 6.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Collects the pieces that can move with the current dice value. Each one gets the
            // animated background and is brought to the front, so it is not hidden under other
            // tokens on the same cell.
            ArrayList<GameConfig> selectableTokens = new ArrayList<>();

            // Each piece has its own try, so a failure for one piece, such as a background that is
            // not an AnimationDrawable, still lets the others be highlighted.
            try {
                if (bottomLeftTokens[0].canKukriMove(getDiceValue(id))) {
                    selectableTokens.add(bottomLeftTokens[0]);
                    bottomPiece0.setBackgroundResource(2131231397);
                    // Only the drawable started last stays in this field. The earlier ones keep
                    // running through their own views.
                    diceAnimation2 = (AnimationDrawable) bottomPiece0.getBackground();
                    diceAnimation2.start();
                    bottomPiece0.bringToFront();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            try {
                if (bottomLeftTokens[1].canKukriMove(getDiceValue(id))) {
                    selectableTokens.add(bottomLeftTokens[1]);
                    bottomPiece1.setBackgroundResource(2131231397);
                    diceAnimation2 = (AnimationDrawable) bottomPiece1.getBackground();
                    diceAnimation2.start();
                    bottomPiece1.bringToFront();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            try {
                if (bottomLeftTokens[2].canKukriMove(getDiceValue(id))) {
                    selectableTokens.add(bottomLeftTokens[2]);
                    bottomPiece2.setBackgroundResource(2131231397);
                    diceAnimation2 = (AnimationDrawable) bottomPiece2.getBackground();
                    diceAnimation2.start();
                    bottomPiece2.bringToFront();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }

            try {
                if (bottomLeftTokens[3].canKukriMove(getDiceValue(id))) {
                    selectableTokens.add(bottomLeftTokens[3]);
                    bottomPiece3.setBackgroundResource(2131231397);
                    diceAnimation2 = (AnimationDrawable) bottomPiece3.getBackground();
                    diceAnimation2.start();
                    bottomPiece3.bringToFront();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            debugLog("UNDO DELAY TIME 0 ::: AAA MOVABLE KUKRI ONE => " + selectableTokens.toString());
            // Drops every task already queued on animationHandler, so nothing posted earlier runs
            // once the new highlights are set.
            animationHandler.removeCallbacksAndMessages(null);

            // A single movable piece needs no extra handling here. It still bounces below.
            if (selectableTokens.size() == 1) {
            } else if (selectableTokens.size() > 1) {
                // Counts the leading selectable pieces that share the first piece's position,
                // skipping position 0, and stops at the first position that differs. For example,
                // [5, 5, 12] gives 2 and [0, 0] gives 0. The result only feeds the logs.
                int position = selectableTokens.get(0).getCurrentPosition();
                int count = 0;
                for (int i = 0; i < selectableTokens.size(); i++) {
                    if (selectableTokens.get(i).getCurrentPosition() == position) {
                        if (selectableTokens.get(i).getCurrentPosition() != 0) {
                            count++;
                        }
                    } else {
                        break;
                    }
                }

                debugLog("UNDO DELAY TIME ELSE :: " + selectableTokens.size() + " " + count + " " + configManager.configCount);
                if (selectableTokens.size() != count) {
                    debugLog("_TEST MOVABLE KUKRI  " + selectableTokens.toString());
                }

            }

            if (selectableTokens.size() > 0) {
                for (GameConfig token : selectableTokens) {
                    // The Y delta comes from slideDistance(-7). TranslateAnimation moves a view up
                    // for negative Y deltas and down for positive ones.
                    int slideOffset = slideDistance(-7);

                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            TranslateAnimation.ABSOLUTE,
                            0,
                            TranslateAnimation.ABSOLUTE,
                            0,
                            TranslateAnimation.ABSOLUTE,
                            0,
                            TranslateAnimation.ABSOLUTE,
                            slideOffset);
                    // Each half lasts 300 ms. With infinite repeat and REVERSE, one full
                    // out-and-back bounce takes 600 ms, and OvershootInterpolator(5) pushes past
                    // the end of each half before settling. With fillAfter false the view returns
                    // to its layout position once the animation is cleared.
                    translateAnimation.setDuration(300);
                    translateAnimation.setInterpolator(new OvershootInterpolator(5));
                    translateAnimation.setRepeatCount(-1);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    translateAnimation.setFillAfter(false);

                    // Ids 9 to 12 are the ids the click handlers register on path cells for
                    // bottomPiece0 to bottomPiece3.
                    if (token.getId() == 9) {
                        debugLog("_TEST MOVABLE KUKRI 1 " + selectableTokens.toString());
                        // Any running animation is cleared before the new bounce starts.
                        if (bottomPiece0.getAnimation() != null) {
                            bottomPiece0.clearAnimation();
                        }
                        // Posting queues the start on the view's UI thread, after the current
                        // pass, so the bounce starts once the background and z-order changes above
                        // have been applied.
                        bottomPiece0.post(() -> {
                            bottomPiece0.startAnimation(translateAnimation);
                            bottomPiece0.bringToFront();
                        });
                    }
                    if (token.getId() == 10) {
                        debugLog("_TEST MOVABLE KUKRI 2 " + selectableTokens.toString());
                        if (bottomPiece1.getAnimation() != null) {
                            bottomPiece1.clearAnimation();
                        }
                        bottomPiece1.post(() -> {
                            bottomPiece1.startAnimation(translateAnimation);
                            bottomPiece1.bringToFront();
                        });
                    }
                    if (token.getId() == 11) {
                        debugLog("_TEST MOVABLE KUKRI 3 " + selectableTokens.toString());
                        if (bottomPiece2.getAnimation() != null) {
                            bottomPiece2.clearAnimation();
                        }
                        bottomPiece2.post(() -> {
                            bottomPiece2.startAnimation(translateAnimation);
                            bottomPiece2.bringToFront();
                        });

                    }
                    if (token.getId() == 12) {
                        debugLog("_TEST MOVABLE KUKRI 4 " + selectableTokens.toString());

                        if (bottomPiece3.getAnimation() != null) {
                            bottomPiece3.clearAnimation();
                        }
                        bottomPiece3.post(() -> {
                            bottomPiece3.startAnimation(translateAnimation);
                            bottomPiece3.bringToFront();
                        });
                    }
                }

            }
            // With no movable piece the turn ends at once, without waiting for a tap.
            if (selectableTokens.size() == 0) {
                finishPlayerTurn(gameState);
            }
        }
    }

}
