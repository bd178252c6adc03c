package in.ludo.supreme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Timer;
import unnamed.AnalyticsTracker;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.GameConfig;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.LogUtils;
import unnamed.PlayerGroup;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.SocketEventCallback;
import unnamed.TimerUtils;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    public static Handler messageHandler;
    public static ArrayList<Object> pendingActions = new ArrayList<>();
    public FrameLayout.LayoutParams avatarLayoutParams;
    public PowerManager.WakeLock wakeLock;

    public AnimationDrawable diceAnimation;
    public int turnCounter;
    public FrameLayout.LayoutParams currentLayoutParams;
    public Timer turnTimer2;
    public Timer ownerTimer;
    public CircularProgress dicePanelProgress;
    public Animation fadeInAnimation;
    public Animation blinkAnimation;
    public ImageView seatImage;
    public ImageView avatarImage2;
    public ImageView diceImageBottom;
    public ImageView avatarOverlay;
    public ImageView cornerImageTopRight;
    public ImageView cornerImageBottomRight;
    public ImageView cornerImageBottomLeft;
    public ImageView cornerImageTopLeft;
    public RelativeLayout mainLayout;
    public RelativeLayout playerLayout;
    public TextView nameText;
    public TextView centerText;
    public ImageView[] arrowImages;
    public ProgressLoader progressLoader;
    public GameEventHandler actionDialog;
    public Handler animationHandler2;
    public GameState boardSettings;
    public RelativeLayout boardContainer;
    public ConstraintLayout bottomLayout;
    public float[][] pathCoordinates;
    public RelativeLayout team200Layout;
    public RelativeLayout team300Layout;
    public RelativeLayout team400Layout;
    public int marginLeftR;
    public int playerCount;
    public int activeSeat;
    public int rotateDiceTime;
    public boolean isGameStarted;
    public int bottomPiece3X;
    public boolean isMoving;
    public long lastClickTime2;
    public long lastActionTime;
    public Handler turnHandler;
    public Handler uiHandler2;
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public Handler uiHandler;
    public Button bottomSeatD;
    public final GameSession gameManager = GameSession.getInstance();
    public final GameConfig[] bottomRightTokens = new GameConfig[4];

    /**
     * Moves a token one cell along path and chains itself through animationHandler until the step
     * index reaches destinationIndex. Here turnCount is the step index the token is on now. When
     * killToken is true, the token instead makes a single move to path index 1 and the chain is
     * not used.
     */
    public final void animateTokenStep(Button button, int turnCount, int destinationIndex, ArrayList<PlayerGroup> path, boolean killToken, float centerPointX, float centerPointY, int team) {
        turnCounter = turnCount;
        printLog("Animation ;;;;;;;;;;;;;;;;; ::: " + turnCount + " " + destinationIndex);
        if (killToken) {
            AnimatorSet translationAnimator = new AnimatorSet();

            translationAnimator.playTogether(
                    ObjectAnimator.ofFloat(button, "translationX", 0, path.get(1).getX() - turnCount),
                    ObjectAnimator.ofFloat(button, "translationY", 0, path.get(1).getY() - destinationIndex)
            );
            // Only the first child animation is listened to. Both children run for the same 150
            // ms, so its end marks the end of the whole move.
            translationAnimator.getChildAnimations().get(0).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    if (PlayingScreen.gameStartedOf(PlayingScreen.this) && !PlayingScreen.movingOf(PlayingScreen.this)) {
                        AnalyticsTracker.playStepSound();
                    }
                    if (button.getAnimation() != null) {
                        button.clearAnimation();
                    }
                    // Resets the token's layout size and places it exactly on path index 1, so the
                    // final position does not depend on where the animation stopped.
                    PlayingScreen.setTokenLayoutParams(PlayingScreen.this, (FrameLayout.LayoutParams) button.getLayoutParams());
                    PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this).width = PlayingScreen.tokenWidthOf(PlayingScreen.this);
                    PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this).height = PlayingScreen.tokenHeightOf(PlayingScreen.this);
                    button.setLayoutParams(PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this));
                    button.setX(path.get(1).getX());
                    button.setY(path.get(1).getY());

                    // animationHandler is null after teardown, so no turn handling is posted once
                    // the screen is being released.
                    if (PlayingScreen.animationHandlerOf(PlayingScreen.this) != null) {
                        PlayingScreen.animationHandlerOf(PlayingScreen.this).post(() -> PlayingScreen.this.handlePlayerTurn(team, 1));
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            translationAnimator.setDuration(150).start();
        } else {
            LogUtils.logDebug("Animation Starting Step 1");

            AnimatorSet translationAnimator = new AnimatorSet();
            AnimatorSet scaleAnimator = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(button, "scaleX", 1.4f);
            scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleXAnimator.setRepeatCount(1);
            scaleXAnimator.setDuration(70);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(button, "scaleY", 1.4f);
            scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scaleYAnimator.setRepeatCount(1);
            scaleYAnimator.setDuration(70);

            // The avatar overlay follows the token's current cell. It moves only if path holds an
            // entry at turnCount.
            avatarLayoutParams = (FrameLayout.LayoutParams) avatarImage2.getLayoutParams();
            if (path.size() > turnCount) {
                // For example, an overlay 95 px wide and 70 px high sits 10 px left of the cell
                // and 50 px below it.
                avatarLayoutParams.leftMargin = (int) path.get(turnCount).getX() - (int) (avatarImage2.getWidth() / 9.5f);
                avatarLayoutParams.topMargin = (int) path.get(turnCount).getY() + (int) (avatarImage2.getHeight() / 1.4f);
            }
            avatarImage2.setLayoutParams(avatarLayoutParams);


            LogUtils.logDebug("Animation Starting Step 2");
            // path must hold an entry at turnCount + 1. Otherwise translationAnimator has no
            // children and get(0) below throws.
            if (path.size() > turnCount + 1) {
                // Only the axis that changes is animated: X alone for a horizontal move, Y alone
                // for a vertical one, and both for a diagonal move. Values are offsets from
                // centerPointX and centerPointY.
                if (path.get(turnCount + 1).getY() - path.get(turnCount).getY() == 0) {
                    translationAnimator.playTogether(
                            ObjectAnimator.ofFloat(button, "translationX", path.get(turnCount).getX() - centerPointX,
                                    path.get(turnCount + 1).getX() - centerPointX));
                } else if (path.get(turnCount + 1).getX() - path.get(turnCount).getX() == 0) {
                    translationAnimator.playTogether(
                            ObjectAnimator.ofFloat(button, "translationY", path.get(turnCount).getY() - centerPointY,
                                    path.get(turnCount + 1).getY() - centerPointY));
                } else {
                    translationAnimator.playTogether(
                            ObjectAnimator.ofFloat(button, "translationY", path.get(turnCount).getY() - centerPointY,
                                    path.get(turnCount + 1).getY() - centerPointY),
                            ObjectAnimator.ofFloat(button, "translationX", path.get(turnCount).getX() - centerPointX,
                                    path.get(turnCount + 1).getX() - centerPointX));
                }
            }

            LogUtils.logDebug("Animation Starting Step 3");
            // In the diagonal case the first child is translationY. All children share one
            // duration, so listening to it is enough.
            translationAnimator.getChildAnimations().get(0).addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    LogUtils.logDebug("Part 1 ---> 1 step Animation End of Team: " + team);

                    if (button.getAnimation() != null) {
                        button.clearAnimation();
                    }
                    if (PlayingScreen.glowImageOf(PlayingScreen.this).getAnimation() != null) {
                        PlayingScreen.glowImageOf(PlayingScreen.this).clearAnimation();
                    }

                    PlayingScreen.glowImageOf(PlayingScreen.this).setVisibility(View.INVISIBLE);
                    // The step index is advanced before it is compared with destinationIndex. This
                    // makes the step that lands on destinationIndex the last one.
                    PlayingScreen.incrementStepIndex(PlayingScreen.this);

                    activeSeat += 1;
                    if (PlayingScreen.canMoveTokenOf(PlayingScreen.this)) {
                        // The next step is posted rather than called directly, so each step starts
                        // after the current animator callback has returned.
                        if (PlayingScreen.stepIndexOf(PlayingScreen.this) < destinationIndex) {
                            if (PlayingScreen.animationHandlerOf(PlayingScreen.this) != null) {
                                PlayingScreen.animationHandlerOf(PlayingScreen.this).post(() -> {
                                    PlayingScreen screen = PlayingScreen.this;
                                    PlayingScreen.runTokenStep(screen, button, PlayingScreen.stepIndexOf(screen), destinationIndex, path, false, centerPointX, centerPointY, team);
                                });
                            }
                        } else {
                            // Index 57 is treated as home. The token is hidden and counted there,
                            // but not while teardown is in progress.
                            if (destinationIndex == 57) {
                                if (!PlayingScreen.movingOf(PlayingScreen.this)) {
                                    if (PlayingScreen.gameStartedOf(PlayingScreen.this)) {
                                        AnalyticsTracker.playHomeSound();
                                    }
                                    PlayingScreen.onTokenReachedHome(PlayingScreen.this, team);
                                    button.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (button.getAnimation() != null) {
                                button.clearAnimation();
                            }
                            // Snaps the token onto the exact destination cell so float drift over
                            // many steps does not build up. path must hold an entry at
                            // destinationIndex.
                            PlayingScreen.setTokenLayoutParams(PlayingScreen.this, (FrameLayout.LayoutParams) button.getLayoutParams());
                            PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this).width = PlayingScreen.tokenWidthOf(PlayingScreen.this);
                            PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this).height = PlayingScreen.tokenHeightOf(PlayingScreen.this);
                            button.setLayoutParams(PlayingScreen.tokenLayoutParamsOf(PlayingScreen.this));
                            button.setX(path.get(destinationIndex).getX());
                            button.setY(path.get(destinationIndex).getY());
                            if (PlayingScreen.animationHandlerOf(PlayingScreen.this) != null) {
                                PlayingScreen.animationHandlerOf(PlayingScreen.this).post(() -> PlayingScreen.this.handlePlayerTurn(team, destinationIndex));
                            }
                        }
                    }

                    LogUtils.logDebug("Part 2 ---> 1 step Animation End of Team: " + team);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            // This reads the system animator duration scale, with 1 as the default. At 0 the
            // animators finish at once, which the code below makes up for.
            float animatorDuration = Settings.System.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
            // With system animations turned off, pause so each step still takes visible time
            if (animatorDuration <= 0) {
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.logDebug("Animation Starting Step 4");
            // The translation is started before the scale bounce, so the step's end callback is
            // tied to the movement.
            translationAnimator.setDuration(150).start();
            LogUtils.logDebug("Animation Starting Step 5 Translation  started");
            // The bounce runs 70 ms up to 1.4x and, reversed once, 70 ms back. That is 140 ms,
            // within the 150 ms step. It is skipped when system animations are off.
            if (animatorDuration > 0) {
                scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator);
                scaleAnimator.start();
            }
            LogUtils.logDebug("Animation Starting Step 6 jump  started");
            avatarImage2.startAnimation(fadeInAnimation);
            LogUtils.logDebug("Animation Starting Step 7 glow  started");
            // isMoving is set by releaseResources, so step sounds stop once teardown starts.
            if (isGameStarted && !isMoving) {
                AnalyticsTracker.playStepSound();
            }
            LogUtils.logDebug("Animation Starting Step 8 sound started");
        }
    }


    /**
     * Drops every pending message and callback on uiHandler. Setting it to null makes later null
     * checks skip it.
     */
    public final void clearUiHandler() {
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    public final void slideOutPanel() {
        // Slides the bottom layout down by its own height over 200 ms. The side and bottom panels
        // are swapped only when the slide ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, bottomLayout.getHeight());
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation ani) {
                PlayingScreen.sidePanelOf(PlayingScreen.this).setVisibility(View.GONE);
                PlayingScreen.bottomPanelOf(PlayingScreen.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        bottomLayout.startAnimation(anim);
    }

    /**
     * Tears down timers, handlers, dialogs and pending actions. isMoving is set first so that
     * animation callbacks still in flight skip sounds and home handling. Each part sits in its own
     * try block, so one failure does not stop the rest.
     */
    public final void releaseResources() {
        // Cancel and nullify timers
        isMoving = true;
        try {
            if (turnTimer2 != null) {
                turnTimer2.cancel();
                turnTimer2 = null;
            }
            if (ownerTimer != null) {
                ownerTimer.cancel();
                ownerTimer = null;
            }
            TimerUtils.cancelAll();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // Clear static and local handlers
        if (messageHandler != null) {
            // messageHandler is static, so clearing it also affects any other instance that still
            // refers to it.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (animationHandler2 != null) {
            animationHandler2.removeCallbacksAndMessages(null);
            animationHandler2 = null;
        }

        // Clear static collections
        pendingActions = null;

        // Safely dismiss and nullify dialogs
        try {
            // Dialog dismissal can throw if the window is already gone. The exception is logged
            // and teardown carries on.
            if (progressLoader != null) {
                progressLoader.hide();
                progressLoader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        try {
            if (actionDialog != null) {
                actionDialog.dismiss();
                actionDialog = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        // Clear handlers
        try {
            if (animationHandler2 != null) {
                animationHandler2.removeCallbacksAndMessages(null);
                animationHandler2 = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        try {
            if (uiHandler2 != null) {
                uiHandler2.removeCallbacksAndMessages(null);
                uiHandler2 = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        clearUiHandler();
    }

    public void connectGameSocket() {

        // Returns without connecting if the activity is no longer alive, so no socket is opened
        // for a finishing screen.
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        String url = getIntent().getStringExtra("gameServerUrl");
        if (!TextUtils.isEmpty(url)) {
            // The callback is attached after the connection is created and before connect() is
            // called, so the first connection events reach it.
            gameManager.createConnection(url);

            // Set the callback on the session's connection
            gameManager.connection.callback = new SocketEventCallback() {

                @Override
                public void onConnectionEstablished() {
                    LogUtils.logDebug("Connection established in PWF Screen");
                }

                @Override
                public void onConnectionFailed() {
                    LogUtils.logDebug("Connection Failed in PWF Screen");
                    // Socket callbacks are moved to the UI thread before the activity is finished.
                    PlayingScreen.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PlayingScreen.this.finish();
                        }
                    });
                }

                @Override
                public void onAuthenticated() {
                    LogUtils.logDebug("Connection Authenticated in PWF Screen");
                    try {
                        // This screen receives game and submit-action events only after
                        // authentication succeeds.
                        PlayingScreen.gameEngineOf(PlayingScreen.this).connection.soeListener = PlayingScreen.this;
                        PlayingScreen.gameEngineOf(PlayingScreen.this).connection.submitActionListener = PlayingScreen.this;

                        // From here on, incoming socket messages are delivered through uiHandler.
                        // If uiHandler is null at this point, it is passed as null.
                        SocketConnectionManager.setMessageHandler(PlayingScreen.uiHandlerOf(PlayingScreen.this));
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            };

            gameManager.connection.connect("Connecting GamePlay Socket...");
        } else {
            // Without a server URL the game cannot run, so the failure is logged and the screen
            // closes.
            LogUtils.logException(new Exception("PlayingScreen::CreateGamePlaySocketAgain::Gameplay url empty"));
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayingScreen.this.finish();
                }
            });
        }
    }


    public final void releaseWakeLock() {
        try {
            // WakeLock.release() throws when the lock is not held, so it is called only after
            // isHeld() returns true.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                AppLogger.log("PlayingScreen", "_WAKELOCK RELEASE WAKELOCK");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

}
