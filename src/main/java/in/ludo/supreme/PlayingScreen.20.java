package in.ludo.supreme;

import android.animation.Animator;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.nex3z.flowlayout.FlowLayout;
import in.ludo.supreme.view.CircularProgress;
import java.util.Arrays;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EmitManager;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.LogUtils;
import unnamed.ItemListAdapter;
import unnamed.GameState;

/**
 * Activity for the board screen. Per-seat state lives in the two four-slot arrays, so every seat
 * index used against them must stay in 0..3.
 */
@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public FlowLayout playerFlowLayout;
    public RelativeLayout containerLayout;
    public AnimationDrawable diceAnimation;
    public ImageView topAvatar;
    public ImageView rightAvatar;
    public Timer hintTimer;
    public ImageView topLeftAvatar;
    public ImageView topRightAvatar;
    public ImageView leftBadge;
    public int seatIndex;
    public ItemListAdapter historyAdapter;
    public ImageView badgeImageC;
    public ImageView bottomIcon;
    public int moveState;
    public ImageView bottomLeftAvatar;
    public int moveDelayMs;
    public ImageView badgeImageD;
    public int retryCount;
    public Button bottomSeatA;
    public ImageView badgeImageLeft;
    public Button bottomSeatB;
    public ImageView badgeImageA;
    public AnimationDrawable diceAnimation2;
    public Button bottomSeatC;
    public ImageView diceImage;
    public Button bottomSeatD;
    public Button fourGroupButton0;
    public Button actionButton;
    public CircularProgress leftProgress;
    public Button fourGroupButton1;
    public CircularProgress fourProgress;
    public Button fourGroupButton3;
    public CircularProgress bottomLeftProgress;
    public Button leftPiece0;
    public CircularProgress bottomRightProgress;
    public Button leftPiece1;
    public Button leftPiece2;
    public ImageView cornerImageBottomLeft;
    public LinearLayout statusLayout;
    public Button leftPiece3;
    public ImageView cornerImageBottomRight;
    public ImageView statusIcon;
    public Button bottomPiece0;
    public ImageView cornerImageTopRight;
    public FrameLayout boardFrame3;
    public LottieAnimationView signalAnimation;
    public Button bottomPiece1;
    public ImageView cornerImageTopLeft;
    public TextView statusText;
    public Button bottomPiece2;
    public ImageView backgroundImage;
    public Button bottomPiece3;
    public TextView nameText;
    public TextView statusText2;
    public TextView titleText;
    public TextView leftName;
    public float[][] pathCoordinates;
    public GameState boardSettings;
    public ImageView bottomAvatar;
    public ImageView leftAvatar;
    public CountDownTimer countDownTimer;
    public ImageView diceImageBottom;
    public ImageView bluePawnImage;
    public TextView timerText;
    public ImageView iconImage1;
    public ImageView iconImage2;
    public Timer turnTimer2;
    public ImageView boardImage4;
    public Timer ownerTimer;
    public ImageView extraMovesImage;
    public TextView messageText4;
    /**
     * One flag per seat. resetGame clears all four only after both turn timers are cancelled, so
     * no flag stays true with no timer behind it.
     */
    public final boolean[] seatTimerRunning = new boolean[4];
    /**
     * Read by refreshSeatLabels through bottomRightSeatIndex, activeSeat2 and bottomPlayerIndex.
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException there.
     */
    public final boolean[] activePlayers = new boolean[4];
    public int bottomSeatBX;
    public int bottomSeatBY;
    public int bottomSeatCX;
    public int bottomSeatCY;
    public int bottomSeatAX;
    public int bottomSeatAY;
    public int bottomSeatDX;
    public int bottomSeatDY;
    public int leftPiece1X;
    public int leftPiece1Y;
    public int leftPiece2X;
    public int bonusMoves;
    public int leftPiece0X;
    public int lastRoll;
    public int currentTurn;
    public int leftPiece3Y;
    public int boardSize;
    public int bottomPiece1Y;
    public int bottomPiece2X;
    public int bottomPiece2Y;
    public int bottomPiece0X;
    public int bottomPiece0Y;
    public int bottomPiece3X;
    public int bottomPiece3Y;
    public int marginLeftQ;
    public int marginTopQ;
    public int marginLeftR;
    public int marginTopR;
    public int endSeat;
    public int marginTopP;
    public int marginLeftS;
    public int marginTopS;
    public int tokenWidth;
    public int tokenHeight;
    public int bottomRightSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public Handler animationHandler2;
    public boolean gameStarted;
    public boolean isPrivateGame;
    public JSONArray pendingData;
    public long lastClickTime2;
    public Handler delayHandler;
    public float balance;
    public boolean isDialogShowing;
    public boolean isRollLocked;
    public boolean menuOpen;
    public boolean hintAutoHide;
    public boolean hintBelowSeat;

    /**
     * Returns the screen to its pre-game layout. It stops animations, drops queued handler work
     * and timers, hides every token, restores default backgrounds, then resizes and repositions
     * tokens. It touches views throughout, so it must run on the UI thread. It leaves gameStarted
     * true and pendingData null.
     */
    public final void resetGame() {
        // Each view's animation is cleared before the view is hidden. This keeps a running view
        // animation from continuing to draw a view that was just set INVISIBLE.
        if (this.leftAvatar.getAnimation() != null) {
            this.leftAvatar.clearAnimation();
        }
        if (this.bottomAvatar.getAnimation() != null) {
            this.bottomAvatar.clearAnimation();
        }
        if (this.bluePawnImage.getAnimation() != null) {
            this.bluePawnImage.clearAnimation();
        }
        if (this.diceImageBottom.getAnimation() != null) {
            this.diceImageBottom.clearAnimation();
        }
        if (this.topLeftAvatar.getAnimation() != null) {
            this.topLeftAvatar.clearAnimation();
        }
        this.topLeftAvatar.setVisibility(View.INVISIBLE);
        if (this.topRightAvatar.getAnimation() != null) {
            this.topRightAvatar.clearAnimation();
        }
        this.topRightAvatar.setVisibility(View.INVISIBLE);
        if (this.topAvatar.getAnimation() != null) {
            this.topAvatar.clearAnimation();
        }
        this.topAvatar.setVisibility(View.INVISIBLE);
        if (this.rightAvatar.getAnimation() != null) {
            this.rightAvatar.clearAnimation();
        }
        this.rightAvatar.setVisibility(View.INVISIBLE);
        this.iconImage1.setBackgroundResource(2131231299);
        this.iconImage2.setBackgroundResource(2131230996);

        this.boardImage4.setBackgroundResource(2131231169);
        this.extraMovesImage.setBackgroundResource(2131231086);
        // This is set to true, not false, on reset; code that checks this flag sees a started game
        // after this call.
        this.gameStarted = true;
        this.pendingData = null;
        // removeCallbacksAndMessages(null) drops every pending Runnable and message on this
        // handler. Delayed steps queued during the previous game therefore cannot fire on the
        // reset board. The null check covers a handler that was never created.
        Handler handler = this.delayHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }
        stopAnimations();
        logMessage(">>>>>>>>>>>>>>>>>>>>>>>>>> GAME IS RESETTING <<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        // These four counters start again from zero for the next game.
        this.retryCount = 0;
        this.moveDelayMs = 0;
        this.moveState = 0;
        this.seatIndex = 0;
        // Same clearing as delayHandler, for the animation queue. Both handlers are emptied before
        // any token is repositioned further down.
        Handler handler2 = this.animationHandler2;
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages((Object) null);
        }
        // A cancelled java.util.Timer cannot schedule again and throws IllegalStateException. The
        // field is nulled so the next user creates a fresh Timer instead of reusing this one.
        Timer timer = this.hintTimer;
        if (timer != null) {
            timer.cancel();
            this.hintTimer = null;
        }
        if (this.badgeImageA.getAnimation() != null) {
            this.badgeImageA.clearAnimation();
        }
        this.badgeImageA.setVisibility(View.INVISIBLE);
        if (this.backgroundImage.getAnimation() != null) {
            this.backgroundImage.clearAnimation();
        }
        this.backgroundImage.setVisibility(View.INVISIBLE);
        if (this.diceImage.getAnimation() != null) {
            this.diceImage.clearAnimation();
        }
        this.diceImage.setVisibility(View.INVISIBLE);
        if (this.cornerImageTopLeft.getAnimation() != null) {
            this.cornerImageTopLeft.clearAnimation();
        }
        if (this.cornerImageTopRight.getAnimation() != null) {
            this.cornerImageTopRight.clearAnimation();
        }
        if (this.cornerImageBottomLeft.getAnimation() != null) {
            this.cornerImageBottomLeft.clearAnimation();
        }
        if (this.cornerImageBottomRight.getAnimation() != null) {
            this.cornerImageBottomRight.clearAnimation();
        }
        this.cornerImageBottomLeft.setVisibility(View.INVISIBLE);
        this.cornerImageBottomRight.setVisibility(View.INVISIBLE);
        this.cornerImageTopRight.setVisibility(View.INVISIBLE);
        this.cornerImageTopLeft.setVisibility(View.INVISIBLE);
        // Touch listeners are detached here and click listeners on the same four views further
        // down. After reset these views react to neither kind of input until listeners are set
        // again.
        this.iconImage1.setOnTouchListener((View.OnTouchListener) null);
        this.iconImage2.setOnTouchListener((View.OnTouchListener) null);
        this.extraMovesImage.setOnTouchListener((View.OnTouchListener) null);
        this.boardImage4.setOnTouchListener((View.OnTouchListener) null);
        // The null check covers a drawable that was never assigned. stop() is only called while
        // the frame animation is running.
        AnimationDrawable animationDrawable = this.diceAnimation2;
        if (animationDrawable != null && animationDrawable.isRunning()) {
            this.diceAnimation2.stop();
        }
        if (this.bottomPiece0.getAnimation() != null) {
            this.bottomPiece0.clearAnimation();
        }
        this.bottomPiece0.setBackgroundResource(2131231398);
        if (this.bottomPiece1.getAnimation() != null) {
            this.bottomPiece1.clearAnimation();
        }
        this.bottomPiece1.setBackgroundResource(2131231398);
        if (this.bottomPiece2.getAnimation() != null) {
            this.bottomPiece2.clearAnimation();
        }
        this.bottomPiece2.setBackgroundResource(2131231398);
        if (this.bottomPiece3.getAnimation() != null) {
            this.bottomPiece3.clearAnimation();
        }
        this.bottomPiece3.setBackgroundResource(2131231398);
        if (this.fourGroupButton0.getAnimation() != null) {
            this.fourGroupButton0.clearAnimation();
        }
        this.fourGroupButton0.setBackgroundResource(2131231508);
        if (this.actionButton.getAnimation() != null) {
            this.actionButton.clearAnimation();
        }
        this.actionButton.setBackgroundResource(2131231508);
        if (this.fourGroupButton1.getAnimation() != null) {
            this.fourGroupButton1.clearAnimation();
        }
        this.fourGroupButton1.setBackgroundResource(2131231508);
        if (this.fourGroupButton3.getAnimation() != null) {
            this.fourGroupButton3.clearAnimation();
        }
        this.fourGroupButton3.setBackgroundResource(2131231508);

        if (this.bottomSeatA.getAnimation() != null) {
            this.bottomSeatA.clearAnimation();
        }
        this.bottomSeatA.setBackgroundResource(2131231489);
        if (this.bottomSeatB.getAnimation() != null) {
            this.bottomSeatB.clearAnimation();
        }
        this.bottomSeatB.setBackgroundResource(2131231489);
        if (this.bottomSeatC.getAnimation() != null) {
            this.bottomSeatC.clearAnimation();
        }
        this.bottomSeatC.setBackgroundResource(2131231489);
        if (this.bottomSeatD.getAnimation() != null) {
            this.bottomSeatD.clearAnimation();
        }
        this.bottomSeatD.setBackgroundResource(2131231489);

        if (this.leftPiece0.getAnimation() != null) {
            this.leftPiece0.clearAnimation();
        }
        this.leftPiece0.setBackgroundResource(2131231136);

        if (this.leftPiece1.getAnimation() != null) {
            this.leftPiece1.clearAnimation();
        }
        this.leftPiece1.setBackgroundResource(2131231136);

        if (this.leftPiece2.getAnimation() != null) {
            this.leftPiece2.clearAnimation();
        }
        this.leftPiece2.setBackgroundResource(2131231136);

        if (this.leftPiece3.getAnimation() != null) {
            this.leftPiece3.clearAnimation();
        }
        this.leftPiece3.setBackgroundResource(2131231136);

        // Shows the current balance field, formatted the same way as in showMessage. The format
        // depends on AppUtils.hasLockedRealMoney(this).
        this.messageText4.setText(AppUtils.formatRupees(balance, AppUtils.hasLockedRealMoney(this)));
        this.bottomPiece0.setVisibility(View.INVISIBLE);
        this.bottomPiece1.setVisibility(View.INVISIBLE);
        this.bottomPiece2.setVisibility(View.INVISIBLE);
        this.bottomPiece3.setVisibility(View.INVISIBLE);

        this.fourGroupButton0.setVisibility(View.INVISIBLE);
        this.actionButton.setVisibility(View.INVISIBLE);
        this.fourGroupButton1.setVisibility(View.INVISIBLE);
        this.fourGroupButton3.setVisibility(View.INVISIBLE);

        this.bottomSeatA.setVisibility(View.INVISIBLE);
        this.bottomSeatB.setVisibility(View.INVISIBLE);
        this.bottomSeatC.setVisibility(View.INVISIBLE);
        this.bottomSeatD.setVisibility(View.INVISIBLE);

        this.leftPiece0.setVisibility(View.INVISIBLE);
        this.leftPiece1.setVisibility(View.INVISIBLE);
        this.leftPiece2.setVisibility(View.INVISIBLE);
        this.leftPiece3.setVisibility(View.INVISIBLE);
        setUpPlayers(300);

        setUpPlayers(100);
        setUpPlayers(200);
        setUpPlayers(400);


        new JSONArray();

        // Both turn timers are cancelled and nulled for the same reason as hintTimer. The seat
        // flags below are cleared only after this.
        Timer timer2 = this.turnTimer2;
        if (timer2 != null) {
            timer2.cancel();
            this.turnTimer2 = null;
        }
        Timer timer3 = this.ownerTimer;
        if (timer3 != null) {
            timer3.cancel();
            this.ownerTimer = null;
        }
        Arrays.fill(this.seatTimerRunning, false);
        AnimationDrawable animationDrawable2 = this.diceAnimation;
        if (animationDrawable2 != null && animationDrawable2.isRunning()) {
            this.diceAnimation.stop();
        }
        if (this.bottomRightProgress.getAnimation() != null) {
            this.bottomRightProgress.clearAnimation();
        }
        if (this.bottomLeftProgress.getAnimation() != null) {
            this.bottomLeftProgress.clearAnimation();
        }
        if (this.leftProgress.getAnimation() != null) {
            this.leftProgress.clearAnimation();
        }
        if (this.fourProgress.getAnimation() != null) {
            this.fourProgress.clearAnimation();
        }
        // The four circular progress views are hidden once their animations are cleared, so no
        // countdown ring stays on screen.
        this.leftProgress.setVisibility(View.INVISIBLE);
        this.fourProgress.setVisibility(View.INVISIBLE);
        this.bottomLeftProgress.setVisibility(View.INVISIBLE);
        this.bottomRightProgress.setVisibility(View.INVISIBLE);
        resetTurnViews();
        setTurnBackground(-1);

        // Restore default resources
        this.bottomPiece0.setBackgroundResource(2131231398);
        this.bottomPiece1.setBackgroundResource(2131231398);
        this.bottomPiece2.setBackgroundResource(2131231398);
        this.bottomPiece3.setBackgroundResource(2131231398);

        if (this.iconImage1.getAnimation() != null) {
            this.iconImage1.clearAnimation();
        }
        this.iconImage1.setOnClickListener(null);

        if (this.iconImage2.getAnimation() != null) {
            this.iconImage2.clearAnimation();
        }
        this.iconImage2.setOnClickListener(null);

        if (this.boardImage4.getAnimation() != null) {
            this.boardImage4.clearAnimation();
        }
        this.boardImage4.setOnClickListener(null);

        if (this.extraMovesImage.getAnimation() != null) {
            this.extraMovesImage.clearAnimation();
        }
        this.extraMovesImage.setOnClickListener(null);

        // Board paths are set up before token sizes and positions are applied below.
        setupBoardPaths();
        // One scaled value is used for both width and height, so these four views come out square.
        // For example, scaleDimension(100) returning 150 makes each 150 x 150.
        int scaleDimension = scaleDimension(100);


        // The cast requires these views to sit directly in a FrameLayout. Any other parent makes
        // getLayoutParams fail with ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.bluePawnImage.getLayoutParams();
        layoutParams.height = scaleDimension;
        layoutParams.width = scaleDimension;

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.diceImageBottom.getLayoutParams();
        layoutParams2.height = scaleDimension;
        layoutParams2.width = scaleDimension;

        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.leftAvatar.getLayoutParams();
        layoutParams3.height = scaleDimension;
        layoutParams3.width = scaleDimension;

        FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.bottomAvatar.getLayoutParams();
        layoutParams4.height = scaleDimension;
        layoutParams4.width = scaleDimension;

        // Read once, so all sixteen token buttons get the same width and height for this reset.
        final int calWidth = tokenWidth ;
        final int calHeight = tokenHeight;

        // setLayoutParams is called so the new size triggers a layout pass. setX and setY then
        // place the token at an absolute position inside its parent, taken from that token's
        // stored coordinate fields.
        FrameLayout.LayoutParams paramsA = (FrameLayout.LayoutParams) this.bottomSeatA.getLayoutParams();
        paramsA.width = calWidth;
        paramsA.height = calHeight;
        this.bottomSeatA.setLayoutParams(paramsA);
        this.bottomSeatA.setX((float) this.bottomSeatAX);
        this.bottomSeatA.setY((float) this.bottomSeatAY);

        FrameLayout.LayoutParams paramsB = (FrameLayout.LayoutParams) this.bottomSeatB.getLayoutParams();
        paramsB.width = calWidth;
        paramsB.height = calHeight;
        this.bottomSeatB.setLayoutParams(paramsB);
        this.bottomSeatB.setX((float) this.bottomSeatBX);
        this.bottomSeatB.setY((float) this.bottomSeatBY);

        FrameLayout.LayoutParams paramsC = (FrameLayout.LayoutParams) this.bottomSeatC.getLayoutParams();
        paramsC.width = calWidth;
        paramsC.height = calHeight;
        this.bottomSeatC.setLayoutParams(paramsC);
        this.bottomSeatC.setX((float) this.bottomSeatCX);
        this.bottomSeatC.setY((float) this.bottomSeatCY);

        FrameLayout.LayoutParams paramsD = (FrameLayout.LayoutParams) this.bottomSeatD.getLayoutParams();
        paramsD.width = calWidth;
        paramsD.height = calHeight;
        this.bottomSeatD.setLayoutParams(paramsD);
        this.bottomSeatD.setX((float) this.bottomSeatDX);
        this.bottomSeatD.setY((float) this.bottomSeatDY);

        FrameLayout.LayoutParams piece0Params = (FrameLayout.LayoutParams) this.bottomPiece0.getLayoutParams();
        piece0Params.width = calWidth;
        piece0Params.height = calHeight;
        this.bottomPiece0.setLayoutParams(piece0Params);
        this.bottomPiece0.setX((float) this.bottomPiece0X);
        this.bottomPiece0.setY((float) this.bottomPiece0Y);

        FrameLayout.LayoutParams piece1Params = (FrameLayout.LayoutParams) this.bottomPiece1.getLayoutParams();
        piece1Params.width = calWidth;
        piece1Params.height = calHeight;
        this.bottomPiece1.setLayoutParams(piece1Params);
        this.bottomPiece1.setX((float) this.boardSize);
        this.bottomPiece1.setY((float) this.bottomPiece1Y);

        FrameLayout.LayoutParams piece2Params = (FrameLayout.LayoutParams) this.bottomPiece2.getLayoutParams();
        piece2Params.width = calWidth;
        piece2Params.height = calHeight;
        this.bottomPiece2.setLayoutParams(piece2Params);
        this.bottomPiece2.setX((float) this.bottomPiece2X);
        this.bottomPiece2.setY((float) this.bottomPiece2Y);

        FrameLayout.LayoutParams piece3Params = (FrameLayout.LayoutParams) this.bottomPiece3.getLayoutParams();
        piece3Params.width = calWidth;
        piece3Params.height = calHeight;
        this.bottomPiece3.setLayoutParams(piece3Params);
        this.bottomPiece3.setX((float) this.bottomPiece3X);
        this.bottomPiece3.setY((float) this.bottomPiece3Y);

        FrameLayout.LayoutParams leftPiece0Params = (FrameLayout.LayoutParams) this.leftPiece0.getLayoutParams();
        leftPiece0Params.width = calWidth;
        leftPiece0Params.height = calHeight;
        this.leftPiece0.setLayoutParams(leftPiece0Params);
        this.leftPiece0.setX((float) this.leftPiece0X);
        this.leftPiece0.setY((float) this.lastRoll);

        FrameLayout.LayoutParams leftPiece1Params = (FrameLayout.LayoutParams) this.leftPiece1.getLayoutParams();
        leftPiece1Params.width = calWidth;
        leftPiece1Params.height = calHeight;
        this.leftPiece1.setLayoutParams(leftPiece1Params);
        this.leftPiece1.setX((float) this.leftPiece1X);
        this.leftPiece1.setY((float) this.leftPiece1Y);

        FrameLayout.LayoutParams leftPiece2Params = (FrameLayout.LayoutParams) this.leftPiece2.getLayoutParams();
        leftPiece2Params.width = calWidth;
        leftPiece2Params.height = calHeight;
        this.leftPiece2.setLayoutParams(leftPiece2Params);
        this.leftPiece2.setX((float) this.leftPiece2X);
        this.leftPiece2.setY((float) this.bonusMoves);

        FrameLayout.LayoutParams leftPiece3Params = (FrameLayout.LayoutParams) this.leftPiece3.getLayoutParams();
        leftPiece3Params.width = calWidth;
        leftPiece3Params.height = calHeight;
        this.leftPiece3.setLayoutParams(leftPiece3Params);
        this.leftPiece3.setX((float) this.currentTurn);
        this.leftPiece3.setY((float) this.leftPiece3Y);

        FrameLayout.LayoutParams dice0Params = (FrameLayout.LayoutParams) this.fourGroupButton0.getLayoutParams();
        dice0Params.width = calWidth;
        dice0Params.height = calHeight;
        this.fourGroupButton0.setLayoutParams(dice0Params);
        this.fourGroupButton0.setX((float) this.endSeat);
        this.fourGroupButton0.setY((float) this.marginTopP);

        FrameLayout.LayoutParams actionParams = (FrameLayout.LayoutParams) this.actionButton.getLayoutParams();
        actionParams.width = calWidth;
        actionParams.height = calHeight;
        this.actionButton.setLayoutParams(actionParams);
        this.actionButton.setX((float) this.marginLeftQ);
        this.actionButton.setY((float) this.marginTopQ);

        FrameLayout.LayoutParams dice1Params = (FrameLayout.LayoutParams) this.fourGroupButton1.getLayoutParams();
        dice1Params.width = calWidth;
        dice1Params.height = calHeight;
        this.fourGroupButton1.setLayoutParams(dice1Params);
        this.fourGroupButton1.setX((float) this.marginLeftR);
        this.fourGroupButton1.setY((float) this.marginTopR);

        FrameLayout.LayoutParams dice3Params = (FrameLayout.LayoutParams) this.fourGroupButton3.getLayoutParams();
        dice3Params.width = calWidth;
        dice3Params.height = calHeight;
        this.fourGroupButton3.setLayoutParams(dice3Params);
        this.fourGroupButton3.setX((float) this.marginLeftS);
        this.fourGroupButton3.setY((float) this.marginTopS);
    }

    /**
     * Shows a connection-state banner. A value of 0 or 1 makes the status layout visible with a
     * static icon, text and colour. A value of 2 plays the signal animation, but only if the
     * layout is already visible. Any other value does nothing. Any exception, such as a missing
     * resource, is logged and swallowed, so the caller never sees it.
     */
    public final void updateSignalStatus(int i) {
        try {
            if (i != 0) {
                if (i != 1) {
                    // Because of the visibility check, a 2 that arrives without an earlier 0 or 1
                    // leaves the screen unchanged.
                    if (i == 2 && this.statusLayout.getVisibility() == View.VISIBLE) {
                        this.statusIcon.setVisibility(View.GONE);
                        this.statusText.setText(getResources().getString(2131886387));
                        this.statusText.setTextColor(getResources().getColor(2131099861));
                        this.signalAnimation.setVisibility(View.VISIBLE);
                        this.signalAnimation.setAnimation("good_signal.json");
                        this.signalAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                                // Runs when the animation finishes: hides the layout returned by
                                // getCounterLayout and clears the animation on the view returned
                                // by getDiceAnimationView.
                                PlayingScreen.getCounterLayout(PlayingScreen.this).setVisibility(View.INVISIBLE);
                                PlayingScreen.getDiceAnimationView(PlayingScreen.this).clearAnimation();
                            }
                        });
                        this.signalAnimation.playAnimation();
                    }
                } else {
                    // States 0 and 1 hide the Lottie view and show the plain icon instead, so only
                    // one of the two is visible at a time.
                    this.statusLayout.setVisibility(View.VISIBLE);
                    this.statusIcon.setVisibility(View.VISIBLE);
                    this.signalAnimation.setVisibility(View.GONE);
                    this.statusIcon.setImageDrawable(getResources().getDrawable(2131231236));
                    this.statusText.setText(getResources().getString(2131886839));
                    this.statusText.setTextColor(getResources().getColor(2131099985));
                }
            } else {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.statusIcon.setVisibility(View.VISIBLE);
                this.signalAnimation.setVisibility(View.GONE);
                this.statusIcon.setImageDrawable(getResources().getDrawable(2131231376));
                this.statusText.setText(getResources().getString(2131886559));
                this.statusText.setTextColor(getResources().getColor(2131099687));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * For each of three seats whose activePlayers flag is false, hides that seat's badge, shows
     * the same placeholder name string and icon, and makes the avatar clickable. Seats whose flag
     * is true are left exactly as they are; nothing here hides these views again.
     */
    public final void refreshSeatLabels() {
        if (!activePlayers[bottomRightSeatIndex]) {
            if (badgeImageC.getVisibility() == View.VISIBLE) {
                badgeImageC.setVisibility(View.GONE);
            }
            leftName.setText(getString(2131886420));
            leftName.setVisibility(View.VISIBLE);
            leftBadge.setVisibility(View.VISIBLE);
            leftAvatar.setClickable(true);
        }
        if (!activePlayers[activeSeat2]) {
            if (badgeImageLeft.getVisibility() == View.VISIBLE) {
                badgeImageLeft.setVisibility(View.GONE);
            }
            nameText.setText(getString(2131886420));
            nameText.setVisibility(View.VISIBLE);
            bottomLeftAvatar.setVisibility(View.VISIBLE);
            diceImageBottom.setClickable(true);
        }
        // Same handling as the two seats above, for the seat at bottomPlayerIndex.
        if (!activePlayers[bottomPlayerIndex]) {
            if (badgeImageD.getVisibility() == View.VISIBLE) {
                badgeImageD.setVisibility(View.GONE);
            }
            statusText2.setText(getString(2131886420));
            statusText2.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
            bluePawnImage.setClickable(true);
        }
    }

    /**
     * Marks only the first child of the flow layout and does nothing when it has no children. The
     * child must contain a view with id text_gx, or findViewById returns null and
     * setBackgroundResource throws NullPointerException.
     */
    public final void markFirstFlowItem(String str) {
        if (playerFlowLayout.getChildCount() > 0) {
            View childAt = playerFlowLayout.getChildAt(0);
            TextView textView = childAt.findViewById(R.id.text_gx);
            textView.setBackgroundResource(2131230999);
            textView.setText(str);
            // The tag marks this child as changed, so it can be found again by tag without
            // comparing text or backgrounds.
            childAt.setTag("yellow_marked");
        }
    }

    /**
     * While a dialog is showing, no views change, but the MVL event is still sent. A time of zero
     * or less refreshes the balance text and logs, but starts no timer.
     */
    public final void showMessage(final int time) {
        if(!isDialogShowing) {
            messageText4.setText(AppUtils.formatRupees(balance, AppUtils.hasLockedRealMoney(this)));
            logMessage("MSG Show Message Timer " + time);
            if (time > 0) {
                // The board frame appears only in non-private games; the timer text appears in
                // both.
                if (!isPrivateGame)
                    boardFrame3.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
                // The second argument is always -1 from this method.
                showMessageTimer(time, -1);
            }
        }
        // Sent on every call with an empty JSON object, whatever isDialogShowing or time is.
        EmitManager.sendGameplayMessage(new JSONObject(), "MVL");
    }

    /**
     * Does nothing when no adapter has been set yet; otherwise only clears its selection.
     */
    public final void clearHistory() {
        ItemListAdapter adapter = historyAdapter;
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
