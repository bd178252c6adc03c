/*
 * Shows the end-of-match results screen. onCreate reads the result JSON from the "data" extra,
 * sorts the players by their "w" value, fills up to four podium rows, adds a medal per rank-one
 * player and shows the current user's own rank, then plays win or lose music. From there the user
 * can close, replay, open the daily challenge or share a composed scorecard image. Sharing
 * captures mainLayout, scales it onto a background resource with the chips amount drawn as text,
 * caches the result in shareBitmap, and sends it through the share dialog or an ACTION_SEND
 * chooser. A Handler registered with SocketConnectionManager in onResume takes socket replies that
 * show or hide the loader and update daily challenge rounds, while analytics events mark open,
 * close, replay and share.
 */
package in.ludo.supreme;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;

import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AnalyticsSdk;
import unnamed.AnalyticsTracker;
import unnamed.AppLogger2;
import unnamed.AppUtils;
import unnamed.BaseGameActivity;
import unnamed.ChallengeManager;
import unnamed.ChallengeStatus;
import unnamed.DailyChallenge;
import unnamed.EmitManager;
import com.facebook.share.widget.ShareDialog;
import unnamed.FeatureFlags;
import unnamed.FontLoader;
import unnamed.GameSession;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.LoseMusicPlayer;
import unnamed.ProgressLoader;
import unnamed.Result2;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import unnamed.UserDetailResponse;
import unnamed.WinMusicPlayer;

/**
 * The activity is its own click listener, so every button wired in bindViews goes through the
 * single onClick with its one-second debounce.
 */
@Instrumented
public class Activity_Winner extends BaseGameActivity implements View.OnClickListener {

    public final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Ids of every entry whose rank is 1, filled during populateResults. More than one entry may
     * have rank 1, and each is added. Whether the current uid is in this list picks the win or
     * lose music.
     */
    public ArrayList<String> winnerIds = new ArrayList<>();
    public ProgressLoader loader;
    public GameSession gameSession = GameSession.getInstance();  // Shared GameSession instance
    public ImageView firstAvatar, secondAvatar, thirdAvatar, fourthAvatar;
    public TextView firstName, secondName, thirdName, fourthName, winnerNamesText, myResultText, statusText, firstScore, secondScore, thirdScore, fourthScore;
    public TextView firstChips, secondChips, thirdChips, fourthChips, firstRank, secondRank, thirdRank, fourthRank, chipsDescText;
    public LinearLayout firstLayout, secondLayout, thirdLayout, fourthLayout, medalContainer;
    public RelativeLayout mainLayout, nameBgLayout;
    public ImageView whatsappShare, facebookShare, otherShare;
    public Handler messageHandler;
    /**
     * SystemClock.elapsedRealtime of the last accepted click. onClick drops any click within 1000
     * ms of it.
     */
    public long lastClickTime = 0;
    /**
     * Pixel shift computed from the name background image height in setupPodiumLayout.
     * composeShareImage also reads it to place the photo, so setupPodiumLayout must run before any
     * share.
     */
    public int nameBgOffset = 0;
    /**
     * Composite share image built on the first share and reused by every later share, so a second
     * share sends the same picture even if the screen changed.
     */
    public Bitmap shareBitmap = null;
    public ImageButton closeButton, dailyChallengeButton;
    public Group dailyChallengeGroup;
    public Button playAgainButton;
    public GifImageView dailyChallengeIcon;
    public TextView challengeText;
    /**
     * Current user's chips, formatted with at most two decimals. It stays empty when the user's id
     * is not in the results, and the score bitmap is drawn from it.
     */
    public String chipsText = "";
    /**
     * Caption or extra text sent with a share. It is set only when the user's result entry carries
     * shareMessage.
     */
    public String shareMessage = "";
    /**
     * Set in onCreate when a non-empty shareCode extra is present. It picks the shared variant of
     * each analytics event.
     */
    public boolean openedFromShare = false;

