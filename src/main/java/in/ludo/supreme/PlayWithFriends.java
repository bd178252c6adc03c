/*
 * Runs the screen where a player either creates a private table, choosing an entry amount and a
 * player count, or joins one by typing a share code. Button clicks send socket events through
 * EmitManager. Replies come back as messages on the static messageHandler, which
 * initMessageHandler builds and onResume hands to SocketConnectionManager. A successful create or
 * join reply fills tableInfo and points the game-play connection at the table's server. The screen
 * then either starts at once (free table), shows a start dialog, or sends the player to deposit
 * money. selectedBootValue and maxPlayers are shared by the tiles, the custom amount field, the
 * radio groups and the request builders.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.EmitManager;
import unnamed.Result2;
import unnamed.FeatureFlags;
import unnamed.GameStartDialog;
import unnamed.DialogListener;
import unnamed.MessageDialog;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.ReferAndEarnDialog;
import unnamed.ChallengeManager;
import unnamed.SocketConnectionManager;
import unnamed.GameSession;
import unnamed.ImageLoader;
import unnamed.AnalyticsSdk;
import unnamed.ConfigStore;
import unnamed.GameEventHandler;
import unnamed.AnalyticsTracker;
import unnamed.TableResponse;
import unnamed.PayoutConfig;
import unnamed.GameConnectionCallback;
import unnamed.DailyChallenge;
import unnamed.EventBus;
import unnamed.TimeUtils;
import unnamed.AddMoneyListener;
import unnamed.JoinAddMoneyListener;
import unnamed.PrizeDistributionDialog;
import unnamed.BalanceUpdateListener;
import unnamed.GameStartListener;

/**
 * Activity that is also the balance and game-start listener. It keeps the current create and join
 * choices in public fields that the handler callbacks and the anonymous listeners read and write.
 */
@Instrumented
public class PlayWithFriends extends BaseGameActivity implements View.OnClickListener, BalanceUpdateListener, GameStartListener {

    /**
     * Static accessors that simply return a field of the given instance. The anonymous listeners
     * below call them with PlayWithFriends.this instead of touching the fields directly.
     */
    public static ConstraintLayout getJoinLayout(PlayWithFriends p) {
        return p.joinLayout;
    }

    public static ConstraintLayout getCreateLayout(PlayWithFriends p) {
        return p.createLayout;
    }

    public static LinearLayout getBootValueLayout(PlayWithFriends p) {
        return p.entryFeeLayout;
    }

    public static ImageView getEntryFeeIcon(PlayWithFriends p) {
        return p.entryFeeIcon;
    }

    public static TextView getErrorText(PlayWithFriends p) {
        return p.errorText;
    }

    public static GameEventHandler getConfirmDialog(PlayWithFriends p) {
        return p.confirmDialog;
    }

    public static TableResponse.TableInfo getTableInfo(PlayWithFriends p) {
        return p.tableInfo;
    }

    public Button createButton, balanceButton, joinButton;
    public ImageButton backButton;
    public ImageButton dailyChallengeButton;
    public Group dailyChallengeGroup;
    public EditText customBootValueInput, shareCodeInput;
    public TextView errorText, bootValueLabel, createErrorText;
    public ImageView settingsImage, topBanner;
    public ImageView profileImage;
    public TextView usernameText;
    public ProgressLoader progressHelper;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Entry amount as a decimal string. "0" means a free table. createTable parses it with
     * Long.parseLong, so only a numeric string can be sent; the tiles and the custom amount field
     * both overwrite it.
     */
    public String selectedBootValue = "0";
    public TextView selectedBootValueView;
    /**
     * Starts at 2 when the two-player flag is on, otherwise 4. The player-count radio group later
     * sets it to 2, 3 or 4. onGameStart prefers tableInfo's maximum players whenever tableInfo is
     * set.
     */
    public int maxPlayers = FeatureFlags.INSTANCE.isTwoPlayerMode() ? 2 : 4;
    public PayoutConfig tableConfig;
    /**
     * Static, so it is shared by every instance of this screen. Each onCreate replaces it, and
     * onResume registers whichever handler is current with SocketConnectionManager.
     */
    public static Handler messageHandler;
    /**
     * Filled from the data of a successful join (2613) or create (2614) reply. It stays null until
     * then, and onGameStart falls back to selectedBootValue and maxPlayers when it is null.
     */
    public TableResponse.TableInfo tableInfo;
    public ConstraintLayout createLayout, joinLayout;
    public ImageView entryFeeIcon;
    public LinearLayout entryFeeLayout;
    public PrizeDistributionDialog distributionDialog;
    public TextView distributionLink, playerCountText;
    public FlexboxLayout bootValueLayout;
    public ImageView howToPlayImage, rulesImage;
    public TextView notificationBadge;
    public RelativeLayout bottomLayout;
    public RadioGroup modeRadioGroup, playerCountRadioGroup;
    public RadioButton twoPlayerRadio, fourPlayerRadio;
    public GameStartDialog gameStartDialog;
    public GameEventHandler confirmDialog;
    public GifImageView dailyChallengeGif;
    public final GameSession appData = GameSession.getInstance();
    /**
     * The same reference object is registered with EventBus in onResume and unregistered in
     * onDestroy, so both calls must keep using this field.
     */
    public WeakReference<GameStartListener> listenerRef = new WeakReference<>(this);

    @Override
    public int getLayoutId() {
        return R.layout.playwithfriends;
    }

