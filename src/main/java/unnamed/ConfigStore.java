package unnamed;

import android.content.Context;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

import org.json.JSONObject;

/**
 * The server settings from the remote config: where the main socket and the REST API live, and
 * the game's timings. ConfigFetchTask fills it; the socket managers and screens read it. Until
 * a config arrives, the addresses are the R.string.baseUrl setting.
 */
public class ConfigStore {

    public static ConfigStore instance;

    public JSONObject config;
    public String socketUrl;
    public String baseUrl;

    // Game settings
    public int turnTime = 15;
    public int pot;
    public int timeBankTipLimit = 3;
    public int configCount;
    public int turnCount;
    public int diceRollDuration = 1000;

    public ConfigStore() {
        Context context = PreferenceManagerApp.getContext();
        if (context != null) {
            socketUrl = context.getString(R.string.baseUrl);
            baseUrl = context.getString(R.string.baseUrl);
        }
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Makes sure the store exists before a screen reads it.
     */
    public static void init() {
        getInstance();
    }

    public boolean isLoaded() {
        return config != null;
    }

    public String getSocketUrl() {
        return socketUrl;
    }

    public int getTurnCount() {
        return turnCount;
    }

    /**
     * Takes the fetched config. Values it lacks keep their current setting.
     */
    public void setConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        this.config = config;
        socketUrl = config.optString("socketUrl", socketUrl);
        baseUrl = config.optString("baseUrl", baseUrl);
        turnTime = config.optInt("turnTime", turnTime);
        pot = config.optInt("pot", pot);
        timeBankTipLimit = config.optInt("timeBankTipLimit", timeBankTipLimit);
        configCount = config.optInt("configCount", configCount);
        turnCount = config.optInt("turnCount", turnCount);
        diceRollDuration = config.optInt("diceRollDuration", diceRollDuration);
    }
}
