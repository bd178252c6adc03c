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
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AppUtils;
import unnamed.Constants;
import unnamed.EmitManager;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.provider.Settings;
import android.view.animation.LinearInterpolator;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import unnamed.AnalyticsTracker;
import unnamed.SocketConnectionManager;
import unnamed.GameConnectionCallback;
import unnamed.SocketCallback;
import unnamed.TimerUtils;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import unnamed.RollMode;
import unnamed.AppLogger2;
import android.annotation.SuppressLint;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Arrays;
import unnamed.DialogListener;
import unnamed.LoadingDialog;
import unnamed.SignUpCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.os.Vibrator;
import unnamed.TimeUtils;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import android.view.LayoutInflater;
import java.util.Collections;
import unnamed.ZOrderEntry;
import unnamed.ConnectivityHelper;
import android.content.Intent;
import android.os.Message;
import androidx.annotation.NonNull;
import unnamed.DelayedTask;
import unnamed.FeatureFlags;
import unnamed.IntentKeys;
import unnamed.LocaleUtils;
import unnamed.MusicPlayer;
import unnamed.QuitDialog;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import java.util.Random;
import unnamed.CoinAnimationListener;
import unnamed.GameInfoDialog;
import unnamed.ScreenUtils;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Build;
import java.util.List;
import unnamed.AnalyticsSdk;
import java.util.TimerTask;

/**
 * Activity for the board during play. Seats are identified by bottomLeftSeatIndex,
 * bottomPlayerIndex, bottomRightSeatIndex and activeSeat2, and the turn helpers take the matching
 * codes 300, 100, 200 and 400. The static methods below let other classes read and write its
 * fields and call its helpers.
 */
/**
 * Board screen for up to four seats with four tokens each. The own seat's tokens are drawn at the
 * bottom, and moves of the other seats arrive as JSON and are replayed cell by cell.
 */
/**
 * Game screen that runs turns for four groups identified by the codes 100, 200, 300 and 400. Each
 * code has its own buttons, token array, cell list, score label and board image, as set out in
 * handlePlayerTurn and finishPlayerTurn.
 */
/**
 * Game board screen. The public int fields hold token pixel positions that resizeViews copies into
 * layout margins, and the view fields must be bound before resizeViews runs, because it
 * dereferences every one of them.
 */
/**
 * Screen that holds the token buttons and places them over path cells from four PlayerGroup lists;
 * the numbers in each PlayerGroup's players list are indices into buttons.
 */
/**
 * Game screen for the board. Server seats 0–3 are mapped to the my, next, opposite and previous
 * screen positions, each with its own tokens, cells, labels and score.
 */
/**
 * Screen for a four-seat board. Four seat-index fields (bottomLeftSeatIndex, bottomPlayerIndex,
 * activeSeat2, bottomRightSeatIndex) each tie a server seat number to one fixed group of views,
 * tokens and path cells.
 */
/**
 * Activity for the board screen. Per-seat state lives in the two four-slot arrays, so every seat
 * index used against them must stay in 0..3.
 */
