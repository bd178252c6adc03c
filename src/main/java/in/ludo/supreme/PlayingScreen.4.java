package in.ludo.supreme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.BaseGameActivity;
import unnamed.GameConfig;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;

/**
 * Board screen for up to four seats with four tokens each. The own seat's tokens are drawn at the
 * bottom, and moves of the other seats arrive as JSON and are replayed cell by cell.
 */
@Instrumented
public class PlayingScreen extends BaseGameActivity implements
View.OnClickListener {

    public ConstraintLayout diceLayout;
    public ConstraintLayout secondaryLayout;
    public ImageView avatarOverlay;
    public int rowsCount;
    public ImageView boardImage;
    public int columnCount;
    public Button blueStones_0;
    public ImageView bottomLeftAvatar;
    public Button blueStones_1;
    public Button blueStones_2;
    public Button blueStones_3;
    public Button thirdOpponentPiece0;
    public FrameLayout.LayoutParams tokenLayoutParams;
    public Button thirdOpponentPiece1;
    public Button thirdOpponentPiece2;
    public Button thirdOpponentPiece3;
    public ScaleAnimation scaleAnimation01;
    public Button secondOpponentPiece0;
    public Button secondOpponentPiece1;
    public TextView bottom_name;
    public Button secondOpponentPiece2;
    public ImageView cornerImgBL;
    public Button secondOpponentPiece3;
    public ImageView cornerImgBR;
    public Button bottom_piece0;
    public ImageView cornerImgTR;
    public Button bottom_piece1;
    public Button bottom_piece2;
    public RelativeLayout bottomLayout;
    public ProgressBar progressBar;
    public Button bottom_piece3;
    /**
     * Cell lists are indexed by track position. A token leaving home lands on index 1, and a move
     * with fp lands on index fp + 1.
     */
    public ArrayList<PlayerGroup> blueplacer;
    public ArrayList<PlayerGroup> secondOpponentCells;
    public Animation blink;
    public ArrayList<PlayerGroup> thirdOpponentCells;
    public TextView statusText;
    public ArrayList<PlayerGroup> bottomCells;
    public float[][] boardCoordinates;
    public ProgressBar pb;
    public GameState gameState;
    public RelativeLayout cornerLayoutBR;
    public RelativeLayout cornerLayoutTR;
    /**
     * Indexed by the seat index values held in mySeatIndex and the other seat fields, so those
     * must lie in 0..3.
     */
    public final boolean[] seatTurnFlags = new boolean[4];
    public final GameConfig[] blueTokens = new GameConfig[4];
    public final GameConfig[] thirdOpponentTokens = new GameConfig[4];
    public final GameConfig[] bottomTokens = new GameConfig[4];
    public final GameConfig[] secondOpponentTokens = new GameConfig[4];
    /**
     * Incremented once for each finished step of a multi-cell move animation.
     */
    public int animationStepCount;

    // Home coordinates of each token, per seat
    public int blueHome1X;
    public int blueHome1Y;
    public int blueHome2X;
    public int blueHome2Y;
    public int blueHome0X;
    public int blueHome0Y;
    public int blueHome3X;
    public int blueHome3Y;
    public int secondOpponentHome1X;
    public int secondOpponentHome1Y;
    public int secondOpponentHome2X;
    public int secondOpponentHome2Y;
    public int secondOpponentHome0X;
    public int secondOpponentHome0Y;
    public int secondOpponentHome3X;
    public int secondOpponentHome3Y;
    public int bottomHome1X;
    public int bottomHome1Y;
    public int bottomHome2X;
    public int bottomHome2Y;
    public int bottomHome0X;
    public int bottomHome0Y;
    public int bottomHome3X;
    public int bottomHome3Y;
    public int thirdOpponentHome1X;
    public int thirdOpponentHome1Y;
    public int thirdOpponentHome2X;
    public int thirdOpponentHome2Y;
    public int thirdOpponentHome0X;
    public int thirdOpponentHome0Y;
    public int thirdOpponentHome3X;
    public int thirdOpponentHome3Y;

    public int marginLeftQ;
    public int marginTopQ;
    public int mySeatIndex;
    public int secondOpponentSeatIndex;
    public int blueSeatIndex;
    public int thirdOpponentSeatIndex;
    public Handler animationHandler;
    public long startTime;
    /**
     * Holds the most recent tbdata array and is replaced only when a move message carries one.
     */
    public JSONArray monkeyObject;
    /**
     * While false, moveUserKukri drops every incoming move after storing its tbdata.
     */
    public boolean isCanMoveTokenAnimation;
    public Map<Integer, Integer> map;

    /**
     * Pops centerImage in from 10% to full size around its centre over 400 ms, then hides it.
     * Calling it again restarts the effect.
     */
    public final void startCenterAnimation(ImageView centerImage) {

        logMessage("Center Animation callec");
        if (centerImage.getAnimation() != null) {
            centerImage.clearAnimation();
        }
        centerImage.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (centerImage.getAnimation() != null) {
                    centerImage.clearAnimation();
                }
            }
        });
        centerImage.startAnimation(scaleAnimation);
        // The image is hidden 300 ms after the scale ends. Without a handler it stays visible.
        if (animationHandler != null)
            animationHandler.postDelayed(() -> centerImage.setVisibility(View.INVISIBLE), 700);
    }

    /**
     * Applies a move by another seat: it updates cell occupancy and the token's stored position,
     * then animates the token. Moves by the own seat and moves arriving while animation is
     * disabled are ignored.
     */
    public final void moveUserKukri(String response) {

        logMessage(" moveUserKukri CURRENT TURN : " + seatTurnFlags[mySeatIndex] + " " + seatTurnFlags[thirdOpponentSeatIndex] + " " + seatTurnFlags[blueSeatIndex] + " " + seatTurnFlags[secondOpponentSeatIndex]);
        try {
            JSONObject moveJson = new JSONObject(response);
            logMessage("moveUserKukri JSON DATA --> " + JSONObjectInstrumentation.toString(moveJson));

            // Read before the seat and flag check, so tbdata is kept even when the move itself is
            // dropped.
            if (moveJson.getJSONObject("data").has("tbdata")) {
                monkeyObject = moveJson.getJSONObject("data").getJSONArray("tbdata");
            }

            int seatIndex = moveJson.getJSONObject("data").getInt("si");
            if (seatIndex == mySeatIndex || !isCanMoveTokenAnimation) {
                logMessage("return from moveUserKukri SEAT INDEX : " + seatIndex + " isCanMoveTokenAnimation " + isCanMoveTokenAnimation);
                return;
            }

            final int diceValue = moveJson.getJSONObject("data").getInt("dv");
            int MOVEMENT = moveJson.getJSONObject("data").getInt("fp");

            // The value passed is one more than dv; for example, dv 5 is shown as 6.
            setDiceValue(diceValue + 1, seatIndex);

            // kukari selects token 0..3. Player ids run 1-4 blue, 5-8 second opponent, 9-12 bottom
            // and 13-16 third opponent, one per token.
            final int tokenIndex = moveJson.getJSONObject("data").getInt("kukari");

            // If si matches no seat, this array stays all null, so both checks below fail and the
            // message has no effect.
            GameConfig[] tokens = new GameConfig[4];
            ArrayList<PlayerGroup> cells = null;
            int homeX = 0, homeY = 0, playerId = 0, groupCode = 0;
            Button tokenButton = null;

            // Group codes: 100 blue, 200 second opponent, 300 bottom (own), 400 third opponent
            if (seatIndex == mySeatIndex) {
                tokens = bottomTokens;
                cells = bottomCells;
                groupCode = 300;
                if (tokenIndex == 0) {
                    homeX = bottomHome0X;
                    homeY = bottomHome0Y;
                    tokenButton = bottom_piece0;
                    playerId = 9;
                } else if (tokenIndex == 1) {
                    homeX = bottomHome1X;
                    homeY = bottomHome1Y;
                    tokenButton = bottom_piece1;
                    playerId = 10;
                } else if (tokenIndex == 2) {
                    homeX = bottomHome2X;
                    homeY = bottomHome2Y;
                    tokenButton = bottom_piece2;
                    playerId = 11;
                } else if (tokenIndex == 3) {
                    homeX = bottomHome3X;
                    homeY = bottomHome3Y;
                    tokenButton = bottom_piece3;
                    playerId = 12;
                }

            } else if (seatIndex == blueSeatIndex) {
                tokens = blueTokens;
                cells = blueplacer;
                groupCode = 100;
                if (tokenIndex == 0) {
                    homeX = blueHome0X;
                    homeY = blueHome0Y;
                    tokenButton = blueStones_0;
                    playerId = 1;
                } else if (tokenIndex == 1) {
                    homeX = blueHome1X;
                    homeY = blueHome1Y;
                    tokenButton = blueStones_1;
                    playerId = 2;
                } else if (tokenIndex == 2) {
                    homeX = blueHome2X;
                    homeY = blueHome2Y;
                    tokenButton = blueStones_2;
                    playerId = 3;
                } else if (tokenIndex == 3) {
                    homeX = blueHome3X;
                    homeY = blueHome3Y;
                    tokenButton = blueStones_3;
                    playerId = 4;
                }
            } else if (seatIndex == secondOpponentSeatIndex) {
                tokens = secondOpponentTokens;
                cells = secondOpponentCells;
                groupCode = 200;
                if (tokenIndex == 0) {
                    homeX = secondOpponentHome0X;
                    homeY = secondOpponentHome0Y;
                    tokenButton = secondOpponentPiece0;
                    playerId = 5;
                } else if (tokenIndex == 1) {
                    homeX = secondOpponentHome1X;
                    homeY = secondOpponentHome1Y;
                    tokenButton = secondOpponentPiece1;
                    playerId = 6;
                } else if (tokenIndex == 2) {
                    homeX = secondOpponentHome2X;
                    homeY = secondOpponentHome2Y;
                    tokenButton = secondOpponentPiece2;
                    playerId = 7;
                } else if (tokenIndex == 3) {
                    homeX = secondOpponentHome3X;
                    homeY = secondOpponentHome3Y;
                    tokenButton = secondOpponentPiece3;
                    playerId = 8;
                }
            } else if (seatIndex == thirdOpponentSeatIndex) {
                tokens = thirdOpponentTokens;
                cells = thirdOpponentCells;
                groupCode = 400;
                if (tokenIndex == 0) {
                    homeX = thirdOpponentHome0X;
                    homeY = thirdOpponentHome0Y;
                    tokenButton = thirdOpponentPiece0;
                    playerId = 13;
                } else if (tokenIndex == 1) {
                    homeX = thirdOpponentHome1X;
                    homeY = thirdOpponentHome1Y;
                    tokenButton = thirdOpponentPiece1;
                    playerId = 14;
                } else if (tokenIndex == 2) {
                    homeX = thirdOpponentHome2X;
                    homeY = thirdOpponentHome2Y;
                    tokenButton = thirdOpponentPiece2;
                    playerId = 15;
                } else if (tokenIndex == 3) {
                    homeX = thirdOpponentHome3X;
                    homeY = thirdOpponentHome3Y;
                    tokenButton = thirdOpponentPiece3;
                    playerId = 16;
                }
            }

            logMessage("DDDDDDDD Move Kukri of player 2 ::: " + playerId + " " + homeX + " " + homeY + " ");

            // The token already sits on the target cell, so the message repeats one already
            // applied and is dropped. Because the position is stored before the animation starts,
            // a repeat arriving mid-animation is caught here too.
            if (tokens[tokenIndex] != null && tokens[tokenIndex].getCurrentPosition() == MOVEMENT + 1) {
                logMessage("Duplicate MUK returning");
                return;
            }

            if (tokenButton != null && tokens[tokenIndex] != null) {
                if (tokenButton.getAnimation() != null) {
                    tokenButton.clearAnimation();
                }

                // A token still at home always goes to cell 1, whatever fp says.
                if (!tokens[tokenIndex].getIsMoved()) {
                    // Token leaves home and enters the first cell
                    moveToken(tokenButton, homeX, homeY, cells, true, homeX, homeY, groupCode);

                    tokens[tokenIndex].setCurrentPosition(1);
                    cells.get(1).addPlayer(playerId);

                } else {
                    int oldPosition = tokens[tokenIndex].getCurrentPosition();

                    int newPosition = MOVEMENT + 1;

                    logMessage("DDDDDDDD Move Kukri of player 2 ::: " + playerId + " " + homeX + " " + homeY + " op : " + oldPosition + " cp : " + newPosition);
                    FrameLayout.LayoutParams m = (FrameLayout.LayoutParams) tokenButton.getLayoutParams();
                    m.width = marginLeftQ;
                    m.height = marginTopQ;
                    // The token is snapped to its recorded cell first, so the step animation
                    // starts from where the bookkeeping says it is.
                    tokenButton.setX(cells.get(oldPosition).getX());
                    tokenButton.setY(cells.get(oldPosition).getY());
                    // If fp + 1 is past the end of the track, nothing changes: occupancy, the
                    // stored position and the token's place stay as they were.
                    if (newPosition < cells.size()) {

                        // Occupancy is updated before arrangeSamePlaceKukri runs, so the old cell
                        // no longer lists this token when its remaining tokens are rearranged.
                        cells.get(oldPosition).removePlayer(playerId);
                        cells.get(newPosition).addPlayer(playerId);

                        tokens[tokenIndex].setCurrentPosition(newPosition);
                        LogUtils.logDebug("Playing Resizing happening now in MUK");

                        arrangeSamePlaceKukri(groupCode, oldPosition, true);
                        LogUtils.logDebug("Playing Resizing Done. Starting Animation now");

                        moveToken(tokenButton, oldPosition, newPosition, cells, false, homeX, homeY, groupCode);
                        LogUtils.logDebug("Playing Resizing Done. Animation also done");
                    }

                }
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Animates one step from cell position back to cell position - 1, using translations relative
     * to the home point. When a step ends, the next step is started through animateTokenRow until
     * previousPosition reaches 0.
     */
    public final void animateTokenStep(Button token, ArrayList<PlayerGroup> cells, int position, boolean isFirstMove, int homeX, int homeY, int groupCode, int endPosition) {
        {
            int previousPosition = position - 1;
            logMessage("_CHECKING Reverse Position : " + previousPosition + " " + position + " " + isFirstMove + " " + cells.get(previousPosition).getX() + " " + cells.get(previousPosition).getY() + " " + cells.get(position).getX() + " " + cells.get(position).getY());
            if (isFirstMove) {
                scaleAnimation01 = null;
                if (previousPosition >= 0) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Both translations end at 0, so the token finishes at its untranslated layout
                    // place. The final placement on cell 1 is then set in the end listener.
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(token, "translationX", (cells.get(position).getX() - homeX), 0),
                        ObjectAnimator.ofFloat(token, "translationY", (cells.get(previousPosition).getY() - homeY), 0)
                    );

                    ((Animator) animatorSet.getChildAnimations().get(0)).addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (token.getAnimation() != null) {
                                token.clearAnimation();
                            }
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) token.getLayoutParams();
                            layoutParams.width = getDiceCount(PlayingScreen.this);
                            layoutParams.height = getRollCount(PlayingScreen.this);
                            token.setLayoutParams(layoutParams);
                            // After the entry animation, the token is resized and pinned to cell
                            // 1. The turn handling for this group is then posted, so it runs after
                            // this callback returns. It is skipped when there is no handler.
                            token.setX(cells.get(1).getX());
                            token.setY(cells.get(1).getY());
                            if (getAnimationHandler(PlayingScreen.this) != null) {
                                getAnimationHandler(PlayingScreen.this).post(() -> PlayingScreen.this.handlePlayerTurn(groupCode, 1));
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    animatorSet.setDuration(300).start();

                } else {
                    // With no previous cell, the token is placed straight on its home point.
                    token.setX(homeX);
                    token.setY(homeY);
                    sortPiecesByZOrder(0, -1);
                }
            } else {
                if (previousPosition >= 0) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Cells in the same row animate only X, and cells in the same column animate
                    // only Y. Any other pair moves on both axes together.
                    if (cells.get(previousPosition).getY() - cells.get(position).getY() == 0) {
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(token, "translationX", (cells.get(position).getX() - homeX),
                                (cells.get(previousPosition).getX() - homeX))
                        );
                    } else if (cells.get(previousPosition).getX() - cells.get(position).getX() == 0) {
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(token, "translationY", (cells.get(position).getY() - homeY),
                                (cells.get(previousPosition).getY() - homeY))
                        );
                    } else {
                        animatorSet.playTogether(
                            ObjectAnimator.ofFloat(token, "translationY", (cells.get(position).getY() - homeY), (cells.get(previousPosition).getY() - homeY)),
                            ObjectAnimator.ofFloat(token, "translationX", (cells.get(position).getX() - homeX), (cells.get(previousPosition).getX() - homeX))
                        );
                    }

                    // A constant speed lets consecutive 20 ms steps join without easing pauses
                    // between cells.
                    animatorSet.setInterpolator(new LinearInterpolator());
                    ((Animator) animatorSet.getChildAnimations().get(0)).addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            PlayingScreen.this.logMessage("Animation from end => " + previousPosition + " " + getTurnCounter2(PlayingScreen.this) + " " + position);
                            if (token.getAnimation() != null) {
                                token.clearAnimation();
                            }
                            PlayingScreen.this.animationStepCount++;
                            // Groups 300 and 100 continue with plain steps while previousPosition
                            // is above 2, and groups 200 and 400 while it is above 1. Below that,
                            // the next call passes true. When previousPosition is 0, no further
                            // step is started.
                            if (previousPosition > 0) {
                                if (previousPosition > 2 && (groupCode == 300 || groupCode == 100)) {
                                    PlayingScreen.animateTokenRow(PlayingScreen.this, token, cells, previousPosition, false, homeX, homeY, groupCode, endPosition);
                                    return;
                                }
                                if (previousPosition > 1 && (groupCode == 400 || groupCode == 200)) {
                                    PlayingScreen.animateTokenRow(PlayingScreen.this, token, cells, previousPosition, false, homeX, homeY, groupCode, endPosition);
                                    return;
                                }
                                PlayingScreen.animateTokenRow(PlayingScreen.this, token, cells, previousPosition, true, homeX, homeY, groupCode, endPosition);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }
                    });
                    // With system animations disabled, wait briefly so steps do not finish instantly
                    if (Settings.System.getFloat(getContentResolver(),
                        "animator_duration_scale", 1.0f) <= 0) {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // At the default duration scale, a 6-cell move takes about 6 × 20 = 120 ms of
                    // animation.
                    animatorSet.setDuration(20).start();

                } else {
                    // With no previous cell, the token is placed straight on its home point.
                    token.setX(homeX);
                    token.setY(homeY);
                    sortPiecesByZOrder(0, -1);

                }
            }
        }
    }


    /**
     * Swaps the dice layout for the secondary layout, sliding it up from one full height below its
     * place over 200 ms.
     */
    public final void showSecondaryLayout() {
        diceLayout.setVisibility(View.GONE);
        secondaryLayout.setVisibility(View.VISIBLE);
        // If secondaryLayout has not been laid out yet, getHeight() is 0 and the layout appears
        // without sliding.
        TranslateAnimation a = new TranslateAnimation(0, 0, secondaryLayout.getHeight(), 0);
        a.setDuration(200);
        secondaryLayout.startAnimation(a);
    }

}
