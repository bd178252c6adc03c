package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.res.ResourcesCompat;

import in.ludo.supreme.R;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The running session shared by all screens: the main and the gameplay socket managers, the
 * sign-up reply, the last server error, the signed-in user's session values, and the screen
 * metrics and font the screens size and style their views with.
 */
public class GameSession {

    public static GameSession instance;

    /**
     * Where ConfigFetchTask asks for the remote config: the R.string.configUrl setting.
     */
    public static class ServerConfig {
        public static String configUrl = PreferenceManagerApp.getContext() != null
                ? PreferenceManagerApp.getContext().getString(R.string.configUrl) : null;
    }

    // Sockets
    public ConnectionManager mainConnection;
    public GamePlaySocketManager gamePlayConnection;
    public boolean inGame = false;

    // The table being played
    public TableStore tableStore = new TableStore();
    public String tableId;
    public int gameCounter = 0;
    public boolean autoLeft = false;
    public boolean ownerLeft = false;
    public boolean hasError = false;

    // Sign-up reply and session values
    public SignUpResponseParser signUpData;
    public String userName;
    public String profilePicture;
    public String accessToken;
    public long accessTokenExpiry;
    public String refreshToken;
    public String signupPhoneNumber;
    public String loginType;
    public String referralCode;
    public String gameToken;
    public int notificationCount;

    // Device values sent with SP and FM
    public String det = "android";
    public String anov = Build.VERSION.RELEASE;
    public String osVersion = Build.VERSION.RELEASE;

    // Last server error, shown once by the dashboard
    public int errorCode = -1;
    public String errorMessage;
    public boolean showPendingError = false;
    public boolean showPendingResult = false;
    public boolean pendingResultSuccess = false;

    // Rate-us prompt: shown after actionLimit actions
    public int actionCount = 0;
    public int actionLimit = 0;
    public boolean exitRequested = false;

    // Screen metrics and font
    public int screenWidth;
    public int screenHeight;
    public Typeface typeface;

    public GameSession() {
        signUpData = new SignUpResponseParser(this);
        mainConnection = new ConnectionManager(this);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        Context context = PreferenceManagerApp.getContext();
        if (context != null) {
            mainConnection.context = context;
            try {
                typeface = ResourcesCompat.getFont(context, R.font.cooper_black);
            } catch (Resources.NotFoundException e) {
                typeface = Typeface.DEFAULT_BOLD;
            }
        }
    }

    public static synchronized GameSession getInstance() {
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    /**
     * Makes sure the session exists before a screen reads it.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Drops the session, e.g. after logout; the next getInstance starts a new one.
     */
    public static synchronized void reset() {
        instance = null;
    }

    /**
     * Leaves the current game: the gameplay socket is closed and dropped.
     */
    public void resetSession() {
        if (gamePlayConnection != null) {
            gamePlayConnection.socketClient.stop();
            gamePlayConnection = null;
        }
        tableStore.setTable(null);
        inGame = false;
    }

    /**
     * Creates the gameplay socket manager for a table's server; the caller connects it.
     */
    public void connectGamePlay(String url) {
        gamePlayConnection = new GamePlaySocketManager(this, url);
        gamePlayConnection.context = mainConnection.context;
        gamePlayConnection.activity = mainConnection.activity;
    }

    /**
     * Creates the gameplay socket manager for a tournament table.
     */
    public void createGamePlaySocket(String url, Long tournamentLtid) {
        gamePlayConnection = new GamePlaySocketManager(this, url, tournamentLtid);
        gamePlayConnection.context = mainConnection.context;
        gamePlayConnection.activity = mainConnection.activity;
    }

    /**
     * A player name as shown on the boards: the first word, at most 10 characters.
     */
    public String formatName(String name) {
        if (name == null) {
            return "";
        }
        String first = name.trim().split("\\s+")[0];
        return first.length() > 10 ? first.substring(0, 10) + ".." : first;
    }

    /**
     * A seat's join time as the server writes times: ISO 8601 in UTC.
     */
    public String formatJoinTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timeMillis));
    }

    /**
     * A count with digit grouping, e.g. 12,345.
     */
    public String formatNumber(long number) {
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number);
    }
}
