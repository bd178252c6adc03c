package in.ludo.supreme;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import in.ludo.supreme.BaseScreen;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

/**
 * Screen that holds the token buttons and places them over path cells from four PlayerGroup lists;
 * the numbers in each PlayerGroup's players list are indices into buttons.
 */
@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {
    /**
     * 17 slots, so valid indices are 0 to 16; any player number stored in a PlayerGroup must stay
     * in that range or the layout code throws ArrayIndexOutOfBoundsException.
     */
    public final Button[] buttons = new Button[17];
    public int tokenHeight;
    public int tokenWidth;
    public Animation blinkAnimation;
    public long lastMoveTime;
    public ProgressBar leftProgressBar;
    public ImageView backgroundImage;
    public FrameLayout boardFrame4;
    public ArrayList<PlayerGroup> bottomSlots;
    public ArrayList<PlayerGroup> cellsSetC;
    public ArrayList<PlayerGroup> bottomPath;
    public ArrayList<PlayerGroup> bluePathCells;
    public GameState boardSettings;
    public int bottomRightSeatIndex;
    public int bottomLeftSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public LinearLayout bottomLayout2;
    public float[][] pathCoordinates;

    /**
     * Maps 1..4, 5..8, 9..12 and 13..16 to one seat field each. 0, negatives and anything above 16
     * give -1, so callers must check for -1 before using the result as an index.
     */
    public final int getTeamBase(int teamColor) {
        if (teamColor >= 1 && teamColor <= 4) return bottomPlayerIndex;
        if (teamColor >= 5 && teamColor <= 8) return bottomRightSeatIndex;
        if (teamColor >= 9 && teamColor <= 12) return bottomLeftSeatIndex;
        if (teamColor >= 13 && teamColor <= 16) return activeSeat2;
        return -1;
    }

    /**
     * Lays out every token standing on the cell chosen by seat and tokenNo. tokenNo must be a
     * valid index into the list for that seat, or get() throws. Sizes 2 to 5 use fixed slots per
     * position in finalList; above 5 the slot is chosen per source list.
     */
    public final void arrangeSamePlaceKukri(int seat, int tokenNo, boolean isResizeOnlyOneKukri) {
        PlayerGroup tg;
        logDebug("AAA setMoreKukriAtSamePlace " + seat + " " + tokenNo + " isResizeOnlyOneKukri " + isResizeOnlyOneKukri);
        ArrayList<Integer> finalList = new ArrayList<>();
        ArrayList<Integer> bottom = new ArrayList<>();
        ArrayList<Integer> kookryone = new ArrayList<>();
        ArrayList<Integer> greens = new ArrayList<>();
        ArrayList<Integer> kookritwo = new ArrayList<>();

        // Seat codes 100, 200, 400 and 300 pick bottomSlots, cellsSetC, bluePathCells and
        // bottomPath. Any other code leaves tg null, so no contains check matches unless a list
        // holds a null entry, and only the final log runs.
        if (seat == 100) {
            tg = bottomSlots.get(tokenNo);
        } else if (seat == 200) {
            tg = cellsSetC.get(tokenNo);
        } else if (seat == 400) {
            tg = bluePathCells.get(tokenNo);
        } else if (seat == 300) {
            tg = bottomPath.get(tokenNo);
        } else {
            tg = null;
        }
        // The same cell object can appear in several lists. Each list that holds it adds its
        // players, so finalList counts every token on the cell, and the per-list copies record
        // which list each came from. indexOf returns the first equal entry, not necessarily
        // tokenNo.
        if (bottomSlots.contains(tg)) {
            int index = bottomSlots.indexOf(tg);
            finalList.addAll(bottomSlots.get(index).getPlayers());
            bottom.addAll(bottomSlots.get(index).getPlayers());
        }
        if (bluePathCells.contains(tg)) {
            int index = bluePathCells.indexOf(tg);
            finalList.addAll(bluePathCells.get(index).getPlayers());
            kookritwo.addAll(bluePathCells.get(index).getPlayers());
        }
        if (cellsSetC.contains(tg)) {
            int index = cellsSetC.indexOf(tg);
            finalList.addAll(cellsSetC.get(index).getPlayers());
            greens.addAll(cellsSetC.get(index).getPlayers());
        }
        if (bottomPath.contains(tg)) {
            int index = bottomPath.indexOf(tg);
            finalList.addAll(bottomPath.get(index).getPlayers());
            kookryone.addAll(bottomPath.get(index).getPlayers());
        }


        logDebug("List Of Kukri :::::::::::::::   team : " + seat + " currentPos : " + tokenNo + " lisOfKukri : " + finalList.toString());
        logDebug("List Of Kukri :::::::::::::::  One Player Path" + bottomPath.toString());
        // Zero tokens leaves everything untouched. A single token is handled only by the final
        // branch, and only when isResizeOnlyOneKukri is set.
        if (finalList.size() > 1) {

            if (finalList.size() == 2) {
                Button bt1 = buttons[finalList.get(0)];
                Button bt2 = buttons[finalList.get(1)];
                // A running view animation keeps transforming the drawn button over its new
                // position, so it is cleared before the button is resized and moved.
                if (bt1.getAnimation() != null) bt1.clearAnimation();
                if (bt2.getAnimation() != null) bt2.clearAnimation();
                PlayerGroup token1 = getTokenCell(finalList.get(0));
                PlayerGroup token2 = getTokenCell(finalList.get(1));
                // Use smaller tokens when 2 tokens share a cell
                int smallW = (int) (tokenWidth / 1.4f);
                int smallH = (int) (tokenHeight / 1.4f);
                FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) bt1.getLayoutParams();
                mParams.width = smallW;
                mParams.height = smallH;
                bt1.setLayoutParams(mParams);
                if (token1 != null) {
                    // The first token moves right by w/2.4 and the second left by w/7, both down
                    // by h/3.5. With width 70 that is +29.2 and -10, so the two sit side by side.
                    bt1.setX(token1.getX() + tokenWidth / 2.4f);
                    bt1.setY(token1.getY() + tokenHeight / 3.5f);
                }
                // token1 can be null here. The catch absorbs the NullPointerException from the log
                // line so the second token is still placed.
                try {
                    logDebug("SET XY :::::::: 11 :: " + (token1.getX() + tokenWidth / 3) + " " + (token1.getY() + tokenHeight / 3.5f));
                    logDebug("SET XY (AFTER):::::::: 11 :: " + bt1.getX() + " " + bt1.getY());
                } catch (Exception ignore) {
                    LogUtils.logException(ignore);
                }

                FrameLayout.LayoutParams mParams2 = (FrameLayout.LayoutParams) bt2.getLayoutParams();
                mParams2.width = smallW;
                mParams2.height = smallH;
                bt2.setLayoutParams(mParams2);
                if (token2 != null) {
                    bt2.setX(token2.getX() - tokenWidth / 7f);
                    bt2.setY(token2.getY() + tokenHeight / 3.5f);
                    logDebug("SET XY :::::::: 22 :: " + (token2.getX() - tokenWidth / 7) + " " + (token2.getY() + tokenHeight / 3.5f));
                }
                logDebug("SET XY (AFTER):::::::: 22 :: " + bt2.getX() + " " + bt2.getY());
                // Called in list order, so the last token is drawn on top.
                bt1.bringToFront();
                bt2.bringToFront();

            } else if (finalList.size() == 3) {
                Button b1 = buttons[finalList.get(0)];
                Button b2 = buttons[finalList.get(1)];
                Button b3 = buttons[finalList.get(2)];
                PlayerGroup to1 = getTokenCell(finalList.get(0));
                PlayerGroup to2 = getTokenCell(finalList.get(1));
                PlayerGroup to3 = getTokenCell(finalList.get(2));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                logDebug("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
                // Use smaller tokens (1/1.4) when 3 tokens share a cell
                int smw = (int) (tokenWidth / 1.4f);
                int smh = (int) (tokenHeight / 1.4f);
                FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) b1.getLayoutParams();
                p1.width = smw;
                p1.height = smh;
                b1.setLayoutParams(p1);
                if (to1 != null) {
                    // tokenWidth / 3 and / 7 are integer divisions, e.g. width 70 gives 23 and 10,
                    // not 23.3 and 10.
                    b1.setX(to1.getX() + tokenWidth / 3);
                    b1.setY(to1.getY() + tokenHeight / 5.5f);
                }

                FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) b2.getLayoutParams();
                p2.width = smw;
                p2.height = smh;
                b2.setLayoutParams(p2);
                if (to2 != null) {
                    b2.setX(to2.getX() - tokenWidth / 7);
                    b2.setY(to2.getY() + tokenHeight / 5.5f);
                }

                FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) b3.getLayoutParams();
                p3.width = smw;
                p3.height = smh;
                b3.setLayoutParams(p3);
                if (to3 != null) {
                    b3.setX(to3.getX() + tokenWidth / 10);
                    b3.setY(to3.getY() + tokenHeight / 2.5f);
                }

                b1.bringToFront();
                b2.bringToFront();
                b3.bringToFront();

            } else if (finalList.size() == 4) {
                Button b1 = buttons[finalList.get(0)];
                Button b2 = buttons[finalList.get(1)];
                Button b3 = buttons[finalList.get(2)];
                Button b4 = buttons[finalList.get(3)];
                PlayerGroup to1 = getTokenCell(finalList.get(0));
                PlayerGroup to2 = getTokenCell(finalList.get(1));
                PlayerGroup to3 = getTokenCell(finalList.get(2));
                PlayerGroup to4 = getTokenCell(finalList.get(3));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                logDebug("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
                // Use smaller tokens (1/1.6) when 4 tokens share a cell
                int smw = (int) (tokenWidth / 1.6f);
                int smh = (int) (tokenHeight / 1.6f);
                FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) b1.getLayoutParams();
                p1.width = smw;
                p1.height = smh;
                b1.setLayoutParams(p1);
                if (to1 != null) {
                    // Offsets form two rows: the first two tokens sit higher (h/4, h/3), the
                    // fourth lower (h/2).
                    b1.setX(to1.getX() + tokenWidth / 8.5f);
                    b1.setY(to1.getY() + tokenHeight / 4);
                }

                FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) b2.getLayoutParams();
                p2.width = smw;
                p2.height = smh;
                b2.setLayoutParams(p2);
                if (to2 != null) {
                    b2.setX(to2.getX() + tokenWidth / 2.5f);
                    b2.setY(to2.getY() + tokenHeight / 3f);
                }

                FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) b3.getLayoutParams();
                p3.width = smw;
                p3.height = smh;
                b3.setLayoutParams(p3);
                if (to3 != null) {
                    b3.setX(to3.getX() - tokenWidth / 7);
                    b3.setY(to3.getY() + tokenHeight / 3f);
                }

                FrameLayout.LayoutParams p4 = (FrameLayout.LayoutParams) b4.getLayoutParams();
                p4.width = smw;
                p4.height = smh;
                b4.setLayoutParams(p4);
                if (to4 != null) {
                    b4.setX(to4.getX() + tokenWidth / 9);
                    b4.setY(to4.getY() + tokenHeight / 2);
                }

                b1.bringToFront();
                b2.bringToFront();
                b3.bringToFront();
                b4.bringToFront();

            } else if (finalList.size() == 5) {
                Button b1 = buttons[finalList.get(0)];
                Button b2 = buttons[finalList.get(1)];
                Button b3 = buttons[finalList.get(2)];
                Button b4 = buttons[finalList.get(3)];
                Button b5 = buttons[finalList.get(4)];
                PlayerGroup to1 = getTokenCell(finalList.get(0));
                PlayerGroup to2 = getTokenCell(finalList.get(1));
                PlayerGroup to3 = getTokenCell(finalList.get(2));
                PlayerGroup to4 = getTokenCell(finalList.get(3));
                PlayerGroup to5 = getTokenCell(finalList.get(4));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                if (b4.getAnimation() != null) b4.clearAnimation();
                if (b5.getAnimation() != null) b5.clearAnimation();
                logDebug("AAA ALL KUKRI FOR 5  ::::: " + finalList.toString());
                logDebug("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
                // Use smaller tokens (1/1.6) when 5 tokens share a cell
                int smw = (int) (tokenWidth / 1.6f);
                int smh = (int) (tokenHeight / 1.6f);

                FrameLayout.LayoutParams p1 = (FrameLayout.LayoutParams) b1.getLayoutParams();
                p1.width = smw;
                p1.height = smh;
                b1.setLayoutParams(p1);
                if (to1 != null) {
                    b1.setX(to1.getX() + tokenWidth / 8.5f);
                    b1.setY(to1.getY() + tokenHeight / 4);
                }

                FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) b2.getLayoutParams();
                p2.width = smw;
                p2.height = smh;
                b2.setLayoutParams(p2);
                if (to2 != null) {
                    b2.setX(to2.getX() + tokenWidth / 2.5f);
                    b2.setY(to2.getY() + tokenHeight / 3f);
                }

                FrameLayout.LayoutParams p3 = (FrameLayout.LayoutParams) b3.getLayoutParams();
                p3.width = smw;
                p3.height = smh;
                b3.setLayoutParams(p3);
                if (to3 != null) {
                    b3.setX(to3.getX() - tokenWidth / 7);
                    b3.setY(to3.getY() + tokenHeight / 3f);
                }

                // The fifth token takes the slot the fourth uses in the four-token layout (w/9,
                // h/2). The fourth gets an extra slot at w/7, h/2.8.
                FrameLayout.LayoutParams p4 = (FrameLayout.LayoutParams) b5.getLayoutParams();
                p4.width = smw;
                p4.height = smh;
                b5.setLayoutParams(p4);
                if (to5 != null) {
                    b5.setX(to5.getX() + tokenWidth / 9);
                    b5.setY(to5.getY() + tokenHeight / 2);
                }

                FrameLayout.LayoutParams p5 = (FrameLayout.LayoutParams) b4.getLayoutParams();
                p5.width = smw;
                p5.height = smh;
                b4.setLayoutParams(p5);
                if (to4 != null) {
                    b4.setX(to4.getX() + tokenWidth / 7);
                    b4.setY(to4.getY() + tokenHeight / 2.8f);
                }

                b1.bringToFront();
                b2.bringToFront();
                b3.bringToFront();
                b4.bringToFront();
                b5.bringToFront();

            } else if (finalList.size() > 5) {
                // One flag per source list with tokens. count is the number of distinct lists on
                // this cell, 0 to 4.
                boolean oneOn = false;
                boolean twoOn = false;
                boolean threeOn = false;
                boolean fourOn = false;
                int count = 0;
                if (kookryone.size() > 0) {
                    count = count + 1;
                    oneOn = true;
                }
                if (kookritwo.size() > 0) {
                    count = count + 1;
                    twoOn = true;
                }
                if (greens.size() > 0) {
                    count = count + 1;
                    threeOn = true;
                }
                if (bottom.size() > 0) {
                    count = count + 1;
                    fourOn = true;
                }
                logDebug("AAAA SAME COLOR KOOKRY SETTING ::::: " + count + " one : " + kookryone.toString() + " three : " + bottom.toString() + " two : " + kookritwo.toString() + " green " + greens.toString());
                // With six or more tokens from a single list, count is 1 and nothing is moved or
                // redrawn.
                if (count >= 2) {
                    // Size factors: 2 or 3 groups → 1/1.4, 4 groups → 1/1.6
                    float[] sizeFactors = {1.4f, 1.4f, 1.6f};
                    // Position offset divisors for each group within the cell
                    // [group count - 2][group index][x offset divisor, y offset divisor]
                    float[][][] posOffsets = {
                        // 2 groups
                        {{3.0f, 3.5f}, {-7.0f, 3.5f}},
                        // 3 groups
                        {{3.0f, 5.5f}, {10f, 2.5f}, {-7.0f, 5.5f}},
                        // 4 groups
                        {{2.0f, 3.0f}, {8.5f, 2.0f}, {-7.0f, 3.0f}, {9.0f, 5.0f}}
                    };

                    // Slot number for the next non-empty list, taken in the order cellsSetC,
                    // bottomPath, bluePathCells, bottomSlots. It reaches at most count - 1, which
                    // always fits the count entries in posOffsets[count - 2].
                    int playerIdx = 0;

                    if (threeOn) {
                        // Every token from one list gets the same slot, so tokens of that list
                        // stack exactly on each other.
                        for (int k = 0; k < greens.size(); k++) {
                            Button button = buttons[greens.get(k)];
                            if (button.getAnimation() != null) button.clearAnimation();
                            PlayerGroup pathCell = getTokenCell(greens.get(k));
                            float pw = tokenWidth / sizeFactors[count - 2];
                            float ph = tokenHeight / sizeFactors[count - 2];
                            int smallW = (int) pw;
                            int smallH = (int) ph;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                            params.width = smallW;
                            params.height = smallH;
                            button.setLayoutParams(params);
                            if (pathCell != null) {
                                float xOff = posOffsets[count - 2][playerIdx][0];
                                float yOff = posOffsets[count - 2][playerIdx][1];
                                // A negative divisor shifts left. For count 3 and width 70, the x
                                // offsets are +23.3, +7 and -10.
                                button.setX(pathCell.getX() + tokenWidth / xOff);
                                button.setY(pathCell.getY() + tokenHeight / yOff);
                            }
                            button.bringToFront();
                        }
                        // Incremented only when this list had tokens, so empty lists never use up
                        // a slot.
                        playerIdx++;
                    }

                    if (oneOn) {
                        for (int k = 0; k < kookryone.size(); k++) {
                            Button button = buttons[kookryone.get(k)];
                            if (button.getAnimation() != null) button.clearAnimation();
                            PlayerGroup dest = getTokenCell(kookryone.get(k));
                            float pw = tokenWidth / sizeFactors[count - 2];
                            float ph = tokenHeight / sizeFactors[count - 2];
                            int smallW = (int) pw;
                            int smallH = (int) ph;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                            params.width = smallW;
                            params.height = smallH;
                            button.setLayoutParams(params);
                            if (dest != null) {
                                float xOff = posOffsets[count - 2][playerIdx][0];
                                float yOff = posOffsets[count - 2][playerIdx][1];
                                button.setX(dest.getX() + tokenWidth / xOff);
                                button.setY(dest.getY() + tokenHeight / yOff);
                            }
                            button.bringToFront();
                        }
                        playerIdx++;
                    }

                    if (twoOn) {
                        for (int k = 0; k < kookritwo.size(); k++) {
                            Button button = buttons[kookritwo.get(k)];
                            if (button.getAnimation() != null) button.clearAnimation();
                            PlayerGroup dest = getTokenCell(kookritwo.get(k));
                            float pw = tokenWidth / sizeFactors[count - 2];
                            float ph = tokenHeight / sizeFactors[count - 2];
                            int smallW = (int) pw;
                            int smallH = (int) ph;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                            params.width = smallW;
                            params.height = smallH;
                            button.setLayoutParams(params);
                            if (dest != null) {
                                float xOff = posOffsets[count - 2][playerIdx][0];
                                float yOff = posOffsets[count - 2][playerIdx][1];
                                button.setX(dest.getX() + tokenWidth / xOff);
                                button.setY(dest.getY() + tokenHeight / yOff);
                            }
                            button.bringToFront();
                        }
                        playerIdx++;
                    }

                    if (fourOn) {
                        for (int k = 0; k < bottom.size(); k++) {
                            Button button = buttons[bottom.get(k)];
                            if (button.getAnimation() != null) button.clearAnimation();
                            PlayerGroup dest = getTokenCell(bottom.get(k));
                            float pw = tokenWidth / sizeFactors[count - 2];
                            float ph = tokenHeight / sizeFactors[count - 2];
                            int smallW = (int) pw;
                            int smallH = (int) ph;
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
                            params.width = smallW;
                            params.height = smallH;
                            button.setLayoutParams(params);
                            if (dest != null) {
                                float xOff = posOffsets[count - 2][playerIdx][0];
                                float yOff = posOffsets[count - 2][playerIdx][1];
                                button.setX(dest.getX() + tokenWidth / xOff);
                                button.setY(dest.getY() + tokenHeight / yOff);
                            }
                            button.bringToFront();
                        }
                    }

                    // Forces the frame to redraw after the group layout. The fixed-size branches
                    // above do not call this.
                    boardFrame4.invalidate();
                }
            }

        } else if (finalList.size() == 1 && isResizeOnlyOneKukri) {
            // With the flag set, a lone token goes back to full size, aligned on its cell. Without
            // the flag, it keeps whatever size and position an earlier crowded layout gave it.
            Button finalButton = buttons[finalList.get(0)];
            PlayerGroup dest = getTokenCell(finalList.get(0));
            if (finalButton.getAnimation() != null) finalButton.clearAnimation();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) finalButton.getLayoutParams();
            params.width = tokenWidth;
            params.height = tokenHeight;
            finalButton.setLayoutParams(params);
            // getTokenCell may return null. The size is still restored, but the position stays
            // unchanged.
            if (dest != null) {
                finalButton.setX(dest.getX());
                finalButton.setY(dest.getY());
            }
        }

        logDebug("AAA List Of kukri at current place => " + finalList.toString());

    }
}
