package in.ludo.supreme;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import in.ludo.supreme.view.CircularProgress;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import unnamed.BaseGameActivity;
import unnamed.LogUtils;
import unnamed.ItemListAdapter;
import unnamed.ConfigStore;
import unnamed.AnalyticsTracker;

@Instrumented
public class PlayingScreen extends BaseGameActivity implements View.OnClickListener {
    public ItemListAdapter historyAdapter;
    public CircularProgress leftTimerProgress;
    public RadioButton soundToggle;
    public Button rollButton;
    public CircularProgress rightTimerProgress;
    public CircularProgress bottomTimerProgress;
    public CircularProgress topTimerProgress;
    public ImageView avatarView;
    public ConfigStore configManager;
    public CircularProgress dicePanelProgress;
    public FrameLayout boardFrame;
    public Animation fadeInAnimation;
    public Animation blinkAnimation;
    public Animation pulseAnimation;
    public TextView bottomName;
    public float[][] pathCoordinates;
    public ImageView bottomAvatar;
    public ImageView diceImageBottom;
    public ImageView leftAvatar;
    public ImageView bluePawnImage;
    public TextView messageText;
    public TextView timerText;
    public Button okButton;
    public Timer turnTimer;
    public RelativeLayout boardLayout;
    public RelativeLayout dicePanel;
    public RelativeLayout exitLayout;
    public RelativeLayout dialogLayout;
    public final boolean[] isTimerRunning = new boolean[4];
    public int bottomSeatIndex;
    public int pieceHeight;
    public int leftPiece3Y;
    public int bottomPlayerIndex;
    public int decimeterBoardCount;
    public Handler uiHandler;
    public float totalTurnTimeMillis;
    public int secondsLeft;
    public int tickCount;
    public float progressValue;
    public float progressStep;
    public int lastMove;
    public JSONArray moveHistory;

    /**
     * Starts the per-turn countdown for secsInTurn seconds; any running countdown is cancelled
     * first, so only one timer drives the progress rings.
     */
    public final void startTurnTimer(final int secsInTurn) {
        LogUtils.logDebug("Timer Logging: Time to play -> " + secsInTurn);
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }
        // The drain rate comes from the configured full turn length, not secsInTurn, so a
        // shortened turn starts part-drained but empties at the normal speed.
        totalTurnTimeMillis = configManager.turnSeconds * 1000;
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
        if (secsInTurn != configManager.turnSeconds) {
            progressValue = step * (secsInTurn * 10);
        }

        // Ticks every 100 ms; every tenth tick counts down one second.
        turnTimer = new Timer();
        // run() executes on the Timer's own thread, so every view change below is posted through
        // runOnUiThread.
        turnTimer.scheduleAtFixedRate(new TimerTask() {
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
                                AnalyticsTracker.onTurnTimeUp();
                            } else if (PlayingScreen.getSecondsLeft(screen) > 0 && !PlayingScreen.isMovingPiece(screen)) {
                                AnalyticsTracker.onTurnTimeTick();
                            }
                        }
                        runOnUiThread(() -> {
                            debugLog("User Turn Seconds ::: " + PlayingScreen.getSecondsLeft(screen) + " "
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
}
