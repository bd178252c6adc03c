package in.ludo.supreme;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Map;
import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import in.ludo.supreme.BaseScreen;
import unnamed.GameConfig;
import unnamed.PlayerGroup;

/**
 * Game screen that runs turns for four groups identified by the codes 100, 200, 300 and 400. Each
 * code has its own buttons, token array, cell list, score label and board image, as set out in
 * handlePlayerTurn and finishPlayerTurn.
 */
@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {

    public int bottomSeatDY;

    public TextView bottomScore;
    public TextView bottomBadge;
    public TextView fourScoreText;
    public TextView fourthTeamScore;

    public Button actionButton;
    public Button fourGroupButton0;
    public Button fourGroupButton2;
    public Button fourGroupButton3;

    public Button leftPiece0;
    public Button leftPiece1;
    public Button leftPiece2;
    public Button leftPiece3;

    public Button bottomSeatA;
    public Button bottomSeatB;
    public Button bottomSeatC;
    public Button bottomSeatD;

    public Button bottomPiece0;
    public Button bottomPiece1;
    public Button bottomPiece2;
    public Button bottomPiece3;

    public ImageView boardImage4;
    public ImageView extraMovesImage;

    /**
     * Four tokens per group. finishPlayerTurn reads getCurrentPosition() from every slot, so all
     * four must be filled before a turn ends, or that group's score label is not updated.
     */
    public final GameConfig[] bottomPlayers = new GameConfig[4];

    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];

    public boolean dialogShowing;
    public boolean isMoving;
    public CircularProgress fourProgress;
    public ProgressBar leftProgressBar;
    public CircularProgress leftProgress;
    public CircularProgress bottomRightProgress;
    public CircularProgress bottomLeftProgress;
    public TextView centerText;

    public boolean isGameStarted;
    public boolean hintAutoHide;

    public ImageView iconImage1;
    public ImageView iconImage2;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout leftLayout;
    public ConstraintLayout bottomSeatLayout;
    public ConstraintLayout leftPanel;

    public Handler animationHandler;
    public ProgressBar progressBar;

    public AnimationDrawable diceAnimation2;

    public ImageView backgroundImage;
    public float[][] pathCoordinates;
    public Map<Integer, Integer> playerCounts;
    public long lastMoveTime;

    public ImageView avatarImage;
    public FrameLayout.LayoutParams pawnLayoutParams;

    /**
     * Cell lists indexed by piece id, one per group: bottomSlots for 100, bottomPath for 300,
     * bluePathCells for 400 and cellsSetC for 200. handlePlayerTurn compares a cell from one list
     * against the cells of the other three.
     */
    public ArrayList<PlayerGroup> bottomSlots;
    public ArrayList<PlayerGroup> bottomPath;
    public ArrayList<PlayerGroup> bluePathCells;
    public ArrayList<PlayerGroup> cellsSetC;

    public RadioButton soundToggle;

    // Checks whether the moved piece lands alone on a cell held by exactly one opposing piece.
    public void handlePlayerTurn(int team, int playerId) {

        logMessage("AAAAA Player Turn => " + team + " at " + playerId);
        logMessage("AAAAA threePath => " + bottomSlots.toString());
        logMessage("AAAAA onePath => " + bottomPath.toString());
        logMessage("AAAAA twoPath => " + bluePathCells.toString());
        logMessage("AAAAA fourPath => " + cellsSetC.toString());
        // res stays true only when exactly one opposing occupant is resolved. Every other outcome
        // falls through to the rearrange-and-sort step at the end.
        boolean res = true;
        // Collects the occupants of every cell in the other three groups that equals() the mover's
        // cell. The mover's own list is never scanned, so pieces of the same group never count.
        // pos ends up as the index of the last matching cell, in whichever list matched last.
        ArrayList<Integer> check = new ArrayList<>();
        int pos = -1;
        // Each group code selects its own cell list, and the other three are the ones searched.
        if (team == 100) {
            logMessage("QQQ THREE TEAM ::::::::::::: " + bottomSlots.get(playerId).isCanKill());
            // A capture is tried only when the cell allows it and holds fewer than two pieces.
            // Otherwise the pieces are stacked and sorted, and the method returns early, so
            // onCapture can never fire from this path.
            if (bottomSlots.get(playerId).isCanKill() && bottomSlots.get(playerId).getPlayers().size() < 2) {
                for (int i = 0; i < bottomPath.size(); i++) {
                    if (bottomSlots.get(playerId).equals(bottomPath.get(i))) {
                        for (int j = 0; j < bottomPath.get(i).getPlayers().size(); j++) {
                            check.add(bottomPath.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < bluePathCells.size(); i++) {
                    if (bottomSlots.get(playerId).equals(bluePathCells.get(i))) {
                        for (int j = 0; j < bluePathCells.get(i).getPlayers().size(); j++) {
                            check.add(bluePathCells.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < cellsSetC.size(); i++) {
                    if (bottomSlots.get(playerId).equals(cellsSetC.get(i))) {
                        for (int j = 0; j < cellsSetC.get(i).getPlayers().size(); j++) {
                            check.add(cellsSetC.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                // One occupant means it is resolved as a capture. Zero means no opponent was there
                // and nothing is tracked. Two or more means no capture, and onNoCapture is
                // tracked.
                if (check.size() == 1) {
                    resolveSoleOccupant(check.get(0), pos);
                } else {
                    res = false;
                    // The no-capture event is tracked only while the game has started, no piece is
                    // moving, and playerId is not 1.
                    if (check.size() > 1 && isGameStarted && !isMoving && playerId != 1) {
                        AnalyticsTracker.onNoCapture();
                    }
                }
            } else {
                arrangeSamePlaceKukri(team, playerId, false);
                sortPiecesByZOrder(playerId, team);
                if (!(bottomSlots.get(playerId).isCanKill() && bottomSlots.get(playerId).getPlayers().size() < 2)
                        && isGameStarted && !isMoving && playerId != 1) {
                    AnalyticsTracker.onNoCapture();
                }
                return;
            }
        } else if (team == 300) {
            if (bottomPath.get(playerId).isCanKill() && bottomPath.get(playerId).getPlayers().size() < 2) {
                for (int i = 0; i < bottomSlots.size(); i++) {
                    if (bottomPath.get(playerId).equals(bottomSlots.get(i))) {
                        for (int j = 0; j < bottomSlots.get(i).getPlayers().size(); j++) {
                            check.add(bottomSlots.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < bluePathCells.size(); i++) {
                    if (bottomPath.get(playerId).equals(bluePathCells.get(i))) {
                        for (int j = 0; j < bluePathCells.get(i).getPlayers().size(); j++) {
                            check.add(bluePathCells.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < cellsSetC.size(); i++) {
                    if (bottomPath.get(playerId).equals(cellsSetC.get(i))) {
                        for (int j = 0; j < cellsSetC.get(i).getPlayers().size(); j++) {
                            check.add(cellsSetC.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                logMessage("UUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUUU KUKRI ARRAY  ONE " + check.toString());
                if (check.size() == 1) {
                    resolveSoleOccupant(check.get(0), pos);
                } else {
                    res = false;
                    if (check.size() > 1 && isGameStarted && !isMoving && playerId != 1) {
                        AnalyticsTracker.onNoCapture();
                    }
                }
            } else {
                arrangeSamePlaceKukri(team, playerId, false);
                sortPiecesByZOrder(playerId, team);
                if (!(bottomPath.get(playerId).isCanKill() && bottomPath.get(playerId).getPlayers().size() < 2)
                        && isGameStarted && !isMoving && playerId != 1) {
                    AnalyticsTracker.onNoCapture();
                }
                return;
            }
        } else if (team == 400) {
            if (bluePathCells.get(playerId).isCanKill() && bluePathCells.get(playerId).getPlayers().size() < 2) {
                for (int i = 0; i < bottomSlots.size(); i++) {
                    if (bluePathCells.get(playerId).equals(bottomSlots.get(i))) {
                        for (int j = 0; j < bottomSlots.get(i).getPlayers().size(); j++) {
                            check.add(bottomSlots.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < bottomPath.size(); i++) {
                    if (bluePathCells.get(playerId).equals(bottomPath.get(i))) {
                        for (int j = 0; j < bottomPath.get(i).getPlayers().size(); j++) {
                            check.add(bottomPath.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < cellsSetC.size(); i++) {
                    if (bluePathCells.get(playerId).equals(cellsSetC.get(i))) {
                        for (int j = 0; j < cellsSetC.get(i).getPlayers().size(); j++) {
                            check.add(cellsSetC.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                if (check.size() == 1) {
                    resolveSoleOccupant(check.get(0), pos);
                } else {
                    res = false;
                    // In this group the foreground check takes the place of isGameStarted.
                    if (check.size() > 1 && isAppInForeground() && !isMoving && playerId != 1) {
                        AnalyticsTracker.onNoCapture();
                    }
                }
            } else {
                arrangeSamePlaceKukri(team, playerId, false);
                sortPiecesByZOrder(playerId, team);
                if (!(bluePathCells.get(playerId).isCanKill() && bluePathCells.get(playerId).getPlayers().size() < 2)
                        && !isMoving && playerId != 1) {
                    AnalyticsTracker.onNoCapture();
                }
                return;
            }
        } else if (team == 200) {
            // Same search as the other groups, with cellsSetC as the mover's list.
            if (cellsSetC.get(playerId).isCanKill() && cellsSetC.get(playerId).getPlayers().size() < 2) {
                for (int i = 0; i < bottomSlots.size(); i++) {
                    if (cellsSetC.get(playerId).equals(bottomSlots.get(i))) {
                        for (int j = 0; j < bottomSlots.get(i).getPlayers().size(); j++) {
                            check.add(bottomSlots.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < bottomPath.size(); i++) {
                    if (cellsSetC.get(playerId).equals(bottomPath.get(i))) {
                        for (int j = 0; j < bottomPath.get(i).getPlayers().size(); j++) {
                            check.add(bottomPath.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                for (int i = 0; i < bluePathCells.size(); i++) {
                    if (cellsSetC.get(playerId).equals(bluePathCells.get(i))) {
                        for (int j = 0; j < bluePathCells.get(i).getPlayers().size(); j++) {
                            check.add(bluePathCells.get(i).getPlayers().get(j));
                            pos = i;
                        }
                    }
                }
                if (check.size() == 1) {
                    resolveSoleOccupant(check.get(0), pos);
                } else {
                    res = false;
                    if (check.size() > 1 && isAppInForeground() && !isMoving && playerId != 1) {
                        AnalyticsTracker.onNoCapture();
                    }
                }
            } else {
                arrangeSamePlaceKukri(team, playerId, false);
                sortPiecesByZOrder(playerId, team);
                if (!(cellsSetC.get(playerId).isCanKill() && cellsSetC.get(playerId).getPlayers().size() < 2)
                        && isAppInForeground() && !isMoving && playerId != 1) {
                    AnalyticsTracker.onNoCapture();
                }
                return;
            }
        } else {
            // An unrecognised team code does no lookup and is only rearranged and sorted under
            // that code below.
            res = false;
        }
        // Pieces are arranged on their shared cell before being z-sorted, the same order the
        // early-return branches use.
        if (!res) {
            arrangeSamePlaceKukri(team, playerId, false);
            sortPiecesByZOrder(playerId, team);
        } else {
            // Reached only when exactly one occupant was resolved. The event is skipped while the
            // app is in the background or a piece is still moving.
            if (isAppInForeground() && !isMoving) {
                AnalyticsTracker.onCapture();
            }
        }
    }

    /**
     * Ends the given group's turn. It updates that group's score label, hides every group's turn
     * indicators, and then disables that group's piece buttons and resets their look.
     */
    public void finishPlayerTurn(int playerNumber) {

        if (iconImage1.getAnimation() != null) {
            iconImage1.clearAnimation();
        }
        iconImage1.setVisibility(View.INVISIBLE);
        logMessage("FINISH PLAYER TURN :: " + 300);
        // Group 300 uses bottomPiece0-3, bottomLeftTokens and bottomScore; 400 uses
        // fourGroupButton0/2/3 plus actionButton, bluePawns and fourScoreText; 100 uses
        // bottomSeatA-D, bottomPlayers and bottomBadge; 200 uses leftPiece0-3, bottomRightTokens
        // and fourthTeamScore.
        if (playerNumber == 300) {
            animationHandler.removeCallbacks(null);
            if (bottomPiece0.getAnimation() != null) {
                bottomPiece0.clearAnimation();
            }
            if (bottomPiece1.getAnimation() != null) {
                bottomPiece1.clearAnimation();
            }
            if (bottomPiece2.getAnimation() != null) {
                bottomPiece2.clearAnimation();
            }
            if (bottomPiece3.getAnimation() != null) {
                bottomPiece3.clearAnimation();
            }
            // Any exception, such as an empty token slot, is caught and logged. The label then
            // keeps its previous text and the rest of the turn teardown still runs.
            try {
                int score = 0;
                for (int i = 0; i < bottomLeftTokens.length; i++) {
                    // A token at position 57 or beyond scores a flat 112, and any other token
                    // scores its position minus 1. For example, positions 1, 10, 57 and 60 give 0
                    // + 9 + 112 + 112 = 233. The most four tokens can score is 448.
                    if (bottomLeftTokens[i].getCurrentPosition() >= 57) {
                        score += 113 - 1;
                    } else {
                        score += (bottomLeftTokens[i].getCurrentPosition() - 1);
                    }
                }
                // The score is placed on its own line in big, bold text and passed as the argument
                // of a format string resource. Html.fromHtml then renders the tags.
                bottomScore.setText(Html.fromHtml(String.format(getString(2131886690), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
            } catch (Exception e) {
                AppLogger2.log("PlayingScreen", "--->Setting Score for Third");
            }
        } else if (playerNumber == 400) {
            if (fourGroupButton0.getAnimation() != null) {
                fourGroupButton0.clearAnimation();
            }
            if (actionButton.getAnimation() != null) {
                actionButton.clearAnimation();
            }
            if (fourGroupButton2.getAnimation() != null) {
                fourGroupButton2.clearAnimation();
            }
            if (fourGroupButton3.getAnimation() != null) {
                fourGroupButton3.clearAnimation();
            }
            try {
                int score = 0;
                for (int i = 0; i < bluePawns.length; i++) {
                    if (bluePawns[i].getCurrentPosition() >= 57) {
                        score += 113 - 1;
                    } else {
                        score += (bluePawns[i].getCurrentPosition() - 1);
                    }
                }
                fourScoreText.setText(Html.fromHtml(String.format(getString(2131886690), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
            } catch (Exception e) {
                AppLogger2.log("PlayingScreen", "--->Setting Score for Third");
            }
        } else if (playerNumber == 100) {
            if (bottomSeatA.getAnimation() != null) {
                bottomSeatA.clearAnimation();
            }
            if (bottomSeatB.getAnimation() != null) {
                bottomSeatB.clearAnimation();
            }
            if (bottomSeatC.getAnimation() != null) {
                bottomSeatC.clearAnimation();
            }
            if (bottomSeatD.getAnimation() != null) {
                bottomSeatD.clearAnimation();
            }
            try {
                int score = 0;
                for (int i = 0; i < bottomPlayers.length; i++) {
                    if (bottomPlayers[i].getCurrentPosition() >= 57) {
                        score += 113 - 1;
                    } else {
                        score += (bottomPlayers[i].getCurrentPosition() - 1);
                    }
                }
                bottomBadge.setText(Html.fromHtml(String.format(getString(2131886690), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
            } catch (Exception e) {
                AppLogger2.log("PlayingScreen", "--->Setting Score for Third");
            }
        } else if (playerNumber == 200) {
            if (leftPiece0.getAnimation() != null) {
                leftPiece0.clearAnimation();
            }
            if (leftPiece1.getAnimation() != null) {
                leftPiece1.clearAnimation();
            }
            if (leftPiece2.getAnimation() != null) {
                leftPiece2.clearAnimation();
            }
            if (leftPiece3.getAnimation() != null) {
                leftPiece3.clearAnimation();
            }
            try {
                int score = 0;
                for (int i = 0; i < bottomRightTokens.length; i++) {
                    if (bottomRightTokens[i].getCurrentPosition() >= 57) {
                        score += 113 - 1;
                    } else {
                        score += (bottomRightTokens[i].getCurrentPosition() - 1);
                    }
                }
                fourthTeamScore.setText(Html.fromHtml(String.format(getString(2131886690), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
            } catch (Exception e) {
                AppLogger2.log("PlayingScreen", "--->Setting Score for Third");
            }
        }
        // These indicators and panels are hidden for every group, whatever playerNumber is.
        fourProgress.setVisibility(View.INVISIBLE);
        leftProgress.setVisibility(View.INVISIBLE);
        bottomRightProgress.setVisibility(View.INVISIBLE);
        bottomLeftProgress.setVisibility(View.INVISIBLE);
        leftPanel.setVisibility(View.INVISIBLE);

        bottomLayout.setVisibility(View.INVISIBLE);
        bottomSeatLayout.setVisibility(View.INVISIBLE);
        leftLayout.setVisibility(View.INVISIBLE);
        // The side panel is animated away only when hintAutoHide is set, and is otherwise left as
        // it is.
        if (hintAutoHide) {
            animateSidePanel(false, -1);
        }
        avatarImage.setVisibility(View.GONE);

        setTurnBackground(-1);
        // The dice animation may not exist yet, and stop() is called only while it is running.
        if (diceAnimation2 != null) {
            if (diceAnimation2.isRunning()) {
                diceAnimation2.stop();
            }
        }
        // Second pass over the same group. Its pieces are disabled, their text and animations
        // cleared, their background reset, and the click listener removed from that group's board
        // image, so no further taps are taken until the next turn.
        if (playerNumber == 100) {
            bottomSeatA.setEnabled(false);
            bottomSeatB.setEnabled(false);
            bottomSeatC.setEnabled(false);
            bottomSeatD.setEnabled(false);

            bottomSeatA.setText("");
            bottomSeatB.setText("");
            bottomSeatC.setText("");
            bottomSeatD.setText("");

            if (bottomSeatA.getAnimation() != null) {
                bottomSeatA.clearAnimation();
            }
            if (bottomSeatB.getAnimation() != null) {
                bottomSeatB.clearAnimation();
            }
            if (bottomSeatC.getAnimation() != null) {
                bottomSeatC.clearAnimation();
            }
            if (bottomSeatD.getAnimation() != null) {
                bottomSeatD.clearAnimation();
            }

            bottomSeatA.setBackgroundResource(2131231489);
            bottomSeatB.setBackgroundResource(2131231489);
            bottomSeatC.setBackgroundResource(2131231489);
            bottomSeatD.setBackgroundResource(2131231489);
            boardImage4.setOnClickListener(null);
        } else if (playerNumber == 200) {
            leftPiece0.setEnabled(false);
            leftPiece1.setEnabled(false);
            leftPiece2.setEnabled(false);
            leftPiece3.setEnabled(false);

            leftPiece0.setText("");
            leftPiece1.setText("");
            leftPiece2.setText("");
            leftPiece3.setText("");

            if (leftPiece0.getAnimation() != null) {
                leftPiece0.clearAnimation();
            }
            if (leftPiece1.getAnimation() != null) {
                leftPiece1.clearAnimation();
            }
            if (leftPiece2.getAnimation() != null) {
                leftPiece2.clearAnimation();
            }
            if (leftPiece3.getAnimation() != null) {
                leftPiece3.clearAnimation();
            }
            leftPiece0.setBackgroundResource(2131231136);
            leftPiece1.setBackgroundResource(2131231136);
            leftPiece2.setBackgroundResource(2131231136);
            leftPiece3.setBackgroundResource(2131231136);
            iconImage2.setOnClickListener(null);

        } else if (playerNumber == 300) {
            logMessage("DISABLE ALL BUTTONS");
            if (bottomPiece0.getAnimation() != null) {
                bottomPiece0.clearAnimation();
            }
            if (bottomPiece1.getAnimation() != null) {
                bottomPiece1.clearAnimation();
            }
            if (bottomPiece2.getAnimation() != null) {
                bottomPiece2.clearAnimation();
            }
            if (bottomPiece3.getAnimation() != null) {
                bottomPiece3.clearAnimation();
            }

            bottomPiece0.setEnabled(false);
            bottomPiece1.setEnabled(false);
            bottomPiece2.setEnabled(false);
            bottomPiece3.setEnabled(false);


            bottomPiece0.setText("");
            bottomPiece1.setText("");
            bottomPiece2.setText("");
            bottomPiece3.setText("");


            // Only group 300 also drops the click listeners on its individual pieces. The other
            // groups keep theirs and rely on setEnabled(false).
            bottomPiece0.setOnClickListener(null);
            bottomPiece1.setOnClickListener(null);
            bottomPiece2.setOnClickListener(null);
            bottomPiece3.setOnClickListener(null);

            bottomPiece0.setBackgroundResource(2131231398);
            bottomPiece1.setBackgroundResource(2131231398);
            bottomPiece2.setBackgroundResource(2131231398);
            bottomPiece3.setBackgroundResource(2131231398);

            backgroundImage.setOnClickListener(null);

        } else {
            fourGroupButton0.setEnabled(false);
            actionButton.setEnabled(false);
            fourGroupButton2.setEnabled(false);
            fourGroupButton3.setEnabled(false);

            fourGroupButton0.setText("");
            actionButton.setText("");
            fourGroupButton2.setText("");
            fourGroupButton3.setText("");
            if (fourGroupButton0.getAnimation() != null) {
                fourGroupButton0.clearAnimation();
            }
            if (actionButton.getAnimation() != null) {
                actionButton.clearAnimation();
            }
            if (fourGroupButton2.getAnimation() != null) {
                fourGroupButton2.clearAnimation();
            }
            if (fourGroupButton3.getAnimation() != null) {
                fourGroupButton3.clearAnimation();
            }
            fourGroupButton0.setBackgroundResource(2131231508);
            actionButton.setBackgroundResource(2131231508);
            fourGroupButton2.setBackgroundResource(2131231508);
            fourGroupButton3.setBackgroundResource(2131231508);
            extraMovesImage.setOnClickListener(null);

        }
    }
}
