package in.ludo.supreme;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import in.ludo.supreme.BaseScreen;
import unnamed.ConnectivityHelper;
import unnamed.CountdownDialog;
import unnamed.DelayedTask;
import unnamed.FeatureFlags;
import unnamed.GameConfig;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.GameState;
import unnamed.IntentKeys;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.MusicPlayer;
import unnamed.PlayerGroup;
import unnamed.QuitDialog;
import unnamed.ShareCodeDialog;

@Instrumented
public class PlayingScreen extends BaseScreen implements View.OnClickListener {
    public static Handler messageHandler;
    public TextView player1Text;
    public TextView player2Text;
    public ConstraintLayout gameLayout;
    public AnimationDrawable diceAnimation;
    public TextView player3Text;
    public TextView player4Text;
    public int stepCount;
    public int moveCount;
    public AnimationDrawable pulseAnimation;
    public Button actionButton;
    public RadioButton soundToggle;
    public ImageView boardImage;
    public GameConfig configManager;
    public FrameLayout overlayFrame;
    public ConstraintLayout diceLayout;
    public FrameLayout boardFrame3;
    public CountdownDialog connectingDialog;
    public LinearLayout playersLayout;
    public ShareCodeDialog errorDialog;
    public LottieAnimationView diceAnimation2;
    public LottieAnimationView diceAnimation3;
    public ArrayList<PlayerGroup> cellsSetC;
    public Animation blinkAnimation;
    public TextView statusText;
    public LottieAnimationView winAnimation;
    public float[][] cellCoordinates;
    public ImageView headerImage;
    public ProgressBar progressBar;
    public GameState boardSettings;
    public GameEventHandler actionDialog;
    public CountDownTimer countDownTimer;
    public TextView timerText;
    public Map<String, Map<String, Float>> positionMap;
    public TextView messageText3;
    public Timer turnTimer2;
    public RelativeLayout rootLayout;
    public Timer ownerTimer;
    public ImageView infoImage;
    public TextView messageText4;
    public final GameSession gameManager = GameSession.getInstance();
    /**
     * Holds one flag per seat index 0..3.
     */
    public final boolean[] activePlayers = new boolean[4];
    public Handler uiHandler;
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
    public int bottomLeftSeatIndex;
    public int bottomRightSeatIndex;
    public int activeSeat2;
    public int bottomPlayerIndex;
    public ImageView[] diceImages;
    public ImageView[] tokenImages;
    public ImageView[] seatImages;
    public boolean gameStarted;
    public Map<Integer, Integer> playerCounts;
    public Map<Integer, Integer> pawnPositions;
    public View.OnTouchListener touchListener;
    public String shareCode;
    public float balance;
    public boolean isDialogShowing;
    public boolean isActive;
    public boolean isConnectionLost;
    public boolean isPaused;
    public int lastMove;
    public JSONArray lastPlayerArray;
    public JSONArray moveHistory;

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
                        if (FeatureFlags.instance.isEnabled(PlayingScreen.this) && PreferenceManagerApp.isMusicEnabled() && PlayingScreen.this.isAppInForeground()) {
                            MusicPlayer.startMusic(PlayingScreen.this.getApplicationContext());
                        }
                        // The turn count is reset from the config only when the data has no "pi"
                        // key.
                        if (!new JSONObject(message.obj.toString()).getJSONObject("data").has("pi")) {
                            PlayingScreen.this.setTurnCount(PlayingScreen.this.configManager.getTurnCount());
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
                        if (PlayingScreen.this.gameManager.tableHolder.get() != null && !jSONObject5.getJSONObject("data").getString("tbid").contentEquals(PlayingScreen.this.gameManager.tableHolder.get().getId())) {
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
                        PlayingScreen.this.handleMoveEvent(message.obj.toString());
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
                        PlayingScreen.this.resetBoardState();
                        PlayingScreen.this.resetDiceViews();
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
                            PlayingScreen.this.gameManager.leaveTable();
                            PlayingScreen.this.openActivity(intent, true);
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
                        PlayingScreen.this.logDebug("PLAY FINISHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH");
                        PlayingScreen.this.showLoadingProgress(0);
                        Intent intent2 = new Intent(PlayingScreen.this, Dashboard.class);
                        intent2.setFlags(67108864);
                        PlayingScreen.this.openActivity(intent2, true);
                        PlayingScreen.this.resetDiceViews();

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
                        PlayingScreen.this.resetDiceViews();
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
                            PlayingScreen.this.handleTurnMessage(message.obj.toString());
                        }
                    } else if (message.what == 2770) {
                        try {
                            int optInt2 = new JSONObject(message.obj.toString()).getInt("status");
                            AppLogger2.log("PlayingScreen", "ConnectivityUpdate: " + optInt2);
                            // Online maps to state 2 and offline to state 1. Any other status,
                            // including unknown values, maps to 0.
                            if (optInt2 == ConnectivityHelper.STATUS_ONLINE) {
                                PlayingScreen.this.setConnectionState(2);
                            } else if (optInt2 == ConnectivityHelper.STATUS_OFFLINE) {
                                PlayingScreen.this.setConnectionState(1);
                            } else {
                                PlayingScreen.this.setConnectionState(0);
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
}
