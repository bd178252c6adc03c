package unnamed;

import android.content.Intent;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import in.ludo.supreme.ActivityCountdownAndLobby;
import in.ludo.supreme.PlayingScreen;

/**
 * Connection callback of the gameplay socket opened for a started tournament game (push 2718).
 * Once authenticated, it opens the playing screen to join the tournament table, if the countdown
 * screen is still the current one.
 */
public class GameStartCallback implements GameConnectionCallback {
    public final ActivityCountdownAndLobby activity;
    public final GameStartedResponse response;
    public final String gameServerUrl;

    public GameStartCallback(ActivityCountdownAndLobby activity, GameStartedResponse response, String gameServerUrl) {
        this.activity = activity;
        this.response = response;
        this.gameServerUrl = gameServerUrl;
    }

    @Override
    public void onConnected() {
        LogUtils.logDebug("Connection established in Countdown Screen (game started)");
    }

    @Override
    public void onConnectionFailed() {
        LogUtils.logDebug("Connection Failed in Countdown Screen (game started)");
    }

    @Override
    public void onAuthenticated() {
        LogUtils.logDebug("Connection Authenticated in Countdown Screen (game started)");
        if (activity.manager.mainConnection.activity instanceof ActivityCountdownAndLobby) {
            Intent intent = new Intent(activity, PlayingScreen.class);
            intent.putExtra("_ip", false);
            intent.putExtra("gameServerUrl", gameServerUrl);
            intent.putExtra("en", "JOIN_TOURNAMENT_TABLE");
            intent.putExtra("data", GsonInstrumentation.toJson(new Gson(), response.getData()));
            intent.putExtra("isOnline", true);
            activity.launchActivity(intent, true);
        }
    }
}