    @Override
    public void onBalanceUpdated() {
        // Shows the sum of actual, added and bonus coins. For example, 100 + 50 + 10 gives 160,
        // which AppUtils.formatAmount then formats. Nothing happens if the user details are not
        // loaded yet or the button is not bound.
        PreferenceManagerApp appData = (PreferenceManagerApp) getApplicationContext();
        if (appData.userDetailResponse != null && balanceButton != null) {
            balanceButton.setText(AppUtils.formatAmount(appData.userDetailResponse.getUserDetail().getActualCoins() + appData.userDetailResponse.getUserDetail().getAddedCoins() + appData.userDetailResponse.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
        }
    }

    /**
     * Builds a new dialog on every call from the current tableInfo and the join or create flag,
     * then shows it. Callers must set tableInfo first.
     */
    public void showGameDialog(boolean isJoinRoom) {
        gameStartDialog = new GameStartDialog(this, isJoinRoom, this, tableInfo);
        gameStartDialog.showDialog();
    }

    /**
     * Shown in place of creating or joining a table when the app config asks for the ADB check and
     * ADB is on. The button opens the system developer settings; if no activity can handle that
     * intent, the exception is only logged.
     */
    public final void showDeveloperSettingsDialog() {
        final MessageDialog dialog = new MessageDialog(this, 1);
        dialog.setTitle(getString(R.string.devloper_settings_enabled_header));
        dialog.setMessage(getString(R.string.devloper_settings_enabled_body));
        dialog.setPositiveButton(getResources().getString(R.string.open_settings), dialog2 -> {
            AnalyticsTracker.trackClick();
            dialog2.dismiss();
            try {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        });
        dialog.show();
    }

    /**
     * Fills join_status with maxPlayers minus one and maxPlayers. For example, 4 gives the pair 3
     * and 4. Any value other than 2, 3 or 4 leaves the text unchanged.
     */
    public void updatePlayerCountText() {
        switch (maxPlayers) {
            case 2:
                playerCountText.setText(String.format(getString(R.string.join_status), 1, 2));
                break;
            case 3:
                playerCountText.setText(String.format(getString(R.string.join_status), 2, 3));
                break;
            case 4:
                playerCountText.setText(String.format(getString(R.string.join_status), 3, 4));
                break;
        }
    }

    /**
     * Sizes the top banner to the full screen width, with a height of width / 4.1 cut to an int.
     * For example, 1080 gives 263. If sign-up data is present, it fills the profile picture, name,
     * balance and badge; otherwise it asks the main connection to connect instead.
     */
    public final void setUserData() {
        logMessage("set Userata ::: " + (appData.signUpData.getResponse() != null));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topBanner.getLayoutParams();
        int widthOfscreen = (int) (appData.screenWidth / 4.1);
        params.height = widthOfscreen;
        params.width = appData.screenWidth;

        // A non-null, non-empty sign-up response is the test used throughout this screen for a
        // signed-in user.
        if (appData.signUpData.getResponse() != null && appData.signUpData.getResponse().length() > 0) {
            String url = AppUtils.resolveUrl(appData.profilePicture);
            logMessage("Profile picture =>>>> URL : " + url);
            imageLoader.loadImage(this, url, profileImage, null);
            usernameText.setText(PreferenceManagerApp.getUserName());
            PreferenceManagerApp helper = (PreferenceManagerApp) getApplicationContext();
            if (helper.userDetailResponse != null) {
                // Same coin sum as onBalanceUpdated, skipped while the user details are still
                // null.
                balanceButton.setText(AppUtils.formatAmount((helper.userDetailResponse.getUserDetail().getActualCoins() + helper.userDetailResponse.getUserDetail().getAddedCoins() + helper.userDetailResponse.getUserDetail().getBonusCoins()), AppUtils.hasLockedRealMoney(this)));
            }
            updateNotificationBadge();
        } else {
            logMessage("set Userata ::: 2 " + (appData.signUpData.getResponse() != null));
            LogUtils.logDebug("Calling socket connection from PWF on Setting User Data and Signup Data null");
            // The main connection shows the loading text while it connects. The profile fields
            // stay unfilled on this path until setUserData runs again, for example through message
            // 1083.
            appData.mainConnection.ensureConnected(getString(R.string.loading_while_socket_connect));
        }
    }

    /**
     * Builds one Handler whose callback branches on message.what. Every payload is message.obj
     * turned into a JSON string. The callback returns false on all paths except a free join that
     * starts the game directly, which returns true.
     */
    public final void initMessageHandler() {

        messageHandler = new Handler(message -> {
            int what = message.what;
            if (what == 70) {
                // show the loader with the server's message
                try {
                    // optString yields an empty string when the payload has no message key, so the
                    // loader is still shown.
                    progressHelper.show(new JSONObject(message.obj.toString()).optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (what == 71) {
                progressHelper.hide(0);
            } else if (what == 1004) {
                // profile data received
                progressHelper.hide(0);
                // REORDER_TO_FRONT brings an existing profile screen forward instead of stacking a
                // new one. The raw reply goes along as the data extra.
                Intent mpIntent = new Intent(this, ProfileActivity.class);
                mpIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mpIntent.putExtra("data", message.obj.toString());
                launchActivity(mpIntent, false);
            } else if (what == 1054) {
                // notification data received
                progressHelper.hide(0);
                Intent notificationIntent = new Intent(this, Activity_Notifications.class);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                notificationIntent.putExtra("data", message.obj.toString());
                launchActivity(notificationIntent, false);
            } else if (what == 2612) {
                // payout distribution received
                try {
                    progressHelper.hide(0);
                    if (message.obj != null) {
                        // On success, the payout config is stored both here and in
                        // ChallengeManager.payoutConfig. Later instances of this screen then skip
                        // the request in onCreate and build their tiles straight away.
                        JsonObject jsonMessage = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
                        if (jsonMessage != null && jsonMessage.get("success").getAsBoolean()) {
                            tableConfig = GsonInstrumentation.fromJson(new Gson(), jsonMessage.get("payoutDistribution").toString(), PayoutConfig.class);
                            ChallengeManager.payoutConfig = tableConfig;
                            populateBootValues();
                        }
                    }
                } catch (JsonParseException e) {
                    LogUtils.logException(e);
                }
            } else if (what == 2613) {
                // share code verification response
                try {
                    // hide loader
                    progressHelper.hide(0);
                    if (message.obj != null) {

                        // cache the table info received
                        JsonObject jsonMessage = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
                        // Join reply: it needs success, a data object and then a game-play server.
                        // Without a server the player is told to wait; without success the
                        // server's error text is shown.
                        if (jsonMessage != null && jsonMessage.get("success").getAsBoolean() && jsonMessage.has("data")) {
                            tableInfo = GsonInstrumentation.fromJson(new Gson(), jsonMessage.get("data").toString(), TableResponse.TableInfo.class);
                            if (tableInfo != null && tableInfo.getGameplayServer() != null) {
                                // A free table (entry 0) skips the balance check and the start
                                // dialog. It connects and calls onGameStart(true) at once.
                                if (tableInfo != null && tableInfo.getBootvalueInRupees() == 0) {
                                    String gamePlayUrl = tableInfo.getGamePlaySocketUrl();
                                    if (TextUtils.isEmpty(gamePlayUrl)) {
                                        LogUtils.logException(new Exception("Playwithfriends::ValidateRoomCode::Gameplay url empty"));
                                        // With no game-play URL the failure is only logged and the
                                        // loader stays hidden, so the player sees no error
                                        // message.
                                        return false;
                                    }
                                    appData.connectGamePlay(gamePlayUrl);
                                    // -1 means the reply gave no index, so the connection keeps
                                    // whatever value it already had. An empty ng_ipx is handled
                                    // the same way.
                                    if (tableInfo.getNg_idx() != -1) {
                                        appData.gamePlayConnection.networkGroupIndex = tableInfo.getNg_idx();
                                    }
                                    if (!TextUtils.isEmpty(tableInfo.getNg_ipx())) {
                                        appData.gamePlayConnection.ipAddress = tableInfo.getNg_ipx();
                                    }
                                    onGameStart(true);
                                    return true;
                                }
                                // A paid table with enough balance connects the same way but waits
                                // for the player in the start dialog instead of starting at once.
                                if (tableInfo != null && !tableInfo.isBalanceInsufficient()) {
                                    String gamePlayUrl = tableInfo.getGamePlaySocketUrl();
                                    if (TextUtils.isEmpty(gamePlayUrl)) {
                                        LogUtils.logException(new Exception("ActivityCountdown::GameStarted::Gameplay url empty"));
                                        return false;
                                    }
                                    appData.connectGamePlay(gamePlayUrl);
                                    if (tableInfo.getNg_idx() != -1) {
                                        appData.gamePlayConnection.networkGroupIndex = tableInfo.getNg_idx();
                                    }
                                    if (!TextUtils.isEmpty(tableInfo.getNg_ipx())) {
                                        appData.gamePlayConnection.ipAddress = tableInfo.getNg_ipx();
                                    }
                                    showGameDialog(true);
                                } else {
                                    // Not enough balance: if deposits are enabled and real money
                                    // is not locked, the deposit screen opens under request code
                                    // 101. Otherwise the refer-and-earn dialog opens.
                                    PreferenceManagerApp appData2 = (PreferenceManagerApp) getApplicationContext();
                                    if (appData2.paymentConfig != null && appData2.paymentConfig.isDepositEnabled() && !AppUtils.hasLockedRealMoney(this)) {
                                        Intent i = new Intent(this, DepositActivity.class);
                                        i.putExtra("openAddMoneyFlow", true);
                                        i.putExtra("isJoinRoom", true);
                                        // onActivityResult reads isJoinRoom from the returned
                                        // intent to choose between verifyShareCode and
                                        // createTable.
                                        launchActivityForResult(i, 101);
                                    } else {
                                        ReferAndEarnDialog referAndEarnDialog = new ReferAndEarnDialog(this, new AddMoneyListener(this));
                                        referAndEarnDialog.showImmersive();
                                    }
                                }
                            } else {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(getString(R.string.wait_for_connection));
                            }
                        } else {
                            errorText.setVisibility(View.VISIBLE);
                            // The server's own error string is shown under the share code field.
                            errorText.setText(jsonMessage.get("error").getAsString());
                        }
                    }
                } catch (JsonParseException e) {
                    LogUtils.logException(e);
                }
            } else if (what == 2614) {
                // table creation verification response
                try {
                    // hide loader
                    progressHelper.hide(0);
                    if (message.obj != null) {
                        // cache the table info received
                        JsonObject jsonMessage = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
                        // Create reply. Unlike the join path, whether the table is free is decided
                        // by the local selectedBootValue, not by tableInfo's entry amount.
                        if (jsonMessage != null && jsonMessage.get("success").getAsBoolean() && jsonMessage.has("data")) {
                            tableInfo = GsonInstrumentation.fromJson(new Gson(), jsonMessage.get("data").toString(), TableResponse.TableInfo.class);
                            if (selectedBootValue.equals("0")) {
                                String gamePlayUrl = tableInfo.getGamePlaySocketUrl();
                                if (TextUtils.isEmpty(gamePlayUrl)) {
                                    LogUtils.logException(new Exception("Playwithfriends::ValidateRoomCreation::Gameplay url empty"));
                                    return false;
                                }
                                appData.connectGamePlay(gamePlayUrl);
                                if (tableInfo.getNg_idx() != -1) {
                                    appData.gamePlayConnection.networkGroupIndex = tableInfo.getNg_idx();
                                }
                                if (!TextUtils.isEmpty(tableInfo.getNg_ipx())) {
                                    appData.gamePlayConnection.ipAddress = tableInfo.getNg_ipx();
                                }
                                // A free table goes straight to connecting, with false meaning
                                // create.
                                onGameStart(false);
                            } else if (tableInfo != null && !tableInfo.isBalanceInsufficient()) {
                                String gamePlayUrl = tableInfo.getGamePlaySocketUrl();
                                if (TextUtils.isEmpty(gamePlayUrl)) {
                                    LogUtils.logException(new Exception("Playwithfriends::ValidateRoomCreation::Gameplay url empty"));
                                    return false;
                                }
                                appData.connectGamePlay(gamePlayUrl);
                                if (tableInfo.getNg_idx() != -1) {
                                    appData.gamePlayConnection.networkGroupIndex = tableInfo.getNg_idx();
                                }
                                if (!TextUtils.isEmpty(tableInfo.getNg_ipx())) {
                                    appData.gamePlayConnection.ipAddress = tableInfo.getNg_ipx();
                                }
                                showGameDialog(false);
                            } else {
                                PreferenceManagerApp appData2 = (PreferenceManagerApp) getApplicationContext();
                                if (appData2.paymentConfig != null && appData2.paymentConfig.isDepositEnabled() && !AppUtils.hasLockedRealMoney(this)) {
                                    Intent i = new Intent(this, DepositActivity.class);
                                    i.putExtra("openAddMoneyFlow", true);
                                    i.putExtra("isJoinRoom", false);
                                    // The deposit screen also gets the table's entry amount on the
                                    // create path. The join path does not send it.
                                    i.putExtra("entryFee", tableInfo.getBootvalueInRupees());
                                    launchActivityForResult(i, 101);
                                } else {
                                    ReferAndEarnDialog referAndEarnDialog = new ReferAndEarnDialog(this, new JoinAddMoneyListener(this));
                                    referAndEarnDialog.showImmersive();
                                }
                            }
                        } else {
                            createErrorText.setVisibility(View.VISIBLE);
                            // When real money is locked, a generic message replaces the server's
                            // error text.
                            if (!AppUtils.hasLockedRealMoney(this)) {
                                createErrorText.setText(jsonMessage.get("error").getAsString());
                            } else {
                                createErrorText.setText(getString(R.string.something_went_wrong));
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    LogUtils.logException(e);
                }
            } else if (what == 1083) {
                // update balance and profile
                setUserData();
            }
            // False lets the Handler go on to its own handleMessage after the callback.
            return false;
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initViews must run before handleShareCodeIntent, which writes to shareCodeInput and
        // clicks joinButton.
        super.onCreate(bundle);
        initViews();
        handleShareCodeIntent();
        initMessageHandler();

        // The payout config is cached statically, so it is requested over the socket only when no
        // earlier screen has received it. Otherwise the tiles are built at once from the cache.
        if (ChallengeManager.payoutConfig == null) {
            EmitManager.sendSocketMessage(new JSONObject(), "PWF_GET_PAYOUT_DISTRIBUTION");
        } else {
            tableConfig = ChallengeManager.payoutConfig;
            populateBootValues();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same weak reference object that onResume registered.
        EventBus.getDefault().unregister(listenerRef);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on every resume, so socket replies reach this screen again after it returns
        // from the wallet, profile or deposit screens.
        SocketConnectionManager.setMessageHandler(messageHandler);
        EventBus.getDefault().register(listenerRef);
        updateNotificationBadge();
    }

    /**
     * Sets up the game-play connection callback and then starts connecting. Only onAuthenticated
     * acts; connect and failure are just logged.
     */
    @Override
    public void onGameStart(boolean isJoinRoom) {
        // Now do actual connection here
        String serverUrl = appData.gamePlayConnection.serverUrl;
        // The callback replaces any earlier one on the shared game-play connection. serverUrl is
        // read once, before the callback is installed.
        appData.gamePlayConnection.connectionCallback = new GameConnectionCallback() {
            @Override
            public void onConnected() {
                LogUtils.logDebug("Connection established in PWF Screen");
            }

            @Override
            public void onConnectionFailed() {
                LogUtils.logDebug("Connection Failed in PWF Screen");
            }

            @Override
            public void onAuthenticated() {
                LogUtils.logDebug("Connection Authenticated in PWF Screen");

                // Builds the intent for PlayingScreen. The event name decides whether the table is
                // found and joined or created. The payload holds the share code for a join, or a
                // TableData object for a create.
                try {
                    JSONObject jsonObject = new JSONObject();
                    Intent i = new Intent(PlayWithFriends.this, PlayingScreen.class);
                    i.putExtra("_ip", true);
                    i.putExtra("en", isJoinRoom ? "PWF_FIND_TABLE_AND_JOIN" : "CREATE_PWF_TABLE");
                    i.putExtra("isOnline", true);
                    i.putExtra("gameServerUrl", serverUrl);
                    JSONObject tableData = new JSONObject();
                    if (isJoinRoom) {
                        // The share code is read from the field when authentication completes, not
                        // when the table was verified.
                        jsonObject.put("shareCode", shareCodeInput.getText().toString());
                        i.putExtra("data", JSONObjectInstrumentation.toString(jsonObject));
                        i.putExtra("isJoinRoom", false);
                    } else {
                        i.putExtra("isJoinRoom", true);
                        // bv and np come from tableInfo when it is set. Otherwise bv is the raw
                        // selectedBootValue string and np is maxPlayers.
                        jsonObject.put("bv", tableInfo == null ? selectedBootValue : tableInfo.getBootvalueInRupees());
                        jsonObject.put("gt", "normal");
                        jsonObject.put("np", tableInfo == null ? maxPlayers : tableInfo.getMaximumPlayers());
                        jsonObject.put("uid", PreferenceManagerApp.getUid());
                        tableData.put("TableData", jsonObject);
                        i.putExtra("data", JSONObjectInstrumentation.toString(tableData));
                    }
                    // A JSONException here only skips opening the playing screen; the analytics
                    // event below is still sent.
                    launchActivity(i, true);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

                // Analytics attributes for the table-created event, using the same
                // tableInfo-or-local fallbacks as the payload.
                HashMap<String, Object> attrs = new HashMap<>();
                attrs.put("uid", PreferenceManagerApp.getUid());
                attrs.put("date", new Date(TimeUtils.getServerTime()));
                attrs.put("maximumPlayers", tableInfo == null ? maxPlayers : tableInfo.getMaximumPlayers());
                attrs.put("entry_fee", tableInfo == null ? selectedBootValue : tableInfo.getBootvalueInRupees());
                if (tableInfo != null) {
                    attrs.put("tbid", tableInfo.getTableId());
                    // The payout distribution is keyed by player count as a string. For example, 4
                    // players looks up "4", and prize_pot is added only when that key exists.
                    String key = String.valueOf(tableInfo.getMaximumPlayers());
                    if (tableInfo.getPayoutDistribution() != null && tableInfo.getPayoutDistribution().containsKey(key))
                        attrs.put("prize_pot", tableInfo.getPayoutDistribution().get(key));
                }
                attrs.put("packageName", "in.ludo.ninja");
                AnalyticsSdk.getInstance().getClient(PlayWithFriends.this).pushEvent(AnalyticsSdk.getInstance().tableCreatedEvent, attrs);
            }
        };
        // Starts the connection with a connecting message. The callback above runs later, once the
        // connection reports its state.
        appData.gamePlayConnection.ensureConnected(getResources().getString(R.string.connecting));
    }

    public void initViews() {
        // Binds every view and wires the listeners. Every later method uses these fields, so this
        // must run first in onCreate.
        progressHelper = new ProgressLoader(this);
        joinButton = findViewById(R.id.joinButton);
        bootValueLabel = findViewById(R.id.bootValueLabel);
        createButton = findViewById(R.id.create);
        joinButton.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // the profile picture
        profileImage = findViewById(R.id.profile_picture);
        usernameText = findViewById(R.id.username);
        balanceButton = findViewById(R.id.balance);
        settingsImage = findViewById(R.id.settingsImage);
        errorText = findViewById(R.id.errorText);
        createErrorText = findViewById(R.id.createErrorText);
        howToPlayImage = findViewById(R.id.howToPlayImage);
        rulesImage = findViewById(R.id.rulesImage);
        notificationBadge = findViewById(R.id.notificationBadge);
        dailyChallengeGif = findViewById(R.id.dailyChallengeGif);
        bottomLayout = findViewById(R.id.bottomLayout);
        topBanner = findViewById(R.id.top_banner);
        distributionLink = findViewById(R.id.distributionLink);

        // Underlines the whole distribution link text, from index 0 to its length.
        SpannableString content = new SpannableString(getString(R.string.tap_here_to_view_distribution));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        distributionLink.setText(content);

        createLayout = findViewById(R.id.create_layout);
        joinLayout = findViewById(R.id.join_layout);

        modeRadioGroup = findViewById(R.id.mode_radiogroup);
        playerCountRadioGroup = findViewById(R.id.player_count_radiogroup);
        entryFeeIcon = findViewById(R.id.entry_fee_icon);
        entryFeeLayout = findViewById(R.id.boot_value_layout);
        backButton = findViewById(R.id.backBtn);
        dailyChallengeButton = findViewById(R.id.live_challenge_button);
        dailyChallengeGroup = findViewById(R.id.dailyChallengeGroup);
        playerCountText = findViewById(R.id.playerCountText);
        twoPlayerRadio = findViewById(R.id.radio_2_players);
        fourPlayerRadio = findViewById(R.id.radio_4_players);

        rulesImage.setOnClickListener(this);
        howToPlayImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        balanceButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        distributionLink.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dailyChallengeButton.setOnClickListener(this);


        // When the daily challenge feature is on, its icon follows the shared challenge LiveData
        // for as long as this activity's lifecycle lasts.
        if (appConfig.isDailyChallengeEnabled) {
            dailyChallengeGroup.setVisibility(View.VISIBLE);
            ChallengeManager.challengeData.observe(this, this::updateDailyChallengeIcon);
        } else {
            dailyChallengeGroup.setVisibility(View.GONE);
        }

        // The create form is visible at start; the mode radio group switches between the create
        // and join forms.
        createLayout.setVisibility(View.VISIBLE);

        modeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsTracker.trackClick();
                // Only one of the two forms is visible at a time. Any other checked id leaves both
                // as they are.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_join:
                        getJoinLayout(PlayWithFriends.this).setVisibility(View.VISIBLE);
                        getCreateLayout(PlayWithFriends.this).setVisibility(View.GONE);
                        break;
                    case R.id.radio_create:
                        getJoinLayout(PlayWithFriends.this).setVisibility(View.GONE);
                        getCreateLayout(PlayWithFriends.this).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        playerCountRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AnalyticsTracker.trackClick();

                // Sets maxPlayers from the checked button and refreshes the status text. This also
                // runs when populateBootValues checks a button from code.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_2_players:
                        maxPlayers = 2;
                        break;
                    case R.id.radio_3_players:
                        maxPlayers = 3;
                        break;
                    case R.id.radio_4_players:
                        maxPlayers = 4;
                        break;
                }
                updatePlayerCountText();
            }
        });


        customBootValueInput = findViewById(R.id.custom_boot_value);
        shareCodeInput = findViewById(R.id.share_code_input);
        bootValueLayout = findViewById(R.id.boot_value_layout_dyn);
        customBootValueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any typed text becomes the entry amount as is, and the highlighted tile loses
                // its highlight.
                selectedBootValue = charSequence.toString();
                if (selectedBootValueView != null) {
                    selectedBootValueView.setBackground(getResources().getDrawable(R.drawable.boot_value_background));
                }
                // Clearing the custom amount falls back to the last highlighted tile. Its value is
                // taken from the tile text after the rupee symbol, so a tile showing the symbol
                // and 50 gives "50".
                if (charSequence.toString().equals("")) {
                    if (selectedBootValueView != null) {
                        selectedBootValueView.setBackground(getResources().getDrawable(R.drawable.boot_value_background_highlighted));
                        selectedBootValue = selectedBootValueView.getText().toString().contains(getString(R.string.symbol_rupee)) ? selectedBootValueView.getText().toString().split(getString(R.string.symbol_rupee), 2)[1] : selectedBootValueView.getText().toString();
                        // Falling back to a tile also shows the entry fee section again. Its icon
                        // appears only when real money is not locked.
                        entryFeeLayout.setVisibility(View.VISIBLE);
                        if (!AppUtils.hasLockedRealMoney(PlayWithFriends.this)) {
                            entryFeeIcon.setVisibility(View.VISIBLE);
                        }
                        updatePlayerCountText();
                    } else {
                        // With no tile ever selected, clearing the field hides the fee section.
                        entryFeeLayout.setVisibility(View.GONE);
                        entryFeeIcon.setVisibility(View.GONE);
                    }
                } else {
                    entryFeeLayout.setVisibility(View.GONE);
                    entryFeeIcon.setVisibility(View.GONE);
                }
                // Every edit hides the join error text.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        shareCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Editing the share code hides the last join error.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The config store is set up before setUserData fills the header.
        ConfigStore.init();
        setUserData();

        // With real money locked, the balance button and bottom bar are hidden. INVISIBLE keeps
        // their space in the layout.
        if (AppUtils.hasLockedRealMoney(this)) {
            balanceButton.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            balanceButton.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the default player-count button, then builds up to three entry amount tiles from
     * tableConfig. The first tile is always selected, replacing any earlier selection. Last, it
     * shows or hides the fee section to match the resulting amount.
     */
    public void populateBootValues() {
        //only 2 player mode

        if (FeatureFlags.INSTANCE.isTwoPlayerMode()) {
            fourPlayerRadio.setVisibility(View.GONE);
            // setChecked fires the player-count listener, so maxPlayers is reset to 2 or 4 here.
            twoPlayerRadio.setChecked(true);
        } else {
            fourPlayerRadio.setVisibility(View.VISIBLE);
            fourPlayerRadio.setChecked(true);
        }
        // With no payout config, or with real money locked, the amount controls are hidden and
        // selectedBootValue keeps its current value, which is "0" at start, so the table is free.
        if (tableConfig != null && !AppUtils.hasLockedRealMoney(this)) {
            PreferenceManagerApp helper = (PreferenceManagerApp) getApplicationContext();
            // The custom amount field is shown only when the payment config allows variable
            // amounts.
            if (helper != null && helper.paymentConfig != null && helper.paymentConfig.isAllowVariableAmountTable() && !AppUtils.hasLockedRealMoney(this)) {
                customBootValueInput.setVisibility(View.VISIBLE);
            }
            bootValueLayout.setVisibility(View.VISIBLE);
            bootValueLabel.setVisibility(View.VISIBLE);

            // i counts the tiles built. For example, the values "0", "10", "50", "100" give three
            // tiles, 0, 10 and 50, with 0 selected.
            int i = 0;

            for (String bootValue : tableConfig.getBootValues()) {
                if (i == 3) {
                    break;
                } else {
                    TextView boot_text_view = (TextView) LayoutInflater.from(this).inflate(R.layout.boot_text_view, null, false);
                    // The tile text is the value with a rupee prefix; the custom field watcher
                    // later strips that prefix back off.
                    boot_text_view.setText(AppUtils.prefixRupee(bootValue, AppUtils.hasLockedRealMoney(this)));
                    if (selectedBootValue != null && selectedBootValue.equals(bootValue)) {
                        boot_text_view.setBackground(getResources().getDrawable(R.drawable.boot_value_background_highlighted));
                    } else {
                        boot_text_view.setBackground(getResources().getDrawable(R.drawable.boot_value_background));
                    }
                    boot_text_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsTracker.trackClick();
                            // Clearing the custom field triggers its watcher, which re-highlights
                            // the old tile first. The lines below then move the highlight to this
                            // tile.
                            customBootValueInput.setText("");
                            if (selectedBootValueView != null && selectedBootValueView != boot_text_view) {
                                selectedBootValueView.setBackground(getResources().getDrawable(R.drawable.boot_value_background));
                            }
                            selectedBootValue = bootValue;
                            boot_text_view.setBackground(getResources().getDrawable(R.drawable.boot_value_background_highlighted));
                            selectedBootValueView = boot_text_view;
                            createButton.setEnabled(true);

                            // A free amount hides the fee section; any other amount shows it and
                            // refreshes the player text.
                            if (selectedBootValue.equals("0")) {
                                getBootValueLayout(PlayWithFriends.this).setVisibility(View.GONE);
                                getEntryFeeIcon(PlayWithFriends.this).setVisibility(View.GONE);
                            } else {
                                getBootValueLayout(PlayWithFriends.this).setVisibility(View.VISIBLE);
                                if (!AppUtils.hasLockedRealMoney(PlayWithFriends.this)) {
                                    getEntryFeeIcon(PlayWithFriends.this).setVisibility(View.VISIBLE);
                                }
                                updatePlayerCountText();
                            }
                        }
                    });
                    // The first tile always becomes the selection, even when the highlight check
                    // above matched a later tile.
                    if (i == 0) {
                        this.selectedBootValue = bootValue;
                        selectedBootValueView = boot_text_view;
                        boot_text_view.setBackground(getResources().getDrawable(R.drawable.boot_value_background_highlighted));
                    }
                    // Tiles are added to the flex layout in the order of the config's boot values.
                    bootValueLayout.addView(boot_text_view);
                    i++;
                }


            }
        } else {
            bootValueLabel.setVisibility(View.GONE);
            customBootValueInput.setVisibility(View.GONE);
            bootValueLayout.setVisibility(View.GONE);
        }
        // Matches the fee section to the final amount, for example hiding it when the first tile
        // is "0".
        if (selectedBootValue.equals("0")) {
            entryFeeLayout.setVisibility(View.GONE);
            entryFeeIcon.setVisibility(View.GONE);
        } else {
            entryFeeLayout.setVisibility(View.VISIBLE);
            if (!AppUtils.hasLockedRealMoney(PlayWithFriends.this)) {
                entryFeeIcon.setVisibility(View.VISIBLE);
            }
            updatePlayerCountText();
        }
    }

    /**
     * A share code passed in the launching intent fills the field and triggers the join button.
     * That goes through onClick, so the ADB check and the length check both still apply.
     */
    public void handleShareCodeIntent() {
        // Join directly when a share code is passed in the intent
        Intent intent = getIntent();
        String shareCode = intent.getStringExtra("shareCode");
        if (!TextUtils.isEmpty(shareCode)) {
            shareCodeInput.setText(shareCode);
            // Simulate click
            joinButton.performClick();
        }
    }

    /**
     * Handles the deposit screen's result. Without data, nothing happens and the error fields stay
     * as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101: result of the deposit flow
        if (requestCode == 101 && data != null) {
            boolean isJoinRoom = data.getBooleanExtra("isJoinRoom", false);
            // After a successful deposit, the same verification request is sent again for the flow
            // recorded in isJoinRoom.
            if (data.getBooleanExtra("isSuccess", false)) {
                if (isJoinRoom) {
                    verifyShareCode();
                } else {
                    createTable();
                }
            } else if (isJoinRoom) {
                // A failed deposit shows the table error under whichever form started it.
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.msg_something_went_wrong_table));
            } else {
                createErrorText.setVisibility(View.VISIBLE);
                createErrorText.setText(getString(R.string.msg_something_went_wrong_table));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches each wired view by id. Most branches record a click and then either open a
        // screen or send a socket event.
        switch (view.getId()) {
            case R.id.live_challenge_button: {

                // The analytics event is pushed before the challenge screen opens; CLEAR_TOP
                // reuses an existing instance from the back stack.
                HashMap<String, Object> attrs = new HashMap<>();
                attrs.put("uid", PreferenceManagerApp.getUid());
                attrs.put("packageName", "in.ludo.ninja");
                attrs.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(PreferenceManagerApp.getContext()).pushEvent("EVENT_CLICK_LIVE_CHALLENGE", attrs);

                AnalyticsTracker.trackClick();
                Intent challengeIntent = new Intent(this, DailyChallengeActivity.class);
                challengeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchActivity(challengeIntent, true);
                break;
            }
            case R.id.profile_picture: {
                AnalyticsTracker.trackClick();
                // Sends MP with the uid and keeps the loader up until a reply hides it. When
                // offline, an alert is shown instead.
                if (PreferenceManagerApp.isNetworkConnected()) {
                    if (appData.signUpData.getResponse() != null && appData.signUpData.getResponse().length() > 0) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", PreferenceManagerApp.getUid());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        progressHelper.show(getResources().getString(R.string.please_wait));
                        EmitManager.sendSocketMessage(jsonObject, "MP");
                    }
                } else {
                    showConfirmDialog(getResources().getString(R.string.network_connectivity_alert), getResources().getString(R.string.app_name));
                }
                // The profile analytics event is pushed whether or not the request was sent.
                HashMap<String, Object> attrs;
                attrs = new HashMap<>();
                attrs.put("uid", PreferenceManagerApp.getUid());
                attrs.put("packageName", "in.ludo.ninja");
                attrs.put("date", new Date(TimeUtils.getServerTime()));
                attrs.put("initiated_from", "pwf");
                AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().multiplayerEvent, attrs);


                break;
            }
            case R.id.backBtn: {
                AnalyticsTracker.trackClick();
                closeScreen();
                break;
            }
            case R.id.balance: {
                AnalyticsTracker.trackClick();
                // The wallet opens only when the device is online and the player is signed up;
                // otherwise the click is ignored.
                if (PreferenceManagerApp.isNetworkConnected() && appData.signUpData.getResponse() != null && appData.signUpData.getResponse().length() > 0) {
                    Intent activity1_intent = new Intent(this, WalletActivity.class);
                    activity1_intent.putExtra("initiated_from", "pfw_screen");
                    launchActivity(activity1_intent, false);
                }
                break;
            }
            case R.id.settingsImage: {
                AnalyticsTracker.trackClick();
                launchActivity(new Intent(this, Activity_Dashboard_Setting.class), false);
                break;
            }
            case R.id.howToPlayImage: {
                AnalyticsTracker.trackClick();
                Intent playVideoIntent = new Intent(this, Activity_HowToPlayVideo.class);
                playVideoIntent.putExtra("isTimeBasedLudo", true);
                launchActivity(playVideoIntent, false);
                break;
            }
            case R.id.rulesImage: {
                AnalyticsTracker.trackClick();
                // Sends NRD with an empty payload when online and signed up. When offline, the
                // connectivity alert is shown.
                if (PreferenceManagerApp.isNetworkConnected()) {
                    if (appData.signUpData.getResponse() != null && appData.signUpData.getResponse().length() > 0) {
                        progressHelper.show(getResources().getString(R.string.please_wait));
                        EmitManager.sendSocketMessage(new JSONObject(), "NRD");
                    }
                } else {
                    showConfirmDialog(getResources().getString(R.string.network_connectivity_alert), getResources().getString(R.string.app_name));
                }
                break;
            }
            case R.id.create: {
                AnalyticsTracker.trackClick();
                // When the ADB check is required and ADB is on, the developer dialog is shown and
                // no create request is sent.
                if (appConfig != null && appConfig.checkForADB && AppUtils.isAdbEnabled(this)) {
                    showDeveloperSettingsDialog();
                    return;
                }
                createTable();
                break;
            }
            case R.id.joinButton: {
                AnalyticsTracker.trackClick();
                // The same ADB check guards joining.
                if (appConfig != null && appConfig.checkForADB && AppUtils.isAdbEnabled(this)) {
                    showDeveloperSettingsDialog();
                    return;
                }
                verifyShareCode();
                break;
            }
            case R.id.distributionLink: {
                AnalyticsTracker.trackClick();
                // Does nothing until the payout config has arrived.
                if (tableConfig == null) {
                    break;
                }
                // Looks up the distribution for the selected amount string. A custom amount that
                // is not one of the config's keys finds no entry.
                distributionDialog = new PrizeDistributionDialog(this, tableConfig.getDistribution().get(selectedBootValue), selectedBootValue, maxPlayers, "");
                distributionDialog.display();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen the same way the back button does.
        closeScreen();
    }

    public void showConfirmDialog(String messageText, String titleText) {
        // Dismisses any alert still on screen so that only one shows at a time.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new GameEventHandler(this, new DialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                getConfirmDialog(PlayWithFriends.this).dismiss();

            }
        });
        // The text is set after show(), with OK as the only button; confirming dismisses the
        // dialog.
        confirmDialog.show();
        confirmDialog.setup(titleText, messageText, getString(R.string.ok_text), null);
    }

    /**
     * Picks the challenge icon from the challenge status. A result that is not a success, or a
     * null challenge, clears the icon.
     */
    public final void updateDailyChallengeIcon(Result2<DailyChallenge> challengeResponse) {
        DailyChallenge dailyChallenge = null;
        if (challengeResponse instanceof Result2.Success) {
            dailyChallenge = ((Result2.Success<DailyChallenge>) challengeResponse).getData();
        }
        if (dailyChallenge != null) {
            switch (dailyChallenge.getStatus()) {
                case COMPLETED:
                    dailyChallengeGif.setImageResource(R.drawable.daily_challenge_claim);
                    break;
                case NOT_JOINED:
                case JOINED:
                    dailyChallengeGif.setImageResource(R.drawable.daily_challenge_race);
                    break;
                case ENDED:
                case NOT_STARTED:
                case CLAIMED:
                    // These states show no icon.
                    dailyChallengeGif.setImageDrawable(null);
                    break;
                default:
                    break;
            }
        } else {
            // remove the gif
            dailyChallengeGif.setImageDrawable(null);
        }
    }

    public void updateNotificationBadge() {
        // The badge shows the count only when it is above zero; zero or a negative count hides it.
        if (appData.notificationCount > 0) {
            notificationBadge.setVisibility(View.VISIBLE);
            notificationBadge.setText(String.valueOf(appData.notificationCount));
        } else {
            notificationBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Codes shorter than 4 characters show errorText with whatever text it last had, and send
     * nothing. For example, "AB1" is rejected, while "AB12" is sent as PWF_VERIFY_SHARE_CODE with
     * the loader shown.
     */
    public void verifyShareCode() {
        if (shareCodeInput.getText().toString().length() < 4) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shareCode", shareCodeInput.getText().toString());
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            progressHelper.show(getString(R.string.please_wait));
            EmitManager.sendSocketMessage(jsonObject, "PWF_VERIFY_SHARE_CODE");
        }
    }

    /**
     * Sends the amount and player count for server checks. The reply arrives as message 2614. An
     * empty amount becomes "0", a free table. For example, "50" with 4 players sends bootValue 50
     * and maximumPlayers 4.
     */
    public void createTable() {
        if (TextUtils.isEmpty(selectedBootValue)) {
            selectedBootValue = "0"; // free
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // A non-numeric custom amount throws here. The catch logs it, shows an error and
            // sends nothing.
            jsonObject.put("bootValue", Long.parseLong(selectedBootValue));
            jsonObject.put("maximumPlayers", maxPlayers);
        } catch (Exception e) {
            LogUtils.logException(e);
            createErrorText.setVisibility(View.VISIBLE);
            createErrorText.setText(getString(R.string.something_went_wrong));
            return;
        }
        // The loader stays up until the 2614 reply hides it.
        progressHelper.show(getString(R.string.please_wait));
        EmitManager.sendSocketMessage(jsonObject, "PWF_VERIFY_TABLE_CREATIONS_DETAILS");
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
