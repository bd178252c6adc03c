/*
 * Main lobby screen, kept abstract so subclasses finish it through setupViews and
 * setupDependencies. It wires the header, play buttons, banners, ticker and the Misaria assistant
 * overlay. Server replies arrive as Messages on the static mainHandler, which is registered with
 * SocketConnectionManager. initHandler's callback switches on msg.what to refresh the UI, store
 * user details on the application object, rejoin a running table, redeem referrals, open nudges or
 * offer an update. Requests leave through EmitManager.sendSocketMessage under event names, and
 * their replies return through the same handler. Shared state lives in the GameSession singleton
 * appState, the PreferenceManagerApp application object and the static ChallengeManager.config.
 * The self-update path runs showUpdateDialog, then startApkUpdate, then ApkDownloadTask on its own
 * thread, whose runnables report back through updateDialog.
 */
package unnamed;
import io.reactivex.disposables.Disposable;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonParseException;
import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.MisariaAssistantException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.xiaomi.mipush.sdk.MiPushClient;

import in.ludo.supreme.ActivityNudgeEvent;
import in.ludo.supreme.ActivityReferral;
import in.ludo.supreme.ActivityTournamentLobby;
import in.ludo.supreme.Activity_Dashboard_Setting;
import in.ludo.supreme.Activity_HowToPlayVideo;
import in.ludo.supreme.Activity_Login;
import in.ludo.supreme.Activity_Notifications;
import in.ludo.supreme.DailyChallengeActivity;
import in.ludo.supreme.KYCActivity;
import in.ludo.supreme.PlayWithFriends;
import in.ludo.supreme.PlayingScreen;
import in.ludo.supreme.ProfileActivity;
import in.ludo.supreme.WalletActivity;
import in.ludo.supreme.WhatsAppContestActivity;
import in.ludo.supreme.helpdesk.TicketDetailsActivity;
import in.ludo.supreme.utils.NetworkStateService;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class DashboardActivity extends BaseGameActivity implements View.OnClickListener, MisariaAssistant.AssistantListener, MisariaAssistant.InteractionCallback, ServiceConnection {

    /**
     * Session singleton that this screen reads, for sign-up data, error codes, notification count
     * and connections, and partly resets, for the action count and pending-result flags.
     */
    public final GameSession appState = GameSession.getInstance();
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public Button walletButton;
    public ImageView notificationButton, settingsButton, profileImage, videoButton, playOnlineButton, playWithFriendsButton, avatarImage, walletIcon, profileBadge;
    public TextView notificationCountView, tickerView, userNameView;
    public Button howToPlayTimedButton, howToPlayClassicButton;
    public ProgressLoader loader;
    public CallbackManager resultHandler;
    public RelativeLayout bannerContainer;
    /**
     * The last banner reply is kept even when it is not displayed. onResume asks for banners again
     * only while this is null or empty.
     */
    public BannersResponse banners;
    /**
     * Created on the first setupBanners call and nulled in onDestroy. A null value is what stops
     * the auto-scroll runnable from rescheduling itself.
     */
    public Handler bannerHandler;
    public ViewPager2 bannerPager;
    /**
     * Partial wake lock created once by acquireWakeLock and released in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    public RelativeLayout bannerLayout;
    public TabLayout bannerTabs;
    public RateUsDialog rateUsDialog;
    /**
     * messageDialog is replaced on each showMessageDialog call. tncDialog is dismissed by the
     * handler branch that receives the accept-terms reply.
     */
    public GameEventHandler messageDialog, tncDialog;
    /**
     * The download runnables read this field from another object, so it must be the dialog
     * currently shown while a download runs.
     */
    public UpdateDialog updateDialog;

    public NetworkStateService networkService;

    /**
     * Passed as the second argument of launchActivity for most navigations. The session-ending
     * redirect passes true and the nudge launch passes false literally.
     */
    private static final boolean LAUNCH_BECAUSE_NOT_CLICK = false;

    public FrameLayout misariaOverlay;

    /**
     * Time of the last accepted click on the elapsedRealtime clock, compared in onClick.
     */
    public long lastClickTime = 0;

    /**
     * Static, so it outlives any one activity instance. Each initHandler call replaces it with a
     * handler whose callback captures the activity that created it.
     */
    public static Handler mainHandler;
    public AnalyticsTracker clickTracker;
    public String referralCode;
    /**
     * Set to 5 whenever the update dialog is shown. For a non-forced update, checkForAppUpdate
     * counts it down once per resume: 5, 4, 3, 2, 1, 0 over five resumes, and the sixth resume
     * shows the dialog again.
     */
    public int dialogDelayCounter = 0;

    /**
     * Static, so the throttle on the app-usage-permission request applies across activity
     * instances. A value of 0 means it has not run yet.
     */
    public static long lastUserDetailsFetchTime;

    public Timer refreshTimer;
    public boolean newSignUp = false;
    /**
     * Set by the delayed assistant prompts and read in onPlayOnlineClicked to choose which
     * analytics event to record.
     */
    public volatile boolean playOnlineTriggered = false;
    public Disposable gaIdDisposable;
    /**
     * Taken from the KEY_NEW_SIGN_UP extra in onCreate. It is kept separate from newSignUp, which
     * comes from preferences.
     */
    public boolean launchedFromIntent = false;

    /**
     * Called from onCreate right after initViews, so subclasses can rely on the shared views
     * already being looked up.
     */
    public abstract void setupViews();

    /**
     * Called from onCreate after setupBase.
     */
    public abstract void setupDependencies();

    @Override
    public int getLayoutId() {
        return R.layout.activity_dashboard;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding delivers the service later through onServiceConnected, where the network
        // callback is registered. This activity is itself the ServiceConnection, and onDestroy
        // unbinds it.
        if (networkService == null) {
            bindService(new Intent(this, NetworkStateService.class), this, Context.BIND_AUTO_CREATE);
        }
        if (getIntent().hasExtra(IntentKeys.KEY_NEW_SIGN_UP)) {
            // getExtras cannot be null here because hasExtra already found the key.
            launchedFromIntent = getIntent().getExtras().getBoolean(IntentKeys.KEY_NEW_SIGN_UP, false);
        }
        newSignUp = PreferenceManagerApp.isNewSignUp();
        setupSocketMessageHandler();
        resultHandler = CallbackManager.Factory.create();
        StartupTasks.run();
        clickTracker = new AnalyticsTracker(this);
        if (FeatureFlags.INSTANCE.isAssistantSupported(this) && PreferenceManagerApp.isAssistantEnabled()) {
            MisariaHelper.init(getApplicationContext());
        }
        loader = new ProgressLoader(this);
        // Creates a handler bound to this instance on the current main-thread Looper, replacing
        // any handler left by an earlier instance.
        initHandler();
        // a fresh sign-up hands its connection data over to the handler
        if (getIntent().hasExtra("SignUp") && getHandlerInstance() != null) {
            // sendMessage only queues the message, so the sign-up branch runs after onCreate
            // returns, when initViews and setupViews have already run.
            Message message = new Message();
            message.what = 2741;
            message.obj = getIntent().getStringExtra("data");
            getHandlerInstance().sendMessage(message);
        }
        initViews();
        setupViews();
        acquireWakeLock();
        // The preferences preload runs on a plain background thread so it does not block the main
        // thread during creation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PreferenceManagerApp.preload();
            }
        }).start();
        setupBase();
        setupDependencies();
        fetchAdvertisingId();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
        // requireNonNull makes a missing default analytics instance fail here with a
        // NullPointerException.
        analytics.setUserProperty("ct_objectId", Objects.requireNonNull(CleverTapAPI.getDefaultInstance(this)).getCleverTapID());
        analytics.setUserProperty("ct_packageName", "in.ludo.ninja");
        analytics.setUserProperty("ct_language", LocaleUtils.getLanguage(this, "en"));
    }

    /**
     * Looks up the header, play and banner views and registers this activity as the click listener
     * for each tappable one. onClick tells them apart by reference. It ends by hiding the profile
     * views until updateUserUi finds sign-up data.
     */
    public void initViews() {
        notificationButton = findViewById(R.id.dashboard_notification_icon);
        notificationCountView = findViewById(R.id.dashboard_notification_count);
        videoButton = findViewById(R.id.video_icon);
        bannerContainer = findViewById(R.id.banner_container);

        notificationButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);

        tickerView = findViewById(R.id.dashboard_bottom_ticker);
        avatarImage = findViewById(R.id.dashboard_profile_picture_bg);
        profileImage = findViewById(R.id.dashboard_profile_picture);
        profileBadge = findViewById(R.id.dashboard_profile_border);
        profileImage.setOnClickListener(this);
        userNameView = findViewById(R.id.dashboard_username_text);
        walletButton = findViewById(R.id.dashboard_wallet_icon);
        walletIcon = findViewById(R.id.dashboard_wallet_bg);

        // The size scales with screen width. On a 1080-px-wide screen, 1080 * 28 / 720 = 42 px.
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleDp(28));
        userNameView.setTypeface(appState.typeface);
        // Selection is what lets an ellipsized marquee TextView scroll, so long names keep moving.
        userNameView.setSelected(true);

        howToPlayTimedButton = findViewById(R.id.dashboard_how_to_play_btn);
        howToPlayClassicButton = findViewById(R.id.dashboard_how_to_play_btn_classic);
        howToPlayClassicButton.setOnClickListener(this);
        howToPlayTimedButton.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        settingsButton = findViewById(R.id.dashboard_settings_icon);
        settingsButton.setOnClickListener(this);

        playOnlineButton = findViewById(R.id.play_online_btn);
        playWithFriendsButton = findViewById(R.id.play_wf_btn);

        playOnlineButton.setOnClickListener(this);

        playWithFriendsButton.setOnClickListener(this);

        bannerLayout = findViewById(R.id.dashboard_banner_layout);
        bannerTabs = findViewById(R.id.dashboard_banner_tabs);
        bannerPager = findViewById(R.id.dashboard_banner_pager);


        misariaOverlay = findViewById(R.id.dashboard_assistant_overlay);

        hideProfileViews();
    }

    public final void setupSocketMessageHandler() {
        // The socket layer hands every server reply to this handler, so the dispatcher in
        // initHandler sees them.
        SocketConnectionManager.setMessageHandler(getHandlerInstance());
    }

    public final Handler getHandlerInstance() {
        // Built lazily so callers before initHandler, such as setupSocketMessageHandler, never get
        // null.
        if (mainHandler == null) {
            initHandler();
        }
        return mainHandler;
    }

    /**
     * Scales a size given for a 720-px-wide design to the real width. Multiplying first keeps
     * integer precision: 1440 * 10 / 720 = 20.
     */
    public final int scaleDp(int dp) {
        return appState.screenWidth * dp / 720;
    }


    public final void hideLoader() {
        try {
            AppLogger2.info("Dashboard", "GlobalLoaderSHOW: loaderFinish from activity :: " );
            // A loader is created if none exists, so the hide call never meets null even after
            // onDestroy cleared the field.
            if (loader == null) {
                loader = new ProgressLoader(this);
            }
            if (loader != null) {
              loader.hide(0);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public final void initHandler() {
        // Every branch parses msg.obj as JSON text. The callback returns false on every path, so
        // the Handler's own handleMessage also runs, and the base Handler does nothing there.
        mainHandler = new Handler(msg -> {
            if (msg.what == 2730) {
                // Guests get no user-details request.
                if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                    EmitManager.sendSocketMessage(new JSONObject(), "GET_USER_DETAILS");
                }
            } else if (msg.what == 1052) {
                // Redraws the bell badge from appState.notificationCount.
                updateNotificationCount();
            } else if (msg.what == 2601) {
                // user details response
                try {
                    JsonObject jsonAsset = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    AppLogger2.debug("Dashboard", "initHandler: user data " + jsonAsset.toString());
                    // The parsed object is serialized back to a string and mapped onto
                    // UserDetailResponse with Gson.
                    UserDetailResponse response = GsonInstrumentation.fromJson(new Gson(), jsonAsset.toString(), UserDetailResponse.class);
                    if (response.isSuccess()) {
                        // The application object holds the latest details. The wallet refresh,
                        // app-usage and updateUserUi code all read them from here.
                        PreferenceManagerApp applications = (PreferenceManagerApp) getApplicationContext();
                        applications.userDetailResponse = response;

                        if( response != null ) {
                            userNameView.setText(response.getUserDetail().getName());
                            PreferenceManagerApp.setUserName(response.getUserDetail().getName());
                            // The wallet shows the sum of the three coin balances, so 100 + 50 +
                            // 10 is formatted as 160.
                            walletButton.setText(AppUtils.formatAmount(response.getUserDetail().getActualCoins() + response.getUserDetail().getAddedCoins() + response.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
                            if (response.getUserDetail().getPhone() != null && !response.getUserDetail().getPhone().isEmpty()) {
                                // The phone number is pushed to the analytics profile only when
                                // the server supplies one.
                                HashMap<String, Object> profileUpdate = new HashMap<>();
                                profileUpdate.put(AnalyticsSdk.KEY_PHONE, response.getUserDetail().getPhone());
                                AnalyticsSdk.getInstance().getClient(this).pushProfile(profileUpdate);
                            }
                        }

                        if (applications.userDetailResponse != null
                                && applications.userDetailResponse.getUserDetail() != null
                                && (lastUserDetailsFetchTime == 0 || System.currentTimeMillis() > lastUserDetailsFetchTime + 120000)) {
                            lastUserDetailsFetchTime = System.currentTimeMillis();
                            if (applications.userDetailResponse.getUserDetail().getAppUsagePermission().equals("APPROVED")) {
                                // Runs only when the stored status is exactly "APPROVED". equals
                                // is called on the value, so a null status throws and lands in the
                                // catch below.
                                requestAppUsagePermission(false);
                            }
                        }
                        if (applications.userDetailResponse != null && applications.userDetailResponse.getUserDetail() != null && applications.userDetailResponse.getUserDetail().getBankDelinkMessage() != null) {
                            String json = GsonInstrumentation.toJson(new Gson(), applications.userDetailResponse.getUserDetail().getBankDelinkMessage());
                            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            // The delink notice is kept as JSON in the default shared preferences
                            // under "bankAccountDeLinked".
                            editor.putString("bankAccountDeLinked", json);
                            editor.apply();
                        }

                        Intent intent = new Intent("userDetails-changed");
                        // Listeners registered on the local broadcast manager for
                        // "userDetails-changed" can react to the fresh details.
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    } else {
                        // A reply with success false shows the server's error text and still falls
                        // through to the checks below.
                        Toast.makeText(this, "Error: " + response.getError(), Toast.LENGTH_LONG).show();
                    }


                    // The terms dialog appears whenever the server flags the terms as changed
                    // since the user last accepted them.
                    if (response != null && response.getUserDetail() != null && response.getUserDetail().isTncUpdatedSinceLastAcceptance()) {
                        showTncDialog();
                    }

                    //If referral is not redeemed yet and locally stored referral is available then it will be redeemed
                    if (response.getUserDetail().getReferredBy() == null) {
                        // handleReferral checks again and also requires a stored referral code
                        // before redeeming.
                        handleReferral(response);
                    }

                    UserDetailsNotifier.getInstance().notifyListeners();

                } catch (Exception e) {
                    // Any parse or null failure in this branch ends in one generic toast instead
                    // of a crash.
                    Toast.makeText(this, getResources().getString(R.string.default_toast_msg), Toast.LENGTH_LONG).show();
                }
            } else if (msg.what == 70) {
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    // optString returns an empty string when "message" is absent, so the loader
                    // still shows, just without text.
                    showLoader(data.optString("message"));
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 2721) {
                try {
                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (response != null && response.has("tickerText")) {
                        String text = response.get("tickerText").getAsString();
                        if (!TextUtils.isEmpty(text)) {
                            tickerView.setText(Html.fromHtml(text));
                            tickerView.setSelected(true);
                        }
                    }
                } catch (JsonParseException jpe) {
                    LogUtils.logException(jpe);
                }
            } else if (msg.what == 2739) {
                try {
                    // The banner reply is stored even when banners are not shown.
                    banners = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), BannersResponse.class);
                    // Banners are set up only for a successful, non-empty reply and only when
                    // real-money features are not locked.
                    if (banners != null && banners.isSuccess() && !banners.getBanners().isEmpty() && !AppUtils.hasLockedRealMoney(this)) {
                        setupBanners();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 2750) {
                // The loader was shown by the terms dialog's accept button. It is hidden here
                // whatever the result.
                hideLoader();
                try {
                    JsonObject jsonAsset = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (jsonAsset != null && jsonAsset.has("success") && jsonAsset.get("success").getAsBoolean()) {
                        // The terms dialog closes only on success, so the user stays on it after a
                        // failed accept.
                        tncDialog.dismiss();
                    } else {
                        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (JsonParseException jpe) {
                    LogUtils.logException(jpe);
                }

            } else if (msg.what == 2728) {
                // app update info
                try {
                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (response != null && response.get("success").getAsBoolean()) {
                        if (response.has("data")) {
                            JsonObject data = response.get("data").getAsJsonObject();
                            if (data != null && data.has("versionCode")) {
                                // All seven values from "data" are handed to the shared config. A
                                // missing key makes get return null, and the chained call then
                                // throws.
                                ChallengeManager.config.update(true, data.get("versionCode").getAsInt(), data.get("versionName").getAsString(), data.get("isAvailableOnPlayStore").getAsBoolean(), data.get("isForceUpdate").getAsBoolean(), data.get("ludoAppApkUrl").getAsString(), data.get("ludoSupremeAppUpdateUrl").getAsString());
                                // This uses the same comparison as checkForAppUpdate and skips the
                                // dialog if one is already on screen.
                                if (10020 < ChallengeManager.config.retries) {
                                    if (updateDialog == null || !updateDialog.isShowing()) {
                                        showUpdateDialog(ChallengeManager.config.flagTwo);
                                    }
                                }
                            }
                        }
                    }
                } catch (JsonParseException jpe) {
                    LogUtils.logException(jpe);
                }
            } else if (msg.what == 71) {
                hideLoader();
            } else if (msg.what == 1003) {
                // 1005 and 257 are the error codes that end the session
                if (appState.errorCode == 1005
                        || appState.errorCode == 257) {
                    // Shows the server's message, or a default text when it is empty.
                    Toast.makeText(this, TextUtils.isEmpty(appState.errorMessage) ? getString(R.string.unable_connect_to_server) : appState.errorMessage, Toast.LENGTH_LONG).show();
                    // Signs out of the provider that matches the stored login type before going to
                    // the login screen.
                    if (PreferenceManagerApp.getLoginType().equals("FB")) {
                        FacebookLogin.getInstance().logOut();
                    } else if (PreferenceManagerApp.getLoginType().equals("google")) {
                        GoogleSignInHelper.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.p).build()).signOut();
                    }
                    Intent intent = new Intent(this, Activity_Login.class);
                    // NEW_TASK with CLEAR_TOP lets the login screen replace this screen's stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchActivity(intent, true);
                } else {
                    // For any other error code the session is treated as live, and the reply is
                    // checked for a table to rejoin.
                    PreferenceManagerApp.setConnected(true);
                    checkForExistingTable(msg.obj.toString());
                }
            } else if (msg.what == 2741) {
                // connected after sign-up
                hideLoader();
                updateUserUi();
                sendAdjustAttributes();
                registerMiPush();
                // The FCM token arrives asynchronously. On success it is stored, pushed to the
                // analytics SDK, set on the SDK initializer if FCM is enabled, and sent to the
                // server as FCM_TOKEN.
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        AppLogger2.log("FireBase", "getInstanceId failed -->" + task.getException());
                        return;
                    }
                    if (task.getResult() != null) {
                        String token = task.getResult().getToken();
                        AppLogger2.log("Dashboard", "Token MainActivity----> received");
                        PreferenceManagerApp.setFcmToken(token);
                        AnalyticsSdk.getInstance().getClient(this).pushFcmRegistrationId(token, true);
                        AnalyticsSdk.getInstance().registerPushToken(token, this);
                        if (FeatureFlags.INSTANCE.isFcmEnabled()) {
                            SdkInitializer.setPushToken(token);
                        }

                        try {
                            JSONObject data = new JSONObject();
                            data.put("fcmToken", token);
                            EmitManager.sendSocketMessage(data, "FCM_TOKEN");
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                    }
                });

                // A share code in the launch intent opens the play-with-friends screen with that
                // code.
                String shareCode = getIntent().getStringExtra("shareCode");
                if (!TextUtils.isEmpty(shareCode)) {
                    Intent intent = new Intent(getApplicationContext(), PlayWithFriends.class);
                    intent.putExtra("shareCode", shareCode);
                    launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                }
                // A screen name is routed through ActionHandler as an in-app action.
                String screenname = getIntent().getStringExtra("screenName");
                if (!TextUtils.isEmpty(screenname)) {
                    ActionData action = new ActionData();
                    action.setType(ActionHandler.ActionType.IN_APP.name());
                    action.setValue(screenname);
                    ActionHandler handler = new ActionHandler(this, action);
                    handler.handleAction();
                }

                // The notification payload chooses a destination by type: 1 tournament lobby, 2
                // wallet, 3 referral, 4 profile request, 5 external URL, 6 support ticket, 8
                // contest, 9 KYC, 10 daily challenge. Any other type opens nothing.
                if (getIntent().hasExtra("notification")) {
                    try {
                        String data = getIntent().getStringExtra("notification");
                        NotificationPayload objEvent = GsonInstrumentation.fromJson(new Gson(), data, NotificationPayload.class);
                        if (objEvent.type == 1) {
                            Intent intent = new Intent(getApplicationContext(), ActivityTournamentLobby.class);
                            intent.putExtra("ltid", objEvent.ltid);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 2) {
                            Intent intent = new Intent(this, WalletActivity.class);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 4) {
                            // This mirrors the profile click: it requests profile data when
                            // sign-up data exists, and otherwise reconnects.
                            if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                                JSONObject data2 = new JSONObject();
                                try {
                                    data2.put("uid", PreferenceManagerApp.getUid());
                                } catch (JSONException e) {
                                    LogUtils.logException(e);
                                }
                                showLoader(getResources().getString(R.string.getting_data_msg));
                                EmitManager.sendSocketMessage(data2, "MP");
                            } else {
                                LogUtils.logDebug("Calling socket connection from Dashboard on SP in Profile Check");
                                appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
                            }
                        } else if (objEvent.type == 3) {
                            Intent intent = new Intent(this, ActivityReferral.class);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 6) {
                            Intent intent = new Intent(this, TicketDetailsActivity.class);
                            intent.putExtra("ticketId", objEvent.ticketId);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 8) {
                            Intent intent = new Intent(this, WhatsAppContestActivity.class);
                            intent.putExtra("whatsAppShareCount", objEvent.whatsAppShareCount);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 10) {
                            Intent intent = new Intent(this, DailyChallengeActivity.class);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        } else if (objEvent.type == 5) {
                            // The URL case has its own try, so a malformed or unhandled link is
                            // logged here.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(objEvent.url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                          } else if (objEvent.type == 9) {
                            Intent intent = new Intent(this, KYCActivity.class);
                            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }

                // The onboarding flow on the application object, when set, navigates to the step
                // after DASHBOARD with this intent's extras.
                StepFlow flow = ((PreferenceManagerApp) getApplication()).stepFlow;


                if (flow != null) {
                    flow.navigateToStep(this,flow.getNext(OnboardingStep.DASHBOARD),getIntent().getExtras(),() -> {
                        try {
                            if (mainHandler != null) {
                                // After the flow finishes, the assistant prompt waits 500 ms and
                                // plays only if the assistant is active, its speech data is ready
                                // and the activity is still alive.
                                mainHandler.postDelayed(() -> {

                                    AppLogger2.debug("Dashboard", "run: " + BaseGameActivity.speechDataReady);
                                    if (isMisariaActive() && BaseGameActivity.speechDataReady && AppUtils.isActivityAlive(this)) {
                                        playOnlineTriggered = true;
                                        playMisariaInteraction("DASHBOARD_PLAY_ONLINE", R.id.dashboard_assistant_anchor);

                                    }
                                }, 500);
                            }
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    });
                }
                // After connecting, this requests user details (non-guests only), checks for a
                // table to rejoin, and asks for the daily challenge and nudges when each is
                // enabled.
                if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                    EmitManager.sendSocketMessage(new JSONObject(), "GET_USER_DETAILS");
                }
                checkForExistingTable(msg.obj.toString());

                if (((PreferenceManagerApp) getApplicationContext()).remoteConfig != null && ((PreferenceManagerApp) getApplicationContext()).remoteConfig.isDailyChallengeEnabled) {
                    EmitManager.sendSocketMessage(new JSONObject(), "GET_DAILY_CHALLENGE");
                }

                // The nudges branch and the table rejoin both clear this flag, so later
                // connections skip the request until something sets it again.
                if (ChallengeManager.initialized == true) {
                    EmitManager.sendSocketMessage(new JSONObject(), "GET_NUDGES");
                }


            } else if (msg.what == 1054) {
                hideLoader();
                // The raw reply is handed to the notifications screen. REORDER_TO_FRONT reuses an
                // existing instance instead of stacking a new one.
                Intent intent = new Intent(this, Activity_Notifications.class);
                intent.putExtra("data", msg.obj.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
            } else if (msg.what == 1004) {
                hideLoader();
                // The profile data reply opens the profile screen with the raw JSON, reusing an
                // existing instance.
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.putExtra("data", msg.obj.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
            } else if (msg.what == 1083) {
                updateUserUi();
            } else if (msg.what == 1069) {
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    // getBoolean throws if "flag" is missing, and that is caught and logged.
                    if (data.getBoolean("flag")) {
                        showMessageDialog(getString(R.string.referral_code_redeem_fail), getString(R.string.referral_code_redeem_fail2));
                    }
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 1063) {
                PreferenceManagerApp applications = (PreferenceManagerApp) getApplicationContext();
                if (applications.userDetailResponse != null) {
                    // Redraws the wallet total from the stored details without a new server
                    // request.
                    walletButton.setText(AppUtils.formatAmount(applications.userDetailResponse.getUserDetail().getActualCoins() + applications.userDetailResponse.getUserDetail().getAddedCoins() + applications.userDetailResponse.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
                }
            } else if (msg.what == 2723) {
                // referral code redeemed
                hideLoader();
                try {
                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    // On success this records analytics with the code saved by handleReferral,
                    // shows the server message, sends NRC and requests fresh user details.
                    if (response.get("success").getAsBoolean()) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("uid", PreferenceManagerApp.getUid());
                        param.put("code_used", referralCode);
                        param.put("date", new Date(TimeUtils.getServerTime()));
                        param.put("packageName", "in.ludo.ninja");
                        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().EVENT_REFERRAL_REDEEMED, param);
                        new AnalyticsEvent("REFERRAL_SUCCESSFUL").send(this);
                        Toast.makeText(this, response.get("data").getAsJsonObject().get("message").getAsString(), Toast.LENGTH_LONG).show();
                        EmitManager.sendSocketMessage(new JSONObject(), "NRC");
                        refreshUserDetails();
                    } else {
                        // On failure the server's "error" text is shown.
                        Toast.makeText(this, response.get("error").getAsString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 2767 || msg.what == 2768) {
                // app usage permission status
                try {
                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (response != null && response.get("success").getAsBoolean()) {
                        PreferenceManagerApp applications = (PreferenceManagerApp) getApplicationContext();
                        // There are no stored details to update, so the branch stops. false is
                        // returned like every other path.
                        if (applications == null || applications.userDetailResponse == null || applications.userDetailResponse.getUserDetail() == null) {
                            return false;
                        }
                        // The status string is written into the stored details. Only the 2768
                        // variant also fetches fresh details from the server.
                        applications.userDetailResponse.getUserDetail().setAppUsagePermission(response.get("status").getAsString());
                        if (msg.what == 2768) {
                            EmitManager.sendSocketMessage(new JSONObject(), "GET_USER_DETAILS");
                        }
                    }
                } catch (JsonParseException e) {
                    LogUtils.logException(e);
                }

            } else if (msg.what == 2765) {
                // nudges
                try {

                    JsonObject response = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (response.get("success").getAsBoolean()) {
                        if (response.has("nudges")) {
                            String nudges = response.get("nudges").getAsJsonArray().toString();
                            // Gson needs a Type for the generic ArrayList of Nudge, which
                            // NudgeListToken supplies.
                            Type nudgeType = new NudgeListToken(this).getType();
                            ArrayList<Nudge> nudgeList = GsonInstrumentation.fromJson(new Gson(), nudges, nudgeType);

                            if (nudgeList == null || nudgeList.size() == 0) {
                                AppLogger2.debug("Dashboard", "Nudges Null or empty");
                            } else {
                                // Nudges already shown are kept in default preferences as JSON and
                                // looked up per user id with getRecord.
                                String json = PreferenceManager.getDefaultSharedPreferences(this).getString("shownNudges", "");
                                ArrayList<String> shownNudge = new ArrayList<>();
                                if (!json.isEmpty()) {
                                    ShownNudges shownNudges = GsonInstrumentation.fromJson(new Gson(), json, ShownNudges.class);
                                    if (shownNudges != null) {
                                        shownNudge = shownNudges.getRecord(PreferenceManagerApp.getUid());
                                    }
                                }

                                // the first nudge not yet shown to this user is opened
                                for (Nudge nudge : nudgeList) {
                                    // A null record opens nothing. Otherwise only the first unseen
                                    // nudge is opened, because of the break.
                                    if (shownNudge != null && !shownNudge.contains(nudge.code)) {
                                        Intent intent = new Intent(this, ActivityNudgeEvent.class);
                                        intent.putExtra("nudge", GsonInstrumentation.toJson(new Gson(), nudge));
                                        launchActivity(intent, false);
                                        break;
                                    }
                                }
                                // Cleared only when the list had entries, so an empty reply leaves
                                // nudges to be requested again.
                                ChallengeManager.initialized = false;
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.logException(ex);
                }

            }
            return false;
        });
    }

    /**
     * Builds the update dialog, stores it in updateDialog for the download runnables, and shows
     * it. Update downloads the package when config.flagOne is false, and otherwise opens the store
     * page. Later dismisses it and calls openVersionUpdate.
     */
    public final void showUpdateDialog(boolean cancelable) {
        // Resets the countdown used by checkForAppUpdate, so a non-forced dialog does not reappear
        // on the next resume.
        dialogDelayCounter = 5;
        UpdateDialog dialog = new UpdateDialog(DashboardActivity.this);
        dialog.setTitle(getResources().getString(R.string.update_title));
        dialog.setMessage(getResources().getString(R.string.update_description));
        // The new version text is filled from config.token.
        dialog.setDescription(String.format(getResources().getString(R.string.new_version), ChallengeManager.config.token));
        updateDialog = dialog;
        updateDialog.setListener(new UpdateDialog.UpdateDialogListener() {
            @Override
            public void onUpdateClicked(UpdateDialog dialog) {
                if(ChallengeManager.config.flagOne == false) {
                    startApkUpdate();
                } else {
                    dialog.dismiss();
                    AppUtils.openPlayStore(DashboardActivity.this);
                }
            }

            @Override
            public void onLaterClicked(UpdateDialog dialog) {
                dialog.dismiss();
                AppUtils.openVersionUpdate(DashboardActivity.this);
            }

            @Override
            public void onDismissClicked(UpdateDialog dialog) {
                dialog.dismiss();
            }
        });
        if (cancelable) {
            // A true argument (config.flagTwo) makes the dialog impossible to cancel with back or
            // an outside tap.
            updateDialog.setCancelable(false);
        }
        updateDialog.show();
    }

    /**
     * Resolves the cached package path for config.retries. An existing file is installed at once,
     * and otherwise a download is started into a temporary file. On N and later it uses the app
     * cache with no permission needed. Below N it uses external storage, and on M exactly it first
     * asks for the write permission.
     */
    public final void startApkUpdate() {
        // For example, retries 10021 gives a name ending in _10021.apk, so a cached file is reused
        // only for the same value.
        String fileName = String.format("in.ludo.ninjalite" + "_%s.apk", String.valueOf(ChallengeManager.config.retries));
        // Each attempt gets its own random temporary name, so leftovers from an interrupted
        // download never clash with a new one.
        String tempFileName = UUID.randomUUID().toString() + ".apk";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File dir = new File(getCacheDir(), "app-update");
            dir.mkdirs();
            File file = new File(dir + "/" + fileName);
            if (file.exists() && !file.isDirectory()) {
                updateDialog.dismiss();
                openApkInstaller(file);
            } else {
                File temp = new File(getCacheDir(), "app-update/temp");
                temp.mkdirs();
                File tempFile = new File(temp + "/" + tempFileName);
                // The dialog must stay up during the download, because the progress and install
                // runnables act only while it is showing.
                updateDialog.setCancelable(false);
                downloadApk(tempFile, file);
            }
        } else {
            if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                requestWritePermission();
            } else {
                String outputStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/in.ludo.ninja";
                File dir = new File(outputStoragePath, "app-update");
                dir.mkdirs();
                File file = new File(dir + "/" + fileName);
                if (file.exists() && !file.isDirectory()) {
                    updateDialog.dismiss();
                    openApkInstaller(file);
                } else {
                    File temp = new File(outputStoragePath, "app-update/temp");
                    // The parent folder was created just above, so creating a single level is
                    // enough.
                    temp.mkdir();
                    File tempFile = new File(temp + "/" + tempFileName);
                    updateDialog.setCancelable(false);
                    downloadApk(tempFile, file);
                }
            }
        }
    }

    public final void downloadApk(File tempFile, File apkFile) {
        // Each call starts a new thread running ApkDownloadTask, which reports back through this
        // activity's updateDialog.
        Thread downloadThread = new Thread(new ApkDownloadTask(this, tempFile, apkFile));
        downloadThread.start();
    }

    public final void requestWritePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 808 is matched in onRequestPermissionsResult, which calls back here
            // once the permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 808);
        } else {
            // When the permission is already held, the update restarts and takes startApkUpdate's
            // storage path this time.
            startApkUpdate();
        }
    }

    public final void openApkInstaller(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(this, "in.ludo.ninjalite" + ".provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive").setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        try {
            startActivity(intent);
        } catch (Exception ex) {
            LogUtils.logException(ex);
            AppUtils.openVersionUpdate(this);
        }
    }

    public final void fetchAdvertisingId() {
        PreferenceManagerApp preferences = (PreferenceManagerApp) getApplicationContext();
        if (preferences != null && preferences.remoteConfig != null) {
            // The scheduled task runs only when remote config asks for it, with the timeout also
            // from remote config. onDestroy disposes it.
            if (preferences.remoteConfig.updateGAId) {
                gaIdDisposable = DelayedTaskScheduler.schedule(preferences.remoteConfig.adjustGAIdTimeout,this);
            }
        }
    }

    public final void updateNotificationCount() {
        AppLogger2.debug("Dashboard", "updateNotificationCount: Updating notifications count " + appState.notificationCount);
        // The badge is visible only for a positive count and is hidden (GONE) at zero.
        if (appState.notificationCount > 0) {
            notificationCountView.setVisibility(View.VISIBLE);
            notificationCountView.setText(String.valueOf(appState.notificationCount));
        } else {
            notificationCountView.setVisibility(View.GONE);
        }

    }

    public final void registerMiPush() {
        try {
            // Registers push with the app id and key from resources, then passes the registration
            // id and region to CleverTap when a default instance exists.
            MiPushClient.registerPush(this, getResources().getString(R.string.xiaomi_app_id), getResources().getString(R.string.xiaomi_app_key));
            String regId = MiPushClient.getRegId(this);
            if ( CleverTapAPI.getDefaultInstance(this) != null) {
                CleverTapAPI.getDefaultInstance(this).pushXiaomiRegistrationId(regId, MiPushClient.getAppRegion(this), true);
            } else {
                AppLogger2.info("Dashboard", "CleverTap is NULL");
                LogUtils.logDebug("RegisterMiPush - CleverTap is NULL");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Looks at a connection reply for a running game. With "rejoin" equal to 1 it connects to the
     * gameplay server in "gameplayServer" and, once authenticated, rejoins the table. Without it,
     * any leftover playing screen or gameplay connection is reset and the dashboard is reopened. A
     * missing "data" object throws and is logged.
     */
    public final void checkForExistingTable(String message) {
        try {
            LogUtils.logDebug( "Checking for Existing Table in Dashboard" );
            JSONObject data = new JSONObject(message).getJSONObject("data");
            if (data != null && data.has("rejoin") && data.getInt("rejoin") == 1) {
                synchronized (this) {
                    final GameplayServerInfo info = GameplayServerInfo.Companion.fromJson(data.getJSONObject("gameplayServer"));
                    final String gamePlayURL = info.getGamePlaySocketUrl();

                    if (TextUtils.isEmpty(gamePlayURL)) {
                        LogUtils.logException(new Exception("Dashboard::CheckForExistingTable::Gameplay url empty"));
                        return;
                    }
                    appState.connectGamePlay(gamePlayURL);

                    // -1 means no network group index was supplied, so the connection keeps its
                    // own.
                    if (info.getNg_idx() != -1) {
                        appState.gamePlayConnection.networkGroupIndex = info.getNg_idx();
                    }

                    if (!TextUtils.isEmpty(info.getNg_ipx())) {
                        appState.gamePlayConnection.ipAddress = info.getNg_ipx();
                    }

                    // The callback does its real work only after authentication, where the rejoin
                    // payload carries the user id and the game token when one exists.
                    appState.gamePlayConnection.connectionCallback = new GameConnectionCallback() {

                        @Override
                        public void onConnected() {
                            LogUtils.logDebug( "Connection established in Dashboard Screen" );
                        }

                        @Override
                        public void onConnectionFailed() {
                            LogUtils.logDebug( "Connection Failed in Dashboard Screen" );
                        }

                        @Override
                        public void onAuthenticated() {
                            LogUtils.logDebug( "Connection Authenticated in Dashboard Screen" );
                            try {
                                LogUtils.logDebug( "Joining Existing Table" );
                                JSONObject rejoinData = new JSONObject();
                                rejoinData.put("_id", PreferenceManagerApp.getUid());


                                if (!TextUtils.isEmpty(appState.gameToken)) {
                                    rejoinData.put("gt", appState.gameToken);
                                }

                                // With no playing screen alive, one is launched with event RJT.
                                // Otherwise RJT goes straight over the gameplay socket.
                                if (PlayingScreen.messageHandler == null) {
                                    Intent intent = new Intent(DashboardActivity.this, PlayingScreen.class);
                                    intent.putExtra("en", "RJT");
                                    intent.putExtra("data", JSONObjectInstrumentation.toString(rejoinData));
                                    intent.putExtra("isOnline", true);
                                    intent.putExtra("gameServerUrl", gamePlayURL);
                                    launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                                    ChallengeManager.initialized = false;
                                } else {
                                    EmitManager.sendGameplayMessage(rejoinData, "RJT");
                                }
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                        }
                    };

                    // Started only after the index, address and callback are set, so all of them
                    // are in place before the connection attempt.
                    appState.gamePlayConnection.ensureConnected(getResources().getString(R.string.Existing_table_found));
                }
            } else {
                // There is no table to rejoin, but game state is still present, so the session is
                // reset and the dashboard reopened.
                if (PlayingScreen.messageHandler != null || appState.gamePlayConnection != null) {
                    boolean isCMActive = (appState.gamePlayConnection != null);
                    logMessage("Redirecting user to Dashboard clearing task. Is handler Null? --> " + (PlayingScreen.messageHandler == null) + " and CM active? --> " + isCMActive);
                    appState.resetSession();
                    AppUtils.openDashboard(this);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A message extra on a relaunch shows as a bonus dialog.
        String message = intent.getStringExtra(IntentKeys.KEY_MESSAGE);
        if (message != null && !message.isEmpty()) {
            showNotificationDialog(message, getString(R.string.bonus));
        }
    }

    public final void showNotificationDialog(String message, String title) {
        // An empty or null message shows nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The callback given to the dialog plays the play-online assistant prompt 500 ms later,
        // under the same conditions as after onboarding.
        new NotificationMessageDialog(this, message, title, () -> mainHandler.postDelayed(() -> {
            AppLogger2.debug("Dashboard", "run: " + BaseGameActivity.speechDataReady);
            if (isMisariaActive() && BaseGameActivity.speechDataReady && AppUtils.isActivityAlive(this)) {
                playOnlineTriggered = true;
                playMisariaInteraction("DASHBOARD_PLAY_ONLINE", R.id.dashboard_assistant_anchor);
            }
        }, 500L));
    }

    public final void acquireWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // The lock is created once. Later calls reuse it and only acquire it again when it is
            // no longer held.
            if (powerManager != null && wakeLock == null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Ludo_DB::WakelockTag");
                AppLogger2.log("Dashboard", "_WAKELOCK TAKING WAKELOCK");
            }
            if (!wakeLock.isHeld()) {
                // The timeout (10 * 60 * 1000 = 600000 ms) releases the lock by itself if
                // onDestroy never runs.
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                AppLogger2.log("Dashboard", "_WAKELOCK TAKING WAKELOCK FOR 10 MINUTES");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        logMessage("onActivityResult >> requestCode :: " + requestCode + "  resultCode :: " + resultCode + "  data :: " + (data != null ? data.getDataString() : null));

        // Request 101 is a Google sign-in result, which is only logged here. Every other result is
        // forwarded to the Facebook callback manager.
        if (requestCode == 101) {
            SignInTask<GoogleSignInAccount> task = null;
            task = GoogleSignInHelper.fromIntent(data);
            logMessage("onActivityResult >> signInResult:task=" + task.toString());
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                logMessage("onActivityResult >> signInResult:success=" + account);
                logMessage("onActivityResult >> signInResult:success=" + account.I());
                logMessage("onActivityResult >> signInResult:success=" + account.a0());
            } catch (ApiException e) {
                logMessage("onActivityResult >> signInResult:failed code=" + e);
            }
        } else {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }
    }


    public final void showLoader(String msg) {
        AppLogger2.info("Dashboard", "GlobalLoaderSHOW:  loader :: " + loader );
        try {
            if (loader == null) {
                loader = new ProgressLoader(this);
            }
            // The loader shows only while this activity is not finishing and the main connection's
            // current activity is a dashboard. Formatting with "%s" turns a null message into
            // "null".
            if (!isFinishing()) {
                if (appState.mainConnection.activity instanceof DashboardActivity) {
                    loader.show(String.format("%s", msg));
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Sizes the avatar strip and play buttons from screen size, then fills the profile header when
     * sign-up data exists, or asks the main connection to connect when it does not.
     */
    public final void updateUserUi() {
        StringBuilder builder = new StringBuilder().append("set Userata ::: ");
        JSONObject userData = appState.signUpData.getResponse();
        logMessage(builder.append(userData != null).toString());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        ViewGroup.MarginLayoutParams avatarParams = (ConstraintLayout.LayoutParams) avatarImage.getLayoutParams();
        int screenWidth = appState.screenWidth;
        // The avatar strip is a quarter-ish of the width in height: 1080 / 4.1 gives 263 px.
        avatarParams.height = (int) (screenWidth / 4.1);
        avatarParams.width = screenWidth;
        ViewGroup.MarginLayoutParams playOnlineParams = (ConstraintLayout.LayoutParams) playOnlineButton.getLayoutParams();
        double screenHeight = heightPixels;
        // play buttons take 22.5% of the screen height
        int buttonHeight = (int) (0.225 * screenHeight);
        playOnlineParams.height = buttonHeight;
        // The width keeps a 1.97 ratio. On a 1920-px-tall screen the height is 432 and the width
        // 851.
        playOnlineParams.width = (int) (buttonHeight * 1.97);
        ViewGroup.MarginLayoutParams playWithFriendsParams = (ConstraintLayout.LayoutParams) playWithFriendsButton.getLayoutParams();
        playWithFriendsParams.height = buttonHeight;
        playWithFriendsParams.width = (int) (buttonHeight * 1.97);
        if (FeatureFlags.INSTANCE.isSideButtonEnabled()) {
            ViewGroup.MarginLayoutParams sideButtonParams = (ConstraintLayout.LayoutParams) findViewById(R.id.dashboard_side_btn).getLayoutParams();
            sideButtonParams.height = (int) (screenHeight * 0.12);
            // The side button is 12% of the height at a 1.76 ratio: 1920 gives 230 by 404.
            sideButtonParams.width = (int) (sideButtonParams.height * 1.76);
        }
        if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
            // Only the first call after hideProfileViews switches the header on, so resumes do not
            // redo the visibility changes.
            if (avatarImage.getVisibility() != View.VISIBLE) {
                showProfileViews();
            }
            logMessage("set Userata ::: 1 " + (appState.signUpData.getResponse() != null));
            logMessage("Profile picture =>>>> " + appState.profilePicture);
            String pictureUrl = AppUtils.resolveUrl(appState.profilePicture);
            logMessage("Profile picture =>>>> URL : " + pictureUrl);
            imageLoader.loadImage(this, pictureUrl, profileImage, null);
            userNameView.setText(PreferenceManagerApp.getUserName());
            PreferenceManagerApp applications = (PreferenceManagerApp) getApplicationContext();
            UserDetailResponse userDetails = applications.userDetailResponse;
            if (userDetails != null && userDetails.getUserDetail() != null) {
                walletButton.setText(AppUtils.formatAmount(applications.userDetailResponse.getUserDetail().getActualCoins()
                        + applications.userDetailResponse.getUserDetail().getAddedCoins()
                        + applications.userDetailResponse.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
                HashMap<String, Object> profileUpdate = new HashMap<>();
                // Phone and referral code are pushed as empty strings when absent, so the profile
                // keys are always sent.
                profileUpdate.put(AnalyticsSdk.KEY_PHONE,
                        applications.userDetailResponse.getUserDetail().getPhone() != null
                        ? applications.userDetailResponse.getUserDetail().getPhone() : "");
                profileUpdate.put("rfc",
                        applications.userDetailResponse.getUserDetail().getReferralCode() != null
                        ? applications.userDetailResponse.getUserDetail().getReferralCode() : "");
                AnalyticsSdk.getInstance().getClient(this).pushProfile(profileUpdate);
            }
            if (appState.notificationCount > 0) {
                notificationCountView.setVisibility(View.VISIBLE);
                notificationCountView.setText(String.valueOf(appState.notificationCount));
            } else {
                notificationCountView.setVisibility(View.GONE);
            }
        } else {
            logMessage("set Userata ::: 2 " + (appState.signUpData.getResponse() != null));
            LogUtils.logDebug("Calling socket connection from Dashboard when NNTF and Signup data is null");
            appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
        }
    }

    /**
     * Reveals the header. When real money is locked, the wallet, ticker, play-online button and
     * banners stay invisible instead.
     */
    public final void showProfileViews() {
        avatarImage.setVisibility(View.VISIBLE);
        profileImage.setVisibility(View.VISIBLE);
        profileBadge.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.VISIBLE);
        if (AppUtils.hasLockedRealMoney(this)) {
            walletButton.setVisibility(View.INVISIBLE);
            walletIcon.setVisibility(View.INVISIBLE);
            tickerView.setVisibility(View.INVISIBLE);
            playOnlineButton.setVisibility(View.INVISIBLE);
            bannerContainer.setVisibility(View.INVISIBLE);
        } else {
            walletButton.setVisibility(View.VISIBLE);
            walletIcon.setVisibility(View.VISIBLE);
            tickerView.setVisibility(View.VISIBLE);
            playOnlineButton.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.VISIBLE);
        }
        videoButton.setVisibility(View.VISIBLE);
        settingsButton.setVisibility(View.VISIBLE);
        notificationButton.setVisibility(View.VISIBLE);
        AppLogger2.log("Dashboard", "Data Print of Notification === > 333");
    }

    /**
     * The ticker, play-online button and banners are left as they are.
     */
    public final void hideProfileViews() {
        avatarImage.setVisibility(View.INVISIBLE);
        profileImage.setVisibility(View.INVISIBLE);
        profileBadge.setVisibility(View.INVISIBLE);
        userNameView.setVisibility(View.INVISIBLE);
        walletButton.setVisibility(View.INVISIBLE);
        videoButton.setVisibility(View.INVISIBLE);
        notificationButton.setVisibility(View.INVISIBLE);
        settingsButton.setVisibility(View.INVISIBLE);
        AppLogger2.log("Dashboard", "Data Print of Notification === > 444");
    }

    /**
     * Fills the banner pager from the stored reply, links a tab strip to it and starts a timer
     * that advances one page each interval.
     */
    public final void setupBanners() {
        try {
            if (banners == null) return;
            BannerPagerAdapter adapter = null;

            bannerPager.setPageTransformer(new ViewPager2.PageTransformer() {
                @Override
                public void transformPage(View view, float position) {
                    // A ViewPager2 page sits inside an internal RecyclerView, so the pager is two
                    // parents up.
                    ViewPager2 thisPager = (ViewPager2) view.getParent().getParent();

                    if (ViewCompat.getLayoutDirection(thisPager) == View.LAYOUT_DIRECTION_RTL) {
                        // Pages are pulled 112 px toward the centre for each page of offset. The
                        // page at position 1 moves by -112 in left-to-right layouts and +112 in
                        // right-to-left.
                        view.setTranslationX(-(position * -112f));
                    } else {
                        view.setTranslationX(position * 112f * -1);
                    }
                }
            });

            // The offscreen limit equals the banner count, so every page stays built.
            bannerPager.setOffscreenPageLimit(banners.getBanners().size());
            bannerLayout.setVisibility(View.VISIBLE);
            adapter = new BannerPagerAdapter(this, banners.getBanners());
            bannerPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            bannerPager.setAdapter(adapter);

            // The empty strategy creates one untitled tab per page.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(bannerTabs, bannerPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                }
            }
            );
            tabLayoutMediator.attach();

            // auto-scrolls the banners, wrapping back to the first one
            Runnable updater = new Runnable() {
                @Override
                public synchronized void run() {
                    if (banners == null) return;
                    int currentPage = bannerPager.getCurrentItem();
                    // With 3 banners, page 2 wraps to 0, and any other page advances by one.
                    if (currentPage == banners.getBanners().size() - 1) {
                        currentPage = 0;
                    } else {
                        currentPage += 1;
                    }
                    bannerPager.setCurrentItem(currentPage);
                    if (bannerHandler != null) {
                        // It reschedules itself every remote-config interval, or every 5000 ms
                        // without remote config, until onDestroy nulls the handler.
                        bannerHandler.postDelayed(this, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5 * 1000);
                    }
                }
            };

            // Only the first setup starts the loop, so later banner replies do not start parallel
            // timers.
            if (bannerHandler == null) {
                bannerHandler = new Handler();
                if (bannerHandler != null) {
                    bannerHandler.postDelayed(updater, ((PreferenceManagerApp) getApplicationContext()).remoteConfig != null ? ((PreferenceManagerApp) getApplicationContext()).remoteConfig.bannerScrollInterval : 5 * 1000);
                }
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler is registered again on every resume, so replies keep arriving at this
        // screen.
        SocketConnectionManager.setMessageHandler(getHandlerInstance());

        TimeUtils.sync(this, false);

        if (clickTracker == null) {
            clickTracker = new AnalyticsTracker(this);
        }

        if (banners == null || banners.getBanners() == null || banners.getBanners().size() == 0) {
            // Banners and ticker are requested only while nothing is loaded yet.
            EmitManager.sendSocketMessage(new JSONObject(), "GET_BANNERS");
        }

        if (tickerView != null && TextUtils.isEmpty(tickerView.getText().toString())) {
            EmitManager.sendSocketMessage(new JSONObject(), "TICKER");
        }


        // Show rate app screen once the action count reaches the limit
        if (appState.actionLimit != 0) {
            // For example, with a limit of 5, the fifth counted action shows the prompt and resets
            // the count. Users who already rated are never prompted, and their count is not reset.
            if (appState.actionCount >= appState.actionLimit && !PreferenceManagerApp.isAppRated()) {
                showRateUsDialog();
                appState.actionCount = 0;
            }
        }

        // Show a pending transaction result or error
        if (appState.showPendingResult) {
            // The flags are cleared before showing, so each pending result is shown once.
            appState.showPendingResult = false;
            if (appState.pendingResultSuccess) {
                appState.pendingResultSuccess = false;
                showMessageDialog(getString(R.string.transaction_successful), getString(R.string.transaction_successful_details));
            } else {
                showMessageDialog(getString(R.string.wait_msg), getString(R.string.transaction_successful_details_gateway));
            }
        } else if (appState.showPendingError && appState.errorCode != -1) {
            // The error path needs a real error code. It sends NRC, shows the stored message and
            // resets the code to -1 so it does not repeat.
            EmitManager.sendSocketMessage(new JSONObject(), "NRC");
            appState.showPendingError = false;
            showMessageDialog(appState.errorMessage, getString(R.string.error_details));
            appState.errorCode = -1;
        }
        updateUserUi();

        checkForAppUpdate();

        AppLogger2.debug("Dashboard", "onResume: " );

        // The dim overlay is cleared on every resume. An active assistant is shown again and its
        // callbacks are pointed at this instance.
        misariaOverlay.setVisibility(View.GONE);

        if(isMisariaActive()) {

            MisariaAssistant.showAssistant(this, 0, 0, 0, 0, this, null);
            MisariaAssistant.setCallback(this);

        }

    }

    // Releasing Wake-Lock
    public final void releaseWakeLock() {
        try {
            // Releasing an unheld wake lock throws, so the lock is released only while held.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                AppLogger2.log("Dashboard", "_WAKELOCK RELEASE WAKELOCK");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // unbindService throws IllegalArgumentException if the service was never bound.
            unbindService(this);
        } catch (IllegalArgumentException e) {
            LogUtils.logException(e);
        }
        if (bannerHandler != null) {
            // Removing the callbacks and nulling the handler stops the banner loop from posting
            // again.
            bannerHandler.removeCallbacksAndMessages(null);
            bannerHandler = null;
        }
        releaseWakeLock();
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            // Glide requires clearDiskCache to run off the main thread.
            new Thread(() -> Glide.get(this).clearDiskCache()).start();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer = null;
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // All of this app's notifications are removed from the tray when the dashboard is
                // destroyed.
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (gaIdDisposable != null) {
            gaIdDisposable.dispose();
            gaIdDisposable = null;
        }


        // The base class is torn down last, after this screen's resources are released.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move the timestamp, so a burst of taps is measured from the first
        // one that got through.
        lastClickTime = SystemClock.elapsedRealtime();
        if (v == settingsButton) {
            AnalyticsTracker.trackClick();
            Intent intent = new Intent(this, Activity_Dashboard_Setting.class);
            launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
        } else if (v == notificationButton) {
            AnalyticsTracker.trackClick();
            // Notifications need a logged-in user. The data is requested only once sign-up data
            // exists, and the analytics event is sent either way.
            if (PreferenceManagerApp.isLoggedIn()) {
                if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                    showLoader(getResources().getString(R.string.getting_data_msg));
                    EmitManager.sendSocketMessage(new JSONObject(), "NRD");

                }
            } else {
                showMessageDialog(getResources().getString(R.string.fail_msg), getResources().getString(R.string.force_logout_desc));
            }
            HashMap<String, Object> param = new HashMap<>();
            param.put("un", PreferenceManagerApp.getUserName());
            param.put("uid", PreferenceManagerApp.getUid());
            param.put("packageName", "in.ludo.ninja");
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().EVENT_NOTIFICATIONS, param);
        } else if (v == videoButton) {
            AnalyticsTracker.trackClick();
            Intent i = new Intent(this, Activity_HowToPlayVideo.class);
            i.putExtra("isTimeBasedLudo", true);
            launchActivity(i, LAUNCH_BECAUSE_NOT_CLICK);


            HashMap<String, Object> param = new HashMap<>();
            param.put("uid", PreferenceManagerApp.getUid());
            param.put("packageName", "in.ludo.ninja");
            param.put("date", new Date(TimeUtils.getServerTime()));
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().EVENT_HOW_TO_PLAY, param);

        } else if (v == profileImage) {
            AnalyticsTracker.trackClick();
            // Guests are force-logged out. Logged-in users with sign-up data request their
            // profile, those without it trigger a reconnect, and a lost login shows the
            // forced-logout message.
            if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                if (PreferenceManagerApp.isLoggedIn()) {
                    if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                        JSONObject data = new JSONObject();
                        try {
                            data.put("uid", PreferenceManagerApp.getUid());
                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        showLoader(getResources().getString(R.string.getting_data_msg));
                        EmitManager.sendSocketMessage(data, "MP");

                    } else {
                        LogUtils.logDebug("Calling socket connection from Dashboard on Profile Click");
                        appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
                    }
                } else {
                    showMessageDialog(getResources().getString(R.string.fail_msg), getResources().getString(R.string.force_logout_desc));
                }
            } else {
                LogUtils.logDebug("Clicked on Profile and user was not logged in so logout triggered from Dashboard");
                appState.mainConnection.forceLogout();
            }
            HashMap<String, Object> param = new HashMap<>();
            param.put("uid", PreferenceManagerApp.getUid());
            param.put("packageName", "in.ludo.ninja");
            param.put("date", new Date(TimeUtils.getServerTime()));
            param.put("initiated_from", "dashboard");
            AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().EVENT_PROFILE, param);

        } else if (v == walletButton) {
            AnalyticsTracker.trackClick();
            // The same guest, login and sign-up gates as the profile click, except that this opens
            // the wallet directly.
            if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                if (PreferenceManagerApp.isLoggedIn()) {
                    if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                        Intent intent = new Intent(this, WalletActivity.class);
                        intent.putExtra("initiated_from", "dashboard_screen");
                        launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);

                    } else {
                        LogUtils.logDebug("Calling socket connection from Dashboard on Wallet Check");
                        appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
                    }
                } else {
                    showMessageDialog(getResources().getString(R.string.fail_msg), getResources().getString(R.string.force_logout_desc));
                }
            } else {
                LogUtils.logDebug("Clicked on Wallet and user was not logged in so logout triggered from Dashboard");
                appState.mainConnection.forceLogout();
            }

        } else if (v == playOnlineButton) {
            // The assistant overlay is cleared before handling the tap, so the dim layer does not
            // stay over the next screen.
            if (isMisariaActive()) {
                hideMisariaOverlay();
            }


            AnalyticsTracker.trackClick();
            if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                onPlayOnlineClicked();
            } else {
                LogUtils.logDebug("Clicked on Play Online and user was not logged in so logout triggered from Dashboard");
                appState.mainConnection.forceLogout();
            }


        } else if (v == playWithFriendsButton) {
            AnalyticsTracker.trackClick();
            if (!PreferenceManagerApp.getLoginType().equals("guest")) {
                onPlayWithFriendsClicked();
            } else {
                LogUtils.logDebug("Clicked on PWF and user was not logged in so logout triggered from Dashboard");
                appState.mainConnection.forceLogout();
            }
        } else if (v == howToPlayTimedButton) {
            AnalyticsTracker.trackClick();
            Intent i = new Intent(this, Activity_HowToPlayVideo.class);
            i.putExtra("isTimeBasedLudo", true);
            launchActivity(i, LAUNCH_BECAUSE_NOT_CLICK);
        } else if (v == howToPlayClassicButton) {
            AnalyticsTracker.trackClick();
            Intent i = new Intent(this, Activity_HowToPlayVideo.class);
            i.putExtra("isTimeBasedLudo", false);
            launchActivity(i, LAUNCH_BECAUSE_NOT_CLICK);
        }


    }

    /**
     * Three gates are checked in order: login, a connected socket and sign-up data. A failed
     * connection or missing data triggers a reconnect, and a lost login shows the forced-logout
     * message.
     */
    public final void onPlayOnlineClicked() {

        if (PreferenceManagerApp.isLoggedIn()) {
            LogUtils.logDebug("Clicked on Play Online");
            if (appState.mainConnection.isSocketConnected()) {
                LogUtils.logDebug("Clicked on Play Online and socket is Connected");
                if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                    LogUtils.logDebug("Clicked on Play Online and Opening Activity");
                    Intent intent = new Intent(getApplicationContext(), ActivityTournamentLobby.class);
                    intent.putExtra("isLudoMode", true);
                    intent.putExtra(IntentKeys.KEY_NEW_SIGN_UP, newSignUp);
                    launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("uid", PreferenceManagerApp.getUid());
                    param.put("packageName", "in.ludo.ninja");
                    param.put("date", new Date(TimeUtils.getServerTime()));
                    // A launch that follows the assistant prompt is recorded as a separate
                    // analytics event.
                    if( playOnlineTriggered ) {
                        AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().EVENT_PLAY_ONLINE_TRIGGERED, param);
                    } else {
                        AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().EVENT_PLAY_ONLINE, param);
                    }

                } else {
                    LogUtils.logDebug("Calling socket connection from Dashboard on PWF Click and Signup Data null");
                    appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
                }

            } else {
                LogUtils.logDebug("Calling socket connection from Dashboard on Play Online Check");
                appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));

            }
        } else {
            showMessageDialog(getResources().getString(R.string.fail_msg), getResources().getString(R.string.force_logout_desc));
        }

    }

    public final void onPlayWithFriendsClicked() {

        // Same gates as onPlayOnlineClicked, opening a private, non-group table screen.
        if (PreferenceManagerApp.isLoggedIn()) {
            LogUtils.logDebug("Clicked on PWF");
            if (appState.mainConnection.isSocketConnected()) {
                LogUtils.logDebug("Clicked on PWF and Socket Connected");
                if (appState.signUpData.getResponse() != null && appState.signUpData.getResponse().length() > 0) {
                    LogUtils.logDebug("Clicked on PWF and Opening Activity");
                    Intent intent = new Intent(getApplicationContext(), PlayWithFriends.class);
                    intent.putExtra("isPrivateTable", true);
                    intent.putExtra("isGroupMode", false);
                    intent.putExtra("isLudoMode", true);
                    launchActivity(intent, LAUNCH_BECAUSE_NOT_CLICK);
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("uid", PreferenceManagerApp.getUid());
                    param.put("packageName", "in.ludo.ninja");
                    param.put("date", new Date(TimeUtils.getServerTime()));


                    AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().EVENT_PLAY_WITH_FRIENDS, param);
                } else {
                    LogUtils.logDebug("Calling socket connection from Dashboard on PWF Click and Signup Data null");
                    appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));
                }

            } else {
                LogUtils.logDebug("Calling socket connection from Dashboard on PWF Check");
                appState.mainConnection.ensureConnected(getString(R.string.connecting_to_server_msg));

            }
        } else {
            showMessageDialog(getResources().getString(R.string.fail_msg), getResources().getString(R.string.force_logout_desc));
        }

    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
         // The cast works only for the local binder returned by the in-process
         // NetworkStateService.
         networkService = ((NetworkStateService.LocalBinder) service).getService();
         networkService.registerNetworkCallback();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
         // Cleared so a later onCreate would bind the service again.
         networkService = null;
    }


    /**
     * If update info has not been loaded (config.enabled false), the server is asked with
     * CHECK_FOR_UPDATE. Otherwise a newer release shows the dialog: every time when flagTwo is
     * set, or after the dialogDelayCounter countdown when it is not.
     */
    public void checkForAppUpdate() {
        if (ChallengeManager.config.enabled) {
            // 10020 is this build's version code
            if (10020 < ChallengeManager.config.retries) {
                if (updateDialog == null || !updateDialog.isShowing()) {
                    boolean showDialog = false;
                    if (ChallengeManager.config.flagTwo) {
                        showDialog = true;
                    } else {
                        if (dialogDelayCounter > 0) {
                            dialogDelayCounter--;
                        } else {
                            showDialog = true;
                        }
                    }
                    if (showDialog) {
                        showUpdateDialog(ChallengeManager.config.flagTwo);
                    }
                }
            }
        } else {
            JSONObject object = new JSONObject();
            EmitManager.sendSocketMessage(object, "CHECK_FOR_UPDATE");
        }
    }

    /**
     * Reads the referral code from the analytics profile properties ("$referral_code", empty by
     * default) and redeems it only for a user not yet referred. It also stores the code for the
     * analytics event sent on success.
     */
    public final synchronized void handleReferral(UserDetailResponse response) {
        referralCode = AnalyticsSdk.getInstance().getConfigStore().getProfileProps().optString("$referral_code", "");
        if (response.getUserDetail().getReferredBy() == null && referralCode != null && !referralCode.isEmpty()) {
            redeemReferralCode(referralCode);
        }
    }

    public final void refreshUserDetails() {
        try {
            EmitManager.sendSocketMessage(new JSONObject(), "GET_USER_DETAILS");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * The loader shown here is hidden by the redeem reply branch, whatever its result.
     */
    public final void redeemReferralCode(String referralCode) {
        AppLogger2.debug("Dashboard", "redeemReferralCode: " + referralCode);
        try {
            JSONObject object = new JSONObject();
            object.put("referralCode", referralCode);
            showLoader(getResources().getString(R.string.redeeming_referral_code));
            EmitManager.sendSocketMessage(object, "REDEEM_REFERRAL_CODE");
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                              String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request from requestWritePermission, code 808, is handled. An empty
        // result array, as when the request is interrupted, is ignored.
        if (requestCode == 808 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // This re-checks the permission and continues into startApkUpdate.
                requestWritePermission();
            }
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Rationale is false after the user chose not to be asked again, so that case
                // falls straight back to openVersionUpdate.
                if (shouldShowRequestPermissionRationale(permissions[0])) {
                    MessageDialog messageDialog = new MessageDialog(this, 0);
                    messageDialog.setTitle(getResources().getString(R.string.storage_permission));
                    messageDialog.setMessage(getResources().getString(R.string.storage_permission_msg));
                    messageDialog.setPositiveButton(getResources().getString(R.string.ok), new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            requestWritePermission();
                        }
                    });
                    messageDialog.setNegativeButton(getResources().getString(R.string.cancel), new MessageDialog.DialogButtonListener() {
                        @Override
                        public void onClick(MessageDialog dialog) {
                            dialog.dismiss();
                            updateDialog.dismiss();
                            AppUtils.openVersionUpdate(DashboardActivity.this);
                        }
                    });
                    messageDialog.show();
                } else {
                    updateDialog.dismiss();
                    AppUtils.openVersionUpdate(DashboardActivity.this);
                }
            }
        }
    }

    /**
     * Sets the analytics user id, then sends stored attribution as source, medium and campaign
     * split on "%;%". For example, "a%;%b" gives source a and medium b. The null campaign is left
     * out, because org.json removes a key put with null.
     */
    public final void sendAdjustAttributes() {
        AnalyticsSdk.getInstance().getConfigStore().setCurrentUserId(PreferenceManagerApp.getUid());
        try {
            if (PreferenceManagerApp.hasAttributionData()) {
                String deferredDeeplink = PreferenceManagerApp.getAttributionData();
                String[] data = deferredDeeplink.split("%;%");
                // Splitting the bare separator "%;%" yields no parts, because trailing empty
                // strings are dropped.
                if (data.length < 1) {
                    return;
                }
                String source = null, medium = null, campaign = null;
                if (data.length > 0) {
                    source = data[0];
                }
                if (data.length > 1) {
                    medium = data[1];
                }
                if (data.length > 2) {
                    campaign = data[2];
                }

                JSONObject object = new JSONObject();
                object.put("source", source);
                object.put("medium", medium);
                object.put("campaign", campaign);
                EmitManager.sendSocketMessage(object, "ADJUST_ATTRIBUTES");
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void showMessageDialog(String title, String desc) {
        // Only one message dialog is kept. An open one is closed before it is replaced.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = new GameEventHandler(this, new DialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                messageDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        messageDialog.show();

        // Content is set after show. The description is passed before the title.
        messageDialog.setContent(desc, title, "ok", null);
    }

    public final void showTncDialog() {
        String tmpText = getResources().getString(R.string.tnc_dialog_msg);
        String linkText = getResources().getString(R.string.tnc_link);
        // The link text is found inside the full message so the span can cover just that
        // substring.
        int linkStartingIndex = tmpText.indexOf(linkText);
        SpannableString content = new SpannableString(tmpText);
        content.setSpan(new UnderlineSpan(), linkStartingIndex, linkStartingIndex + linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_purple_text)), linkStartingIndex, linkStartingIndex + linkText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tncDialog = new GameEventHandler(this, new DialogListener() {
            @Override
            public void onConfirm() {
                showLoader(getString(R.string.getting_data_msg));
                EmitManager.sendSocketMessage(new JSONObject(), "ACCEPT_TNC");
            }

            @Override
            public void onCancel() {
                MessageDialog messageDialog = new MessageDialog(DashboardActivity.this, 3);
                messageDialog.setTitle(getResources().getString(R.string.warning));
                messageDialog.setMessage(getResources().getString(R.string.accept_tnc_msg));
                messageDialog.setPositiveButton(getResources().getString(R.string.warning), dialog -> dialog.dismiss());
                messageDialog.show();
            }
        });

        tncDialog.show();

        tncDialog.setupContent(R.drawable.tnc_alert, "", content, getResources().getString(R.string.accept), getResources().getString(R.string.read_tnc), () -> {
            try {
                // The terms link comes from remote config. Any failure, including missing config,
                // is silently ignored.
                String tncUrl = ((PreferenceManagerApp) getApplicationContext()).remoteConfig.tnc;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tncUrl)));
            } catch (Exception e) {

            }
        });
    }

    public final void showRateUsDialog() {
        if (rateUsDialog != null && rateUsDialog.isShowing()) {
            rateUsDialog.closeDialog();
        }
        rateUsDialog = new RateUsDialog(this, new DialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                rateUsDialog.closeDialog();
                // The app is marked rated before the store opens, so onResume never prompts again.
                PreferenceManagerApp.setAppRated(true);
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // The market: scheme needs a store app, so without one the web page is opened
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }

            @Override
            public void onCancel() {
                AnalyticsTracker.trackClick();
                rateUsDialog.closeDialog();
            }
        });

        rateUsDialog.showDialog();

        rateUsDialog.setContent("Rate US", "if you love our game,please take a moment to Rate it in the Play Store.");
    }


    @Override
    public void onBackPressed() {
        // Back never closes the dashboard directly. It goes through the exit confirmation.
        showExitDialog();
    }

    public final void showExitDialog() {
        MessageDialog messageDialog = new MessageDialog(DashboardActivity.this, 3);
        messageDialog.setTitle(getString(R.string.exit_confirmation));
        messageDialog.setMessage(getString(R.string.exit_msg));
        messageDialog.setNegativeButton(getResources().getString(R.string.no), new MessageDialog.DialogButtonListener() {

            @Override
            public void onClick(MessageDialog dialog) {
                dialog.dismiss();
            }
        });
        messageDialog.setPositiveButton(getResources().getString(R.string.yes), new MessageDialog.DialogButtonListener() {

            @Override
            public void onClick(MessageDialog dialog) {
                dialog.dismiss();
                try {

                    if (appState.mainConnection.isSocketConnected()) {
                        LogUtils.logDebug("Disconnecting Socket because closed the app");
                    }
                    // The socket is disconnected on every confirmed exit. The connected check only
                    // adds a log line.
                    appState.mainConnection.disconnectSocket();
                } catch (Exception e) {
                    AppLogger2.log("Dashboard", e.toString());
                }
                appState.exitRequested = true;
                // exitRequested is set before finishAffinity closes this activity and those below
                // it in the task.
                finishAffinity();
            }
        });
        messageDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onInteractionPlayed(InteractionResult interactionResult) {
        LogUtils.logDebug("Dashboard" + "assistantSpeechStart " + interactionResult.getId() + " interaction started");
    }

    /**
     * Logs the language-not-supported case and removes the dim overlay.
     */
    public void D() {
        LogUtils.logDebug("assistantLanguageNotSupported");
        hideMisariaOverlay();
    }

    @Override
    public void onLanguageReady(String data) {
        LogUtils.logDebug("Dashboard assistantSpeechDataDownloaded: " + data);
        // This flag is one of the three conditions checked before a delayed assistant prompt
        // plays.
        BaseGameActivity.speechDataReady = true;
    }

    @Override
    public void onPrepared() {
        if(isMisariaActive()){
            String lang = LocaleUtils.getLanguage(this,"en");
            LogUtils.logDebug("DashboardSetting misaria language:"+lang);
            // The speaking language follows the app locale, defaulting to "en".
            MisariaAssistant.setSpeakLanguage(lang);
        }

        LogUtils.logDebug( "Dashboard assistantAvailable: " + BaseGameActivity.speechDataReady);
    }

    @Override
    public void onNoLanguage() {
        LogUtils.logDebug("DashboardSpeech download error");
        // Without speech data no prompt can play, so the flag is cleared and the overlay removed.
        BaseGameActivity.speechDataReady = false;
        hideMisariaOverlay();
    }

    /**
     * Dims the screen, lifts the play-online button above the overlay, starts tracking and asks
     * the assistant to point at viewId with a bright click animation. If the assistant throws, the
     * overlay is removed.
     */
    public void playMisariaInteraction(String message,int viewId) {

        misariaOverlay.setVisibility(View.VISIBLE);
        misariaOverlay.setBackgroundColor(getResources().getColor(R.color.color_black_80));
        misariaOverlay.setAlpha(0.7f);

        // Raising the elevation to 36 dp draws the button above the dim overlay.
        // hideMisariaOverlay drops it back to 2 dp.
        ViewCompat.setElevation(playOnlineButton,DisplayUtils.dpToPx(36.0f, this));


        LogUtils.logDebug( "Dashboard" + " playMisariaInteraction: " + message);


        MisariaHelper.startTracking();
        clearMisariaState();

        ViewInteractionRequest.Builder builder = null;
        builder = ViewInteractionRequest.Builder.newInstance();
        builder.setInteractionName(message);
        builder.setViewId(viewId);
        builder.setAnimationType(MisariaAssistant.AnimationType.ANIM_CLICK_BRIGHT);


        ViewInteractionRequest interactionRequest = new ViewInteractionRequest(builder);

        try {


            MisariaAssistant.showInteraction(interactionRequest);
        } catch (MisariaAssistantException e) {

            LogUtils.logDebug( "Misaria crashed in Dashboard");
            LogUtils.logException(e);
            hideMisariaOverlay();
        }

    }

    @Override
    public void onInteractionFailed(InteractionResult interactionResult, Exception e) {

        LogUtils.logDebug("Dashboard" + interactionResult.getId() + " interaction speech error");
        LogUtils.logException(e);
        // A failed interaction clears speech readiness, so no further delayed prompts play until
        // new speech data arrives.
        BaseGameActivity.speechDataReady = false;
        hideMisariaOverlay();

    }

    @Override
    public void onInteractionComplete(InteractionResult interactionResult) {

        if( interactionResult.getId().equals("DASHBOARD_PLAY_ONLINE")){
            // Tracking stops only for the play-online interaction, which is the one this screen
            // starts.
            MisariaHelper.stopTracking();
        }
        LogUtils.logDebug("Dashboard assistantSpeechEnd: " + interactionResult.getId() );

    }

    public final void hideMisariaOverlay(){
        misariaOverlay.setVisibility(View.GONE);
        ViewCompat.setElevation(playOnlineButton,DisplayUtils.dpToPx(2.0f, this));

    }
}
