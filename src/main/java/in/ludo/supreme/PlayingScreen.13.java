package in.ludo.supreme;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.PlayerGroup;
import unnamed.AppUtils;
import in.ludo.supreme.BaseScreen;
import unnamed.LogUtils;
import unnamed.GameConfig;
import unnamed.GameSession;
import unnamed.ImageLoader;
import unnamed.ScreenController;

/**
 * Screen for a four-seat board. Four seat-index fields (bottomLeftSeatIndex, bottomPlayerIndex,
 * activeSeat2, bottomRightSeatIndex) each tie a server seat number to one fixed group of views,
 * tokens and path cells.
 */
@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {
    /**
     * Indexed directly by server seat number, so every seat field must hold a value from 0 to 3.
     */
    public final boolean[] activePlayers = new boolean[4];
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public Animation blinkAnimation;
    public RelativeLayout bottomPanel3, exitLayout, dialogLayout2, boardLayout;
    public Button bottomPiece0, bottomPiece1, bottomPiece2, bottomPiece3;
    public Button leftPiece0, leftPiece1, leftPiece2, leftPiece3;
    public Button fourGroupButton0, actionButton, fourGroupButton2, fourGroupButton3;
    public Button bottomSeatA, bottomSeatB, bottomSeatC, bottomSeatD;
    public ImageView bluePawnImage, diceImageBottom;
    public ImageView bottomLeftAvatar, leftAvatar, avatarImage, bottomIcon, leftBadge, bottomBadge2, bottomAvatar, boardImage4;
    public ProgressBar loadingBar, progressBar, bottomTurnBar, bottomProgressBar, bottomProgress, bottomAvatarProgress, leftProgressBar, rightAvatarProgress;
    public TextView centerText, statusText2, bottomBadge, fourTeamScore, fourScoreText, nameText, bottomName, bottomScore, leftName;
    /**
     * Every token array has four entries, one per token index 0-3 in the position arrays that
     * moveTokens receives.
     */
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameSession gameManager = GameSession.getInstance();
    /**
     * Starting coordinates for the bottomPlayerIndex tokens, used when the server reports position
     * -1.
     */
    public int bottomSeatAX,
            bottomSeatAY,
            bottomSeatBX,
            bottomSeatBY,
            bottomSeatCX,
            bottomSeatCY,
            bottomSeatDX,
            bottomSeatDY;
    /**
     * Starting coordinates for the bottomRightSeatIndex tokens, used when the server reports
     * position -1.
     */
    public int leftPiece0X,
            leftPiece0Y,
            leftPiece1X,
            leftPiece1Y,
            leftPiece2X,
            leftPiece2Y,
            leftPiece3X,
            leftPiece3Y;
    /**
     * Starting coordinates for the bottomLeftSeatIndex tokens, used when the server reports
     * position -1.
     */
    public int bottomPiece0X,
            bottomPiece0Y,
            bottomPiece1X,
            bottomPiece1Y,
            bottomPiece2X,
            bottomPiece2Y,
            bottomPiece3X,
            bottomPiece3Y;
    /**
     * Used as X/Y starting coordinates for the four activeSeat2 tokens (P to S = token 0 to 3) at
     * position -1, not as layout margins.
     */
    public int marginLeftP, marginTopP, marginLeftQ, marginTopQ, marginLeftR, marginTopR, marginLeftS, marginTopS;
    /**
     * moveTokens reads entry sg2 + 1 for a server position sg2 of 0 or more, so entry 0 is never
     * the target of an on-board move.
     */
    public ArrayList<PlayerGroup> cellsSetC, bottomPath, bottomSlots, bluePathCells;
    public float[][] pathCoordinates;
    public int bottomLeftSeatIndex, bottomRightSeatIndex, bottomPlayerIndex, activeSeat2;
    public ImageView[] bottomLeftTokenImages, bottomRightTokenImages, bottomHomeSlots, bluePoints;

    /**
     * Keyed by seat index and holds the "TCount" value. It must be assigned before updatePlayers2
     * runs, because this class never creates it.
     */
    public Map<Integer, Integer> playerCounts;
    public long lastMoveTime;

    public LottieAnimationView winAnimation;
    public ScreenController screenController;

    /**
     * Fills in name, avatar and visibility for each player entry. Entries without "ui" are
     * skipped. Each entry sits in its own try, so one malformed entry does not stop the rest.
     */
    public final void updatePlayers2(JSONArray players) {
        // The instanceof test is true for any non-null array, so the instrumented toString is the
        // one used. A null array is not guarded and throws here.
        String dd = !(players instanceof JSONArray) ? players.toString() : JSONArrayInstrumentation.toString(players);

        debugLog("PLAYERS : " + dd + "");
        for (int i = 0; i < players.length(); i++) {
            try {
                JSONObject j = players.getJSONObject(i);
                String gg = !(j instanceof JSONObject) ? j.toString() : JSONObjectInstrumentation.toString(j);

                debugLog("SIIIIIIIIIIIIIIIIZZZZZZZZZZEEEEEEEEEEE => " + players.length() + " " + gg);

                if (j.has("ui")) {
                    // Only JSONException is caught. A seat index outside 0-3 that matches a seat
                    // field throws ArrayIndexOutOfBoundsException from activePlayers and leaves
                    // the whole loop.
                    int seatIndex = j.getInt("si");
                    String pp = j.getJSONObject("ui").getString("pp");
                    // These two values are discarded, but getString still throws when a key is
                    // missing. An entry without "_id" or "sp_gift" is therefore logged and skipped
                    // before any view changes.
                    j.getJSONObject("ui").getString("_id");
                    j.getJSONObject("ui").getString("sp_gift");

                    String pp2 = AppUtils.resolveUrl(pp);
                    debugLog("PROFILE PICTUREE GTI :: " + pp2);

                    String un = j.getJSONObject("ui").getString("un");
                    int tc = j.getJSONObject("ui").getInt("TCount");
                    String displayName = gameManager.formatUserName(un);
                    // The count is recorded before the seat match, so it is stored even for a seat
                    // index that matches none of the four seat fields.
                    playerCounts.put(seatIndex, tc);

                    // This is an else-if chain. If two seat fields hold the same index, only the
                    // first matching branch in this order runs.
                    if (seatIndex == bottomLeftSeatIndex) {
                        activePlayers[bottomLeftSeatIndex] = true;
                        // The codes passed per seat are 300, 100, 400 and 200, the same set
                        // setTurnBackground handles. Keep the two in step if the seat mapping
                        // changes.
                        setUpPlayers(300);
                        nameText.setText(displayName);
                        nameText.setVisibility(View.VISIBLE);
                        bottomIcon.setVisibility(View.VISIBLE);
                        bottomScore.setVisibility(View.VISIBLE);
                        bottomProgress.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(this, pp2, bottomAvatar, bottomProgress);
                    } else if (seatIndex == bottomPlayerIndex) {
                        activePlayers[bottomPlayerIndex] = true;
                        setUpPlayers(100);
                        statusText2.setText(displayName);
                        statusText2.setVisibility(View.VISIBLE);
                        bottomLeftAvatar.setVisibility(View.VISIBLE);
                        bottomBadge.setVisibility(View.VISIBLE);
                        bottomAvatarProgress.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(this, pp2, bluePawnImage, bottomAvatarProgress);
                    } else if (seatIndex == activeSeat2) {
                        activePlayers[activeSeat2] = true;
                        setUpPlayers(400);
                        bottomName.setText(displayName);
                        bottomName.setVisibility(View.VISIBLE);
                        bottomBadge2.setVisibility(View.VISIBLE);
                        fourTeamScore.setVisibility(View.VISIBLE);
                        rightAvatarProgress.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(this, pp2, leftAvatar, rightAvatarProgress);
                    } else if (seatIndex == bottomRightSeatIndex) {
                        activePlayers[bottomRightSeatIndex] = true;
                        setUpPlayers(200);
                        leftName.setText(displayName);
                        leftName.setVisibility(View.VISIBLE);
                        leftBadge.setVisibility(View.VISIBLE);
                        fourScoreText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        imageLoader.loadImage(this, pp2, diceImageBottom, progressBar);
                    }

                }


            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Only -1, 100, 200, 300 and 400 have an effect. Any other value leaves every view unchanged.
     */
    public final void setTurnBackground(int currentTurn) {
        switch ((int) currentTurn) {
            // -1 hides the four bars but keeps the current backgrounds of the four layouts.
            case -1:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                break;
            // Each turn code hides the four bars and then writes all four layout backgrounds.
            // Compared with the other codes, each one changes exactly one layout: 100 boardLayout,
            // 200 exitLayout, 300 bottomPanel3, 400 dialogLayout2. Writing all four restores
            // whichever layout the previous code changed.
            case 100:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(2131230833);
                exitLayout.setBackgroundResource(2131230829);
                dialogLayout2.setBackgroundResource(2131230826);
                boardLayout.setBackgroundResource(2131230832);
                break;
            case 200:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(2131230833);
                exitLayout.setBackgroundResource(2131230830);
                dialogLayout2.setBackgroundResource(2131230826);
                boardLayout.setBackgroundResource(2131230831);
                break;
            case 300:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(2131230834);
                exitLayout.setBackgroundResource(2131230829);
                dialogLayout2.setBackgroundResource(2131230826);
                boardLayout.setBackgroundResource(2131230831);
                break;
            case 400:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(2131230833);
                exitLayout.setBackgroundResource(2131230829);
                dialogLayout2.setBackgroundResource(2131230827);
                boardLayout.setBackgroundResource(2131230831);
                break;

        }
    }


    /**
     * Places the four tokens of seat si2 from the positions in ps, where entry i belongs to token
     * i. -1 means the starting spot, and any other value is a path index. A seat index that
     * matches none of the four seat fields changes nothing. Entries past index 3 are read but
     * match no token branch.
     */
    public final void moveTokens(JSONArray ps, int si2) {
        debugLog("Kukri path SeatIndex " + bottomLeftSeatIndex + " " + activeSeat2 + " " + bottomPlayerIndex + " " + bottomRightSeatIndex);

        // The seat dispatch order here differs from updatePlayers2. With distinct seat fields the
        // order has no effect.
        if (si2 == bottomLeftSeatIndex) {
            debugLog("Kukri path of one : " + bottomPath.toString());

            // Counts this seat's tokens that report home. Home slot images 0 to cb-1 are painted
            // after the loop.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    debugLog("Kukri of : SI : " + si2 + " is AT : " + sg2 + " " + i);

                    // This bound does not cover the + 1 below. A value of size() - 1 passes, then
                    // get(size()) throws, and the catch leaves that token's view and state as they
                    // were. Values below -1 also pass and throw on a negative index.
                    if (sg2 < bottomPath.size()) {
                        // Path entries are one ahead of server positions. Server position 0 uses
                        // bottomPath.get(1), and 5 uses get(6). The token's stored position is
                        // shifted the same way.
                        if (sg2 != -1) {
                            if (i == 0) {
                                bottomPiece0.setVisibility(View.VISIBLE);
                                // Token ids differ across all seats: 9-12 here, 5-8 for
                                // bottomRightSeatIndex, 13-16 for activeSeat2 and 1-4 for
                                // bottomPlayerIndex.
                                bottomPath.get(sg2 + 1).addPlayer(9);
                                bottomLeftTokens[0].setCurrentPosition(sg2 + 1);
                                bottomPiece0.setX(bottomPath.get(sg2 + 1).getX());
                                bottomPiece0.setY(bottomPath.get(sg2 + 1).getY());
                                // isReachHome is read after the new position is stored. A token at
                                // home is counted and hidden, and INVISIBLE keeps its layout
                                // space.
                                if (bottomLeftTokens[0].isReachHome()) {
                                    cb++;
                                    bottomPiece0.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 1) {
                                bottomPiece1.setVisibility(View.VISIBLE);

                                bottomPath.get(sg2 + 1).addPlayer(10);
                                bottomLeftTokens[1].setCurrentPosition(sg2 + 1);
                                bottomPiece1.setX(bottomPath.get(sg2 + 1).getX());
                                bottomPiece1.setY(bottomPath.get(sg2 + 1).getY());
                                if (bottomLeftTokens[1].isReachHome()) {
                                    cb++;
                                    bottomPiece1.setVisibility(View.INVISIBLE);

                                }

                            } else if (i == 2) {
                                bottomPiece2.setVisibility(View.VISIBLE);

                                bottomPath.get(sg2 + 1).addPlayer(11);
                                bottomLeftTokens[2].setCurrentPosition(sg2 + 1);
                                bottomPiece2.setX(bottomPath.get(sg2 + 1).getX());
                                bottomPiece2.setY(bottomPath.get(sg2 + 1).getY());
                                if (bottomLeftTokens[2].isReachHome()) {
                                    cb++;
                                    bottomPiece2.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 3) {
                                bottomPiece3.setVisibility(View.VISIBLE);

                                bottomPath.get(sg2 + 1).addPlayer(12);
                                bottomLeftTokens[3].setCurrentPosition(sg2 + 1);
                                bottomPiece3.setX(bottomPath.get(sg2 + 1).getX());
                                bottomPiece3.setY(bottomPath.get(sg2 + 1).getY());
                                if (bottomLeftTokens[3].isReachHome()) {
                                    cb++;
                                    bottomPiece3.setVisibility(View.INVISIBLE);

                                }
                            }
                            debugLog("Kukri in Array : " + bottomPath.toString());

                        } else {
                            // At the starting spot the stored position becomes 0 (-1 + 1). No path
                            // cell gets the token id and the home count does not change.
                            if (i == 0) {
                                bottomPiece0.setVisibility(View.VISIBLE);
                                bottomLeftTokens[0].setCurrentPosition(sg2 + 1);
                                bottomPiece0.setX(bottomPiece0X);
                                bottomPiece0.setY(bottomPiece0Y);
                            } else if (i == 1) {
                                bottomPiece1.setVisibility(View.VISIBLE);
                                bottomLeftTokens[1].setCurrentPosition(sg2 + 1);
                                bottomPiece1.setX(bottomPiece1X);
                                bottomPiece1.setY(bottomPiece1Y);
                            } else if (i == 2) {
                                bottomPiece2.setVisibility(View.VISIBLE);
                                bottomLeftTokens[2].setCurrentPosition(sg2 + 1);
                                bottomPiece2.setX(bottomPiece2X);
                                bottomPiece2.setY(bottomPiece2Y);
                            } else if (i == 3) {
                                bottomPiece3.setVisibility(View.VISIBLE);
                                bottomLeftTokens[3].setCurrentPosition(sg2 + 1);
                                bottomPiece3.setX(bottomPiece3X);
                                bottomPiece3.setY(bottomPiece3Y);
                            }
                        }
                    }

                } catch (Exception ee) {
                    LogUtils.logException(ee);
                }
            }
            // Only as many slots as tokens at home are painted. For example, 2 home tokens paint
            // slots 0 and 1. Slots are never reset here, so a lower count later leaves earlier
            // slots painted. The slot array needs at least as many entries as ps can report home.
            for (int i = 0; i < cb; i++) {
                bottomHomeSlots[i].setBackgroundResource(2131231081);
            }
        } else if (si2 == bottomRightSeatIndex) {
            // Uses the leftPiece buttons, bottomRightTokens, bottomSlots and
            // bottomRightTokenImages. The buttons are moved before being made visible.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    if (sg2 < bottomSlots.size()) {
                        if (sg2 != -1) {
                            if (i == 0) {
                                bottomSlots.get(sg2 + 1).addPlayer(5);
                                bottomRightTokens[0].setCurrentPosition(sg2 + 1);
                                leftPiece0.setX(bottomSlots.get(sg2 + 1).getX());
                                leftPiece0.setY(bottomSlots.get(sg2 + 1).getY());
                                leftPiece0.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[0].isReachHome()) {
                                    cb++;
                                    leftPiece0.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 1) {
                                bottomSlots.get(sg2 + 1).addPlayer(6);
                                bottomRightTokens[1].setCurrentPosition(sg2 + 1);
                                leftPiece1.setX(bottomSlots.get(sg2 + 1).getX());
                                leftPiece1.setY(bottomSlots.get(sg2 + 1).getY());
                                leftPiece1.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[1].isReachHome()) {
                                    cb++;
                                    leftPiece1.setVisibility(View.INVISIBLE);

                                }

                            } else if (i == 2) {
                                bottomSlots.get(sg2 + 1).addPlayer(7);
                                bottomRightTokens[2].setCurrentPosition(sg2 + 1);
                                leftPiece2.setX(bottomSlots.get(sg2 + 1).getX());
                                leftPiece2.setY(bottomSlots.get(sg2 + 1).getY());
                                leftPiece2.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[2].isReachHome()) {
                                    cb++;
                                    leftPiece2.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 3) {
                                bottomSlots.get(sg2 + 1).addPlayer(8);
                                bottomRightTokens[3].setCurrentPosition(sg2 + 1);
                                leftPiece3.setX(bottomSlots.get(sg2 + 1).getX());
                                leftPiece3.setY(bottomSlots.get(sg2 + 1).getY());
                                leftPiece3.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[3].isReachHome()) {
                                    cb++;
                                    leftPiece3.setVisibility(View.INVISIBLE);

                                }
                            }
                        } else {
                            if (i == 0) {
                                bottomRightTokens[0].setCurrentPosition(sg2 + 1);
                                leftPiece0.setX(leftPiece0X);
                                leftPiece0.setY(leftPiece0Y);
                                leftPiece0.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                bottomRightTokens[1].setCurrentPosition(sg2 + 1);
                                leftPiece1.setX(leftPiece1X);
                                leftPiece1.setY(leftPiece1Y);
                                leftPiece1.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                bottomRightTokens[2].setCurrentPosition(sg2 + 1);
                                leftPiece2.setX(leftPiece2X);
                                leftPiece2.setY(leftPiece2Y);
                                leftPiece2.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                bottomRightTokens[3].setCurrentPosition(sg2 + 1);
                                leftPiece3.setX(leftPiece3X);
                                leftPiece3.setY(leftPiece3Y);
                                leftPiece3.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception ee) {
                    LogUtils.logException(ee);
                }
            }
            for (int i = 0; i < cb; i++) {
                // With a count of 3, slots 0 to 2 of bottomRightTokenImages get this drawable.
                bottomRightTokenImages[i].setBackgroundResource(2131231079);
            }
        } else if (si2 == activeSeat2) {
            // Uses fourGroupButton0, actionButton, fourGroupButton2 and fourGroupButton3 as tokens
            // 0-3, with bluePathCells, bluePawns and bluePoints.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    if (sg2 < bluePathCells.size()) {
                        if (sg2 != -1) {
                            if (i == 0) {
                                bluePathCells.get(sg2 + 1).addPlayer(13);
                                bluePawns[0].setCurrentPosition(sg2 + 1);
                                fourGroupButton0.setX(bluePathCells.get(sg2 + 1).getX());
                                fourGroupButton0.setY(bluePathCells.get(sg2 + 1).getY());
                                fourGroupButton0.setVisibility(View.VISIBLE);
                                if (bluePawns[0].isReachHome()) {
                                    cb++;
                                    fourGroupButton0.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 1) {
                                bluePathCells.get(sg2 + 1).addPlayer(14);
                                bluePawns[1].setCurrentPosition(sg2 + 1);
                                actionButton.setX(bluePathCells.get(sg2 + 1).getX());
                                actionButton.setY(bluePathCells.get(sg2 + 1).getY());
                                actionButton.setVisibility(View.VISIBLE);
                                if (bluePawns[1].isReachHome()) {
                                    cb++;
                                    actionButton.setVisibility(View.INVISIBLE);
                                }

                            } else if (i == 2) {
                                bluePathCells.get(sg2 + 1).addPlayer(15);
                                bluePawns[2].setCurrentPosition(sg2 + 1);
                                fourGroupButton2.setX(bluePathCells.get(sg2 + 1).getX());
                                fourGroupButton2.setY(bluePathCells.get(sg2 + 1).getY());
                                fourGroupButton2.setVisibility(View.VISIBLE);
                                if (bluePawns[2].isReachHome()) {
                                    cb++;
                                    fourGroupButton2.setVisibility(View.INVISIBLE);
                                }
                            } else if (i == 3) {
                                bluePathCells.get(sg2 + 1).addPlayer(16);
                                bluePawns[3].setCurrentPosition(sg2 + 1);
                                fourGroupButton3.setX(bluePathCells.get(sg2 + 1).getX());
                                fourGroupButton3.setY(bluePathCells.get(sg2 + 1).getY());
                                fourGroupButton3.setVisibility(View.VISIBLE);
                                if (bluePawns[3].isReachHome()) {
                                    cb++;
                                    fourGroupButton3.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // Starting coordinates for this seat come from the
                            // marginLeft/marginTop P-S fields.
                            if (i == 0) {
                                bluePawns[0].setCurrentPosition(sg2 + 1);
                                fourGroupButton0.setX(marginLeftP);
                                fourGroupButton0.setY(marginTopP);
                                fourGroupButton0.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                bluePawns[1].setCurrentPosition(sg2 + 1);
                                actionButton.setX(marginLeftQ);
                                actionButton.setY(marginTopQ);
                                actionButton.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                bluePawns[2].setCurrentPosition(sg2 + 1);
                                fourGroupButton2.setX(marginLeftR);
                                fourGroupButton2.setY(marginTopR);
                                fourGroupButton2.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                bluePawns[3].setCurrentPosition(sg2 + 1);
                                fourGroupButton3.setX(marginLeftS);
                                fourGroupButton3.setY(marginTopS);
                                fourGroupButton3.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception ee) {
                    LogUtils.logException(ee);
                }
            }
            for (int i = 0; i < cb; i++) {
                bluePoints[i].setBackgroundResource(2131231077);
            }
        } else if (si2 == bottomPlayerIndex) {
            // Uses bottomSeatA-D with cellsSetC and bottomPlayers. Home slots for this seat are
            // bottomLeftTokenImages, not bottomHomeSlots.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    if (sg2 < cellsSetC.size()) {
                        if (sg2 != -1) {
                            if (i == 0) {
                                cellsSetC.get(sg2 + 1).addPlayer(1);
                                bottomPlayers[0].setCurrentPosition(sg2 + 1);
                                bottomSeatA.setX(cellsSetC.get(sg2 + 1).getX());
                                bottomSeatA.setY(cellsSetC.get(sg2 + 1).getY());
                                bottomSeatA.setVisibility(View.VISIBLE);

                                if (bottomPlayers[0].isReachHome()) {
                                    cb++;
                                    bottomSeatA.setVisibility(View.INVISIBLE);
                                }
                            } else if (i == 1) {
                                cellsSetC.get(sg2 + 1).addPlayer(2);
                                bottomPlayers[1].setCurrentPosition(sg2 + 1);
                                bottomSeatB.setX(cellsSetC.get(sg2 + 1).getX());
                                bottomSeatB.setY(cellsSetC.get(sg2 + 1).getY());
                                bottomSeatB.setVisibility(View.VISIBLE);
                                if (bottomPlayers[1].isReachHome()) {
                                    cb++;
                                    bottomSeatB.setVisibility(View.INVISIBLE);

                                }

                            } else if (i == 2) {
                                // Tokens 2 and 3 of this seat also check the + 1 index. When it is
                                // out of range, the stored position and coordinates stay as
                                // before, but the token is still shown and its home check still
                                // runs on the old state.
                                if (cellsSetC.size() > sg2 + 1) {
                                    try {
                                        cellsSetC.get(sg2 + 1).addPlayer(3);
                                        bottomPlayers[2].setCurrentPosition(sg2 + 1);
                                        bottomSeatC.setX(cellsSetC.get(sg2 + 1).getX());
                                        bottomSeatC.setY(cellsSetC.get(sg2 + 1).getY());

                                    } catch (Exception ee) {
                                        LogUtils.logException(ee);
                                    }
                                }
                                // Shown whether or not the move above succeeded. A home token is
                                // hidden again just after.
                                bottomSeatC.setVisibility(View.VISIBLE);

                                if (bottomPlayers[2].isReachHome()) {
                                    cb++;
                                    bottomSeatC.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 3) {
                                if (cellsSetC.size() > sg2 + 1) {
                                    cellsSetC.get(sg2 + 1).addPlayer(4);
                                    bottomPlayers[3].setCurrentPosition(sg2 + 1);
                                    bottomSeatD.setX(cellsSetC.get(sg2 + 1).getX());
                                    bottomSeatD.setY(cellsSetC.get(sg2 + 1).getY());
                                }
                                bottomSeatD.setVisibility(View.VISIBLE);

                                if (bottomPlayers[3].isReachHome()) {
                                    cb++;
                                    bottomSeatD.setVisibility(View.INVISIBLE);

                                }
                            }
                        } else {
                            if (i == 0) {
                                bottomPlayers[0].setCurrentPosition(sg2 + 1);
                                bottomSeatA.setX(bottomSeatAX);
                                bottomSeatA.setY(bottomSeatAY);
                                bottomSeatA.setVisibility(View.VISIBLE);
                            } else if (i == 1) {
                                bottomPlayers[1].setCurrentPosition(sg2 + 1);
                                bottomSeatB.setX(bottomSeatBX);
                                bottomSeatB.setY(bottomSeatBY);
                                bottomSeatB.setVisibility(View.VISIBLE);
                            } else if (i == 2) {
                                bottomPlayers[2].setCurrentPosition(sg2 + 1);
                                bottomSeatC.setX(bottomSeatCX);
                                bottomSeatC.setY(bottomSeatCY);
                                bottomSeatC.setVisibility(View.VISIBLE);
                            } else if (i == 3) {
                                bottomPlayers[3].setCurrentPosition(sg2 + 1);
                                bottomSeatD.setX(bottomSeatDX);
                                bottomSeatD.setY(bottomSeatDY);
                                bottomSeatD.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                } catch (Exception ee) {
                    LogUtils.logException(ee);
                }
            }
            for (int i = 0; i < cb; i++) {
                // With a count of 4, all four bottomLeftTokenImages entries get this drawable.
                bottomLeftTokenImages[i].setBackgroundResource(2131231080);
            }

        }


    }

    /**
     * The session singleton is released after the screen's own finish. The null check covers
     * getInstance() having returned null when the field was set.
     */
    @Override
    public void finish() {
        super.finish();
        if (gameManager != null) {
            gameManager.release();
        }

    }
}
