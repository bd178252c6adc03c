package in.ludo.supreme;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.ConfigStore;
import unnamed.GameState;
import unnamed.LogUtils;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {

    /**
     * One flag per seat, indexed by the current turn index.
     */
    public final boolean[] seatTimerRunning = new boolean[4];
    public Map<Integer, Integer> pawnPositions;
    public Map<Integer, Integer> playerCounts;
    public float baseDimension;
    public int bonusMoves;
    public int bottomPlayerIndex;
    public int countdownSeconds;
    public int countdownMillis;
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int activeSeat2;
    public RadioButton soundToggle;
    public ImageView avatarImage;
    public RadioButton starTwo;
    public ImageView diceImageBottom;
    public CountDownTimer turnTimer;
    public CircularProgress centerProgress;
    public CircularProgress dicePanelProgress;
    public CircularProgress diceProgress;
    public CircularProgress leftProgress;
    public CircularProgress bottomLeftProgress;
    public CircularProgress bottomRightProgress;
    public CircularProgress timerRing4;
    public CircularProgress fourProgress;
    public TextView player1Text;
    public TextView player2Text;
    public TextView player3Text;
    public TextView player4Text;
    public TextView fourthTeamScore;
    public TextView fourScoreText;
    public TextView bottomBadge;
    public TextView bottomName;
    public TextView messageText;
    public TextView bottomScore;
    public RelativeLayout boardLayout;
    public RelativeLayout bottomLayout3;
    public RelativeLayout bottomPanel4;
    public RelativeLayout cornerPanelBottomRight;
    public ImageView badgeImageA;
    public ImageView boardImage4;
    public ImageView badgeImageLeft;
    public ImageView badgeImageB;
    public ImageView badgeImageC;
    public ImageView badgeImageD;
    public ImageView overlayImage;
    public FrameLayout boardFrame;
    public ConstraintLayout leftPanel;
    public ConstraintLayout leftLayout;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout bottomSeatLayout;
    public GameState boardSettings;
    public Animation blinkAnimation;
    public ConfigStore configManager;
    public float[][] pathCoordinates;
    public float progressTarget;
    public float turnDurationMillis;
    public Timer ownerTimer;
    public long lastMoveTime;
    public int timeBankSeconds;
    public int tickCounter;
    public boolean isDialogShowing, hasBonusRound, menuOpen, isMoving, hintAutoHide;

    public final void startTimeBank(int timeBank, int seat) {
        if (seat == bottomLeftSeatIndex) {
            bottomSeatLayout.setVisibility(View.VISIBLE);
            // Checked for null before comparing, since unboxing a missing entry would throw.
            if (playerCounts.get(bottomLeftSeatIndex) != null && playerCounts.get(bottomLeftSeatIndex) < 2)
                avatarImage.setVisibility(View.VISIBLE);
        } else if (seat == bottomRightSeatIndex) leftLayout.setVisibility(View.VISIBLE);
        else if (seat == activeSeat2) leftPanel.setVisibility(View.VISIBLE);
        else if (seat == bottomPlayerIndex) bottomLayout.setVisibility(View.VISIBLE);

        highlightSeat(seat);

        LogUtils.logDebug("Time Bank Logging: Time Bank to play -> " + timeBank);

        // Cancel any earlier bank timer first, or two tasks would both count down the same seconds
        // and rings.
        if (ownerTimer != null) {
            ownerTimer.cancel();
            ownerTimer = null;
        }

        // Integer multiplication before widening to float, so turnTimeSeconds is taken as whole
        // seconds.
        turnDurationMillis = configManager.turnTimeSeconds * 1000;
        centerProgress.setForegroundColor(Color.parseColor("#00FF00"));
        dicePanelProgress.setForegroundColor(Color.parseColor("#00FF00"));
        diceProgress.setForegroundColor(Color.parseColor("#00FF00"));
        timerRing4.setForegroundColor(Color.parseColor("#00FF00"));

        // Per-tick decrement that empties a full ring over one whole turn. With a 10 s turn there
        // are 100 ticks of 100 ms, so each tick takes 0.01.
        baseDimension = 1f / (turnDurationMillis / 100f);

        timeBankSeconds = timeBank;

        tickCounter = 0;
        progressTarget = 1f;
        // A partial bank starts the ring at its share of a full turn. With a 10 s turn and 4 s
        // left, 0.01 * 40 = 0.4.
        if (timeBank != configManager.turnTimeSeconds)
            progressTarget = baseDimension * (timeBank * 10);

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
}
