/*
 * Drives the tournament lobby screen. It asks the server for tournaments over the socket on resume
 * and then every 30 seconds, and handles every reply in one Handler keyed by msg.what. Replies are
 * merged into tournaments, reordered into displayItems with config banners and shown by the
 * adapter. A tap goes through verify, then a confirm dialog or a deposit, then register, then the
 * countdown screen. Quick chips and the advanced sheet both write filter codes into
 * ChallengeManager.pendingIds, which every list request sends. For new sign-ups, assistant
 * callbacks chain spoken steps over the first tournament row until finishOnboarding restores the
 * screen.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.misaria.sdk.MisariaAssistant;
import com.misaria.sdk.MisariaAssistantException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.CustomLayoutManager;
import in.ludo.supreme.utils.PreferenceManagerApp;
import in.ludo.supreme.utils.TournamentJoinException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEventNames;
import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import unnamed.BalanceDialogCallback;
import unnamed.BaseFragment;
import unnamed.BaseGameActivity;
import unnamed.BonusAnimationDialog;
import unnamed.ChallengeManager;
import unnamed.ChallengeRewardDialog;
import unnamed.ConfigStore;
import unnamed.CountdownDialog;
import unnamed.CurrencyCode;
import unnamed.DailyChallenge;
import unnamed.DialogListener;
import unnamed.DisplayUtils;
import unnamed.EmitManager;
import unnamed.FilterBottomSheet;
import unnamed.GameEventHandler;
import unnamed.GameSession;
import unnamed.ImageLoader;
import unnamed.InteractionResult;
import unnamed.JoinConfirmDialog;
import unnamed.JoinConfirmListener;
import unnamed.LimitDialog;
import unnamed.ListTournamentsResponse;
import unnamed.LobbyInteractionCallback;
import unnamed.LocaleUtils;
import unnamed.LogUtils;
import unnamed.MessageDialog;
import unnamed.OnboardingStep;
import unnamed.PrizeDistributionDialog;
import unnamed.ProgressLoader;
import unnamed.QuickFilterAdapter;
import unnamed.ReferAndEarnDialog;
import unnamed.RefundDialog;
import unnamed.RegisterTournamentResponse;
import unnamed.Result2;
import unnamed.SocketConnectionManager;
import unnamed.SoundManager;
import unnamed.StepFlow;
import unnamed.TimeUtils;
import unnamed.Tournament;
import unnamed.TournamentAdapter;
import unnamed.TournamentDetailsResponse;
import unnamed.TournamentFilter;
import unnamed.TournamentRegistrationInfo;
import unnamed.UpcomingTournamentDialog;
import unnamed.UserAddress;
import unnamed.UserDetailsListener;
import unnamed.UserDetailsNotifier;
import unnamed.VerifyTournamentResponse;
import unnamed.VideoDialog;
import unnamed.VideoPlayerFragment;
import unnamed.VideoPlayerListener;
import unnamed.ViewInteractionRequest;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The activity implements the click, user-details, assistant and video-player listener interfaces
 * itself. The same instance is therefore passed as the callback to the assistant, the video
 * fragment and, through selfRef, the user-details notifier.
 */
@Instrumented
public class ActivityTournamentLobby extends BaseGameActivity implements View.OnClickListener, UserDetailsListener, MisariaAssistant.AssistantListener, MisariaAssistant.InteractionCallback, VideoPlayerListener {

    /**
     * Static, so it is shared by every lobby instance. playOnboardingVideo sets it true and
     * onMisariaSessionEnded sets it false; back press, onStop and onDestroy read it.
     */
    public static volatile boolean videoPlaying;
    /**
     * Shared loader instance; initUserdata uses it to put the profile picture into profileImage.
     */
    public final ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Built in initHandler and handed to SocketConnectionManager in onResume, so socket replies
     * arrive here as Messages. It also runs the delayed posts for assistant steps and dialog
     * timeouts.
     */
    public Handler handler;
    public ProgressLoader loader;
    public ImageView profileImage, howToPlayIcon, notificationIcon, settingsIcon, filterIcon, filterClearIcon;
    public GifImageView rewardStatusGif;
    public TextView usernameText, noResultText, noResultTitle, notificationCountText;
    public Button walletButton;

    /**
     * Session singleton read for sign-up data, screen width, profile picture URL and notification
     * count.
     */
    public GameSession userSession = GameSession.getInstance();

    public CustomLayoutManager layoutManager;
    /**
     * What the adapter shows: upcoming Tournament objects in ascending start order with config
     * banners inserted among them, rebuilt by refreshTournamentList.
     */
    public ArrayList<Object> displayItems = new ArrayList<>();
    /**
     * Every tournament kept from list replies, both upcoming and already started, kept in sync by
     * mergeTournaments.
     */
    public ArrayList<Tournament> tournaments = new ArrayList<>();
    /**
     * Set when an unregistered tournament is tapped. The confirm dialog registers it, and the
     * deposit result re-verifies it by ltid.
     */
    public Tournament selectedTournament;
    /**
     * Quick-filter chips from the filter store; their selected flags are kept in step with
     * ChallengeManager.pendingIds.
     */
    public ArrayList<TournamentFilter> filters = new ArrayList<>();
    public RecyclerView tournamentRecyclerView, filterRecyclerView;
    public TournamentAdapter tournamentAdapter;
    public QuickFilterAdapter filterAdapter;
    public Group dailyChallengeGroup;
    /**
     * Paging token from the last list reply; a value of 0 switches the adapter's hasMore off.
     */
    public Long nextToken;
    /**
     * When true, a list request over a non-empty list shows the progress loader. A successful list
     * reply resets it, so timer polls stay silent.
     */
    public boolean needsRefresh = false;
    public RelativeLayout noResultLayout;
    public Button quickPlayButton;
    /**
     * Kept so showSignInDialog can dismiss the previous dialog before building a new one.
     */
    public GameEventHandler confirmDialog;
    public FilterBottomSheet filterSheet;
    /**
     * Non-null exactly while the 30-second poll is running; toggleRefreshTimer creates and clears
     * it.
     */
    public Timer refreshTimer;
    /**
     * Built lazily by showConnectingDialog and set back to null when hidden, so the next show
     * builds a fresh dialog and listener.
     */
    public CountdownDialog connectingDialog;
    public FrameLayout videoContainer;
    /**
     * Reused upcoming-tournament dialog; openCountdown dismisses it when it is visible.
     */
    public UpcomingTournamentDialog noticeFragment;
    /**
     * Set by message 70 and cleared by message 71. The 10-second timeout and the 2-second confirm
     * dismissal act only while it is still true.
     */
    public boolean waitingForServer = false;
    public ImageButton menuButton, dailyChallengeButton;
    public FrameLayout overlayFrame;
    public FrameLayout onboardingOverlay;
    /**
     * True from the start of the guided tour until finishOnboarding. While true, back press shows
     * a toast and tournament taps push an onboarding event.
     */
    public volatile boolean onboardingActive = false;
    /**
     * Assistant mode for this screen. Join confirmations push onboarding events while it is true;
     * finishOnboarding and resetFilters clear it.
     */
    public boolean misariaModeActive = false;
    public ImageView profileBackground;
    public ImageView skipVideoButton;
    /**
     * Latest join confirmation dialog; playDialogInteraction anchors the assistant on its content
     * view.
     */
    public JoinConfirmDialog joinConfirmDialog;
    /**
     * Kept so a repeated limit reply does not stack a second dialog while one is showing.
     */
    public LimitDialog limitDialog;
    /**
     * Adapter position of the first Tournament row, after any leading banners.
     * startMisariaOnboarding counts it up from 0, and the interaction and session callbacks read
     * it.
     */
    public int winnerIndex = 0;
    /**
     * Once an assistant step has failed, showJoinConfirmDialog skips its dialog step, and any
     * later completion callback just ends onboarding.
     */
    public volatile boolean misariaFailed = false;
    /**
     * Makes the sign-up onboarding step flow in refreshTournamentList run at most once per
     * activity instance.
     */
    public boolean firstSignUp = true;
    /**
     * Verify reply for the selected tournament. It feeds the confirm dialog, the deposit screen's
     * entry fee and the re-verify after a deposit.
     */
    public VerifyTournamentResponse.Data pendingDeposit;
    /**
     * Weak self reference, registered with UserDetailsNotifier in onResume and unregistered in
     * onDestroy.
     */
    public WeakReference<UserDetailsListener> selfRef = new WeakReference<>(this);
    /**
     * SystemClock.elapsedRealtime() when an assistant session completed. 0 means none has
     * completed, and that blocks the onboarding-registered event.
     */
    public long lastRegistrationTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tournament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        misariaModeActive = PreferenceManagerApp.isMisariaModeEnabled();
        AppLogger2.log("ActivityTournamentLobby", "onCreate: " + misariaModeActive);

        // When assistant mode is already active at start, onboarding is marked incomplete and the
        // attempt counter is reset to 0, so the tour starts over.
        if (isMisariaActive()) {
            PreferenceManagerApp.setOnboardingCompleted(false);
            PreferenceManagerApp.setMisariaAttempts(0);
        }

        // A new sign-up that has not finished onboarding is forced into assistant mode, and each
        // creation adds one attempt, for example 1 becomes 2.
        if (PreferenceManagerApp.isNewSignUp() && !PreferenceManagerApp.isOnboardingCompleted()) {
            appConfig.isMisariaEnabled = true;
            misariaModeActive = true;
            PreferenceManagerApp.setMisariaAttempts(PreferenceManagerApp.getMisariaAttempts() + 1);
        }