    @Override
    public void onClick(View v) {
        // The click is tracked before the debounce, so it is counted even when the click is then
        // ignored.
        AnalyticsTracker.trackClick();
        // Only accepted clicks move lastClickTime. For example, with the last accepted click at
        // 5000 ms, a tap at 5600 ms gives 600 < 1000 and is dropped, while a tap at 6100 ms is
        // accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();

        }
        // Every accepted click stops both music players first. Failures are only logged, so
        // handling of the click still goes on.
        try {
            WinMusicPlayer.stop();
            LoseMusicPlayer.stop();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Close leaves through closeScreen, then reports the close event with user name, uid and
        // package.
        if (v == closeButton) {
            WinMusicPlayer.stop();
            closeScreen();
            Map<String, Object> m = new HashMap<>();
            m.put("un", PreferenceManagerApp.getUserName());
            m.put("uid", PreferenceManagerApp.getUid());
            m.put("packageName", "in.ludo.ninja");

            AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(openedFromShare ?
                    AnalyticsSdk.getInstance().closeSharedEvent : AnalyticsSdk.getInstance().closeEvent, m);

        } else if (v == whatsappShare) {
            shareToTarget(1);
        } else if (v == facebookShare) {
            shareToTarget(2);
        } else if (v == otherShare) {
            shareToTarget(3);
        } else if (v == playAgainButton) {
            try {
                // Replay navigates only with a connected socket and a non-empty sign-up response.
                // Otherwise it asks the connection to reconnect with a connecting message and
                // stays here.
                if (gameSession.mainConnection.isSocketConnected()) {
                    LogUtils.logDebug("Clicked on Play Online and socket is Connected from winning screen");
                    if (gameSession.signUpData.getResponse() != null && gameSession.signUpData.getResponse().length() > 0) {
                        LogUtils.logDebug("Clicked on Play Online and Opening Activity");
                        // With locked real money the user goes to Dashboard, otherwise to
                        // ActivityTournamentLobby. Both targets get isLudoMode set to true.
                        Intent intent1 = new Intent(getApplicationContext(),
                                AppUtils.hasLockedRealMoney(this) ? Dashboard.class : ActivityTournamentLobby.class);
                        intent1.putExtra("isLudoMode", true);
                        // Only a Success result carries a challenge. Any other result leaves
                        // challenge null, and no dcid is added.
                        Result2<DailyChallenge> result = ChallengeManager.challengeData.getValue();

                        DailyChallenge challenge = null;
                        if (result instanceof Result2.Success) {
                            challenge = (DailyChallenge) ((Result2.Success<?>) result).getData();
                        }

                        if (challenge != null) {
                            switch (challenge.getStatus()) {
                                case COMPLETED: {
                                    String prefUserId = PreferenceManagerApp.getUid();
                                    // The stored last reward info must parse as JSON. If it does
                                    // not, the exception skips the launch and the outer catch logs
                                    // it.
                                    JSONObject lastMatchData = new JSONObject(PreferenceManagerApp.getLastChallengeRewardInfo());
                                    // dcid is attached only when the stored reward info belongs to
                                    // another user or another challenge. For example, a stored
                                    // dcid A with current challenge B adds B, while matching uid
                                    // and dcid add nothing.
                                    if (!TextUtils.equals(prefUserId, lastMatchData.optString("uid")) || !TextUtils.equals(challenge.get_id(), lastMatchData.optString("dcid"))) {
                                        intent1.putExtra("dcid", challenge.get_id());
                                    }
                                    break;
                                }

                            }
                        }
                        launchActivity(intent1, true);
                    } else {
                        LogUtils.logDebug("Calling socket connection from Dashboard on PWF Click and Signup Data null");
                        gameSession.mainConnection.ensureConnected(getString(R.string.connecting_to_tournament));
                    }
                    // The replay event is pushed whenever the socket is connected, even when
                    // sign-up data was missing and only a reconnect was requested.
                    Map<String, Object> m = new HashMap<>();
                    m.put("un", PreferenceManagerApp.getUserName());
                    m.put("uid", PreferenceManagerApp.getUid());
                    m.put("packageName", "in.ludo.ninja");

                    AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(openedFromShare ?
                            AnalyticsSdk.getInstance().playAgainSharedEvent : AnalyticsSdk.getInstance().playAgainEvent, m);
                } else {
                    LogUtils.logDebug("Calling socket connection from Dashboard on Play Online Check");
                    gameSession.mainConnection.ensureConnected(getString(R.string.connecting_to_tournament));
                }
            } catch (Exception e) {
                LogUtils.logException(e);
            }

        } else if (v == dailyChallengeButton) {
            Map<String, Object> m = new HashMap<>();
            m.put("uid", PreferenceManagerApp.getUid());
            m.put("packageName", "in.ludo.ninja");
            // The event date comes from the server time, not the device clock.
            m.put("date", new Date(TimeUtils.getServerTime()));

            AnalyticsSdk.getInstance().getClient(PreferenceManagerApp.getContext()).pushEvent("EVENT_CLICK_LIVE_CHALLENGE", m);

            Intent leaderBoardIntent = new Intent(Activity_Winner.this, DailyChallengeActivity.class);
            // If a DailyChallengeActivity is already in the task, CLEAR_TOP closes the activities
            // above it instead of stacking a second copy.
            leaderBoardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            launchActivity(leaderBoardIntent, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The loader must exist before checkChallengeStatus or a handler message can show it.
        loader = new ProgressLoader(this);
        String data = getIntent().getStringExtra("data");
        // Order matters here. Views must be bound before setupPodiumLayout and populateResults
        // touch them, and populateResults needs the intent's data string.
        initMessageHandler();
        bindViews();
        setupPodiumLayout();
        populateResults(data);
        checkChallengeStatus();
        // openedFromShare is decided after the results are drawn but before the open event, which
        // is the first code that reads it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shareCode"))) {
            openedFromShare = true;
        }
        Map<String, Object> m = new HashMap<>();
        m.put("un", PreferenceManagerApp.getUserName());
        m.put("uid", PreferenceManagerApp.getUid());
        m.put("packageName", "in.ludo.ninja");

        AnalyticsSdk.getInstance().getClient(getApplicationContext()).pushEvent(openedFromShare ?
                AnalyticsSdk.getInstance().winnerScreenSharedEvent : AnalyticsSdk.getInstance().winnerScreenEvent, m);
        // If the socket dropped during the match, reconnecting starts now rather than waiting for
        // a replay tap.
        if (!gameSession.mainConnection.isSocketConnected()) {
            gameSession.mainConnection.ensureConnected(getString(R.string.connecting_to_tournament));
        }
    }

    /**
     * Offsets come from the height of ic_winners_name_bg. For example, a 200 px image gives 0.42 *
     * 200 = 84, so nameBgOffset = 200 - 84 = 116. The medal row then moves 84 - 24 = 60 px down,
     * mainLayout moves 116 / 2 = 58 px up (integer division before negation), and statusText gets
     * 116 px of top padding.
     */
    public final void setupPodiumLayout() {
        Bitmap nameBg = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_winners_name_bg);
        nameBgOffset = nameBg.getHeight() - (int) ((double) nameBg.getHeight() * 0.42);
        int mainBgPadding = (int) ((double) nameBg.getHeight() * 0.42 - 24);

        nameBgLayout.setTranslationY(nameBgOffset);
        medalContainer.setTranslationY(mainBgPadding);
        float totalOffset = -(nameBgOffset / 2);
        mainLayout.setTranslationY(totalOffset);
        statusText.setPadding(0, nameBgOffset, 0, 0);
    }