@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener, SocketCallback {
    /**
     * These are static, so they are shared by every instance of this screen and outlive any single
     * one.
     */
    /**
     * Static, so it outlives any single screen. getSharedHandler creates it on demand.
     */
    public static Handler messageHandler;
    /**
     * Static and shared across instances. clearPendingEvents swaps in a new list.
     */
    /**
     * Static, so it outlives the activity; it is cleared when the local user leaves.
     */
    public static ArrayList<Object> pendingActions = new ArrayList<>();
    public TextView topLeftName;
    public LinearLayout scoreLayout;
    public FlowLayout playerFlowLayout;
    public TextView topRightName;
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
    public Timer turnTimer2;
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
    /**
     * Indexed by seat 0..3; seatTimerRunning marks the seat the turn timers belong to, and
     * activePlayers marks the seats still in play.
     */
    /**
     * One flag per seat, indexed by the current turn index.
     */
    /**
     * One flag per seat. resetGame clears all four only after both turn timers are cancelled, so
     * no flag stays true with no timer behind it.
     */
    public final boolean[] seatTimerRunning = new boolean[4];
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Length 17 keeps slot 0 empty and puts buttons in slots 1 to 16, so 16 is the highest valid
     * 1-based index.
     */
    /**
     * 17 slots, so valid indices are 0 to 16; any player number stored in a PlayerGroup must stay
     * in that range or the layout code throws ArrayIndexOutOfBoundsException.
     */
    /**
     * Indexed directly by piece id. setUpPlayers uses ids 1 to 16 (team 100 is 1 to 4, 200 is 5 to
     * 8, 300 is 9 to 12, 400 is 13 to 16), so index 0 is not one of those ids. Any id above 16 in
     * a cell list throws ArrayIndexOutOfBoundsException.
     */
    public final Button[] buttons = new Button[17];
    /**
     * Each of these four arrays holds one entry per token. Index i is compared with entry i of the
     * server's "dvp" list in handleUserTurnStarted.
     */
    /**
     * Four tokens per group. finishPlayerTurn reads getCurrentPosition() from every slot, so all
     * four must be filled before a turn ends, or that group's score label is not updated.
     */
    /**
     * Four token configs per seat, one slot per token, rebuilt when the seat is reset.
     */
    /**
     * Every token array has four entries, one per token index 0-3 in the position arrays that
     * moveTokens receives.
     */
    public final GameConfig[] bottomPlayers = new GameConfig[4];
    public final GameConfig[] bluePawns = new GameConfig[4];
    /**
     * Index i holds the state for bottomPiece i, the kukari value i sent in the move message, and
     * the player id 9 + i used on path cells.
     */
    public final GameConfig[] bottomLeftTokens = new GameConfig[4];
    public final GameConfig[] bottomRightTokens = new GameConfig[4];
    public final GameSession gameEngine = GameSession.getInstance();
    /**
     * Indexed by seat index 0..3. It is set true when a player joins, and its true count is
     * compared with frameCount.
     */
    /**
     * Indexed directly by server seat number, so every seat field must hold a value from 0 to 3.
     */
    /**
     * Indexed by the four seat index fields, so each of those must stay in 0 to 3.
     */
    /**
     * Holds one flag per seat index 0..3.
     */
    /**
     * Read by refreshSeatLabels through bottomRightSeatIndex, activeSeat2 and bottomPlayerIndex.
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException there.
     */
    public final boolean[] activePlayers = new boolean[4];
    /**
     * The same array as activePlayers, indexed by the seat*Index fields. getPlayerGroup skips every
     * seat whose entry is false.
     */
    public final boolean[] seatActive = activePlayers;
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
    /**
     * Set only by resizeViews. tokenHeight is always 70/40 of tokenWidth.
     */
    public int tokenWidth;
    public int tokenHeight;
    public int currentTurnIndex;
    public int activePlayerIndex;
    public int currentPlayerIndex;
    public int bottomRightSeatIndex;
    public Handler moveHandler;
    public boolean isMoving;
    /**
     * Set true in onResume and false in onPause. It gates the coin gather in animateBootValues.
     */
    public boolean isGameStarted;
    public int rotateDiceTime;
    public ImageView[] bottomHomeSlotImages;
    public ImageView[] topHomeSlotImages;
    public ImageView[] bottomRightTokenImages;
    public ImageView[] bottomLeftTokenImages;
    public ImageView[] arrowImages;
    public long lastTapTime;
    /**
     * When true, animateBootValues does nothing, and coins already in flight are hidden.
     */
    public boolean gameStarted;
    public boolean isPrivateGame;
    /**
     * Number of seats that must be active before the countdown views are hidden.
     */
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
    /**
     * Keyed by seat index and holds the "TCount" value. It must be assigned before updatePlayers2
     * runs, because this class never creates it.
     */
    public Map<Integer, Integer> playerCounts;
    /**
     * Seat index to the "tbl" value from the server's turn data, with 0 when "tbl" is absent.
     */
    public Map<Integer, Integer> pawnPositions;
    public View.OnTouchListener boardTouchListener;
    public String shareCode;
    public float scaleFactor;
    /**
     * Holds the server's "turnStartTime" from the latest turn-started message.
     */
    public long lastRefreshTime;
    public boolean isDialogShowing;
    public boolean isActive;
    public int lastDiceValue;
    public boolean hintVisible;
    public boolean isConnectionLost;
    public boolean hasBonusRound;
    /**
     * While true, any touch on boardFrame calls updateTokenState(this, false, -1).
     */
    public boolean menuOpen;
    public boolean hintBelowSeat;
    public boolean hintAutoHide;
    public boolean isRollLocked;
    public int lastMove;
    public JSONArray lastPlayerArray;
    public JSONArray moveHistory;
    /**
     * Kept equal to the grid layout manager's span count when registerLayoutListener switches it
     * to 12.
     */
    public int gridSpanCount;
    public boolean touchEnabled;
    public int pendingTokenId;
    public Thread connectThread;
    /**
     * Passed to setOnTouchListener on boardFrame4 and twelve token buttons during resizeViews.
     * Assigning a different listener afterwards does not reach those views; they keep whatever
     * this field held at that moment.
     */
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
        // initViews fills these four-entry arrays; diceValues and tokensPlaced are per seat index.
        bottomHomeSlots = new ImageView[4];
        bluePoints = new ImageView[4];
        diceValues = new int[4];
        tokensPlaced = new boolean[4];
        lastTapTime = 0L;
        gameStarted = false;
        isPrivateGame = false;
        frameCount = 0;
        userRejoining = false;
        // This starts true so that the first refresh lays out the seats.
        needsSeatRefresh = true;
        // The turn length is held both in milliseconds and in whole seconds, and the two must
        // agree: 45000 ms is 45 s.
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
        pendingTimerSeconds = -1;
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
        // handleTableInfo keeps the same two maps as turnCounts and timeBankLevels.
        turnCounts = playerCounts;
        timeBankLevels = pawnPositions;
        // Handles taps on the seat views: it debounces them and then shows the message when the
        // tapped seat's timer is idle.
        boardTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                PlayingScreen.this.logMessage("Touched on undobutton :::: 11111 ");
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
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(R.string.turn_missed));
                    }
                } else if (view == PlayingScreen.getTrophyImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getActivePlayerIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(R.string.turn_missed));
                    }
                } else if (view == PlayingScreen.getRibbonImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getTopLeftSeatIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(R.string.turn_missed));
                    }
                } else if (view == PlayingScreen.getPlayerIconImage(PlayingScreen.this)) {
                    PlayingScreen screen = PlayingScreen.this;
                    if (!screen.seatTimerRunning[PlayingScreen.getCurrentPlayerIndex(screen)]) {
                        PlayingScreen messageScreen = PlayingScreen.this;
                        PlayingScreen.displayMessage(messageScreen, messageScreen.getString(R.string.turn_missed));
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
                    sensitivity = ((PreferenceManagerApp) PlayingScreen.this.getApplicationContext()).remoteConfig.tokenTapSensitivity;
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
                    // accepts x from -15 to 135 and y from -5 to 105, both ends excluded.
                    // Invisible or gone buttons never match.
                    // Button positions from getX and getY are relative to the button's parent,
                    // while the event is relative to the touched view, so the test only lines up
                    // when both share that origin.
                    if (touchX > homeLeft - margin && touchX < homeRight + margin && touchY > homeTop - margin && touchY < homeBottom + margin
                            && PlayingScreen.getHomeButton(PlayingScreen.this).getVisibility() == View.VISIBLE) {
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
                            && PlayingScreen.getExitButton(PlayingScreen.this).getVisibility() == View.VISIBLE) {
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
                            && PlayingScreen.getSettingsButton(PlayingScreen.this).getVisibility() == View.VISIBLE) {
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
                            && PlayingScreen.getChatButton(PlayingScreen.this).getVisibility() == View.VISIBLE) {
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
        return screen.ownerTimer;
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
        screen.ownerTimer = timer;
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
        return screen.timeBankSeconds;
    }

    public static float getScaleFactor(PlayingScreen screen) {
        return screen.scaleFactor;
    }

    public static ConstraintLayout getBottomPanel(PlayingScreen screen) {
        return screen.bottomPanel;
    }

    /**
     * Returns the time-bank seconds before the decrement. If they are 45, this returns 45 and
     * leaves 44.
     */
    public static int decrementTurnCounter(PlayingScreen screen) {
        return screen.timeBankSeconds--;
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
    public float baseDimension;
    public GridLayoutManager gridLayoutManager;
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
    public CircularProgress fourProgress;
    public ImageView boardCross;
    public CircularProgress topProgress;
    public ConfigStore configManager;
    public ImageView diceImage2;
    public CircularProgress dicePanelProgress;
    public ImageView diceImage3;
    public ImageView boardImage3;
    public ProgressBar bottomTurnBar;
    public CircularProgress timerRing;
    public ImageView diceImage4;
    public ProgressBar bottomProgressBar;
    public ImageView diceImageBottom;
    public ProgressBar loadingBar;
    public RelativeLayout topLayout;
    public ProgressBar leftProgressBar;
    public FrameLayout overlayFrame;
    public RelativeLayout bottomUserPanel;
    public RelativeLayout bottomRightUserPanel;
    public RelativeLayout bottomTurnPanel;
    public Animation fadeInAnimation2;
    public TextView bottomName;
    public LottieAnimationView diceAnimation3;
    public TextView timerText2;
    public float[][] pathCoordinates;
    public ImageView avatarImage2;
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
    public ImageView leftAvatar;
    public ImageView blueBadge;
    /**
     * Created lazily by showLoaderMessage or showLoadingProgress, whichever runs first.
     */
    public ProgressLoader audioHelper;
    public ImageView iconImage2;
    public ImageView boardImage2;
    public RelativeLayout team200Layout;
    public ImageView extraMovesImage;
    public RelativeLayout team400Layout;
    public RelativeLayout bottomPanel3;
    public RelativeLayout bottomPanel4;
    public RelativeLayout bottomLayout3;
    public RelativeLayout lineLayout;
    public final GameSession gameManager = GameSession.getInstance();
    public int boardSize;
    public int boardLeft;
    public int boardTop;
    public int bottomSeatDY;
    public int bottomSeatAY;
    public int bottomPiece3X;
    public int bottomPiece3Y;
    /**
     * Starting coordinates for the bottomLeftSeatIndex tokens, used when the server reports
     * position -1.
     */
    public int bottomPiece0X;
    public int bottomPiece0Y;
    public int leftPiece1Y;
    public int leftPiece1X;
    public int leftPiece2Y;
    /**
     * Seat indices for each team code: 300 uses bottomLeftSeatIndex, 200 uses
     * bottomRightSeatIndex, 100 uses bottomPlayerIndex, and 400 uses activeSeat2.
     */
    public int bottomLeftSeatIndex;
    public int bottomPlayerIndex;
    public int activeSeat2;
    /**
     * resizeViews reads indexes 0 to 3 of each array and also arrowImages[4]. So arrowImages needs
     * at least five elements and the others at least four, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public ImageView[] bottomHomeSlots;
    public ImageView[] bluePoints;
    public long lastMoveTime;
    public int endSeat;
    public int activeTurn;
    public float animationProgress;
    public float elapsedSeconds;
    public float balance;
    public boolean refreshEachTurn;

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
        return playingScreen.animationHandler;
    }

    public static float getProgressValue(PlayingScreen playingScreen) {
        return playingScreen.progressValue;
    }

    public static ImageView getTokenImage(PlayingScreen playingScreen) {
        return playingScreen.avatarImage2;
    }

    public static int getTurnCounter2(PlayingScreen playingScreen) {
        return playingScreen.turnCounter;
    }

    public static float setProgressValue(PlayingScreen playingScreen, float f) {
        playingScreen.progressValue = f;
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
        playingScreen.animateTokenStep(button, i, i2, arrayList, z, f, f2, i3);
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
        playingScreen.animateTokenStep(button, arrayList, i, z, i2, i3, i4, i5);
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
                    refreshPlayerList();
                    if (historyAdapter != null) {
                        if (!optBoolean)
                            historyAdapter.setSelectedPosition(lastMove);
                        else clearHistory();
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
                setLeftTurnImages(300, false, true, optBoolean);
                return;
            }
            // Each branch returns after handling its seat. A next-turn seat that matches none of
            // the four leaves the screen unchanged.
            if (nt == bottomPlayerIndex) {
                // topRightUserSeatIndex
                clearHistory();
                setLeftTurnImages(100, false, true, false);
                return;
            }
            if (nt == bottomRightSeatIndex) {
                // bottomRightUserSeatIndex
                clearHistory();
                setLeftTurnImages(200, false, true, false);
                return;
            }
            if (nt == activeSeat2) {
                // topLeftUserSeatIndex
                clearHistory();
                setLeftTurnImages(400, false, true, false);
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
                audioHelper.show(String.format("%s", str));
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
                wakeLock = lock2;
                AppLogger2.log("PlayingScreen", "_WAKELOCK TAKING WAKELOCK");
            }

            // Acquires only when the lock is not already held, so repeated calls don't stack
            // acquisitions.
            if (!lock2.isHeld()) { // If the wakelock is not already held
                // 1000 * 60 * 10 = 600000 ms. The lock releases itself after ten minutes, even if
                // it is never released in code.
                lock2.acquire(1000 * 60 * 10); // Timeout for wakelock in 10 minutes
                AppLogger2.log("PlayingScreen", "_WAKELOCK TAKING WAKELOCK FOR 10 MINUTES");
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
            audioHelper.hide(audi);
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
    public AnimationDrawable diceAnimation2;
    /**
     * moveTokens reads entry sg2 + 1 for a server position sg2 of 0 or more, so entry 0 is never
     * the target of an on-board move.
     */
    public ArrayList<PlayerGroup> cellsSetC;
    /**
     * Cell lists indexed by piece id, one per group: bottomSlots for 100, bottomPath for 300,
     * bluePathCells for 400 and cellsSetC for 200. handlePlayerTurn compares a cell from one list
     * against the cells of the other three.
     */
    public ArrayList<PlayerGroup> bottomSlots;
    public ArrayList<PlayerGroup> bottomPath;
    public int moveState;
    /**
     * Shared debounce timestamp for all four bottom pieces.
     */
    public long lastClickTime2;
    public LinearLayout bottomPanel2;
    public TextView statusText2;
    public DiceRoller activeSeatSlot;
    public ImageView avatarView, avatarOverlay;
    public int bottomPiece1X;
    public int bottomPiece1Y;
    public int bottomPiece2Y;
    public int bottomPiece2X;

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

                logMessage("UNDO DELAY TIME -1 ");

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
                        animateTokenStep(bottomPiece0, oldPosition, newPosition, bottomPath, false, bottomPiece0X, bottomPiece0Y, gameState);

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

                            logMessage("CHECK KILLED KUKRI : ONE 1 => " + list.toString());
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
                        animateTokenStep(bottomPiece0, bottomPiece0X, bottomPiece0Y, bottomPath, true, bottomPiece0X, bottomPiece0Y, gameState);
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
                            logMessage("CHECK KILLED KUKRI : ONE 1 => " + list.toString());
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

                logMessage("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 2 ::::: " + bottomLeftTokens[1].isReachHome() + " " + !(bottomLeftTokens[1].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[1].toString());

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
                        animateTokenStep(bottomPiece1, oldPosition, newPosition, bottomPath, false, bottomPiece1X, bottomPiece1Y, gameState);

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

                            logMessage("CHECK KILLED KUKRI : ONE 2 => " + list.toString());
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
                        animateTokenStep(bottomPiece1, bottomPiece1X, bottomPiece1Y, bottomPath, true, bottomPiece1X, bottomPiece1Y, gameState);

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

                            logMessage("CHECK KILLED KUKRI : ONE 2 => " + list.toString());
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

                logMessage("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 3 ::::: " + bottomLeftTokens[2].isReachHome() + " " + !(bottomLeftTokens[2].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[2].toString());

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

                        animateTokenStep(bottomPiece2, oldPosition, newPosition, bottomPath, false, bottomPiece2X, bottomPiece2Y, gameState);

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

                            logMessage("CHECK KILLED KUKRI : ONE 3 => " + list.toString());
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
                        animateTokenStep(bottomPiece2, bottomPiece2X, bottomPiece2Y, bottomPath, true, bottomPiece2X, bottomPiece2Y, gameState);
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

                            logMessage("CHECK KILLED KUKRI : ONE 3 => " + list.toString());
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

                logMessage("KUKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK 4 ::::: " + bottomLeftTokens[3].isReachHome() + " " + !(bottomLeftTokens[3].canKukriMove(getDiceValue(id))) + " " + bottomLeftTokens[3].toString());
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

                        animateTokenStep(bottomPiece3, oldPosition, newPosition, bottomPath, false, bottomPiece3X, bottomPiece3Y, gameState);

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

                            logMessage("CHECK KILLED KUKRI : ONE 4 => " + list.toString());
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
                        animateTokenStep(bottomPiece3, bottomPiece3X, bottomPiece3Y, bottomPath, true, bottomPiece3X, bottomPiece3Y, gameState);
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

                            logMessage("CHECK KILLED KUKRI : ONE 4 => " + list.toString());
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
                    bottomPiece0.setBackgroundResource(R.drawable.piece_bottom_active);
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
                    bottomPiece1.setBackgroundResource(R.drawable.piece_bottom_active);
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
                    bottomPiece2.setBackgroundResource(R.drawable.piece_bottom_active);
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
                    bottomPiece3.setBackgroundResource(R.drawable.piece_bottom_active);
                    diceAnimation2 = (AnimationDrawable) bottomPiece3.getBackground();
                    diceAnimation2.start();
                    bottomPiece3.bringToFront();
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }
            logMessage("UNDO DELAY TIME 0 ::: AAA MOVABLE KUKRI ONE => " + selectableTokens.toString());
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

                logMessage("UNDO DELAY TIME ELSE :: " + selectableTokens.size() + " " + count + " " + configManager.configCount);
                if (selectableTokens.size() != count) {
                    logMessage("_TEST MOVABLE KUKRI  " + selectableTokens.toString());
                }

            }

            if (selectableTokens.size() > 0) {
                for (GameConfig token : selectableTokens) {
                    // The Y delta comes from scaleWidth(-7). TranslateAnimation moves a view up
                    // for negative Y deltas and down for positive ones.
                    int slideOffset = scaleWidth(-7);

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
                        logMessage("_TEST MOVABLE KUKRI 1 " + selectableTokens.toString());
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
                        logMessage("_TEST MOVABLE KUKRI 2 " + selectableTokens.toString());
                        if (bottomPiece1.getAnimation() != null) {
                            bottomPiece1.clearAnimation();
                        }
                        bottomPiece1.post(() -> {
                            bottomPiece1.startAnimation(translateAnimation);
                            bottomPiece1.bringToFront();
                        });
                    }
                    if (token.getId() == 11) {
                        logMessage("_TEST MOVABLE KUKRI 3 " + selectableTokens.toString());
                        if (bottomPiece2.getAnimation() != null) {
                            bottomPiece2.clearAnimation();
                        }
                        bottomPiece2.post(() -> {
                            bottomPiece2.startAnimation(translateAnimation);
                            bottomPiece2.bringToFront();
                        });

                    }
                    if (token.getId() == 12) {
                        logMessage("_TEST MOVABLE KUKRI 4 " + selectableTokens.toString());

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

    public ConstraintLayout diceLayout;
    public ConstraintLayout secondaryLayout;
    public int rowsCount;
    public int columnCount;
    public Button blueStones_0;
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
    public ArrayList<PlayerGroup> bottomCells;
    public float[][] boardCoordinates;
    public ProgressBar pb;
    public RelativeLayout cornerLayoutBR;
    public RelativeLayout cornerLayoutTR;
    /**
     * Indexed by the seat index values held in mySeatIndex and the other seat fields, so those
     * must lie in 0..3.
     */
    public final boolean[] seatTurnFlags = new boolean[4];
    public final GameConfig[] blueTokens = bottomPlayers;
    public final GameConfig[] thirdOpponentTokens = bluePawns;
    public final GameConfig[] bottomTokens = bottomLeftTokens;
    public final GameConfig[] secondOpponentTokens = bottomRightTokens;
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
            if (seatIndex == mySeatIndex || !canMoveToken) {
                logMessage("return from moveUserKukri SEAT INDEX : " + seatIndex + " isCanMoveTokenAnimation " + canMoveToken);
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
                    animateTokenStep(tokenButton, homeX, homeY, cells, true, homeX, homeY, groupCode);

                    tokens[tokenIndex].setCurrentPosition(1);
                    cells.get(1).addPlayer(playerId);

                } else {
                    int oldPosition = tokens[tokenIndex].getCurrentPosition();

                    int newPosition = MOVEMENT + 1;

                    logMessage("DDDDDDDD Move Kukri of player 2 ::: " + playerId + " " + homeX + " " + homeY + " op : " + oldPosition + " cp : " + newPosition);
                    FrameLayout.LayoutParams m = (FrameLayout.LayoutParams) tokenButton.getLayoutParams();
                    m.width = tokenWidth;
                    m.height = tokenHeight;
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

                        animateTokenStep(tokenButton, oldPosition, newPosition, cells, false, homeX, homeY, groupCode);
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
    public FrameLayout.LayoutParams avatarLayoutParams;
    public Timer ownerTimer;
    public ImageView seatImage;
    public TextView nameText;
    public GameEventHandler actionDialog;
    public ConstraintLayout bottomLayout;
    public RelativeLayout team300Layout;
    public int marginLeftR;
    public int playerCount;
    public long lastActionTime;
    public Handler turnHandler;
    public Handler uiHandler2;
    public Button bottomSeatD;

    /**
     * Moves a token one cell along path and chains itself through animationHandler until the step
     * index reaches destinationIndex. Here turnCount is the step index the token is on now. When
     * killToken is true, the token instead makes a single move to path index 1 and the chain is
     * not used.
     */
    public final void animateTokenStep(Button button, int turnCount, int destinationIndex, ArrayList<PlayerGroup> path, boolean killToken, float centerPointX, float centerPointY, int team) {
        turnCounter = turnCount;
        logMessage("Animation ;;;;;;;;;;;;;;;;; ::: " + turnCount + " " + destinationIndex);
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
        if (animationHandler != null) {
            animationHandler.removeCallbacksAndMessages(null);
            animationHandler = null;
        }

        // Clear static collections
        pendingActions = null;

        // Safely dismiss and nullify dialogs
        try {
            // Dialog dismissal can throw if the window is already gone. The exception is logged
            // and teardown carries on.
            if (progressLoader != null) {
                progressLoader.dismiss();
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
            if (animationHandler != null) {
                animationHandler.removeCallbacksAndMessages(null);
                animationHandler = null;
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
            gameManager.connectGamePlay(url);

            // Set the callback on the session's connection
            gameManager.gamePlayConnection.connectionCallback = new GameConnectionCallback() {

                @Override
                public void onConnected() {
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
                        PlayingScreen.gameEngineOf(PlayingScreen.this).gamePlayConnection.activity = PlayingScreen.this;

                        // From here on, incoming socket messages are delivered through uiHandler.
                        // If uiHandler is null at this point, it is passed as null.
                        SocketConnectionManager.setMessageHandler(PlayingScreen.uiHandlerOf(PlayingScreen.this));
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            };

            gameManager.gamePlayConnection.ensureConnected("Connecting GamePlay Socket...");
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
                AppLogger2.log("PlayingScreen", "_WAKELOCK RELEASE WAKELOCK");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    public TextView player1Text;
    public LinearLayout dialogLayout;
    public TextView player2Text;
    public ConstraintLayout gameLayout;
    public TextView popupTimerText;
    public ImageView playerIconOne;
    public ConstraintLayout statsLayout;
    public ImageView playerIconTwo;
    public TextView bottomScore;
    public ImageView playerIconThree;
    public TextView fourthTeamScore;
    public ImageView playerIconFour;
    public RecyclerView playerRecycler;
    public TextView fourScoreText;
    public TextView bottomBadge;
    public ImageView bottomBadge2;
    public ImageView badgeImageC;
    public ImageView badgeImageB;
    public ImageView badgeImageD;
    public ImageView boardImage4;
    public Button bottomSeatA;
    public ImageView badgeImageLeft;
    public ConstraintLayout leftPanel;
    public Button bottomSeatB;
    public ConstraintLayout bottomSeatLayout;
    public Button bottomSeatC;
    public ImageView topRightBadge;
    public RadioButton optionRadio;
    public ConstraintLayout leftLayout;
    public Button fourGroupButton0;
    public RadioButton starTwo;
    public TextView winnerName;
    public TextView leftLayoutTimerText;
    public Button fourGroupButton2;
    public CircularProgress rightProgress;
    public TextView player3Text2;
    public Button fourGroupButton3;
    public ImageView panelImage;
    public TextView leftPanelTimerText;
    public CircularProgress timerRing4;
    public FrameLayout boardFrame2;
    public TextView leftTeamScore;
    public CircularProgress timerRing3;
    public TextView messageText2;
    public LinearLayout bottomContainer;
    public CircularProgress timerRing2;
    public ImageView centerIcon;
    public CircularProgress timerRing1;
    public FrameLayout boardFrame3;
    public LottieAnimationView resultLottie;
    public TextView resultText;
    public FrameLayout boardFrame4;
    public LinearLayout bottomSeats;
    public LinearLayout bottomLayout2;
    public Animation pulseAnimation2;
    public RelativeLayout boardLayout;
    public LottieAnimationView celebrationLottie;
    public LinearLayout rightContainer;
    public LottieAnimationView boardLottie;
    public TextView nameText2;
    public ImageView winner;
    public TextView nameText3;
    public ImageView boardOverlayImage;
    public ProgressBar leftAvatarProgress;
    public ImageView homeIcon1;
    public ImageView homeIcon2;
    public ImageView homeIcon3;
    public ImageView homeIcon4;
    public TextView messageText3;
    public TextView messageText4;
    public ImageView iconImage1;
    public ImageView iconImage3;
    public ImageView iconImage4;
    public RelativeLayout exitLayout;
    public RelativeLayout dialogLayout2;
    public RelativeLayout bottomPanelLayout;
    public RelativeLayout cornerPanelBottomRight;
    public int marginLeftS;
    public int marginTopS;

    /**
     * Binds every view field and sets its starting state. It must run after the content view is
     * set, because findViewById searches the current layout and returns null for an id it lacks.
     * Most results are dereferenced at once, so a missing id fails here.
     */
    public final void initViews() {
        this.activeSeatSlot = new DiceRoller();
        this.activeSeatSlot.setMode(RollMode.DEFAULT);
        this.activeSeatSlot.prepare();
        this.fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_1);
        this.pulseAnimation2 = AnimationUtils.loadAnimation(this, R.anim.pulse);
        AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_3);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_2);
        this.fadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_in_2);
        this.blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_5);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_6);
        AnimationUtils.loadAnimation(this, R.anim.preload_anim_4);
        this.statusText = findViewById(R.id.statusText);
        this.diceLayout = findViewById(R.id.playerLayout);
        this.bottomTurnBar = findViewById(R.id.bottomTurnBar);
        this.leftProgressBar = findViewById(R.id.leftProgressBar);
        this.bottomProgressBar = findViewById(R.id.bottomProgressBar);
        this.loadingBar = findViewById(R.id.loadingBar);
        this.leftProgressBar.setProgress(0);
        this.bottomProgressBar.setProgress(0);
        this.loadingBar.setProgress(0);
        this.bottomTurnBar.setProgress(0);
        this.helpButton = findViewById(R.id.helpButton);
        // Every listener set to this activity goes to the one onClick, which receives the tapped
        // view.
        this.helpButton.setOnClickListener(this);
        this.diceImage = findViewById(R.id.diceImage);
        this.boardFrame3 = findViewById(R.id.boardFrame3);
        this.cornerImageTopLeft = findViewById(R.id.cornerImageTopLeft);
        this.cornerImageTopRight = findViewById(R.id.cornerImageTopRight);
        this.cornerImageBottomRight = findViewById(R.id.cornerImageBottomRight);
        this.cornerImageBottomLeft = findViewById(R.id.cornerImageBottomLeft);
        this.boardImage3 = findViewById(R.id.boardImage3);
        this.boardFrame2 = findViewById(R.id.boardFrame2);
        this.rightContainer = findViewById(R.id.rightContainer);
        this.bottomPanel2 = findViewById(R.id.bottomPanel2);
        this.bottomLayout2 = findViewById(R.id.bottomLayout2);
        this.bottomSeats = findViewById(R.id.bottomSeats);
        this.rightName = findViewById(R.id.rightName);
        this.leftName = findViewById(R.id.leftName);
        this.centerText = findViewById(R.id.centerText);
        this.statusLabel = findViewById(R.id.statusLabel);
        this.messageText2 = findViewById(R.id.messageText2);
        this.rotateHintLayout = findViewById(R.id.rotateHintLayout);
        this.playerIconOne = findViewById(R.id.playerIconOne);
        this.playerIconTwo = findViewById(R.id.playerIconTwo);
        this.playerIconThree = findViewById(R.id.playerIconThree);
        this.playerIconFour = findViewById(R.id.playerIconFour);
        this.statusText2 = findViewById(R.id.statusText2);
        this.dialogLayout = findViewById(R.id.dialogLayout);
        this.dialogLayout.setOnClickListener(this);
        this.celebrationLottie = findViewById(R.id.celebrationLottie);
        this.boardFrame = findViewById(R.id.boardFrame);
        // The slot arrays are written by index, not created, so they must already be allocated.
        // The home, blue-point and token arrays need four entries and arrowImages needs five.
        this.bottomHomeSlots[0] = findViewById(R.id.bottomHome1);
        this.bottomHomeSlots[1] = findViewById(R.id.bottomHome2);
        this.bottomHomeSlots[2] = findViewById(R.id.bottomHome3);
        this.bottomHomeSlots[3] = findViewById(R.id.bottomHome4);
        this.bluePoints[0] = findViewById(R.id.bluePoint1);
        this.bluePoints[1] = findViewById(R.id.bluePoint2);
        this.bluePoints[2] = findViewById(R.id.bluePoint3);
        this.bluePoints[3] = findViewById(R.id.bluePoint4);
        this.bottomRightTokenImages[0] = findViewById(R.id.bottomRightTokenImage1);
        this.bottomRightTokenImages[1] = findViewById(R.id.bottomRightTokenImage2);
        this.bottomRightTokenImages[2] = findViewById(R.id.bottomRightTokenImage3);
        this.bottomRightTokenImages[3] = findViewById(R.id.bottomRightTokenImage4);
        this.bottomLeftTokenImages[0] = findViewById(R.id.bottomLeftTokenImage1);
        this.bottomLeftTokenImages[1] = findViewById(R.id.bottomLeftTokenImage2);
        this.bottomLeftTokenImages[2] = findViewById(R.id.bottomLeftTokenImage3);
        this.bottomLeftTokenImages[3] = findViewById(R.id.bottomLeftTokenImage4);
        this.arrowImages[0] = findViewById(R.id.rightArrow1);
        this.arrowImages[1] = findViewById(R.id.leftArrow1);
        this.arrowImages[2] = findViewById(R.id.rightArrow2);
        this.arrowImages[3] = findViewById(R.id.leftArrow2);
        this.arrowImages[4] = findViewById(R.id.discardArrow);
        this.bottomProgress = findViewById(R.id.bottomProgress);
        this.bottomAvatarProgress = findViewById(R.id.bottomAvatarProgress);
        this.leftAvatarProgress = findViewById(R.id.left_avatar_progress);
        this.rightAvatarProgress = findViewById(R.id.right_avatar_progress);
        this.tokenImageOne = findViewById(R.id.tokenImageOne);
        this.boardImage2 = findViewById(R.id.boardImage2);
        this.crownImage = findViewById(R.id.crownImage);
        this.bannerImage = findViewById(R.id.bannerImage);
        this.boardImage = findViewById(R.id.boardImage);
        this.diceImageBottom = findViewById(R.id.diceImageBottom);
        this.topRightBadge = findViewById(R.id.topRightBadge);
        this.boardLottie = findViewById(R.id.board_lottie);
        this.playerFlowLayout = findViewById(R.id.playerFlowLayout);
        this.gameLayout = findViewById(R.id.gameLayout);
        this.statsLayout = findViewById(R.id.statsLayout);
        ImageView playerTabImage = findViewById(R.id.playerTabImage);
        ImageView plinkoTabImage = findViewById(R.id.plinkoTabImage);
        this.playerRecycler = findViewById(R.id.playerRecyclerview);
        this.winAnimation = findViewById(R.id.winAnimation);
        this.bottomSeatA = findViewById(R.id.bottomSeatA);
        this.bottomSeatB = findViewById(R.id.bottomSeatB);
        this.bottomSeatC = findViewById(R.id.bottomSeatC);
        this.bottomSeatD = findViewById(R.id.bottomSeatD);
        this.fourGroupButton0 = findViewById(R.id.fourGroupButton0);
        this.actionButton = this.fourGroupButton1 = findViewById(R.id.actionButton);
        this.fourGroupButton2 = findViewById(R.id.four_group_button_2);
        this.fourGroupButton3 = findViewById(R.id.four_group_button_3);
        this.leftPiece0 = findViewById(R.id.left_piece_0);
        this.leftPiece1 = findViewById(R.id.left_piece_1);
        this.leftPiece2 = findViewById(R.id.left_piece_2);
        this.leftPiece3 = findViewById(R.id.left_piece_3);
        this.bottomPiece0 = findViewById(R.id.bottom_piece_0);
        this.bottomPiece1 = findViewById(R.id.bottom_piece_1);
        this.bottomPiece2 = findViewById(R.id.bottom_piece_2);
        this.bottomPiece3 = findViewById(R.id.bottom_piece_3);
        // moveUserKukri names the same token buttons by seat.
        this.bottom_piece0 = bottomPiece0; this.bottom_piece1 = bottomPiece1; this.bottom_piece2 = bottomPiece2; this.bottom_piece3 = bottomPiece3;
        this.blueStones_0 = bottomSeatA; this.blueStones_1 = bottomSeatB; this.blueStones_2 = bottomSeatC; this.blueStones_3 = bottomSeatD;
        this.secondOpponentPiece0 = leftPiece0; this.secondOpponentPiece1 = leftPiece1; this.secondOpponentPiece2 = leftPiece2; this.secondOpponentPiece3 = leftPiece3;
        this.thirdOpponentPiece0 = fourGroupButton0; this.thirdOpponentPiece1 = actionButton; this.thirdOpponentPiece2 = fourGroupButton2; this.thirdOpponentPiece3 = fourGroupButton3;
        this.boardFrame4 = findViewById(R.id.boardFrame4);
        this.homeIcon1 = findViewById(R.id.home_icon_1);
        this.homeIcon1.setOnClickListener(this);
        this.homeIcon3 = findViewById(R.id.home_icon_3);
        this.homeIcon3.setOnClickListener(this);
        this.homeIcon4 = findViewById(R.id.home_icon_4);
        this.homeIcon4.setOnClickListener(this);
        this.homeIcon2 = findViewById(R.id.home_icon_2);
        this.homeIcon2.setOnClickListener(this);
        // Index 0 is left empty so buttons can be looked up by a 1-based number
        this.buttons[0] = null;
        // The order fixes the numbering: 1 to 4 are the bottom seats, 5 to 8 the left pieces, 9 to
        // 12 the bottom pieces and 13 to 16 the four-group buttons. Reordering these lines changes
        // what every index means.
        this.buttons[1] = this.bottomSeatA;
        this.buttons[2] = this.bottomSeatB;
        this.buttons[3] = this.bottomSeatC;
        this.buttons[4] = this.bottomSeatD;
        this.buttons[5] = this.leftPiece0;
        this.buttons[6] = this.leftPiece1;
        this.buttons[7] = this.leftPiece2;
        this.buttons[8] = this.leftPiece3;
        this.buttons[9] = this.bottomPiece0;
        this.buttons[10] = this.bottomPiece1;
        this.buttons[11] = this.bottomPiece2;
        this.buttons[12] = this.bottomPiece3;
        this.buttons[13] = this.fourGroupButton0;
        this.buttons[14] = this.actionButton;
        this.buttons[15] = this.fourGroupButton2;
        this.buttons[16] = this.fourGroupButton3;
        this.messageText3 = findViewById(R.id.messageText3);
        this.messageText4 = findViewById(R.id.messageText4);
        // GONE frees the space these two texts would take, unlike the INVISIBLE layouts below.
        this.messageText3.setVisibility(View.GONE);
        this.messageText4.setVisibility(View.GONE);
        this.badgeImageB = findViewById(R.id.badgeImageB);
        this.badgeImageC = findViewById(R.id.badgeImageC);
        this.badgeImageLeft = findViewById(R.id.badgeImageLeft);
        this.badgeImageD = findViewById(R.id.badgeImageD);
        this.boardContainer = findViewById(R.id.boardContainer);
        this.boardLayout = findViewById(R.id.boardLayout);
        this.team200Layout = findViewById(R.id.team200Layout);
        this.team300Layout = findViewById(R.id.team300Layout);
        this.nameText = findViewById(R.id.nameText);
        // scaleDp already returns pixels, so the size is given in PX to keep the system from
        // scaling it a second time.
        this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        // All four name labels share this size and the session typeface, so changing one keeps
        // them out of step.
        this.nameText.setTypeface(this.gameManager.typeface);
        this.nameText2 = findViewById(R.id.name_text_2);
        this.nameText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        this.nameText2.setTypeface(this.gameManager.typeface);
        this.nameText3 = findViewById(R.id.name_text_3);
        this.nameText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        this.nameText3.setTypeface(this.gameManager.typeface);
        this.bottomName = findViewById(R.id.bottomName);
        this.bottomName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
        this.bottomName.setTypeface(this.gameManager.typeface);
        // INVISIBLE hides these layouts but keeps their space, so the surrounding views do not
        // shift when they are shown.
        this.boardContainer.setVisibility(View.INVISIBLE);
        this.team300Layout.setVisibility(View.INVISIBLE);
        this.boardLayout.setVisibility(View.INVISIBLE);
        this.team200Layout.setVisibility(View.INVISIBLE);
        this.rightProgress = findViewById(R.id.right_progress);
        // "#00FF00" is opaque green, and the eight-digit ARGB "#00000000" has zero alpha, so only
        // the arc shows and the ring behind it is fully transparent. All eight progress rings
        // below use the same pair.
        this.rightProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.rightProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.bottomRightProgress = findViewById(R.id.bottomRightProgress);
        this.bottomRightProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.bottomRightProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.bottomLeftProgress = findViewById(R.id.bottomLeftProgress);
        this.leftProgress = findViewById(R.id.leftProgress);
        this.bottomLeftProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.bottomLeftProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.leftProgress.setForegroundColor(Color.parseColor("#00FF00"));
        this.leftProgress.setBackgroundColor(Color.parseColor("#00000000"));
        this.boardOverlayImage = findViewById(R.id.board_overlay_image);
        this.team400Layout = findViewById(R.id.team400Layout);
        this.dialogLayout2 = findViewById(R.id.dialogLayout2);
        this.bottomPanel3 = findViewById(R.id.bottomPanel3);
        this.exitLayout = findViewById(R.id.exitLayout);
        this.bottomPanelLayout = findViewById(R.id.bottomPanelLayout);
        this.cornerPanelBottomRight = findViewById(R.id.cornerPanelBottomRight);
        this.bottomLayout3 = findViewById(R.id.bottomLayout3);
        this.bottomPanel4 = findViewById(R.id.bottomPanel4);
        this.popupTimerText = findViewById(R.id.popupTimerText);
        this.timerText = findViewById(R.id.timerText);
        this.player1Text = findViewById(R.id.player1Text);
        this.player2Text = findViewById(R.id.player2Text);
        this.bottomScore = findViewById(R.id.bottomScore);
        this.fourthTeamScore = findViewById(R.id.fourthTeamScore);
        this.fourScoreText = findViewById(R.id.fourScore);
        this.bottomBadge = findViewById(R.id.bottomBadge);
        // The string resource must take one %s argument. The HTML puts a large bold 0 on its own
        // line under the resource text.
        final String placeholderText = String.format(getString(R.string.score_label), "<br/><big><b>0</big></b>");
        // Html.fromHtml turns the tags into styled text, and the same placeholder goes into all
        // four score labels.
        this.bottomBadge.setText(Html.fromHtml(placeholderText));
        this.fourScoreText.setText(Html.fromHtml(placeholderText));
        this.bottomScore.setText(Html.fromHtml(placeholderText));
        this.fourthTeamScore.setText(Html.fromHtml(placeholderText));
        // The score labels hold the zero placeholder but stay hidden, with their space kept, until
        // something else shows them.
        this.bottomBadge.setVisibility(View.INVISIBLE);
        this.fourScoreText.setVisibility(View.INVISIBLE);
        this.bottomScore.setVisibility(View.INVISIBLE);
        this.fourthTeamScore.setVisibility(View.INVISIBLE);
        this.leftBadge = findViewById(R.id.leftBadge);
        this.bottomBadge2 = findViewById(R.id.bottomBadge2);
        this.bottomLeftAvatar = findViewById(R.id.bottomLeftAvatar);
        this.bottomIcon = findViewById(R.id.bottomIcon);
        this.bottomBadge2.setOnClickListener(this);
        this.leftBadge.setOnClickListener(this);
        this.bottomLeftAvatar.setOnClickListener(this);
        this.bottomIcon.setOnClickListener(this);
        this.avatarOverlay = findViewById(R.id.avatarOverlay);
        this.boardImage4 = findViewById(R.id.boardImage4);
        this.optionRadio = findViewById(R.id.optionRadio);
        this.starTwo = findViewById(R.id.starTwo);
        this.soundToggle = findViewById(R.id.soundToggle);
        this.mainLayout = findViewById(R.id.mainLayout);
        this.playerLayout = findViewById(R.id.player_layout);
        this.hintText = findViewById(R.id.hintText);
        this.bottomPanel = findViewById(R.id.bottomPanel);
        this.panelImage = findViewById(R.id.panel_image);
        this.leftTeamScore = findViewById(R.id.leftScore);
        this.avatarView = findViewById(R.id.avatarView);
        this.okButton = findViewById(R.id.okButton);
        this.okButton.setOnClickListener(this);
        this.iconImage1 = findViewById(R.id.iconImage1);
        this.iconImage1.setOnClickListener(this);
        this.iconImage2 = findViewById(R.id.iconImage2);
        this.iconImage2.setOnClickListener(this);
        this.iconImage3 = findViewById(R.id.iconImage3);
        this.iconImage3.setOnClickListener(this);
        this.iconImage4 = findViewById(R.id.iconImage4);
        this.iconImage4.setOnClickListener(this);
        this.leftPanel = findViewById(R.id.leftPanel);
        this.bottomSeatLayout = findViewById(R.id.bottomSeatLayout);
        this.bottomLayout = findViewById(R.id.bottomLayout);
        this.leftLayout = findViewById(R.id.leftLayout);
        this.leftPanel.setOnClickListener(this);
        this.bottomSeatLayout.setOnClickListener(this);
        this.bottomLayout.setOnClickListener(this);
        this.leftLayout.setOnClickListener(this);
        this.winner = findViewById(R.id.btnSkip);
        // Each panel holds a view with the same id, so the search is scoped to that panel. An
        // activity-wide findViewById would return only the first match.
        this.timerRing1 = this.leftPanel.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing2 = this.bottomSeatLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing3 = this.bottomLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        this.timerRing4 = this.leftLayout.findViewById(com.airbnb.lottie.R.id.progress_circular);
        // The same scoping applies to the shared timer id. The four text fields hold the timer of
        // leftPanel, bottomSeatLayout, bottomLayout and leftLayout, in that order, whatever their
        // names say.
        this.leftPanelTimerText = this.leftPanel.findViewById(R.id.timer);
        this.player3Text2 = this.bottomSeatLayout.findViewById(R.id.timer);
        this.winnerName = this.bottomLayout.findViewById(R.id.timer);
        this.leftLayoutTimerText = this.leftLayout.findViewById(R.id.timer);
        this.timerRing1.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing1.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing2.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing2.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing3.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing3.setBackgroundColor(Color.parseColor("#00000000"));
        this.timerRing4.setForegroundColor(Color.parseColor("#00FF00"));
        this.timerRing4.setBackgroundColor(Color.parseColor("#00000000"));
        // Every tap sends one SKIP_MOVE with an empty JSON payload, and nothing in this listener
        // limits repeated taps.
        this.winner.setOnClickListener(v -> EmitManager.sendGameplayMessage(new JSONObject(), "SKIP_MOVE"));
        playerTabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is tracked before the board view refreshes, and the activity itself is
                // passed to the refresh.
                AnalyticsTracker.trackClick();
                refreshBoardView(PlayingScreen.this);
            }
        });
        plinkoTabImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the other tab: track first, then refresh the turn view for this
                // activity.
                AnalyticsTracker.trackClick();
                refreshTurnView(PlayingScreen.this);
            }
        });
        this.bottomContainer = findViewById(R.id.bottomContainer);
        this.centerIcon = findViewById(R.id.centerIcon);
        this.resultLottie = findViewById(R.id.result_lottie);
        this.resultText = findViewById(R.id.resultText);
        // The other pieces read these views under their own names; each name points at the view
        // assigned above.
        this.backgroundImage = this.tokenImageOne;
        this.progressBar = this.leftAvatarProgress;
        this.iv_bottom_middle = this.bottomAvatar = this.homeIcon1;
        this.leftAQImage = this.bluePawnImage = this.homeIcon2;
        this.rightAQImage = this.leftAvatar = this.homeIcon3;
        this.rightQImage = this.diceImageBottom;
        this.iconHomeA2 = this.playerIconOne;
        this.iv_left_middle = this.playerIconTwo;
        this.iconHomeA = this.playerIconThree;
        this.iconHomeC = this.playerIconFour;
        this.nameLeft = this.nameText3;
        this.nameTop = this.nameText2;
        this.iv_top_middle = this.seatGlowImage1 = this.seat300TurnGlow = this.crownImage;
        this.rightBQImage = this.seatGlowImage2 = this.seat100TurnGlow = this.bannerImage;
        this.rightQOverlay = this.seatGlowImage3 = this.seat400TurnGlow = this.topRightBadge;
        this.leftBQImage = this.seatGlowImage4 = this.seat200TurnGlow = this.panelImage;
        this.badgeImage = this.boardOverlayImage;
        this.btn_finalA = this.helpButton;
        this.cp_bottom = this.fourProgress = this.seat300TimerProgress = this.rightTimerProgress = this.rightProgress;
        this.cp_left = this.seat200TimerProgress = this.leftTimerProgress = this.leftProgress;
        this.cp_right = this.seat400TimerProgress = this.topTimerProgress = this.bottomRightProgress;
        this.cp_top = this.seat100TimerProgress = this.bottomTimerProgress = this.bottomLeftProgress;
        this.diceProgress = this.timerRing1;
        this.dicePanelProgress = this.timerRing2;
        this.centerProgress = this.timerRing3;
        this.seat100Token1 = bottomSeatA; this.seat100Token2 = bottomSeatB; this.seat100Token3 = bottomSeatC; this.seat100Token4 = bottomSeatD;
        this.seat200Token1 = leftPiece0; this.seat200Token2 = leftPiece1; this.seat200Token3 = leftPiece2; this.seat200Token4 = leftPiece3;
        this.seat300Token1 = bottomPiece0; this.seat300Token2 = bottomPiece1; this.seat300Token3 = bottomPiece2; this.seat300Token4 = bottomPiece3;
        this.seat400Token1 = fourGroupButton0; this.seat400Token2 = actionButton; this.seat400Token3 = fourGroupButton2; this.seat400Token4 = fourGroupButton3;
        this.turnMarkerImage1 = arrowImages[0]; this.turnMarkerImage2 = arrowImages[1]; this.turnMarkerImage3 = arrowImages[2]; this.turnMarkerImage4 = arrowImages[3];
        this.potImages = this.arrowImages;
        this.seat300BoardImage = this.iconImage1;
        this.seat200BoardImage = this.iconImage2;
        this.seat100BoardImage = this.boardImage4;
        this.seat400BoardImage = this.extraMovesImage = this.iconImage4;
        this.seat100NameBar = this.bottomLayout2;
        this.seat200NameBar = this.bottomPanel2;
        this.seat300NameBar = this.bottomSeats;
        this.seat400NameBar = this.rightContainer;
        this.seat100DiceText = findViewById(R.id.seat100DiceText);
        this.seat200DiceText = findViewById(R.id.seat200DiceText);
        this.seat300DiceText = findViewById(R.id.seat300DiceText);
        this.seat400DiceText = findViewById(R.id.seat400DiceText);
        this.player3Text = findViewById(R.id.player3Text);
        this.player4Text = findViewById(R.id.player4Text);
        this.avatarImage = findViewById(R.id.avatarImage);
        this.avatarImage2 = findViewById(R.id.avatarImage2);
        this.loaderText = findViewById(R.id.loaderText);
        this.counterLayout = findViewById(R.id.counterLayout);
        this.scoreText = findViewById(R.id.scoreText);
        this.statusLayout = findViewById(R.id.statusLayout);
        this.statusIcon = findViewById(R.id.statusIcon);
        this.playerOneLabel = this.leftPanelTimerText;
        this.playerTwoLabel = this.player3Text2;
        this.playerThreeLabel = this.winnerName;
        this.playerFourLabel = this.leftLayoutTimerText;
        this.progressRing = this.timerRing1;
        this.progressRingTwo = this.timerRing2;
        this.progressRingThree = this.timerRing3;
        this.progressRingFour = this.timerRing4;
        this.boardOverlayFrame = this.boardFrame;
        this.playerAvatarView = this.avatarView;
        this.sidePanel = this.statsLayout;
        this.historyRecycler = this.playerRecycler;
        this.rollOverlayFrame = this.boardFrame2;
        this.diceAnimation3 = this.boardLottie;
        this.confettiAnimation = this.celebrationLottie;
        this.signalAnimation = this.resultLottie;
        this.diceAnimationView = this.winAnimation;
        this.secondaryLayout = this.gameLayout;
        this.diceHint = this.boardImage3;
        this.topLeftAvatar = this.crownImage;
        this.topRightAvatar = this.bannerImage;
        this.topAvatar = this.topRightBadge;
        this.rightAvatar = this.panelImage;
        this.badgeImageA = this.boardOverlayImage;
        this.seat100InfoLayout = this.boardLayout;
        this.seat200InfoLayout = this.team200Layout;
        this.seat300InfoLayout = this.team300Layout;
        this.seat400InfoLayout = this.team400Layout;
        this.seat100StatusText = this.statusText2;
        this.seat200StatusText = this.leftName;
        this.seat300StatusText = this.bottomName;
        this.seat400StatusText = this.nameText;
        this.waitingText = this.statusText;
        this.shareButton = this.helpButton;
        this.myLabel = this.player1Text;
        this.previousLabel = this.player2Text;
        this.oppositeLabel = this.player3Text;
        this.nextLabel = this.player4Text;
        this.realMoneyLayout = findViewById(R.id.realMoneyLayout);
        this.prizeText = findViewById(R.id.prizeText);
        this.firstProfileImage = this.bottomAvatar;
        this.secondProfileImage = this.leftAvatar;
        this.thirdProfileImage = this.bluePawnImage;
        this.fourthProfileImage = this.diceImageBottom;
        this.firstScoreText = this.bottomScore;
        this.secondScoreText = this.fourScoreText;
        this.thirdScoreText = this.bottomBadge;
        this.fourthScoreText = this.fourthTeamScore;
        this.seat100WaitingIcon = this.badgeImageD;
        this.seat200WaitingIcon = this.badgeImageC;
        this.seat300WaitingIcon = this.badgeImageB;
        this.seat400WaitingIcon = this.badgeImageLeft;
        this.playerCardBlink = this.blinkAnimation;
        this.statusBadge2 = this.bottomIcon;
        this.nameBadge = this.bottomLeftAvatar;
        this.statusScore = this.bottomBadge;
        this.fourTeamScore = this.fourthTeamScore;
    }

    /**
     * Removes at most one view, and only when the first child carries a tag. An empty layout or an
     * untagged first child leaves the layout unchanged.
     */
    public final void removeFlowPlaceholder() {
        if (this.playerFlowLayout.getChildCount() > 0 && this.playerFlowLayout.getChildAt(0).getTag() != null) {
            // After a removal the next child moves to index 0, so a second call can remove it too
            // if it is also tagged.
            this.playerFlowLayout.removeViewAt(0);
        }
    }

    // Shows the seat hint while the stored count is below the configured limit,
    // counting this screen at most once.
    public final void grantTimeBankTip(int seat) {
        int tipCount = PreferenceManagerApp.getTimeBankTipCount();
        int limit = ConfigStore.getInstance().timeBankTipLimit;
        // Below the limit, only the first call on this screen raises the stored count. Later calls
        // just show the hint again, so one screen costs at most one count however many seats ask.
        if (tipCount < limit) {
            // In this method, isRollLocked marks that this screen has already been counted.
            if (!this.isRollLocked) {
                this.isRollLocked = true;
                // The stored count therefore grows once per screen instance, not once per call.
                PreferenceManagerApp.setTimeBankTipCount(tipCount + 1);
            }
            showSeatHint(seat, false);
        } else if (tipCount == limit && this.isRollLocked) {
            // The hint is shown with false in both branches, the same as below the limit.
            showSeatHint(seat, false);
        }
    }

    public ImageView avatarImage;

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
                    remove(check.get(0), pos);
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
                    remove(check.get(0), pos);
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
                    remove(check.get(0), pos);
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
                    remove(check.get(0), pos);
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
                bottomScore.setText(Html.fromHtml(String.format(getString(R.string.score_label), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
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
                fourScoreText.setText(Html.fromHtml(String.format(getString(R.string.score_label), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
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
                bottomBadge.setText(Html.fromHtml(String.format(getString(R.string.score_label), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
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
                fourthTeamScore.setText(Html.fromHtml(String.format(getString(R.string.score_label), "<br/>" + "<big>" + "<b>" + score + "</big>" + "</b>")));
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

            bottomSeatA.setBackgroundResource(R.drawable.bg_seat);
            bottomSeatB.setBackgroundResource(R.drawable.bg_seat);
            bottomSeatC.setBackgroundResource(R.drawable.bg_seat);
            bottomSeatD.setBackgroundResource(R.drawable.bg_seat);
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
            leftPiece0.setBackgroundResource(R.drawable.piece_left);
            leftPiece1.setBackgroundResource(R.drawable.piece_left);
            leftPiece2.setBackgroundResource(R.drawable.piece_left);
            leftPiece3.setBackgroundResource(R.drawable.piece_left);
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

            bottomPiece0.setBackgroundResource(R.drawable.piece_bottom);
            bottomPiece1.setBackgroundResource(R.drawable.piece_bottom);
            bottomPiece2.setBackgroundResource(R.drawable.piece_bottom);
            bottomPiece3.setBackgroundResource(R.drawable.piece_bottom);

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
            fourGroupButton0.setBackgroundResource(R.drawable.bg_group_button);
            actionButton.setBackgroundResource(R.drawable.bg_group_button);
            fourGroupButton2.setBackgroundResource(R.drawable.bg_group_button);
            fourGroupButton3.setBackgroundResource(R.drawable.bg_group_button);
            extraMovesImage.setOnClickListener(null);

        }
    }
    public TextView fourTeamScore;
    public TextView statusScore;
    public ImageView statusBadge2;
    public ImageView nameBadge;
    public Button fourGroupButton1;
    public ArrayList<PlayerGroup> bottomSeatCells;
    public ArrayList<PlayerGroup> leftPieceCells;
    public float[][] bottomSeatCoords;
    public float[][] cellsSetCoords;
    public CountDownTimer turnTimer;
    public ImageView badgeImageLeft2;
    /**
     * Indexed by dice position through getDiceValue and setDiceValue.
     */
    public int[] diceValues;

    /**
     * Pixel offsets for the token buttons. resizeViews copies them into leftMargin and topMargin,
     * so they must be filled in before it is called, otherwise the buttons get the int default of
     * 0 for both margins.
     */
    public int bottomSeatBX;
    public int bottomSeatBY;
    public int bottomSeatCX;
    public int bottomSeatCY;
    /**
     * Starting coordinates for the bottomPlayerIndex tokens, used when the server reports position
     * -1.
     */
    public int bottomSeatAX;
    public int bottomSeatDX;
    public int leftPiece2X;
    /**
     * Starting coordinates for the bottomRightSeatIndex tokens, used when the server reports
     * position -1.
     */
    public int leftPiece0X;
    public int leftPiece0Y;
    public int leftPiece3X;
    public int leftPiece3Y;
    public int fourGroup1X;
    public int fourGroup1Y;
    public int fourGroup2X;
    public int fourGroup2Y;
    public int fourGroup0X;
    public int fourGroup0Y;
    public int fourGroup3X;
    public int fourGroup3Y;

    /**
     * Maps a team code to the seat index that holds it. Any code other than 100, 300 and 400 falls
     * through to bottomPlayerIndex.
     */
    public final int getTeamIdForSeat(int userSeat) {
        int i;
        switch (userSeat) {
            case 100:
                i = bottomRightSeatIndex;
                break;
            case 300:
                i = bottomLeftSeatIndex;
                break;
            case 400:
                i = activeSeat2;
                break;
            default:
                i = bottomPlayerIndex;
                break;
        }
        return i;
    }

    /**
     * Resets one seat to its empty state. Its four tokens get fresh configs with fixed ids and
     * team codes, its buttons are hidden, and its path cells are rebuilt. A seat equal to none of
     * activeSeat2, bottomPlayerIndex or bottomRightSeatIndex skips the reset but still re-arranges
     * the other seats.
     */
    public final void removeUserData(int userSeat, boolean muho) {
        logMessage("INVITE PROBLEM " + bottomLeftSeatIndex + " " + activeSeat2 + " " + bottomPlayerIndex + " " + bottomRightSeatIndex);
        logMessage("INVITE PROBLEM ::: removeUSerData ::::: " + userSeat + " " + muho);
        setTurnBackground(-1);
        if (hintAutoHide) {
            animateSidePanel(false, -1);
        }
        if (userSeat == activeSeat2) {
            setUpPlayers(400);
            bottomSeats.setVisibility(View.INVISIBLE);
            // Team 400 owns token ids 13 to 16. Team 100 owns 1 to 4 and team 200 owns 5 to 8, and
            // these ids must stay unique across seats.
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
            bottomRightProgress.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
            int icw = this.tokenWidth;
            int ich = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.fourGroupButton0.getLayoutParams();
            layoutParams2.width = icw;
            layoutParams2.height = ich;
            // The buttons are placed at the fourGroup coordinates held before this call. The loop
            // below overwrites them with cell 1's position, which then serves later placements.
            this.fourGroupButton0.setX((float) this.fourGroup0X);
            this.fourGroupButton0.setY((float) this.fourGroup0Y);
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.fourGroupButton1.getLayoutParams();
            layoutParams3.width = icw;
            layoutParams3.height = ich;
            this.fourGroupButton1.setX((float) this.fourGroup1X);
            this.fourGroupButton1.setY((float) this.fourGroup1Y);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.fourGroupButton2.getLayoutParams();
            layoutParams4.width = icw;
            layoutParams4.height = ich;
            this.fourGroupButton2.setX((float) this.fourGroup2X);
            this.fourGroupButton2.setY((float) this.fourGroup2Y);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.fourGroupButton3.getLayoutParams();
            layoutParams5.width = icw;
            layoutParams5.height = ich;
            this.fourGroupButton3.setX((float) this.fourGroup3X);
            this.fourGroupButton3.setY((float) this.fourGroup3Y);
            this.fourGroupButton0.setVisibility(View.INVISIBLE);
            this.fourGroupButton1.setVisibility(View.INVISIBLE);
            this.fourGroupButton2.setVisibility(View.INVISIBLE);
            this.fourGroupButton3.setVisibility(View.INVISIBLE);
            imageLoader.loadImage(this, "", this.bottomLeftAvatar);
            // The old cell list is replaced, not cleared, so players held by the previous cells no
            // longer belong to this seat's path. Every name of this seat's path takes the new list.
            this.thirdOpponentCells = this.nextCells = this.record = this.bluePathCells = new ArrayList<>();
            for (int index = 0; index < this.pathCoordinates.length; index++) {
                float cellX = scaleToScreen(this.pathCoordinates[index][0] + 43.0f);
                // Y is scaled by the same factor as X, so this equals scaleToScreen(y + 43). With
                // screenWidth 1080 and a point (100, 200): cellX = 1080 * 143 / 720 = 214.5 and
                // cellY = 243 * 214.5 / 143 = 364.5. An x of -43 makes the divisor zero, so the
                // float result is NaN or infinite rather than an exception.
                float cellY = ((this.pathCoordinates[index][1] + 43.0f) * cellX) / (this.pathCoordinates[index][0] + 43.0f);
                PlayerGroup player = new PlayerGroup();
                player.setX(cellX);
                player.setY(cellY);
                this.bluePathCells.add(player);
                // Cell 1 is the start cell. All four tokens of the seat share its coordinates, so
                // they stack on one point until arrangeSamePlaceKukri spreads them.
                if (index == 1) {
                    this.fourGroup0X = (int) cellX;
                    this.fourGroup0Y = (int) cellY;
                    this.fourGroup1X = (int) cellX;
                    this.fourGroup1Y = (int) cellY;
                    this.fourGroup2X = (int) cellX;
                    this.fourGroup2Y = (int) cellY;
                    this.fourGroup3X = (int) cellX;
                    this.fourGroup3Y = (int) cellY;
                }
            }
            // Cells 1, 9, 14, 22, 27, 35, 40 and 48 get setCanKill(false), one pair every 13
            // cells. The path list needs at least 49 entries, or get() throws
            // IndexOutOfBoundsException.
            this.bluePathCells.get(1).setCanKill(false);
            this.bluePathCells.get(9).setCanKill(false);
            this.bluePathCells.get(14).setCanKill(false);
            this.bluePathCells.get(22).setCanKill(false);
            this.bluePathCells.get(27).setCanKill(false);
            this.bluePathCells.get(35).setCanKill(false);
            this.bluePathCells.get(40).setCanKill(false);
            this.bluePathCells.get(48).setCanKill(false);
            // With muho set, the seat shows its badge and becomes non-clickable, and its name text
            // is filled but kept hidden. Otherwise all four badges are hidden and the avatar can
            // be tapped.
            if (muho) {
                this.badgeImageLeft.setVisibility(View.VISIBLE);
                this.bottomLeftAvatar.setClickable(false);
                this.nameText.setText(getString(R.string.player_left));
                this.nameText.setVisibility(View.INVISIBLE);
                this.nameBadge.setVisibility(View.INVISIBLE);
            } else {
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.nameText.setText(getString(R.string.waiting_for_player));
                this.bottomLeftAvatar.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bluePoints[a].setBackgroundResource(R.drawable.token_empty);
            }
        } else if (userSeat == bottomPlayerIndex) {
            setUpPlayers(100);
            this.bottomLayout2.setVisibility(View.INVISIBLE);
            this.bottomLeftProgress.setVisibility(View.INVISIBLE);
            this.bottomLayout.setVisibility(View.INVISIBLE);
            this.bottomPlayers[0] = new GameConfig();
            this.bottomPlayers[0].setId(1);
            this.bottomPlayers[0].setTeam(100);
            this.bottomPlayers[1] = new GameConfig();
            this.bottomPlayers[1].setId(2);
            this.bottomPlayers[1].setTeam(100);
            this.bottomPlayers[2] = new GameConfig();
            this.bottomPlayers[2].setId(3);
            this.bottomPlayers[2].setTeam(100);
            this.bottomPlayers[3] = new GameConfig();
            this.bottomPlayers[3].setId(4);
            this.bottomPlayers[3].setTeam(100);
            int icw2 = this.tokenWidth;
            int ich2 = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.bottomSeatA.getLayoutParams();
            layoutParams5.width = icw2;
            layoutParams5.height = ich2;
            this.bottomSeatA.setX((float) this.bottomSeatAX);
            this.bottomSeatA.setY((float) this.bottomSeatAY);
            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) this.bottomSeatB.getLayoutParams();
            layoutParams6.width = icw2;
            layoutParams6.height = ich2;
            this.bottomSeatB.setX((float) this.bottomSeatBX);
            this.bottomSeatB.setY((float) this.bottomSeatBY);
            FrameLayout.LayoutParams layoutParams7 = (FrameLayout.LayoutParams) this.bottomSeatC.getLayoutParams();
            layoutParams7.width = icw2;
            layoutParams7.height = ich2;
            this.bottomSeatC.setX((float) this.bottomSeatCX);
            this.bottomSeatC.setY((float) this.bottomSeatCY);
            FrameLayout.LayoutParams layoutParams8 = (FrameLayout.LayoutParams) this.bottomSeatD.getLayoutParams();
            layoutParams8.width = icw2;
            layoutParams8.height = ich2;
            this.bottomSeatD.setX((float) this.bottomSeatDX);
            this.bottomSeatD.setY((float) this.bottomSeatDY);
            this.bottomSeatA.setVisibility(View.INVISIBLE);
            this.bottomSeatB.setVisibility(View.INVISIBLE);
            this.bottomSeatC.setVisibility(View.INVISIBLE);
            this.bottomSeatD.setVisibility(View.INVISIBLE);
            imageLoader.loadImage(this, "", this.bluePawnImage);
            this.blueplacer = this.oppositeCells = this.pathlist = this.bottomSlots = this.bottomSeatCells = new ArrayList<>();
            float cellX2 = 0.0f;
            float cellY2 = 0.0f;
            for (int index2 = 0; index2 < this.bottomSeatCoords.length; index2++) {
                cellX2 = scaleToScreen(this.bottomSeatCoords[index2][0] + 43.0f);
                // Same scaling as the other seats: Y gets the factor cellX / (x + 43), which
                // equals screenWidth / 720, and an x of -43 divides by zero.
                cellY2 = ((this.bottomSeatCoords[index2][1] + 43.0f) * cellX2) / (this.bottomSeatCoords[index2][0] + 43.0f);
                PlayerGroup player2 = new PlayerGroup();

                player2.setX(cellX2);
                player2.setY(cellY2);

                this.bottomSeatCells.add(player2);
                if (index2 == 1) {
                    this.bottomSeatAX = (int) cellX2;
                    this.bottomSeatAY = (int) cellY2;
                    this.bottomSeatBX = (int) cellX2;
                    this.bottomSeatBY = (int) cellY2;
                    this.bottomSeatCX = (int) cellX2;
                    this.bottomSeatCY = (int) cellY2;
                    this.bottomSeatDX = (int) cellX2;
                    this.bottomSeatDY = (int) cellY2;
                }
            }


            this.bottomSeatCells.get(1).setCanKill(false);
            this.bottomSeatCells.get(9).setCanKill(false);
            this.bottomSeatCells.get(14).setCanKill(false);
            this.bottomSeatCells.get(22).setCanKill(false);
            this.bottomSeatCells.get(27).setCanKill(false);
            this.bottomSeatCells.get(35).setCanKill(false);
            this.bottomSeatCells.get(40).setCanKill(false);
            this.bottomSeatCells.get(48).setCanKill(false);
            if (muho) {
                this.badgeImageD.setVisibility(View.VISIBLE);
                this.bluePawnImage.setClickable(false);
                this.statusText2.setText(getString(R.string.player_left));
                this.statusText2.setVisibility(View.INVISIBLE);
                this.statusBadge2.setVisibility(View.INVISIBLE);
            } else {
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.statusText2.setText(getString(R.string.waiting_for_player));
                this.statusText2.setVisibility(View.VISIBLE);
                this.statusBadge2.setVisibility(View.VISIBLE);
                this.bluePawnImage.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bottomRightTokenImages[a].setBackgroundResource(R.drawable.token_empty);
            }
        } else if (userSeat == bottomRightSeatIndex) {
            setUpPlayers(200);
            this.bottomPanel2.setVisibility(View.INVISIBLE);
            this.leftProgress.setVisibility(View.INVISIBLE);
            this.leftLayout.setVisibility(View.INVISIBLE);
            this.bottomRightTokens[0] = new GameConfig();
            this.bottomRightTokens[0].setId(5);
            this.bottomRightTokens[0].setTeam(200);

            this.bottomRightTokens[1] = new GameConfig();
            this.bottomRightTokens[1].setId(6);
            this.bottomRightTokens[1].setTeam(200);
            this.bottomRightTokens[2] = new GameConfig();
            this.bottomRightTokens[2].setId(7);
            this.bottomRightTokens[2].setTeam(200);
            this.bottomRightTokens[3] = new GameConfig();
            this.bottomRightTokens[3].setId(8);
            this.bottomRightTokens[3].setTeam(200);

            int icw4 = this.tokenWidth;
            int ich4 = this.tokenHeight;
            FrameLayout.LayoutParams layoutParams12 = (FrameLayout.LayoutParams) this.leftPiece0.getLayoutParams();
            layoutParams12.width = icw4;
            layoutParams12.height = ich4;
            this.leftPiece0.setX((float) this.leftPiece0X);
            this.leftPiece0.setY((float) this.leftPiece0Y);
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.leftPiece1.getLayoutParams();
            layoutParams4.width = icw4;
            layoutParams4.height = ich4;
            this.leftPiece1.setX((float) this.leftPiece1X);
            this.leftPiece1.setY((float) this.leftPiece1Y);
            FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) this.leftPiece2.getLayoutParams();
            layoutParams5.width = icw4;
            layoutParams5.height = ich4;
            this.leftPiece2.setX((float) this.leftPiece2X);
            this.leftPiece2.setY((float) this.leftPiece2Y);
            FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) this.leftPiece3.getLayoutParams();
            layoutParams6.width = icw4;
            layoutParams6.height = ich4;
            this.leftPiece3.setX((float) this.leftPiece3X);
            this.leftPiece3.setY((float) this.leftPiece3Y);
            this.leftPiece0.setVisibility(View.INVISIBLE);
            this.leftPiece1.setVisibility(View.INVISIBLE);
            this.leftPiece2.setVisibility(View.INVISIBLE);
            this.leftPiece3.setVisibility(View.INVISIBLE);

            this.imageLoader.loadImage(this, "", this.leftAvatar);
            float cellX3 = 0.0f;
            float cellY3 = 0.0f;
            this.secondOpponentCells = this.previousCells = this._challengelist = this.cellsSetC = this.leftPieceCells = new ArrayList<>();
            for (int index3 = 0; index3 < this.cellsSetCoords.length; index3++) {
                cellX3 = scaleToScreen(this.cellsSetCoords[index3][0] + 43.0f);
                // Same scaling as the other seats: Y gets the factor cellX / (x + 43), which
                // equals screenWidth / 720, and an x of -43 divides by zero.
                cellY3 = ((this.cellsSetCoords[index3][1] + 43.0f) * cellX3) / (this.cellsSetCoords[index3][0] + 43.0f);
                PlayerGroup player3 = new PlayerGroup();
                player3.setX(cellX3);
                player3.setY(cellY3);
                this.leftPieceCells.add(player3);
                if (index3 == 1) {
                    this.leftPiece0X = (int) cellX3;
                    this.leftPiece0Y = (int) cellY3;
                    this.leftPiece1X = (int) cellX3;
                    this.leftPiece1Y = (int) cellY3;
                    this.leftPiece2X = (int) cellX3;
                    this.leftPiece2Y = (int) cellY3;
                    this.leftPiece3X = (int) cellX3;
                    this.leftPiece3Y = (int) cellY3;
                }
            }


            this.leftPieceCells.get(1).setCanKill(false);
            this.leftPieceCells.get(9).setCanKill(false);
            this.leftPieceCells.get(14).setCanKill(false);
            this.leftPieceCells.get(22).setCanKill(false);
            this.leftPieceCells.get(27).setCanKill(false);
            this.leftPieceCells.get(35).setCanKill(false);
            this.leftPieceCells.get(40).setCanKill(false);
            this.leftPieceCells.get(48).setCanKill(false);
            logMessage("INVITE PROBLEM ::::: 444 " + muho);
            if (muho) {
                logMessage("INVITE PROBLEM ::::: 666 ");
                this.badgeImageC.setVisibility(View.VISIBLE);
                this.leftAvatar.setClickable(false);
                this.leftName.setText(R.string.player_left);
                this.leftName.setVisibility(View.INVISIBLE);
                this.boardImage2.setVisibility(View.INVISIBLE);
            } else {
                logMessage("INVITE PROBLEM ::::: 555 ");
                this.badgeImageC.setVisibility(View.INVISIBLE);
                this.badgeImageLeft.setVisibility(View.INVISIBLE);
                this.badgeImageD.setVisibility(View.INVISIBLE);
                this.badgeImageB.setVisibility(View.INVISIBLE);
                this.leftName.setText(getString(R.string.waiting_for_player));
                this.leftName.setVisibility(View.VISIBLE);
                this.boardImage2.setVisibility(View.VISIBLE);
                this.leftAvatar.setClickable(true);
            }

            for (int a = 0; a < 4; a++) {
                this.bottomLeftTokenImages[a].setBackgroundResource(R.drawable.token_empty);
            }
        }

        // Every seat index must lie in 0..3 because it indexes activePlayers, and the cell list
        // for each active seat must already be built.
        if (this.activePlayers[this.bottomLeftSeatIndex]) {
            for (int i = 0; i < this.bottomPath.size(); i++) {
                if (this.bottomPath.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(300, i, true);
                }
            }
        }
        if (this.activePlayers[this.bottomRightSeatIndex]) {
            for (int i = 0; i < this.leftPieceCells.size(); i++) {
                if (this.leftPieceCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(200, i, true);
                }
            }
        }
        if (this.activePlayers[this.activeSeat2]) {
            for (int i = 0; i < this.bluePathCells.size(); i++) {
                if (this.bluePathCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(400, i, true);
                }
            }
        }
        if (this.activePlayers[this.bottomPlayerIndex]) {
            for (int i = 0; i < this.bottomSeatCells.size(); i++) {
                if (this.bottomSeatCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(100, i, true);
                }
            }
        }

        // This runs after every seat's cells are arranged, so overlapping tokens are layered in
        // one pass.
        sortPiecesByZOrder(0, -1);

    }


    /**
     * position must be a valid index into diceValues, or the log line throws before the return.
     */
    public final int getDiceValue(int position) {
        logMessage("AAAAA ::: Dice number : " + this.diceValues[position]);
        return this.diceValues[position];
    }

    /**
     * The timer is optional, so it is cancelled only when one was started. The text is cleared so
     * a stale count doesn't reappear when the view is shown again.
     */
    public final void hideCountdown() {
        if (this.turnTimer != null) {
            this.turnTimer.cancel();
        }
        this.boardFrame3.setVisibility(View.GONE);
        this.timerText.setVisibility(View.INVISIBLE);
        this.timerText.setText("");
    }

    /**
     * The handler is static and is created lazily on first use, so every screen instance shares
     * it.
     */
    public final Handler getSharedHandler() {
        if (messageHandler == null) {
            setupMessageHandler();
        }
        return messageHandler;
    }

    /**
     * The list is replaced rather than cleared, so code still holding the old reference keeps its
     * contents.
     */
    public final void clearPendingEvents() {
        pendingActions = new ArrayList<>();
    }


    public final void showJoinedPlayer(JSONObject payload) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(300);
        if (payload != null) {
            try {
                // Every key is read before any view changes. A missing "si", "pp", "sp_gift" or
                // "un" throws JSONException, which is logged, and the join is ignored entirely.
                int userSeat = payload.getInt("si");
                String imageUrl = payload.getString("pp");
                String giftUrl = payload.getString("sp_gift");
                String userName = payload.getString("un");
                String invStatus = this.gameManager.formatName(userName);
                String picValue = AppUtils.resolveUrl(imageUrl);

                // A seat that matches none of the four indices changes no views, but the active
                // count and setSeatValues below still run for it.
                if (userSeat == this.bottomLeftSeatIndex) {
                    this.activePlayers[this.bottomLeftSeatIndex] = true;
                    setUpPlayers(300);
                    this.bottomName.setText(invStatus);
                    this.bottomName.setVisibility(View.VISIBLE);
                    this.bottomBadge2.setVisibility(View.VISIBLE);
                    this.badgeImageB.setVisibility(View.INVISIBLE);
                    this.bottomScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(this, picValue, this.bottomAvatar, this.bottomProgress);
                } else if (userSeat == this.bottomPlayerIndex) {
                    this.badgeImageD.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.bottomPlayerIndex] = true;
                    setUpPlayers(100);
                    this.statusText2.setText(invStatus);
                    this.statusText2.setVisibility(View.VISIBLE);
                    this.statusBadge2.setVisibility(View.VISIBLE);
                    this.statusScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(this, picValue, this.bluePawnImage, this.bottomAvatarProgress);
                } else if (userSeat == this.bottomRightSeatIndex) {
                    this.badgeImageC.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.bottomRightSeatIndex] = true;
                    setUpPlayers(200);
                    this.leftName.setText(invStatus);
                    this.leftName.setVisibility(View.VISIBLE);
                    this.boardImage2.setVisibility(View.VISIBLE);
                    this.fourTeamScore.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(this, picValue, this.leftAvatar, this.progressBar);
                } else if (userSeat == this.activeSeat2) {
                    this.badgeImageLeft.setVisibility(View.INVISIBLE);
                    this.activePlayers[this.activeSeat2] = true;
                    setUpPlayers(400);
                    this.nameText.setText(invStatus);
                    this.nameText.setVisibility(View.VISIBLE);
                    this.nameBadge.setVisibility(View.VISIBLE);
                    this.fourScoreText.setVisibility(View.VISIBLE);
                    imageLoader.loadImage(this, picValue, this.bottomLeftAvatar, this.rightAvatarProgress);
                }

                int count = 0;
                for (boolean flag : this.activePlayers) {
                    if (flag) {
                        count++;
                    }
                }

                // The countdown views are hidden only once the number of active seats reaches
                // frameCount.
                if (count == this.frameCount) {
                    this.timerText.setVisibility(View.GONE);
                    this.boardFrame3.setVisibility(View.GONE);
                }

                // Four zeros, one per token, start the joined seat's tokens from position 0.
                JSONArray dvpArray = new JSONArray();
                dvpArray.put(0);
                dvpArray.put(0);
                dvpArray.put(0);
                dvpArray.put(0);
                placeSeatTokens(userSeat, dvpArray);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
    }

    /**
     * Seats 0 to 3 each have their own name. Any other value falls back to seat 0's name.
     */
    public String getSeatColorName(int userSeat) {
        switch (userSeat) {
            case 0: {
                return getString(R.string.seat_color_0);
            }
            case 1: {
                return getString(R.string.seat_color_1);
            }
            case 2: {
                return getString(R.string.seat_color_2);
            }
            case 3: {
                return getString(R.string.seat_color_3);
            }
        }

        return getString(R.string.seat_color_0);
    }


    /**
     * d is the value and dice is the slot, the reverse of what the parameter order might suggest.
     */
    public final void setDiceValue(int d, int dice) {
        this.diceValues[dice] = d;
    }


    /**
     * Sums getLeft() up the parent chain and stops at the child of the root view, so the root's
     * own offset is never added. The view must be attached below the root. For the root itself, or
     * for a detached view, the parent is not a View and the cast or the next call fails.
     */
    public final int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft()
                    + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * Half alpha is the only visual cue for the disabled state, besides the button ignoring taps.
     */
    public final void setPlayButtonEnabled(boolean enabled) {
        if (enabled) {
            this.okButton.setEnabled(true);
            this.okButton.setAlpha(1.0f);
        } else {
            this.okButton.setEnabled(false);
            this.okButton.setAlpha(0.5f);
        }
    }

    /**
     * Same walk as getAbsoluteLeft, summing getTop(). The same attachment precondition applies.
     */
    public final int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop()
                    + getAbsoluteTop((View) myView.getParent());
    }

    /**
     * Each entry replaces one seat's token positions. All seats are re-arranged and z-sorted once
     * after the loop, so entries can arrive in any order.
     */
    public final void updatePlayers(JSONArray dvpData) {
        for (int i = 0; i < dvpData.length(); i++) {
            try {
                int user_seat = dvpData.getJSONObject(i).getInt("si");
                // "dvp" is read before the seat's cells are cleared. If it is missing, the
                // JSONException leaves that seat's cells untouched and the loop goes on with the
                // next entry.
                JSONArray jSONArray = dvpData.getJSONObject(i).getJSONArray("dvp");

                if (user_seat == this.bottomLeftSeatIndex) {
                    for (int i2 = 0; i2 < this.bottomPath.size(); i2++) {
                        this.bottomPath.get(i2).removeAllPlayer();
                    }
                } else if (user_seat == this.bottomRightSeatIndex) {
                    for (int i3 = 0; i3 < this.leftPieceCells.size(); i3++) {
                        this.leftPieceCells.get(i3).removeAllPlayer();
                    }
                } else if (user_seat == this.activeSeat2) {
                    for (int i4 = 0; i4 < this.bluePathCells.size(); i4++) {
                        this.bluePathCells.get(i4).removeAllPlayer();
                    }
                } else if (user_seat == this.bottomPlayerIndex) {
                    for (int i5 = 0; i5 < this.bottomSeatCells.size(); i5++) {
                        this.bottomSeatCells.get(i5).removeAllPlayer();
                    }
                }

                // The seat's cells are emptied first, so tokens are placed from scratch and not
                // added onto stale positions.
                moveTokens(jSONArray, user_seat);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        if (this.activePlayers[this.bottomLeftSeatIndex]) {
            for (int i = 0; i < this.bottomPath.size(); i++) {
                if (this.bottomPath.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(300, i, false);
                }
            }
        }
        if (this.activePlayers[this.bottomRightSeatIndex]) {
            for (int i = 0; i < this.leftPieceCells.size(); i++) {
                if (this.leftPieceCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(200, i, false);
                }
            }
        }
        if (this.activePlayers[this.activeSeat2]) {
            for (int i = 0; i < this.bluePathCells.size(); i++) {
                if (this.bluePathCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(400, i, false);
                }
            }
        }
        if (this.activePlayers[this.bottomPlayerIndex]) {
            for (int i = 0; i < this.bottomSeatCells.size(); i++) {
                if (this.bottomSeatCells.get(i).getPlayers().size() > 0) {
                    arrangeSamePlaceKukri(100, i, false);
                }
            }
        }
        sortPiecesByZOrder(0, -1);
    }


    // Board coordinates are laid out for a 720-unit wide reference screen.
    public final float scaleToScreen(float baseX) {
        // With screenWidth 1080, baseX 360 becomes 1080 * 360 / 720 = 540.
        return (((float) this.gameManager.screenWidth) * baseX) / 720.0f;
    }
    public ImageView leftBQImage;
    public ImageView rightQOverlay;
    public ImageView rightBQImage;
    public ImageView iv_top_middle;
    public CircularProgress cp_top;
    public CircularProgress cp_right;
    public CircularProgress cp_left;
    public CircularProgress cp_bottom;
    public ProgressBar loadingProgress;
    public LinearLayout contentLayout;
    public TextView nameLeft;
    public TextView nameTop;
    public ImageView rightQImage;
    public ImageView leftAQImage;
    public ImageView iv_bottom_middle;
    public ImageView rightAQImage;
    public Button btn_finalA;
    public ImageView iconHomeC;
    public ImageView iconHomeA;
    public ImageView iv_left_middle;
    public ImageView iconHomeA2;
    public int bonusMoves;
    public int lastRoll;
    public int currentTurn;
    public int marginTopR;
    public int marginTopP;

    // Scales the board, tokens, player panels and home areas to the screen size.
    @SuppressLint("WrongViewCast")
    public final void resizeViews() {

        FrameLayout.LayoutParams layoutldsParams = (FrameLayout.LayoutParams) findViewById(R.id.rl_lds).getLayoutParams();
        layoutldsParams.topMargin = scaleHeight(120);

        int BagImageHeight = scaleWidth(99);
        int BagImageWidth = ((BagImageHeight * 73) / 99);
        FrameLayout.LayoutParams bagImageParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        bagImageParams.width = BagImageHeight;
        bagImageParams.height = BagImageWidth;

        // All four corners share one size; only the margins differ. Example: if scaleWidth(150) gives
        // 300, the bottom corners get bottomMargin 300*54/150 = 108, the top corners get topMargin
        // 300*58/150 = 116, and the side margin is 300*2/150 = 4.
        int cornerSize = scaleWidth(150);
        FrameLayout.LayoutParams paramsLeftQ = (FrameLayout.LayoutParams) cornerImageBottomLeft.getLayoutParams();
        paramsLeftQ.height = cornerSize;
        paramsLeftQ.width = cornerSize;
        paramsLeftQ.bottomMargin = ((cornerSize * 54) / 150);
        paramsLeftQ.leftMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsRightQ = (FrameLayout.LayoutParams) cornerImageBottomRight.getLayoutParams();
        paramsRightQ.height = cornerSize;
        paramsRightQ.width = cornerSize;
        paramsRightQ.bottomMargin = ((cornerSize * 54) / 150);
        paramsRightQ.rightMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsTopRightQ = (FrameLayout.LayoutParams) cornerImageTopRight.getLayoutParams();
        paramsTopRightQ.height = cornerSize;
        paramsTopRightQ.width = cornerSize;
        paramsTopRightQ.topMargin = ((cornerSize * 58) / 150);
        paramsTopRightQ.rightMargin = ((cornerSize * 2) / 150);

        FrameLayout.LayoutParams paramsLeftTopQ = (FrameLayout.LayoutParams) cornerImageTopLeft.getLayoutParams();
        paramsLeftTopQ.height = cornerSize;
        paramsLeftTopQ.width = cornerSize;
        paramsLeftTopQ.topMargin = ((cornerSize * 58) / 150);
        paramsLeftTopQ.leftMargin = ((cornerSize * 2) / 150);

        // The board centre image keeps a 132:119 aspect ratio, so a width of 264 gives a height of
        // 238.
        int boardSize = scaleWidth(132);
        int boardY = (boardSize * 119) / 132;
        FrameLayout.LayoutParams paramsBoardCenterImage = (FrameLayout.LayoutParams) boardImage3.getLayoutParams();
        paramsBoardCenterImage.width = boardSize;
        paramsBoardCenterImage.height = boardY;
        // tokenHeight has to be computed before the token button blocks further down read it. If
        // scaleWidth(40) gives 80, tokenHeight is 80*70/40 = 140.
        tokenWidth = scaleWidth(40);
        tokenHeight = (tokenWidth * 70) / 40;

        int profileSize = scaleWidth(80);
        FrameLayout.LayoutParams paramspb2 = (FrameLayout.LayoutParams) bottomProgress.getLayoutParams();
        paramspb2.height = profileSize;
        paramspb2.width = profileSize;

        FrameLayout.LayoutParams paramsrtL = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        paramsrtL.height = profileSize;
        paramsrtL.width = profileSize;

        FrameLayout.LayoutParams paramsRightPb = (FrameLayout.LayoutParams) rightAvatarProgress.getLayoutParams();
        paramsRightPb.height = profileSize;
        paramsRightPb.width = profileSize;

        FrameLayout.LayoutParams paramsLeftPb = (FrameLayout.LayoutParams) bottomAvatarProgress.getLayoutParams();
        paramsLeftPb.height = profileSize;
        paramsLeftPb.width = profileSize;

        // One size is shared by every small home-row icon, and the gap is 2/25 of it. For example,
        // 50 gives a 4 px gap.
        int itemSize = scaleWidth(25);

        for (int i = 0; i < 4; i++) {
            LinearLayout.LayoutParams paramsHomeSlotA = (LinearLayout.LayoutParams) bottomHomeSlots[i].getLayoutParams();
            paramsHomeSlotA.height = itemSize;
            paramsHomeSlotA.width = itemSize;
            paramsHomeSlotA.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsHomeSlotB = (LinearLayout.LayoutParams) bluePoints[i].getLayoutParams();
            paramsHomeSlotB.height = itemSize;
            paramsHomeSlotB.width = itemSize;
            // Only the first blue point is indented. The rest get a left margin of 0, so they sit
            // directly against each other.
            if (i == 0) {
                paramsHomeSlotB.leftMargin = ((itemSize * 2) / 25);
            } else {
                paramsHomeSlotB.leftMargin = 0;
            }

            LinearLayout.LayoutParams paramsHomeSlotC = (LinearLayout.LayoutParams) bottomRightTokenImages[i].getLayoutParams();
            paramsHomeSlotC.height = itemSize;
            paramsHomeSlotC.width = itemSize;
            paramsHomeSlotC.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsHomeSlotD = (LinearLayout.LayoutParams) bottomLeftTokenImages[i].getLayoutParams();
            paramsHomeSlotD.height = itemSize;
            paramsHomeSlotD.width = itemSize;
            paramsHomeSlotD.leftMargin = ((itemSize * 2) / 25);

            LinearLayout.LayoutParams paramsThumbnailIcons = (LinearLayout.LayoutParams) arrowImages[i].getLayoutParams();
            paramsThumbnailIcons.height = itemSize;
            paramsThumbnailIcons.width = itemSize;
            paramsThumbnailIcons.leftMargin = ((itemSize * 2) / 25);

            // the arrow row holds one more image than the other rows
            if (i == 3) {
                LinearLayout.LayoutParams paramsExtraThumbnail = (LinearLayout.LayoutParams) arrowImages[4].getLayoutParams();
                paramsExtraThumbnail.height = itemSize;
                paramsExtraThumbnail.width = itemSize;
                paramsExtraThumbnail.leftMargin = ((itemSize * 2) / 25);
            }
        }

        // These rows are spaced vertically by the same 2/25 gap that the icons use horizontally.
        LinearLayout.LayoutParams A2TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA2Bottom).getLayoutParams();
        A2TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A3TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA3Bottom).getLayoutParams();
        A3TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A4TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA4Bottom).getLayoutParams();
        A4TopParams.topMargin = ((itemSize * 2) / 25);
        LinearLayout.LayoutParams A5TopParams = (LinearLayout.LayoutParams) findViewById(R.id.llA5Bottom).getLayoutParams();
        A5TopParams.topMargin = ((itemSize * 2) / 25);

        // Each opponent slot uses a base of 110 for the Q view and 108 for the O view, so the O
        // view always stays slightly smaller than the Q view.
        int diceSize = scaleWidth(110);
        FrameLayout.LayoutParams paramsTopQAQ = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentA).getLayoutParams();
        paramsTopQAQ.height = diceSize;
        paramsTopQAQ.width = diceSize;

        int diceOuterSize = scaleWidth(108);
        FrameLayout.LayoutParams paramsTopOuterAQ = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentA).getLayoutParams();
        paramsTopOuterAQ.height = diceOuterSize;
        paramsTopOuterAQ.width = diceOuterSize;

        int textureSize = scaleWidth(100);
        FrameLayout.LayoutParams textureLeftQ = (FrameLayout.LayoutParams) iv_bottom_middle.getLayoutParams();
        textureLeftQ.height = textureSize;
        textureLeftQ.width = textureSize;

        FrameLayout.LayoutParams textureRightQ = (FrameLayout.LayoutParams) iv_top_middle.getLayoutParams();
        textureRightQ.height = textureSize;
        textureRightQ.width = textureSize;

        int ProgressSize = scaleWidth(120);
        FrameLayout.LayoutParams paramsLeftProgress = (FrameLayout.LayoutParams) cp_bottom.getLayoutParams();
        paramsLeftProgress.height = ProgressSize;
        paramsLeftProgress.width = ProgressSize;

        // Name tags keep a 180:40 ratio. If scaleWidth(180) gives 360, the tag is 360 by 80.
        int nameTagSize = scaleWidth(180);
        int nameTagHeight = (nameTagSize * 40) / 180;
        RelativeLayout.LayoutParams paramsMyname = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        paramsMyname.width = nameTagSize;
        paramsMyname.height = nameTagHeight;

        // Large home blocks keep a 156:131 ratio. The negative margin moves the block past its
        // parent's edge. With a width of 312, height = 262, leftMargin = -70 and topMargin =
        // 262*54/131 = 108. Java truncates negative quotients toward zero, so a width of 311 gives
        // -69, not -70.
        int newHomeSize = scaleWidth(156);
        int newHomeHeight = (newHomeSize * 131) / 156;
        RelativeLayout.LayoutParams paramsHomeLarge = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeA).getLayoutParams();
        paramsHomeLarge.width = newHomeSize;
        paramsHomeLarge.height = newHomeHeight;

        paramsHomeLarge.leftMargin = ((newHomeSize * -35) / 156);
        paramsHomeLarge.topMargin = ((newHomeHeight * 54) / 131);

        int homeSize = scaleWidth(100);
        LinearLayout.LayoutParams paramsMyHome = (LinearLayout.LayoutParams) iconHomeA2.getLayoutParams();
        paramsMyHome.width = homeSize;
        paramsMyHome.height = homeSize;
        paramsMyHome.leftMargin = ((homeSize * 38) / 100);

        int playerSize = scaleWidth(110);
        FrameLayout.LayoutParams paramsLeftPlayer = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentB).getLayoutParams();
        paramsLeftPlayer.height = playerSize;
        paramsLeftPlayer.width = playerSize;

        int playerOuterSize = scaleWidth(108);
        FrameLayout.LayoutParams paramsLeftPlayerOne = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentB).getLayoutParams();
        paramsLeftPlayerOne.height = playerOuterSize;
        paramsLeftPlayerOne.width = playerOuterSize;

        int backgroundSize = scaleWidth(100);
        FrameLayout.LayoutParams paramsLeftPlayerBG = (FrameLayout.LayoutParams) rightAQImage.getLayoutParams();
        paramsLeftPlayerBG.height = backgroundSize;
        paramsLeftPlayerBG.width = backgroundSize;

        FrameLayout.LayoutParams paramsTopBg = (FrameLayout.LayoutParams) rightBQImage.getLayoutParams();
        paramsTopBg.height = backgroundSize;
        paramsTopBg.width = backgroundSize;

        int ProgressRightSize = scaleWidth(120);
        FrameLayout.LayoutParams paramsRightProgress = (FrameLayout.LayoutParams) cp_left.getLayoutParams();
        paramsRightProgress.height = ProgressRightSize;
        paramsRightProgress.width = ProgressRightSize;

        int leftNameSize = scaleWidth(180);
        int leftNameHeight = (leftNameSize * 40) / 180;
        RelativeLayout.LayoutParams paramsLeftName = (RelativeLayout.LayoutParams) nameLeft.getLayoutParams();
        paramsLeftName.width = leftNameSize;
        paramsLeftName.height = leftNameHeight;

        int homeSizeTop = scaleWidth(156);
        int homeTopHeight = (homeSizeTop * 131) / 156;
        RelativeLayout.LayoutParams paramsTopHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeB).getLayoutParams();
        paramsTopHome.width = homeSizeTop;
        paramsTopHome.height = homeTopHeight;

        // Mirror image of the block above: the negative margin is on the right side instead of the
        // left.
        paramsTopHome.rightMargin = ((homeSizeTop * -35) / 156);
        paramsTopHome.topMargin = ((homeTopHeight * 54) / 131);

        int textImgSize = scaleWidth(100);
        LinearLayout.LayoutParams paramsLeftImg = (LinearLayout.LayoutParams) iv_left_middle.getLayoutParams();
        paramsLeftImg.width = textImgSize;
        paramsLeftImg.height = textImgSize;
        paramsLeftImg.leftMargin = ((textImgSize * 14) / 100);

        // The dialog keeps a 720:840 ratio, and its negative topMargin is 40/840 of its height. A
        // width of 720 gives a height of 840 and a topMargin of -40.
        int popupSize = scaleWidth(720);
        int popupHeight = (popupSize * 840) / 720;
        LinearLayout.LayoutParams paramslldialog = (LinearLayout.LayoutParams) findViewById(R.id.lldialog).getLayoutParams();
        paramslldialog.width = popupSize;
        paramslldialog.height = popupHeight;
        paramslldialog.topMargin = (popupHeight * -40) / 840;


        // The 40 subtracted and the 20 added are raw pixels, not scaled values, so the inset stays
        // 20 px on every screen. Width and height stay positive only while scaleWidth(294) is greater
        // than 40. Example: 588 gives a size of 548 and an outer margin of 588*60/294 + 20 = 140.
        int smallSize = scaleWidth(294);
        FrameLayout.LayoutParams paramsLeftPanel = (FrameLayout.LayoutParams) bottomPanelLayout.getLayoutParams();
        paramsLeftPanel.height = smallSize - 40;
        paramsLeftPanel.width = smallSize - 40;
        paramsLeftPanel.bottomMargin = ((smallSize * 60) / 294) + 20;
        paramsLeftPanel.leftMargin = 20;

        FrameLayout.LayoutParams paramsLeftPanelA2 = (FrameLayout.LayoutParams) bottomLayout3.getLayoutParams();
        paramsLeftPanelA2.height = smallSize - 40;
        paramsLeftPanelA2.width = smallSize - 40;
        paramsLeftPanelA2.topMargin = ((smallSize * 60) / 294) + 20;
        paramsLeftPanelA2.leftMargin = 20;

        FrameLayout.LayoutParams paramsTopPanel = (FrameLayout.LayoutParams) bottomPanel4.getLayoutParams();
        paramsTopPanel.height = smallSize - 40;
        paramsTopPanel.width = smallSize - 40;
        paramsTopPanel.topMargin = ((smallSize * 60) / 294) + 20;
        paramsTopPanel.rightMargin = 20;

        FrameLayout.LayoutParams paramsRightPanel = (FrameLayout.LayoutParams) cornerPanelBottomRight.getLayoutParams();
        paramsRightPanel.height = smallSize - 40;
        paramsRightPanel.width = smallSize - 40;
        paramsRightPanel.bottomMargin = ((smallSize * 60) / 294) + 20;
        paramsRightPanel.rightMargin = 20;

        // boardFrame4 is square, and it receives the same touch listener as the tokens.
        int normalBoardSize = scaleWidth(770);
        FrameLayout.LayoutParams paramsMainFrame = (FrameLayout.LayoutParams) boardFrame4.getLayoutParams();
        paramsMainFrame.height = normalBoardSize;
        paramsMainFrame.width = normalBoardSize;
        boardFrame4.setOnTouchListener(tokenTouchListener);

        // This runs for every touch event, not only the first down event. While menuOpen stays
        // true, the call repeats on each move and up event. Returning false leaves the event
        // unconsumed, so the frame's own touch handling still runs.
        boardFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuOpen) {
                    updateTokenState(PlayingScreen.this, false, -1);
                }
                return false;
            }
        });

        // Height is copied from width after width is set, so this view is always square.
        FrameLayout.LayoutParams paramsRoot1215 = (FrameLayout.LayoutParams) findViewById(R.id.llRoot1215).getLayoutParams();
        paramsRoot1215.width = scaleWidth(684);
        paramsRoot1215.height = paramsRoot1215.width;

        // All sixteen token buttons get the shared token size, and their margins place them inside
        // their FrameLayout parent. The position fields are copied here as plain ints, so changing
        // a field later does not move a button by itself.
        FrameLayout.LayoutParams paramsA0 = (FrameLayout.LayoutParams) bottomSeatA.getLayoutParams();
        paramsA0.width = tokenWidth;
        paramsA0.height = tokenHeight;
        paramsA0.leftMargin = bottomSeatAX;
        paramsA0.topMargin = bottomSeatAY;

        FrameLayout.LayoutParams paramsA1 = (FrameLayout.LayoutParams) bottomSeatB.getLayoutParams();
        paramsA1.width = tokenWidth;
        paramsA1.height = tokenHeight;
        paramsA1.leftMargin = bottomSeatBX;
        paramsA1.topMargin = bottomSeatBY;

        FrameLayout.LayoutParams paramsA2 = (FrameLayout.LayoutParams) bottomSeatC.getLayoutParams();
        paramsA2.width = tokenWidth;
        paramsA2.height = tokenHeight;
        paramsA2.leftMargin = bottomSeatCX;
        paramsA2.topMargin = bottomSeatCY;

        FrameLayout.LayoutParams paramsA3 = (FrameLayout.LayoutParams) bottomSeatD.getLayoutParams();
        paramsA3.width = tokenWidth;
        paramsA3.height = tokenHeight;
        paramsA3.leftMargin = bottomSeatDX;
        paramsA3.topMargin = bottomSeatDY;

        FrameLayout.LayoutParams paramsB0 = (FrameLayout.LayoutParams) bottomPiece0.getLayoutParams();
        paramsB0.width = tokenWidth;
        paramsB0.height = tokenHeight;
        paramsB0.leftMargin = bottomPiece0X;
        paramsB0.topMargin = bottomPiece0Y;

        FrameLayout.LayoutParams paramsB1 = (FrameLayout.LayoutParams) bottomPiece1.getLayoutParams();
        paramsB1.width = tokenWidth;
        paramsB1.height = tokenHeight;
        paramsB1.leftMargin = bottomPiece1X;
        paramsB1.topMargin = bottomPiece1Y;

        FrameLayout.LayoutParams paramsB2 = (FrameLayout.LayoutParams) bottomPiece2.getLayoutParams();
        paramsB2.width = tokenWidth;
        paramsB2.height = tokenHeight;
        paramsB2.leftMargin = bottomPiece2X;
        paramsB2.topMargin = bottomPiece2Y;

        FrameLayout.LayoutParams paramsB3 = (FrameLayout.LayoutParams) bottomPiece3.getLayoutParams();
        paramsB3.width = tokenWidth;
        paramsB3.height = tokenHeight;
        paramsB3.leftMargin = bottomPiece3X;
        paramsB3.topMargin = bottomPiece3Y;

        FrameLayout.LayoutParams paramsC0 = (FrameLayout.LayoutParams) leftPiece0.getLayoutParams();
        paramsC0.width = tokenWidth;
        paramsC0.height = tokenHeight;
        paramsC0.leftMargin = leftPiece0X;
        paramsC0.topMargin = lastRoll;

        FrameLayout.LayoutParams paramsC1 = (FrameLayout.LayoutParams) leftPiece1.getLayoutParams();
        paramsC1.width = tokenWidth;
        paramsC1.height = tokenHeight;
        paramsC1.leftMargin = leftPiece1X;
        paramsC1.topMargin = leftPiece1Y;

        FrameLayout.LayoutParams paramsC2 = (FrameLayout.LayoutParams) leftPiece2.getLayoutParams();
        paramsC2.width = tokenWidth;
        paramsC2.height = tokenHeight;
        paramsC2.leftMargin = leftPiece2X;
        paramsC2.topMargin = bonusMoves;

        FrameLayout.LayoutParams paramsC3 = (FrameLayout.LayoutParams) leftPiece3.getLayoutParams();
        paramsC3.width = tokenWidth;
        paramsC3.height = tokenHeight;
        paramsC3.leftMargin = currentTurn;
        paramsC3.topMargin = leftPiece3Y;

        FrameLayout.LayoutParams paramsD0 = (FrameLayout.LayoutParams) fourGroupButton0.getLayoutParams();
        paramsD0.width = tokenWidth;
        paramsD0.height = tokenHeight;
        paramsD0.leftMargin = endSeat;
        paramsD0.topMargin = marginTopP;

        FrameLayout.LayoutParams paramsD1 = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        paramsD1.width = tokenWidth;
        paramsD1.height = tokenHeight;
        paramsD1.leftMargin = marginLeftQ;
        paramsD1.topMargin = marginTopQ;

        FrameLayout.LayoutParams paramsD2 = (FrameLayout.LayoutParams) fourGroupButton2.getLayoutParams();
        paramsD2.width = tokenWidth;
        paramsD2.height = tokenHeight;
        paramsD2.leftMargin = marginLeftR;
        paramsD2.topMargin = marginTopR;

        FrameLayout.LayoutParams paramsD3 = (FrameLayout.LayoutParams) fourGroupButton3.getLayoutParams();
        paramsD3.width = tokenWidth;
        paramsD3.height = tokenHeight;
        paramsD3.leftMargin = marginLeftS;
        paramsD3.topMargin = marginTopS;


        // Only these twelve buttons get tokenTouchListener here. bottomPiece0 to bottomPiece3 are
        // not given it in this method.
        bottomSeatA.setOnTouchListener(tokenTouchListener);
        bottomSeatB.setOnTouchListener(tokenTouchListener);
        bottomSeatC.setOnTouchListener(tokenTouchListener);
        bottomSeatD.setOnTouchListener(tokenTouchListener);
        fourGroupButton0.setOnTouchListener(tokenTouchListener);
        actionButton.setOnTouchListener(tokenTouchListener);
        fourGroupButton2.setOnTouchListener(tokenTouchListener);
        fourGroupButton3.setOnTouchListener(tokenTouchListener);
        leftPiece0.setOnTouchListener(tokenTouchListener);
        leftPiece1.setOnTouchListener(tokenTouchListener);
        leftPiece2.setOnTouchListener(tokenTouchListener);
        leftPiece3.setOnTouchListener(tokenTouchListener);

        // The negative top margin pulls this view upward, overlapping whatever sits above it in
        // the LinearLayout.
        LinearLayout.LayoutParams paramscenterLeftPanel = (LinearLayout.LayoutParams) findViewById(R.id.leftQAdd).getLayoutParams();
        paramscenterLeftPanel.topMargin = scaleHeight(-40);

        int QIvtOpponentSize = scaleWidth(110);
        FrameLayout.LayoutParams paramsLeftQ1 = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentD).getLayoutParams();
        paramsLeftQ1.height = QIvtOpponentSize;
        paramsLeftQ1.width = QIvtOpponentSize;

        int QIvtOpponentOuterSize = scaleWidth(108);
        FrameLayout.LayoutParams paramsLeftO1 = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentD).getLayoutParams();
        paramsLeftO1.height = QIvtOpponentOuterSize;
        paramsLeftO1.width = QIvtOpponentOuterSize;

        int QIvtOpponentImgSize = scaleWidth(100);
        FrameLayout.LayoutParams paramsLeftQQ = (FrameLayout.LayoutParams) rightQImage.getLayoutParams();
        paramsLeftQQ.height = QIvtOpponentImgSize;
        paramsLeftQQ.width = QIvtOpponentImgSize;

        FrameLayout.LayoutParams paramsLeftrightQ = (FrameLayout.LayoutParams) rightQOverlay.getLayoutParams();
        paramsLeftrightQ.height = QIvtOpponentImgSize;
        paramsLeftrightQ.width = QIvtOpponentImgSize;

        int QCpLeftSize = scaleWidth(120);
        FrameLayout.LayoutParams paramsQProgress = (FrameLayout.LayoutParams) cp_right.getLayoutParams();
        paramsQProgress.height = QCpLeftSize;
        paramsQProgress.width = QCpLeftSize;

        // Vertical offsets like this one go through scaleY, while sizes go through scaleX.
        RelativeLayout.LayoutParams paramsQname = (RelativeLayout.LayoutParams) findViewById(R.id.rl_RightName).getLayoutParams();
        paramsQname.topMargin = scaleHeight(6);

        int QNameSize = scaleWidth(180);
        int QNameHeight = (QNameSize * 40) / 180;
        RelativeLayout.LayoutParams paramsQNameTxt = (RelativeLayout.LayoutParams) bottomName.getLayoutParams();
        paramsQNameTxt.width = QNameSize;
        paramsQNameTxt.height = QNameHeight;

        int topAlignmentSize = scaleWidth(110);
        FrameLayout.LayoutParams paramsLeftQL = (FrameLayout.LayoutParams) findViewById(R.id.QIvtOpponentC).getLayoutParams();
        paramsLeftQL.height = topAlignmentSize;
        paramsLeftQL.width = topAlignmentSize;

        int topAlignmentOuterSize = scaleWidth(108);
        FrameLayout.LayoutParams paramsLeftOL1 = (FrameLayout.LayoutParams) findViewById(R.id.OIvtOpponentC).getLayoutParams();
        paramsLeftOL1.height = topAlignmentOuterSize;
        paramsLeftOL1.width = topAlignmentOuterSize;

        int QPImgSize = scaleWidth(100);
        FrameLayout.LayoutParams paramsLeftQLP = (FrameLayout.LayoutParams) leftAQImage.getLayoutParams();
        paramsLeftQLP.height = QPImgSize;
        paramsLeftQLP.width = QPImgSize;

        FrameLayout.LayoutParams paramsLeftrightQL = (FrameLayout.LayoutParams) leftBQImage.getLayoutParams();
        paramsLeftrightQL.height = QPImgSize;
        paramsLeftrightQL.width = QPImgSize;

        int QProSize = scaleWidth(120);
        FrameLayout.LayoutParams paramsLeftPLP = (FrameLayout.LayoutParams) cp_top.getLayoutParams();
        paramsLeftPLP.height = QProSize;
        paramsLeftPLP.width = QProSize;

        RelativeLayout.LayoutParams paramsLeftPL = (RelativeLayout.LayoutParams) findViewById(R.id.rl_TopName).getLayoutParams();
        paramsLeftPL.topMargin = scaleHeight(6);

        int QPSize = scaleWidth(180);
        int QPHeight = (QPSize * 40) / 180;
        RelativeLayout.LayoutParams paramsLeftPNameTxt = (RelativeLayout.LayoutParams) nameTop.getLayoutParams();
        paramsLeftPNameTxt.width = QPSize;
        paramsLeftPNameTxt.height = QPHeight;

        int mSize = scaleWidth(156);
        int mSizeHeight = (mSize * 131) / 156;
        RelativeLayout.LayoutParams paramsmHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeD).getLayoutParams();
        paramsmHome.width = mSize;
        paramsmHome.height = mSizeHeight;

        paramsmHome.rightMargin = ((mSize * -35) / 156);

        int mSizeText = scaleWidth(100);
        LinearLayout.LayoutParams paramsmHomeIcon = (LinearLayout.LayoutParams) iconHomeA.getLayoutParams();
        paramsmHomeIcon.width = mSizeText;
        paramsmHomeIcon.height = mSizeText;
        paramsmHomeIcon.leftMargin = ((mSizeText * 14) / 100);

        // The margin is divided by 90 even though the base size is 100. A size of 200 gives
        // margins of 2000/90 = 22.
        FrameLayout.LayoutParams paramsMyTick = (FrameLayout.LayoutParams) btn_finalA.getLayoutParams();
        paramsMyTick.width = mSizeText;
        paramsMyTick.height = mSizeText;
        paramsMyTick.topMargin = ((mSizeText * 10) / 90);
        paramsMyTick.leftMargin = ((mSizeText * 10) / 90);

        int paramsMyPlayer = scaleWidth(45);
        FrameLayout.LayoutParams paramsMyLeftPlayer = (FrameLayout.LayoutParams) badgeImage.getLayoutParams();
        paramsMyLeftPlayer.height = paramsMyPlayer;
        paramsMyLeftPlayer.width = paramsMyPlayer;

        int paymSize = scaleWidth(156);
        int paymSizeHeight = (paymSize * 131) / 156;
        RelativeLayout.LayoutParams paramsmFinalHome = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeC).getLayoutParams();
        paramsmFinalHome.width = paymSize;
        paramsmFinalHome.height = paymSizeHeight;

        paramsmFinalHome.leftMargin = ((paymSize * -35) / 156);

        int mPaySize = scaleWidth(100);
        LinearLayout.LayoutParams paramsPayHomeIcon = (LinearLayout.LayoutParams) iconHomeC.getLayoutParams();
        paramsPayHomeIcon.width = mPaySize;
        paramsPayHomeIcon.height = mPaySize;
        paramsPayHomeIcon.leftMargin = ((mPaySize * 38) / 100);

        int payLoadSize = scaleWidth(156);
        int payLoadSizeHeight = (payLoadSize * 131) / 156;
        RelativeLayout.LayoutParams paramsPlayLoad = (RelativeLayout.LayoutParams) findViewById(R.id.rl_homeSizeLargeRight).getLayoutParams();
        paramsPlayLoad.width = payLoadSize;
        paramsPlayLoad.height = payLoadSizeHeight;

        paramsPlayLoad.leftMargin = ((payLoadSize * -35) / 156);


        int dotSize = scaleWidth(120);
        RelativeLayout.LayoutParams paramsLeftPLoaded = (RelativeLayout.LayoutParams) findViewById(R.id.flLoadingPanelLeft).getLayoutParams();
        paramsLeftPLoaded.width = dotSize;
        paramsLeftPLoaded.height = dotSize;

        // Width and height are scaled from separate bases of 65 and 80, so the 65:80 proportion
        // holds only as far as scaleX keeps it.
        int tokenSizeA2 = scaleWidth(65);
        int tokenSizeHeightB2 = scaleWidth(80);
        FrameLayout.LayoutParams paramsTokenA2 = (FrameLayout.LayoutParams) findViewById(R.id.iv_BluePointsTwo).getLayoutParams();
        paramsTokenA2.width = tokenSizeA2;
        paramsTokenA2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenB2 = (FrameLayout.LayoutParams) findViewById(R.id.RL_6).getLayoutParams();
        paramsTokenB2.width = tokenSizeA2;
        paramsTokenB2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenC2 = (FrameLayout.LayoutParams) findViewById(R.id.rl_TwoYellow).getLayoutParams();
        paramsTokenC2.width = tokenSizeA2;
        paramsTokenC2.height = tokenSizeHeightB2;

        FrameLayout.LayoutParams paramsTokenD2 = (FrameLayout.LayoutParams) findViewById(R.id.iv_BluePointsThree).getLayoutParams();
        paramsTokenD2.width = tokenSizeA2;
        paramsTokenD2.height = tokenSizeHeightB2;


    }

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
        logMessage("AAA setMoreKukriAtSamePlace " + seat + " " + tokenNo + " isResizeOnlyOneKukri " + isResizeOnlyOneKukri);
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


        logMessage("List Of Kukri :::::::::::::::   team : " + seat + " currentPos : " + tokenNo + " lisOfKukri : " + finalList.toString());
        logMessage("List Of Kukri :::::::::::::::  One Player Path" + bottomPath.toString());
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
                PlayerGroup token1 = getPlayerGroup(finalList.get(0));
                PlayerGroup token2 = getPlayerGroup(finalList.get(1));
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
                    logMessage("SET XY :::::::: 11 :: " + (token1.getX() + tokenWidth / 3) + " " + (token1.getY() + tokenHeight / 3.5f));
                    logMessage("SET XY (AFTER):::::::: 11 :: " + bt1.getX() + " " + bt1.getY());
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
                    logMessage("SET XY :::::::: 22 :: " + (token2.getX() - tokenWidth / 7) + " " + (token2.getY() + tokenHeight / 3.5f));
                }
                logMessage("SET XY (AFTER):::::::: 22 :: " + bt2.getX() + " " + bt2.getY());
                // Called in list order, so the last token is drawn on top.
                bt1.bringToFront();
                bt2.bringToFront();

            } else if (finalList.size() == 3) {
                Button b1 = buttons[finalList.get(0)];
                Button b2 = buttons[finalList.get(1)];
                Button b3 = buttons[finalList.get(2)];
                PlayerGroup to1 = getPlayerGroup(finalList.get(0));
                PlayerGroup to2 = getPlayerGroup(finalList.get(1));
                PlayerGroup to3 = getPlayerGroup(finalList.get(2));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                logMessage("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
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
                PlayerGroup to1 = getPlayerGroup(finalList.get(0));
                PlayerGroup to2 = getPlayerGroup(finalList.get(1));
                PlayerGroup to3 = getPlayerGroup(finalList.get(2));
                PlayerGroup to4 = getPlayerGroup(finalList.get(3));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                logMessage("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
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
                PlayerGroup to1 = getPlayerGroup(finalList.get(0));
                PlayerGroup to2 = getPlayerGroup(finalList.get(1));
                PlayerGroup to3 = getPlayerGroup(finalList.get(2));
                PlayerGroup to4 = getPlayerGroup(finalList.get(3));
                PlayerGroup to5 = getPlayerGroup(finalList.get(4));
                if (b1.getAnimation() != null) b1.clearAnimation();
                if (b2.getAnimation() != null) b2.clearAnimation();
                if (b3.getAnimation() != null) b3.clearAnimation();
                if (b4.getAnimation() != null) b4.clearAnimation();
                if (b5.getAnimation() != null) b5.clearAnimation();
                logMessage("AAA ALL KUKRI FOR 5  ::::: " + finalList.toString());
                logMessage("AAA setMoreKukriAtSamePlace size of kukri " + finalList.size() + " " + (tokenWidth / 1.5f) + " " + (tokenHeight / 1.5f));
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
                logMessage("AAAA SAME COLOR KOOKRY SETTING ::::: " + count + " one : " + kookryone.toString() + " three : " + bottom.toString() + " two : " + kookritwo.toString() + " green " + greens.toString());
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
                            PlayerGroup pathCell = getPlayerGroup(greens.get(k));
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
                            PlayerGroup dest = getPlayerGroup(kookryone.get(k));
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
                            PlayerGroup dest = getPlayerGroup(kookritwo.get(k));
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
                            PlayerGroup dest = getPlayerGroup(bottom.get(k));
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
            PlayerGroup dest = getPlayerGroup(finalList.get(0));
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

        logMessage("AAA List Of kukri at current place => " + finalList.toString());

    }
    public TextView myLabel;
    public TextView previousLabel;
    public RelativeLayout realMoneyLayout;
    public TextView nextLabel;
    public TextView oppositeLabel;
    public TextView thirdScoreText;
    public TextView fourthScoreText;
    public TextView secondScoreText;
    public TextView firstScoreText;
    public int diceValue;
    public ConfigStore config;
    public ProgressBar timerProgress;
    public LinearLayout diceContainer;
    public Button shareButton;
    public ArrayList<PlayerGroup> oppositeCells;
    public LottieAnimationView winAnimationView;
    public ArrayList<PlayerGroup> previousCells;
    public Animation viewAnimation;
    public LottieAnimationView effectAnimationView;
    public ArrayList<PlayerGroup> nextCells;
    public ArrayList<PlayerGroup> myCells;
    public ImageView secondProfileImage;
    public ImageView fourthProfileImage;
    public ImageView firstProfileImage;
    public ImageView thirdProfileImage;
    public Map<String, Map<String, Float>> payoutDistribution;
    public String gameType;
    public TextView prizeText;
    public final GameConfig[] firstTokens = bottomLeftTokens;
    public final GameConfig[] secondTokens = bluePawns;
    public final GameConfig[] thirdTokens = bottomPlayers;
    public final GameConfig[] fourthTokens = bottomRightTokens;
    public final GameSession session = GameSession.getInstance();
    /**
     * The same array as activePlayers, so the seats updatePlayers2 marks count here too.
     */
    public final boolean[] activeSeats = activePlayers;
    public final boolean[] seatsInGame = new boolean[4];
    public int turnIndex;
    public int moveCount;
    public int mySeat;
    public int previousSeat;
    public int oppositeSeat;
    public int nextSeat;
    public int maxSeats;
    public boolean isUserRejoin;
    public boolean pendingTokenPlacement;
    /**
     * A value of -1 means no carried-over timer value. setLeftTurnImages uses this value ahead of
     * turnStartTime and then puts it back to -1.
     */
    public int pendingTimerSeconds;
    public boolean isAnimating;
    public Handler handler;
    public boolean[] seatFlags;
    public Map<Integer, Integer> turnCounts;
    public Map<Integer, Integer> timeBankLevels;
    public float potValue;
    public boolean isGameFinished;
    public JSONArray validMoves;

    /**
     * Rebuilds the whole board from a table-info JSON response. It runs with or without a round in
     * progress, and on rejoin. Errors are logged rather than thrown, so a failure part-way leaves
     * the board partly updated.
     */
    public final void handleTableInfo(String str) {
        logMessage("GETTABLE INFO CALLED :::::::::::::::::::::: 1");
        try {
            // Kept in its own try so a loader error cannot abort handling of the table info.
            LoadingDialog.dismissLoader();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // Sets the rotation 100 ms shorter than the configured roll duration; 1000 becomes
            // 900.
            this.rotateDiceTime = this.config.diceRollDuration - 100;
            logMessage("rotateDiceTime : " + this.rotateDiceTime);
            setTurnBackground(0);
            Arrays.asList(new Serializable[]{this.seatsInGame, Boolean.FALSE});
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.getBoolean("flag")) {
                try {
                    this.shareCode = jSONObject.getJSONObject("data").getString("shareCode");
                    int isOwner = 0;
                    // Ownership needs all of these: the ownerId matches the current user, and
                    // "tst" is present and empty.
                    if (jSONObject.getJSONObject("data").has("ownerId") && jSONObject.getJSONObject("data").getString("ownerId").equals(PreferenceManagerApp.getUid()) && jSONObject.getJSONObject("data").has("tst") && jSONObject.getJSONObject("data").getString("tst").equals("")) {
                        isOwner = 1;
                    }
                    // The dialog is created once, guarded by the null check. It is shown to
                    // joiners flagged by the intent or to the owner. In every other case,
                    // including an already existing dialog, the share button is hidden (8 is
                    // View.GONE).
                    if (!TextUtils.isEmpty(this.shareCode) && this.errorDialog == null && ((getIntent() != null && getIntent().getBooleanExtra("isJoinRoom", false)) || isOwner != 0)) {
                        this.errorDialog = new ShareCodeDialog(this, this.shareCode, new DialogListener() {
                            @Override
                            public void onConfirm() {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        this.errorDialog.show();
                    } else {
                        this.shareButton.setVisibility(View.GONE);
                    }
                } catch (Exception e2) {
                    LogUtils.logException(e2);
                }
                this.session.tableId = jSONObject.getJSONObject("data").getString("_id");
                // Activity flags are cleared before reseating, so seats from an earlier table info
                // do not linger.
                Arrays.fill(this.activeSeats, false);
                this.hideCountdown();
                this.resetGame();
                SignUpCallback tableInfo = new SignUpCallback(jSONObject.getJSONObject("data"));
                this.session.tableStore.setTableInfo(tableInfo);
                // A missing "rjt" counts as not rejoining.
                this.isUserRejoin = jSONObject.getJSONObject("data").has("rjt") && jSONObject.getJSONObject("data").getBoolean("rjt");
                logMessage("_CHECKING isUserRejoin flag ::: " + this.isUserRejoin);
                logMessage("GetTable Info : " + this.session.tableStore.getTableInfo().getRound());
                JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                JSONArray jSONArray = jSONObject2.getJSONArray("pi");
                // Only the value 1 marks a private game; any other value is public.
                this.isPrivateGame = jSONObject2.getInt("_ip") == 1;
                this.maxSeats = jSONObject2.getInt("ms");
                this.gameType = jSONObject2.optString("gameType");
                try {
                    // The map is replaced on every call and holds a single entry keyed by the seat
                    // count as text, for example "4". If parsing fails, the new map stays empty.
                    if (jSONObject.getJSONObject("data").has("payoutDistribution")) {
                        this.payoutDistribution = new HashMap<>();
                        Type type = new TypeToken<Map<String, Float>>() {
                        }.getType();
                        Map<String, Float> map = (Map) GsonInstrumentation.fromJson(new Gson(), jSONObject.getJSONObject("data").getString("payoutDistribution"), type);
                        this.payoutDistribution.put(String.valueOf(this.maxSeats), map);
                    }
                } catch (Exception e3) {
                    LogUtils.logException(e3);
                }
                logMessage("IF SUB " + this.maxSeats);
                // The real-money layout stays in place when hidden, using INVISIBLE rather than
                // GONE, so the layout does not shift.
                if (!AppUtils.hasLockedRealMoney(this)) {
                    this.realMoneyLayout.setVisibility(View.VISIBLE);
                } else {
                    this.realMoneyLayout.setVisibility(View.INVISIBLE);
                }
                // The other seats are arranged relative to the seat the user sits in
                if (jSONArray.length() > 0 && jSONArray.getJSONObject(0).has("ui")) {
                    logMessage("IF SUB 1");
                    if (jSONArray.getJSONObject(0).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUid())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 0;
                            this.oppositeSeat = 1;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 0;
                            this.nextSeat = 1;
                            this.oppositeSeat = 2;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.previousSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 0;
                            this.nextSeat = 1;
                            this.oppositeSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                        }
                    }
                }
                if (jSONArray.length() > 1 && jSONArray.getJSONObject(1).has("ui")) {
                    logMessage("IF SUB 1");
                    if (jSONArray.getJSONObject(1).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUid())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 1;
                            this.nextSeat = 2;
                            this.previousSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[0] = true;
                            this.oppositeSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 1;
                            this.nextSeat = 2;
                            this.oppositeSeat = 3;
                            this.previousSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                        }
                    }
                }
                if (jSONArray.length() > 2 && jSONArray.getJSONObject(2).has("ui")) {
                    logMessage("IF SUB 1");
                    if (jSONArray.getJSONObject(2).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUid())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.mySeat = 2;
                            this.oppositeSeat = 0;
                            this.previousSeat = 1;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.nextSeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 2;
                            this.nextSeat = 3;
                            this.oppositeSeat = 0;
                            this.previousSeat = 1;
                            this.seatsInGame[2] = true;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                        }
                    }
                }
                if (jSONArray.length() > 3 && jSONArray.getJSONObject(3).has("ui")) {
                    logMessage("IF SUB 1");
                    if (jSONArray.getJSONObject(3).getJSONObject("ui").getString("_id").equals(PreferenceManagerApp.getUid())) {
                        if (this.maxSeats == 2) {
                            this.mySeat = 1;
                            this.oppositeSeat = 0;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[0] = true;
                            this.nextSeat = 2;
                            this.previousSeat = 3;
                            this.seatsInGame[2] = false;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 3) {
                            this.nextSeat = 0;
                            this.oppositeSeat = 1;
                            this.previousSeat = 2;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                            this.mySeat = 3;
                            this.seatsInGame[3] = false;
                        } else if (this.maxSeats == 4) {
                            this.mySeat = 3;
                            this.nextSeat = 0;
                            this.oppositeSeat = 1;
                            this.previousSeat = 2;
                            this.seatsInGame[3] = true;
                            this.seatsInGame[0] = true;
                            this.seatsInGame[1] = true;
                            this.seatsInGame[2] = true;
                        }
                    }
                }
                // Seats are laid out before players are filled in, because updatePlayers relies on
                // the seat arrangement.
                // The other pieces name the same seats by team code (300 own, 100 opposite, 200
                // previous, 400 next); they all follow this arrangement.
                this.bottomLeftSeatIndex = this.mySeatIndex = this.seat300Index = this.currentTurnIndex = this.mySeat;
                this.bottomPlayerIndex = this.blueSeatIndex = this.seat100Index = this.oppositeSeat;
                this.bottomRightSeatIndex = this.secondOpponentSeatIndex = this.seat200Index = this.previousSeat;
                this.activeSeat2 = this.thirdOpponentSeatIndex = this.seat400Index = this.nextSeat;
                switchPlayerStatusBar(this.seatsInGame);
                updatePlayers2(jSONArray);
                try {
                    int started;
                    // Token placement is queued whenever "tst" is present and is not
                    // "RoundStarted". When "tst" is absent the round counts as started.
                    if (jSONObject.getJSONObject("data").has("tst") && !jSONObject.getJSONObject("data").getString("tst").equals("RoundStarted")) {
                        this.pendingTokenPlacement = true;
                        started = 0;
                    } else {
                        started = 1;
                    }
                    // Fresh joins, and rejoins before the round starts, place tokens from each
                    // player's "dvp". The flag is cleared afterwards, so placement runs only once
                    // until it is queued again.
                    if ((!this.isUserRejoin || started == 0) && this.pendingTokenPlacement) {
                        for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                            if (jSONArray.getJSONObject(i3) != null && jSONArray.getJSONObject(i3).has("si") && jSONArray.getJSONObject(i3).has("dvp")) {
                                placeSeatTokens(jSONArray.getJSONObject(i3).getInt("si"), jSONArray.getJSONObject(i3).getJSONArray("dvp"));
                            }
                        }
                        this.pendingTokenPlacement = false;
                    }
                    // Seat labels are set only when "tst" is present and non-empty. Each label
                    // shows only if its seat is currently active.
                    if (jSONObject.getJSONObject("data").has("tst") && !jSONObject.getJSONObject("data").getString("tst").equals("")) {
                        if (this.activeSeats[this.mySeat]) {
                            myLabel.setText(Html.fromHtml(this.getSeatColorName(this.mySeat)));
                            myLabel.setVisibility(View.VISIBLE);
                        } else {
                            myLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.previousSeat]) {
                            previousLabel.setText(Html.fromHtml(this.getSeatColorName(this.previousSeat)));
                            previousLabel.setVisibility(View.VISIBLE);
                        } else {
                            previousLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.nextSeat]) {
                            nextLabel.setText(Html.fromHtml(this.getSeatColorName(this.nextSeat)));
                            nextLabel.setVisibility(View.VISIBLE);
                        } else {
                            nextLabel.setVisibility(View.INVISIBLE);
                        }
                        if (this.activeSeats[this.oppositeSeat]) {
                            oppositeLabel.setText(Html.fromHtml(this.getSeatColorName(this.oppositeSeat)));
                            oppositeLabel.setVisibility(View.VISIBLE);
                        } else {
                            oppositeLabel.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e4) {
                    LogUtils.logException(e4);
                }
                // The pot is kept in potValue and formatted according to the locked real-money
                // state.
                float pot = this.potValue = (float) jSONObject2.getDouble("pv");
                prizeText.setText(AppUtils.formatRupees(pot, AppUtils.hasLockedRealMoney(this)));
                if (this.session.tableStore.getTableInfo().getStatus().contentEquals("RoundStarted")) {
                    // An empty move list asks the server for moves with "MVL".
                    if (this.moveHistory.length() == 0) {
                        EmitManager.sendGameplayMessage(new JSONObject(), "MVL");
                    }
                    // activeSeats is rebuilt from the entries that carry "dvp". An "si" outside
                    // 0–3 throws here, and the outer catch then drops the rest of this handler.
                    Arrays.fill(this.activeSeats, false);
                    int i4 = jSONObject2.getInt("tos");
                    int i5 = jSONObject2.getInt("Timer");
                    for (int i6 = 0; i6 < jSONArray.length(); i6++) {
                        if (jSONArray.getJSONObject(i6).has("dvp")) {
                            JSONArray jSONArray2 = jSONArray.getJSONObject(i6).getJSONArray("dvp");
                            int i7 = jSONArray.getJSONObject(i6).getInt("si");
                            this.activeSeats[i7] = true;
                            moveTokens(jSONArray2, i7);
                        }
                    }
                    // The codes 300, 200, 400 and 100 stand for my, previous, next and opposite
                    // seat. The same mapping is used by showDiceForColor and startTurnTimer, so
                    // all three must stay in step.
                    if (this.activeSeats[this.mySeat]) {
                        for (int i8 = 0; i8 < this.myCells.size(); i8++) {
                            if (this.myCells.get(i8).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(300, i8, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.previousSeat]) {
                        for (int i9 = 0; i9 < this.previousCells.size(); i9++) {
                            if (this.previousCells.get(i9).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(200, i9, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.nextSeat]) {
                        for (int i10 = 0; i10 < this.nextCells.size(); i10++) {
                            if (this.nextCells.get(i10).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(400, i10, false);
                            }
                        }
                    }
                    if (this.activeSeats[this.oppositeSeat]) {
                        for (int i11 = 0; i11 < this.oppositeCells.size(); i11++) {
                            if (this.oppositeCells.get(i11).getPlayers().size() > 0) {
                                arrangeSamePlaceKukri(100, i11, false);
                            }
                        }
                    }
                    // Runs once, after the pieces of every active seat have been arranged, so
                    // stacking covers all of them.
                    sortPiecesByZOrder(0, -1);
                    for (int i12 = 0; i12 < jSONArray.length(); i12++) {
                        if (jSONArray.getJSONObject(i12).has("si") && i4 == jSONArray.getJSONObject(i12).getInt("si") && jSONArray.getJSONObject(i12).has("sixcount")) {
                            jSONArray.getJSONObject(i12).getInt("sixcount");
                            if (i4 == this.mySeat) {
                                jSONArray.getJSONObject(i12).getInt("isundouse");
                            }
                        }
                    }
                    // The seat (i13) and level (i15) for the time bank come from the last entry
                    // whose "tbtr" is true. z2 is overwritten by every entry that has "tbtr", so a
                    // later false clears z2 while i13 and i15 keep the earlier values.
                    int i13 = -1;
                    int i15 = -1;
                    boolean z2 = false;
                    for (int i16 = 0; i16 < jSONArray.length(); i16++) {
                        if (jSONArray.getJSONObject(i16).has("s")) {
                            String string = jSONArray.getJSONObject(i16).getString("s");
                            int i17 = jSONArray.getJSONObject(i16).getInt("si");
                            int i18 = jSONArray.getJSONObject(i16).has("TCount") ? jSONArray.getJSONObject(i16).getInt("TCount") : 0;
                            int i14 = jSONArray.getJSONObject(i16).has("tbl") ? jSONArray.getJSONObject(i16).getInt("tbl") : 0;
                            if (jSONArray.getJSONObject(i16).has("tbtr")) {
                                z2 = jSONArray.getJSONObject(i16).getBoolean("tbtr");
                                if (z2) {
                                    i15 = i14;
                                    i13 = i17;
                                }
                            }
                            // For "RD" the dice value is shown on that seat's own dice. "p" and
                            // "TS" set the dice only when the seat holds the turn ("tos"). Every
                            // "TS" entry sends one "RC" message.
                            if (string != null && string.contentEquals("RD")) {
                                this.activeSeats[i17] = true;
                                this.timeBankLevels.put(i17, i14);
                                if (i17 == this.mySeat) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(300);
                                    this.turnCounts.put(this.mySeat, i18);
                                } else if (i17 == this.previousSeat) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(200);
                                    this.turnCounts.put(this.previousSeat, i18);
                                } else if (i17 == this.oppositeSeat) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(100);
                                    this.turnCounts.put(this.oppositeSeat, i18);
                                } else if (i17 == this.nextSeat) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                    showDiceForColor(400);
                                    this.turnCounts.put(this.nextSeat, i18);
                                }
                            } else if (string != null && string.contentEquals("p")) {
                                this.activeSeats[i17] = true;
                                if (i4 == i17) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                }
                            } else if (string != null && string.contentEquals("TS")) {
                                this.activeSeats[i17] = true;
                                if (i4 == i17) {
                                    setDiceValue(jSONArray.getJSONObject(i16).getInt("dv"), i17);
                                }
                                EmitManager.sendGameplayMessage(new JSONObject(), "RC");
                            }
                            // Time-bank level and turn count are recorded for every entry with a
                            // status, including the ones just handled. "tbl" and "TCount" default
                            // to 0 when absent.
                            this.timeBankLevels.put(i17, i14);
                            if (i17 == this.mySeat) {
                                this.turnCounts.put(this.mySeat, i18);
                            } else if (i17 == this.previousSeat) {
                                this.turnCounts.put(this.previousSeat, i18);
                            } else if (i17 == this.oppositeSeat) {
                                this.turnCounts.put(this.oppositeSeat, i18);
                            } else if (i17 == this.nextSeat) {
                                this.turnCounts.put(this.nextSeat, i18);
                            }
                        }
                    }
                    // The turn timer starts if "Timer" is positive or a time bank is running. A
                    // non-positive Timer with a time bank is clamped to 0. For example, Timer -3
                    // with tbtr true gives turnTimer 0, and Timer 0 without tbtr starts nothing.
                    // If "tos" matches none of the four seats, no timer starts.
                    if (i5 > 0 || z2) {
                        this.pendingTimerSeconds = i5;
                        if (z2 && i5 <= 0) {
                            this.pendingTimerSeconds = 0;
                        }
                        logMessage("Kukri :: " + this.pendingTimerSeconds);
                        if (i4 == this.mySeat) {
                            this.setLeftTurnImages(300, false, true, false);
                        } else if (i4 == this.oppositeSeat) {
                            this.setLeftTurnImages(100, false, true, false);
                        } else if (i4 == this.previousSeat) {
                            this.setLeftTurnImages(200, false, true, false);
                        } else if (i4 == this.nextSeat) {
                            this.setLeftTurnImages(400, false, true, false);
                        }
                    }
                    // Starts the time bank with the level and seat captured in the loop above.
                    if (z2) {
                        this.startTimeBank(i15, i13);
                    }
                } else {
                    // Counts the seats flagged active. Fewer than maxSeats shows the waiting text,
                    // so 2 of 4 seats still waits and 4 of 4 hides it.
                    boolean[] zArr = this.activeSeats;
                    int i21 = 0;
                    for (boolean z3 : zArr) {
                        if (z3) {
                            i21++;
                        }
                    }
                    if (i21 < this.maxSeats) {
                        this.waitingText.setVisibility(View.VISIBLE);
                        if (this.isPrivateGame) {
                            this.waitingText.setText(R.string.waiting_for_more_players);
                        } else {
                            this.waitingText.setText(R.string.waiting_for_players);
                        }
                    } else {
                        this.waitingText.setVisibility(View.GONE);
                    }
                }
                logMessage("_CHECKING ON REJOIN 1 :: " + this.isPrivateGame + " isUserRejoin " + this.isUserRejoin + " " + this.session.tableStore.getTableInfo().getRound());
                if (this.isUserRejoin) {
                    // z4 is true only past the first round and while "RoundStarted".
                    boolean z4 = this.session.tableStore.getTableInfo().getRound() > 1 && this.session.tableStore.getTableInfo().getStatus().contentEquals("RoundStarted");
                    logMessage("_CHECKING ON REJOIN - TABLE STATUS 2 :: " + this.session.tableStore.getTableInfo().getStatus() + " " + z4);
                    // With an empty status nothing is removed. Inactive other seats are cleared,
                    // but the user's own seat is never passed to removeUserData.
                    if (!this.session.tableStore.getTableInfo().getStatus().contentEquals("")) {
                        logMessage("_CHECKING ON REJOIN - ACTIVE PLAYER 3 :: " + this.activeSeats[this.nextSeat] + " " + this.activeSeats[this.oppositeSeat] + " " + this.activeSeats[this.previousSeat]);
                        if (!this.activeSeats[this.nextSeat]) {
                            removeUserData(this.nextSeat, z4);
                        }
                        if (!this.activeSeats[this.oppositeSeat]) {
                            removeUserData(this.oppositeSeat, z4);
                        }
                        if (!this.activeSeats[this.previousSeat]) {
                            removeUserData(this.previousSeat, z4);
                        }
                    }
                } else {
                    // Profile images become clickable only on a fresh join, not on a rejoin.
                    logMessage("Enable Profile View");
                    this.thirdProfileImage.setClickable(true);
                    this.firstProfileImage.setClickable(true);
                    this.fourthProfileImage.setClickable(true);
                    this.secondProfileImage.setClickable(true);
                }
            } else {
                // If "errorCode" or "msg" is missing this throws. The outer catch then skips
                // setting hasError and exiting the table.
                this.session.errorCode = jSONObject.getInt("errorCode");
                this.session.errorMessage = jSONObject.getString("msg");
                this.session.hasError = true;
                this.clearBoard();
                exitTable();
            }
            // Scores are rebuilt only on rejoin. All four seats are recalculated from token
            // positions.
            if (this.isUserRejoin) {
                // Tokens at or beyond the home position (57) count as 113 points
                try {
                    // Each token adds its position minus one, and a token at 57 or beyond adds
                    // 112. Positions 10, 57, 1 and 1 give 9 + 112 + 0 + 0 = 121, and four tokens
                    // at 1 give 0.
                    int i22 = 0;
                    // If any token slot is still null this throws. Each seat has its own try, so
                    // one failure does not stop the other three scores.
                    for (int i23 = 0; i23 < this.thirdTokens.length; i23++) {
                        i22 += (this.thirdTokens[i23].getCurrentPosition() < 57 ? this.thirdTokens[i23].getCurrentPosition() : 113) - 1;
                    }
                    thirdScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i22 + "</big></b>")));
                } catch (Exception e5) {
                    AppLogger2.error("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i24 = 0;
                    for (int i25 = 0; i25 < this.secondTokens.length; i25++) {
                        i24 += (this.secondTokens[i25].getCurrentPosition() < 57 ? this.secondTokens[i25].getCurrentPosition() : 113) - 1;
                    }
                    secondScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i24 + "</big></b>")));
                } catch (Exception e6) {
                    AppLogger2.error("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i26 = 0;
                    for (int i27 = 0; i27 < this.firstTokens.length; i27++) {
                        i26 += (this.firstTokens[i27].getCurrentPosition() < 57 ? this.firstTokens[i27].getCurrentPosition() : 113) - 1;
                    }
                    firstScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i26 + "</big></b>")));
                } catch (Exception e7) {
                    AppLogger2.error("PlayingScreen", "--->Setting Score for Third");
                }
                try {
                    int i28 = 0;
                    for (int i29 = 0; i29 < this.fourthTokens.length; i29++) {
                        i28 += (this.fourthTokens[i29].getCurrentPosition() < 57 ? this.fourthTokens[i29].getCurrentPosition() : 113) - 1;
                    }
                    fourthScoreText.setText(Html.fromHtml(String.format(getString(R.string.board_points), "<br/><big><b>" + i28 + "</big></b>")));
                } catch (Exception e8) {
                    AppLogger2.error("PlayingScreen", "--->Setting Score for Third");
                }
            }
        } catch (Exception e9) {
            LogUtils.logException(e9);
        }
    }
    public ImageView turnMarkerImage1;
    public ImageView turnMarkerImage2;
    public ImageView turnMarkerImage3;
    public ImageView turnMarkerImage4;
    public ImageView seat200WaitingIcon;
    public ImageView seat300WaitingIcon;
    public int seat300TurnCount;
    public ImageView seat100WaitingIcon;
    public int seat400TurnCount;
    public ImageView seat400WaitingIcon;
    public int seat100TurnCount;
    public int seat200TurnCount;
    public Button seat100Token1;
    public Button seat100Token2;
    public Button seat100Token3;
    public Button seat100Token4;
    public int roundCount;
    public Button seat400Token1;
    public Button seat400Token2;
    public CircularProgress seat200TimerProgress;
    public Button seat400Token3;
    public CircularProgress seat300TimerProgress;
    public ConstraintLayout rootLayout;
    public Button seat400Token4;
    public CircularProgress seat100TimerProgress;
    public ScaleAnimation applyCount;
    public Button seat200Token1;
    public CircularProgress seat400TimerProgress;
    public Button seat200Token2;
    public GameSession gameSession;
    public TextView remainingCountText;
    public Button seat200Token3;
    public ImageView seat300TurnGlow;
    public TextView infoText;
    public Button seat200Token4;
    public ImageView seat200TurnGlow;
    public ImageView diceHint;
    public Button seat300Token1;
    public ImageView seat100TurnGlow;
    public Button seat300Token2;
    public ImageView seat400TurnGlow;
    public Button seat300Token3;
    public RelativeLayout seat300InfoLayout;
    public Button seat300Token4;
    public RelativeLayout seat200InfoLayout;
    public LinearLayout seat100NameBar;
    public RelativeLayout seat400InfoLayout;
    public LinearLayout seat400NameBar;
    public Animation playerCardBlink;
    public RelativeLayout seat100InfoLayout;
    public LinearLayout seat200NameBar;
    public LottieAnimationView primaryLottieView;
    /**
     * Path cells for seat 100. Each seat has a fixed path list and token array: 100 uses pathlist
     * with p4Array, 200 uses _challengelist with p1Array, 300 uses right with p2Array, and 400
     * uses record with p3Array.
     */
    public ArrayList<PlayerGroup> pathlist;
    public TextView seat400StatusText;
    public LinearLayout seat300NameBar;
    public LottieAnimationView secondaryLottieView;
    public ArrayList<PlayerGroup> _challengelist;
    public Animation fadeAnimation;
    public TextView seat100StatusText;
    public TextView seat100DiceText;
    public ArrayList<PlayerGroup> record;
    public TextView seat300StatusText;
    public TextView seat400DiceText;
    public ImageView hintImage;
    public ArrayList<PlayerGroup> right;
    public TextView seat200StatusText;
    public TextView seat200DiceText;
    public TextView seat300DiceText;
    public ProgressBar gameLoader;
    public ImageView seatGlowImage1;
    public ImageView seatGlowImage2;
    public ImageView seatGlowImage3;
    public ImageView seatGlowImage4;
    public ImageView seat300BoardImage;
    public ImageView seat200BoardImage;
    public ImageView seat100BoardImage;
    public ImageView seat400BoardImage;
    public RelativeLayout headerLayout;
    public RelativeLayout footerLayout;
    /**
     * This is indexed by the seat*Index fields, not by the seat number. On each turn change every
     * entry is cleared, then only the entry of the seat whose turn it is gets set.
     */
    public final boolean[] usernameAddNumber = new boolean[4];
    public final GameConfig[] p4Array = bottomPlayers;
    public final GameConfig[] p3Array = bluePawns;
    public final GameConfig[] p2Array = bottomLeftTokens;
    public final GameConfig[] p1Array = bottomRightTokens;
    public int seat100Token2HomeX;
    public int seat100Token2HomeY;
    public int seat100Token3HomeX;
    public int seat100Token3HomeY;
    public int seat100Token1HomeX;
    public int seat100Token1HomeY;
    public int seat100Token4HomeX;
    public int seat100Token4HomeY;
    public int seat200Token2HomeX;
    public int seat200Token2HomeY;
    public int seat200Token3HomeX;
    public int seat200Token3HomeY;
    public int seat200Token1HomeX;
    public int seat200Token1HomeY;
    public int seat200Token4HomeX;
    public int seat200Token4HomeY;
    public int seat300Token2HomeX;
    public int seat300Token2HomeY;
    public int seat300Token3HomeX;
    public int seat300Token3HomeY;
    public int seat300Token1HomeX;
    public int seat300Token1HomeY;
    public int seat300Token4HomeX;
    public int seat300Token4HomeY;
    public int seat400Token2HomeX;
    public int seat400Token2HomeY;
    public int seat400Token3HomeX;
    public int seat400Token3HomeY;
    public int seat400Token1HomeX;
    public int seat400Token1HomeY;
    public int seat400Token4HomeX;
    public int seat400Token4HomeY;
    public int seat300Index;
    public int seat200Index;
    public int seat100Index;
    public int seat400Index;
    public boolean timerCount;
    public boolean turnLocked;
    public int prevUser;
    public JSONArray pendingMoves;
    public boolean isMyTurn;
    public boolean boardReady;
    public boolean[] tokensPlaced;
    public Map<Integer, Integer> playerSeatMap;
    public View.OnTouchListener rotateProfileListener;
    public int whichPlayerTurn;
    public boolean autoPlay;
    public int moveIndex;
    public JSONArray moveList;

    /**
     * Takes token playerId off cell `position` of its seat's path and, after 600 ms, sends it back
     * to its home coordinates. Ids outside 1..16 leave tokenButton null, so the method does
     * nothing.
     */
    public final void remove(Integer playerId, int position) {
        logMessage("AAAAAAA remove player => " + playerId + " on position => " + position);
        int id = playerId;
        GameConfig[] tokens = null;
        int tokenIndex = -1;
        int homeX;
        int homeY;
        Button tokenButton;
        ArrayList<PlayerGroup> path;
        int seat;
        // ids 1-4 belong to seat 100, 5-8 to seat 200, 9-12 to seat 300 and 13-16 to seat 400
        if (id == 1) {
            tokenButton = seat100Token1;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token1HomeX;
            homeY = seat100Token1HomeY;
            seat = 100;
            tokenIndex = 0;
        } else if (id == 2) {
            tokenButton = seat100Token2;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token2HomeX;
            homeY = seat100Token2HomeY;
            seat = 100;
            tokenIndex = 1;
        } else if (id == 3) {
            tokenButton = seat100Token3;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token3HomeX;
            homeY = seat100Token3HomeY;
            seat = 100;
            tokenIndex = 2;
        } else if (id == 4) {
            tokenButton = seat100Token4;
            path = pathlist;
            tokens = p4Array;
            homeX = seat100Token4HomeX;
            homeY = seat100Token4HomeY;
            tokenIndex = 3;
            seat = 100;
        } else if (id == 13) {
            tokenButton = seat400Token1;
            path = record;
            tokens = p3Array;
            homeX = seat400Token1HomeX;
            homeY = seat400Token1HomeY;
            seat = 400;
            tokenIndex = 0;
        } else if (id == 14) {
            tokenButton = seat400Token2;
            path = record;
            tokens = p3Array;
            homeX = seat400Token2HomeX;
            homeY = seat400Token2HomeY;
            seat = 400;
            tokenIndex = 1;
        } else if (id == 15) {
            tokenButton = seat400Token3;
            path = record;
            tokens = p3Array;
            homeX = seat400Token3HomeX;
            homeY = seat400Token3HomeY;
            seat = 400;
            tokenIndex = 2;
        } else if (id == 16) {
            tokenButton = seat400Token4;
            path = record;
            tokens = p3Array;
            homeX = seat400Token4HomeX;
            homeY = seat400Token4HomeY;
            tokenIndex = 3;
            seat = 400;
        } else if (id == 5) {
            tokenButton = seat200Token1;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token1HomeX;
            homeY = seat200Token1HomeY;
            seat = 200;
            tokenIndex = 0;
        } else if (id == 6) {
            tokenButton = seat200Token2;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token2HomeX;
            homeY = seat200Token2HomeY;
            seat = 200;
            tokenIndex = 1;
        } else if (id == 7) {
            tokenButton = seat200Token3;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token3HomeX;
            homeY = seat200Token3HomeY;
            seat = 200;
            tokenIndex = 2;
        } else if (id == 8) {
            tokenButton = seat200Token4;
            path = _challengelist;
            tokens = p1Array;
            homeX = seat200Token4HomeX;
            homeY = seat200Token4HomeY;
            tokenIndex = 3;
            seat = 200;
        } else if (id == 9) {
            tokenButton = seat300Token1;
            path = right;
            tokens = p2Array;
            homeX = seat300Token1HomeX;
            homeY = seat300Token1HomeY;
            seat = 300;
            tokenIndex = 0;
        } else if (id == 10) {
            tokenButton = seat300Token2;
            path = right;
            tokens = p2Array;
            homeX = seat300Token2HomeX;
            homeY = seat300Token2HomeY;
            seat = 300;
            tokenIndex = 1;
        } else if (id == 11) {
            tokenButton = seat300Token3;
            path = right;
            tokens = p2Array;
            homeX = seat300Token3HomeX;
            homeY = seat300Token3HomeY;
            seat = 300;
            tokenIndex = 2;
        } else if (id == 12) {
            tokenButton = seat300Token4;
            path = right;
            tokens = p2Array;
            homeX = seat300Token4HomeX;
            homeY = seat300Token4HomeY;
            tokenIndex = 3;
            seat = 300;
        } else {
            path = null;
            tokenButton = null;
            seat = -1;
            homeX = -1;
            homeY = -1;
        }
        if (tokenButton != null && path != null) {
            // applyCount is built only once. The hint burst is therefore placed, coloured and
            // started only on the first call, and later calls go straight to removing the token
            // from its cell.
            if (applyCount == null) {
                applyCount = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                applyCount.setDuration(1000L);
                applyCount.setFillAfter(false);
                diceHint.bringToFront();
                if (seat == 300) {
                    diceHint.setBackgroundResource(R.drawable.dice_hint_seat_300);
                } else if (seat == 400) {
                    diceHint.setBackgroundResource(R.drawable.dice_hint_seat_400);
                } else if (seat == 100) {
                    diceHint.setBackgroundResource(R.drawable.dice_hint_seat_100);
                } else if (seat == 200) {
                    diceHint.setBackgroundResource(R.drawable.dice_hint_seat_200);
                }
                // 132 x 119 are design units. On a 1080 x 1920 screen they become 198 x 178 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(132), scaleHeight(119));
                // The hint is shifted 40 design units left of the cell's x. That is 40 px on a
                // 720-wide screen and 60 px on a 1080-wide one.
                layoutParams.leftMargin = (int) path.get(position).getX() - scaleWidth(40);
                layoutParams.topMargin = (int) path.get(position).getY();
                diceHint.setLayoutParams(layoutParams);
                diceHint.startAnimation(applyCount);
                applyCount.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        getDiceRollImage(PlayingScreen.this).setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // The token leaves the cell right away, before the delayed return runs. The cell stops
            // counting it even if the return never happens.
            path.get(position).removePlayer(playerId);
            // Only the turn counter of the captured token's seat is reset, and it goes back to 1.
            if (seat == 300) {
                seat300TurnCount = 1;
            } else if (seat == 400) {
                seat400TurnCount = 1;
            } else if (seat == 100) {
                seat100TurnCount = 1;
            } else if (seat == 200) {
                seat200TurnCount = 1;
            }
            final Handler handler2 = animationHandler;
            // With no handler the token is removed from its cell but its stored position is never
            // reset.
            if (handler2 != null) {
                final GameConfig[] seatTokens = tokens;
                final int index = tokenIndex;
                // after the burst, send the token back to its home cell
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The old position must be read before setCurrentPosition(0)
                            // overwrites it, because the animation is started from that old
                            // position.
                            int currentPosition = seatTokens[index].getCurrentPosition();
                            seatTokens[index].setCurrentPosition(0);
                            animateTokenStep(tokenButton, path, currentPosition, false, homeX, homeY, seat, playerId);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                }, 600L);
            }
        }
    }

    /**
     * Returns the path cell holding the token with this id. Seats are searched in the order 100,
     * 400, 300, 200, and inactive seats are skipped. The result is null when no active seat holds
     * the id, or when a stored position falls outside its path list because get throws and the
     * exception is caught.
     */
    public final PlayerGroup getPlayerGroup(int playerId) {
        try {
            // find the path cell holding the token with the passed id
            if (seatActive[seat100Index]) {
                for (GameConfig chal : p4Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return pathlist.get(chal.getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat400Index]) {
                for (GameConfig chal : p3Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return record.get(chal
                                .getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat300Index]) {
                for (GameConfig chal : p2Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return right.get(chal
                                .getCurrentPosition());
                    }
                }
            }
            if (seatActive[seat200Index]) {
                for (GameConfig chal : p1Array) {
                    if (chal != null && chal.getId() == playerId) {
                        return _challengelist.get(chal
                                .getCurrentPosition());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * Clears the turn indicators of all four seats, then highlights only whichPlayerTurn. Any
     * value other than 100..400 leaves every seat cleared. Each call also drops pendingMoves and
     * re-enables the play button.
     */
    public void setLeftTurnImages(int whichPlayerTurn, boolean isOffline, boolean startTimer, boolean silentTurn) {
        this.whichPlayerTurn = whichPlayerTurn;
        setPlayButtonEnabled(true);
        pendingMoves = null;
        if (seat400TurnGlow.getAnimation() != null) {
            seat400TurnGlow.clearAnimation();
        }
        if (seat100TurnGlow.getAnimation() != null) {
            seat100TurnGlow.clearAnimation();
        }
        if (seat300TurnGlow.getAnimation() != null) {
            seat300TurnGlow.clearAnimation();
        }
        if (seat200TurnGlow.getAnimation() != null) {
            seat200TurnGlow.clearAnimation();
        }
        seat300TurnGlow.setVisibility(View.INVISIBLE);
        seat200TurnGlow.setVisibility(View.INVISIBLE);
        seat100TurnGlow.setVisibility(View.INVISIBLE);
        seat400TurnGlow.setVisibility(View.INVISIBLE);
        logMessage("XXXOffline 2 :" + whichPlayerTurn + " " + isOffline);
        if (turnMarkerImage3.getAnimation() != null) {
            turnMarkerImage3.clearAnimation();
        }
        turnMarkerImage3.setVisibility(View.INVISIBLE);

        if (turnMarkerImage4.getAnimation() != null) {
            turnMarkerImage4.clearAnimation();
        }

        turnMarkerImage4.setVisibility(View.INVISIBLE);

        if (turnMarkerImage1.getAnimation() != null) {
            turnMarkerImage1.clearAnimation();
        }

        turnMarkerImage1.setVisibility(View.INVISIBLE);

        if (turnMarkerImage2.getAnimation() != null) {
            turnMarkerImage2.clearAnimation();
        }

        turnMarkerImage2.setVisibility(View.INVISIBLE);
        Arrays.fill(usernameAddNumber, false);
        if (seat400TimerProgress.getAnimation() != null) {
            seat400TimerProgress.clearAnimation();
        }
        if (seat100TimerProgress.getAnimation() != null) {
            seat100TimerProgress.clearAnimation();
        }
        if (seat200TimerProgress.getAnimation() != null) {
            seat200TimerProgress.clearAnimation();
        }
        if (seat300TimerProgress.getAnimation() != null) {
            seat300TimerProgress.clearAnimation();
        }
        seat100TimerProgress.setVisibility(View.INVISIBLE);
        seat400TimerProgress.setVisibility(View.INVISIBLE);
        seat200TimerProgress.setVisibility(View.INVISIBLE);
        seat300TimerProgress.setVisibility(View.INVISIBLE);
        // The reset of every seat has to finish before the branch below. That way only the seat
        // now on turn ends up highlighted.
        resetTurnViews();
        setTurnBackground(-1);

        // Glow and timer views are resized on every turn. Their size then follows the current
        // screen: 100 and 120 design units are 150 and 180 px on a 1080-wide screen.
        seatGlowImage1.clearAnimation();
        seatGlowImage2.clearAnimation();
        seatGlowImage3.clearAnimation();
        seatGlowImage4.clearAnimation();

        ScaleAnimation tokenAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        tokenAnimation.setDuration(300L);
        tokenAnimation.setFillAfter(true);

        int glowSize = scaleWidth(100);
        FrameLayout.LayoutParams glowParams4 = (FrameLayout.LayoutParams) seatGlowImage4.getLayoutParams();
        glowParams4.height = glowSize;
        glowParams4.width = glowSize;
        FrameLayout.LayoutParams glowParams3 = (FrameLayout.LayoutParams) seatGlowImage3.getLayoutParams();
        glowParams3.height = glowSize;
        glowParams3.width = glowSize;
        FrameLayout.LayoutParams glowParams2 = (FrameLayout.LayoutParams) seatGlowImage2.getLayoutParams();
        glowParams2.height = glowSize;
        glowParams2.width = glowSize;
        FrameLayout.LayoutParams glowParams1 = (FrameLayout.LayoutParams) seatGlowImage1.getLayoutParams();
        glowParams1.height = glowSize;
        glowParams1.width = glowSize;

        int progressSize = scaleWidth(120);
        FrameLayout.LayoutParams seat300Params = (FrameLayout.LayoutParams) seat300TimerProgress.getLayoutParams();
        seat300Params.height = progressSize;
        seat300Params.width = progressSize;
        FrameLayout.LayoutParams seat200Params = (FrameLayout.LayoutParams) seat200TimerProgress.getLayoutParams();
        seat200Params.height = progressSize;
        seat200Params.width = progressSize;
        FrameLayout.LayoutParams seat400Params = (FrameLayout.LayoutParams) seat400TimerProgress.getLayoutParams();
        seat400Params.height = progressSize;
        seat400Params.width = progressSize;
        FrameLayout.LayoutParams seat100Params = (FrameLayout.LayoutParams) seat100TimerProgress.getLayoutParams();
        seat100Params.height = progressSize;
        seat100Params.width = progressSize;

        // Click listeners are removed from all four board images. Only seat 300 gets one back, and
        // only on its own turn.
        seat300BoardImage.setOnClickListener(null);
        seat200BoardImage.setOnClickListener(null);
        seat400BoardImage.setOnClickListener(null);
        seat100BoardImage.setOnClickListener(null);

        seat300BoardImage.setOnTouchListener(rotateProfileListener);

        seat100NameBar.setBackgroundResource(R.drawable.name_bar_left);
        seat400NameBar.setBackgroundResource(R.drawable.name_bar_right);
        seat300NameBar.setBackgroundResource(R.drawable.name_bar_right);
        seat200NameBar.setBackgroundResource(R.drawable.name_bar_left);

        seat100DiceText.setVisibility(View.GONE);
        seat400DiceText.setVisibility(View.GONE);
        seat200DiceText.setVisibility(View.GONE);
        seat300DiceText.setVisibility(View.GONE);


        // Board images are reset only for seats not on turn. The seat on turn keeps its current
        // background.
        if (whichPlayerTurn != 300)
            seat300BoardImage.setBackgroundResource(R.drawable.board_seat_300);
        if (whichPlayerTurn != 200)
            seat200BoardImage.setBackgroundResource(R.drawable.board_seat_200);
        if (whichPlayerTurn != 100)
            seat100BoardImage.setBackgroundResource(R.drawable.board_seat_100);
        if (whichPlayerTurn != 400)
            seat400BoardImage.setBackgroundResource(R.drawable.board_seat_400);

        logMessage(" setplayerTurn : " + whichPlayerTurn);
        setTurnBackground(whichPlayerTurn);
        // Seat 100's token count and name bar change here. Its tokens and board image are not
        // enabled.
        if (whichPlayerTurn == 100) {
            removeFlowPlaceholder();
            seat100TurnCount++;
            seat100TimerProgress.setVisibility(View.VISIBLE);
            seat100TurnGlow.setVisibility(View.VISIBLE);
            seat100DiceText.setText(String.valueOf(getDiceValue(seat100Index)));
            seat100DiceText.setVisibility(View.VISIBLE);
            seat100TurnGlow
                    .startAnimation(playerCardBlink);
            seat100NameBar.setBackgroundResource(R.drawable.name_bar_left_active);

            usernameAddNumber[seat100Index] = true;

        } else if (whichPlayerTurn == 200) {
            removeFlowPlaceholder();
            seat200TurnCount++;
            seat200TurnGlow.setVisibility(View.VISIBLE);
            seat200TurnGlow
                    .startAnimation(playerCardBlink);

            seat200TimerProgress.setVisibility(View.VISIBLE);
            seat200DiceText.setText(String.valueOf(getDiceValue(seat200Index)));
            seat200DiceText.setVisibility(View.VISIBLE);
            seat200NameBar.setBackgroundResource(R.drawable.name_bar_left_active);
            usernameAddNumber[seat200Index] = true;

        } else if (whichPlayerTurn == 300) {
            // isMyTurn is set here and is never cleared by this method.
            isMyTurn = true;
            seat300TurnCount++;
            // The hand hint shows at most once. The preference is turned off before the hint is
            // drawn.
            if (PreferenceManagerApp.isDiceHandAnim()) {
                PreferenceManagerApp.setDiceHandAnim(false);
                showHandAt((int) (getAbsoluteLeft(seat300Token1) + seat300Token1.getWidth() * 1.3f),
                        (int) (getAbsoluteTop(seat300Token1) - seat300Token1.getHeight() * 1.5f));
            }

            seat300NameBar.setBackgroundResource(R.drawable.name_bar_right_active);

            seat300DiceText.setText(String.valueOf(getDiceValue(seat300Index)));
            // A silent turn writes the dice value but keeps it hidden and shows no hint text. It
            // refreshes the turn layout instead.
            if (!silentTurn) {
                seat300DiceText.setVisibility(View.VISIBLE);
                markFirstFlowItem(String.valueOf(getDiceValue(seat300Index)));
            } else {
                removeFlowPlaceholder();
            }

            seat300TurnGlow.setVisibility(View.VISIBLE);
            seat300TurnGlow
                    .startAnimation(playerCardBlink);

            seat300TimerProgress.setVisibility(View.VISIBLE);

            // Analytics and vibration run only while timerCount is false. Analytics also needs the
            // app to be in the foreground, and vibration needs the vibrate preference.
            if (!timerCount) {
                if (isAppInForeground() && !timerCount) {
                    AnalyticsTracker.trackEvent();
                }

                if (PreferenceManagerApp.isVibrateEnabled()) {
                    Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    v.vibrate(300L);
                }

            }

            usernameAddNumber[seat300Index] = true;

            // give access to current player
            seat300BoardImage.setOnClickListener(this);
            seat300Token1.setEnabled(true);
            seat300Token2.setEnabled(true);
            seat300Token3.setEnabled(true);
            seat300Token4.setEnabled(true);

        } else if (whichPlayerTurn == 400) {
            removeFlowPlaceholder();
            seat400TurnCount++;
            seat400NameBar.setBackgroundResource(R.drawable.name_bar_right_active);

            seat400DiceText.setText(String.valueOf(getDiceValue(seat400Index)));
            seat400DiceText.setVisibility(View.VISIBLE);
            seat400TurnGlow.setVisibility(View.VISIBLE);
            seat400TurnGlow.startAnimation(playerCardBlink);

            seat400TimerProgress.setVisibility(View.VISIBLE);

            usernameAddNumber[seat400Index] = true;

        }

        logMessage("_Check PrevTurn BEFORE :::: " + prevUser + " " + whichPlayerTurn);
        // prevUser is updated before the timer starts. It always ends up equal to the seat passed
        // in, even one outside 100..400.
        prevUser = whichPlayerTurn;
        logMessage("_Check PrevTurn AFTER :::: " + prevUser + " " + whichPlayerTurn);
        // Timer source by priority: a pending carried-over value first, then the time left from
        // turnStartTime, then the full turn time.
        if (startTimer) {
            int pending = pendingTimerSeconds;
            if (pending != -1) {
                startTurnTimer(pending);
                pendingTimerSeconds = -1;
            } else if (lastRefreshTime != -1L) {
                LogUtils.logDebug("Timer Logging: Clock Time -> " + TimeUtils.getServerTime());
                // Whole seconds are truncated. With turnTime 30 and a start 12.7 s ago, diff is 12
                // and the timer gets 18. A start older than turnTime gives a negative value.
                int diff = (int) ((TimeUtils.getServerTime() - lastRefreshTime) / 1000L);
                LogUtils.logDebug("Timer Logging: Time Passed -> " + diff);
                startTurnTimer(ConfigStore.getInstance().turnTime - diff);
                pendingTimerSeconds = -1;
            } else {
                // pendingTimerSeconds is not touched here because it is already -1.
                startTurnTimer(ConfigStore.getInstance().turnTime);
            }
        }

    }

    /**
     * Scales a height given against a 1280-high design to the real screen. For example 119 on a
     * 1920-high screen gives 1920 * 119 / 1280 = 178. Multiplying before dividing matters:
     * dividing first would give 1920 / 1280 = 1 in integer math.
     */
    public final int scaleHeight(int height) {
        return gameManager.screenHeight * height / 1280;
    }

    /**
     * Shows how many moves are left after moveIndex. For example 10 moves with moveIndex 3 shows
     * 6. Past the end the count is clamped to 0 and never goes negative.
     */
    public final void updateDiceProbabilityCount() {
        if (remainingCountText != null) {
            int remaining = moveList.length() - moveIndex - 1;
            if (remaining >= 0) remainingCountText.setText(String.valueOf(remaining));
            else remainingCountText.setText("0");
        }
    }

    /**
     * Scales a width given against a 720-wide design. For example 132 on a 1080-wide screen gives
     * 198.
     */
    public final int scaleWidth(int width) {
        return gameManager.screenWidth * width / 720;
    }

    /**
     * status is indexed by the seat*Index fields, so it needs an entry for every seat index. Seats
     * whose entry is false have their info layout made INVISIBLE, which keeps its space in the
     * layout.
     */
    public final void switchPlayerStatusBar(boolean[] status) {
        if (status[seat300Index]) {
            seat300InfoLayout.setVisibility(View.VISIBLE);
            seat300StatusText.setText(getString(R.string.waiting_for_player));
            seat300StatusText.setVisibility(View.VISIBLE);
            seat300WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat300InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat200Index]) {
            logMessage("INVITE PROBLEM ::::: 111 ");
            seat200InfoLayout.setVisibility(View.VISIBLE);
            seat200StatusText.setText(getString(R.string.waiting_for_player));
            seat200StatusText.setVisibility(View.VISIBLE);
            seat200WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat200InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat400Index]) {
            seat400InfoLayout.setVisibility(View.VISIBLE);
            seat400StatusText.setText(getString(R.string.waiting_for_player));
            seat400StatusText.setVisibility(View.VISIBLE);
            seat400WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat400InfoLayout.setVisibility(View.INVISIBLE);
        }

        if (status[seat100Index]) {
            seat100InfoLayout.setVisibility(View.VISIBLE);
            seat100StatusText.setText(getString(R.string.waiting_for_player));
            seat100StatusText.setVisibility(View.VISIBLE);
            seat100WaitingIcon.setVisibility(View.VISIBLE);
        } else {
            seat100InfoLayout.setVisibility(View.INVISIBLE);
        }


    }


    /**
     * Places the tokens of seat index i from their saved positions, once per seat. tokensPlaced[i]
     * guards against a second placement.
     */
    public final void placeSeatTokens(int i, JSONArray prevBluePoints) {
        // A null or empty array becomes four zeros, which puts every token at position 0. A
        // non-null empty array is filled in place, so the caller's array changes. An array with 1
        // to 3 entries is passed through unpadded.
        if (prevBluePoints == null || prevBluePoints.length() < 1) {
            if (prevBluePoints == null) {
                prevBluePoints = new JSONArray();
            }
            prevBluePoints.put(0);
            prevBluePoints.put(0);
            prevBluePoints.put(0);
            prevBluePoints.put(0);
        }
        try {
            if (!tokensPlaced[i]) {
                // Tokens must be moved onto their cells before the cells are scanned. Otherwise
                // the occupancy checks below would see the old layout.
                moveTokens(prevBluePoints, i);

                // re-arrange the tokens on every occupied cell of this seat's path
                if (i == seat300Index) {
                    for (int y = 0; y < right.size(); y++) {
                        if (right.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(300, y, false);
                        }
                    }
                } else if (i == seat100Index) {
                    for (int y = 0; y < pathlist.size(); y++) {
                        if (pathlist.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(100, y, false);
                        }
                    }
                } else if (i == seat200Index) {
                    for (int y = 0; y < _challengelist.size(); y++) {
                        if (_challengelist.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(200, y, false);
                        }
                    }
                } else if (i == seat400Index) {
                    for (int y = 0; y < record.size(); y++) {
                        if (record.get(y).getPlayers().size() > 0) {
                            arrangeSamePlaceKukri(400, y, false);
                        }
                    }
                }
                //  Sort tokens according to Zorder
                sortPiecesByZOrder(0, -1);
                // The flag is set only after every step succeeds. If an exception is thrown
                // partway through, the flag stays false and a later call places this seat again.
                tokensPlaced[i] = true;

            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    /**
     * Used as X/Y starting coordinates for the four activeSeat2 tokens (P to S = token 0 to 3) at
     * position -1, not as layout margins.
     */
    public int marginLeftP;

    /**
     * Fills in name, avatar and visibility for each player entry. Entries without "ui" are
     * skipped. Each entry sits in its own try, so one malformed entry does not stop the rest.
     */
    public final void updatePlayers2(JSONArray players) {
        // The instanceof test is true for any non-null array, so the instrumented toString is the
        // one used. A null array is not guarded and throws here.
        String dd = !(players instanceof JSONArray) ? players.toString() : JSONArrayInstrumentation.toString(players);

        logMessage("PLAYERS : " + dd + "");
        for (int i = 0; i < players.length(); i++) {
            try {
                JSONObject j = players.getJSONObject(i);
                String gg = !(j instanceof JSONObject) ? j.toString() : JSONObjectInstrumentation.toString(j);

                logMessage("SIIIIIIIIIIIIIIIIZZZZZZZZZZEEEEEEEEEEE => " + players.length() + " " + gg);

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
                    logMessage("PROFILE PICTUREE GTI :: " + pp2);

                    String un = j.getJSONObject("ui").getString("un");
                    int tc = j.getJSONObject("ui").getInt("TCount");
                    String displayName = gameManager.formatName(un);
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
                bottomPanel3.setBackgroundResource(R.drawable.bg_bottom_panel);
                exitLayout.setBackgroundResource(R.drawable.bg_exit_panel);
                dialogLayout2.setBackgroundResource(R.drawable.bg_dialog_panel);
                boardLayout.setBackgroundResource(R.drawable.bg_board_alt);
                break;
            case 200:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(R.drawable.bg_bottom_panel);
                exitLayout.setBackgroundResource(R.drawable.bg_exit_panel_alt);
                dialogLayout2.setBackgroundResource(R.drawable.bg_dialog_panel);
                boardLayout.setBackgroundResource(R.drawable.bg_board);
                break;
            case 300:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(R.drawable.bg_bottom_panel_alt);
                exitLayout.setBackgroundResource(R.drawable.bg_exit_panel);
                dialogLayout2.setBackgroundResource(R.drawable.bg_dialog_panel);
                boardLayout.setBackgroundResource(R.drawable.bg_board);
                break;
            case 400:
                bottomTurnBar.setVisibility(View.GONE);
                leftProgressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);
                bottomPanel3.setBackgroundResource(R.drawable.bg_bottom_panel);
                exitLayout.setBackgroundResource(R.drawable.bg_exit_panel);
                dialogLayout2.setBackgroundResource(R.drawable.bg_dialog_panel_alt);
                boardLayout.setBackgroundResource(R.drawable.bg_board);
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
        logMessage("Kukri path SeatIndex " + bottomLeftSeatIndex + " " + activeSeat2 + " " + bottomPlayerIndex + " " + bottomRightSeatIndex);

        // The seat dispatch order here differs from updatePlayers2. With distinct seat fields the
        // order has no effect.
        if (si2 == bottomLeftSeatIndex) {
            logMessage("Kukri path of one : " + bottomPath.toString());

            // Counts this seat's tokens that report home. Home slot images 0 to cb-1 are painted
            // after the loop.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    logMessage("Kukri of : SI : " + si2 + " is AT : " + sg2 + " " + i);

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
                            logMessage("Kukri in Array : " + bottomPath.toString());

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
                bottomHomeSlots[i].setBackgroundResource(R.drawable.token_red);
            }
        } else if (si2 == bottomRightSeatIndex) {
            // Uses the leftPiece buttons, bottomRightTokens, cellsSetC and
            // bottomRightTokenImages. The buttons are moved before being made visible.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    if (sg2 < cellsSetC.size()) {
                        if (sg2 != -1) {
                            if (i == 0) {
                                cellsSetC.get(sg2 + 1).addPlayer(5);
                                bottomRightTokens[0].setCurrentPosition(sg2 + 1);
                                leftPiece0.setX(cellsSetC.get(sg2 + 1).getX());
                                leftPiece0.setY(cellsSetC.get(sg2 + 1).getY());
                                leftPiece0.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[0].isReachHome()) {
                                    cb++;
                                    leftPiece0.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 1) {
                                cellsSetC.get(sg2 + 1).addPlayer(6);
                                bottomRightTokens[1].setCurrentPosition(sg2 + 1);
                                leftPiece1.setX(cellsSetC.get(sg2 + 1).getX());
                                leftPiece1.setY(cellsSetC.get(sg2 + 1).getY());
                                leftPiece1.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[1].isReachHome()) {
                                    cb++;
                                    leftPiece1.setVisibility(View.INVISIBLE);

                                }

                            } else if (i == 2) {
                                cellsSetC.get(sg2 + 1).addPlayer(7);
                                bottomRightTokens[2].setCurrentPosition(sg2 + 1);
                                leftPiece2.setX(cellsSetC.get(sg2 + 1).getX());
                                leftPiece2.setY(cellsSetC.get(sg2 + 1).getY());
                                leftPiece2.setVisibility(View.VISIBLE);
                                if (bottomRightTokens[2].isReachHome()) {
                                    cb++;
                                    leftPiece2.setVisibility(View.INVISIBLE);

                                }
                            } else if (i == 3) {
                                cellsSetC.get(sg2 + 1).addPlayer(8);
                                bottomRightTokens[3].setCurrentPosition(sg2 + 1);
                                leftPiece3.setX(cellsSetC.get(sg2 + 1).getX());
                                leftPiece3.setY(cellsSetC.get(sg2 + 1).getY());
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
                bottomRightTokenImages[i].setBackgroundResource(R.drawable.token_green);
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
                bluePoints[i].setBackgroundResource(R.drawable.token_blue);
            }
        } else if (si2 == bottomPlayerIndex) {
            // Uses bottomSeatA-D with bottomSlots and bottomPlayers. Home slots for this seat are
            // bottomLeftTokenImages, not bottomHomeSlots.
            int cb = 0;
            for (int i = 0; i < ps.length(); i++) {
                try {
                    int sg2 = ps.getInt(i);
                    if (sg2 < bottomSlots.size()) {
                        if (sg2 != -1) {
                            if (i == 0) {
                                bottomSlots.get(sg2 + 1).addPlayer(1);
                                bottomPlayers[0].setCurrentPosition(sg2 + 1);
                                bottomSeatA.setX(bottomSlots.get(sg2 + 1).getX());
                                bottomSeatA.setY(bottomSlots.get(sg2 + 1).getY());
                                bottomSeatA.setVisibility(View.VISIBLE);

                                if (bottomPlayers[0].isReachHome()) {
                                    cb++;
                                    bottomSeatA.setVisibility(View.INVISIBLE);
                                }
                            } else if (i == 1) {
                                bottomSlots.get(sg2 + 1).addPlayer(2);
                                bottomPlayers[1].setCurrentPosition(sg2 + 1);
                                bottomSeatB.setX(bottomSlots.get(sg2 + 1).getX());
                                bottomSeatB.setY(bottomSlots.get(sg2 + 1).getY());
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
                                if (bottomSlots.size() > sg2 + 1) {
                                    try {
                                        bottomSlots.get(sg2 + 1).addPlayer(3);
                                        bottomPlayers[2].setCurrentPosition(sg2 + 1);
                                        bottomSeatC.setX(bottomSlots.get(sg2 + 1).getX());
                                        bottomSeatC.setY(bottomSlots.get(sg2 + 1).getY());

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
                                if (bottomSlots.size() > sg2 + 1) {
                                    bottomSlots.get(sg2 + 1).addPlayer(4);
                                    bottomPlayers[3].setCurrentPosition(sg2 + 1);
                                    bottomSeatD.setX(bottomSlots.get(sg2 + 1).getX());
                                    bottomSeatD.setY(bottomSlots.get(sg2 + 1).getY());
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
                bottomLeftTokenImages[i].setBackgroundResource(R.drawable.token_yellow);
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
            gameManager.resetSession();
        }

    }
    public CircularProgress diceProgress;
    public float[][] positionMatrix;
    public TextView infoTextView;
    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;

    public boolean turnFlag;

    public Map<Integer, Integer> idMap;
    public Map<Integer, Integer> indexMap;

    public View.OnTouchListener touchListener;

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

        AppLogger2.log("PlayingScreen", "_SORTED LIST::::::" + zOrders.toString());


    }


    public final void animateBoardPanel(boolean shouldShow, int overlay) {

        // The overlay value is only stored here and does not affect the animation.
        lastOverlayMode = overlay;

        int animFirst = -1;

        if (shouldShow) {

            menuOpen = true;

            // hasBonusRound picks which pair of enter and exit animations is used.
            if (hasBonusRound) {
                animFirst = R.anim.panel_open_alt;
            } else {
                animFirst = R.anim.panel_open;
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
                animFirst = R.anim.panel_close_alt;
            } else {
                animFirst = R.anim.panel_close;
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
            animFirst = hintBelowSeat ? R.anim.panel_open_alt : R.anim.panel_open;
            bottomPanel.setVisibility(View.VISIBLE);
        } else {
            hintAutoHide = false;
            animFirst = hintBelowSeat ? R.anim.panel_close_alt : R.anim.panel_close;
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
                v.setBackgroundResource(R.drawable.token_empty);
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
                v.setBackgroundResource(R.drawable.token_empty);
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
                v.setBackgroundResource(R.drawable.token_empty);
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
                v.setBackgroundResource(R.drawable.token_empty);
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
                    .inflate(R.layout.item_move_history, null, false);

            TextView t = playerItem.findViewById(R.id.textView50);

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
    public LinearLayout statusPanelLayout;
    public CountdownDialog connectingDialog;
    public Animation alphaAni;
    public float[][] boardPathCoordinates;
    public float[][] cellsSetCCoords;
    public float[][] cellsSetBCoords;
    public CountDownTimer bottomTimer;
    public int cellsCSeatAX;
    public int cellsCSeatAY;
    public int cellsCSeatBX;
    public int cellsCSeatBY;
    public int cellsCSeatCX;
    public int cellsCSeatCY;
    public int cellsCSeatDX;
    public int cellsCSeatDY;
    public int pathSeatAX;
    public int pathSeatAY;
    public int pathSeatBX;
    public int pathSeatBY;
    public int pathSeatCX;
    public int pathSeatCY;
    public int pathSeatDX;
    public int pathSeatDY;
    public int blueSeatAX;
    public int blueSeatAY;
    public int blueSeatBX;
    public int blueSeatBY;
    public int blueSeatCX;
    public int blueSeatCY;
    public int blueSeatDX;
    public int blueSeatDY;
    public int whichBoard;
    public int token;
    public ImageView[] tokenImages;
    public long appBackgroundTime;
    public boolean disableClick;
    public boolean backClick;


    /**
     * Builds four 58-cell paths and their safe cells. Names do not pair up: bottomSlots comes from
     * boardPathCoordinates, bottomPath from coords2, bluePathCells from cellsSetBCoords and
     * cellsSetC from cellsSetCCoords.
     */
    public final void setupBoardPaths() {
        // This static flag is set on every call, before any path is built.
        GameConfig.LUDO_MODE = true;

        float[][] coords2 = {
                {272, 608}, {272, 562}, {272, 516}, {272, 470}, {272, 424}, {272, 380},
                {228, 336}, {182, 336}, {136, 336}, {90, 336}, {45, 336}, {-1, 336}, {-1, 290}, {-1, 242},
                {44, 242}, {90, 242}, {136, 242}, {182, 242}, {226, 242},
                {272, 192}, {272, 146}, {272, 100}, {272, 56}, {272, 10}, {272, -36},
                {320, -36}, {368, -36}, {368, 10}, {368, 56}, {368, 102}, {368, 148}, {368, 194},
                {414, 240}, {460, 240}, {506, 240}, {550, 240}, {596, 240}, {642, 240},
                {642, 288}, {642, 334}, {596, 334}, {550, 334}, {504, 334}, {460, 334}, {414, 334},
                {368, 380}, {368, 426}, {368, 472}, {368, 518}, {368, 564}, {368, 610},
                {320, 610}, {320, 564}, {320, 518}, {320, 472}, {320, 426}, {320, 380}, {320, 334}
        };

        cellsSetCCoords = new float[][]{
                {642,334},{596,334},{550,334},{504,334},{460,334},{414,334},
                {368,380}, {368,426}, {368,472}, {368,518}, {368,564}, {368,610},
                {320,610}, {272,608},{272,562},{272,516},{272,470},{272,424},{272,380},
                {228,336},{182,336},{136,336},{90,336},{45,336},{-1,336},{-1,290},{-1,242},
                {44,242},{90,242},{136,242},{182,242},{226,242},
                {272,192},{272,146},{272,100},{272,56},{272,10},{272,-36},
                {320,-36},{368,-36},{368,10},{368,56},{368,102},{368,148},{368,194},
                {414,240},{460,240},{506,240},{550,240},{596,240},{642,240},
                {642,288},{596,288},{550,288},{504,288},{458,288},{414,288},{368,288}
        };

        cellsSetBCoords = new float[][]{
                {-1,242},{44,242},{90,242},{136,242},{182,242},{226,242},
                {272,192},{272,146},{272,100},{272,56},{272,10},{272,-36},
                {320,-36},{368,-36},{368,10},{368,56},{368,102},{368,148},{368,194},
                {414,240},{460,240},{506,240},{550,240},{596,240},{642,240},
                {642,288},{642,334},{596,334},{550,334},{504,334},{460,334},{414,334},
                {368,380}, {368,426}, {368,472}, {368,518}, {368,564}, {368,610},
                {320,610}, {272,608}, {272,562}, {272,516}, {272,470}, {272,424}, {272,380},
                {228,336},{182,336},{136,336},{90,336},{45,336},{-1,336},{-1,290},{44,290},
                {90,290},{136,290},{182,290},{228,290},{274,290}
        };

        boardPathCoordinates = new float[][] {
                {368, -36}, {368, 10}, {368, 56}, {368, 102}, {368, 148}, {368, 194},{414, 240}, {460, 240},
                {506, 240}, {550, 240}, {596, 240}, {642, 240}, {642, 288},
                {642, 334}, {596, 334}, {550, 334}, {504, 334}, {460, 334},
                {414, 334}, {368, 380}, {368, 426}, {368, 472}, {368, 518},
                {368, 564}, {368, 610}, {320, 610}, {272, 608}, {272, 562},
                {272, 516}, {272, 470}, {272, 424}, {272, 380}, {228, 336},
                {182, 336},{136, 336},{90, 336}, {45, 336}, {-1, 336},
                {-1, 290}, {-1, 242}, {44, 242}, {90, 242}, {136, 242},
                {182, 242}, {226, 242},{272, 192}, {272, 146}, {272, 100},
                {272, 56}, {272, 10}, {272, -36}, {320, -36}, {320, 10},
                {320, 56}, {320, 102}, {320,148}, {320, 194}, {320, 240}
        };

        // The lists are replaced, not cleared, so a second call rebuilds the paths instead of
        // appending to them.
        bottomSlots = new ArrayList<>();
        bottomPath = new ArrayList<>();
        bluePathCells = new ArrayList<>();
        cellsSetC = new ArrayList<>();
        // removeUserData and updatePlayers name the team 100 and 200 cells and coordinates so.
        bottomSeatCells = bottomSlots;
        leftPieceCells = cellsSetC;
        bottomSeatCoords = boardPathCoordinates;
        cellsSetCoords = cellsSetCCoords;
        pathCoordinates = cellsSetBCoords;

        // x is scaled to the screen, y is scaled by the same factor to keep the board's proportions
        for (int i = 0; i < boardPathCoordinates.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(boardPathCoordinates[i][0] + 43);
            // Both coordinates get the same +43 offset, so the table's -1 and -36 become 42 and 7.
            // The divisor is x + 43, never below 42 here, so it is never zero. Example: {272, 608}
            // gives a = scaleToScreen(315) and b = a * 651 / 315.
            float b = a * (boardPathCoordinates[i][1] + 43) / (boardPathCoordinates[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bottomSlots.add(cell);

            // All four seats of a path take the same point: cell 1, which is also that path's
            // first safe cell.
            if (i == 1) {
                bottomSeatAX = (int) a; bottomSeatBX = (int) a; bottomSeatCX = (int) a; bottomSeatDX = (int) a;
                bottomSeatAY = (int) b; bottomSeatBY = (int) b; bottomSeatCY = (int) b; bottomSeatDY = (int) b;
            }
        }

        // safe cells where tokens cannot be cut
        bottomSlots.get(1).setCanKill(false);
        // These indices hold in all four tables because each table is the same loop rotated by a
        // multiple of 13 cells. Example: cell 9 of coords2 is {90, 336}, which is cell 35 of
        // boardPathCoordinates (9 + 26).
        bottomSlots.get(9).setCanKill(false);
        bottomSlots.get(14).setCanKill(false);
        bottomSlots.get(22).setCanKill(false);
        bottomSlots.get(27).setCanKill(false);
        bottomSlots.get(35).setCanKill(false);
        bottomSlots.get(40).setCanKill(false);
        bottomSlots.get(48).setCanKill(false);

        for (int i = 0; i < coords2.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(coords2[i][0] + 43);
            float b = a * (coords2[i][1] + 43) / (coords2[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bottomPath.add(cell);

            if (i == 1) {
                bottomPiece0X = (int) a; bottomPiece1X = (int) a; bottomPiece2X = (int) a; bottomPiece3X = (int) a;
                bottomPiece0Y = (int) b; bottomPiece1Y = (int) b; bottomPiece2Y = (int) b; bottomPiece3Y = (int) b;
            }
        }

        bottomPath.get(1).setCanKill(false);
        bottomPath.get(9).setCanKill(false);
        bottomPath.get(14).setCanKill(false);
        bottomPath.get(22).setCanKill(false);
        bottomPath.get(27).setCanKill(false);
        bottomPath.get(35).setCanKill(false);
        bottomPath.get(40).setCanKill(false);
        bottomPath.get(48).setCanKill(false);
        logMessage("One Player path ---> " + bottomPath.toString());

        for (int i = 0; i < cellsSetBCoords.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(cellsSetBCoords[i][0] + 43);
            float b = a * (cellsSetBCoords[i][1] + 43) / (cellsSetBCoords[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            bluePathCells.add(cell);

            if (i == 1) {
                blueSeatAX = (int) a; blueSeatBX = (int) a; blueSeatCX = (int) a; blueSeatDX = (int) a;
                blueSeatAY = (int) b; blueSeatBY = (int) b; blueSeatCY = (int) b; blueSeatDY = (int) b;
            }
        }

        bluePathCells.get(1).setCanKill(false);
        bluePathCells.get(9).setCanKill(false);
        bluePathCells.get(14).setCanKill(false);
        bluePathCells.get(22).setCanKill(false);
        bluePathCells.get(27).setCanKill(false);
        bluePathCells.get(35).setCanKill(false);
        bluePathCells.get(40).setCanKill(false);
        bluePathCells.get(48).setCanKill(false);

        for (int i = 0; i < cellsSetCCoords.length; i++) {
            PlayerGroup cell = new PlayerGroup();

            float a = scaleToScreen(cellsSetCCoords[i][0] + 43);
            float b = a * (cellsSetCCoords[i][1] + 43) / (cellsSetCCoords[i][0] + 43);
            cell.setX(a);
            cell.setY(b);
            cellsSetC.add(cell);

            if (i == 1) {
                cellsCSeatAX = (int) a; cellsCSeatBX = (int) a; cellsCSeatCX = (int) a; cellsCSeatDX = (int) a;
                cellsCSeatAY = (int) b; cellsCSeatBY = (int) b; cellsCSeatCY = (int) b; cellsCSeatDY = (int) b;
            }
        }

        cellsSetC.get(1).setCanKill(false);
        cellsSetC.get(9).setCanKill(false);
        cellsSetC.get(14).setCanKill(false);
        cellsSetC.get(22).setCanKill(false);
        cellsSetC.get(27).setCanKill(false);
        cellsSetC.get(35).setCanKill(false);
        cellsSetC.get(40).setCanKill(false);
        cellsSetC.get(48).setCanKill(false);

        // Every call resets all four finished flags to false.
        playerFinished = new boolean[4];
        // The other pieces read the same four paths under their own names (team 100 bottomSlots,
        // 200 cellsSetC, 300 bottomPath, 400 bluePathCells).
        bottomCells = myCells = right = bottomPath;
        blueplacer = oppositeCells = pathlist = bottomSlots;
        secondOpponentCells = previousCells = _challengelist = cellsSetC;
        thirdOpponentCells = nextCells = record = bluePathCells;
    }

    /**
     * The dialog is created lazily, reused while it exists, and dropped on dismiss. The next show
     * then builds a fresh one with new listeners.
     */
    public void showConnectingDialog(boolean b) {

        try {
            if (connectingDialog == null) {

                connectingDialog = new CountdownDialog(this);
                connectingDialog.setListener(new CountdownDialog.Listener() {
                    @Override
                    public void onConfirm() {

                        // After 2000 ms, online mode and the status board's visibility are checked
                        // again, so a board closed in the meantime is left alone.
                        PlayingScreen.getUiHandler(PlayingScreen.this).postDelayed(() -> {
                            if (PlayingScreen.isOnlineMode(PlayingScreen.this)
                                    && PlayingScreen.getStatusBoard(PlayingScreen.this) != null
                                    && PlayingScreen.getStatusBoard(PlayingScreen.this).isShowing()) {
                                PlayingScreen.getStatusBoard(PlayingScreen.this).hideOverlay();
                            }
                        }, 2000L);
                    }

                    @Override
                    public void onCancel() {

                        // Cancelling pauses the turn timer. Nothing here resumes it.
                        PlayingScreen.pauseTurnTimer(PlayingScreen.this);

                    }
                });

                connectingDialog.setCallback(dialog -> {

                    // The dialog only closes itself when both the session connection and the
                    // device network are up. If either is down, it stays.
                    if (gameManager.gamePlayConnection.isSocketConnected() && ConnectivityHelper.getInstance().isNetworkAvailable()) {
                        if (dialog != null) {
                            ((CountdownDialog) dialog).dismissIfActive();
                        }

                    }
                });
                // Back presses cannot close it. It closes through the callback above or through a
                // call with false.
                connectingDialog.setCancelable(false);
            }

            // A show request while already showing does nothing, so the dismiss timer is never
            // scheduled twice.
            if (b && !connectingDialog.isShowing()) {
                connectingDialog.showImmersive();
                scheduleDialogDismiss();
                // 0 is reported on show and 1 on dismiss.
                updateSignalStatus(0);
                LogUtils.logDebug("Show Connecting Dialog");
            } else if (!b) {
                updateSignalStatus(1);
                connectingDialog.dismissIfActive();
                connectingDialog = null;
                LogUtils.logDebug("Dismiss Connecting Dialog");
            }

        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }

    }
    public TextView player3Text;
    public TextView player4Text;
    public int stepCount;
    public LinearLayout playersLayout;
    public ShareCodeDialog errorDialog;
    public float[][] cellCoordinates;
    public ImageView headerImage;
    public CountDownTimer countDownTimer;
    public ImageView infoImage;
    public int stateCode;
    public int tokenCount;
    public int selectedToken;
    public int stepValue;
    public int tableMode;
    public int playerTotal;
    public int roundNumber;
    public int turnTime;
    public int remainingMoves;
    public int winnerSeat;
    public ImageView[] diceImages;
    public ImageView[] seatImages;
    public boolean isPaused;

    public void setupMessageHandler() {
        this.messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Any message other than 70 and 71 closes a showing connecting dialog, so the
                // dialog stays up only while those two codes are the latest to arrive.
                if (message.what != 70 && message.what != 71 && PlayingScreen.this.connectingDialog != null && PlayingScreen.this.connectingDialog.isShowing()) {
                    PlayingScreen.this.showConnectingDialog(false);
                }
                if (message.what == 70) {
                    try {
                        PlayingScreen.this.isConnectionLost = true;
                        JSONObject jSONObject = new JSONObject(message.obj.toString());

                        String str = jSONObject.optString("message");
                        // Text matching either connecting string shows the connecting dialog. Any
                        // other text, including an empty one, goes to the loader message instead.
                        if (str.equals(PlayingScreen.this.getResources().getString(R.string.str_connecting)) || str.equals(PlayingScreen.this.getResources().getString(R.string.str_connecting_to_game_server))) {
                            PlayingScreen.this.showConnectingDialog(true);
                        } else {
                            PlayingScreen.this.showLoaderMessage(str);
                        }

                        // Every code-70 message posts another DelayedTask ten seconds out. Several
                        // quick messages leave several tasks pending.
                        Handler handler = PlayingScreen.this.getSharedHandler();
                        handler.postDelayed(
                                new DelayedTask(PlayingScreen.this),
                                10000L // 10 seconds
                        );
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } else if (message.what == 71) {
                    PlayingScreen.this.isConnectionLost = false;
                    PlayingScreen.this.showLoadingProgress(0);
                    if (PlayingScreen.this.connectingDialog != null && PlayingScreen.this.connectingDialog.isShowing()) {
                        PlayingScreen.this.showConnectingDialog(false);
                    }
                } else if (message.what == 2737) {
                    if (message.obj != null) {
                        try {
                            JSONObject jSONObject2 = new JSONObject(message.obj.toString());
                            // A response without "success" or "error" throws JSONException, which
                            // is only logged. No toast is shown and no failure handling runs.
                            if (jSONObject2.getJSONObject("response") != null && !jSONObject2.getJSONObject("response").getBoolean("success")) {
                                Toast.makeText(PlayingScreen.this, jSONObject2.getJSONObject("response").getString("error"), Toast.LENGTH_SHORT).show();
                                PlayingScreen.this.handleRequestFailure();
                            }
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                } else if (message.what == 2777) {
                    if (message.obj != null) {
                        try {
                            JSONObject jSONObject3 = new JSONObject(message.obj.toString());

                            // The players, turn id and history are read only when "success" is
                            // true and the players key is present. A missing turn id or history
                            // throws after lastPlayerArray has already been replaced, so the UI
                            // stays hidden with that one field updated.
                            if (jSONObject3.getJSONObject("response") != null && jSONObject3.getJSONObject("response").getBoolean("success") && jSONObject3.getJSONObject("response").has(IntentKeys.KEY_PLAYERS)) {
                                // All three fields are stored before refreshPlayerList and
                                // startGameUi run, so anything those calls read from them sees
                                // this response.
                                PlayingScreen.this.lastPlayerArray = jSONObject3.getJSONObject("response").getJSONArray(IntentKeys.KEY_PLAYERS);
                                PlayingScreen.this.lastMove = jSONObject3.getJSONObject("response").getInt(IntentKeys.KEY_TURN_ID);
                                PlayingScreen.this.moveHistory = jSONObject3.getJSONObject("response").getJSONArray(IntentKeys.KEY_HISTORY);
                                PlayingScreen.this.refreshPlayerList();
                                PlayingScreen.this.startGameUi();
                                PlayingScreen.this.diceLayout.setVisibility(View.VISIBLE);
                                PlayingScreen.this.gameLayout.setVisibility(View.VISIBLE);

                            }
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                } else if (message.what == 2615) {
                    if (message.obj != null) {
                        try {
                            JSONObject jSONObject4 = new JSONObject(message.obj.toString());
                            if (jSONObject4.getJSONObject("response") != null && !jSONObject4.getJSONObject("response").getBoolean("success")) {
                                PlayingScreen.this.handleRequestFailure();
                            }
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                } else if (message.what == 1006) {
                    // isActive is cleared before the table info is handled, so handleTableInfo
                    // runs with it false.
                    PlayingScreen.this.isActive = false;
                    PlayingScreen.this.handleTableInfo(message.obj.toString());
                } else if (message.what == 1007) {
                    // A null payload throws here. Unlike codes 2737, 2777, 2615 and 2778, this
                    // branch has no null check.
                    PlayingScreen.this.handleSeatData(message.obj.toString());
                } else if (message.what == 1013) {
                    try {
                        if (PlayingScreen.this.errorDialog != null && PlayingScreen.this.errorDialog.isShowing()) {
                            PlayingScreen.this.errorDialog.dismiss();
                        }
                        PlayingScreen.this.boardFrame3.setVisibility(View.GONE);
                        PlayingScreen.this.timerText.setVisibility(View.GONE);
                        // Music restarts only when the feature flag and the music preference are
                        // on and the app is in the foreground.
                        if (FeatureFlags.INSTANCE.isMusicAvailable(PlayingScreen.this) && PreferenceManagerApp.isMusicEnabled() && PlayingScreen.this.isAppInForeground()) {
                            MusicPlayer.startMusic(PlayingScreen.this.getApplicationContext());
                        }
                        // The turn count is reset from the config only when the data has no "pi"
                        // key.
                        if (!new JSONObject(message.obj.toString()).getJSONObject("data").has("pi")) {
                            PlayingScreen.this.remainingMoves = PlayingScreen.this.configManager.getTurnCount();
                        }
                        // The four labels read activePlayers by seat index, so every seat index
                        // must be in 0..3. Anything outside that range throws, and the catch below
                        // then leaves the remaining labels unchanged.
                        if (PlayingScreen.this.activePlayers[PlayingScreen.this.bottomLeftSeatIndex]) {
                            PlayingScreen.this.player1Text.setText(Html.fromHtml(PlayingScreen.this.getSeatColorName(PlayingScreen.this.bottomLeftSeatIndex)));
                            PlayingScreen.this.player1Text.setVisibility(View.VISIBLE);
                        } else {
                            PlayingScreen.this.player1Text.setVisibility(View.INVISIBLE);
                        }
                        if (PlayingScreen.this.activePlayers[PlayingScreen.this.bottomRightSeatIndex]) {
                            PlayingScreen.this.player2Text.setText(Html.fromHtml(PlayingScreen.this.getSeatColorName(PlayingScreen.this.bottomRightSeatIndex)));
                            PlayingScreen.this.player2Text.setVisibility(View.VISIBLE);
                        } else {
                            PlayingScreen.this.player2Text.setVisibility(View.INVISIBLE);
                        }
                        if (PlayingScreen.this.activePlayers[PlayingScreen.this.bottomPlayerIndex]) {
                            PlayingScreen.this.player3Text.setText(Html.fromHtml(PlayingScreen.this.getSeatColorName(PlayingScreen.this.bottomPlayerIndex)));
                            PlayingScreen.this.player3Text.setVisibility(View.VISIBLE);
                        } else {
                            PlayingScreen.this.player3Text.setVisibility(View.INVISIBLE);
                        }
                        if (PlayingScreen.this.activePlayers[PlayingScreen.this.activeSeat2]) {
                            PlayingScreen.this.player4Text.setText(Html.fromHtml(PlayingScreen.this.getSeatColorName(PlayingScreen.this.activeSeat2)));
                            PlayingScreen.this.player4Text.setVisibility(View.VISIBLE);
                        } else {
                            PlayingScreen.this.player4Text.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                } else if (message.what == 1012) {
                    if (PlayingScreen.this.errorDialog != null && PlayingScreen.this.errorDialog.isShowing()) {
                        PlayingScreen.this.errorDialog.dismiss();
                    }
                    PlayingScreen.this.showLoadingProgress(0);
                    PlayingScreen.this.handleUserTurnStarted(message.obj.toString());
                } else if (message.what == 5023) {
                    try {
                        JSONObject jSONObject5 = new JSONObject(message.obj.toString());
                        int i = jSONObject5.getJSONObject("data").getInt("si");
                        // Ignore events that belong to another table
                        if (PlayingScreen.this.gameManager.tableStore.getTable() != null && !jSONObject5.getJSONObject("data").getString("tbid").contentEquals(PlayingScreen.this.gameManager.tableStore.getTable().getId())) {
                            return false;
                        }
                        // Only the seat at bottomLeftSeatIndex gets token click listeners. Events
                        // for other seats are parsed and then ignored.
                        if (i == PlayingScreen.this.bottomLeftSeatIndex) {
                            PlayingScreen.this.setTokenClickListeners(300);
                        }
                    } catch (JSONException e2) {
                        LogUtils.logException(e2);
                    }
                } else if (message.what != 5022) {
                    if (message.what == 5024) {
                        PlayingScreen.this.moveUserKukri(message.obj.toString());
                    } else if (message.what == 1004) {
                        PlayingScreen.this.showLoadingProgress(0);
                        // A new GameState dialog is built only when none is showing. A second 1004
                        // while one is open is dropped along with its data.
                        if (PlayingScreen.this.boardSettings == null || !PlayingScreen.this.boardSettings.isShowing()) {
                            PlayingScreen.this.boardSettings = new GameState(PlayingScreen.this);
                            PlayingScreen.this.boardSettings.setData(message.obj.toString());
                            PlayingScreen.this.boardSettings.display();
                        }
                    } else if (message.what == 1020) {
                        // Both timers are cancelled and then nulled, so later null checks treat
                        // them as already stopped.
                        if (PlayingScreen.this.turnTimer2 != null) {
                            PlayingScreen.this.turnTimer2.cancel();
                            PlayingScreen.this.turnTimer2 = null;
                        }
                        if (PlayingScreen.this.ownerTimer != null) {
                            PlayingScreen.this.ownerTimer.cancel();
                            PlayingScreen.this.ownerTimer = null;
                        }
                        PlayingScreen.this.stopGameTimers();
                        PlayingScreen.this.resetGame();
                        PlayingScreen.this.releaseWakeLock();
                        PlayingScreen.this.showLoaderMessage(PlayingScreen.this.getString(R.string.str_winnerDecleared));

                        // The intent captures the payload now. The delayed task leaves the table
                        // first and only then opens the winner screen, two seconds after the
                        // winner message is shown.
                        final Intent intent = new Intent(PlayingScreen.this, Activity_Winner.class);
                        intent.putExtra("data", message.obj.toString());
                        intent.putExtra("isOnline", true);
                        intent.putExtra("shareCode", PlayingScreen.this.shareCode);
                        intent.putExtra("isLudoMode", true);
                        Handler handler = PlayingScreen.this.getSharedHandler();
                        handler.postDelayed(() -> {
                            PlayingScreen.this.gameManager.resetSession();
                            PlayingScreen.this.launchActivity(intent, true);
                        }, 2000L);
                    } else if (message.what == 1009) {
                        PlayingScreen.this.handlePlayerLeft(message.obj.toString());
                    } else if (message.what == 1014) {
                        try {
                            JSONObject jSONObject6 = new JSONObject(message.obj.toString());
                            int i2 = jSONObject6.getJSONObject("data").getInt("si");
                            // "TCount" is required, so a missing value aborts the whole update.
                            // "tbl" defaults to 0 when absent.
                            int i3 = jSONObject6.getJSONObject("data").getInt("TCount");
                            int optInt = jSONObject6.getJSONObject("data").optInt("tbl", 0);
                            PlayingScreen.this.playerCounts.put(i2, i3);
                            PlayingScreen.this.pawnPositions.put(i2, optInt);
                            PlayingScreen.this.showSeatPopup(i2, true);
                            PlayingScreen.this.resetTurnViews();
                            if (PlayingScreen.this.diceAnimation != null && PlayingScreen.this.diceAnimation.isRunning()) {
                                PlayingScreen.this.diceAnimation.stop();
                            }
                            // Finishing the turn and recording the move happen only for the local
                            // seat. Other seats just get the popup and the reset views.
                            if (i2 == PlayingScreen.this.bottomLeftSeatIndex) {
                                PlayingScreen.this.finishPlayerTurn(300);
                                PlayingScreen.this.recordMove();
                            }
                        } catch (JSONException e3) {
                            LogUtils.logException(e3);
                        }
                    } else if (message.what == 147852) {
                        PlayingScreen.this.logMessage("PLAY FINISHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
                        PlayingScreen.this.showLoadingProgress(0);
                        Intent intent2 = new Intent(PlayingScreen.this, Dashboard.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PlayingScreen.this.launchActivity(intent2, true);
                        PlayingScreen.this.releaseWakeLock();

                    } else if (message.what == 1054) {
                        PlayingScreen.this.showLoadingProgress(0);
                        Intent intent3 = new Intent(PlayingScreen.this, Activity_Notifications.class);
                        intent3.putExtra("isLudoMode", true);
                        intent3.putExtra("isFromTable", true);
                        intent3.putExtra("data", message.obj.toString());
                        PlayingScreen.this.startActivity(intent3);
                        PlayingScreen.this.overridePendingTransition(R.anim.slide_in_right, 0);
                    } else if (message.what == 1015) {
                        // gameStarted is cleared before the delayed check. The boot animation runs
                        // only if gameStarted is still false one second later and no real money is
                        // locked.
                        PlayingScreen.this.gameStarted = false;
                        if (PlayingScreen.this.isAppInForeground() && !PlayingScreen.this.isDialogShowing) {
                            PlayingScreen.this.setPlayButtonEnabled(false);
                            Handler handler2 = PlayingScreen.this.getSharedHandler();
                            handler2.postDelayed(() -> {
                                try {
                                    if (!PlayingScreen.this.gameStarted) {
                                        if (!AppUtils.hasLockedRealMoney(PlayingScreen.this)) {
                                            PlayingScreen.this.animateBootValues();
                                        }
                                    }
                                } catch (Exception e4) {
                                    LogUtils.logException(e4);
                                }
                            }, 1000L);
                        } else {
                            PlayingScreen.this.messageText4.setText(AppUtils.formatRupees(PlayingScreen.this.balance, AppUtils.hasLockedRealMoney(PlayingScreen.this)));
                        }
                    } else if (message.what == 1074) {
                        PlayingScreen.this.releaseWakeLock();
                    } else if (message.what == 2733) {
                        try {
                            JSONObject jSONObject7 = new JSONObject(message.obj.toString());
                            if (jSONObject7.getJSONObject("data") != null) {
                                String string = jSONObject7.getJSONObject("data").getString("messageStr");
                                // An empty "messageStr" shows nothing. A missing "data" or
                                // "messageStr" throws and is only logged.
                                if (TextUtils.isEmpty(string)) {
                                    return false;
                                }
                                PlayingScreen.this.messageText3.setVisibility(View.VISIBLE);
                                PlayingScreen.this.messageText3.setText(Html.fromHtml(string));
                                Handler handler3 = PlayingScreen.this.getSharedHandler();
                                // Each message hides itself five seconds after it appears. A newer
                                // message shown within that window is cleared by the earlier
                                // runnable.
                                handler3.postDelayed(() -> {
                                    PlayingScreen.this.messageText3.setVisibility(View.GONE);
                                    PlayingScreen.this.messageText3.setText("");
                                }, 5000L);
                            }
                        } catch (JSONException e4) {
                            LogUtils.logException(e4);
                        }
                    } else if (message.what == 2778) {
                        if (message.obj != null) {
                            PlayingScreen.this.handleTimeBankEvent(message.obj.toString());
                        }
                    } else if (message.what == 2770) {
                        try {
                            int optInt2 = new JSONObject(message.obj.toString()).getInt("status");
                            AppLogger2.log("PlayingScreen", "ConnectivityUpdate: " + optInt2);
                            // Online maps to state 2 and offline to state 1. Any other status,
                            // including unknown values, maps to 0.
                            if (optInt2 == ConnectivityHelper.STATUS_ONLINE) {
                                PlayingScreen.this.updateSignalStatus(2);
                            } else if (optInt2 == ConnectivityHelper.STATUS_OFFLINE) {
                                PlayingScreen.this.updateSignalStatus(1);
                            } else {
                                PlayingScreen.this.updateSignalStatus(0);
                            }
                        } catch (JSONException e5) {
                            LogUtils.logException(e5);
                        }
                    }
                }
                // This callback never consumes a message: returning false lets the Handler's own
                // handleMessage run as well, including after the early returns above.
                return false;
            }
        });
    }

    public void showQuitDialog() {
        final QuitDialog quitDialog = new QuitDialog();
        quitDialog.setCallback(new QuitDialog.Callback() {
            @Override
            public void onConfirmed(String str) {
                // The dialog is dismissed before the board is refreshed, so the refresh does not
                // run under an open dialog.
                quitDialog.dismiss();
                PlayingScreen.refreshBoard(PlayingScreen.this);
            }
        });
        quitDialog.show(getSupportFragmentManager(), quitDialog.getTag());
    }

    public final void playExtraMovesAnimation(final boolean z) {
        String str;
        this.diceAnimation3.clearAnimation();
        this.diceAnimation3.setVisibility(View.VISIBLE);
        // Old listeners are removed first, so a repeated call does not fire an earlier end
        // callback a second time.
        this.diceAnimation3.removeAllAnimatorListeners();
        LottieAnimationView lottieAnimationView = this.diceAnimation3;
        // true plays the extra-move animation at double speed. false plays the text version at
        // normal speed. Any language other than "en" gets the Hindi file.
        if (z) {
            lottieAnimationView.setSpeed(2.0f);
            if (LocaleUtils.getLanguage(this, "en").equals("en")) {
                str = "extra_move_animation.json";
            } else {
                str = "extra_move_animation_hindi.json";
            }
        } else {
            lottieAnimationView.setSpeed(1.0f);
            if (LocaleUtils.getLanguage(this, "en").equals("en")) {
                str = "extra_moves_text.json";
            } else {
                str = "extra_moves_text_hindi.json";
            }
        }
        lottieAnimationView.setAnimation(str);
        // Progress is reset to 0 so each play starts from the first frame, even if a previous run
        // was cut short.
        this.diceAnimation3.setProgress(0.0f);
        this.diceAnimation3.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                PlayingScreen.getDiceAnimation(PlayingScreen.this).setVisibility(View.GONE);
                // Only the extra-move variant resets the turn state when it finishes. The text
                // variant just hides the view.
                if (z) {
                    PlayingScreen.resetTurnState(PlayingScreen.this);
                }
            }
        });
        this.diceAnimation3.playAnimation();
    }

    public final void playStarsAnimation() {
        this.winAnimation.setVisibility(View.VISIBLE);
        this.winAnimation.clearAnimation();
        this.winAnimation.setAnimation("stars_animation.json");
        this.winAnimation.setProgress(0.0f);
        this.winAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override public void onAnimationCancel(Animator animator) {}
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationStart(Animator animator) {}
            // When the stars finish, the loader text is shown in place of the win animation.
            @Override public void onAnimationEnd(Animator animator) {
                PlayingScreen.getWinAnimation(PlayingScreen.this).setVisibility(View.GONE);
                PlayingScreen.getLoaderText(PlayingScreen.this).setVisibility(View.VISIBLE);
            }
        });
        this.winAnimation.playAnimation();
    }
    public ScaleAnimation scaleAnimation;
    public ImageView[] potImages;
    public JSONArray pendingData;
    public Map<Integer, Integer> seatMap;

    /**
     * Sends 8 coins from the center of each active seat's view to random spots around the pot.
     * After 700 ms it either gathers them into the main layout or hides them. It does nothing once
     * gameStarted is set.
     */
    public final void animateBootValues() {
        int numberOfActivePlayer = 0;
        for (boolean activePlayer : activePlayers) if (activePlayer) numberOfActivePlayer++;

        if (gameStarted) return;

        AnalyticsTracker.trackCoinCollect();
        logMessage("Collect Boot Vlue Animation " + Arrays.toString(activePlayers));
        Random random = new Random();

        // One slot per coin, 8 per active seat. The four seat blocks below must between them match
        // every active seat exactly once, so the seat indices are expected to be distinct and to
        // cover each true entry. For example, 3 active seats give 24 slots.
        ImageView[] addImageToLayout = new ImageView[8 * numberOfActivePlayer];
        int xArray[] = new int[8 * numberOfActivePlayer];
        int yArray[] = new int[8 * numberOfActivePlayer];
        int index = 0;
        // Coins spread out from each active player's avatar around the pot.
        if (activePlayers[bottomLeftSeatIndex]) {
            int x = getAbsoluteLeft(bottomAvatar) + bottomAvatar.getWidth() / 2;
            int y = getAbsoluteTop(bottomAvatar) + bottomAvatar.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(R.drawable.home_slot_filled);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                // nextInt(161) returns 0..160, so the offset is -80..+80 inclusive before scaling.
                // It is measured from the pot's top-left corner, not its center.
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                // Keeps the coin drawn at its spread spot once the 500 ms run ends. Its layout
                // position stays at the avatar center, and the gather step depends on that.
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            // Walks back over the 8 coins just created, with j picking the matching animation. The
            // coins were added GONE so that all 8 appear together here.
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }

        }
        if (activePlayers[activeSeat2]) {
            int x = getAbsoluteLeft(diceImageBottom) + diceImageBottom.getWidth() / 2;
            int y = getAbsoluteTop(diceImageBottom) + diceImageBottom.getHeight() / 2;
            TranslateAnimation[] translateAnimation = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {


                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(R.drawable.home_slot_filled);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);
                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {

                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);

                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                j++;
            }
        }
        if (activePlayers[bottomPlayerIndex]) {
            int x = getAbsoluteLeft(bluePawnImage) + bluePawnImage.getWidth() / 2;
            int y = getAbsoluteTop(bluePawnImage) + bluePawnImage.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(R.drawable.home_slot_filled);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }
        }
        if (activePlayers[bottomRightSeatIndex]) {
            int x = getAbsoluteLeft(leftAvatar) + leftAvatar.getWidth() / 2;
            int y = getAbsoluteTop(leftAvatar) + leftAvatar.getHeight() / 2;
            TranslateAnimation translateAnimation[] = new TranslateAnimation[8];
            int x2 = getAbsoluteLeft(potImages[2]);
            int y2 = getAbsoluteTop(potImages[2]);

            for (int i = 0; i < 8; i++) {
                addImageToLayout[index] = new ImageView(this);
                addImageToLayout[index].setBackgroundResource(R.drawable.home_slot_filled);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(30),
                        scaleHeight(30));
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                boardFrame.addView(addImageToLayout[index], layoutParams);
                addImageToLayout[index].setVisibility(View.GONE);
                xArray[index] = scaleWidth(random.nextInt(160 + 1) - 80);
                xArray[index] += x2;
                yArray[index] = scaleHeight(random.nextInt(160 + 1) - 80);
                yArray[index] += y2;
                translateAnimation[i] = new TranslateAnimation(0, xArray[index] - x, 0, yArray[index] - y);
                translateAnimation[i].setDuration(500);
                translateAnimation[i].setFillAfter(true);

                index++;
            }
            int j = 0;
            for (int i = index - 8; i < index; i++) {
                addImageToLayout[i].setVisibility(View.VISIBLE);
                addImageToLayout[i].startAnimation(translateAnimation[j]);
                translateAnimation[j].setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                j++;
            }
        }


        // The 700 ms delay outlasts the 500 ms spread, so the gather starts only after every coin
        // has settled around the pot. The lambda reads these effectively final copies.
        int finalNumberOfActivePlayer = numberOfActivePlayer;
        int finalIndex = index;
        // Once spread out, the coins are gathered into the main layout one after another.
        getSharedHandler().postDelayed(() -> {

            // gameStarted is read again because it can turn true during the 700 ms wait. The coins
            // are then hidden and the balance is shown at once, without the gather.
            if (gameStarted) {
                for (ImageView view : addImageToLayout) {
                    if (view.getAnimation() != null) {
                        view.clearAnimation();
                    }
                    view.setVisibility(View.INVISIBLE);
                }
                messageText4.setText(AppUtils.formatRupees(balance, AppUtils.hasLockedRealMoney(PlayingScreen.this)));
                return;
            }

            // isGameStarted is true only between onResume and onPause, so a screen in the
            // background drops the coins instead of animating them.
            if (!isMoving && isGameStarted) {
                int x2 = getAbsoluteLeft(potImages[2]);
                int k = potImages[2].getWidth() / 2;
                int y2 = getAbsoluteTop(potImages[2]);
                int y = potImages[2].getHeight() / 2;
                TranslateAnimation[] translateAnimation = new TranslateAnimation[finalNumberOfActivePlayer * 8];
                int X = getAbsoluteLeft(findViewById(R.id.mainLayout));
                int Y = getAbsoluteTop(findViewById(R.id.mainLayout));

                for (int i = 0; i < finalIndex; i++) {
                    int x1 = getAbsoluteLeft(addImageToLayout[i]);
                    int y1 = getAbsoluteTop(addImageToLayout[i]);
                    logMessage("##################  x : " + x1 + " y : " + y1 + " xArray[i] : " + xArray[i] + " yArray[i] : " + yArray[i]);
                    // Starts from the spread spot, not the avatar. x1 is the coin's layout
                    // position, which the first animation never moved, so xArray[i] - x1 is
                    // exactly where setFillAfter left the coin drawn. The end point is the main
                    // layout's top-left corner.
                    translateAnimation[i] = new TranslateAnimation(xArray[i] - x1, X - x1, yArray[i] - y1, Y - y1);
                    translateAnimation[i].setDuration(500);
                    // Coin i starts 40 ms after coin i - 1. With 2 active seats (16 coins), the
                    // last coin starts at 600 ms and lands at 1100 ms.
                    translateAnimation[i].setStartOffset(i * 40);
                    translateAnimation[i].setFillAfter(false);
                }
                for (int i = 0; i < finalIndex; i++) {
                    addImageToLayout[i].setVisibility(View.VISIBLE);
                    addImageToLayout[i].startAnimation(translateAnimation[i]);
                    translateAnimation[i].setAnimationListener(new CoinAnimationListener(PlayingScreen.this, addImageToLayout, i, finalIndex));
                }
            } else {
                for (ImageView view : addImageToLayout) {
                    if (view.getAnimation() != null) {
                        view.clearAnimation();
                    }
                    view.setVisibility(View.GONE);
                }
            }
        }, 700);

    }


    /**
     * Moves the hand image by layout margins, so its layout params must be
     * FrameLayout.LayoutParams. It then bobs between an offset of (20, -20) and (0, 0) every 350
     * ms until cleared.
     */
    public final void showHandAt(int left, int top) {
        logMessage("Hand set at :: " + left + " " + top);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        backgroundImage.setLayoutParams(layoutParams);
        // Clears the previous bob first, so repeated calls never stack animations.
        if (backgroundImage.getAnimation() != null) {
            backgroundImage.clearAnimation();
        }
        backgroundImage.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(20, 0, -20, 0);
        translateAnimation.setDuration(350);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setInterpolator(new LinearInterpolator());
        backgroundImage.startAnimation(translateAnimation);
    }


    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps less than 400 ms after the last accepted tap are ignored. A rejected tap does not
        // move the window. elapsedRealtime is monotonic, so wall-clock changes cannot block or
        // free taps.
        if (SystemClock.elapsedRealtime() - lastClickTime < 400L) return;
        else lastClickTime = SystemClock.elapsedRealtime();


        if (v == bottomBadge2) {
            AnalyticsTracker.trackClick();
            showSeatPopup(bottomLeftSeatIndex, false);
        } else if (v == leftBadge) {
            AnalyticsTracker.trackClick();

            showSeatPopup(bottomRightSeatIndex, false);
        } else if (v == bottomLeftAvatar) {
            AnalyticsTracker.trackClick();
            showSeatPopup(activeSeat2, false);
        } else if (v == bottomIcon) {
            AnalyticsTracker.trackClick();
            showSeatPopup(bottomPlayerIndex, false);
        } else if (v == dialogLayout) {
            AnalyticsTracker.trackClick();
            // Opens only once the payouts and the table are loaded. Before that, the tap does
            // nothing.
            if (payoutDistribution != null && gameManager.tableStore.getTable() != null) {
                GameInfoDialog gamePlayDialog = new GameInfoDialog(this, payoutDistribution,
                        String.valueOf(gameManager.tableStore.getTable().getId()), maxSeats, gameType);
                gamePlayDialog.showDialog();
            }
        } else if (v == helpButton) {
            AnalyticsTracker.trackClick();
            // Created once and reused, so it keeps the shareCode held at the first tap.
            if (errorDialog == null)
                errorDialog = new ShareCodeDialog(this, shareCode, new DialogListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            errorDialog.show();
        } else if (v == okButton) {
            AnalyticsTracker.trackClick();
            showQuitDialog();
        } else if (v == bottomAvatar) {
            // No trackClick here because joinSeatAt records the click itself.
            joinSeatAt(bottomLeftSeatIndex);
        } else if (v == leftAvatar) {
            joinSeatAt(bottomRightSeatIndex);
        } else if (v == diceImageBottom) {
            joinSeatAt(activeSeat2);
        } else if (v == bluePawnImage) {
            joinSeatAt(bottomPlayerIndex);
        } else if (v == leftPanel) {
            AnalyticsTracker.trackClick();
            showSeatHint(activeSeat2, false);
        } else if (v == bottomLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomPlayerIndex, false);
        }else if (v == bottomSeatLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomLeftSeatIndex, false);
        }else if (v == leftLayout) {
            AnalyticsTracker.trackClick();
            showSeatHint(bottomRightSeatIndex, false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configManager = ConfigStore.getInstance();
        config = configManager;
        int pot = configManager.pot;
        gameManager.gameCounter++;
        new AnalyticsTracker(this);
        audioHelper = new ProgressLoader(this);
        isPrivateGame = getIntent().getBooleanExtra("_ip", false);
        boolean isShowSearchScreen = getIntent().getBooleanExtra("showSearchScreen", false);
        // The player count defaults to 2 when the extra is absent.
        frameCount = getIntent().getIntExtra("players", 2);

        rotateDiceTime = 400;

        logMessage("rotateDiceTime : " + rotateDiceTime);
        // A scale of 0 means system animations are off, and the coin and hand effects will not
        // visibly play. A missing setting reads as 1.0. The case is logged only, and the screen
        // carries on.
        float scale = Settings.System.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.f);
        if (scale <= 0.0f)
            LogUtils.logException(new Exception("Animations are off for this user + " + PreferenceManagerApp.getUid()));
        initViews();

        registerLayoutListener();
        clearPendingEvents();
        setupBoardPaths();
        resizeViews();

        setUpGridAdapter();

        setupMessageHandler();
        // Socket messages from this point are delivered through the shared handler.
        SocketConnectionManager.setMessageHandler(getSharedHandler());

        // Waits 500 ms after setup before the first message. If "data" is present, it is sent
        // under event "en". If only "en" is present, an empty object is sent. If neither is
        // present, or the JSON is malformed, the default screen is shown.
        getSharedHandler().postDelayed(() -> {
            try {
                String message = getIntent().getStringExtra("data");
                String eventName = getIntent().getStringExtra("en");
                if (message != null) {
                    if (eventName.contentEquals("CREATE_PWF_TABLE")) {
                        showLoaderMessage(getResources().getString(R.string.please_wait));
                    }
                    EmitManager.sendGameplayMessage(new JSONObject(message), eventName);
                } else if (eventName != null) {
                    EmitManager.sendGameplayMessage(new JSONObject(), eventName);
                } else {
                    showDefaultScreen();
                    onLaunchFallback();
                }
            } catch (JSONException exception) {
                LogUtils.logException(exception);
                showDefaultScreen();
                onLaunchFallback();
            }
        }, 500L);


        messageText = new TextView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = scaleHeight(260);
        messageText.setTextColor(Color.WHITE);
        messageText.setBackgroundResource(R.drawable.bg_message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        messageText.setVisibility(View.GONE);
        messageText.setPadding(scaleWidth(8), scaleHeight(4), scaleWidth(8), scaleHeight(4));


        // messageText stays detached if boardFrame was not set up.
        if (boardFrame != null)
            boardFrame.addView(messageText, layoutParams);

        acquireWakeLock();
    }

    @Override
    public void onDestroy() {
        // The exception object is only logged to trace the screen closing. It is never thrown.
        LogUtils.logException(new Exception("PlayinScreen::onDestroy::Closing Gameplay screen"));
        if (idleTimer != null) idleTimer.cancel();
        releaseResources();
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Removes every notification this app has posted, not only game ones.
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        if (connectThread != null) {
            connectThread.interrupt();
            connectThread = null;
        }
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();

        isGameStarted = false;
        if (isFinishing()) {
            // The turn timer is cancelled only when the activity is finishing. An ordinary pause
            // leaves it running.
            if (turnTimer != null) {
                turnTimer.cancel();
                turnTimer = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ScreenUtils.configureWindow(this, true);


        isGameStarted = true;
        SocketConnectionManager connectionManager = gameManager.gamePlayConnection;
        // With no connection manager yet, connectToServer runs on its own thread so the main
        // thread is not blocked. The exception is only logged for reporting and is never thrown.
        if (connectionManager == null) {
            connectThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connectGameSocket();
                }
            });
            connectThread.start();
            LogUtils.logException(new Exception("GameplayConnectionManagerIsNull: After activity creation connection manager is null"));
        } else {
            // Rebinds the existing manager to this instance so callbacks reach the current screen.
            // Incoming messages go through this screen's handler again.
            connectionManager.activity = this;
            connectionManager.sessionCallback = this;
            SocketConnectionManager.setMessageHandler(getSharedHandler());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showPointsAnimation(int color) {
        // Pending player data is applied before the home checks below.
        if (pendingData != null)
            updatePlayers(pendingData);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(scaleWidth(360), scaleWidth(360), Gravity.CENTER);

        // Color codes pick the token group: 100, 200, 300 or 400. For each token that reached
        // home, the next slot from 0 upward gets the home image. Any other value only applies
        // pendingData.
        if (color == 300) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomLeftTokens[i].isReachHome())
                    bottomHomeSlots[k++].setBackgroundResource(R.drawable.token_red);
            }

            confettiAnimation.setAnimation("yellow_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 400) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bluePawns[i].isReachHome())
                    bluePoints[k++].setBackgroundResource(R.drawable.token_blue);
            }

            layoutParams.rightMargin = scaleWidth(50);

            confettiAnimation.setAnimation("blue_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 100) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomPlayers[i].isReachHome())
                    bottomRightTokenImages[k++].setBackgroundResource(R.drawable.token_yellow);
            }
            layoutParams.bottomMargin = scaleWidth(50);

            confettiAnimation.setAnimation("red_points.json");
            confettiAnimation.playAnimation();
        } else if (color == 200) {
            int k = 0;
            for (int i = 0; i < 4; i++) {
                if (bottomRightTokens[i].isReachHome())
                    bottomLeftTokenImages[k++].setBackgroundResource(R.drawable.token_green);
            }
            layoutParams.leftMargin = scaleHeight(50);

            confettiAnimation.setAnimation("green_points.json");
            confettiAnimation.playAnimation();
        }
    }

    /**
     * After 10 s, closes the connecting dialog, but only if the connection is still flagged lost
     * and the dialog is still showing.
     */
    public final void scheduleDialogDismiss() {
        getSharedHandler().postDelayed(() -> {
            if (isConnectionLost && connectingDialog != null && connectingDialog.isShowing()) {
                connectingDialog.dismiss();
            }
        }, 10000);
    }

    /**
     * Asks the server for the player seated at seatIndex, sending their ui._id as "uid" under
     * event "MP". Any failure, such as a missing table, player or key, is logged and the tap is
     * dropped.
     */
    public final void joinSeatAt(int seatIndex) {
        try {
            AnalyticsTracker.trackClick();
            // An empty seat at a private table sends nothing. It is only logged.
            if (gameManager.tableStore.getTable().isSeatEmpty(seatIndex) && gameManager.tableStore.getTable().isPrivateTable()) {
                logMessage("Invite friends for play in table");
            } else {
                JSONObject uiObject = gameManager.tableStore.getTable().getSeats().getJSONObject(seatIndex).getJSONObject("ui");
                String userId = uiObject.getString("_id");
                JSONObject object = new JSONObject();
                try {
                    object.put("uid", userId);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
                showLoaderMessage(getResources().getString(R.string.please_wait));
                EmitManager.sendGameplayMessage(object, "MP");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    public RelativeLayout dialogLayout3;

    /**
     * Places the boardContainer popup next to the anchor view for playerIndex and shows it.
     * bottomLeftSeatIndex and bottomRightSeatIndex put it above the anchor with boardImage
     * unrotated; bottomPlayerIndex and activeSeat2 put it below with boardImage turned 180 degrees
     * and hasBonusRound true. An index matching none of them shows nothing but still sets the
     * click listener and the delayed close.
     */
    public final void showSeatPopup(final int playerIndex, final boolean isSelectedPlayer) {
        int[] popupPosition = new int[2];
        // Side margins are 5% of the board image width; the side facing the anchor gets 10% or 12%
        // instead.
        int margin = (int) (((double) this.boardImage.getWidth()) * 0.05d);
        this.optionRadio.setChecked(false);
        this.starTwo.setChecked(false);
        this.soundToggle.setChecked(false);
        this.hasBonusRound = false;
        // Radio state and timer text change only when playerCounts has an entry; otherwise all
        // three radios stay unchecked and the timer text keeps its previous value.
        if (this.playerCounts.get(playerIndex) != null) {
            int gameTime = (this.playerCounts.get(playerIndex));
            // Cumulative: a count of 2 checks the first two radios, 3 or more checks all three.
            if (gameTime >= 1) {
                this.optionRadio.setChecked(true);
            }
            if (gameTime >= 2) {
                this.starTwo.setChecked(true);
            }
            if (gameTime >= 3) {
                this.soundToggle.setChecked(true);
            }
            if (this.pawnPositions.containsKey(playerIndex)) {
                gameTime = this.pawnPositions.get(playerIndex);
                // Negative remaining times show as 00:00.
                if (gameTime < 0) {
                    gameTime = 0;
                }

                final int playerTime = gameTime;
                // Seconds shown as mm:ss with whole hours dropped, e.g. 3725 s gives 02:05.
                this.popupTimerText.setText(String.format("%02d:%02d", (playerTime % 3600) / 60,
                        playerTime % 60));
            } else {
                // Without a pawnPositions entry the configured turnTime is shown.
                final int playerTime = ConfigStore.getInstance().turnTime;
                this.popupTimerText.setText(String.format("%02d:%02d", (playerTime % 3600) / 60,
                        playerTime % 60));
            }
        }
        if (playerIndex == this.bottomLeftSeatIndex) {
            this.hasBonusRound = false;
            this.boardImage.setRotation(0.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.1d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, margin, margin, marginBottom);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomBadge2.getLocationInWindow(popupPosition);
            // getLocationInWindow fills [x, y], so badgeY holds the window x and badgeX the window
            // y.
            int badgeY = popupPosition[0];
            int badgeX = popupPosition[1];
            int bottomBadgeWidth = this.bottomBadge2.getWidth();
            float boardContainerHeight = this.boardContainer.getHeight();
            // Centres the container horizontally on the badge: x 300, container width 200 and
            // badge width 40 give 300 - 100 + 20 = 220, then 215 after the 5 px offset.
            float leftX = (float) badgeY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) bottomBadgeWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            // The top edge sits one container height plus 5 px above the badge's top, so the popup
            // ends just over it.
            layoutParams.topMargin = ((int) (((float) badgeX) - boardContainerHeight)) - 5;
            layoutParams.leftMargin = (((int) leftX) - 5);

            animateBoardPanel(true, playerIndex);
        } else if (playerIndex == this.bottomPlayerIndex) {
            this.hasBonusRound = true;
            this.boardImage.setRotation(180.0f);
            float boardImage4s = (float) boardImage.getWidth();
            int marginBottom = (int) (((double) boardImage4s) * 0.12d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, marginBottom, margin, margin);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomIcon.getLocationInWindow(popupPosition);
            int iconY = popupPosition[0];
            int iconX = popupPosition[1];
            int iconWidth = this.bottomIcon.getWidth();
            float iconHeight = (float) this.bottomIcon.getHeight();
            float leftX = (float) iconY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) iconWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            // Below-seat placement: the top edge sits 5 px under the anchor's bottom.
            layoutParams.topMargin = (int) (((float) iconX) + iconHeight) + 5;
            layoutParams.leftMargin = (((int) leftX) + 5);
            animateBoardPanel(true, playerIndex);
        } else if (playerIndex == this.bottomRightSeatIndex) {
            this.hasBonusRound = false;
            this.boardImage.setRotation(0.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.1d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, margin, margin, marginBottom);
            this.mainLayout.setLayoutParams(boardParams);
            this.leftBadge.getLocationInWindow(popupPosition);
            int badgeY = popupPosition[0];
            int badgeX = popupPosition[1];
            int leftBadgeWidth = this.leftBadge.getWidth();
            int boardContainerHeight = this.boardContainer.getHeight();
            float leftX = (float) badgeY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) leftBadgeWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            layoutParams.topMargin = ((int) (((float) badgeX) - boardContainerHeight)) - 5;
            layoutParams.leftMargin = (((int) leftX) - 5);
            animateBoardPanel(true, playerIndex);
        } else if (playerIndex == this.activeSeat2) {
            this.hasBonusRound = true;
            this.boardImage.setRotation(180.0f);
            int marginBottom = (int) (((double) this.boardImage.getWidth()) * 0.12d);
            RelativeLayout.LayoutParams boardParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
            boardParams.setMargins(margin, marginBottom, margin, margin);
            this.mainLayout.setLayoutParams(boardParams);
            this.bottomLeftAvatar.getLocationInWindow(popupPosition);
            int avatarY = popupPosition[0];
            int avatarX = popupPosition[1];
            int avatarWidth = this.bottomLeftAvatar.getWidth();
            int avatarHeight = this.bottomLeftAvatar.getHeight();
            float leftX = (float) avatarY - ((float) this.boardContainer.getWidth() / 2.0f) + ((float) avatarWidth / 2.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.boardContainer.getLayoutParams();
            layoutParams.topMargin = (int) (((float) avatarX) + ((float) avatarHeight)) + 5;
            layoutParams.leftMargin = (((int) leftX) + 5);
            animateBoardPanel(true, playerIndex);
        }
        this.avatarOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                PlayingScreen.updateTokenState(PlayingScreen.this, false, -1);
            }
        });
        if (isSelectedPlayer) {
            // After 3 s the popup closes only if menuOpen is still true; a popup already closed by
            // a tap is left alone.
            getSharedHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PlayingScreen.this.menuOpen) {
                        PlayingScreen.updateTokenState(PlayingScreen.this, false, -1);
                    }
                }
            }, 3000L);
        }

    }

    // True only when this app owns the foreground and no dialog is showing.
    public final boolean isAppInForeground() {
        boolean inBackground = true;
        boolean result = true;
        try {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // From API 21 getRunningTasks reports only the caller's own tasks, so the process list
            // is scanned instead; any IMPORTANCE_FOREGROUND process whose pkgList contains this
            // package counts.
            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = manager != null ? manager.getRunningAppProcesses() : null;
                if (appProcesses != null) {
                    inBackground = true;
                    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            String[] activeProcesses = appProcess.pkgList;
                            for (String activeProcess : activeProcesses) {
                                if (activeProcess.equals(getPackageName())) {
                                    inBackground = false;
                                }
                            }
                        }
                    }
                } else {
                    inBackground = true;
                }
            } else {
                // Before API 21 only the top task is checked; its top activity must belong to this
                // package.
                List<ActivityManager.RunningTaskInfo> runningTasks = manager != null ? manager.getRunningTasks(1) : null;
                ComponentName topActivity = null;
                if (runningTasks != null) {
                    topActivity = runningTasks.get(0).topActivity;
                }
                inBackground = !(topActivity != null && topActivity.getPackageName().equals(getPackageName()));
            }
        } catch (SecurityException e) {
            LogUtils.logException(e);
        }
        // Even in the foreground, an open dialog makes this return false.
        if (inBackground || this.dialogShowing) {
            result = false;
        }
        return result;
    }

    /**
     * Expects {"flag": true, "data": {"si": n, ...}}; a missing key or bad JSON is logged and the
     * seat stays unchanged.
     */
    public final void handleSeatData(String response) {
        try {

            JSONObject json = new JSONObject(response);

            boolean flag = json.getBoolean("flag");
            if (flag) {
                int seatIndex = json.getJSONObject("data").getInt("si");
                // Seat record layout: si, jt as the join time formatted by gameManager, s as an
                // empty string, and ui as the raw user data.
                JSONObject seatJson = new JSONObject();
                JSONObject userData = json.getJSONObject("data");
                seatJson.put("si", seatIndex);
                seatJson.put("jt", this.gameManager.formatJoinTime(System.currentTimeMillis()));
                seatJson.put("s", "");
                seatJson.put("ui", userData);
                if (this.gameManager.tableStore.getTable() != null) {
                    this.gameManager.tableStore.getTable().getSeats().put(seatIndex, seatJson);
                }
                // Runs even without a stored table, so the joined player is shown though no seat
                // was recorded.
                showJoinedPlayer(userData);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Shows the bottomPanel hint bubble by the seat for playerIndex. boardImage2 is turned per
     * seat: unrotated for bottomLeftSeatIndex, 180 degrees for bottomPlayerIndex, mirrored on Y
     * for bottomRightSeatIndex and mirrored on X for activeSeat2.
     */
    public final void showSeatHint(final int playerIndex, final boolean autoHide) {
        int[] location = new int[2];
        this.boardImage.getWidth();
        this.hintBelowSeat = false;
        if (playerIndex == this.bottomLeftSeatIndex) {
            this.hintBelowSeat = false;
            // Only bottomLeftSeatIndex gets the its_your_turn text; the other seats show the
            // player's name followed by another string resource.
            this.hintText.setText(R.string.its_your_turn);
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(0.0f);
            this.boardImage2.setRotation(0.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 5));
            this.hintText.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 18), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 20));
            this.bottomSeatLayout.getLocationInWindow(location);
            int seatX = location[0];
            int seatY = location[1];
            this.bottomSeatLayout.getWidth();
            float panelHeight = (float) this.bottomPanel.getHeight();
            this.bottomPanel.getWidth();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            // topMargin is measured from the parent's top.
            layoutParams.gravity = Gravity.TOP;
            // Above-seat placement: the panel's bottom edge sits 5 px over the anchor's top.
            layoutParams.topMargin = (int) (seatY - panelHeight) - 5;
            layoutParams.leftMargin = seatX - 5;
            animateSidePanel(true, playerIndex);
        } else if (playerIndex == this.bottomPlayerIndex) {
            this.hintBelowSeat = true;
            this.hintText.setText((String) this.statusText2.getText() + getString(R.string.hint_turn_suffix));
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(0.0f);
            this.boardImage2.setRotation(180.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 11), AppUtils.dpToPx(this, 15), AppUtils.dpToPx(this, 8), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 19), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 9));
            this.bottomLayout.getLocationInWindow(location);
            int layoutX = location[0];
            int layoutY = location[1];
            float layoutWidth = (float) this.bottomLayout.getWidth();
            float layoutHeight = (float) this.bottomLayout.getHeight();
            // Right-aligns the panel with the anchor: x 500, anchor width 120 and panel width 300
            // give 320, then 325 after the offset.
            float leftX = (float) layoutX - this.bottomPanel.getWidth() + layoutWidth;
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams2.gravity = Gravity.TOP;
            layoutParams2.topMargin = (int) (layoutY + layoutHeight) + 5;
            layoutParams2.leftMargin = ((int) leftX) + 5;
            animateSidePanel(true, playerIndex);
        } else if (playerIndex == this.bottomRightSeatIndex) {
            this.hintBelowSeat = false;
            this.hintText.setText((String) this.leftName.getText() + getString(R.string.hint_turn_suffix));
            this.boardImage2.setRotation(0.0f);
            this.boardImage2.setRotationX(0.0f);
            this.boardImage2.setRotationY(180.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 9), AppUtils.dpToPx(this, 15), AppUtils.dpToPx(this, 11), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 17), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 19));
            this.leftLayout.getLocationInWindow(location);
            int layoutX = location[0];
            int layoutY = location[1];
            float layoutWidth = (float) this.leftLayout.getWidth();
            float panelHeight = (float) this.bottomPanel.getHeight();
            float leftX = (float) layoutX - this.bottomPanel.getWidth() + layoutWidth;
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams3.gravity = Gravity.TOP;
            layoutParams3.topMargin = (int) (layoutY - panelHeight) - 5;
            layoutParams3.leftMargin = ((int) leftX) - 5;
            animateSidePanel(true, playerIndex);
        } else if (playerIndex == this.activeSeat2) {
            this.hintBelowSeat = true;
            this.hintText.setText((String) this.nameText.getText() + getString(R.string.hint_turn_suffix));
            this.boardImage2.setRotation(0.0f);
            this.boardImage2.setRotationX(180.0f);
            this.boardImage2.setRotationY(0.0f);
            this.avatarView.setPadding(AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 10), AppUtils.dpToPx(this, 0));
            this.hintText.setPadding(AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 19), AppUtils.dpToPx(this, 12), AppUtils.dpToPx(this, 12));
            this.leftPanel.getLocationInWindow(location);
            int panelX = location[0];
            int panelY = location[1];
            this.leftPanel.getWidth();
            float panelHeight = (float) this.leftPanel.getHeight();
            this.bottomPanel.getWidth();
            FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) this.bottomPanel.getLayoutParams();
            layoutParams4.gravity = Gravity.TOP;
            layoutParams4.topMargin = ((int) (panelY + panelHeight)) + 5;
            layoutParams4.leftMargin = panelX + 5;
            animateSidePanel(true, playerIndex);
        }
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.trackClick();
                PlayingScreen.updateTurnState(PlayingScreen.this, false, -1);
            }
        });
        if (autoHide) {
            // Hides after 3 s only if hintAutoHide is still set.
            getSharedHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PlayingScreen.this.hintAutoHide) {
                        PlayingScreen.updateTurnState(PlayingScreen.this, false, -1);
                    }
                }
            }, 3000L);
        }

    }

    public final void leaveTable() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("un", PreferenceManagerApp.getUserName());
        hashMap.put("uid", PreferenceManagerApp.getUid());
        hashMap.put("app_version", 10020);
        hashMap.put("packageName", "in.ludo.ninja");
        hashMap.put("SerialNumber", PreferenceManagerApp.getMacId());
        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().leaveTableEventName, hashMap);
        logMessage("Leave Table Called ===== ");
        JSONObject object = new JSONObject();

        try {
            // With a table, the screen stays open and waits for the server's reply to LT; OnSeat
            // is 1 or 0, and si is sent only when seated.
            if (this.gameManager.tableStore.getTable() != null) {
                object.put("OnSeat", (this.gameManager.tableStore.getTable().isSeated() ? 1 : 0));
                object.put("client_left", 1);
                object.put("uid", PreferenceManagerApp.getUid());
                if (this.gameManager.tableStore.getTable().isSeated()) {
                    object.put("si", this.gameManager.tableStore.getTable().getSeatIndex(PreferenceManagerApp.getUid()));
                }
                showLoaderMessage(getResources().getString(R.string.message));
                EmitManager.sendGameplayMessage(object, "LT");
            } else {
                releaseWakeLock();
                closeScreen();
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
            releaseWakeLock();
            closeScreen();
        } catch (Exception e2) {
            LogUtils.logException(e2);
        }
    }

    public final void showMessage(String str) {
        // A message that arrives while one is showing is dropped, not queued.
        if (this.messageText2.getVisibility() != View.VISIBLE) {
            this.messageText2.setText(str);
            this.messageText2.setVisibility(View.VISIBLE);
            this.messageText2.startAnimation(this.fadeInAnimation2);
            if (this.isAppInForeground()) {
                AnalyticsTracker.trackMessageShown();
            }
            // Auto-hide needs the static messageHandler; when it is null the message stays
            // visible.
            if (messageHandler != null) {
                messageHandler.postDelayed(() -> {
                    PlayingScreen.this.messageText2.setVisibility(View.INVISIBLE);
                    PlayingScreen.this.messageText2.startAnimation(blinkAnimation);
                }, 2500L);
            }
        }
    }

    public final void handlePlayerLeft(String response) {
        try {
            // The count drops before the payload is parsed, so it stays decremented even if
            // parsing fails below.
            if (gameManager.tableStore.getTable() != null)
                gameManager.tableStore.getTable().setPlayerCount(gameManager.tableStore.getTable().getPlayerCount() - 1);
            final JSONObject data = new JSONObject(response).getJSONObject("data");
            if (data.has("si")) {
                // si indexes the four-seat arrays; a value outside 0..3 throws into the catch
                // below and skips the rest of the handling.
                playerFinished[data.getInt("si")] = false;
            }
            // When the local user is the one leaving, the whole table is torn down: pending
            // actions, timers, queued messages and the stored table are dropped before returning
            // to Dashboard.
            if (data.has("uid") && data.getString("uid").equals(PreferenceManagerApp.getUid())) {
                canMoveToken = false;
                animationHandler.removeCallbacks(null);
                if (pendingActions != null) pendingActions.clear();
                showLoadingProgress(0);
                if (data.has("auto") && data.getInt("auto") == 1) {
                    gameManager.autoLeft = true;
                }
                if (data.optBoolean("ownerLeft", false)) {
                    gameManager.ownerLeft = true;
                }
                if (turnTimer2 != null) {
                    turnTimer2.cancel();
                    turnTimer2 = null;
                }
                if (ownerTimer != null) {
                    ownerTimer.cancel();
                    ownerTimer = null;
                }

                if (messageHandler != null) {
                    // messageHandler is static, so this drops every queued callback on it,
                    // including a pending hide from showMessage.
                    messageHandler.removeCallbacksAndMessages(null);
                }
                if (gameManager.tableStore.getTable() != null) {
                    gameManager.tableStore.setTable(null);
                }
                releaseWakeLock();
                Intent intent = new Intent(this, Dashboard.class);
                // FLAG_ACTIVITY_CLEAR_TOP reuses a Dashboard already in the back stack and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(intent, true);
                gameManager.reset();
            } else {
                if (data.has("si") && data.has("uid")) {
                    JSONObject player = new JSONObject();
                    final int userIndex = data.getInt("si");
                    // The turn and owner timers are cancelled only if the leaving seat is the one
                    // whose timer was marked running; otherwise they keep counting for the current
                    // seat.
                    if (seatTimerRunning[userIndex] == true) {
                        if (turnTimer2 != null) {
                            turnTimer2.cancel();
                            turnTimer2 = null;
                        }
                        if (ownerTimer != null) {
                            ownerTimer.cancel();
                            ownerTimer = null;
                        }
                    }

                    seatTimerRunning[userIndex] = false;
                    activePlayers[userIndex] = false;
                    // A seat is cleared only when its stored ui._id matches the leaving uid, so a
                    // leave that arrives after someone else has taken the seat keeps the newcomer
                    // in place. An empty JSONObject is written, which the length() > 0 check reads
                    // as a free seat.
                    if (gameManager.tableStore.getTable().getSeats().getJSONObject(userIndex).length() > 0 &&
                            gameManager.tableStore.getTable().getSeats().getJSONObject(userIndex).getJSONObject("ui").getString("_id").equals(data.getString("uid")))
                        gameManager.tableStore.getTable().getSeats().put(userIndex, player);
                    int count = 0;
                    for (boolean b : activePlayers) {
                        if (b) count += 1;
                    }
                    // False only when tbStatus is present and equal to the empty string; a missing
                    // tbStatus lets the game-end branch below run.
                    boolean tableState = !(data.has("tbStatus") && data.getString("tbStatus").equals(""));
                    // With one active seat or none left, the turn timer stops, play is re-enabled
                    // and the game-ended loader is shown.
                    if (count <= 1 && tableState) {
                        if (turnTimer != null) turnTimer.cancel();
                        setPlayButtonEnabled(true);
                        showLoaderMessage(getString(R.string.game_ended));
                        animationHandler.removeCallbacks(null);
                        isDialogShowing = true;
                    }
                    final boolean isLeft = data.has("isLeft") ? data.getBoolean("isLeft") : false;
                    logMessage("Remove Self USer Data");
                    removeUserData(userIndex, isLeft);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
    public int countdownMillis;
    public ImageView badgeImageA;
    public float turnDurationMillis;
    public int timeBankSeconds;
    public int tickCounter;

    public final void startTimeBank(int timeBank, int seat) {
        if (seat == bottomLeftSeatIndex) {
            bottomSeatLayout.setVisibility(View.VISIBLE);
            // Checked for null before comparing, since unboxing a missing entry would throw.
            if (playerCounts.get(bottomLeftSeatIndex) != null && playerCounts.get(bottomLeftSeatIndex) < 2)
                avatarImage.setVisibility(View.VISIBLE);
        } else if (seat == bottomRightSeatIndex) leftLayout.setVisibility(View.VISIBLE);
        else if (seat == activeSeat2) leftPanel.setVisibility(View.VISIBLE);
        else if (seat == bottomPlayerIndex) bottomLayout.setVisibility(View.VISIBLE);

        grantTimeBankTip(seat);

        LogUtils.logDebug("Time Bank Logging: Time Bank to play -> " + timeBank);

        // Cancel any earlier bank timer first, or two tasks would both count down the same seconds
        // and rings.
        if (ownerTimer != null) {
            ownerTimer.cancel();
            ownerTimer = null;
        }

        // Integer multiplication before widening to float, so turnTimeSeconds is taken as whole
        // seconds.
        turnDurationMillis = configManager.turnTime * 1000;
        centerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        dicePanelProgress.setForegroundColor(Color.parseColor("#00FF00"));
        diceProgress.setForegroundColor(Color.parseColor("#00FF00"));
        timerRing4.setForegroundColor(Color.parseColor("#00FF00"));

        // Per-tick decrement that empties a full ring over one whole turn. With a 10 s turn there
        // are 100 ticks of 100 ms, so each tick takes 0.01.
        baseDimension = 1f / (turnDurationMillis / 100f);

        timeBankSeconds = timeBank;

        tickCounter = 0;
        animationProgress = 1f;
        // A partial bank starts the ring at its share of a full turn. With a 10 s turn and 4 s
        // left, 0.01 * 40 = 0.4.
        if (timeBank != configManager.turnTime)
            animationProgress = baseDimension * (timeBank * 10);

        // Ticks every 100 ms; every tenth tick consumes one second of the time bank.
        ownerTimer = new Timer();
        // TimerTask runs on the Timer's own background thread, so every view change below is
        // posted through runOnUiThread.
        ownerTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                PlayingScreen screen = PlayingScreen.this;
                setAnimationProgress(screen, getAnimationProgress(screen) - getBaseDimension(screen));
                if ((getAnimationProgress(screen) <= 0) && (getSecondTimer(screen) != null)) {
                    getSecondTimer(screen).cancel();
                    setSecondTimer(screen, null);
                }
                incrementMoveCounter(screen);

                if (getMoveCounter(screen) >= 10) {
                    setMoveCounter(screen, 0);
                    decrementTurnCounter(screen);
                    // Remaining whole seconds for this seat are stored on every one-second step,
                    // including zero and below.
                    getSeatTableMap(screen).put(seat, getTurnCounter(screen));
                    // From under ten seconds left the rings turn red; otherwise they are reset to
                    // green.
                    boolean isUserTurn = getTurnCounter(screen) < 10;
                    if (isUserTurn) {
                        if (isGameStarted(screen)) {
                            // Analytics fire only once the game has started: the expiry event at
                            // exactly zero, and tick events while no token is moving.
                            if (getTurnCounter(screen) == 0) AnalyticsTracker.trackTimeBankExpired();
                            else if (getTurnCounter(screen) > 0 && !isTokenMoving(screen)) AnalyticsTracker.trackTimeBankTick();
                        }

                        runOnUiThread(() -> {
                            logMessage("User Turn Time Bank Seconds ::: " + getTurnCounter(screen) + " " + seatTimerRunning[getCurrentTurnIndex(screen)]);
                            // At zero the turn is finished only when the current turn's seat has
                            // its running flag set. The index must stay within 0..3 for the
                            // four-entry array.
                            if (getTurnCounter(screen) == 0 && seatTimerRunning[getCurrentTurnIndex(screen)])
                                finishPlayerTurn(300);
                            getProgressRing(screen).setForegroundColor(Color.parseColor("#FF0000"));
                            getProgressRingTwo(screen).setForegroundColor(Color.parseColor("#FF0000"));
                            getProgressRingThree(screen).setForegroundColor(Color.parseColor("#FF0000"));
                            getProgressRingFour(screen).setForegroundColor(Color.parseColor("#FF0000"));
                        });
                    } else
                        runOnUiThread(() -> {
                            getProgressRing(screen).setForegroundColor(Color.parseColor("#00FF00"));
                            getProgressRingTwo(screen).setForegroundColor(Color.parseColor("#00FF00"));
                            getProgressRingThree(screen).setForegroundColor(Color.parseColor("#00FF00"));
                            getProgressRingFour(screen).setForegroundColor(Color.parseColor("#00FF00"));
                        });
                }

                runOnUiThread(() -> {
                    getProgressRing(screen).setValue(getAnimationProgress(screen));
                    getProgressRingTwo(screen).setValue(getAnimationProgress(screen));
                    getProgressRingThree(screen).setValue(getAnimationProgress(screen));
                    getProgressRingFour(screen).setValue(getAnimationProgress(screen));

                    getTimeBankTextOne(screen).setText(String.valueOf(getTurnCounter(screen)));
                    getTimeBankTextTwo(screen).setText(String.valueOf(getTurnCounter(screen)));
                    getTimeBankTextThree(screen).setText(String.valueOf(getTurnCounter(screen)));
                    getTimeBankTextFour(screen).setText(String.valueOf(getTurnCounter(screen)));
                    if (menuOpen && getPendingTokenId(screen) == seat)
                        getScoreText(screen).setText(String.format("%02d:%02d", (getTurnCounter(screen) % 3600) / 60, (getTurnCounter(screen) % 60)));
                });
            }
        }, 0, 100);
    }

    public final void handleTimeBankEvent(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.getJSONObject("data");
                String state = jsonObject.optString("state");
                // -10 and -1 are sentinels for absent fields. Any missing state, seat or bank
                // value makes the event a no-op.
                int timeBankLeft = jsonObject.optInt("tbl", -10);
                int seat = jsonObject.optInt("si", -1);
                logMessage("Time Bank Event si: " + seat + " state: " + state + " timeBankLeft: " + timeBankLeft);

                if (state.isEmpty() || seat == -1 || timeBankLeft == -10) return;

                // Only "START" and "END" act; other states are ignored, as is a message without
                // "data".
                if (state.equals("START")) startTimeBank(timeBankLeft, seat);
                else if (state.equals("END")) {
                    if (seat == bottomLeftSeatIndex) {
                        bottomSeatLayout.setVisibility(View.INVISIBLE);
                        avatarImage.setVisibility(View.GONE);
                    } else if (seat == bottomRightSeatIndex)
                        leftLayout.setVisibility(View.INVISIBLE);
                    else if (seat == activeSeat2) leftPanel.setVisibility(View.INVISIBLE);
                    else if (seat == bottomPlayerIndex)
                        bottomLayout.setVisibility(View.INVISIBLE);

                    // On END the seat's final bank value is kept in pawnPositions under the seat
                    // key.
                    pawnPositions.put(seat, timeBankLeft);
                    if (hintAutoHide) animateSidePanel(false, -1);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; no state changes.
            LogUtils.logException(e);
        }
    }

    public final void showMessageTimer(int seconds, final int id) {
        // No countdown starts while a dialog is up, and any running one is left untouched.
        if (isDialogShowing) return;
        countdownSeconds = seconds;
        countdownMillis = seconds * 1000;

        logMessage("MSG Show Message Timer => 2 " + countdownSeconds);
        // Cancel the previous countdown so only one drives the status text.
        if (turnTimer != null) turnTimer.cancel();

        turnTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 2.9 s left reads as 2.
                countdownSeconds = (int) (millisUntilFinished / 1000);
                // Only id -1 shows the bonus text, and the last tick at zero is skipped.
                if (id == -1 && countdownSeconds > 0)
                    getStatusText(PlayingScreen.this).setText(String.format(getString(R.string.txt_bonus_timer), countdownSeconds));
            }

            @Override
            public void onFinish() {
                getStatusText(PlayingScreen.this).setVisibility(View.GONE);
                getRollOverlayFrame(PlayingScreen.this).setVisibility(View.GONE);
                getStatusText(PlayingScreen.this).setText("");
                if (getCountdownTimer(PlayingScreen.this) != null) getCountdownTimer(PlayingScreen.this).cancel();
                if (isGameRunning(PlayingScreen.this) && !isTokenMoving(PlayingScreen.this)) {
                    AnalyticsTracker.trackMessageTimerEnd();
                    hideImage(PlayingScreen.this, getDiceImage(PlayingScreen.this));
                }
            }
        }.start();
    }
    public RelativeLayout containerLayout;
    public ImageView topAvatar;
    public ImageView rightAvatar;
    public Timer hintTimer;
    public int seatIndex;
    public int moveDelayMs;
    public int retryCount;
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public LottieAnimationView signalAnimation;
    public TextView titleText;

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
        this.iconImage1.setBackgroundResource(R.drawable.board_seat_300);
        this.iconImage2.setBackgroundResource(R.drawable.board_seat_200);

        this.boardImage4.setBackgroundResource(R.drawable.board_seat_100);
        this.extraMovesImage.setBackgroundResource(R.drawable.board_seat_400);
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
        Handler handler2 = this.animationHandler;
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
        this.bottomPiece0.setBackgroundResource(R.drawable.piece_bottom);
        if (this.bottomPiece1.getAnimation() != null) {
            this.bottomPiece1.clearAnimation();
        }
        this.bottomPiece1.setBackgroundResource(R.drawable.piece_bottom);
        if (this.bottomPiece2.getAnimation() != null) {
            this.bottomPiece2.clearAnimation();
        }
        this.bottomPiece2.setBackgroundResource(R.drawable.piece_bottom);
        if (this.bottomPiece3.getAnimation() != null) {
            this.bottomPiece3.clearAnimation();
        }
        this.bottomPiece3.setBackgroundResource(R.drawable.piece_bottom);
        if (this.fourGroupButton0.getAnimation() != null) {
            this.fourGroupButton0.clearAnimation();
        }
        this.fourGroupButton0.setBackgroundResource(R.drawable.bg_group_button);
        if (this.actionButton.getAnimation() != null) {
            this.actionButton.clearAnimation();
        }
        this.actionButton.setBackgroundResource(R.drawable.bg_group_button);
        if (this.fourGroupButton2.getAnimation() != null) {
            this.fourGroupButton2.clearAnimation();
        }
        this.fourGroupButton2.setBackgroundResource(R.drawable.bg_group_button);
        if (this.fourGroupButton3.getAnimation() != null) {
            this.fourGroupButton3.clearAnimation();
        }
        this.fourGroupButton3.setBackgroundResource(R.drawable.bg_group_button);

        if (this.bottomSeatA.getAnimation() != null) {
            this.bottomSeatA.clearAnimation();
        }
        this.bottomSeatA.setBackgroundResource(R.drawable.bg_seat);
        if (this.bottomSeatB.getAnimation() != null) {
            this.bottomSeatB.clearAnimation();
        }
        this.bottomSeatB.setBackgroundResource(R.drawable.bg_seat);
        if (this.bottomSeatC.getAnimation() != null) {
            this.bottomSeatC.clearAnimation();
        }
        this.bottomSeatC.setBackgroundResource(R.drawable.bg_seat);
        if (this.bottomSeatD.getAnimation() != null) {
            this.bottomSeatD.clearAnimation();
        }
        this.bottomSeatD.setBackgroundResource(R.drawable.bg_seat);

        if (this.leftPiece0.getAnimation() != null) {
            this.leftPiece0.clearAnimation();
        }
        this.leftPiece0.setBackgroundResource(R.drawable.piece_left);

        if (this.leftPiece1.getAnimation() != null) {
            this.leftPiece1.clearAnimation();
        }
        this.leftPiece1.setBackgroundResource(R.drawable.piece_left);

        if (this.leftPiece2.getAnimation() != null) {
            this.leftPiece2.clearAnimation();
        }
        this.leftPiece2.setBackgroundResource(R.drawable.piece_left);

        if (this.leftPiece3.getAnimation() != null) {
            this.leftPiece3.clearAnimation();
        }
        this.leftPiece3.setBackgroundResource(R.drawable.piece_left);

        // Shows the current balance field, formatted the same way as in showMessage. The format
        // depends on AppUtils.hasLockedRealMoney(this).
        this.messageText4.setText(AppUtils.formatRupees(balance, AppUtils.hasLockedRealMoney(this)));
        this.bottomPiece0.setVisibility(View.INVISIBLE);
        this.bottomPiece1.setVisibility(View.INVISIBLE);
        this.bottomPiece2.setVisibility(View.INVISIBLE);
        this.bottomPiece3.setVisibility(View.INVISIBLE);

        this.fourGroupButton0.setVisibility(View.INVISIBLE);
        this.actionButton.setVisibility(View.INVISIBLE);
        this.fourGroupButton2.setVisibility(View.INVISIBLE);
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
        this.bottomPiece0.setBackgroundResource(R.drawable.piece_bottom);
        this.bottomPiece1.setBackgroundResource(R.drawable.piece_bottom);
        this.bottomPiece2.setBackgroundResource(R.drawable.piece_bottom);
        this.bottomPiece3.setBackgroundResource(R.drawable.piece_bottom);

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
        // For example, scaleWidth(100) returning 150 makes each 150 x 150.
        int scaleDimension = scaleWidth(100);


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
        this.bottomPiece1.setX((float) this.bottomPiece1X);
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

        FrameLayout.LayoutParams dice2Params = (FrameLayout.LayoutParams) this.fourGroupButton2.getLayoutParams();
        dice2Params.width = calWidth;
        dice2Params.height = calHeight;
        this.fourGroupButton2.setLayoutParams(dice2Params);
        this.fourGroupButton2.setX((float) this.marginLeftR);
        this.fourGroupButton2.setY((float) this.marginTopR);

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
                        this.statusText.setText(getResources().getString(R.string.connection_good));
                        this.statusText.setTextColor(getResources().getColor(R.color.signal_good));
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
                    this.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_weak));
                    this.statusText.setText(getResources().getString(R.string.connection_weak));
                    this.statusText.setTextColor(getResources().getColor(R.color.status_alert));
                }
            } else {
                this.statusLayout.setVisibility(View.VISIBLE);
                this.statusIcon.setVisibility(View.VISIBLE);
                this.signalAnimation.setVisibility(View.GONE);
                this.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_signal_lost));
                this.statusText.setText(getResources().getString(R.string.connection_lost));
                this.statusText.setTextColor(getResources().getColor(R.color.signal_lost));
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
            leftName.setText(getString(R.string.waiting_for_player));
            leftName.setVisibility(View.VISIBLE);
            leftBadge.setVisibility(View.VISIBLE);
            leftAvatar.setClickable(true);
        }
        if (!activePlayers[activeSeat2]) {
            if (badgeImageLeft.getVisibility() == View.VISIBLE) {
                badgeImageLeft.setVisibility(View.GONE);
            }
            nameText.setText(getString(R.string.waiting_for_player));
            nameText.setVisibility(View.VISIBLE);
            bottomLeftAvatar.setVisibility(View.VISIBLE);
            diceImageBottom.setClickable(true);
        }
        // Same handling as the two seats above, for the seat at bottomPlayerIndex.
        if (!activePlayers[bottomPlayerIndex]) {
            if (badgeImageD.getVisibility() == View.VISIBLE) {
                badgeImageD.setVisibility(View.GONE);
            }
            statusText2.setText(getString(R.string.waiting_for_player));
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
            textView.setBackgroundResource(R.drawable.bg_move_entry);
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
    public CircularProgress leftTimerProgress;
    public Button rollButton;
    public CircularProgress rightTimerProgress;
    public CircularProgress bottomTimerProgress;
    public CircularProgress topTimerProgress;
    public RelativeLayout dicePanel;
    public final boolean[] isTimerRunning = new boolean[4];
    public int bottomSeatIndex;
    public int pieceHeight;
    public int decimeterBoardCount;
    public float totalTurnTimeMillis;
    public int secondsLeft;
    public int tickCount;
    public float progressValue;
    public float progressStep;

    /**
     * Starts the per-turn countdown for secsInTurn seconds; any running countdown is cancelled
     * first, so only one timer drives the progress rings.
     */
    public final void startTurnTimer(final int secsInTurn) {
        LogUtils.logDebug("Timer Logging: Time to play -> " + secsInTurn);
        if (turnTimer2 != null) {
            turnTimer2.cancel();
            turnTimer2 = null;
        }
        // The drain rate comes from the configured full turn length, not secsInTurn, so a
        // shortened turn starts part-drained but empties at the normal speed.
        totalTurnTimeMillis = configManager.turnTime * 1000;
        rightTimerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        leftTimerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        topTimerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        bottomTimerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        // Amount removed per 100 ms tick. With 30 configured seconds: 1 / (30000 / 100) = 1/300,
        // so a full ring empties after 300 ticks.
        final float step = progressStep = 1.0F / (totalTurnTimeMillis / 100.0F);
        this.secondsLeft = secsInTurn;
        tickCount = 0;
        progressValue = 1.0F;
        // A resumed turn starts part-filled. With 15 seconds left of 30: (1/300) * 150 = 0.5.
        if (secsInTurn != configManager.turnTime) {
            progressValue = step * (secsInTurn * 10);
        }

        // Ticks every 100 ms; every tenth tick counts down one second.
        turnTimer2 = new Timer();
        // run() executes on the Timer's own thread, so every view change below is posted through
        // runOnUiThread.
        turnTimer2.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                final PlayingScreen screen = PlayingScreen.this;
                PlayingScreen.setProgressValue(screen,
                        PlayingScreen.getProgressValue(screen) - PlayingScreen.getProgressStep(screen));
                // Cancelling does not stop the run already in progress, so the seconds countdown
                // below still runs on this final tick.
                if (PlayingScreen.getProgressValue(screen) <= 0.0F && PlayingScreen.getTurnTimer(screen) != null) {
                    PlayingScreen.getTurnTimer(screen).cancel();
                    PlayingScreen.setTurnTimer(screen, null);
                }
                PlayingScreen.incrementTickCount(screen);
                // Ten 100 ms ticks make one second, so secondsLeft drops once per second.
                if (PlayingScreen.getTickCount(screen) >= 10) {
                    PlayingScreen.setTickCount(screen, 0);
                    PlayingScreen.decrementSecondsLeft(screen);
                    // Below 5 seconds the rings turn red and the warning analytics fire. From 5
                    // seconds up they are set back to green.
                    if (PlayingScreen.getSecondsLeft(screen) < 5) {
                        if (PlayingScreen.isGameStarted(screen)) {
                            if (PlayingScreen.getSecondsLeft(screen) == 0) {
                                AnalyticsTracker.trackTimeBankExpired();
                            } else if (PlayingScreen.getSecondsLeft(screen) > 0 && !PlayingScreen.isMovingPiece(screen)) {
                                AnalyticsTracker.trackTimeBankTick();
                            }
                        }
                        runOnUiThread(() -> {
                            logMessage("User Turn Seconds ::: " + PlayingScreen.getSecondsLeft(screen) + " "
                                    + isTimerRunning[PlayingScreen.getCurrentTurnIndex(screen)]);
                            // The turn is ended only when time reaches exactly 0 and the current
                            // turn's timer flag is set. isTimerRunning holds 4 entries, so the
                            // turn index must be 0..3.
                            if (PlayingScreen.getSecondsLeft(screen) == 0
                                    && isTimerRunning[PlayingScreen.getCurrentTurnIndex(screen)]) {
                                // An index missing from the seat table also ends the turn. An
                                // index present ends it only when it maps to 0.
                                if (PlayingScreen.getSeatTableMap(screen).containsKey(PlayingScreen.getCurrentTurnIndex(screen))) {
                                    if (((Integer) PlayingScreen.getSeatTableMap(screen)
                                            .get(Integer.valueOf(PlayingScreen.getCurrentTurnIndex(screen)))).intValue() == 0) {
                                        finishPlayerTurn(300);
                                    }
                                } else {
                                    finishPlayerTurn(300);
                                }
                            }
                            final int redColor = Color.parseColor("#FF0000");
                            PlayingScreen.getTopRightProgress(screen).setForegroundColor(redColor);
                            PlayingScreen.getTopLeftProgress(screen).setForegroundColor(redColor);
                            PlayingScreen.getBottomRightProgress(screen).setForegroundColor(redColor);
                            PlayingScreen.getBottomLeftProgress(screen).setForegroundColor(redColor);
                        });
                    } else {
                        runOnUiThread(() -> {
                            final int greenColor = Color.parseColor("#00FF00");
                            PlayingScreen.getTopRightProgress(screen).setForegroundColor(greenColor);
                            PlayingScreen.getTopLeftProgress(screen).setForegroundColor(greenColor);
                            PlayingScreen.getBottomRightProgress(screen).setForegroundColor(greenColor);
                            PlayingScreen.getBottomLeftProgress(screen).setForegroundColor(greenColor);
                        });
                    }
                }

                runOnUiThread(() -> {
                    PlayingScreen.getTopRightProgress(screen).setValue(PlayingScreen.getProgressValue(screen));
                    PlayingScreen.getTopLeftProgress(screen).setValue(PlayingScreen.getProgressValue(screen));
                    PlayingScreen.getBottomRightProgress(screen).setValue(PlayingScreen.getProgressValue(screen));
                    PlayingScreen.getBottomLeftProgress(screen).setValue(PlayingScreen.getProgressValue(screen));

                    PlayingScreen.getTopProgressBar(screen)
                            .setProgress(100 - (int) PlayingScreen.getProgressValue(screen) * 100);
                    PlayingScreen.getLeftProgressBar(screen)
                            .setProgress(100 - (int) PlayingScreen.getProgressValue(screen) * 100);
                    PlayingScreen.getRightProgressBar(screen)
                            .setProgress(100 - (int) PlayingScreen.getProgressValue(screen) * 100);
                    PlayingScreen.getBottomProgressBar(screen)
                            .setProgress(100 - (int) PlayingScreen.getProgressValue(screen) * 100);
                });
            }
        }, 0L, 100L);
    }

    public final void recordMove() {
        // Appends the latest move. moveHistory must already exist. The list view is refreshed only
        // once an adapter has been attached.
        moveHistory.put(lastMove);
        if (historyAdapter != null) {
            historyAdapter.setHighlights(moveHistory);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_home;
    }

    // Maps seats 1..16 to their position 0..3 within each group of four.
    public final int quadrantOf(int seat) {
        if (seat >= 1 && seat <= 4) return seat == 1 ? 0 : (seat == 2 ? 1 : (seat == 3 ? 2 : 3));
        if (seat >= 5 && seat <= 8) return seat == 5 ? 0 : (seat == 6 ? 1 : (seat == 7 ? 2 : 3));
        if (seat >= 9 && seat <= 12) return seat == 9 ? 0 : (seat == 10 ? 1 : (seat == 11 ? 2 : 3));
        if (seat >= 13 && seat <= 16) return seat == 13 ? 0 : (seat == 14 ? 1 : (seat == 15 ? 2 : 3));
        // Any seat outside 1..16 also yields 0, which cannot be told apart from seats 1, 5, 9 and
        // 13. For example, seat 10 gives 1.
        return 0;
    }

    // ---- Members the pieces call under names no piece declares. The accessors read the fields
    // that hold those values in the joined class; the methods do what their call sites expect.

    public static boolean gameStartedOf(PlayingScreen screen) {
        return screen.gameStarted;
    }

    public static boolean movingOf(PlayingScreen screen) {
        return screen.isMoving;
    }

    public static boolean canMoveTokenOf(PlayingScreen screen) {
        return screen.canMoveToken;
    }

    public static FrameLayout.LayoutParams setTokenLayoutParams(PlayingScreen screen, FrameLayout.LayoutParams params) {
        screen.currentLayoutParams = params;
        return params;
    }

    public static FrameLayout.LayoutParams tokenLayoutParamsOf(PlayingScreen screen) {
        return screen.currentLayoutParams;
    }

    public static int tokenWidthOf(PlayingScreen screen) {
        return screen.tokenWidth;
    }

    public static int tokenHeightOf(PlayingScreen screen) {
        return screen.tokenHeight;
    }

    public static Handler animationHandlerOf(PlayingScreen screen) {
        return screen.animationHandler;
    }

    public static Handler uiHandlerOf(PlayingScreen screen) {
        return screen.uiHandler;
    }

    public static GameSession gameEngineOf(PlayingScreen screen) {
        return screen.gameEngine;
    }

    public static ImageView glowImageOf(PlayingScreen screen) {
        return screen.avatarImage2;
    }

    public static ConstraintLayout sidePanelOf(PlayingScreen screen) {
        return screen.sidePanel;
    }

    public static ConstraintLayout bottomPanelOf(PlayingScreen screen) {
        return screen.bottomPanel;
    }

    /**
     * The step index of the running token animation, kept in turnCounter by animateTokenStep.
     */
    public static int stepIndexOf(PlayingScreen screen) {
        return screen.turnCounter;
    }

    public static int incrementStepIndex(PlayingScreen screen) {
        return screen.turnCounter++;
    }

    public static void runTokenStep(PlayingScreen screen, Button button, int turnCount, int destinationIndex, ArrayList<PlayerGroup> path, boolean killToken, float centerPointX, float centerPointY, int team) {
        screen.animateTokenStep(button, turnCount, destinationIndex, path, killToken, centerPointX, centerPointY, team);
    }

    public static void onTokenReachedHome(PlayingScreen screen, int team) {
        screen.showPointsAnimation(team);
    }

    public static ImageView getProfileImage(PlayingScreen screen) {
        return screen.playerAvatarView;
    }

    public static ConstraintLayout getProfilePanel(PlayingScreen screen) {
        return screen.bottomPanel;
    }

    public static RecyclerView getHistoryRecyclerView(PlayingScreen screen) {
        return screen.historyRecycler;
    }

    public static ItemListAdapter getHistoryAdapter(PlayingScreen screen) {
        return screen.historyAdapter;
    }

    public static LinearLayout getBottomPanel2(PlayingScreen screen) {
        return screen.bottomPanel2;
    }

    public static boolean isTokenMoving(PlayingScreen screen) {
        return screen.isMoving;
    }

    public static boolean isMovingPiece(PlayingScreen screen) {
        return screen.isMoving;
    }

    public static TextView getTimeBankTextOne(PlayingScreen screen) {
        return screen.playerOneLabel;
    }

    public static TextView getTimeBankTextTwo(PlayingScreen screen) {
        return screen.playerTwoLabel;
    }

    public static TextView getTimeBankTextThree(PlayingScreen screen) {
        return screen.playerThreeLabel;
    }

    public static TextView getTimeBankTextFour(PlayingScreen screen) {
        return screen.playerFourLabel;
    }

    public static float getProgressStep(PlayingScreen screen) {
        return screen.progressStep;
    }

    public static int getTickCount(PlayingScreen screen) {
        return screen.tickCount;
    }

    public static int setTickCount(PlayingScreen screen, int count) {
        screen.tickCount = count;
        return count;
    }

    public static int incrementTickCount(PlayingScreen screen) {
        return screen.tickCount++;
    }

    public static int getSecondsLeft(PlayingScreen screen) {
        return screen.secondsLeft;
    }

    public static int decrementSecondsLeft(PlayingScreen screen) {
        return screen.secondsLeft--;
    }

    public final void hideImageView(ImageView imageView) {
        imageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stops the turn-ring timer; startTurnTimer makes a new one for the next turn.
     */
    public final void pauseTurnTimerTask() {
        if (turnTimer2 != null) {
            turnTimer2.cancel();
            turnTimer2 = null;
        }
    }

    /**
     * The players tab: rebuilds the list of players still to move.
     */
    public final void refreshBoard() {
        refreshPlayerList();
    }

    /**
     * The turns tab: shows the move history without a selection.
     */
    public final void refreshTurn() {
        clearHistory();
    }

    /**
     * Shows the team's dice face with the value stored for its seat.
     */
    public final void showDiceForColor(int team) {
        TextView diceText = team == 100 ? seat100DiceText : team == 200 ? seat200DiceText : team == 400 ? seat400DiceText : seat300DiceText;
        int seat = team == 100 ? seat100Index : team == 200 ? seat200Index : team == 400 ? seat400Index : seat300Index;
        diceText.setText(String.valueOf(getDiceValue(seat)));
        diceText.setVisibility(View.VISIBLE);
    }

    public final void stopGameTimers() {
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (turnCountdownTimer != null) {
            turnCountdownTimer.cancel();
        }
        pauseTurnTimerTask();
    }

    public final void stopAnimations() {
        if (diceAnimation != null) {
            diceAnimation.stop();
        }
        if (diceAnimation2 != null) {
            diceAnimation2.stop();
        }
    }

    /**
     * The table could not be joined: the board is reset and the table is left.
     */
    public final void clearBoard() {
        resetGame();
    }

    public final void exitTable() {
        leaveTable();
    }

    /**
     * A request the server refused: the loader is hidden so the screen is usable again.
     */
    public final void handleRequestFailure() {
        showLoadingProgress(0);
    }

    /**
     * The history has arrived: the loader is hidden and the move grid is filled.
     */
    public final void startGameUi() {
        showLoadingProgress(0);
        if (historyAdapter == null) {
            setUpGridAdapter();
        }
    }

    /**
     * Started without a game event: the loader is hidden.
     */
    public final void showDefaultScreen() {
        showLoadingProgress(0);
    }

    /**
     * Started without a game event: back to the dashboard.
     */
    public final void onLaunchFallback() {
        Intent intent = new Intent(this, Dashboard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent, true);
    }
}
