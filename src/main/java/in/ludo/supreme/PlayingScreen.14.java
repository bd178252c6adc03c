package in.ludo.supreme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.nex3z.flowlayout.FlowLayout;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import unnamed.BaseGameActivity;
import unnamed.GameConfig;
import unnamed.GameState;
import unnamed.ItemListAdapter;
import unnamed.PlayerGroup;
import unnamed.ZOrderEntry;
import unnamed.AppLogger;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    public FlowLayout playerFlowLayout;

    public RecyclerView playerRecycler;

    public GridLayoutManager gridLayoutManager;

    public ItemListAdapter historyAdapter;

    public Button bottomSeatA;
    public ConstraintLayout leftPanel;
    public Button bottomSeatB;
    public RelativeLayout boardContainer;
    public ConstraintLayout leftLayout;
    public Button bottomSeatC;
    public ConstraintLayout bottomSeatLayout;
    public Button bottomSeatD;
    public ConstraintLayout bottomLayout;
    public Button fourGroupButton0;
    public Button actionButton;
    public Button fourGroupButton2;
    public ConstraintLayout bottomPanel;
    public Button fourGroupButton3;
    public Button leftPiece0;
    public Button leftPiece1;
    public CircularProgress centerProgress;
    public Button leftPiece2;
    public CircularProgress dicePanelProgress;
    public Button leftPiece3;
    public CircularProgress diceProgress;
    public Button bottomPiece0;
    public CircularProgress timerRing4;
    public Button bottomPiece1;
    public Button bottomPiece2;
    public RelativeLayout team300Layout;
    public Button bottomPiece3;
    public FrameLayout boardFrame4;
    public RelativeLayout team200Layout;
    public LinearLayout bottomSeats;
    public RelativeLayout team400Layout;
    public LinearLayout bottomLayout2;
    public RelativeLayout playerLayout;
    public LinearLayout bottomPanel2;
    public ArrayList<PlayerGroup> bottomSlots;
    public LinearLayout rightContainer;
    public ArrayList<PlayerGroup> cellsSetC;
    public Animation viewAnimation;
    public ArrayList<PlayerGroup> bluePathCells;
    public ImageView avatarImage;
    public ArrayList<PlayerGroup> bottomPath;
    public float[][] positionMatrix;
    public TextView infoTextView;
    public ProgressBar progressBar1;
    public GameState gameState;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ImageView iconImage1;
    public ImageView iconImage3;
    public ImageView iconImage2;
    public Timer ownerTimer;
    public ImageView extraMovesImage;

    /**
     * Indexed directly by piece id. setUpPlayers uses ids 1 to 16 (team 100 is 1 to 4, 200 is 5 to
     * 8, 300 is 9 to 12, 400 is 13 to 16), so index 0 is not one of those ids. Any id above 16 in
     * a cell list throws ArrayIndexOutOfBoundsException.
     */
    public final Button[] buttons = new Button[17];
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];

    /**
     * Indexed by the four seat index fields, so each of those must stay in 0 to 3.
     */
    public final boolean[] activePlayers = new boolean[4];


    public int bottomLeftSeatIndex, bottomRightSeatIndex, bottomPlayerIndex, activeSeat2;

    public ImageView[] bottomHomeSlots;
    public ImageView[] bluePoints;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;

    public long lastMoveTime;

    public boolean turnFlag;

    public Map<Integer, Integer> idMap;
    public Map<Integer, Integer> indexMap;

    public View.OnTouchListener touchListener;

    public boolean hasBonusRound, menuOpen, hintBelowSeat, hintAutoHide;

    public int lastMove;

    public JSONArray lastPlayerArray, moveHistory;

    public int gridSpanCount;

    public int lastOverlayMode;

    /**
     * Restacks the piece buttons so overlapping pieces draw in a fixed order: by cell Y first,
     * then by team within a cell. The two int arguments are only logged.
     */
    public final void sortPiecesByZOrder(int moveSize, int remaining) {

        logMessage("Z order called ::::: " + moveSize + " " + remaining);

        ArrayList<ZOrderEntry> zOrders = new ArrayList<>();

        int i;

        // Each piece on a cell adds its own entry holding the whole cell list, so a cell with
        // three pieces is re-ordered three times with the same result. Cells with negative Y or no
        // pieces are left out.
        for (i = 0; i < bottomSlots.size(); i++) {
            if (bottomSlots.get(i).getY() >= 0 && bottomSlots.get(i).getPlayers().size() > 0) {
                for (int k = 0; k < bottomSlots.get(i).getPlayers().size(); k++) {
                    ZOrderEntry z = new ZOrderEntry();
                    z.setY(bottomSlots.get(i).getY());
                    z.setArrayList(bottomSlots.get(i).getPlayers());
                    zOrders.add(z);
                }
            }
        }

        for (i = 0; i < bluePathCells.size(); i++) {
            if (bluePathCells.get(i).getY() >= 0 && bluePathCells.get(i).getPlayers().size() > 0) {
                for (int k = 0; k < bluePathCells.get(i).getPlayers().size(); k++) {
                    ZOrderEntry z = new ZOrderEntry();
                    z.setY(bluePathCells.get(i).getY());
                    z.setArrayList(bluePathCells.get(i).getPlayers());
                    zOrders.add(z);
                }
            }
        }

        for (i = 0; i < cellsSetC.size(); i++) {
            if (cellsSetC.get(i).getY() >= 0 && cellsSetC.get(i).getPlayers().size() > 0) {
                for (int k = 0; k < cellsSetC.get(i).getPlayers().size(); k++) {

                    ZOrderEntry z = new ZOrderEntry();
                    z.setY(cellsSetC.get(i).getY());
                    z.setArrayList(cellsSetC.get(i).getPlayers());
                    zOrders.add(z);
                }
            }
        }

        for (i = 0; i < bottomPath.size(); i++) {
            if (bottomPath.get(i).getY() >= 0 && bottomPath.get(i).getPlayers().size() > 0) {
                for (int k = 0; k < bottomPath.get(i).getPlayers().size(); k++) {
                    ZOrderEntry z = new ZOrderEntry();
                    z.setY(bottomPath.get(i).getY());
                    z.setArrayList(bottomPath.get(i).getPlayers());
                    zOrders.add(z);
                }
            }
        }


        // SORT BY Y CO-ORDINATES
        Collections.sort(zOrders, (entry, t1) -> Float.compare(entry.getY(), t1.getY()));

        logMessage("ZORDER :: Kukri with Y pos :: " + zOrders.toString());



        for (i = 0; i < zOrders.size(); i++) {
            ZOrderEntry entry = zOrders.get(i);

            logMessage("ZORDER :: Z order set 11  => " + entry.toString());

            // Up to four pieces on a cell: every piece outside ids 9 to 12 is raised first and ids
            // 9 to 12 last, so team 300 pieces end up on top. Any running animation is cleared
            // before raising.
            if (entry.getArrayList().size() <= 4) {

                for (Integer curId : entry.getArrayList()) {

                    if (curId < 9 || curId > 12) {
                        if (buttons[curId].getAnimation() != null) {
                            buttons[curId].clearAnimation();
                        }

                        buttons[curId].bringToFront();
                    }

                    logMessage("ZORDER :: Z order setted : 11 : " + curId);
                }

                for (Integer curId : entry.getArrayList()) {
                    if (curId >= 9 && curId <= 12) {
                        if (buttons[curId].getAnimation() != null) {
                            buttons[curId].clearAnimation();
                        }

                        buttons[curId].bringToFront();
                    }

                    logMessage("Z order setted : 22 : " + curId);
                }

                boardFrame4.invalidate();

            } else {
                // priority 1
                for (int k = 0; k < entry.getArrayList().size(); k++) {
                    int id = entry.getArrayList().get(k);

                    if (id <= 12 && id >= 9) {
                        buttons[id].bringToFront();
                    }

                }

                // priority 2
                for (int k = 0; k < entry.getArrayList().size(); k++) {
                    int id = entry.getArrayList().get(k);

                    if (id <= 8 && id >= 5) {
                        buttons[id].bringToFront();
                    }
                }

                // priority 3
                for (int k = 0; k < entry.getArrayList().size(); k++) {
                    int id = entry.getArrayList().get(k);

                    if (id <= 16 && id >= 13) {
                        buttons[id].bringToFront();
                    }
                }

                // priority 4
                for (int k = 0; k < entry.getArrayList().size(); k++) {

                    int id = entry.getArrayList().get(k);

                    if (id <= 4 && id >= 1) {
                        buttons[id].bringToFront();
                    }
                }

                boardFrame4.invalidate();

            }
        }

        AppLogger.log("PlayingScreen", "_SORTED LIST::::::" + zOrders.toString());


    }


    public final void animateBoardPanel(boolean shouldShow, int overlay) {

        // The overlay value is only stored here and does not affect the animation.
        lastOverlayMode = overlay;

        int animFirst = -1;

        if (shouldShow) {

            menuOpen = true;

            // hasBonusRound picks which pair of enter and exit animations is used.
            if (hasBonusRound) {
                animFirst = 2130772023;
            } else {
                animFirst = 2130772022;
            }

            Animation a = AnimationUtils.loadAnimation(getApplicationContext(), animFirst);
            boardContainer.startAnimation(a);

            // The listener is set right after startAnimation and still receives onAnimationStart,
            // because the animation only begins on the next drawn frame.
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // On opening, the container is made visible only once the enter animation
                    // starts.
                    getBoardContainer(PlayingScreen.this).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBoardContainer(PlayingScreen.this).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {

            menuOpen = false;

            if (hasBonusRound) {
                animFirst = 2130772025;
            } else {
                animFirst = 2130772024;
            }


            Animation a = AnimationUtils.loadAnimation(getApplicationContext(), animFirst);
            boardContainer.startAnimation(a);

            a.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // On closing, GONE is applied only when the exit animation ends, so the
                    // container stays visible while it animates out.
                    getBoardContainer(PlayingScreen.this).setVisibility(View.GONE);
                    getBoardContainer(PlayingScreen.this).clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
        }

    }

    public final void setUpGridAdapter() {
        // gridSpanCount must be at least 1, or GridLayoutManager throws IllegalArgumentException.
        gridLayoutManager = new GridLayoutManager(this, gridSpanCount);
        playerRecycler.setLayoutManager(gridLayoutManager);
        // The adapter is built from the current lastPlayerArray, lastMove and moveHistory.
        // refreshPlayerList pushes later changes only after this has run.
        historyAdapter = new ItemListAdapter(this, lastPlayerArray, lastMove, moveHistory);
        playerRecycler.setAdapter(historyAdapter);
    }

    public final void animateSidePanel(boolean opened, int dir) {

        int animFirst = -1;

        if (opened) {
            // hintAutoHide records whether this panel is open. resetTurnViews reads it to close
            // the panel only when it is showing.
            hintAutoHide = true;
            // hintBelowSeat picks the animation pair the same way hasBonusRound does for the board
            // panel.
            animFirst = hintBelowSeat ? 2130772023 : 2130772022;
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            hintAutoHide = false;
            animFirst = hintBelowSeat ? 2130772025 : 2130772024;
            bottomPanel.setVisibility(View.INVISIBLE);
        }


        Animation a = AnimationUtils.loadAnimation(getApplicationContext(), animFirst);
        bottomPanel.startAnimation(a);

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (opened) {
                    getBottomPanel2(PlayingScreen.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (opened) {
                    getBottomPanel2(PlayingScreen.this).clearAnimation();
                } else {
                    getBottomPanel2(PlayingScreen.this).setVisibility(View.INVISIBLE);
                    getBottomPanel2(PlayingScreen.this).clearAnimation();

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Sets up one team's four pieces only when the team code is 100, 200, 300 or 400 and that
     * team's seat is marked active. Any other code, or an inactive seat, changes nothing. Each
     * seat index must be 0 to 3 to index activePlayers.
     */
    public void setUpPlayers(int team) {

        logMessage("OFFLINE setUpPlayers called for player ::: " + team + " " + Arrays.toString(activePlayers));
        logMessage("OFFLINE setUpPlayers SeatIndex ::: " + bottomLeftSeatIndex + " " + activeSeat2 + " " + bottomPlayerIndex + " " + bottomRightSeatIndex);

        if (team == 300 && activePlayers[bottomLeftSeatIndex]) {

            bottomPiece0.setVisibility(View.VISIBLE);
            bottomPiece1.setVisibility(View.VISIBLE);
            bottomPiece2.setVisibility(View.VISIBLE);
            bottomPiece3.setVisibility(View.VISIBLE);

            bottomPiece0.setOnClickListener(null);
            bottomPiece1.setOnClickListener(null);
            bottomPiece2.setOnClickListener(null);
            bottomPiece3.setOnClickListener(null);

            team300Layout.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.VISIBLE);

            // Ids 9 to 12 match the buttons that sortPiecesByZOrder raises last within a crowded
            // cell.
            bottomLeftTokens[0] = new GameConfig();
            bottomLeftTokens[0].setId(9);
            bottomLeftTokens[0].setTeam(300);
            bottomLeftTokens[1] = new GameConfig();
            bottomLeftTokens[1].setId(10);
            bottomLeftTokens[1].setTeam(300);
            bottomLeftTokens[2] = new GameConfig();
            bottomLeftTokens[2].setId(11);
            bottomLeftTokens[2].setTeam(300);
            bottomLeftTokens[3] = new GameConfig();
            bottomLeftTokens[3].setId(12);
            bottomLeftTokens[3].setTeam(300);
            iconImage1.setOnClickListener(null);


            // Every home slot of this team gets the same background, resetting any earlier state.
            for (ImageView v : bottomHomeSlots) {
                v.setBackgroundResource(2131231078);
            }


        } else if (team == 400 && activePlayers[activeSeat2]) {

            fourGroupButton0.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
            fourGroupButton2.setVisibility(View.VISIBLE);
            fourGroupButton3.setVisibility(View.VISIBLE);

            team400Layout.setVisibility(View.VISIBLE);
            bottomLayout2.setVisibility(View.VISIBLE);

            bluePawns[0] = new GameConfig();
            bluePawns[0].setId(13);
            bluePawns[0].setTeam(400);
            bluePawns[1] = new GameConfig();
            bluePawns[1].setId(14);
            bluePawns[1].setTeam(400);
            bluePawns[2] = new GameConfig();
            bluePawns[2].setId(15);
            bluePawns[2].setTeam(400);
            bluePawns[3] = new GameConfig();
            bluePawns[3].setId(16);
            bluePawns[3].setTeam(400);
            extraMovesImage.setOnClickListener(null);


            for (ImageView v : bluePoints) {
                v.setBackgroundResource(2131231078);
            }


        } else if (team == 100 && activePlayers[bottomPlayerIndex]) {

            bottomSeatA.setVisibility(View.VISIBLE);
            bottomSeatB.setVisibility(View.VISIBLE);
            bottomSeatC.setVisibility(View.VISIBLE);
            bottomSeatD.setVisibility(View.VISIBLE);

            playerLayout.setVisibility(View.VISIBLE);
            bottomSeats.setVisibility(View.VISIBLE);

            bottomPlayers[0] = new GameConfig();
            bottomPlayers[0].setId(1);
            bottomPlayers[0].setTeam(100);
            bottomPlayers[1] = new GameConfig();
            bottomPlayers[1].setId(2);
            bottomPlayers[1].setTeam(100);
            bottomPlayers[2] = new GameConfig();
            bottomPlayers[2].setId(3);
            bottomPlayers[2].setTeam(100);
            bottomPlayers[3] = new GameConfig();
            bottomPlayers[3].setId(4);
            bottomPlayers[3].setTeam(100);
            iconImage2.setOnClickListener(null);


            for (ImageView v : bottomRightTokenImages) {
                v.setBackgroundResource(2131231078);
            }


        } else if (team == 200 && activePlayers[bottomRightSeatIndex]) {

            leftPiece0.setVisibility(View.VISIBLE);
            leftPiece1.setVisibility(View.VISIBLE);
            leftPiece2.setVisibility(View.VISIBLE);
            leftPiece3.setVisibility(View.VISIBLE);

            team200Layout.setVisibility(View.VISIBLE);
            bottomPanel2.setVisibility(View.VISIBLE);

            bottomRightTokens[0] = new GameConfig();
            bottomRightTokens[0].setId(5);
            bottomRightTokens[0].setTeam(200);
            bottomRightTokens[1] = new GameConfig();
            bottomRightTokens[1].setId(6);
            bottomRightTokens[1].setTeam(200);
            bottomRightTokens[2] = new GameConfig();
            bottomRightTokens[2].setId(7);
            bottomRightTokens[2].setTeam(200);
            bottomRightTokens[3] = new GameConfig();
            bottomRightTokens[3].setId(8);
            bottomRightTokens[3].setTeam(200);
            iconImage3.setOnClickListener(null);


            for (ImageView v : bottomLeftTokenImages) {
                v.setBackgroundResource(2131231078);
            }

        }
    }

    public final void resetTurnViews() {

        // A cancelled Timer cannot schedule again, so the field is cleared to null. The null tells
        // later code that no timer is running.
        if (ownerTimer != null) {
            ownerTimer.cancel();
            ownerTimer = null;
        }

        if (timerRing4.getAnimation() != null) {
            timerRing4.clearAnimation();
        }

        if (diceProgress.getAnimation() != null) {
            diceProgress.clearAnimation();
        }

        if (dicePanelProgress.getAnimation() != null) {
            dicePanelProgress.clearAnimation();
        }

        if (centerProgress.getAnimation() != null) {
            centerProgress.clearAnimation();
        }

        leftPanel.setVisibility(View.INVISIBLE);
        leftLayout.setVisibility(View.INVISIBLE);
        bottomSeatLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);

        avatarImage.setVisibility(View.GONE);

        // The side panel is closed only if open, so an already hidden panel does not replay its
        // exit animation.
        if (hintAutoHide) {
            animateSidePanel(false, -1);
        }

    }

    public final void refreshPlayerList() {
        if (playerFlowLayout.getChildCount() > 0) {
            playerFlowLayout.removeAllViews();
        }

        // Lists only the entries after lastMove. For example, lastMove 2 with six entries shows
        // entries 3, 4 and 5. If lastMove is at or past the last index, the list stays empty.
        for (int i = (lastMove + 1); i < lastPlayerArray.length(); i++) {

            // With a null parent, the root layout params from the item XML are dropped, and
            // addView gives the item the container's default params.
            View playerItem = LayoutInflater.from(this)
                    .inflate(2131558620, null, false);

            TextView t = (TextView) playerItem.findViewById(R.id.textView50);

            // If reading an entry fails, the item is still added with its text unchanged.
            try {
                t.setText(lastPlayerArray.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            playerFlowLayout.addView(playerItem);
        }

        // historyAdapter stays null until setUpGridAdapter has run, so this adapter update is
        // skipped before then.
        if (historyAdapter != null) {
            historyAdapter.setSelectedPosition(lastMove);
            historyAdapter.setHighlights(moveHistory);
            historyAdapter.setItems(lastPlayerArray);
        }


    }


}
