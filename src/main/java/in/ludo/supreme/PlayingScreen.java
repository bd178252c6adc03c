package in.ludo.supreme;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.nex3z.flowlayout.FlowLayout;

import in.ludo.supreme.utils.PreferenceManagerApp;
import in.ludo.supreme.view.CircularProgress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.CountdownDialog;
import unnamed.DiceRoller;
import unnamed.GameConfig;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.ImageLoader;
import unnamed.ItemListAdapter;
import unnamed.LogUtils;
import unnamed.PlayerGroup;
import unnamed.ProgressLoader;
import unnamed.ShareCodeDialog;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    /**
     * These are static, so they are shared by every instance of this screen and outlive any single
     * one.
     */
    public static Handler messageHandler;
    public static ArrayList<Object> pendingActions = new ArrayList<>();
    public TextView topLeftName;
    public LinearLayout scoreLayout;
    public FlowLayout playerFlowLayout;
    public TextView topRightName;
    public RelativeLayout dialogLayout;
    public ConstraintLayout bottomPanel;
    public AnimationDrawable diceAnimation;
    public TextView bottomLeftName;
    public ImageView boardImage;
    public float boardScale;
    public ConstraintLayout sidePanel;
    public TextView bottomRightName;
    public ImageView boardShadowImage;
    public Timer delayTimer;
    public TextView topLeftScore;
    public ImageView winnerImage;
    public TextView topRightScore;
    public ImageView loserImage;
    public RecyclerView historyRecycler;
    public TextView bottomLeftScore;
    public ImageView badgeImage;
    public GridLayoutManager historyLayoutManager;
    public TextView bottomRightScore;
    public ImageView playerAvatarView;
    public int boardWidth;
    public ItemListAdapter gameAdapter;
    public ImageView topLeftAvatar;
    public ImageView leftBadge;
    public int boardHeight;
    public FrameLayout.LayoutParams pawnLayoutParams;
    public ImageView topRightAvatar;
    public ImageView rightBadge;
    public int cellWidth;
    public PowerManager.WakeLock wakeLock;
    public ImageView bottomLeftAvatar;
    public ImageView topBadge;
    public int cellHeight;
    public Button helpButton;
    public ImageView bottomRightAvatar;
    public ImageView bottomBadge;
    public ConstraintLayout topLeftCard;
    public Button okButton;
    public ImageView crownImage;
    public RelativeLayout exitDialogLayout;
    public AnimationDrawable diceRollAnimation;
    public ConstraintLayout topRightCard;
    public Button leftPiece0;
    public ImageView bannerImage;
    public RelativeLayout settingsLayout;
    public ConstraintLayout bottomLeftCard;
    public Button leftPiece1;
    public ImageView bottomIcon;
    public RadioButton vibrationToggle;
    public int selectedSeat;
    public ConstraintLayout bottomRightCard;
    public Button actionButton;
    public RadioButton musicToggle;
    public FrameLayout.LayoutParams currentLayoutParams;
    public TextView playerOneLabel;
    public Button leftPiece2;
    public CircularProgress leftProgress;
    public TextView hintText;
    public RadioButton soundToggle;
    public TextView playerTwoLabel;
    public Button leftPiece3;
    public CircularProgress bottomLeftProgress;
    public FrameLayout boardOverlayFrame;
    public ConstraintLayout settingsPanel;
    public TextView playerThreeLabel;
    public Button bottomPiece0;
    public CircularProgress bottomRightProgress;
    public ImageView settingsCloseImage;
    public ScaleAnimation pulseAnimation;
    public TextView playerFourLabel;
    public Button bottomPiece1;
    public CircularProgress centerProgress;
    public ImageView settingsIconImage;
    public TextView scoreText;
    public Button bottomPiece2;
    public CircularProgress progressRing;
    public ConfigStore configStore;
    public FrameLayout dialogFrame;
    public TextView waitingText;
    public TextView footerText;
    public Button rightPiece0;
    public CircularProgress progressRingTwo;
    public ImageView turnArrowTopLeft;
    public TextView dialogText;
    public ConstraintLayout waitingLayout;
    public LinearLayout counterLayout;
    public Button rightPiece1;
    public CircularProgress progressRingThree;
    public ImageView turnArrowTopRight;
    public ImageView dialogImage;
    public ProgressBar topLeftLoader;
    public ImageView footerImage;
    public Button bottomPiece3;
    public CircularProgress progressRingFour;
    public ImageView turnArrowBottomLeft;
    public FrameLayout rollOverlayFrame;
    public ProgressBar topRightLoader;
    public LottieAnimationView diceAnimationView;
    public Button rightPiece2;
    public ImageView turnArrowBottomRight;
    public ProgressLoader progressLoader;
    public ProgressBar bottomLeftLoader;
    public TextView diceHintText;
    public Button rightPiece3;
    public RelativeLayout topLeftSeatLayout;
    public ImageView overlayImage;
    public ProgressBar bottomRightLoader;
    public CountdownDialog statusBoard;
    public Button topPiece0;
    public FrameLayout boardFrame;
    public RelativeLayout topRightSeatLayout;
    public LinearLayout topLeftInfoLayout;
    public Button topPiece1;
    public Animation blinkAnimation;
    public RelativeLayout bottomLeftSeatLayout;
    public LinearLayout topRightInfoLayout;
    public ShareCodeDialog shareDialog;
    public Animation zoomAnimation;
    public RelativeLayout bottomRightSeatLayout;
    public LinearLayout bottomLeftInfoLayout;
    public LottieAnimationView winAnimation;
    public ArrayList<PlayerGroup> redPathCells;
    public Animation fadeInAnimation;
    public TextView centerText;
    public LinearLayout bottomRightInfoLayout;
    public LottieAnimationView confettiAnimation;
    public ArrayList<PlayerGroup> bluePathCells;
    public Animation fadeOutAnimation;
    public TextView centerLabel;
    public TextView leftName;
    public LottieAnimationView emojiAnimation;
    public ArrayList<PlayerGroup> greenPathCells;
    public TextView loaderText;
    public TextView rightName;
    public ImageView emojiImage;
    public ArrayList<PlayerGroup> yellowPathCells;
    public TextView messageText;
    public TextView popupTitle;
    public float[][] pathPoints;
    public ImageView loaderImage;
    public TextView popupMessage;
    public float[][] homePoints;
    public ProgressBar topLeftTurnBar;
    public GameEventHandler gameEventHandler;
    public float[][] finishPoints;
    public ImageView diceImage;
    public ProgressBar topRightTurnBar;
    public ImageView diceShadowImage;
    public ProgressBar bottomLeftTurnBar;
    public CountDownTimer countdownTimer;
    public DiceRoller diceRoller;
    public ImageView diceFaceImage;
    public ProgressBar bottomRightTurnBar;
    public CountDownTimer turnCountdownTimer;
    public ImageView backgroundImage;
    public ImageView topLeftHomeImage;
    public TextView statusText;
    public ImageView topRightHomeImage;
    public Map<String, Map<String, Float>> positionMap;
    public TextView statusLabel;
    public ImageView bottomLeftHomeImage;
    public Button confirmButton;
    public ImageView bottomRightHomeImage;
    public ImageView undoButtonView;
    public String tableId;
    public GameState gameState;
    public ImageView resultImage;
    public Timer turnTimer;
    public RelativeLayout boardContainer;
    public ImageView shareImage;
    public Timer secondTimer;
    public RelativeLayout topLeftPanel;
    public ImageView closeImage;
    public RelativeLayout topRightPanel;
    public RelativeLayout bottomLeftPanel;
    public RelativeLayout bottomRightPanel;
    public RelativeLayout mainLayout;
    public int screenWidth;
    public RelativeLayout playerLayout;
    public int screenHeight;
    public RelativeLayout rotateHintLayout;
    public TextView timerText;
    /**
     * One flag per seat, indexed 0 to 3. The board touch listener reads these to decide whether a
     * tap on a seat shows the message.
     */
    public final boolean[] seatTimerRunning = new boolean[4];
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public final Button[] buttons = new Button[17];
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameSession gameEngine = GameSession.getInstance();
    public final boolean[] activePlayers = new boolean[4];
    public final boolean[] seatActive = new boolean[4];
    public int[] playerScores;
    public long lastRollTime;
    public Handler mainHandler;
    public int activeSeat;
    public int topRightHome1X;
    public int topRightHome1Y;
    public int topRightHome2X;
    public int topRightHome2Y;
    public int topRightHome3X;
    public int topRightHome3Y;
    public int topRightHome4X;
    public int topRightHome4Y;
    public int bottomRightHome1X;
    public int bottomRightHome1Y;
    public int bottomRightHome2X;
    public int bottomRightHome2Y;
    public int bottomRightHome3X;
    public int bottomRightHome3Y;
    public int bottomRightHome4X;
    public int bottomRightHome4Y;
    public int bottomLeftHome1X;
    public int bottomLeftHome1Y;
    public int bottomLeftHome2X;
    public int bottomLeftHome2Y;
    public int bottomLeftHome3X;
    public int bottomLeftHome3Y;
    public int bottomLeftHome4X;
    public int bottomLeftHome4Y;
    public int topLeftHome1X;
    public int topLeftHome1Y;
    public int topLeftHome2X;
    public int topLeftHome2Y;
    public int topLeftHome3X;
    public int topLeftHome3Y;
    public int topLeftHome4X;
    public int topLeftHome4Y;
    public int tokenWidth;
    public int tokenHeight;
    public int currentTurnIndex;
    public int activePlayerIndex;
    public int currentPlayerIndex;
    public int bottomRightSeatIndex;
    public Handler moveHandler;
    public boolean isMoving;
    public boolean isGameStarted;
    public int rotateDiceTime;
    public ImageView[] bottomHomeSlotImages;
    public ImageView[] topHomeSlotImages;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] arrowImages;
    public long lastTapTime;
    public boolean gameStarted;
    public boolean isPrivateGame;
    public int frameCount;
    public boolean userRejoining;
    public boolean needsSeatRefresh;
    public float turnDurationMs;
    public float remainingTurnMs;
    public int turnSeconds;
    public int turnCounter;
    public int rollAttempts;
    public int moveCounter;
    public float progressTarget;
    public float startAngle;
    public float endAngle;
    public int countdownSeconds;
    public int lastSeatIndex;
    public JSONArray moveLog;
    public long lastClickTime;
    public Handler animationHandler;
    public boolean canMoveToken;
    public Handler uiHandler;
    public Handler delayHandler;
    public boolean dialogShowing;
    public boolean[] playerFinished;
    public Map<Integer, Integer> playerCounts;
    public Map<Integer, Integer> pawnPositions;
    public View.OnTouchListener boardTouchListener;
    public String shareCode;
    public float scaleFactor;
    public long lastRefreshTime;
    public boolean isDialogShowing;
    public boolean isActive;
    public int lastDiceValue;
    public boolean hintVisible;
    public boolean isConnectionLost;
    public boolean hasBonusRound;
    public boolean menuOpen;
    public boolean hintBelowSeat;
    public boolean hintAutoHide;
    public boolean isRollLocked;
    public int lastMove;
    public JSONArray lastPlayerArray;
    public JSONArray moveHistory;
    public int gridSpanCount;
    public boolean touchEnabled;
    public int pendingTokenId;
    public Thread connectThread;
    public View.OnTouchListener tokenTouchListener;

    public PlayingScreen() {
        new JSONArray();
        playerScores = new int[]{0, 0, 0, 0};
        lastRollTime = 0L;
        mainHandler = new Handler();
        activeSeat = 0;
        // Home-slot coordinates of the tokens in each corner of the board
        topRightHome1X = 498;
        topRightHome1Y = 72;
        topRightHome2X = 576;
        topRightHome2Y = 72;
        topRightHome3X = 498;
        topRightHome3Y = 148;
        topRightHome4X = 576;
        topRightHome4Y = 148;
        // Each corner holds its four home slots as a 2 x 2 grid. The right corners share x 498 and
        // 576, 78 apart, and the left corners share x 104 and 180, 76 apart. The top rows sit at y
        // 72 and 148 or 150, and the bottom rows at y 470 and 546.
        bottomRightHome1X = 498;
        bottomRightHome1Y = 470;
        bottomRightHome2X = 576;
        bottomRightHome2Y = 470;
        bottomRightHome3X = 498;
        bottomRightHome3Y = 546;
        bottomRightHome4X = 576;
        bottomRightHome4Y = 546;
        bottomLeftHome1X = 104;
        bottomLeftHome1Y = 470;
        bottomLeftHome2X = 180;
        bottomLeftHome2Y = 470;
        bottomLeftHome3X = 104;
        bottomLeftHome3Y = 546;
        bottomLeftHome4X = 180;
        bottomLeftHome4Y = 546;
        topLeftHome1X = 104;
        topLeftHome1Y = 72;
        topLeftHome2X = 180;
        topLeftHome2Y = 72;
        topLeftHome3X = 104;
        topLeftHome3Y = 150;
        topLeftHome4X = 180;
        topLeftHome4Y = 150;
        new JSONArray();
        // Tokens are taller than they are wide, at 40 by 70.
        tokenWidth = 40;
        tokenHeight = 70;
        currentTurnIndex = 0;
        activePlayerIndex = 0;
        currentPlayerIndex = 0;
        bottomRightSeatIndex = 0;
        moveHandler = new Handler();
        isMoving = false;
        isGameStarted = false;
        // Dice rotation time in milliseconds, used only as a starting value here.
        rotateDiceTime = 400;
        bottomHomeSlotImages = new ImageView[4];
        topHomeSlotImages = new ImageView[4];
        bottomRightTokenImages = new ImageView[4];
        bottomLeftTokenImages = new ImageView[4];
        // Unlike the other per-seat arrays this one holds five entries, not four.
        arrowImages = new ImageView[5];
        lastTapTime = 0L;
        gameStarted = false;
        isPrivateGame = false;
        frameCount = 0;
        userRejoining = false;
        // This starts true so that the first refresh lays out the seats.
        needsSeatRefresh = true;
        // The turn length is held both in milliseconds and in whole seconds, and the two must
        // agree: 45000 ms is 45 s. turnCounter starts at the full 45 and is counted down through
        // decrementTurnCounter.
        turnDurationMs = 45000.0F;
        remainingTurnMs = 45000.0F;
        turnSeconds = 45;
        turnCounter = 45;
        rollAttempts = 0;
        moveCounter = 0;
        progressTarget = 0.0F;
        startAngle = 0.0F;
        endAngle = 0.0F;
        // A value of -1 here, and in lastSeatIndex, lastRefreshTime, lastDiceValue, lastMove and
        // pendingTokenId below, marks that no value has been set yet.
        countdownSeconds = -1;
        lastSeatIndex = -1;
        moveLog = new JSONArray();
        lastClickTime = 0L;
        animationHandler = new Handler();
        canMoveToken = true;
        uiHandler = new Handler();
        delayHandler = new Handler();
        dialogShowing = false;
        playerFinished = new boolean[4];
        playerCounts = new HashMap<>();
        pawnPositions = new HashMap<>();
        // Handles taps on the seat views: it debounces them and then shows the message when the
        // tapped seat's timer is idle.
        boardTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PlayingScreen.this.logDebug("Touched on undobutton :::: 11111 ");
                // Ignore repeated touches within 400 ms
                if (SystemClock.elapsedRealtime() - PlayingScreen.getLastTapTime(PlayingScreen.this) < 400L) {
                    return false;
                }
                // The timestamp is updated only for touches that pass the 400 ms check. The window
                // is therefore measured from the last accepted touch, not from the last touch of
                // any kind.
                PlayingScreen.setLastTapTime(PlayingScreen.this, SystemClock.elapsedRealtime());
                if (view == PlayingScreen.getUndoButtonView(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    // Each of the four tappable views maps to one seat index field: undo to
                    // currentTurnIndex, trophy to activePlayerIndex, ribbon to the top-left seat
                    // index, and player icon to currentPlayerIndex. The index must be 0 to 3
                    // because seatTimerRunning has four entries. The message is shown only while
                    // that seat's timer is not running.
                    if (!screen.seatTimerRunning[PlayingScreen.getCurrentTurnIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(2131886568));
                    }
                } else if (view == PlayingScreen.getTrophyImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getActivePlayerIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(2131886568));
                    }
                } else if (view == PlayingScreen.getRibbonImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getTopLeftSeatIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(2131886568));
                    }
                } else if (view == PlayingScreen.getPlayerIconImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getCurrentPlayerIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(2131886568));
                    }
                }
                // The board listener always returns false. It never consumes the touch, so the
                // views' own click handling still runs after the message check.
                return false;
            }
        };
        shareCode = "";
        scaleFactor = 0.0F;
        lastRefreshTime = -1L;
        isDialogShowing = false;
        isActive = true;
        lastDiceValue = -1;
        hintVisible = false;
        isConnectionLost = false;
        hasBonusRound = false;
        menuOpen = false;
        hintBelowSeat = false;
        hintAutoHide = false;
        isRollLocked = false;
        lastMove = -1;
        lastPlayerArray = new JSONArray();
        moveHistory = new JSONArray();
        gridSpanCount = 8;
        touchEnabled = true;
        pendingTokenId = -1;
        connectThread = null;
        // Handles touches on the token area: it closes an open menu and forwards near-miss taps to
        // the nearby control buttons.
        tokenTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PlayingScreen screen = PlayingScreen.this;
                // An open menu is closed on any touch, before the hit test and whether or not a
                // button is then hit.
                if (screen.menuOpen) {
                    PlayingScreen.updateTokenState(screen, false, -1);
                }
                // This default of 25 is kept whenever reading the configured sensitivity throws,
                // for example when the application context is not a PreferenceManagerApp. The
                // failure is logged rather than blocking the touch.
                int sensitivity = 25;
                try {
                    sensitivity = ((PreferenceManagerApp) PlayingScreen.this.getApplicationContext()).appConfig.tokenTapSensitivity;
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                float touchX = event.getX();
                float touchY = event.getY();
                // A touch within the sensitivity margin of a visible token button clicks that button
                if (event.getX() > 0.0F && event.getY() > 0.0F && PlayingScreen.getLastDiceValue(PlayingScreen.this) != -1
                        && PlayingScreen.getLastDiceValue(PlayingScreen.this) == 300 && !PlayingScreen.isMyTurn(PlayingScreen.this)) {
                    // The flag set here stays raised while the four buttons are hit-tested, and it
                    // is lowered again on every path out of this block, whether a button is
                    // clicked or not.
                    PlayingScreen.setMyTurn(PlayingScreen.this, true);
                    // The buttons are tested in the order home, exit, settings, chat. Where the
                    // enlarged boxes overlap, the first one in this order wins and the later ones
                    // are not checked.
                    float homeLeft = PlayingScreen.getHomeButton(PlayingScreen.this).getX();
                    float homeRight = PlayingScreen.getHomeButton(PlayingScreen.this).getX()
                            + PlayingScreen.getHomeButton(PlayingScreen.this).getWidth();
                    float homeTop = PlayingScreen.getHomeButton(PlayingScreen.this).getY();
                    float homeBottom = PlayingScreen.getHomeButton(PlayingScreen.this).getY()
                            + PlayingScreen.getHomeButton(PlayingScreen.this).getHeight();
                    float margin = sensitivity;
                    // Each hit box is the button's bounds grown by the margin on all sides, with
                    // strict bounds. For example, a 100 x 60 button at (10, 20) with margin 25
                    // accepts x from -15 to 135 and y from -5 to 105, both ends excluded. A
                    // visibility of 0 is View.VISIBLE, so invisible or gone buttons never match.
                    // Button positions from getX and getY are relative to the button's parent,
                    // while the event is relative to the touched view, so the test only lines up
                    // when both share that origin.
                    if (touchX > homeLeft - margin && touchX < homeRight + margin && touchY > homeTop - margin && touchY < homeBottom + margin
                            && PlayingScreen.getHomeButton(PlayingScreen.this).getVisibility() == 0) {
                        PlayingScreen.setMyTurn(PlayingScreen.this, false);
                        PlayingScreen.getHomeButton(PlayingScreen.this).performClick();
                        // Returning true consumes the touch once a button has been clicked on the
                        // player's behalf, so the touched view does not handle it as well.
                        return true;
                    }
                    float exitLeft = PlayingScreen.getExitButton(PlayingScreen.this).getX();
                    float exitRight = PlayingScreen.getExitButton(PlayingScreen.this).getX()
                            + PlayingScreen.getExitButton(PlayingScreen.this).getWidth();
                    float exitTop = PlayingScreen.getExitButton(PlayingScreen.this).getY();
                    float exitBottom = PlayingScreen.getExitButton(PlayingScreen.this).getY()
                            + PlayingScreen.getExitButton(PlayingScreen.this).getHeight();
                    if (touchX > exitLeft - margin && touchX < exitRight + margin && touchY > exitTop - margin && touchY < exitBottom + margin
                            && PlayingScreen.getExitButton(PlayingScreen.this).getVisibility() == 0) {
                        PlayingScreen.setMyTurn(PlayingScreen.this, false);
                        PlayingScreen.getExitButton(PlayingScreen.this).performClick();
                        return true;
                    }
                    float settingsLeft = PlayingScreen.getSettingsButton(PlayingScreen.this).getX();
                    float settingsRight = PlayingScreen.getSettingsButton(PlayingScreen.this).getX()
                            + PlayingScreen.getSettingsButton(PlayingScreen.this).getWidth();
                    float settingsTop = PlayingScreen.getSettingsButton(PlayingScreen.this).getY();
                    float settingsBottom = PlayingScreen.getSettingsButton(PlayingScreen.this).getY()
                            + PlayingScreen.getSettingsButton(PlayingScreen.this).getHeight();
                    if (touchX > settingsLeft - margin && touchX < settingsRight + margin && touchY > settingsTop - margin && touchY < settingsBottom + margin
                            && PlayingScreen.getSettingsButton(PlayingScreen.this).getVisibility() == 0) {
                        PlayingScreen.setMyTurn(PlayingScreen.this, false);
                        PlayingScreen.getSettingsButton(PlayingScreen.this).performClick();
                        return true;
                    }
                    float chatLeft = PlayingScreen.getChatButton(PlayingScreen.this).getX();
                    float chatRight = PlayingScreen.getChatButton(PlayingScreen.this).getX()
                            + PlayingScreen.getChatButton(PlayingScreen.this).getWidth();
                    float chatTop = PlayingScreen.getChatButton(PlayingScreen.this).getY();
                    float chatBottom = PlayingScreen.getChatButton(PlayingScreen.this).getY()
                            + PlayingScreen.getChatButton(PlayingScreen.this).getHeight();
                    if (touchX > chatLeft - margin && touchX < chatRight + margin && touchY > chatTop - margin && touchY < chatBottom + margin
                            && PlayingScreen.getChatButton(PlayingScreen.this).getVisibility() == 0) {
                        PlayingScreen.setMyTurn(PlayingScreen.this, false);
                        PlayingScreen.getChatButton(PlayingScreen.this).performClick();
                        return true;
                    }
                    // Nothing was hit. The flag is lowered and the method falls through to return
                    // false, so the touched view handles the event normally.
                    PlayingScreen.setMyTurn(PlayingScreen.this, false);
                }
                return false;
            }
        };
    }

    public static Timer getSecondTimer(PlayingScreen screen) {
        return screen.secondTimer;
    }

    public static CountdownDialog getStatusBoard(PlayingScreen screen) {
        return screen.statusBoard;
    }

    public static long getLastTapTime(PlayingScreen screen) {
        return screen.lastTapTime;
    }

    /**
     * Like the other setters here, this returns the value it stored so it can be used inside an
     * expression.
     */
    public static Timer setSecondTimer(PlayingScreen screen, Timer timer) {
        screen.secondTimer = timer;
        return timer;
    }

    public static LinearLayout getCounterLayout(PlayingScreen screen) {
        return screen.counterLayout;
    }

    /**
     * Returns the time just stored, which the board listener passes straight from
     * SystemClock.elapsedRealtime.
     */
    public static long setLastTapTime(PlayingScreen screen, long time) {
        screen.lastTapTime = time;
        return time;
    }

    public static int getMoveCounter(PlayingScreen screen) {
        return screen.moveCounter;
    }

    public static int getCurrentPlayerIndex(PlayingScreen screen) {
        return screen.currentPlayerIndex;
    }

    public static ImageView getUndoButtonView(PlayingScreen screen) {
        return screen.undoButtonView;
    }

    public static int setMoveCounter(PlayingScreen screen, int count) {
        screen.moveCounter = count;
        return count;
    }

    public static LottieAnimationView getDiceAnimationView(PlayingScreen screen) {
        return screen.diceAnimationView;
    }

    public static FrameLayout getBoardOverlayFrame(PlayingScreen screen) {
        return screen.boardOverlayFrame;
    }

    /**
     * Returns the count before the increment. If the counter is 3, this returns 3 and leaves 4.
     */
    public static int incrementMoveCounter(PlayingScreen screen) {
        return screen.moveCounter++;
    }

    public static GameSession getGameEngine(PlayingScreen screen) {
        return screen.gameEngine;
    }

    public static ImageView getPlayerAvatarView(PlayingScreen screen) {
        return screen.playerAvatarView;
    }

    public static int getTurnCounter(PlayingScreen screen) {
        return screen.turnCounter;
    }

    public static float getScaleFactor(PlayingScreen screen) {
        return screen.scaleFactor;
    }

    public static ConstraintLayout getBottomPanel(PlayingScreen screen) {
        return screen.bottomPanel;
    }

    /**
     * Returns the count before the decrement. If the counter is 45, this returns 45 and leaves 44.
     */
    public static int decrementTurnCounter(PlayingScreen screen) {
        return screen.turnCounter--;
    }

    public static TextView getTimerText(PlayingScreen screen) {
        return screen.timerText;
    }

    public static boolean isTouchEnabled(PlayingScreen screen) {
        return screen.touchEnabled;
    }

    public static CircularProgress getProgressRing(PlayingScreen screen) {
        return screen.progressRing;
    }

    public static int getActivePlayerIndex(PlayingScreen screen) {
        return screen.activePlayerIndex;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setTouchEnabled(PlayingScreen screen, boolean enabled) {
        screen.touchEnabled = enabled;
        return enabled;
    }

    public static CircularProgress getProgressRingTwo(PlayingScreen screen) {
        return screen.progressRingTwo;
    }

    public static ConstraintLayout getSidePanel(PlayingScreen screen) {
        return screen.sidePanel;
    }

    public static CircularProgress getProgressRingThree(PlayingScreen screen) {
        return screen.progressRingThree;
    }

    public static RecyclerView getRecyclerView(PlayingScreen screen) {
        return screen.historyRecycler;
    }

    public static CircularProgress getProgressRingFour(PlayingScreen screen) {
        return screen.progressRingFour;
    }

    public static ItemListAdapter getGameAdapter(PlayingScreen screen) {
        return screen.gameAdapter;
    }

    public static TextView getPlayerOneLabel(PlayingScreen screen) {
        return screen.playerOneLabel;
    }

    /**
     * The token listener passes false and -1 here to close an open menu.
     */
    public static void updateTokenState(PlayingScreen screen, boolean show, int index) {
        screen.animateBoardPanel(show, index);
    }

    public static TextView getPlayerTwoLabel(PlayingScreen screen) {
        return screen.playerTwoLabel;
    }

    public static void refreshBoardView(PlayingScreen screen) {
        screen.refreshBoard();
    }

    public static TextView getPlayerThreeLabel(PlayingScreen screen) {
        return screen.playerThreeLabel;
    }

    public static void refreshTurnView(PlayingScreen screen) {
        screen.refreshTurn();
    }

    public static TextView getPlayerFourLabel(PlayingScreen screen) {
        return screen.playerFourLabel;
    }

    public static int getCurrentTurnIndex(PlayingScreen screen) {
        return screen.currentTurnIndex;
    }

    public static int getPendingTokenId(PlayingScreen screen) {
        return screen.pendingTokenId;
    }

    public static TextView getStatusText(PlayingScreen screen) {
        return screen.statusText;
    }

    public static TextView getScoreText(PlayingScreen screen) {
        return screen.scoreText;
    }

    public static FrameLayout getRollOverlayFrame(PlayingScreen screen) {
        return screen.rollOverlayFrame;
    }

    public static FrameLayout.LayoutParams getCurrentLayoutParams(PlayingScreen screen) {
        return screen.currentLayoutParams;
    }

    public static CountDownTimer getCountdownTimer(PlayingScreen screen) {
        return screen.countdownTimer;
    }

    public static FrameLayout.LayoutParams setCurrentLayoutParams(PlayingScreen screen, FrameLayout.LayoutParams params) {
        screen.currentLayoutParams = params;
        return params;
    }
}
