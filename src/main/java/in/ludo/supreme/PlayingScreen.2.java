package in.ludo.supreme;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ConfigStore;
import unnamed.Constants;
import unnamed.EmitManager;
import unnamed.GameConfig;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.ItemListAdapter;
import unnamed.LogUtils;
import unnamed.ProgressLoader;

/**
 * Activity for the board during play. Seats are identified by bottomLeftSeatIndex,
 * bottomPlayerIndex, bottomRightSeatIndex and activeSeat2, and the turn helpers take the matching
 * codes 300, 100, 200 and 400. The static methods below let other classes read and write its
 * fields and call its helpers.
 */
@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {
    public float baseDimension;
    public GridLayoutManager gridLayoutManager;
    public ImageView boardImage;
    public ItemListAdapter historyAdapter;
    public ImageView cornerImageTopLeft;
    public ImageView cornerImageTopRight;
    /**
     * Created once by acquireWakeLock and reused afterwards, so repeated calls never build a
     * second lock.
     */
    public PowerManager.WakeLock lock2;
    public ImageView cornerImageBottomLeft;
    public ImageView cornerImageBottomRight;
    public RelativeLayout boardContainer;
    public ImageView diceImage;
    public int turnCounter;
    public CircularProgress leftProgress;
    public RadioButton soundToggle;
    public CircularProgress fourProgress;
    public FrameLayout boardFrame;
    public ConstraintLayout bottomPanel;
    public CircularProgress bottomLeftProgress;
    public ImageView boardCross;
    public CircularProgress bottomRightProgress;
    public CircularProgress topProgress;
    public ConfigStore configManager;
    public TextView statusText;
    public CircularProgress centerProgress;
    public ImageView diceImage2;
    public CircularProgress dicePanelProgress;
    public ImageView diceImage3;
    public ImageView boardImage3;
    public ProgressBar bottomTurnBar;
    public Button bottomPiece0;
    public CircularProgress timerRing;
    public ImageView diceImage4;
    public ProgressBar bottomProgressBar;
    public Button bottomPiece1;
    public ImageView diceImageBottom;
    public ProgressBar loadingBar;
    public Button bottomPiece2;
    public RelativeLayout topLayout;
    public ProgressBar leftProgressBar;
    public Button bottomPiece3;
    public FrameLayout overlayFrame;
    public RelativeLayout bottomUserPanel;
    public Button helpButton;
    public Animation fadeInAnimation;
    public RelativeLayout bottomRightUserPanel;
    public Animation pulseAnimation;
    public RelativeLayout bottomTurnPanel;
    public LottieAnimationView confettiAnimation;
    public Animation fadeInAnimation2;
    public TextView bottomName;
    public LottieAnimationView diceAnimation3;
    public Animation blinkAnimation;
    public TextView bottomRightName;
    public TextView timerText2;
    public LottieAnimationView winAnimation;
    public TextView bottomLeftName;
    public TextView leftName;
    public float[][] pathCoordinates;
    public ImageView avatarImage2;
    public TextView loaderText;
    public ProgressBar rightAvatarProgress;
    public GameState boardSettings;
    public ImageView tokenImageOne;
    public ProgressBar bottomAvatarProgress;
    public ImageView tokenImage;
    public ProgressBar bottomProgress;
    public ImageView bluePawnImage;
    public ProgressBar leftProgressBar2;
    public CountDownTimer idleTimer;
    public ImageView avatarImage3;
    public ImageView bottomAvatar;
    public TextView timerText;
    public ImageView bottomLeftAvatar;
    public Map<String, Map<String, Float>> animationSpeeds;
    public TextView messageText;
    public ImageView bottomRightAvatar;
    public Button okButton;
    public ImageView leftAvatar;
    public ImageView blueBadge;
    /**
     * Created lazily by showLoaderMessage or showLoadingProgress, whichever runs first.
     */
    public ProgressLoader audioHelper;
    public ImageView iconImage2;
    public Timer turnTimer2;
    public RelativeLayout playerLayout;
    public ImageView boardImage2;
    public RelativeLayout team200Layout;
    public ImageView extraMovesImage;
    public RelativeLayout team400Layout;
    public RelativeLayout bottomPanel3;
    public RelativeLayout bottomPanel4;
    public RelativeLayout bottomLayout3;
    public RelativeLayout lineLayout;
    public TextView statusLabel;
    /**
     * Each of these four arrays holds one entry per token. Index i is compared with entry i of the
     * server's "dvp" list in handleUserTurnStarted.
     */
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameSession gameManager = GameSession.getInstance();
    public Handler uiHandler;
    public int boardSize;
    public int frameCount;
    public int boardLeft;
    public int boardTop;
    public int bottomSeatDY;
    public int bottomSeatAY;
    public int bottomPiece3X;
    public int bottomPiece3Y;
    public int bottomPiece0X;
    public int bottomPiece0Y;
    public int leftPiece1Y;
    public int leftPiece1X;
    public int leftPiece2Y;
    public int tokenWidth;
    public int tokenHeight;
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    public Handler animationHandler2;
    public boolean isMoving;
    public boolean isGameStarted;
    public ImageView[] bottomHomeSlots;
    public ImageView[] arrowImages;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] bluePoints;
    public long lastMoveTime;
    public int endSeat;
    public int activeTurn;
    public int rollAttempts;
    public float progressTarget;
    public float animationProgress;
    public float elapsedSeconds;
    public boolean canMoveToken;
    public boolean[] playerFinished;
    /**
     * Seat index to the "tbl" value from the server's turn data, with 0 when "tbl" is absent.
     */
    public Map<Integer, Integer> pawnPositions;
    public float balance;
    /**
     * Holds the server's "turnStartTime" from the latest turn-started message.
     */
    public long lastRefreshTime;
    public boolean isDialogShowing;
    public boolean refreshEachTurn;
    public int lastDiceValue;
    public boolean hintVisible;
    public boolean isConnectionLost;
    public boolean isRollLocked;
    public int lastMove;
    /**
     * Kept equal to the grid layout manager's span count when registerLayoutListener switches it
     * to 12.
     */
    public int gridSpanCount;

    public static boolean isGameRunning(PlayingScreen playingScreen) {
        return playingScreen.isAppInForeground();
    }

    public static ImageView getRibbonImage(PlayingScreen playingScreen) {
        return playingScreen.extraMovesImage;
    }

    public static boolean isMoving(PlayingScreen playingScreen) {
        return playingScreen.isMoving;
    }

    public static int getDiceCount(PlayingScreen playingScreen) {
        return playingScreen.tokenWidth;
    }

    public static ImageView getDiceImage(PlayingScreen playingScreen) {
        return playingScreen.diceImage;
    }

    public static int getRollCount(PlayingScreen playingScreen) {
        return playingScreen.tokenHeight;
    }

    public static void hideImage(PlayingScreen playingScreen, ImageView imageView) {
        playingScreen.hideImageView(imageView);
    }

    public static Handler getAnimationHandler(PlayingScreen playingScreen) {
        return playingScreen.animationHandler2;
    }

    public static float getProgressValue(PlayingScreen playingScreen) {
        return playingScreen.progressTarget;
    }

    public static ImageView getTokenImage(PlayingScreen playingScreen) {
        return playingScreen.avatarImage2;
    }

    public static int getTurnCounter2(PlayingScreen playingScreen) {
        return playingScreen.turnCounter;
    }

    public static float setProgressValue(PlayingScreen playingScreen, float f) {
        playingScreen.progressTarget = f;
        return f;
    }

    /**
     * Returns the count before the increment, like turnCounter++.
     */
    public static int incrementTurnCounter(PlayingScreen playingScreen) {
        int i = playingScreen.turnCounter;
        playingScreen.turnCounter = i + 1;
        return i;
    }

    public static void displayMessage(PlayingScreen playingScreen, String str) {
        playingScreen.showMessage(str);
    }

    public static boolean isCanMoveToken(PlayingScreen playingScreen) {
        return playingScreen.canMoveToken;
    }

    public static float getElapsedSeconds(PlayingScreen playingScreen) {
        return playingScreen.elapsedSeconds;
    }

    public static void moveTokenBy(PlayingScreen playingScreen, int i) {
        playingScreen.showPointsAnimation(i);
    }

    public static Timer getTurnTimer(PlayingScreen playingScreen) {
        return playingScreen.turnTimer2;
    }

    public static void animateButtonPress(PlayingScreen playingScreen, Button button, int i, int i2, ArrayList arrayList, boolean z, float f, float f2, int i3) {
        playingScreen.runButtonPressAnimation(button, i, i2, arrayList, z, f, f2, i3);
    }

    public static Timer setTurnTimer(PlayingScreen playingScreen, Timer timer) {
        playingScreen.turnTimer2 = timer;
        return timer;
    }

    public static ImageView getDiceRollImage(PlayingScreen playingScreen) {
        return playingScreen.boardImage3;
    }

    public static int getRollAttempts(PlayingScreen playingScreen) {
        return playingScreen.rollAttempts;
    }

    public static void animateTokenRow(PlayingScreen playingScreen, Button button, ArrayList arrayList, int i, boolean z, int i2, int i3, int i4, int i5) {
        playingScreen.runTokenRowAnimation(button, arrayList, i, z, i2, i3, i4, i5);
    }

    public static int setRollAttempts(PlayingScreen playingScreen, int i) {
        playingScreen.rollAttempts = i;
        return i;
    }

    public static int getTopLeftSeatIndex(PlayingScreen playingScreen) {
        return playingScreen.activeSeat2;
    }

    /**
     * Returns the value before the increment, like rollAttempts++.
     */
    public static int incrementRollAttempts(PlayingScreen playingScreen) {
        int i = playingScreen.rollAttempts;
        playingScreen.rollAttempts = i + 1;
        return i;
    }

    public static void refreshBoard(PlayingScreen playingScreen) {
        playingScreen.leaveTable();
    }

    public static void updateTurnState(PlayingScreen playingScreen, boolean z, int i) {
        playingScreen.animateSidePanel(z, i);
    }

    public static int getRemainingDice(PlayingScreen playingScreen) {
        return playingScreen.activeTurn;
    }

    public static RelativeLayout getBoardContainer(PlayingScreen playingScreen) {
        return playingScreen.boardContainer;
    }

    /**
     * Returns the value before the decrement, like activeTurn--.
     */
    public static int decrementRemainingDice(PlayingScreen playingScreen) {
        int i = playingScreen.activeTurn;
        playingScreen.activeTurn = i - 1;
        return i;
    }

    public static ConstraintLayout getBottomPanel(PlayingScreen playingScreen) {
        return playingScreen.bottomPanel;
    }

    public static boolean isGameStarted(PlayingScreen playingScreen) {
        return playingScreen.isGameStarted;
    }

    public static int getLastDiceValue(PlayingScreen playingScreen) {
        return playingScreen.lastDiceValue;
    }

    public static CircularProgress getTopRightProgress(PlayingScreen playingScreen) {
        return playingScreen.fourProgress;
    }

    public static boolean isMyTurn(PlayingScreen playingScreen) {
        return playingScreen.hintVisible;
    }

    public static CircularProgress getTopLeftProgress(PlayingScreen playingScreen) {
        return playingScreen.leftProgress;
    }

    public static boolean setMyTurn(PlayingScreen playingScreen, boolean z) {
        playingScreen.hintVisible = z;
        return z;
    }

    public static CircularProgress getBottomRightProgress(PlayingScreen playingScreen) {
        return playingScreen.bottomRightProgress;
    }

    public static Button getHomeButton(PlayingScreen playingScreen) {
        return playingScreen.bottomPiece0;
    }

    public static CircularProgress getBottomLeftProgress(PlayingScreen playingScreen) {
        return playingScreen.bottomLeftProgress;
    }

    public static Button getExitButton(PlayingScreen playingScreen) {
        return playingScreen.bottomPiece1;
    }

    public static ProgressBar getTopProgressBar(PlayingScreen playingScreen) {
        return playingScreen.bottomTurnBar;
    }

    public static Button getSettingsButton(PlayingScreen playingScreen) {
        return playingScreen.bottomPiece2;
    }

    public static ImageView getTrophyImage(PlayingScreen playingScreen) {
        return playingScreen.iconImage2;
    }

    public static ImageView getPlayerIconImage(PlayingScreen playingScreen) {
        return playingScreen.boardImage2;
    }

    public static ProgressBar getLeftProgressBar(PlayingScreen playingScreen) {
        return playingScreen.leftProgressBar;
    }

    public static Button getChatButton(PlayingScreen playingScreen) {
        return playingScreen.bottomPiece3;
    }

    public static ProgressBar getRightProgressBar(PlayingScreen playingScreen) {
        return playingScreen.loadingBar;
    }

    public static LottieAnimationView getDiceAnimation(PlayingScreen playingScreen) {
        return playingScreen.diceAnimation3;
    }

    public static ProgressBar getBottomProgressBar(PlayingScreen playingScreen) {
        return playingScreen.bottomProgressBar;
    }

    public static void resetTurnState(PlayingScreen playingScreen) {
        playingScreen.setUpGridAdapter();
    }

    public static Map getSeatTableMap(PlayingScreen playingScreen) {
        return playingScreen.pawnPositions;
    }

    public static LottieAnimationView getWinAnimation(PlayingScreen playingScreen) {
        return playingScreen.winAnimation;
    }

    public static TextView getLoaderText(PlayingScreen playingScreen) {
        return playingScreen.loaderText;
    }

    public static float getAnimationProgress(PlayingScreen playingScreen) {
        return playingScreen.animationProgress;
    }

    public static void pauseTurnTimer(PlayingScreen playingScreen) {
        playingScreen.pauseTurnTimerTask();
    }

    public static float setAnimationProgress(PlayingScreen playingScreen, float f) {
        playingScreen.animationProgress = f;
        return f;
    }

    public static Handler getUiHandler(PlayingScreen playingScreen) {
        return playingScreen.getSharedHandler();
    }

    public static float getBaseDimension(PlayingScreen playingScreen) {
        return playingScreen.baseDimension;
    }

    public static boolean isOnlineMode(PlayingScreen playingScreen) {
        return playingScreen.isConnectionLost;
    }

    /**
     * Handles a turn-started message from the server. It runs in three stages. A parse failure in
     * the first stage aborts the whole call. A failure while checking positions is only logged,
     * and the turn is still processed. A failure in the last stage stops turn handling at the
     * point of failure.
     */
    public final void handleUserTurnStarted(String str) {
        logMessage("UserTurnStartedProcess --> " + str);
        JSONObject response;
        int nt;
        int i4;
        try {
            timerText.setVisibility(View.GONE);
            response = new JSONObject(str);
            // Keeps the server's turn start time, so local timers can follow server time.
            if (response.getJSONObject("data").has("turnStartTime")) {
                JSONObject jSONObject = response.getJSONObject("data");
                long j = jSONObject.getLong("turnStartTime");
                lastRefreshTime = j;
                LogUtils.logDebug("Timer Logging: Time Came from Server -> " + j);
            }
            // With refreshEachTurn set, every turn asks for table info ("GTI") using the table id
            // from this message.
            if (refreshEachTurn && response.getJSONObject("data").has("tbid")) {
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("tbid", response.getJSONObject("data").getString("tbid"));
                EmitManager.sendGameplayMessage(jSONObject2, "GTI");
            }
            helpButton.setVisibility(View.GONE);
            //GET NEXT TURN
            nt = response.getJSONObject("data").getInt("nt");
            // The server's dice value is one lower than the value used locally. For example, "dv"
            // 5 becomes dice number 6.
            i4 = response.getJSONObject("data").getInt("dv") + 1;
            logMessage("UserTurnStartedProcess nextTurn --> " + nt + "  diceNumber " + i4);
        } catch (JSONException e) {
            LogUtils.logException(e);
            return;
        }

        // Compare local token positions with the server's board; request table info on mismatch
        try {
            // The server sends positions one lower than the local ones. A "dvp" value of 0 matches
            // a token whose getCurrentPosition() is 1. Every listed seat must carry at least four
            // "dvp" entries. If one has fewer, the JSON exception ends this check early.
            JSONArray jSONArray = response.getJSONObject("data").getJSONArray("tbdata");
            boolean z2 = false;
            if (jSONArray != null && jSONArray.length() > 0) {
                for (int i5 = 0; i5 < jSONArray.length(); i5++) {
                    int i6 = jSONArray.getJSONObject(i5).getInt("si");
                    JSONArray jSONArray2 = jSONArray.getJSONObject(i5).getJSONArray("dvp");
                    int tableId = jSONArray.getJSONObject(i5).optInt("tbl", 0);
                    // Recorded before the mismatch check. Seats listed after the first mismatch
                    // are therefore not recorded in this call.
                    pawnPositions.put(i6, tableId);
                    if (i6 == bottomLeftSeatIndex) {
                        int i7 = 0;
                        while (true) {
                            if (i7 >= 4) {
                                break;
                            } else if (bottomLeftTokens[i7].getCurrentPosition() != jSONArray2.getInt(i7) + 1) {
                                z2 = true;
                                break;
                            } else {
                                i7++;
                            }
                        }
                    } else if (i6 == bottomRightSeatIndex) {
                        int i8 = 0;
                        while (true) {
                            if (i8 >= 4) {
                                break;
                            } else if (bottomRightTokens[i8].getCurrentPosition() != jSONArray2.getInt(i8) + 1) {
                                z2 = true;
                                break;
                            } else {
                                i8++;
                            }
                        }
                    } else if (i6 == bottomPlayerIndex) {
                        int i9 = 0;
                        while (true) {
                            if (i9 >= 4) {
                                break;
                            } else if (bottomPlayers[i9].getCurrentPosition() != jSONArray2.getInt(i9) + 1) {
                                z2 = true;
                                break;
                            } else {
                                i9++;
                            }
                        }
                    } else if (i6 == activeSeat2) {
                        int i10 = 0;
                        while (true) {
                            if (i10 >= 4) {
                                break;
                            } else if (bluePawns[i10].getCurrentPosition() != jSONArray2.getInt(i10) + 1) {
                                z2 = true;
                                break;
                            } else {
                                i10++;
                            }
                        }
                    }
                    // z2 is never reset inside the loop. After the first mismatch, one "GTI"
                    // request goes out with the session's table id, and the scan stops.
                    if (z2) {
                        JSONObject jSONObject3 = new JSONObject();
                        jSONObject3.put("tbid", gameManager.tableId);
                        EmitManager.sendGameplayMessage(jSONObject3, "GTI");
                        break;
                    }
                }
            }
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }

        try {
            // set dice Value
            setDiceValue(i4, response.getJSONObject("data").getInt("si"));
            //GET PREV TURN
            if (response.getJSONObject("data").has("pt")) {
                int previousTurn = response.getJSONObject("data").getInt("pt");
                logMessage("UserTurnStartedProcess prevTurn --> " + previousTurn);
                if (previousTurn == bottomLeftSeatIndex) {
                    finishPlayerTurn(300);
                } else if (previousTurn == bottomPlayerIndex) {
                    finishPlayerTurn(100);
                } else if (previousTurn == bottomRightSeatIndex) {
                    finishPlayerTurn(200);
                } else if (previousTurn == activeSeat2) {
                    finishPlayerTurn(400);
                }
            } else {
                logMessage("isCanMoveTokenAnimation --> " + canMoveToken);
                if (!canMoveToken) {
                    canMoveToken = true;
                    logMessage("isCanMoveTokenAnimation --> " + canMoveToken);
                }
            }

            logMessage("UserTurnStartedProcess " + "\n bottomLeftUserSeatIndex --> " + bottomLeftSeatIndex + " " + "\n topRightUserSeatIndex --> " + bottomPlayerIndex + " " + "\n bottomRightUserSeatIndex --> " + bottomRightSeatIndex + " " + "\n topLeftUserSeatIndex --> " + activeSeat2);
            // The extra-moves animation plays for any seat. Its argument is true only when the
            // next turn belongs to bottomLeftSeatIndex.
            boolean optBoolean = response.getJSONObject("data").optBoolean(Constants.keyExtraMoves, false);
            if (optBoolean)
                playExtraMovesAnimation(nt == bottomLeftSeatIndex);
            //IF TURN IS UR
            if (nt == bottomLeftSeatIndex) {
                if (response.getJSONObject("data").has(Constants.keyLastMove)) {
                    lastMove = response.getJSONObject("data").getInt(Constants.keyLastMove);
                    updateRollState();
                    if (historyAdapter != null) {
                        if (!optBoolean)
                            historyAdapter.setSelectedPosition(lastMove);
                        else lockRollButton();
                    }
                }
                EmitManager.sendGameplayMessage(new JSONObject(), "RC");
                // This stage needs "undo" and "IsTtsix" in the data. A missing key throws before
                // processDiceResult runs for this seat.
                response.getJSONObject("data").getInt("undo");

                logMessage("DICE SIX COUNTEER ::::::::::::::::::::::: " + response.getJSONObject("data").has("IsTtsix") + " " + response.getJSONObject("data").getBoolean("IsTtsix"));

                if (response.getJSONObject("data").has("IsTtsix")) {
                    response.getJSONObject("data").getBoolean("IsTtsix");
                }
                processDiceResult(300, false, true, optBoolean);
                return;
            }
            // Each branch returns after handling its seat. A next-turn seat that matches none of
            // the four leaves the screen unchanged.
            if (nt == bottomPlayerIndex) {
                // topRightUserSeatIndex
                lockRollButton();
                processDiceResult(100, false, true, false);
                return;
            }
            if (nt == bottomRightSeatIndex) {
                // bottomRightUserSeatIndex
                lockRollButton();
                processDiceResult(200, false, true, false);
                return;
            }
            if (nt == activeSeat2) {
                // topLeftUserSeatIndex
                lockRollButton();
                processDiceResult(400, false, true, false);
            }
        } catch (JSONException e3) {
            LogUtils.logException(e3);
        }
    }


    /**
     * Work is posted to the UI thread, so the try block only covers the posting. Errors raised
     * inside the lambda are not caught here.
     */
    public final void showLoaderMessage(final String str) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + str);
                if (audioHelper == null) audioHelper = new ProgressLoader(PlayingScreen.this);
                audioHelper.showMessage(String.format("%s", str));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public final void acquireWakeLock() {
        try {
            final PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (powerManager != null && lock2 == null) { // Check if the wakelock is null
                // A partial wake lock keeps the CPU running while the screen may turn off.
                lock2 = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Ludo_PS::WakelockTag");
                AppLogger.log("PlayingScreen", "_WAKELOCK TAKING WAKELOCK");
            }

            // Acquires only when the lock is not already held, so repeated calls don't stack
            // acquisitions.
            if (!lock2.isHeld()) { // If the wakelock is not already held
                // 1000 * 60 * 10 = 600000 ms. The lock releases itself after ten minutes, even if
                // it is never released in code.
                lock2.acquire(1000 * 60 * 10); // Timeout for wakelock in 10 minutes
                AppLogger.log("PlayingScreen", "_WAKELOCK TAKING WAKELOCK FOR 10 MINUTES");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Reuses the loader created by showLoaderMessage if there is one. Unlike that method, this
     * call is not posted to the UI thread.
     */
    public void showLoadingProgress(int audi) {
        try {
            if (audioHelper == null) audioHelper = new ProgressLoader(this);
            audioHelper.setProgress(audi);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Runs after the board frame's layout pass, because window positions and measured sizes are
     * only valid once views are laid out.
     */
    public final void registerLayoutListener() {
        boardFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PlayingScreen.getBoardOverlayFrame(PlayingScreen.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getLocationInWindow fills index 0 with x and index 1 with y, so index 1 is
                // compared as the top edge.
                int[] iArr = new int[2];

                PlayingScreen.getProfileImage(PlayingScreen.this).getLocationInWindow(iArr);
                int[] iArr2 = new int[2];

                PlayingScreen.getProfilePanel(PlayingScreen.this).getLocationInWindow(iArr2);

                // The profile panel's top is at or above the profile image's top. Touch is
                // disabled, and the panel is rebuilt to fit the space under the image.
                if (iArr2[1] <= iArr[1]) {
                    PlayingScreen.setTouchEnabled(PlayingScreen.this, false);

                    // Space left below the image, with a floor of 40dp. For example, an overlay
                    // 1000px tall with the image at y 900 and 60px high leaves 40px. At 2.75
                    // density, the floor of 110px is used instead.
                    int height0 = PlayingScreen.getBoardOverlayFrame(PlayingScreen.this).getHeight() - iArr[1] - PlayingScreen.getProfileImage(PlayingScreen.this).getHeight();

                    if (height0 < AppUtils.dpToPx(getApplicationContext(), 40)) {
                        height0 = AppUtils.dpToPx(getApplicationContext(), 40);
                    }

                    int i = height0;

                    // INCREASE PROFILE PANEL HEIGHT
                    ConstraintLayout.LayoutParams bLayoutParam = (ConstraintLayout.LayoutParams) findViewById(R.id.bottomSheet).getLayoutParams();
                    // The sheet is 4dp shorter than the free space and 6dp wider than its own
                    // height.
                    bLayoutParam.height = i - AppUtils.dpToPx(getApplicationContext(), 4);
                    bLayoutParam.width = bLayoutParam.height + AppUtils.dpToPx(getApplicationContext(), 6);
                    bLayoutParam.topMargin = 0;
                    bLayoutParam.bottomMargin = 0;

                    // REMOVE ACTION BAR FROM PROFILE
                    final ImageView actionBar = findViewById(R.id.ivActionBar);
                    actionBar.setImageResource(R.drawable.ic_top_bar_transparent);
                    final ConstraintLayout.LayoutParams actionParams = (ConstraintLayout.LayoutParams) actionBar.getLayoutParams();
                    // The action bar is made transparent and matched to the sheet height so it
                    // lines up with the sheet.
                    actionParams.height = bLayoutParam.height;

                    // SHIFT ALL ACTIONS UP
                    final FrameLayout.LayoutParams profileParams0 = (FrameLayout.LayoutParams) PlayingScreen.getProfilePanel(PlayingScreen.this).getLayoutParams();
                    profileParams0.bottomMargin = AppUtils.dpToPx(getApplicationContext(), 2);

                    final GradientDrawable shapeDrawable = new GradientDrawable();
                    shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                    shapeDrawable.setColor(getResources().getColor(R.color.winCardBg));

                    // Radii come in x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Only the left corners get half the height, which gives a
                    // rounded left end and square right corners.
                    shapeDrawable.setCornerRadii(new float[]{bLayoutParam.height / 2f, bLayoutParam.height / 2f, 0, 0, 0, 0, bLayoutParam.height / 2f, bLayoutParam.height / 2f});
                    PlayingScreen.getProfilePanel(PlayingScreen.this).setBackground(shapeDrawable);
                }
                int[] iArr3 = new int[2];
                PlayingScreen.getSidePanel(PlayingScreen.this).getLocationInWindow(iArr3);
                // Runs when the side panel's top is at or above the profile image's top, or when
                // touch is disabled.
                if (iArr3[1] <= iArr[1] || !PlayingScreen.isTouchEnabled(PlayingScreen.this)) {

                    // MAKE HISTORY VIEW FULL WIDTH AND HEIGHT
                    final ImageView leaderBoardHolder = findViewById(R.id.ivLeaderBoardHolder);
                    final ConstraintLayout.LayoutParams leaderBoardParams = (ConstraintLayout.LayoutParams) leaderBoardHolder.getLayoutParams();
                    // The leaderboard holder shrinks by 14dp in each direction from its measured
                    // size.
                    leaderBoardParams.width = leaderBoardHolder.getMeasuredWidth() - AppUtils.dpToPx(getApplicationContext(), 14);
                    leaderBoardParams.height = leaderBoardHolder.getMeasuredHeight() - AppUtils.dpToPx(getApplicationContext(), 14);

                    final ConstraintLayout.LayoutParams recyclerViewLayoutParams = (ConstraintLayout.LayoutParams) PlayingScreen.getHistoryRecyclerView(PlayingScreen.this).getLayoutParams();
                    recyclerViewLayoutParams.topMargin = AppUtils.dpToPx(getApplicationContext(), 15);
                    recyclerViewLayoutParams.bottomMargin = AppUtils.dpToPx(getApplicationContext(), 4);
                    recyclerViewLayoutParams.setMarginEnd(AppUtils.dpToPx(getApplicationContext(), 8));

                    if (gridLayoutManager != null && PlayingScreen.getHistoryAdapter(PlayingScreen.this) != null) {
                        // The span is stored in gridSpanCount and applied to the layout manager,
                        // so both hold the same value.
                        gridSpanCount = 12;
                        gridLayoutManager.setSpanCount(12);
                        PlayingScreen.getHistoryAdapter(PlayingScreen.this).setCompactText(false);
                        // Rebinds only when items exist, so the new span and text size apply to
                        // rows already shown.
                        if (PlayingScreen.getHistoryAdapter(PlayingScreen.this).getItemCount() > 0)
                            PlayingScreen.getHistoryAdapter(PlayingScreen.this).notifyDataSetChanged();
                    }
                }
                // Both panels are hidden whichever branches above ran.
                PlayingScreen.getSidePanel(PlayingScreen.this).setVisibility(View.GONE);
                PlayingScreen.getProfilePanel(PlayingScreen.this).setVisibility(View.GONE);
            }
        });
    }

}