        // Order matters: initLayout creates the filter views and adapter that initConfig's
        // applyFilterFromIntent touches, and initHandler builds the Handler that onResume
        // registers.
        initLayout();
        initConfig();
        initHandler();
    }

    public final void initLayout() {
        try {
            //Recycler view
            tournamentRecyclerView = findViewById(R.id.tournamentRecyclerView);
            // CustomLayoutManager is kept in a field so onboarding can switch list scrolling off
            // and back on.
            layoutManager = new CustomLayoutManager(getApplicationContext());
            tournamentRecyclerView.setHasFixedSize(true);
            tournamentRecyclerView.setLayoutManager(layoutManager);
            tournamentRecyclerView.setItemAnimator(new DefaultItemAnimator());
            tournamentAdapter = new TournamentAdapter(this, displayItems, new TournamentAdapter.Listener() {
                @Override
                public void onListUpdated() {
                    // The adapter asks for a rebuild, which re-sorts, re-inserts banners and may
                    // auto-open a started tournament.
                    refreshTournamentList();
                }

                @Override
                public void onLoadMore() {
                    // Load-more sends the same full LIST_TOURNAMENTS query; no paging token is
                    // added to the request.
                    requestTournaments();
                }

                @Override
                public void onPrizeInfoClick(Tournament tournament) {
                    AnalyticsTracker.trackClick();

                    new PrizeDistributionDialog(ActivityTournamentLobby.this, tournament.getDistribution(), String.valueOf(tournament.getEntryFee()), tournament.getMaxNumberOfPlayers(), tournament.getName()).display();
                }

                @Override
                public void onTournamentClick(Tournament tournament) {
                    // With ADB checking on in the config and ADB enabled on the device, joining is
                    // blocked and the developer-settings dialog is shown instead.
                    if (appConfig != null && appConfig.checkForADB && AppUtils.isAdbEnabled(ActivityTournamentLobby.this)) {
                        ActivityTournamentLobby.this.showAdbDialog();
                        return;
                    }
                    if (onboardingActive) {
                        HashMap<String, Object> eventValues = new HashMap<>();
                        eventValues.put("uid", PreferenceManagerApp.getUid());
                        eventValues.put("packageName", "in.ludo.ninja");
                        eventValues.put("date", new Date(TimeUtils.getServerTime()));
                        AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().onboardingJoinClickEvent, eventValues);
                    }

                    AnalyticsTracker.trackClick();
                    // An empty registration status means the user is not registered yet. Free
                    // tournaments register at once; paid ones go first through VERIFY_TOURNAMENT,
                    // whose reply decides between the confirm dialog and a deposit.
                    if (tournament.getRegistrationStatus().isEmpty()) {
                        selectedTournament = tournament;

                        if (tournament.getEntryFee() == 0) {
                            registerTournament(tournament);
                        } else {
                            //Start entry fee sequence that will show dialog box and call registerTournament when the user confirms registration

                            verifyTournament(tournament.getEntryFee(), tournament.getLtid());
                        }

                    } else if (tournament.isJoinable()) {
                        // Already registered and joinable: open the countdown with offset 0 and
                        // the manual flag, so the next screen fetches tournament details.
                        openCountdown(tournament.getLtid(), 0, true);
                    } else {
                        // Registered but not joinable: the tap only records a
                        // TournamentJoinException, and the user sees nothing.
                        reportJoinError("isJoinable: false");

                    }
                }
            });
            // Paging starts off; the list reply switches it off again whenever nextToken is 0.
            tournamentAdapter.hasMore = false;
            tournamentRecyclerView.setAdapter(tournamentAdapter);
            tournamentAdapter.hasMore = false;
            tournamentRecyclerView.setAdapter(tournamentAdapter);


            //Filter
            LinearLayout filterLayout = findViewById(R.id.filter_wrapper);

            // The filter bar appears only when a filter store exists. Otherwise filterIcon and
            // filterAdapter stay null, and later filter code checks for that.
            if (ChallengeManager.store != null) {
                filterLayout.setVisibility(View.VISIBLE);
                filterIcon = findViewById(R.id.filter_icon);
                filterClearIcon = findViewById(R.id.filter_clear_icon);
                filterIcon.setOnClickListener(this);

                filters = ChallengeManager.store.getFilters(TournamentFilter.QUICK_FILTER);
                // An active advanced filter shows the clear icon and a selected filter icon.
                if (ChallengeManager.active) {
                    filterClearIcon.setVisibility(View.VISIBLE);
                    filterIcon.setSelected(true);
                } else {
                    filterClearIcon.setVisibility(View.GONE);
                    filterIcon.setSelected(false);
                }

                if (filters.size() > 0) {
                    // With no pending codes, the store defaults are first copied into pendingIds.
                    // Either way, the chips whose codes are pending are then marked selected.
                    applySelectedFilters(ChallengeManager.pendingIds.size() == 0);

                    //init filters
                    filterRecyclerView = findViewById(R.id.filter_recycler_view);
                    LinearLayoutManager filterLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                    filterRecyclerView.setHasFixedSize(true);
                    filterRecyclerView.setLayoutManager(filterLayoutManager);
                    filterAdapter = new QuickFilterAdapter(this, filters, new QuickFilterAdapter.OnFilterClickListener() {
                        @Override
                        public void onFilterClick(TournamentFilter item) {
                            AnalyticsTracker.trackClick();
                            // A quick chip replaces any advanced filter, so the advanced state and
                            // its clear icon are reset first.
                            ChallengeManager.pendingIds.clear();
                            ChallengeManager.active = false;
                            filterClearIcon.setVisibility(View.GONE);
                            filterIcon.setSelected(false);

                            // The tapped chip's state is read before clearFilterSelection resets
                            // every chip and is then put back on this chip alone, so at most one
                            // quick chip stays selected.
                            boolean targetState = item.isSelected();
                            clearFilterSelection();

                            item.setSelected(targetState);
                            // A selected chip leaves exactly its code pending. A deselected chip
                            // reloads the store defaults as pending codes and marks their chips.
                            if (item.isSelected()) {
                                ChallengeManager.pendingIds.add(item.code);
                            } else {
                                applySelectedFilters(true);
                            }
                            filterAdapter.notifyDataSetChanged();

                            // needsRefresh makes the request show the loader even though the list
                            // already has items.
                            needsRefresh = true;
                            requestTournaments();
                            // The logged reset flag is true when the chip ended up deselected.
                            logFilterEvent("QUICK", !targetState);
                        }
                    });
                    filterRecyclerView.setAdapter(filterAdapter);
                }

            } else {
                filterLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public final void initConfig() {
        loader = new ProgressLoader(this);
        profileBackground = findViewById(R.id.background_image);
        profileImage = findViewById(R.id.profile_image);
        usernameText = findViewById(R.id.user_name_txt);

        walletButton = findViewById(R.id.wallet_button);
        howToPlayIcon = findViewById(R.id.help_icon);
        notificationIcon = findViewById(R.id.notice_btn);
        rewardStatusGif = findViewById(R.id.challenge_gif);
        notificationCountText = findViewById(R.id.notification_count);
        settingsIcon = findViewById(R.id.settings_btn);
        menuButton = findViewById(R.id.menu_button);

        dailyChallengeButton = findViewById(R.id.challenge_button);
        dailyChallengeGroup = findViewById(R.id.daily_challenge_wrapper);
        overlayFrame = findViewById(R.id.action_layout);
        onboardingOverlay = findViewById(R.id.onboarding_overlay);

        notificationIcon.setOnClickListener(this);
        howToPlayIcon.setOnClickListener(this);
        settingsIcon.setOnClickListener(this);
        walletButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        dailyChallengeButton.setOnClickListener(this);

        // INVISIBLE hides the wallet button but keeps its space in the layout.
        if (AppUtils.hasLockedRealMoney(this)) {
            walletButton.setVisibility(View.INVISIBLE);
        } else {
            walletButton.setVisibility(View.VISIBLE);
        }

        //Show/hide challenge rewards
        if (appConfig.isDailyChallengeEnabled) {
            dailyChallengeGroup.setVisibility(View.VISIBLE);
            // updateChallengeStatus runs on each new challenge value, with this activity passed as
            // the observer's owner.
            ChallengeManager.challengeData.observe(this, this::updateChallengeStatus);
        } else {
            dailyChallengeGroup.setVisibility(View.GONE);
        }

        noResultLayout = findViewById(R.id.no_result_layout);
        noResultTitle = findViewById(R.id.no_result_title);
        noResultText = findViewById(R.id.no_result_label);

        quickPlayButton = findViewById(R.id.button_quick_play);
        quickPlayButton.setOnClickListener(this);

        skipVideoButton = findViewById(R.id.button_skip);
        skipVideoButton.setOnClickListener(view -> closeVideoPlayer());
        videoContainer = findViewById(R.id.video_fragment);

        ConfigStore.init();

        initUserdata();

        if (getIntent().hasExtra("showRefundDialog")) {
            String message = getIntent().getStringExtra("msg");
            RefundDialog deactivatedDialog = new RefundDialog(this);
            // A missing or empty msg extra falls back to the configured no-table message.
            deactivatedDialog.setMessageText((message == null || message.isEmpty()) ? appConfig.noTableFoundMsg : message);
            deactivatedDialog.display();
        }

        if (getIntent().hasExtra("dcid")) {

            String dcid = getIntent().getStringExtra("dcid");

            Result2<DailyChallenge> challengeResult = ChallengeManager.challengeData.getValue();
            DailyChallenge todayChallenge = null;
            // The reward dialog opens only when today's challenge has loaded as Result2.Success
            // and carries reward info.
            if (challengeResult instanceof Result2.Success)
                todayChallenge = (DailyChallenge) ((Result2.Success) challengeResult).getData();

            if (todayChallenge != null && todayChallenge.getRewardInfo() != null) {
                // Confirming the dialog calls claimChallengeReward, which sends
                // CLAIM_CHALLENGE_REWARD with the dcid extra.
                new ChallengeRewardDialog(this, todayChallenge.getRewardInfo(), this::claimChallengeReward).showWithSystemUi();

                JSONObject claimData = new JSONObject();
                try {
                    claimData.put("uid", PreferenceManagerApp.getUid());
                    claimData.put("dcid", dcid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // uid and dcid are stored as a JSON string in preferences as the last reward claim
                // info.
                PreferenceManagerApp.setLastChallengeRewardInfo(JSONObjectInstrumentation.toString(claimData));
            }
        }

        // Both intent handlers also run from onNewIntent, so the bonus and filter extras work
        // whether the screen is new or reused.
        showBonusAnimation(getIntent());
        applyFilterFromIntent(getIntent());
    }

    public final void initUserdata() {
        // Setting profile picture.
        logMessage("set Userata ::: " + (userSession.signUpData.getResponse() != null));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ConstraintLayout.LayoutParams backgroundParams = (ConstraintLayout.LayoutParams) profileBackground.getLayoutParams();
        // The banner height follows the session's screen width at a 4.1 ratio, truncated to int;
        // for example, width 1080 gives 263 px.
        backgroundParams.height = (int) (userSession.screenWidth / 4.1);
        backgroundParams.width = userSession.screenWidth;

        // A non-empty sign-up response means user data is loaded. Without it, the socket
        // connection is asked to connect with the waiting message, and message 1083 later runs
        // this method again.
        if (userSession.signUpData.getResponse() != null && userSession.signUpData.getResponse().length() > 0) {
            String url = AppUtils.resolveUrl(userSession.profilePicture);
            logMessage("Profile picture =>>>> URL : " + url);

            imageLoader.loadImage(this, url, profileImage, null);

            // Settting Data.
            usernameText.setText(PreferenceManagerApp.getUserName());
            PreferenceManagerApp pf = (PreferenceManagerApp) this.getApplicationContext();

            if (pf.userDetailResponse != null) {
                // The wallet shows the sum of actual, added and bonus coins; for example 100 + 50
                // + 20 shows as 170 after formatAmount.
                walletButton.setText(AppUtils.formatAmount(pf.userDetailResponse.getUserDetail().getActualCoins() +
                        pf.userDetailResponse.getUserDetail().getAddedCoins() + pf.userDetailResponse.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
            }

            if (pf.remoteConfig != null) {
                // A loaded remote config replaces appConfig for the rest of this screen.
                appConfig = pf.remoteConfig;
            }

        } else {
            logMessage("set Userata ::: 2 " + (userSession.signUpData.getResponse() != null));
            LogUtils.logDebug("Calling socket connection from Play Online on Setting user data and Signup Data null");
            userSession.mainConnection.ensureConnected(getString(R.string.waiting_for_bot));
        }

        updateNotificationCount();
    }

    /**
     * Sends LIST_TOURNAMENTS, and the reply arrives as message 2713. The refresh Timer posts it
     * to the UI thread.
     */
    public final void requestTournaments() {
        try {
            JSONObject jsonObject = new JSONObject();
            // In assistant mode, the window starts one minute ahead, so only tournaments that
            // start at least a minute from now return. pendingIds is also replaced by the single
            // code EFF_005.
            if (isMisariaActive()) {
                jsonObject.put("minTime", TimeUtils.getServerTime() + 1000L * 60);
                ChallengeManager.pendingIds.clear();
                ChallengeManager.pendingIds.add("EFF_005");
            } else
                jsonObject.put("minTime", TimeUtils.getServerTime() - 1000L * 60 * 2);
            // 43,200,000 ms is 12 hours. With server time 1,000,000, a normal request asks for
            // start times from 880,000 to 44,200,000.
            jsonObject.put("maxTime", TimeUtils.getServerTime() + 43200000);
            jsonObject.put("limit", 200);
            jsonObject.put("filterCodes", new JSONArray(ChallengeManager.pendingIds.toArray()));
            // The loader shows on the first load and on filter-driven refreshes; timer polls over
            // an existing list run silently.
            if (tournaments.size() == 0) {
                showLoader(getResources().getString(R.string.conn_msg2));
            } else if (needsRefresh) {
                showLoader(getString(R.string.progress_title));
            }
            EmitManager.sendSocketMessage(jsonObject, "LIST_TOURNAMENTS");
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
    }

    public final void initHandler() {
        // Every socket reply comes here with msg.obj holding JSON text, and the callback always
        // returns false. Any exception inside a branch is logged rather than thrown, except in the
        // 70 and 2716 branches, which catch only JSONException.
        handler = new Handler(msg -> {
            // The server's message text is compared with the two waiting strings. A match opens
            // the connecting dialog, and any other text is shown in the loader.
            if (msg.what == 70) {
                try {
                    waitingForServer = true;
                    JSONObject msgJson = new JSONObject(msg.obj.toString());
                    String info = msgJson.optString("message");

                    if (info.equals(getResources().getString(R.string.waiting_for_bot)) || info.equals(getResources().getString(R.string.waiting_for_live)))
                        showConnectingDialog(true);
                    else
                        showLoader(info);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 71) {
                // Waiting ends: the loader is hidden, and the connecting dialog, if it is showing,
                // is closed and released.
                waitingForServer = false;
                hideLoader(0);
                if (connectingDialog != null && connectingDialog.isShowing()) {
                    showConnectingDialog(false);
                }

            } else if (msg.what == 1004) {
                // The loader is hidden and the profile screen opens with the reply JSON as its
                // data extra; a profile-opened analytics event follows.
                if (loader == null)
                    loader = new ProgressLoader(this);
                loader.hide(0);
                Intent intent = new Intent(this, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("data", msg.obj.toString());
                launchActivity(intent, false);

                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("packageName", "in.ludo.ninja");
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                eventValues.put("initiated_from", "tournament_lobby");
                AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().profileOpenedEvent, eventValues);

            } else if (msg.what == 1054) {
                if (loader == null)
                    loader = new ProgressLoader(this);
                loader.hide(0);
                // The reply JSON is forwarded as the data extra to the notifications screen,
                // brought to front if it already exists.
                Intent intent = new Intent(this, Activity_Notifications.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("data", msg.obj.toString());
                launchActivity(intent, false);

            } else if (msg.what == 2713) {
                try {
                    hideLoader(0);
                    if (msg.obj != null) {
                        JsonObject json = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                        // Only replies with success true are applied; anything else leaves the
                        // current list as it is.
                        if (json != null && json.has("success") && json.get("success").getAsBoolean()) {
                            ListTournamentsResponse.Data response = GsonInstrumentation.fromJson(new Gson(), json.toString(), ListTournamentsResponse.Data.class);
                            nextToken = response.getNextToken();

                            if (nextToken == 0)
                                tournamentAdapter.hasMore = false;

                            needsRefresh = false;

                            // The no-result panel shows only when the list is empty, a filter is
                            // pending and the server sent no-result text. Empty text leaves the
                            // previous label in place.
                            if (response.getTournamentList().size() == 0 && ChallengeManager.pendingIds.size() > 0 && response.getNoResultText() != null) {
                                if(!response.getNoResultText().isEmpty()){
                                    noResultText.setText(response.getNoResultText());
                                }
                                noResultLayout.setVisibility(View.VISIBLE);
                            } else {
                                noResultLayout.setVisibility(View.GONE);
                            }

                            // Merge first, then rebuild, so displayItems reflects the merged,
                            // sorted list.
                            mergeTournaments(response.getTournamentList());
                            refreshTournamentList();

                            // The daily limit always opens the dialog, but the lifetime limit does
                            // so only for users who are not new sign-ups.
                            if (response.isDailyLimitExceeded() || (response.isLifetimeLimitExceeded() && !PreferenceManagerApp.isNewSignUp())) {
                                if (limitDialog == null || !limitDialog.isShowing()){
                                // The second argument is false only when the lifetime limit alone
                                // was hit. Daily exceeded gives true; daily not exceeded with
                                // lifetime exceeded gives false.
                                limitDialog = new LimitDialog(this, !(!response.isDailyLimitExceeded() && response.isLifetimeLimitExceeded()), response.isBlocking(), response.getLimitDescription());
                                limitDialog.showSafely();}
                            }
                        }
                    }
                } catch (Exception e1) {
                    LogUtils.logException(e1);
                }
            } else if (msg.what == 2731) {
                try {
                    if (msg.obj != null) {
                        TournamentDetailsResponse response = GsonInstrumentation.fromJson(new Gson(), msg.obj.toString(), TournamentDetailsResponse.class);
                        // Registration counts are applied only when the reply's flag is set and it
                        // carries data.
                        if (response.flag && response.getData() != null)
                            updateRegistrationCounts(response.getData());
                    }
                } catch (Exception e1) {
                    LogUtils.logException(e1);
                }
            } else if (msg.what == 2714) {
                hideLoader(0);
                try {
                    JsonObject json = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                    if (json != null && json.has("success") && json.get("success").getAsBoolean()) {
                        // A successful registration marks the row registered, asks for fresh user
                        // details to update the wallet, and tracks a free or paid spend event with
                        // the entry fee as revenue.
                        RegisterTournamentResponse.Data response = GsonInstrumentation.fromJson(new Gson(), json, RegisterTournamentResponse.Data.class);

                        if (response != null && response.success) {
                            refreshRegistrations(response.ltid, response.numRegistrations);
                            EmitManager.sendSocketMessage(new JSONObject(), "GET_USER_DETAILS");

                            if (response.entryFee == 0) {
                                AnalyticsEvent event = new AnalyticsEvent("FREE_TOURNAMENT_REGISTRATION");
                                event.setCurrency(CurrencyCode.INR)
                                        .setDescription("Customer registered for a free tournament")
                                        .setPrice(0.0)
                                        .setTax(0.0)
                                        .setRevenue(0.0)
                                        .track(this);
                            } else {
                                AnalyticsEvent event = new AnalyticsEvent(AnalyticsEventType.SPEND_CREDITS);
                                event.setCurrency(CurrencyCode.INR)
                                        .setDescription("Customer paid for a tournament")
                                        .setPrice(0.0)
                                        .setTax(0.0)
                                        .setRevenue(response.entryFee)
                                        .track(this);
                            }

                            // The onboarding-registered event fires only in assistant mode and
                            // within 120,000 ms of a completed assistant session.
                            if (misariaModeActive && lastRegistrationTime != 0 && SystemClock.elapsedRealtime() - lastRegistrationTime <= (1000 * 60 * 2)) {
                                HashMap<String, Object> eventValues = new HashMap<>();
                                eventValues.put("uid", PreferenceManagerApp.getUid());
                                eventValues.put("packageName", "in.ludo.ninja");
                                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                                AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().onboardingRegisteredEvent, eventValues);
                            }
                        } else if (response != null && response.error != null && !response.error.isEmpty()) {
                            Toast.makeText(this, response.error, Toast.LENGTH_SHORT).show();
                        }
                    } else if (json != null) {
                        // A reply without success: its top-level error string is shown as a toast.
                        Toast.makeText(this, json.get("error").getAsString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
            } else if (msg.what == 2716) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // Reading data.ltid checks the reply shape. When it is missing, the
                    // JSONException skips the dialog.
                    json.getJSONObject("data").getLong("ltid");

                    showUpcomingTournamentDialog();
                } catch (JSONException e1) {
                    LogUtils.logException(e1);
                }
            } else if (msg.what == 2717) {
                // tournament is open.
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    JSONObject jsonOb = json.getJSONObject("data");
                    long ltid = jsonOb.getLong("ltid");
                    int timer = jsonOb.getInt("timer");
                    // The server timer becomes the countdown offset. isManual is false, so the
                    // countdown screen is not asked to fetch details.
                    openCountdown(ltid, timer, false);
                } catch (JSONException e1) {
                    LogUtils.logException(e1);
                }
            } else if (msg.what == 2736) {
                try {
                    hideLoader(0);
                    if (msg.obj != null) {
                        JsonObject json = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                        if (json != null && json.has("success") && json.get("success").getAsBoolean() && json.has("data")) {
                            // The verify reply is kept in pendingDeposit for the confirm dialog,
                            // the deposit fee and the re-verify after a deposit.
                            pendingDeposit = GsonInstrumentation.fromJson(new Gson(), json.get("data").toString(), VerifyTournamentResponse.Data.class);

                            if ((pendingDeposit != null && !pendingDeposit.isBalanceInsufficient())) {
                                showJoinConfirmDialog(true);
                            } else {
                                // Insufficient balance opens the deposit flow, with request code
                                // 102 handled in onActivityResult, when deposits are enabled and
                                // real money is not locked. Otherwise the refer dialog opens.
                                if (((PreferenceManagerApp) getApplicationContext()).paymentConfig.isDepositEnabled() && !AppUtils.hasLockedRealMoney(this)) {
                                    if (pendingDeposit != null) {
                                        Intent intent = new Intent(this, DepositActivity.class);
                                        intent.putExtra("openAddMoneyFlow", true);
                                        intent.putExtra("isJoinRoom", false);
                                        intent.putExtra("entryFee", pendingDeposit.getBootvalueInRupees());
                                        launchActivityForResult(intent, 102);
                                    }
                                } else {
                                    new ReferAndEarnDialog(this, new BalanceDialogCallback(this)).setHideSecondary(true).showImmersive();
                                }
                            }
                        } else if (json != null && json.has("errorType") && json.get("errorType").toString().contains("location")) {
                            // A location error asks for the user's location, using the reply's
                            // state or a fixed default, and sendUserAddress reports the resulting
                            // address.
                            checkUserLocation(json.has("state") ? json.get("state").getAsString() : "Assam", this::sendUserAddress);
                        } else if (json != null && json.has("error")) {
                            Toast.makeText(this, json.get("error").getAsString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (JsonParseException e1) {
                    LogUtils.logException(e1);
                }

            } else if (msg.what == 1083) {
                // User details changed: the profile, name and wallet views are refilled.
                initUserdata();
            } else if (msg.what == 2742) {
                if (ChallengeManager.store != null)
                    resetFilters();
            } else if (msg.what == 2743) {
                hideLoader(0);
            } else if (msg.what == 2788) {
                hideLoader(0);
                try {
                    Result2<DailyChallenge> challengeResult = ChallengeManager.challengeData.getValue();
                    DailyChallenge todayChallenge = null;
                    if (challengeResult instanceof Result2.Success)
                        todayChallenge = (DailyChallenge) ((Result2.Success) challengeResult).getData();

                    // A claimed reward pushes an analytics event and plays the bonus animation; a
                    // missing bonus amount is shown as 0.
                    if (todayChallenge != null) {
                        if (todayChallenge.getRewardInfo() != null) {
                            Map<String, Object> analyticsEvent = new HashMap<>();
                            analyticsEvent.put("uid", PreferenceManagerApp.getUid());
                            analyticsEvent.put("date", new Date(TimeUtils.getServerTime()));
                            analyticsEvent.put("packageName", "in.ludo.ninja");
                            AnalyticsSdk.getInstance().getClient(this).pushEvent("EVENT_CHALLENGE_REWARD_CLAIMED", analyticsEvent);

                            int bonus = todayChallenge.getRewardInfo().getBonusAmount() != null ? todayChallenge.getRewardInfo().getBonusAmount() : 0;
                            new BonusAnimationDialog(this, Integer.toString(bonus), todayChallenge.getRewardInfo().getBonusAnimationText(), null).show();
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
     * The reply to REGISTER_TOURNAMENT is handled by the Handler's RegisterTournamentResponse
     * branch, which also hides this loader.
     */
    public final void registerTournament(Tournament tournament) {


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ltid", tournament.getLtid());
            showLoader(getResources().getString(R.string.tourna_register_loader));
            EmitManager.sendSocketMessage(jsonObject, "REGISTER_TOURNAMENT");
        } catch (Exception e1) {
            LogUtils.logException(e1);
        }


    }

    @Override
    public void onUserDetailsUpdated() {
        PreferenceManagerApp pf = (PreferenceManagerApp) this.getApplicationContext();
        if (pf.userDetailResponse != null) {
            Button button = walletButton;
            // The callback may come while views are being set up, so the button is null-checked
            // before the coin total is written.
            if (button != null) {
                button.setText(AppUtils.formatAmount(pf.userDetailResponse.getUserDetail().getActualCoins() +
                        pf.userDetailResponse.getUserDetail().getAddedCoins() + pf.userDetailResponse.getUserDetail().getBonusCoins(), AppUtils.hasLockedRealMoney(this)));
            }
        }
    }

    public void showUpcomingTournamentDialog() {
        try {
            if (noticeFragment == null)
                noticeFragment = new UpcomingTournamentDialog();

            // showNow adds the fragment at once, so the isAdded check stops a second call from
            // adding the same dialog twice.
            if (!noticeFragment.isAdded()) {
                noticeFragment.showNow(getSupportFragmentManager(), noticeFragment.getTag());
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.wallet_button:
                //Redirect to View Coins Page
                AnalyticsTracker.trackClick();

                if (PreferenceManagerApp.isLoggedIn()) {
                    // Without a non-empty sign-up response, the wallet tap does nothing.
                    if (userSession.signUpData != null && userSession.signUpData.getResponse() != null && userSession.signUpData.getResponse().length() > 0) {

                        Intent intent = new Intent(this, WalletActivity.class);
                        intent.putExtra("initiated_from", "tournament_lobby");
                        launchActivity(intent, false);

                    }
                }
                break;

            case R.id.button_quick_play:
                AnalyticsTracker.trackClick();
                // Quick play clears every filter and reloads the list with store defaults.
                resetFilters();
                break;

            case R.id.settings_btn:
                AnalyticsTracker.trackClick();

                launchActivity(new Intent(this, Activity_Dashboard_Setting.class), false);
                break;

            case R.id.challenge_button: {
                //Redirect to daily Challenge page
                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("packageName", "in.ludo.ninja");
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(PreferenceManagerApp.getInstance()).pushEvent("EVENT_CLICK_LIVE_CHALLENGE", eventValues);

                AnalyticsTracker.trackClick();

                launchActivity(new Intent(this, DailyChallengeActivity.class).putExtra("fromLobby", true), false);
                break;
            }

            case R.id.filter_icon:
                AnalyticsTracker.trackClick();
                showFilterSheet();
                break;

            case R.id.menu_button:
                AnalyticsTracker.trackClick();
                openSideMenu();
                break;

            case R.id.help_icon: {
                AnalyticsTracker.trackClick();
                Intent intent = new Intent(this, Activity_HowToPlayVideo.class);
                intent.putExtra("isTimeBasedLudo", true);
                launchActivity(intent, false);

                break;
            }

            case R.id.notice_btn:
                AnalyticsTracker.trackClick();

                if (PreferenceManagerApp.isLoggedIn()) {
                    if (userSession.signUpData.getResponse() != null && userSession.signUpData.getResponse().length() > 0) {
                        // get notifications
                        if (loader == null)
                            loader = new ProgressLoader(this);
                        loader.show(getResources().getString(R.string.please_wait));
                        // NRD is sent with an empty body while the loader waits for the reply.
                        EmitManager.sendSocketMessage(new JSONObject(), "NRD");
                    }
                } else {
                    // A logged-out user gets the sign-in dialog instead of a request.
                    showSignInDialog(getResources().getString(R.string.playbtn_msg), getResources().getString(R.string.playbtn_msg2));
                }

                break;

            case R.id.profile_image:
                //Redirect to Profile Page
                AnalyticsTracker.trackClick();
                if (PreferenceManagerApp.isLoggedIn()) {
                    if (userSession.signUpData != null && userSession.signUpData.getResponse() != null && userSession.signUpData.getResponse().length() > 0) {
                        //emit user profile
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", PreferenceManagerApp.getUid());
                        } catch (JSONException ex) {
                            LogUtils.logException(ex);
                        }
                        if (loader == null)
                            loader = new ProgressLoader(this);
                        loader.show(getResources().getString(R.string.please_wait));
                        // MP is sent with the user's uid; the loader waits for the reply.
                        EmitManager.sendSocketMessage(jsonObject, "MP");
                    }
                } else {
                    showSignInDialog(getResources().getString(R.string.playbtn_msg), getResources().getString(R.string.playbtn_msg2));
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is the deposit screen launched for an insufficient balance. A successful
        // deposit re-verifies the same tournament so the verify reply decides again; any other
        // result shows the deposit-failed dialog.
        if (requestCode == 102 && data != null) {
            if (data.getBooleanExtra("isSuccess", false)) {
                if (pendingDeposit != null) {
                    verifyTournament(pendingDeposit.getBootvalueInRupees(), selectedTournament.getLtid());
                    return;
                }
            }
            showSignInDialog(getResources().getString(R.string.deposit_failed_title), getResources().getString(R.string.deposit_failed_msg));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a playing video and then blocks leaving during onboarding. Only
        // otherwise does it finish with a slide-out animation.
        if (videoPlaying) {
            Fragment myFragment = getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
            if (myFragment != null) {
                closeVideoPlayer();
            }
        } else if (onboardingActive) {
            // The toast uses a Hindi-language message when the app language is hi, and the English
            // text otherwise.
            if (LocaleUtils.getLanguage(this, "en").equals("hi")) {
                Toast.makeText(this, "\u0915\u0943\u092a\u092f\u093e \u0911\u0928\u092c\u094b\u0930\u094d\u0921\u093f\u0902\u0917 \u0938\u092e\u093e\u092a\u094d\u0924 \u0915\u0930\u0947\u0902\u0902", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Please finish onboarding", Toast.LENGTH_SHORT).show();
            }
        } else {
            this.finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playing) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showBonusAnimation(intent);
        applyFilterFromIntent(intent);
    }

    public final void showBonusAnimation(Intent intent) {
        if (intent == null)
            return;

        // A missing or 0 bonus extra shows no animation.
        int bonusAmount = intent.getIntExtra("bonus_amount_available", 0);
        if (bonusAmount != 0) {
            //Showing animation for bonus amount
            BonusAnimationDialog dialog = new BonusAnimationDialog(this, Integer.toString(bonusAmount), intent.getStringExtra("bonusText"), null);
            dialog.show();

        }
    }

    /**
     * A filter code in the intent replaces every pending filter and advanced state, then marks the
     * matching chip. The filter views and adapter are updated only when they exist, which needs a
     * loaded filter store.
     */
    public final void applyFilterFromIntent(Intent intent) {
        String filterCode = intent.getStringExtra("Filter");

        if (!TextUtils.isEmpty(filterCode)) {
            ChallengeManager.pendingIds.clear();
            ChallengeManager.active = false;
            if (filterIcon != null) {
                filterClearIcon.setVisibility(View.GONE);
                filterIcon.setSelected(false);
            }
            ChallengeManager.pendingIds.add(filterCode);
            // Every chip is cleared, then applySelectedFilters(false) marks the chip whose code
            // matches the intent's filter.
            clearFilterSelection();

            applySelectedFilters(false);

            if (filterAdapter != null)
                filterAdapter.notifyDataSetChanged();

            needsRefresh = true;
            requestTournaments();
        }
    }

    public final void clearFilterSelection() {
        for (TournamentFilter filter : filters) {
            filter.setSelected(false);
        }
    }

    public final void closeVideoPlayer() {
        //Remove youtube fragment
        Fragment myFragment = getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
        // Only a VideoPlayerFragment under the player tag is closed; the assistant session-end
        // callback then removes it.
        if (myFragment instanceof VideoPlayerFragment)
            ((VideoPlayerFragment) myFragment).close(false);
    }

    /**
     * After the merge, tournaments holds exactly the tournaments of newList by ltid. Rows that
     * still exist keep their position with the new data, and new ones are appended. Example:
     * existing [A,B,C] and new [B,D] end as [B,D].
     */
    public final void mergeTournaments(ArrayList<Tournament> newList) {

        //cross check with existing list

        ArrayList<Integer> removalIndexes = new ArrayList<>();
        // The scan runs from the last index down, so removalIndexes is in descending order.
        // Removing the larger index first keeps smaller indexes valid; in the example, 2 is
        // removed and then 0.
        for (int i = tournaments.size() - 1; i >= 0; i--) {
            Long ltid = tournaments.get(i).getLtid();
            boolean isFound = false;

            for (Tournament tournament : newList) {
                if (tournament.getLtid().equals(ltid))
                    isFound = true;
            }
            if (!isFound)
                removalIndexes.add(i);
        }

        for (Integer index : removalIndexes) {
            // The cast selects remove(int) by position; passing the Integer object would call
            // remove(Object) and look for an equal element instead.
            tournaments.remove((int) index);
        }

        // Each incoming tournament replaces the entry with the same ltid, or is appended if none
        // exists.
        for (Tournament tournament : newList) {

            boolean isFound1 = false;
            for (int i = 0; i < tournaments.size(); i++) {
                if (tournaments.get(i).getLtid().equals(tournament.getLtid())) {
                    isFound1 = true;
                    //update existing item
                    tournaments.set(i, tournament);
                    break;
                }
            }
            if (!isFound1)
                tournaments.add(tournament);
        }
    }

    public final void updateRegistrationCounts(ArrayList<TournamentRegistrationInfo> details) {

        for (TournamentRegistrationInfo detail : details) {
            for (Tournament tournament : tournaments) {
                if (detail.getLtid().equals(tournament.getLtid())) {
                    // Counts only go up. A reply of 3 over a local 5 keeps 5, so a stale reply
                    // cannot undo a count raised by a registration.
                    if (detail.getNumRegistrations() > tournament.getNumRegistrations())
                        tournament.setNumRegistrations(detail.getNumRegistrations());
                    break;
                }
            }
        }

        tournamentAdapter.notifyDataSetChanged();
    }

    public void refreshTournamentList() {
        // sort tournaments here
        Collections.sort(tournaments, (first, second) -> second.getStartTime().compareTo(first.getStartTime()));

        int upcomingCount = 0;
        for (Tournament tournament : tournaments) {
            // Upcoming means a start time after the current server time; with now at 15 the
            // example has 2 upcoming.
            if (tournament.getStartTime() > TimeUtils.getServerTime())
                upcomingCount++;
        }

        // subList is a view, so reversing it also reorders tournaments. The example becomes
        // [20,30,10], and displayItems gets the ascending upcoming [20,30].
        List<Tournament> subList = tournaments.subList(0, upcomingCount);
        Collections.reverse(subList);
        displayItems.clear();
        displayItems.addAll(subList);

        if (appConfig != null && appConfig.tournamentBanners != null && appConfig.tournamentBanners.size() > 0) {
            for (int cnt = 0; cnt < appConfig.tournamentBanners.size(); cnt++) {
                // A banner goes at its placement index when the list is longer than that index,
                // and at the front otherwise. With 2 rows, placement 1 inserts between them and
                // placement 5 goes to position 0.
                if (displayItems.size() > appConfig.tournamentBanners.get(cnt).getPlacementIndex())
                    displayItems.add(appConfig.tournamentBanners.get(cnt).getPlacementIndex(), appConfig.tournamentBanners.get(cnt));
                else
                    displayItems.add(0, appConfig.tournamentBanners.get(cnt));
            }
        }
        tournamentAdapter.items = displayItems;
        tournamentAdapter.notifyDataSetChanged();

        // On the first rebuild after sign-up, the lobby step is saved as done and the step flow
        // decides what comes next. startMisariaOnboarding runs as its completion callback, or
        // directly when there is no flow.
        if (firstSignUp && getIntent().getBooleanExtra("SignUp", false)) {
            firstSignUp = false;
            StepFlow flow = ((PreferenceManagerApp) getApplication()).stepFlow;

            Map<String, Object> searchData = new HashMap<>();
            searchData.put(OnboardingStep.TOURNAMENT_LOBBY.name(), true);
            ((PreferenceManagerApp) getApplication()).saveOnboardingProgress(searchData);

            if (flow != null)
                flow.navigateToStep(this, flow.getNext(OnboardingStep.TOURNAMENT_LOBBY), getIntent().getExtras(), this::startMisariaOnboarding);
            else
                startMisariaOnboarding();
        } else
            startMisariaOnboarding();

        //If there are any ongoing tournaments registered to, join the first one
        for (int index = upcomingCount; index < tournaments.size(); index++) {
            if (!tournaments.get(index).getRegistrationStatus().isEmpty() && tournaments.get(index).isJoinable()) {
                openCountdown(tournaments.get(index).getLtid(), 0, true);
                break;
            }
        }
    }

    public final void startMisariaOnboarding() {

        // The tour starts only in assistant mode, when it is not already running and once speech
        // data is ready. Each later list rebuild retries it.
        if (!isMisariaActive() || onboardingActive || !BaseGameActivity.speechDataReady)
            return;


        if (tournaments.isEmpty()) {
            // Without tournaments there is nothing to point at, so onboarding ends, the list is
            // requested again and the case is logged.
            finishOnboarding();
            requestTournaments();

            LogUtils.logException(new Exception("Tournaments is empty while misaria assistant is available"));
        } else {

            onboardingOverlay.setClickable(true);
            overlayFrame.setVisibility(View.VISIBLE);

            onboardingOverlay.setOnClickListener(null);

            // Scrolling is locked so the highlighted row stays at its layout position, where
            // playMisariaInteraction looks up the view holder.
            layoutManager.setScrollEnabled(false);
            SoundManager.pauseMusic();

            prepareOnboarding();

            onboardingActive = true;

            // index of the first tournament item, skipping leading banners
            for (Object tournament : displayItems) {
                if (tournament instanceof Tournament)
                    break;
                winnerIndex++;
            }

            // The list is raised to 92 dp here. At the tap-and-join step the overlay is raised to
            // 94 dp, above it, and takes the next tap.
            ViewCompat.setElevation(tournamentRecyclerView, DisplayUtils.dpToPx(92.0F, this));
            tournamentAdapter.setHighlightedPosition(winnerIndex);
            tournamentAdapter.notifyDataSetChanged();

            onboardingOverlay.setVisibility(View.VISIBLE);
            onboardingOverlay.setClickable(true);

            String winnerType = ((Tournament) tournamentAdapter.items.get(winnerIndex)).getWinnerType();

            findViewById(R.id.back_btn).setClickable(false);

            // The tournament's winner type picks the first spoken step, anchored on the
            // winner-type text; any other type starts no step.
            if (winnerType.equals("TWO_WINNERS"))
                playMisariaInteraction("LOBBY_2_WINNERS", R.id.winner_type_txt);
            else if (winnerType.equals("ONE_VS_ONE_BATTLE"))
                playMisariaInteraction("LOBBY_1v1", R.id.winner_type_txt);
            else if (winnerType.equals("THREE_WINNERS"))
                playMisariaInteraction("LOBBY_3_WINNERS", R.id.winner_type_txt);
            else if (winnerType.equals("ONE_WINNER"))
                playMisariaInteraction("LOBBY_1_WINNER", R.id.winner_type_txt);

            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("uid", PreferenceManagerApp.getUid());
            eventValues.put("packageName", "in.ludo.ninja");
            eventValues.put("date", new Date(TimeUtils.getServerTime()));
            eventValues.put("formatExplained", winnerType);
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().formatExplainedEvent, eventValues);
        }

    }

    public final void reportJoinError(String message) {
        try {
            // The exception is thrown and caught so that logException gets a
            // TournamentJoinException with a stack trace.
            throw new TournamentJoinException(message);
        } catch (TournamentJoinException ex) {
            LogUtils.logException(ex);
        }
    }

    @Override
    public void onPrepared() {
        LogUtils.logDebug("ActivityTournamentLobby assistantAvailable: " + BaseGameActivity.speechDataReady);
    }

    /**
     * Speech download failed. Marking the data as not ready keeps startMisariaOnboarding from
     * starting.
     */
    @Override
    public void onNoLanguage() {
        LogUtils.logDebug("ActivityTournamentLobbySpeech download error");
        LogUtils.logException(new Exception("ActivityTournamentLobbySpeech download error"));
        BaseGameActivity.speechDataReady = false;
        MisariaAssistant.setSpeakLanguage(LocaleUtils.getLanguage(this, "en"));
    }

    @Override
    public void onLanguageReady(String languagecode) {
        LogUtils.logDebug("ActivityTournamentLobby assistantSpeechDataDownloaded: " + languagecode);
        // Ready speech data lets startMisariaOnboarding proceed on the next list rebuild.
        BaseGameActivity.speechDataReady = true;
    }

    public void D() {
        LogUtils.logException(new Exception("assistantLanguageNotSupported"));
    }

    @Override
    public void onInteractionPlayed(InteractionResult interactionResult) {
        LogUtils.logDebug("ActivityTournamentLobby" + interactionResult.getInteractionId() + " interaction started");
    }

    @Override
    public void onInteractionFailed(InteractionResult interactionResult, Exception e) {
        LogUtils.logDebug("ActivityTournamentLobby" + interactionResult.getInteractionId() + " interaction speech error");
        LogUtils.logException(e);
        // A failed step flags the failure and ends the tour at once.
        misariaFailed = true;
        finishOnboarding();
    }

    @Override
    public void onInteractionComplete(InteractionResult interactionResult) {
        if (!misariaFailed) {
            // Each completed step plays the next one on the same row: winner type, then prize pot
            // on the entry fee, then game timer, then tap-and-join on the join button.
            if (interactionResult.getInteractionId().equals("LOBBY_1v1") || interactionResult.getInteractionId().equals("LOBBY_1_WINNER") || interactionResult.getInteractionId().equals("LOBBY_2_WINNERS") || interactionResult.getInteractionId().equals("LOBBY_3_WINNERS")) {

                playMisariaInteraction("LOBBY_PRIZE_POT", R.id.entry_fee_txt);

            } else if (interactionResult.getInteractionId().equals("LOBBY_PRIZE_POT")) {
                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("packageName", "in.ludo.ninja");
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().prizePotExplainedEvent, eventValues);

                playMisariaInteraction("LOBBY_GAME_TIMER", R.id.game_timer_txt);

            } else if (interactionResult.getInteractionId().equals("LOBBY_GAME_TIMER")) {
                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("packageName", "in.ludo.ninja");
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().gameTimerExplainedEvent, eventValues);

                playMisariaInteraction("LOBBY_TAP_AND_JOIN", R.id.joinNow);


            } else if (interactionResult.getInteractionId().equals("LOBBY_TAP_AND_JOIN")) {
                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("packageName", "in.ludo.ninja");
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().tapAndJoinExplainedEvent, eventValues);

                // After tap-and-join, the overlay is raised above the list and waits for a tap. It
                // then either opens the video intro or ends the tour while keeping assistant mode
                // on.
                ViewCompat.setElevation(onboardingOverlay, DisplayUtils.dpToPx(94.0F, this));
                onboardingOverlay.setClickable(true);
                onboardingOverlay.setOnClickListener(view -> {
                    if (appConfig.isMisariaVideoEnabled)
                        showVideoIntroDialog();
                    else {
                        finishOnboarding();
                        misariaModeActive = true;
                        appConfig.isMisariaEnabled = true;
                    }
                });
                SoundManager.resumeMusic();
            } else if (interactionResult.getInteractionId().equals("LOBBY_TAP_AND_JOIN_2")) {
                finishOnboarding();
                misariaModeActive = true;
                appConfig.isMisariaEnabled = true;
            } else if (interactionResult.getInteractionId().equals("DIALOG_TAP_AND_JOIN")) {
                finishOnboarding();
                // The join-dialog step closing the tour resets the attempt counter to 0.
                PreferenceManagerApp.setMisariaAttempts(0);
            }
        } else {
            finishOnboarding();
        }
    }

    @Override
    public void onMisariaSessionEnded(boolean completed, boolean isDismissed) {
        // The video fragment is removed with commitAllowingStateLoss, so this also works when the
        // activity state has already been saved.
        Fragment myFragment = getSupportFragmentManager().findFragmentByTag("YoutubePlayerFragment");
        if (myFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(myFragment);
            transaction.commitAllowingStateLoss();
        }
        videoPlaying = false;

        if (completed) {
            // The completion time starts the 2-minute window in which a registration counts as an
            // onboarding registration.
            lastRegistrationTime = SystemClock.elapsedRealtime();
            Tournament targetTournament = (Tournament) tournamentAdapter.items.get(winnerIndex);
            String winnerType = targetTournament.getWinnerType();

            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("uid", PreferenceManagerApp.getUid());
            eventValues.put("packageName", "in.ludo.ninja");
            eventValues.put("date", new Date(TimeUtils.getServerTime()));
            eventValues.put("formatExplained", winnerType);
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().videoCompletedEvent, eventValues);

            HashMap<String, Object> eventValues1 = new HashMap<>();
            eventValues1.put("uid", PreferenceManagerApp.getUid());
            eventValues1.put("packageName", "in.ludo.ninja");
            eventValues1.put("date", new Date(TimeUtils.getServerTime()));
            eventValues1.put("attempts", PreferenceManagerApp.getMisariaAttempts());
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().onboardingAttemptsEvent, eventValues1);
        }

        // Whether or not the video finished, the tour resumes on the join button of the
        // highlighted row.
        playMisariaInteraction("LOBBY_TAP_AND_JOIN_2", R.id.joinNow);

        // Onboarding is saved as completed only when the session completed, so a dismissed session
        // starts over on a later visit.
        PreferenceManagerApp.setOnboardingCompleted(completed);

        videoContainer.setVisibility(View.GONE);
        skipVideoButton.setVisibility(View.GONE);
        SoundManager.resumeMusic();

    }

    public final void applySelectedFilters(boolean clearSelection) {
        // With clearSelection, pendingIds is replaced by the store defaults, so the store must
        // exist here.
        if (clearSelection) {
            ChallengeManager.pendingIds.clear();
            ChallengeManager.pendingIds.addAll(ChallengeManager.store.defaultSelected);
        }
        // Chips whose code is pending are marked selected; no chip is ever deselected here. With
        // pending [A] and chips A, B, only A gets selected and B keeps its state.
        for (TournamentFilter filter : filters) {
            for (String id : ChallengeManager.pendingIds) {
                if (filter.code.equals(id)) {
                    filter.setSelected(true);
                    break;
                }
            }
        }
    }

    public void showSignInDialog(String title, String msg) {
        // Only one such dialog is kept; a showing one is closed before the next is built. The
        // deposit-failure path reuses this dialog.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new GameEventHandler(this, new DialogListener() {
            @Override
            public void onConfirm() {
                AnalyticsTracker.trackClick();
                confirmDialog.dismiss();

            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
        // Content is set after show().
        confirmDialog.setContent(msg, title, getString(R.string.sign_in_msg), null);
    }

    public final void showAdbDialog() {
        MessageDialog messageDialog = new MessageDialog(this, 1);
        messageDialog.setTitle(getString(R.string.instructions));
        messageDialog.setMessage(getString(R.string.adb_instructions));
        messageDialog.setPositiveButton(getResources().getString(R.string.lb_try_again), dialog -> {
            AnalyticsTracker.trackClick();
            dialog.dismiss();
            try {
                // Try again leads to the system developer settings so the user can switch ADB off.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                startActivity(intent);
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        });
        messageDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering the handler routes socket replies to this screen while it is in front.
        SocketConnectionManager.setMessageHandler(handler);
        TimeUtils.sync(this, false);

        // The timer's first run has no delay, so every resume sends an immediate list request.
        toggleRefreshTimer(true);

        UserDetailsNotifier.getInstance().register(selfRef);

        updateNotificationCount();

        if (isMisariaActive()) {
            // In assistant mode, the assistant is shown and this activity is set as its callback
            // on each resume.
            MisariaAssistant.showAssistant(ActivityTournamentLobby.this, 0, 0, 0, 0, this, null);
            MisariaAssistant.setCallback(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        //Stop refresh timer
        toggleRefreshTimer(false);
    }

    public final void toggleRefreshTimer(boolean start) {
        // Safe to call twice: start does nothing while a timer exists, and stop does nothing
        // without one.
        if (start && refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Fires on the Timer thread every 30,000 ms and posts the request to the UI thread.
                    if (PreferenceManagerApp.getInstance() != null)
                        runOnUiThread(() -> requestTournaments());
                }
            }, 0, 30000);
        } else if (!start && refreshTimer != null) {
            // The timer is cancelled and then nulled so the next start builds a new Timer.
            refreshTimer.purge();
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // An onboarding video still playing when the screen stops is recorded as stopped.
        if (videoPlaying) {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("uid", PreferenceManagerApp.getUid());
            eventValues.put("packageName", "in.ludo.ninja");
            eventValues.put("date", new Date(TimeUtils.getServerTime()));
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().videoStoppedEvent, eventValues);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering the weak reference stops user-detail updates reaching this destroyed
        // screen.
        UserDetailsNotifier.getInstance().unregister(selfRef);
        LogUtils.logDebug("Tournament Lobby destroyed");
        if (videoPlaying) {
            HashMap<String, Object> eventValues = new HashMap<>();
            eventValues.put("uid", PreferenceManagerApp.getUid());
            eventValues.put("packageName", "in.ludo.ninja");
            eventValues.put("date", new Date(TimeUtils.getServerTime()));
            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().videoDestroyedEvent, eventValues);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (tournamentAdapter != null) {
            // Detaching the adapter releases its views when the window goes away.
            tournamentRecyclerView.setAdapter(null);
        }

    }

    @Override
    public void finish() {
        // Cleanup runs after super.finish: the loader is released, pending Handler posts such as
        // delayed assistant steps and dialog timeouts are dropped, and polling stops.
        super.finish();
        try {
            //Remove loader
            if (loader != null) {
                loader.release();
                loader = null;
            }

            // removing handler
            if (handler != null)
                handler.removeCallbacksAndMessages(null);

            //Stop refresh timer
            toggleRefreshTimer(false);

        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void showLoader(String message) {
        try {
            // Posted to the UI thread so it is safe to call from any thread.
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                if (loader == null)
                    loader = new ProgressLoader(ActivityTournamentLobby.this);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void hideLoader(int delay) {
        try {
            // The loader is created first if needed, so a hide never meets null; delay is passed
            // through to the loader.
            if (loader == null)
                loader = new ProgressLoader(this);
            loader.hide(delay);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public final void showVideoIntroDialog() {
        videoContainer.setVisibility(View.VISIBLE);

        overlayFrame.setVisibility(View.VISIBLE);

        // The video dialog's callback, playOnboardingVideo, starts the player.
        VideoDialog dialog = new VideoDialog(this, null, null, null, this::playOnboardingVideo);
        dialog.show();

    }

    public void playOnboardingVideo() {
        //Show skip button
        skipVideoButton.setVisibility(View.VISIBLE);

        // The overlay stops taking taps while the video plays; the skip button becomes the way
        // out.
        onboardingOverlay.setClickable(false);
        onboardingOverlay.setOnClickListener(null);

        overlayFrame.setVisibility(View.VISIBLE);

        // The video id comes from the remote config, and this activity receives the player
        // callbacks.
        BaseFragment playerFragment = VideoPlayerFragment.newInstance(appConfig.mandatoryOnboardingVideoId, this, Boolean.TRUE);
        showVideoFragment(playerFragment);

        videoPlaying = true;
    }


    public final void playMisariaInteraction(String id, int targetViewId) {
        LogUtils.logDebug("ActivityTournamentLobby playMisariaInteraction: " + id);
        // The 1000 ms delay lets the list lay out the highlighted row first. If the activity has
        // died by then, nothing happens.
        handler.postDelayed(() -> {
            if (!AppUtils.isActivityAlive(this))
                return;


            // The holder is looked up at winnerIndex. If that row is not laid out, the tour ends
            // instead of speaking.
            TournamentAdapter.ViewHolder holder = (TournamentAdapter.ViewHolder) tournamentRecyclerView.findViewHolderForLayoutPosition(winnerIndex);
            if (holder != null) {
                holder.playInteraction(id, targetViewId, new LobbyInteractionCallback(this));
            } else {
                finishOnboarding();
            }
        }, 1000);
    }

    /**
     * Undoes everything the tour changed: preferences (assistant mode off, onboarding completed),
     * scroll lock, overlays, back button and highlight (-1 means none).
     */
    public final void finishOnboarding() {
        onboardingActive = false;
        PreferenceManagerApp.setMisariaModeEnabled(false);
        PreferenceManagerApp.setOnboardingCompleted(true);
        misariaModeActive = false;
        appConfig.isMisariaEnabled = false;
        layoutManager.setScrollEnabled(true);
        overlayFrame.setVisibility(View.GONE);
        findViewById(R.id.back_btn).setClickable(true);
        tournamentAdapter.setHighlightedPosition(-1);
        tournamentAdapter.notifyDataSetChanged();
        layoutManager.setScrollEnabled(true);
        onboardingOverlay.setVisibility(View.GONE);
        onboardingOverlay.setClickable(false);
    }

    public final void showVideoFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The YoutubePlayerFragment tag is what back press, closeVideoPlayer and the session-end
        // callback look up to find the player.
        transaction.replace(R.id.video_fragment, fragment, "YoutubePlayerFragment");
        transaction.setReorderingAllowed(true);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void updateNotificationCount() {
        // The badge shows only for a positive count from the session.
        if (userSession.notificationCount > 0) {
            notificationCountText.setVisibility(View.VISIBLE);
            notificationCountText.setText(String.valueOf(userSession.notificationCount));
        } else {
            notificationCountText.setVisibility(View.GONE);
        }
    }

    public final void scheduleConnectingTimeout() {
        if (handler != null) {
            // After 10,000 ms, the connecting dialog switches to its secondary layout if the
            // server is still awaited and the dialog is showing.
            handler.postDelayed(() -> {
                if (waitingForServer) {
                    if (connectingDialog != null && connectingDialog.isShowing())
                        connectingDialog.showSecondaryLayout();
                }
            }, 10000);
        }
    }

    public interface ErrorListener {
        void onError(Exception exception);
    }

    public void refreshRegistrations(Long ltid, int numRegistrations) {

        // cnt counts banners too, so it ends as the adapter position. With one leading banner, the
        // first tournament is at position 1.
        int cnt = 0;
        for (Object item : displayItems) {

            if (!(item instanceof Tournament)) {
                cnt++;
                continue;
            }
            Tournament tournament = (Tournament) item;
            if (tournament.getLtid().equals(ltid)) {

                AppLogger2.log("ActivityTournamentLobby", "refreshRegistrations: " + tournament.getRegistrationStatus());
                // The row is marked registered locally, so the next tap goes to the countdown
                // instead of registering again.
                tournament.setRegistrationStatus("REGISTERED");
                AppLogger2.log("ActivityTournamentLobby", "refreshRegistrations: " + tournament.getRegistrationStatus());
                tournament.setNumRegistrations(numRegistrations);
                tournamentAdapter.notifyItemChanged(cnt);

                HashMap<String, Object> eventValues = new HashMap<>();
                eventValues.put("uid", PreferenceManagerApp.getUid());
                eventValues.put("tournament_id", tournament.getLtid());
                eventValues.put("entry_fee", tournament.getEntryFee());
                eventValues.put("type", tournament.getTournamentType());
                eventValues.put("reg_count", tournament.getNumRegistrations());
                // The prize pot map is keyed by the max player count as a string; for 4 players it
                // is looked up under "4".
                String playerCountKey = String.valueOf(tournament.getMaxNumberOfPlayers());
                if (tournament.getPrizePot() != null && tournament.getPrizePot().containsKey(playerCountKey))
                    eventValues.put("prize_pot", tournament.getPrizePot().get(playerCountKey));
                if (tournament.getDescription() != null && !tournament.getDescription().isEmpty())
                    eventValues.put("distribution", tournament.getDescription());
                eventValues.put("start_time", tournament.getStartTime());
                eventValues.put("reg_time", TimeUtils.getServerTime());
                eventValues.put("date", new Date(TimeUtils.getServerTime()));
                eventValues.put("packageName", "in.ludo.ninja");
                AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().tournamentRegisteredEvent, eventValues);
                AnalyticsSdk.getInstance().logEvent(AnalyticsSdk.getInstance().tournamentRegisteredEvent, eventValues);

                AnalyticsSdk.getInstance().logMappedEvent(AnalyticsEventNames.registrationSuccess, eventValues);
                AnalyticsSdk.getInstance().logMappedEvent(AnalyticsEventNames.registrationCompleted, eventValues);


                // A start less than 15,000 ms away, or already past, opens the upcoming-tournament
                // dialog.
                if (tournament.getStartTime() - TimeUtils.getServerTime() < 1000L * 15)
                    showUpcomingTournamentDialog();
                break;
            }
            cnt++;
        }
    }

    public void verifyTournament(int entryFee, long ltid) {

        JSONObject jsonObject = new JSONObject();
        try {
            // bootValue is the entry fee. The reply is handled by the Handler's verify branch,
            // which also hides this loader.
            jsonObject.put("bootValue", entryFee);
            jsonObject.put("ltid", ltid);

            showLoader(getString(R.string.conn_msg2));
            EmitManager.sendSocketMessage(jsonObject, "VERIFY_TOURNAMENT");


        } catch (JSONException e) {
            LogUtils.logException(e);
        }

    }

    public void openCountdown(long ltid, int timer, boolean isManual) {

        // The upcoming dialog is closed so it does not stay behind the countdown screen.
        if (noticeFragment != null && noticeFragment.isVisible())
            noticeFragment.dismissAllowingStateLoss();

        Intent intent = new Intent(this, ActivityCountdownAndLobby.class);
        intent.putExtra("ltid", ltid);
        intent.putExtra("countdownOffset", timer);

        // Manual opens ask the countdown screen to fetch tournament details; server-pushed opens
        // pass the server timer instead.
        if (isManual)
            intent.putExtra("getTournamentDetails", true);

        launchActivity(intent, true);
    }

    public void sendUserAddress(UserAddress address) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", address.getState());
            jsonObject.put("district", address.getDistrict());
            jsonObject.put("country", address.getCountry());
            jsonObject.put("rawAddress", address.getRawAddress());

            showLoader(getString(R.string.conn_msg2));
            // The resolved address is sent for the server's location check, with a loader while it
            // waits.
            EmitManager.sendSocketMessage(jsonObject, "SET_USER_ADDRESS");


        } catch (JSONException e) {
            LogUtils.logException(e);
        }

    }

    public void showConnectingDialog(boolean show) {
        try {
            if (connectingDialog == null) {
                connectingDialog = new CountdownDialog(this);
                connectingDialog.setListener(new CountdownDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        AppLogger2.log("ActivityTournamentLobby", "onCancelClick: ");
                        if (handler != null) {
                            // Confirm closes the dialog 2000 ms later, and only if the server is
                            // still awaited.
                            handler.postDelayed(() -> {
                                if (waitingForServer == true) {
                                    if (connectingDialog != null && connectingDialog.isShowing()) {
                                        connectingDialog.dismissIfActive();
                                    }
                                }

                            }, 2000); // 2000 milli seconds to close the dialog
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel restarts the 10-second secondary-layout timeout.
                        scheduleConnectingTimeout();
                    }
                });
                connectingDialog.setCancelable(false);
            }
            if (show) {
                if (!connectingDialog.isShowing()) {
                    // The timeout is scheduled only when the dialog actually opens, not on
                    // repeated show calls.
                    connectingDialog.showImmersive();

                    scheduleConnectingTimeout();
                    LogUtils.logDebug("Show Connecting Dialog");

                }
            } else {
                connectingDialog.dismissIfActive();
                // Nulling forces a rebuild, with a new listener, on the next show.
                connectingDialog = null;
                LogUtils.logDebug("Dismiss Connecting Dialog");
            }
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
    }

    //Filter bottom sheet dialog

    public void showFilterSheet() {
        try {

            // One sheet is reused. Its callback, onAdvancedFiltersApplied, receives the chosen
            // filters.
            if (filterSheet == null)
                filterSheet = new FilterBottomSheet(this::onAdvancedFiltersApplied);

            if (!filterSheet.isAdded())
                filterSheet.show(getSupportFragmentManager(), filterSheet.getTag());
        } catch (IllegalStateException ex) {
            LogUtils.logException(ex);
        }

    }

    public final void onAdvancedFiltersApplied(ArrayList<TournamentFilter> items) {

        boolean initializeDefaults = false;
        // A non-empty choice turns the advanced state on and clears every quick chip. An empty
        // choice turns it off and re-marks the chips from the store defaults.
        if (items.size() > 0) {
            ChallengeManager.active = true;
            filterClearIcon.setVisibility(View.VISIBLE);
            filterIcon.setSelected(true);
            clearFilterSelection();
        } else {
            ChallengeManager.active = false;
            filterClearIcon.setVisibility(View.GONE);
            filterIcon.setSelected(false);
            clearFilterSelection();

            applySelectedFilters(true);

            initializeDefaults = true;
        }

        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        // Whatever the branch, pendingIds ends up holding exactly the codes of items before the
        // list request goes out.
        ChallengeManager.pendingIds.clear();
        for (TournamentFilter item : items) {
            ChallengeManager.pendingIds.add(item.code);
        }

        needsRefresh = true;
        requestTournaments();
        logFilterEvent("ADVANCED", initializeDefaults);
    }

    public final void logFilterEvent(String type, boolean reset) {
        HashMap<String, Object> eventValues = new HashMap<>();
        eventValues.put("uid", PreferenceManagerApp.getUid());
        eventValues.put("packageName", "in.ludo.ninja");
        eventValues.put("date", new Date(TimeUtils.getServerTime()));
        eventValues.put("t", type);
        eventValues.put("reset", reset);
        // APPLIED when no earlier filter string was recorded, and CHANGED otherwise.
        eventValues.put("state", ChallengeManager.lastId.isEmpty() ? "APPLIED" : "CHANGED");
        StringBuilder values = new StringBuilder();
        int pos = 1;
        for (String id : ChallengeManager.pendingIds) {
            // Codes are joined with " , " and no trailing separator; pending [A, B] gives "A , B".
            // That string becomes lastId, the next event's previous filters.
            values.append(id).append(pos != ChallengeManager.pendingIds.size() ? " , " : "");
            pos++;
        }
        eventValues.put("newAppliedFilters", values.toString());
        eventValues.put("prevAppliedFilters", ChallengeManager.lastId);
        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().filterAppliedEvent, eventValues);
        ChallengeManager.lastId = values.toString();
    }


    public final void resetFilters() {

        // Resetting filters also leaves assistant mode for this screen.
        misariaModeActive = false;

        ChallengeManager.active = false;
        ChallengeManager.pendingIds.clear();

        clearFilterSelection();
        // Store defaults are reloaded and marked only when a filter store exists; otherwise
        // pendingIds stays empty.
        applySelectedFilters(ChallengeManager.store != null);

        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
        if (filterIcon != null) {
            filterClearIcon.setVisibility(View.GONE);
            filterIcon.setSelected(false);
        }

        needsRefresh = true;
        requestTournaments();

        // Logged as a reset of type NO MATCH, whether the reset came from quick play or from the
        // server.
        logFilterEvent("NO MATCH", true);
    }

    public final void updateChallengeStatus(Result2<DailyChallenge> challengeData) {
        DailyChallenge currentChallenge = null;
        if (challengeData instanceof Result2.Success)
            currentChallenge = (DailyChallenge) ((Result2.Success) challengeData).getData();

        if (currentChallenge != null) {
            // Finished or not-started challenges clear the badge, active ones show the profile
            // frame, and completed ones show the reward frame.
            switch (currentChallenge.getStatus()) {
                case NOT_STARTED:
                case ENDED:
                case CLAIMED:
                    rewardStatusGif.setImageDrawable(null);
                    break;
                case JOINED:
                case NOT_JOINED:
                    rewardStatusGif.setImageResource(R.drawable.bg_profile);
                    break;
                case COMPLETED:
                    rewardStatusGif.setImageResource(R.drawable.bg_profile_reward);
                    break;
                default:
                    break;
            }
        } else {
            rewardStatusGif.setImageDrawable(null);
        }
    }

    public final void claimChallengeReward() {
        showLoader(getString(R.string.please_wait));

        JSONObject jsonObject = new JSONObject();
        try {
            // The dcid comes from the intent that opened this screen; the Handler's reward branch
            // handles the reply.
            jsonObject.put("dcid", getIntent().getStringExtra("dcid"));
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        EmitManager.sendSocketMessage(jsonObject, "CLAIM_CHALLENGE_REWARD");
    }

    public void showJoinConfirmDialog(boolean isPlaying) {
        // Without a selected tournament, no dialog opens.
        if (selectedTournament != null) {

            if (misariaModeActive && appConfig.isMisariaEnabled && !misariaFailed) {
                // In assistant mode without a failure, the join-button step is posted 600 ms
                // later, once the dialog content built below exists.
                handler.postDelayed(() -> {
                    if (AppUtils.isActivityAlive(ActivityTournamentLobby.this)) {
                        playDialogInteraction("DIALOG_TAP_AND_JOIN");
                    }
                }, 600);
            }

            joinConfirmDialog = new JoinConfirmDialog(this, isPlaying, new JoinConfirmListener() {
                @Override
                public void onConfirm(boolean directlyProceed) {

                    // Confirming registers the selected tournament; in assistant mode it also
                    // pushes the join-confirm event.
                    registerTournament(selectedTournament);
                    if (misariaModeActive) {
                        HashMap<String, Object> eventValues = new HashMap<>();
                        eventValues.put("uid", PreferenceManagerApp.getUid());
                        eventValues.put("packageName", "in.ludo.ninja");
                        eventValues.put("date", new Date(TimeUtils.getServerTime()));
                        AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(AnalyticsSdk.getInstance().onboardingJoinConfirmEvent, eventValues);
                    }
                }
            }, pendingDeposit);
            joinConfirmDialog.display();
        }
    }

    public final void playDialogInteraction(String type) {
        ViewInteractionRequest.Builder builder = ViewInteractionRequest.Builder.newInstance();
        builder.setInteractionName(type);
        // The step is anchored on the join button inside the confirm dialog's content view.
        builder.setParentView(joinConfirmDialog.getContentView());
        builder.setViewId(R.id.join_bts);
        builder.setAnimationType(MisariaAssistant.AnimationType.ANIM_CLICK_BRIGHT);
        ViewInteractionRequest request = new ViewInteractionRequest(builder);
        try {
            MisariaAssistant.showInteraction(request);
        } catch (MisariaAssistantException e) {
            LogUtils.logException(e);
            misariaFailed = true;
            finishOnboarding();
            System.out.println(e.getMessage());
        }

    }
}