    /**
     * Builds the callback Handler that onResume registers with SocketConnectionManager. what 70
     * shows the loader with the JSON message field, 71 hides it and sets a slide-out transition,
     * and 2790 passes a successful reply's data to updateDailyChallengeStatus.
     */
    public final void initMessageHandler() {
        {
            messageHandler = new Handler(msg -> {
                int what = msg.what;
                if (what == 70) {
                    try {
                        JSONObject resultObj = new JSONObject(msg.obj.toString());
                        showLoader(resultObj.optString("message"));
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                } else if (what == 71) {
                    hideLoader();
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                } else if (what == 2790) {
                    // daily challenge status response
                    try {
                        JSONObject data = new JSONObject(msg.obj.toString());
                        if (data.optBoolean("success") && data.has("data")) {
                            updateDailyChallengeStatus(data.getJSONObject("data"));
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    // The loader is hidden for every 2790 message, including a failed or
                    // unparsable reply, so it cannot stay stuck on screen.
                    hideLoader();
                }
                // Returning false lets the Handler's own handleMessage also run after this
                // callback.
                return false;
            });
        }
    }

    /**
     * Looks up the views and wires the click listener. The daily challenge group and its observer
     * exist only when appConfig enables daily challenges, so dailyChallengeIcon is updated only
     * then.
     */
    public final void bindViews() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_settings);
        drawable.setBounds(0, 0, scaleToScreen(30), scaleToScreen(30));
        firstAvatar = findViewById(R.id.m_12p_avatar);
        secondAvatar = findViewById(R.id.m_13p_avatar);
        thirdAvatar = findViewById(R.id.m_14p_avatar);
        fourthAvatar = findViewById(R.id.m_24p_avatar);
        winnerNamesText = findViewById(R.id.tvWolverineOVS);
        myResultText = findViewById(R.id.myResult);
        medalContainer = findViewById(R.id.main_bg);
        statusText = findViewById(R.id.tv_status);
        mainLayout = findViewById(R.id.main_layout);
        nameBgLayout = findViewById(R.id.name_bg);
        whatsappShare = findViewById(R.id.iv_whatsapp);
        facebookShare = findViewById(R.id.iv_fb);
        otherShare = findViewById(R.id.iv_others);
        challengeText = findViewById(R.id.tvChallenge);
        dailyChallengeIcon = findViewById(R.id.icon_daily_challenge);
        whatsappShare.setOnClickListener(this);
        facebookShare.setOnClickListener(this);
        otherShare.setOnClickListener(this);
        firstName = findViewById(R.id.m_12p_text);
        secondName = findViewById(R.id.m_13p_text);
        thirdName = findViewById(R.id.m_14p_text);
        fourthName = findViewById(R.id.m_24p_text);
        chipsDescText = findViewById(R.id.wld_chips_desc);

        firstChips = findViewById(R.id.tv_wld_chips_w);
        secondChips = findViewById(R.id.tv_wld_chips_l);
        thirdChips = findViewById(R.id.tv_wld_chips_d);
        fourthChips = findViewById(R.id.tv_wld_chips_p);

        firstScore = findViewById(R.id.tv_wld_w);
        secondScore = findViewById(R.id.tv_wld_l);
        thirdScore = findViewById(R.id.tv_wld_d);
        fourthScore = findViewById(R.id.tv_wld_p);

        firstRank = findViewById(R.id.tv_rank_first);
        secondRank = findViewById(R.id.tv_rank_second);
        thirdRank = findViewById(R.id.tv_rank_third);
        fourthRank = findViewById(R.id.tv_rank_fourth);

        firstLayout = findViewById(R.id.layout_first);
        secondLayout = findViewById(R.id.layout_second);
        thirdLayout = findViewById(R.id.layout_third);
        fourthLayout = findViewById(R.id.layout_fourth);

        closeButton = findViewById(R.id.iv_close);
        dailyChallengeButton = findViewById(R.id.img_daily_challenge);
        dailyChallengeGroup = findViewById(R.id.group_daily_challenge_play);

        closeButton.setOnClickListener(this);
        dailyChallengeButton.setOnClickListener(this);

        if (appConfig.isDailyChallengeEnabled) {
            dailyChallengeGroup.setVisibility(View.VISIBLE);
            // Each value posted to challengeData refreshes the icon through
            // updateDailyChallengeIcon, tied to this activity as owner.
            ChallengeManager.challengeData.observe(this, this::updateDailyChallengeIcon);
        } else {
            dailyChallengeGroup.setVisibility(View.GONE);
        }

        playAgainButton = findViewById(R.id.buttonPlayAgainPrimary);
        playAgainButton.setOnClickListener(this);

        // The chips description is hidden for locked real money, in line with the chip labels
        // populateResults hides in that case.
        if (AppUtils.hasLockedRealMoney(Activity_Winner.this)) {
            chipsDescText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_winner;
    }

    /**
     * Parses data.pi, sorts it with sortPlayersByResult and walks it once. Rank-1 names are joined
     * with commas, and the current user's entry sets status, chips and share options. Each entry
     * with a w value and a status other than left fills the row chosen by w: 1, 2 or 3, and
     * anything else goes to the fourth row.
     */
    public final void populateResults(String data) {
        JSONObject resultObj = null;
        try {
            resultObj = new JSONObject(data).getJSONObject("data");
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        JSONArray array = resultObj.optJSONArray("pi");
        JSONArray after = sortPlayersByResult(array);
        logMessage("_AFTRE SORT ::: " + (!(after instanceof JSONArray) ? after.toString() : JSONArrayInstrumentation.toString(after)));
        String winnerNames = "";
        for (int i = 0; i < after.length(); i++) {
            JSONObject userDetails = after.optJSONObject(i);
            if (userDetails.optInt("rank") == 1) {
                // Rank-1 ids are collected before any skip. The music choice at the end checks
                // the current user against this list.
                winnerIds.add(userDetails.optString("_id"));
                String s = gameSession.formatName(userDetails.optString("un"));
                winnerNames = winnerNames + (TextUtils.isEmpty(winnerNames) ? s : ", " + s);
            }
            // Current-user handling runs before the skips for missing w and for status left, so a
            // user who left still gets status text and share settings.
            if (userDetails.optString("_id").equals(PreferenceManagerApp.getUid())) {
                statusText.setText(Html.fromHtml(userDetails.optString("screenTitle")));
                DecimalFormat df = new DecimalFormat("#.##");
                // #.## keeps at most two decimals and drops trailing zeros: 12.5 shows 12.5, 10.0
                // shows 10, and 3.456 shows 3.46.
                chipsText = df.format(userDetails.optDouble("chips"));
                // Share buttons hide when the user won no chips and is not in the w 1 slot. For
                // example, chips 0 with w 2 hides them, while chips 0 with w 1 keeps them.
                if (chipsText.equals("0") && userDetails.optInt("w") != 1) {
                    hideShareButtons();
                }
                if (userDetails.has("shareMessage")) {
                    shareMessage = userDetails.optString("shareMessage");
                }
                // When the feature flag controls sharing, the buttons stay only if the entry sets
                // showShareOptions to true. A missing key counts as false.
                if (FeatureFlags.INSTANCE.isShareOptionsControlled() && !userDetails.optBoolean("showShareOptions", false)) {
                    hideShareButtons();
                }
            }
            if (!userDetails.has("w")) {
                continue;
            }
            if (userDetails.optString("status").contentEquals("left")) {
                continue;
            }
            // The row a player lands in follows w, while the rank label inside the row comes from
            // rank. The two are read independently.
            if (userDetails.optInt("w") == 1) {
                if (userDetails.optString("_id").equals(PreferenceManagerApp.getUid())) {
                    firstLayout.setBackground(getResources().getDrawable(R.drawable.winner_animation));
                    myResultText.setText(Html.fromHtml(String.format(getString(R.string.your_rank_is), AppUtils.ordinalSuffix(userDetails.optInt("rank")))));
                }
                firstName.setText(gameSession.formatName(userDetails.optString("un")));
                // This per-row winner text is replaced after the loop by the joined rank-1 names.
                winnerNamesText.setText(gameSession.formatName(userDetails.optString("un")));
                String userdp = AppUtils.resolveUrl(userDetails.optString("pp"));
                imageLoader.loadImage(this, userdp, firstAvatar);
                // Unlike the other rows, the first row prints the score as is, so a negative score
                // shows as a number rather than Left.
                firstScore.setText(userDetails.optInt("score") + "");
                firstRank.setText(Html.fromHtml(AppUtils.ordinalSuffix(userDetails.optInt("rank"))));
                if (userDetails.has("chips") && !AppUtils.hasLockedRealMoney(Activity_Winner.this)) {
                    firstChips.setVisibility(View.VISIBLE);
                    firstChips.setText(AppUtils.formatRupees((float) userDetails.optDouble("chips"), AppUtils.hasLockedRealMoney(Activity_Winner.this)));
                } else {
                    firstChips.setVisibility(View.GONE);
                }
                // A medal with the player's photo is added for every rank-1 entry, whichever row
                // it lands in. Several rank-1 entries therefore give several medals.
                if (userDetails.optInt("rank") == 1) {
                    View medalView = LayoutInflater.from(this).inflate(R.layout.medal_layout, null, false);
                    ImageView mediaImg = medalView.findViewById(R.id.ivWMedal);
                    imageLoader.loadImage(this, userdp, mediaImg);
                    medalContainer.addView(medalView);
                }
            } else if (userDetails.optInt("w") == 2) {
                if (userDetails.optString("_id").equals(PreferenceManagerApp.getUid())) {
                    secondLayout.setBackground(getResources().getDrawable(R.drawable.winner_animation));
                    myResultText.setText(Html.fromHtml(String.format(getString(R.string.your_rank_is), AppUtils.ordinalSuffix(userDetails.optInt("rank")))));
                }
                secondLayout.setVisibility(View.VISIBLE);
                secondName.setText(gameSession.formatName(userDetails.optString("un")));
                String userdp = AppUtils.resolveUrl(userDetails.optString("pp"));
                imageLoader.loadImage(this, userdp, secondAvatar);
                secondRank.setText(Html.fromHtml(AppUtils.ordinalSuffix(userDetails.optInt("rank"))));
                // Scores below zero show Left, while 0 and up show the number.
                secondScore.setText(userDetails.optInt("score") > -1 ? userDetails.optInt("score") + "" : "Left");
                if (userDetails.has("chips") && !AppUtils.hasLockedRealMoney(Activity_Winner.this)) {
                    secondChips.setVisibility(View.VISIBLE);
                    secondChips.setText(AppUtils.formatRupees((float) userDetails.optDouble("chips"), AppUtils.hasLockedRealMoney(Activity_Winner.this)));
                } else {
                    secondChips.setVisibility(View.GONE);
                }

                if (userDetails.optInt("rank") == 1) {
                    View medalView = LayoutInflater.from(this).inflate(R.layout.medal_layout, null, false);
                    ImageView mediaImg = medalView.findViewById(R.id.ivWMedal);
                    imageLoader.loadImage(this, userdp, mediaImg);
                    medalContainer.addView(medalView);
                }
            } else if (userDetails.optInt("w") == 3) {
                if (userDetails.optString("_id").equals(PreferenceManagerApp.getUid())) {
                    thirdLayout.setBackground(getResources().getDrawable(R.drawable.winner_animation));
                    myResultText.setText(Html.fromHtml(String.format(getString(R.string.your_rank_is), AppUtils.ordinalSuffix(userDetails.optInt("rank")))));
                }
                thirdName.setText(gameSession.formatName(userDetails.optString("un")));
                String userdp = AppUtils.resolveUrl(userDetails.optString("pp"));
                thirdLayout.setVisibility(View.VISIBLE);
                imageLoader.loadImage(this, userdp, thirdAvatar);
                thirdRank.setText(Html.fromHtml(AppUtils.ordinalSuffix(userDetails.optInt("rank"))));
                thirdScore.setText(userDetails.optInt("score") > -1 ? userDetails.optInt("score") + "" : "Left");

                if (userDetails.has("chips") && !AppUtils.hasLockedRealMoney(Activity_Winner.this)) {
                    thirdChips.setVisibility(View.VISIBLE);
                    thirdChips.setText(AppUtils.formatRupees((float) userDetails.optDouble("chips"), AppUtils.hasLockedRealMoney(Activity_Winner.this)));
                } else {
                    thirdChips.setVisibility(View.GONE);
                }

                if (userDetails.optInt("rank") == 1) {
                    View medalView = LayoutInflater.from(this).inflate(R.layout.medal_layout, null, false);
                    ImageView mediaImg = medalView.findViewById(R.id.ivWMedal);
                    imageLoader.loadImage(this, userdp, mediaImg);
                    medalContainer.addView(medalView);
                }


            } else {
                if (userDetails.optString("_id").equals(PreferenceManagerApp.getUid())) {
                    fourthLayout.setBackground(getResources().getDrawable(R.drawable.winner_animation));
                    myResultText.setText(Html.fromHtml(String.format(getString(R.string.your_rank_is), AppUtils.ordinalSuffix(userDetails.optInt("rank")))));
                }
                fourthLayout.setVisibility(View.VISIBLE);
                fourthName.setText(gameSession.formatName(userDetails.optString("un")));
                String userdp = AppUtils.resolveUrl(userDetails.optString("pp"));
                imageLoader.loadImage(this, userdp, fourthAvatar);
                fourthRank.setText(Html.fromHtml(AppUtils.ordinalSuffix(userDetails.optInt("rank"))));
                fourthScore.setText(userDetails.optInt("score") > -1 ? userDetails.optInt("score") + "" : "Left");
                if (userDetails.has("chips") && !AppUtils.hasLockedRealMoney(Activity_Winner.this)) {
                    fourthChips.setVisibility(View.VISIBLE);
                    fourthChips.setText(AppUtils.formatRupees((float) userDetails.optDouble("chips"), AppUtils.hasLockedRealMoney(Activity_Winner.this)));
                } else {
                    fourthChips.setVisibility(View.GONE);
                }

                if (userDetails.optInt("rank") == 1) {
                    View medalView = LayoutInflater.from(this).inflate(R.layout.medal_layout, null, false);
                    ImageView mediaImg = medalView.findViewById(R.id.ivWMedal);
                    imageLoader.loadImage(this, userdp, mediaImg);
                    medalContainer.addView(medalView);
                }

            }
        }
        winnerNamesText.setText(winnerNames);
        // Music follows rank, not w. The user hears win music only when their id is among the
        // rank-1 ids.
        if (winnerIds.contains(PreferenceManagerApp.getUid())) {
            WinMusicPlayer.play(getApplicationContext());
        } else {
            LoseMusicPlayer.play(getApplicationContext());
        }
    }

    /**
     * Mode 2 opens the share dialog with the bitmap and shareMessage as caption. Every other mode
     * saves the bitmap and sends it with ACTION_SEND, and mode 1 limits the intent to one fixed
     * app package. Each call ends with a share analytics event labelled by mode.
     */
    public void shareImage(Bitmap bitmap, int fb1WApp2) throws Exception {

        PreferenceManagerApp preferenceManagerApp = (PreferenceManagerApp) getApplicationContext();
        UserDetailResponse userDetailResponse = preferenceManagerApp.userDetailResponse;
        // The wait loader shown by shareToTarget is hidden before any dialog or chooser appears.
        loader.hide(0);

        if (fb1WApp2 == 2) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setCaption(shareMessage)
                    .setBitmap(bitmap)
                    .build();
            ShareMediaContent content = new ShareMediaContent.Builder()
                    .addMedium(photo)
                    .build();
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

        } else {
            Intent shareScreenIntent = new Intent(Intent.ACTION_SEND);
            shareScreenIntent.setType("image/*");
            // If saving failed, the stream extra is null and the chooser still opens.
            shareScreenIntent.putExtra(Intent.EXTRA_STREAM, saveBitmapAndGetUri(bitmap));
            if (fb1WApp2 == 1) {
                shareScreenIntent.setPackage("com.whatsapp");
            }

            // Text is added only when the application holds a user detail response. The mode 2
            // caption has no such check.
            if (userDetailResponse != null) {
                shareScreenIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            }
            try {
                startActivity(Intent.createChooser(shareScreenIntent, "Share you score..."));
            } catch (ActivityNotFoundException e) {
                LogUtils.logException(e);
            }
        }

        // Any mode other than 1 or 2 is labelled others, for example mode 3 from the third share
        // button.
        String t = fb1WApp2 == 2 ?
                "fb" : fb1WApp2 == 1 ? "whatsapp" : "others";

        Map<String, Object> m = new HashMap<>();
        m.put("uid", PreferenceManagerApp.getUid());
        m.put("packageName", "in.ludo.ninja");
        m.put("date", new Date(TimeUtils.getServerTime()));
        m.put("t", t);
        AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().shareEvent, m);
    }

    /**
     * Recreates the loader if onDestroy cleared it, and skips showing once the activity is
     * finishing. Errors are logged, not thrown.
     */
    public final void showLoader(String str) {
        AppLogger2.log("Winner", "GlobalLoaderSHOW:  loader :: " + loader);
        try {
            if (loader == null) {
                loader = new ProgressLoader(this);
            }

            if (!isFinishing()) {
                // A null message is shown as the text null by the %s format.
                loader.show(String.format("%s", str));
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Creates a loader if none exists, so hide always has a target. Errors from hiding are logged.
     */
    public final void hideLoader() {
        try {
            AppLogger2.log("Winner", "GlobalLoaderSHOW: loaderFinish from activity :: ");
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

    @Override
    public void onBackPressed() {
        AnalyticsTracker.trackClick();
        WinMusicPlayer.stop();
        closeScreen();
    }

    /**
     * Draws chipsText into a bitmap just large enough for it. For example, ascent -50, descent 12
     * and a 100.3 px wide string give a 100 by 62 bitmap, with the text drawn at baseline 50 so
     * its top sits at y 0.
     */
    public Bitmap createScoreTextBitmap(float textSize, int color) throws Exception {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
        Typeface typeface = FontLoader.getFont(this, R.font.cooper_black);


        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // An empty chipsText gives width 0, which Bitmap.createBitmap rejects by throwing.
        // shareToTarget catches that and hides the loader.
        int width = (int) (paint.measureText(chipsText) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(chipsText, 0, baseline, paint);
        return image;
    }

    /**
     * Copies base into a new bitmap of the same size and config, then draws the photo overlay and
     * the text on top. base and overlay themselves are not drawn on.
     */
    public final Bitmap composeShareImage(Bitmap base, Bitmap overlay, Bitmap text) {
        Bitmap result = Bitmap.createBitmap(base.getWidth(), base.getHeight(), base.getConfig());
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(base, matrix, null);

        // The overlay is centred in the band from 58% to 90% of the width. For a base 1000 wide
        // and an overlay 315 wide, x = 580 + (320 - 315) / 2 = 582.5. y starts at 38% of the
        // height and is raised by half of nameBgOffset, using integer division.
        float userPhotoX = (float) (base.getWidth() * 0.58 + (base.getWidth() * 0.32 - overlay.getWidth()) / 2.0);
        float userPhotoY = (float) (base.getHeight() * 0.38) - nameBgOffset / 2;

        // The chips text is placed by its top-left corner at 35% across and 9.3% down the base.
        float userNameX = (float) (base.getWidth() * 0.35);
        float userNameY = (float) (base.getHeight() * 0.093);

        canvas.drawBitmap(overlay, userPhotoX, userPhotoY, null);
        canvas.drawBitmap(text, userNameX, userNameY, null);

        return result;
    }

    /**
     * Hides the three share icons and the challenge text together. No code here makes them visible
     * again.
     */
    public void hideShareButtons() {
        facebookShare.setVisibility(View.GONE);
        whatsappShare.setVisibility(View.GONE);
        otherShare.setVisibility(View.GONE);
        challengeText.setVisibility(View.GONE);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to files/app-share/scorecard.jpg, overwriting any
     * earlier scorecard, and returns a FileProvider content URI for it. The authority built here
     * must match a provider declared for the app, or getUriForFile throws. An IOException is
     * logged and yields null.
     */
    public Uri saveBitmapAndGetUri(Bitmap bitmap) throws Exception {
        File imagePath = new File(getFilesDir(), "app-share");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        File imageFile = new File(imagePath, "scorecard.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return FileProvider.getUriForFile(this, String.format("%s.provider", "in.ludo.ninjalite"), imageFile);
        } catch (IOException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses and drops the loader, so a later showLoader or hideLoader builds a fresh one.
        // Both music players are stopped so playback does not outlive the screen.
        super.onDestroy();
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
        WinMusicPlayer.stop();
        LoseMusicPlayer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered on every resume, so socket replies reach this screen each time
        // it returns to the front.
        SocketConnectionManager.setMessageHandler(messageHandler);
    }

    /**
     * Shows the wait loader, builds shareBitmap once and passes it to shareImage with the button's
     * mode. Any exception hides the loader and is logged.
     */
    public void shareToTarget(int num) {
        loader.show(getString(R.string.share_wait));
        try {
            if (shareBitmap == null) {

                mainLayout.setDrawingCacheEnabled(true);
                Bitmap mainBitamp = Bitmap.createBitmap(mainLayout.getDrawingCache());
                Bitmap bgBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.bg_winner_share);

                // The capture is scaled to 56% of the background height while keeping its aspect
                // ratio. For example, a 1000 px tall background and a 720 by 1280 capture give ar
                // 0.5625, height 560 and width 315.
                float ar = (float) mainBitamp.getWidth() / mainBitamp.getHeight();
                int height = (int) (bgBitmap.getHeight() * .56);
                int width = (int) ((height * ar));

                mainBitamp = scaleBitmap(mainBitamp, width, height);
                // The text size is 6.5% of the background height, cast to int, so a 1000 px
                // background gives 65.
                Bitmap scoreBmp = createScoreTextBitmap((int) (bgBitmap.getHeight() * .065), getResources().getColor(R.color.orange_b));

                shareBitmap = composeShareImage(bgBitmap, mainBitamp, scoreBmp);
            }
            shareImage(shareBitmap, num);

        } catch (Exception e) {
            loader.hide(0);
            LogUtils.logException(e);
        }
    }

    /**
     * Copies the entries into a list and sorts them ascending by a key: w when present, else 100
     * for status left, 101 for loser, and 0 otherwise. For example, w 2, left and w 1 sort to w 1,
     * w 2, left. Collections.sort is stable, so equal keys keep their input order.
     */
    public final JSONArray sortPlayersByResult(JSONArray players) {
        JSONArray sorted = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < players.length(); i++) {
            try {
                list.add(players.getJSONObject(i));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }

        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject m1, JSONObject m2) {
                int w1 = 0;
                int w2 = 0;
                try {
                    if (m1.has("w")) {
                        w1 = m1.getInt("w");
                    } else if (m1.getString("status").contentEquals("left")) {
                        w1 = 100;
                    } else if (m1.getString("status").contentEquals("loser")) {
                        w1 = 101;
                    }

                    if (m2.has("w")) {
                        w2 = m2.getInt("w");
                    } else if (m2.getString("status").contentEquals("left")) {
                        w2 = 100;
                    } else if (m2.getString("status").contentEquals("loser")) {
                        w2 = 101;
                    }

                } catch (JSONException ex) {
                    // unreadable entries keep the values read so far
                }
                return Integer.compare(w1, w2);
            }
        });

        // The sorted order goes into a new JSONArray, and the input array keeps its order.
        for (int i = 0; i < players.length(); i++) {
            sorted.put(list.get(i));
        }

        return sorted;
    }

    /**
     * Scales to exactly the wanted size and stretches if the aspect ratio differs. For example,
     * 720 by 1280 to 315 by 560 uses 0.4375 on both axes. The input bitmap is recycled, so callers
     * must not draw it afterwards.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Calculate scale factors
        float scaleWidth = (float) wantedWidth / width;
        float scaleHeight = (float) wantedHeight / height;

        // Create matrix for scaling
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // Create new scaled bitmap
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // Recycle the original bitmap to free up memory
        bitmap.recycle();

        return scaledBitmap;
    }

    /**
     * Converts a size laid out for a 720 px wide screen to the session's screenWidth with integer
     * division. For example, 30 on a 1080 px screen gives 1080 * 30 / 720 = 45.
     */
    public final int scaleToScreen(int dim) {
        return (gameSession.screenWidth * dim) / 720;
    }

    /**
     * NOT_JOINED and JOINED show the not-joined icon, and COMPLETED shows the closed icon.
     * CLAIMED, ENDED, NOT_STARTED or a non-success result clear the icon.
     */
    public final void updateDailyChallengeIcon(Result2<DailyChallenge> result) {
        DailyChallenge challenge = null;
        if (result instanceof Result2.Success) {
            challenge = (DailyChallenge) ((Result2.Success<?>) result).getData();
        }

        if (challenge != null) {
            ChallengeStatus status = challenge.getStatus();
            switch (status) {
                case NOT_JOINED:
                case JOINED:
                    dailyChallengeIcon.setImageResource(R.drawable.ic_challenge_not_joined);
                    break;
                case COMPLETED:
                    dailyChallengeIcon.setImageResource(R.drawable.ic_challenge_closed);
                    break;
                case CLAIMED:
                case ENDED:
                case NOT_STARTED:
                    dailyChallengeIcon.setImageDrawable(null);
                    break;
            }
        } else {
            dailyChallengeIcon.setImageDrawable(null);
        }
    }

    /**
     * Only when challengeData already holds a Success does it show the loader and emit
     * GET_CHALLENGE_STATUS with an empty JSON body. The handler hides the loader again when a 2790
     * message arrives.
     */
    public final void checkChallengeStatus() {
        Result2<DailyChallenge> result = ChallengeManager.challengeData.getValue();
        if (result instanceof Result2.Success) {
            showLoader(getString(R.string.share_wait));
            JSONObject json = new JSONObject();
            EmitManager.sendSocketMessage(json, "GET_CHALLENGE_STATUS");
        }
    }

    /**
     * Missing fields read as an empty id and 0 rounds. Rounds are pushed to ChallengeManager
     * unless the id is empty and totalRounds is 0 together, so an id with 0 rounds still updates.
     */
    public final void updateDailyChallengeStatus(JSONObject data) {
        String challengeId = data.optString("dcid");
        int totalRounds = data.optInt("totalRounds");
        int completedRounds = data.optInt("completedRounds");
        if (!TextUtils.isEmpty(challengeId) || totalRounds != 0) {
            ChallengeManager.updateRounds(challengeId, totalRounds, completedRounds);
        }
    }
}
