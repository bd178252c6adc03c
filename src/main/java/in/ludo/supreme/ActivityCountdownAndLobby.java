/*
 * Shows a tournament's pre-game countdown, then sends the player either to the playing screen or
 * back to the tournament lobby, based on socket messages. onCreate either asks the server for the
 * tournament's details or starts the countdown straight away. When the countdown ends, a retry
 * timer re-requests details after six seconds, limited by retriesLeft. Socket messages reach
 * messageHandler, which onResume registers with SocketConnectionManager. Its branches start a
 * countdown, open a gameplay socket on the shared GameSession, arm a delayed lobby redirect, or
 * retry. finish removes the loader, queued messages, the pending redirect and the retry timer.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.TournamentJoinException;
import in.ludo.supreme.utils.customviews.AnimatedCountdownView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.BaseGameActivity;
import unnamed.ConnectivityHelper;
import unnamed.EmitManager;
import unnamed.GameConnectionCallback;
import unnamed.GameSession;
import unnamed.GameStartCallback;
import unnamed.GameStartedResponse;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.ScreenUtils;
import unnamed.TimeUtils;
import unnamed.SocketConnectionManager;
import unnamed.TableStatusResponse;
import unnamed.Tournament;

@Instrumented
public class ActivityCountdownAndLobby extends BaseGameActivity implements View.OnClickListener {

    /**
     * Shared session singleton; its gamePlayConnection is replaced and configured here, so that
     * state outlives this screen.
     */
    public GameSession manager = GameSession.getInstance();
    /**
     * Built in setupMessageHandler during onCreate and registered with the socket layer on every
     * onResume; it dispatches on msg.what.
     */
    public Handler messageHandler;
    public ProgressLoader loader;
    /**
     * Read from the "ltid" extra (0 when absent) and reused by every retry fetch.
     */
    public long tournamentId;
    public ProgressBar progressBar;
    /**
     * Only one timer is kept; scheduling cancels the previous one first, so this field never holds
     * more than one pending fetch.
     */
    public Timer retryTimer;
    public LinearLayout statusLayout;
    public ImageView statusImage;
    public TextView statusText;
    /**
     * Assigned only when the first redirect is armed and not cleared anywhere in this class; after
     * that, scheduleRedirect only removes its pending callbacks.
     */
    public Handler timeoutHandler;
    /**
     * Each retry run takes one off before fetching, and a run that finds 0 resets it to 3 instead
     * of fetching: 3, 2, 1, 0 after three fetches, then the fourth run resets.
     */
    public int retriesLeft = 3;


    public AnimatedCountdownView countdownView;
    public RelativeLayout countdownLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_countdown_and_lobby;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupMessageHandler();
        final Intent intent = getIntent();
        // Three entry modes: with "getTournamentDetails" nothing is counted until the server
        // replies; with "countdownOffset" the countdown uses that extra (10 if it can't be read as
        // an int); otherwise it runs 10 seconds.
        if (intent.hasExtra("getTournamentDetails")) {
            tournamentId = intent.getLongExtra("ltid", 0);
            fetchTournamentDetails(tournamentId);
        } else if (intent.hasExtra("countdownOffset")) {
            tournamentId = intent.getLongExtra("ltid", 0);
            startCountdown((intent.getIntExtra("countdownOffset", 10)));
        } else {
            tournamentId = intent.getLongExtra("ltid", 0);
            startCountdown(10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registering on each resume hands incoming socket messages to this screen's handler
        // whenever it comes back to the foreground.
        SocketConnectionManager.setMessageHandler(messageHandler);
        ScreenUtils.configureWindow(this, false);
    }

    /**
     * True only when the existing gameplay connection is already bound to the same ltid; a null
     * anywhere in the chain gives false, so callers go on to create a socket.
     */
    public final boolean isAlreadyJoined(Long ltid) {
        if (ltid != null && manager != null && manager.gamePlayConnection != null && manager.gamePlayConnection.tournamentLtid != null)
            return manager.gamePlayConnection.tournamentLtid.equals(ltid);
        return false;
    }

    /**
     * Opens a gameplay socket for a tournament whose table is assigned or joined, and moves to
     * PlayingScreen once it authenticates. The handler's game-start branch locks the same
     * activity, so the two check-then-create sequences never run at the same time.
     */
    public final void startGameplayConnection(final Tournament tournament) {
        try {
            synchronized (this) {
                final String gameServerUrl = tournament != null ? tournament.getGamePlaySocketUrl() : "";
                if (TextUtils.isEmpty(gameServerUrl)) {
                    LogUtils.logException(new Exception("ActivityCountdown::MovingToPlayingScreen::Gameplay url empty"));
                    return;
                }
                // Skipping here keeps a socket that already serves this tournament from being
                // replaced.
                if (isAlreadyJoined(tournament.getLtid())) return;
                manager.createGamePlaySocket(gameServerUrl, tournament.getLtid());
                // An ng_idx of -1 or an empty ng_ipx leaves the new connection's own value
                // untouched.
                if (tournament.getNg_idx() != -1) {
                    manager.gamePlayConnection.networkGroupIndex = tournament.getNg_idx();
                }
                if (!TextUtils.isEmpty(tournament.getNg_ipx())) {
                    manager.gamePlayConnection.ipAddress = tournament.getNg_ipx();
                }

                // The callback is attached after createGamePlaySocket, so it lands on the newly
                // created connection.
                manager.gamePlayConnection.connectionCallback = new GameConnectionCallback() {
                    @Override
                    public void onConnected() {
                        LogUtils.logDebug("Connection established in Countdown Screen");
                    }

                    @Override
                    public void onConnectionFailed() {
                        LogUtils.logDebug("Connection Failed in Countdown Screen");
                    }

                    @Override
                    public void onAuthenticated() {
                        LogUtils.logDebug("Connection Authenticated in Countdown Screen");
                        // Launches only while the main connection still reports this screen as its
                        // activity, so an authentication arriving after the user left doesn't open
                        // a game over another screen.
                        if (manager.mainConnection.activity instanceof ActivityCountdownAndLobby) {
                            final Intent intent = new Intent(ActivityCountdownAndLobby.this, PlayingScreen.class);
                            intent.putExtra("_ip", false);
                            intent.putExtra("gameServerUrl", gameServerUrl);
                            intent.putExtra("en", "JOIN_TOURNAMENT_TABLE");
                            // Passes the whole tournament as JSON under "data", with the join
                            // event name under "en" and the socket URL alongside.
                            intent.putExtra("data", GsonInstrumentation.toJson(new Gson(), tournament));
                            intent.putExtra("isOnline", true);
                            launchActivity(intent, true);
                        }
                    }
                };
                // Connecting only after the callback is attached means it is in place when the
                // connection reports progress.
                manager.gamePlayConnection.ensureConnected(getResources().getString(R.string.LBL_CONNECTING));
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, leaving the user on the countdown screen.
            e.printStackTrace();
        }
    }

    /**
     * Sends only the ltid and returns nothing; a JSON or socket failure is logged and nothing
     * retries it here.
     */
    public final void fetchTournamentDetails(Long ltid) {
        try {
            JSONObject data = new JSONObject();
            data.put("ltid", ltid);
            EmitManager.sendSocketMessage(data, "GET_TOURNAMENT");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Shows the overlay for the given seconds. On finish it doesn't fetch at once: it keeps the
     * progress bar visible and schedules a retry, which fires six seconds later.
     */
    public void startCountdown(int timer) {
        countdownLayout.setVisibility(View.VISIBLE);
        countdownView.setTimerColor(getResources().getColor(R.color.color_orange));
        countdownView.start(this, timer);
        countdownView.setOnCountdownFinishedListener(
                new AnimatedCountdownView.OnCountdownFinishedListener() {
                    @Override
                    public void onFinished() {
                        progressBar.setVisibility(View.VISIBLE);
                        scheduleRetryTimer(true);
                    }
                }
        );
    }

    /**
     * A live PlayingScreen handler or a connected gameplay socket counts as a running game. In
     * that case the screen just closes rather than sending the user back with a refund dialog.
     */
    public final void redirectToLobby(String message) {
        if (PlayingScreen.messageHandler != null || (manager.gamePlayConnection != null && manager.gamePlayConnection.isSocketConnected())) {
            LogUtils.logDebug("GamePlay running but this redirection got called...Closing Countdown screen");
            closeScreen();
            return;
        }

        final Intent goBackToLobby = new Intent(ActivityCountdownAndLobby.this, ActivityTournamentLobby.class);
        // The lobby is opened with the refund-dialog flag set and the given message under "msg".
        goBackToLobby.putExtra("showRefundDialog", true);
        goBackToLobby.putExtra("msg", message);
        launchActivity(goBackToLobby, true);
    }
    /**
     * Throws and catches at once so the logged exception carries a stack trace from here; nothing
     * reaches the caller.
     */
    public final void reportJoinFailure() {
        try {
            throw new TournamentJoinException("TournamentJoinException");
        } catch (TournamentJoinException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Every branch reads msg.obj through toString as JSON. Every path returns false, which lets
     * the Handler's own handleMessage run afterwards; this plain Handler leaves that empty.
     */
    public final void setupMessageHandler() {
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 70) {
                    try {
                        // Shows the loader with the "message" field; a missing field gives
                        // optString's empty default rather than an error.
                        showLoaderWithMessage(new JSONObject(msg.obj.toString()).optString("message"));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } else if (msg.what == 71) {
                    showLoaderStep(0);
                } else if (msg.what == 2716) {
                    try {
                        // Fetches details for the ltid inside the message's "data", which need not
                        // match tournamentId.
                        fetchTournamentDetails(new JSONObject(msg.obj.toString()).getJSONObject("data").getLong("ltid"));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } else if (msg.what == 2715) {
                    // The loader is hidden before parsing, so every outcome below starts without
                    // it.
                    showLoaderStep(0);
                    try {
                        final JsonObject data = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();

                        if (data.get("success").getAsBoolean() && data.get("tournament") != null) {
                            final Tournament tournament = GsonInstrumentation.fromJson(new Gson(), data.get("tournament").getAsJsonObject().toString(), Tournament.class);
                            // Positive means the server clock has passed the start time; for
                            // example, server time 1000 and start 900 give 100.
                            final long timeOffset = TimeUtils.getServerTime() - tournament.getStartTime();

                            // Order matters: a pending start countdown wins. Next, a started,
                            // joinable tournament is handled by registration status, then
                            // TABLE_NOT_ASSIGNED, and last the retry rule.
                            if (timeOffset > 0 && tournament.getStartCountDown() > 0) {
                                startCountdown(tournament.getStartCountDown());
                            } else if (timeOffset > 0 && tournament.isJoinable()) {
                                // Table statuses connect straight to gameplay. The waiting
                                // statuses below arm a lobby redirect 30 seconds out with no
                                // message.
                                if (tournament.getRegistrationStatus().equals("TABLE_ASSIGNED") ||
                                        tournament.getRegistrationStatus().equals("TABLE_JOINED") ||
                                        tournament.getRegistrationStatus().equals("TABLE_SYSTEM_JOINED")) {
                                    startGameplayConnection(tournament);
                                } else if (tournament.getRegistrationStatus().equals("REGISTERED") ||
                                        tournament.getRegistrationStatus().equals("SKIPPED_ON_OFFLINE") ||
                                        tournament.getRegistrationStatus().equals("PLAYING_ON_DIFFERENT_TABLE") ||
                                        tournament.getRegistrationStatus().equals("TABLE_NOT_ASSIGNED")) {
                                    scheduleRedirect(true, 30, "");
                                } else if (retriesLeft > 0 && retriesLeft < 3) {
                                    scheduleRetryTimer(true);
                                } else {
                                    scheduleRedirect(true, 20, getString(R.string.ERROR_TOURNAMENT_TIMER));
                                    LogUtils.logDebug("Error Joining Tournament: offset " + timeOffset + " msg --> Can't join tournament now.");
                                    reportJoinFailure();
                                }
                            } else if (tournament.getRegistrationStatus().equals("TABLE_NOT_ASSIGNED")) {
                                scheduleRedirect(true, 30, "");
                            } else {
                                // Here the range is 1 to 3, so the starting value of 3 does
                                // schedule a retry. Before the start, 0 schedules the run that
                                // resets the count, and the screen waits for the start push.
                                if (retriesLeft > 0 && retriesLeft <= 3 || timeOffset <= 0) {
                                    scheduleRetryTimer(true);
                                } else {
                                    scheduleRedirect(true, 20, getString(R.string.ERROR_TOURNAMENT_TIMER));
                                    LogUtils.logDebug("Error Joining Tournament: offset " + timeOffset + " msg --> Can't join tournament now.");
                                    reportJoinFailure();
                                }
                            }
                        } else {
                            // An unsuccessful reply, or one without a tournament, follows the same
                            // 1-or-2 rule as an unknown status.
                            if (retriesLeft > 0 && retriesLeft < 3) {
                                scheduleRetryTimer(true);
                            } else {
                                scheduleRedirect(true, 20, getString(R.string.ERROR_TOURNAMENT_TIMER));
                                LogUtils.logDebug("Error Joining Tournament: Can't join tournament now.");
                                reportJoinFailure();
                            }
                        }
                    } catch (JsonParseException e) {
                        LogUtils.logException(e);
                    }
                } else if (msg.what == 2717) {
                    try {
                        // A missing "data", "ltid" or "timer" raises JSONException, which is
                        // logged, and no countdown starts.
                        JSONObject dataObject = new JSONObject(msg.obj.toString()).getJSONObject("data");
                        dataObject.getLong("ltid");
                        int timer = dataObject.getInt("timer");

                        startCountdown(timer);
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } else if (msg.what == 2718) {
                    // Follows the same steps as startGameplayConnection, but installs
                    // GameStartCallback instead of the inline callback; a false flag does nothing.
                    final GameStartedResponse gameStartedResponse = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), GameStartedResponse.class);
                    synchronized (ActivityCountdownAndLobby.this) {
                        if (gameStartedResponse.flag) {
                            final String gameServerUrl = gameStartedResponse != null ? gameStartedResponse.getGamePlaySocketUrl() : "";
                            if (TextUtils.isEmpty(gameServerUrl)) {
                                LogUtils.logException(new Exception("ActivityCountdown::GameStarted::Gameplay url empty"));
                                // Returning here ends handling of this message only; the handler
                                // stays active.
                                return false;
                            }
                            if (isAlreadyJoined(gameStartedResponse.getData().getLtid())) return false;

                            manager.createGamePlaySocket(gameServerUrl, gameStartedResponse.getData().getLtid());
                            if (gameStartedResponse.getNg_idx() != -1) {
                                manager.gamePlayConnection.networkGroupIndex = gameStartedResponse.getNg_idx();
                            }
                            if (!TextUtils.isEmpty(gameStartedResponse.getNg_ipx())) {
                                manager.gamePlayConnection.ipAddress = gameStartedResponse.getNg_ipx();
                            }
                            manager.gamePlayConnection.connectionCallback = new GameStartCallback(ActivityCountdownAndLobby.this, gameStartedResponse, gameServerUrl);
                            manager.gamePlayConnection.ensureConnected(getResources().getString(R.string.LBL_CONNECTING));
                        }
                    }
                } else if (msg.what == 2720) {
                    TableStatusResponse response = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), TableStatusResponse.class);
                    // Only TABLE_NOT_ASSIGNED acts, redirecting at once with the server's message;
                    // other statuses are ignored.
                    if (response.getData() != null && response.getData().status.equals("TABLE_NOT_ASSIGNED")) {
                        redirectToLobby(response.getData().message);
                    }
                } else if (msg.what == 2770) {
                    try {
                        final JSONObject data = new JSONObject(msg.obj.toString());
                        final int status = data.getInt("status");

                        // Maps connectivity to updateStatusView codes: connected gives 2,
                        // reconnecting gives 1, anything else gives 0.
                        if (status == ConnectivityHelper.STATUS_CONNECTED) {
                            updateStatusView(2);
                        } else if (status == ConnectivityHelper.STATUS_RECONNECTING) {
                            updateStatusView(1);
                        } else {
                            updateStatusView(0);
                        }
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Binds the views that startCountdown, scheduleRedirect, scheduleRetryTimer and
     * updateStatusView use, so onCreate runs it before anything else.
     */
    public final void initViews() {
        loader = new ProgressLoader(this);
        countdownLayout = findViewById(R.id.countdownLayout);
        countdownView = findViewById(R.id.countdown_view);
        progressBar = findViewById(R.id.progressBarGettingDetails);
        statusLayout = findViewById(R.id.status_layout);
        statusImage = findViewById(R.id.status_image);
        statusText = findViewById(R.id.status_text);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Closes with no enter animation and the platform slide-out-right exit.
        overridePendingTransition(0, android.R.anim.slide_out_right);
    }

    /**
     * Putting cleanup in finish covers back presses and every other finish call. It dismisses the
     * loader, drops queued handler messages, cancels a pending redirect, and cancels the retry
     * timer with the count reset to 3.
     */
    @Override
    public void finish() {
        super.finish();
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
            if (timeoutHandler != null) {
                scheduleRedirect(false, 0, "");
            }
            scheduleRetryTimer(false);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void showLoaderWithMessage(final String message) {
        try {
            // runOnUiThread runs the block at once when already on the UI thread and posts it
            // otherwise; the loader is recreated if finish had cleared it.
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                if (loader == null) loader = new ProgressLoader(ActivityCountdownAndLobby.this);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Runs on the caller's thread and passes step to hide unchanged; every call in this class uses
     * 0.
     */
    public void showLoaderStep(final int step) {
        try {
            if (loader == null) loader = new ProgressLoader(this);
            loader.hide(step);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; other clicks are ignored.
        if (v.getId() == R.id.back_button) {
            AnalyticsTracker.trackClick();
            closeScreen();
        }
    }

    /**
     * shouldActivate true with no handler yet arms a redirect: 30 seconds become a 30000 ms delay.
     * Any other call with a handler present, including a second activation, falls into the else
     * branch and removes its pending callbacks.
     */
    public final void scheduleRedirect(boolean shouldActivate, int seconds, String message) {
        if (shouldActivate && timeoutHandler == null) {
            progressBar.setVisibility(View.VISIBLE);
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(() -> redirectToLobby(message), seconds * 1000);

        } else if (timeoutHandler != null){
            try {
                timeoutHandler.removeCallbacksAndMessages(null);
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
    }

    // Starts a delayed re-fetch of the tournament details, or cancels it and resets the retry count.
    public final void scheduleRetryTimer(boolean b) {
        if (b) {
            // The progress bar stays visible while a retry is pending.
            progressBar.setVisibility(View.VISIBLE);
            if (retryTimer != null) {
                retryTimer.cancel();
            }
            retryTimer = new Timer();
            // TimerTask runs on the Timer's background thread, so this fetch and the change to
            // retriesLeft happen off the UI thread.
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (retriesLeft > 0 && retriesLeft <= 3) {
                        retriesLeft--;
                        LogUtils.logDebug("Joining Tournament: retriesLeft" + (retriesLeft) + " status --> fetching tournament details");
                        fetchTournamentDetails(tournamentId);
                    } else {
                        retriesLeft = 3;
                    }
                }
            }, 6000);
        } else {
            if (retryTimer != null) {
                try {
                    // Cancelling resets the count, so the next screen session starts again at 3.
                    retriesLeft = 3;
                    retryTimer.purge();
                    retryTimer.cancel();
                    retryTimer = null;
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            }
        }
    }

    /**
     * 0 and 1 show the banner with disconnected or reconnecting art and text; 2 hides it if
     * visible; any other value changes nothing.
     */
    public final void updateStatusView(int status) {
        try {
            switch (status) {
                case 0:
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_disconnected));
                    statusText.setText(getResources().getString(R.string.status_disconnected));
                    break;
                case 1:
                    statusLayout.setVisibility(View.VISIBLE);
                    statusImage.setImageDrawable(getResources().getDrawable(R.drawable.img_ic_reconnecting));
                    statusText.setText(getResources().getString(R.string.status_reconnecting));
                    break;
                case 2:
                    if (statusLayout.getVisibility() == View.VISIBLE) {
                        statusLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
