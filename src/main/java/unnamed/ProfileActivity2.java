/*
 * Profile screen that shows a player's name, game counters, wallet total, contact details,
 * referral entry, KYC status, bank account and UPI id, and sends profile actions as socket
 * messages. The profile JSON comes either from the intent's "data" extra or from a socket reply
 * after an "MP" request, and parseUserData renders it; the wallet, KYC, bank and UPI sections are
 * drawn by refreshAll from app.userDetailResponse. Messages arrive on the static messageHandler,
 * which onResume passes to SocketConnectionManager; codes it does not handle itself are forwarded
 * to PlayingScreen's handler whenever one exists. A 2601 message stores fresh user details and
 * broadcasts "userDetails-changed", which makes refreshAll run again while the screen is resumed.
 */
package unnamed;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.BroadcastReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.Activity_AvatarSelection;
import in.ludo.supreme.AddBankAccountActivity;
import in.ludo.supreme.AddUpiIdActivity;
import in.ludo.supreme.KYCActivity;
import in.ludo.supreme.PlayingScreen;
import in.ludo.supreme.R;
import in.ludo.supreme.WalletActivity;
import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ProfileActivity2 extends BaseGameActivity implements View.OnClickListener {
    /**
     * Holds userDetailResponse and remoteConfig, which every refresh method reads, so it is set in
     * onCreate before parseUserData and again in each onResume.
     */
    public PreferenceManagerApp app;
    /**
     * Static, so one handler is shared by all instances of this screen; each onCreate replaces it,
     * onResume hands it to SocketConnectionManager and onDestroy clears its pending messages.
     */
    public static Handler messageHandler;
    public TextView nameText, hwText, thpText, diffText;
    public Button walletButton;
    public ImageView profileImage, editButton;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public String userId, userName, profilePicUrl;
    public TextView emailText;
    public TextView phoneText;
    public ProgressLoader loader;
    public TextInputEditText referralInput;
    public TextView referralSubmit, statusText;
    public ImageView closeButton;
    public ConstraintLayout referralLayout;
    /**
     * Shared GameSession instance: its profilePicture is what the 1010 and 10590 branches load,
     * and its formatNumber formats the three counters.
     */
    public GameSession configHelper = GameSession.getInstance();
    /**
     * Set from the "isFromTable" extra; when true the profile is shown read-only, with no edit
     * button, no wallet tap and no referral entry.
     */
    public boolean isFromTable = false;
    public LinearLayout kycLayout,detailsLayout;
    public TextView kycTitle, kycMessage;
    public ImageView kycIcon;
    public TextView kycButton;
    public TextView tipText,addBankButton;
    public TextInputLayout bankInputLayout;
    public TextInputEditText bankInput;
    public ImageView bankEditIcon;
    public LinearLayout upiLayout;
    public TextView upiIdText, addUpiButton;
    public ImageView upiEditIcon;
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds, used by onClick's
     * one-second debounce.
     */
    public long lastTapTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        loader = new ProgressLoader(this);
        String profileData = getIntent().getStringExtra("data");
        isFromTable = getIntent().getBooleanExtra("isFromTable", false);

        // Views are bound first because both parseUserData below and the handler branches write to
        // them.
        bindViews();

        initMessageHandler();

        // app must be set before parseUserData, whose call to updateReferral reads
        // app.userDetailResponse.
        app = (PreferenceManagerApp) getApplicationContext();

        // With no profile in the intent, the current user's profile is requested ("MP" with the
        // uid) behind a loader; the handler's 1004 branch does for a socket message what the else
        // branch does for intent data.
        if (TextUtils.isEmpty(profileData)) {
            final JSONObject fetchUser = new JSONObject();
            try {
                fetchUser.put("uid", PreferenceManagerApp.getUid());

            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            showLoader(getResources().getString(R.string.please_wait));
            EmitManager.sendSocketMessage(fetchUser, "MP");
        } else {
            // Profile data was passed in the intent
            try {
                JSONObject obj = new JSONObject(profileData);
                // userId must be set before parseUserData, which compares it with the logged-in
                // uid to decide whether the wallet and edit controls are shown.
                userId = obj.getJSONObject("data").getString("_id");
            } catch (JSONException e) {
                LogUtils.logException(e);
            }

            parseUserData(profileData);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;

    }


    @Override
    public void onDestroy() {

        // The loader is dismissed and dropped, and pending messages on the static handler are
        // removed so none are delivered to this destroyed screen.
        super.onDestroy();
        try {
            if (loader != null) {
                loader.dismiss();
                loader = null;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so detail broadcasts only refresh the screen
        // while it is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(userDetailsReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        app = (PreferenceManagerApp) getApplicationContext();
        // The static handler is handed to SocketConnectionManager on every resume, and refreshAll
        // redraws from the stored details, which may have changed while the screen was paused.
        SocketConnectionManager.setMessageHandler(messageHandler);

        LocalBroadcastManager.getInstance(this).registerReceiver(userDetailsReceiver,
                new IntentFilter("userDetails-changed"));
        refreshAll();

    }

    /**
     * Loads the shared GameSession profilePicture, not the profilePicUrl parsed from the profile
     * JSON, and logs the resolved URL.
     */
    public void updateProfilePicture() {
        String imUrl = AppUtils.resolveUrl(configHelper.profilePicture);
        logMessage("ChangePP method image URL : " + imUrl);
        imageLoader.loadImage(this, imUrl, profileImage);

    }

    /**
     * Looks up every view and wires the picture, edit and wallet buttons to onClick, while back,
     * KYC and add-bank get their own lambdas; the referral submit and add-UPI listeners are set
     * later by updateReferral and updateUpiSection.
     */
    public final void bindViews() {
        profileImage = findViewById(R.id.iv_profile_pic);
        editButton = findViewById(R.id.pro_avt_edit_btn);

        profileImage.setOnClickListener(this);
        editButton.setOnClickListener(this);
        nameText = findViewById(R.id.name_text);
        nameText.setSelected(true);
        walletButton = findViewById(R.id.btn_wallet);
        walletButton.setOnClickListener(this);
        hwText = findViewById(R.id.hw_text);

        thpText = findViewById(R.id.thp_text);
        diffText = findViewById(R.id.diff_text);

        phoneText = findViewById(R.id.frnd_ph);
        emailText = findViewById(R.id.frnd_id);
        referralInput = findViewById(R.id.referral_input);
        referralSubmit = findViewById(R.id.referral_btn);
        referralLayout = findViewById(R.id.referral_layout);
        statusText = findViewById(R.id.debit_text);


        closeButton = findViewById(R.id.material_back_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick();
                closeScreen();
            }
        });

        kycLayout = findViewById(R.id.kyc_layout);
        detailsLayout = findViewById(R.id.profile_details_layout);
        kycTitle = findViewById(R.id.kyc_title);
        kycMessage = findViewById(R.id.kyc_message);
        kycIcon = findViewById(R.id.check_kyc);
        kycButton = findViewById(R.id.btn_kyc);
        detailsLayout = findViewById(R.id.profile_details_layout);
        bankInputLayout = findViewById(R.id.bank_input_layout);
        bankInput = findViewById(R.id.bank_input);
        tipText = findViewById(R.id.tip_text);
        addBankButton = findViewById(R.id.btn_add_bank);
        bankEditIcon = findViewById(R.id.bank_edit_btn);
        upiLayout = findViewById(R.id.upi_id_layout);
        upiIdText = findViewById(R.id.upi_id_text);
        addUpiButton = findViewById(R.id.btn_add_upi);
        upiEditIcon = findViewById(R.id.upi_edit_btn);

        // addBankButton keeps this listener, but refreshBankDetails turns its clickability off
        // while KYC is pending.
        kycButton.setOnClickListener(view -> {AnalyticsTracker.trackClick();launchActivity(new Intent(this, KYCActivity.class),false);});

        addBankButton.setOnClickListener(view -> {AnalyticsTracker.trackClick();launchActivity(new Intent(this, AddBankAccountActivity.class),false);});

    }

    /**
     * The callback runs on the thread that calls onCreate; codes 70, 71, 1025, 10590 and 1010 are
     * always handled here, and every other code goes to PlayingScreen's handler when it exists,
     * otherwise to the branches below. Returning false lets the Handler's own handleMessage run
     * after the callback.
     */
    public final void initMessageHandler() {
        messageHandler = new Handler(msg -> {

            // Code 70 carries JSON whose "message" becomes the loader text; a missing key gives an
            // empty string through optString.
            if (msg.what == 70) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String message = jsonObject.optString("message");
                    showLoader(message);
                } catch (JSONException e) {
                    LogUtils.logException(e);
                }

            } else if (msg.what == 71) {
                setLoaderProgress(0);
            } else if (msg.what == 1025) {
                // Avatar list received: open the avatar selection screen
                setLoaderProgress(0);
                Intent i = new Intent(this, Activity_AvatarSelection.class);
                i.putExtra("data", msg.obj.toString());
                startActivity(i);
                overridePendingTransition(R.anim.slide_in_bottom, 0);

            } else if (msg.what == 10590) {
                // Same as updateProfilePicture, which 1010 calls, but without the log line.
                String imUrl = AppUtils.resolveUrl(configHelper.profilePicture);
                imageLoader.loadImage(this, imUrl, profileImage);
            } else if (msg.what == 1010) {
                updateProfilePicture();
            } else {
                // While the game screen is open, it handles all other messages
                if (PlayingScreen.messageHandler != null) {
                    Handler hand = PlayingScreen.messageHandler;
                    if (hand != null) {
                        // A copy is forwarded because msg is still in use by this dispatch, and
                        // sending it again would fail.
                        Message newMsg = new Message();
                        newMsg.copyFrom(msg);
                        PlayingScreen.messageHandler.sendMessage(newMsg);
                    }
                } else {

                    // Code 2723 carries JSON with a "success" flag: on success analytics events
                    // are logged, data.message is toasted, the referral entry is hidden and
                    // details are refetched; otherwise the "error" string is toasted.
                    if (msg.what == 2723) {
                        setLoaderProgress(0);
                        try {
                            JsonObject gson = JsonParser.parseString(msg.obj.toString()).getAsJsonObject();
                            if (gson.get("success").getAsBoolean()) {

                                HashMap<String, Object> eventMap = new HashMap<>();
                                eventMap.put("uid", PreferenceManagerApp.getUid());
                                // The code logged is re-read from the input field as currently
                                // typed, untrimmed and in its original case, not the upper-cased
                                // code that redeemReferralCode sent.
                                eventMap.put("code_used", referralInput.getEditableText().toString());
                                // The event date uses server time from TimeUtils, not the device
                                // clock.
                                eventMap.put("date", new Date(TimeUtils.getServerTime()));
                                eventMap.put("packageName", "in.ludo.ninja");
                                AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().referralEvent, eventMap);

                                AnalyticsEvent event = new AnalyticsEvent("REFERRAL_SUCCESSFUL");
                                event.send(this);

                                JsonObject dataObject = gson.get("data").getAsJsonObject();
                                String message = dataObject.get("message").getAsString();

                                Toast.makeText(this, message, Toast.LENGTH_LONG).show();

                                referralLayout.setVisibility(View.GONE);
                                // Fresh details let the wallet and referral state reflect the
                                // redeemed code; the 2601 branch is what stores such details.
                                fetchUserDetails();
                            } else {
                                String errorBody = gson.get("error").getAsString();
                                Toast.makeText(this, errorBody, Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // A parse error or missing field is only logged; the loader is already
                            // hidden and no toast appears.
                            LogUtils.logException(e);
                        }
                    } else if (msg.what == 2601) {
                        try {
                            Gson gson = new Gson();
                            // The whole payload is parsed into UserDetailResponse with Gson; on
                            // success it replaces app.userDetailResponse and the
                            // "userDetails-changed" broadcast makes each registered receiver, this
                            // screen's included, call refreshAll.
                            UserDetailResponse helper = GsonInstrumentation.fromJson(gson, msg.obj.toString(), UserDetailResponse.class);
                            if (helper.isSuccess()) {
                                PreferenceManagerApp app = (PreferenceManagerApp) getApplicationContext();
                                app.userDetailResponse = helper;

                                Intent intent = new Intent("userDetails-changed");
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                            } else {
                                Toast.makeText(this, helper.getError(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any failure, including a malformed payload, shows the generic
                            // profile-update-failed toast.
                            Toast.makeText(this, getResources().getString(R.string.profile_update_failed), Toast.LENGTH_LONG).show();
                        }

                    } else if (msg.what == 1004) {
                        // Code 1004 carries a profile shaped like the intent's "data" extra:
                        // userId is taken from data._id, then the same parseUserData path renders
                        // it.
                        setLoaderProgress(0);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(msg.obj.toString());

                            userId = jsonObject.getJSONObject("data").getString("_id");


                        } catch (JSONException e) {
                            LogUtils.logException(e);
                        }
                        app = (PreferenceManagerApp) getApplicationContext();
                        parseUserData(msg.obj.toString());
                    }

                }

            }

            return false;
        });

    }

    /**
     * Sends the code as "referralCode" in a REDEEM_REFERRAL_CODE message behind a loader; callers
     * pass it already trimmed and upper-cased, and the handler's 2723 branch processes a referral
     * result.
     */
    public final void redeemReferralCode(String referralCode) {

        try {
            JSONObject sendObject = new JSONObject();
            sendObject.put("referralCode", referralCode);
            showLoader(getResources().getString(R.string.redeeming_referral_code));
            EmitManager.sendSocketMessage(sendObject, "REDEEM_REFERRAL_CODE");
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Expects a "data" object with string "un" and "pp" and a "counters" object with integer "hw",
     * "thp" and "fc"; a missing or mistyped field raises JSONException, which closes the screen
     * with a slide-out animation.
     */
    public final void parseUserData(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg).getJSONObject("data");

            userName = jsonObject.getString("un");
            profilePicUrl = jsonObject.getString("pp");

            if (jsonObject.has("sp_gift")) {
                jsonObject.getString("sp_gift");

            }
            jsonObject.optString("countryFlagProfile");
            jsonObject.optString("country");

            if (jsonObject.has("Chips")) {
                jsonObject.getLong("Chips");

            }

            if (jsonObject.has("Diamonds")) {
                jsonObject.getLong("Diamonds");
            }

            int hw = jsonObject.getJSONObject("counters").getInt("hw");
            int thp = jsonObject.getJSONObject("counters").getInt("thp");
            // Games played minus games won, e.g. thp 12 and hw 5 give 7.
            int diff = thp - hw;


            jsonObject.getJSONObject("counters").getInt("fc");


            // The wallet stays visible only on the user's own profile with real money not locked;
            // in every other case the edit button is hidden as well.
            if (userId.contentEquals(PreferenceManagerApp.getUid()) && !AppUtils.hasLockedRealMoney(this)) {
                walletButton.setVisibility(View.VISIBLE);

            } else {
                editButton.setVisibility(View.GONE);
                walletButton.setVisibility(View.GONE);
            }

            // Locked real money hides the referral, KYC, profile details and UPI sections;
            // otherwise all four are shown here, though later refreshes may hide some of them
            // again.
            if (AppUtils.hasLockedRealMoney(this)) {
                referralLayout.setVisibility(View.GONE);

                kycLayout.setVisibility(View.GONE);
                detailsLayout.setVisibility(View.GONE);
                upiLayout.setVisibility(View.GONE);

            } else {
                referralLayout.setVisibility(View.VISIBLE);

                kycLayout.setVisibility(View.VISIBLE);
                detailsLayout.setVisibility(View.VISIBLE);
                upiLayout.setVisibility(View.VISIBLE);
            }


            // From a table, the status line names the player, editing is hidden and the wallet
            // listener is removed so its taps no longer reach onClick.
            if (isFromTable) {

                statusText.setText(String.format(getString(R.string.profile_of_player), userName));
                editButton.setVisibility(View.GONE);
                walletButton.setOnClickListener(null);

            } else {
                statusText.setText(getString(R.string.profile_status_default));
            }

            nameText.setText(userName);


            // Fills wallet, phone, email and referral entry from app.userDetailResponse; if that
            // is still null nothing changes here.
            updateReferral();

            // Each number is wrapped in bold colored HTML, inserted into its string resource by
            // String.format and rendered by Html.fromHtml, so it appears where the resource's
            // format specifier is.
            hwText.setText(Html.fromHtml(String.format(getString(R.string.total_games_won), "<font color='#fff39d'><b>" + configHelper.formatNumber(hw) + "</b></font><br/>")));
            thpText.setText(Html.fromHtml(String.format(getString(R.string.total_games_played), "<font color='#fff39d'><b>" + configHelper.formatNumber(thp) + "</b></font><br/>")));
            diffText.setText(Html.fromHtml(String.format(getString(R.string.games_difference), "<font color='#fff39d'><b>" + configHelper.formatNumber(diff) + "</b></font><br/>")));


            // With real money locked, the icons beside the won and difference counters are
            // removed.
            if (AppUtils.hasLockedRealMoney(this)) {
                diffText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                hwText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The picture comes from the "pp" field, passed through AppUtils.resolveUrl before
            // loading.
            String imUrl = AppUtils.resolveUrl(profilePicUrl);


            imageLoader.loadImage(this, imUrl, profileImage);
        } catch (JSONException e) {
            LogUtils.logException(e);
            finish();
            overridePendingTransition(0, android.R.anim.slide_out_right);
        }

    }


    /**
     * Posts to the UI thread so it can be called from any thread; String.format("%s", message)
     * turns a null message into the text "null".
     */
    public final void showLoader(String message) {
        try {
            runOnUiThread(() -> {
                logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + message);
                loader.show(String.format("%s", message));
            });
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Called with 0 everywhere in this class; any exception, such as the loader already being
     * nulled by onDestroy, is only logged.
     */
    public void setLoaderProgress(int percent) {
        try {
            loader.hide(percent);
        } catch (Exception e) {

            LogUtils.logException(e);
        }
    }

    /**
     * Registered only between onResume and onPause; each "userDetails-changed" broadcast redraws
     * all detail-driven sections.
     */
    public BroadcastReceiver userDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshAll();

        }
    };

    /**
     * Hides the KYC section when remote config disables it; otherwise, once details with a KYC
     * status exist, shows its title and message and styles the section by status. Any exception on
     * the way hides the whole section.
     */
    public void updateKycStatus() {
        try {
            if (app.remoteConfig != null) {
                if (!app.remoteConfig.enableKyc) {
                    kycLayout.setVisibility(View.GONE);
                    return;
                }
            }

            if (app.userDetailResponse != null && app.userDetailResponse.getUserDetail() != null && app.userDetailResponse.getUserDetail().getKycStatus() != null) {
                kycLayout.setVisibility(View.VISIBLE);
                KycStatus kycStatus = app.userDetailResponse.getUserDetail().getKycStatus();

                kycTitle.setText(kycStatus.getKycStatusText());

                // The message is upper-cased for display and hidden when empty.
                kycMessage.setText(kycStatus.getMessage().toUpperCase());
                kycMessage.setVisibility(kycStatus.getMessage().length() > 0 ? View.VISIBLE : View.GONE);

                // Threshold is the lower of the configured minimum and 70% of the minimum
                // withdrawal, floored: minimum 100 and withdrawal 200 give min(100, 140.0) = 100,
                // while withdrawal 50 gives 35.0, so 35.
                int eligibilityCoinThreshold = (int) Math.floor(
                        Math.min(
                                app.remoteConfig.kycEligibilityMinActualCoins,
                                app.userDetailResponse.getUserDetail()
                                        .getMinWithdrawal().intValue() * 0.7
                        )
                );

                // The status is compared upper-cased, so "pending" and "PENDING" take the same
                // branch; unknown statuses fall to default.
                switch (kycStatus.getStatus().toUpperCase()) {
                    case "ALLOWED":
                        // ALLOWED shows the KYC button only once actual coins reach the threshold;
                        // below it the whole section is hidden.
                        if (app.userDetailResponse.getUserDetail().getActualCoins() >= eligibilityCoinThreshold) {
                            kycLayout.setVisibility(View.VISIBLE);
                            kycLayout.setClickable(true);
                            kycIcon.setVisibility(View.GONE);
                            kycButton.setVisibility(View.VISIBLE);
                            kycTitle.setHint(getResources().getString(R.string.kyc_complete_hint));
                        }else{
                            kycLayout.setVisibility(View.GONE);
                        }
                        break;

                    case "PENDING":
                        kycIcon.setVisibility(View.GONE);
                        kycButton.setVisibility(View.GONE);
                        kycMessage.setTextColor(getResources().getColor(R.color.status_pending));
                        kycLayout.setClickable(false);



                    break;

                    case "REJECTED":
                        kycIcon.setVisibility(View.GONE);
                        kycButton.setVisibility(View.VISIBLE);
                       kycMessage.setTextColor(getResources().getColor(R.color.status_alert));
                        kycLayout.setClickable(true);

                        break;

                    case "APPROVED":
                        kycIcon.setVisibility(View.VISIBLE);
                        kycButton.setVisibility(View.GONE);
                        kycMessage.setVisibility(View.GONE);
                        kycTitle.setTextColor(getResources().getColor(R.color.status_approved));
                        kycLayout.setClickable(false);
                        break;

                    default:
                        kycIcon.setVisibility(View.GONE);
                        kycTitle.setTextColor(getResources().getColor(R.color.status_pending));
                        kycLayout.setClickable(false);
                }


            }

        } catch (Exception e) {
            kycLayout.setVisibility(View.GONE);

        }

    }

    /**
     * Redraws every section that depends on app.userDetailResponse; runs on resume and on each
     * details broadcast.
     */
    public void refreshAll() {
        updateReferral();
        updateKycStatus();
        refreshBankDetails();
        updateUpiSection();
    }

    /**
     * Does nothing until user details exist, and then only for the user's own profile with real
     * money not locked, so another player's profile keeps what parseUserData set.
     */
    public final void updateReferral() {
        if (app.userDetailResponse != null) {

            if (userId != null && userId.contentEquals(PreferenceManagerApp.getUid()) && !AppUtils.hasLockedRealMoney(this)) {
                // Wallet text is added + bonus + actual coins, e.g. 50 + 10 + 40 = 100, formatted
                // by AppUtils.formatAmount.
                walletButton.setText(AppUtils.formatAmount((app.userDetailResponse.getUserDetail().getAddedCoins() + app.userDetailResponse.getUserDetail().getBonusCoins() + app.userDetailResponse.getUserDetail().getActualCoins()), AppUtils.hasLockedRealMoney(this)));


                if (app.userDetailResponse.getUserDetail().getPhone() != null && !app.userDetailResponse.getUserDetail().getPhone().isEmpty()) {
                    phoneText.setVisibility(View.VISIBLE);
                    phoneText.setText(app.userDetailResponse.getUserDetail().getPhone());
                } else {
                    phoneText.setVisibility(View.GONE);
                }

                // Email is shown whenever it is non-null, even if empty, while the phone also has
                // to be non-empty.
                if (app.userDetailResponse.getUserDetail().getEmail() != null) {
                    emailText.setVisibility(View.VISIBLE);
                    emailText.setText(app.userDetailResponse.getUserDetail().getEmail());
                } else {
                    emailText.setVisibility(View.GONE);
                }

                // The referral entry is hidden when viewed from a table, when the user was already
                // referred, without remote config, when refer-and-earn is off or when real money
                // is locked.
                if (isFromTable || app.userDetailResponse.getUserDetail().getReferredBy() != null || app == null || app.remoteConfig == null || !app.remoteConfig.showReferAndEarn || AppUtils.hasLockedRealMoney(this)) {
                    referralLayout.setVisibility(View.GONE);
                } else {

                    referralLayout.setVisibility(View.VISIBLE);

                    referralSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AnalyticsTracker.trackClick();
                            // Input is trimmed and upper-cased before sending, so " ab12 " becomes
                            // "AB12"; blank input only shows a toast.
                            String referralCode = referralInput.getEditableText().toString().trim();

                            if (!referralCode.isEmpty()) {
                                redeemReferralCode(referralCode.toUpperCase());
                            } else {
                                Toast.makeText(ProfileActivity2.this, getResources().getString(R.string.enter_referral_code), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns early until details with a KYC status exist. A saved account is shown with a
     * shortened bank-name hint and an edit icon; without one, the add button is shown, disabled
     * and dimmed while KYC is PENDING, otherwise enabled, with onBankDetailsMissing called as
     * well.
     */
    public void refreshBankDetails() {
        if (app.userDetailResponse == null || app.userDetailResponse.getUserDetail() == null || app.userDetailResponse.getUserDetail().getKycStatus() == null) return;

        BankDetails details = app.userDetailResponse.getUserDetail().getBankDetails();
        KycStatus kycStatus = app.userDetailResponse.getUserDetail().getKycStatus();

        if(details != null){

            bankInput.setText(details.getAccountNumber());
            bankInput.setClickable(false);

            String bankName = "A/C - " + details.getBankName();
            // Hints longer than 36 characters are cut to their first 36 plus "...": the "A/C - "
            // prefix takes 6, so a 40-character bank name keeps 30 of its characters.
            String shortened = bankName.length() > 36 ? bankName.substring(0, 36) + "..." : bankName;

            bankInputLayout.setHintEnabled(true);
            bankInputLayout.setHint(shortened);
            bankEditIcon.setVisibility(View.VISIBLE);
            addBankButton.setVisibility(View.GONE);

        }else if(kycStatus.getStatus().toUpperCase().equals("PENDING")){
            addBankButton.setVisibility(View.VISIBLE);
            addBankButton.setClickable(false);
            addBankButton.setAlpha(0.5f);
            bankEditIcon.setVisibility(View.GONE);
            bankInput.setText("");
            bankInput.setHint(getResources().getString(R.string.add_bank_account_hint));
            bankInputLayout.setHint("");
            bankInputLayout.setEnabled(false);

        }
        else {
            addBankButton.setVisibility(View.VISIBLE);
            addBankButton.setClickable(true);
            addBankButton.setAlpha(1f);
            bankEditIcon.setVisibility(View.GONE);
            bankInput.setText("");
            bankInput.setHint(getResources().getString(R.string.add_bank_account_hint));
            bankInputLayout.setHint("");
            bankInputLayout.setEnabled(false);

            onBankDetailsMissing();

        }
    }

    /**
     * Returns early until details exist; shows the saved UPI id with an edit icon, or the add
     * button, whose listener is set again on each refresh while no id is stored.
     */
    public void updateUpiSection(){
        if(app.userDetailResponse == null || app.userDetailResponse.getUserDetail() == null) return;
        if(AppUtils.hasLockedRealMoney(this)){
            upiLayout.setVisibility(View.GONE);
        }else{
            upiLayout.setVisibility(View.VISIBLE);

        }

        if(app.userDetailResponse.getUserDetail().getUpiId() != null && !app.userDetailResponse.getUserDetail().getUpiId().isEmpty() ){
            upiIdText.setText(app.userDetailResponse.getUserDetail().getUpiId());
            upiEditIcon.setVisibility(View.VISIBLE);
            addUpiButton.setVisibility(View.GONE);
        }else{
            upiEditIcon.setVisibility(View.GONE);
            addUpiButton.setVisibility(View.VISIBLE);
            addUpiButton.setOnClickListener(view->{AnalyticsTracker.trackClick();startActivity(new Intent(this, AddUpiIdActivity.class));});

        }



    }

    /**
     * Sends an empty GET_USER_DETAILS request; a failure to send is only logged.
     */
    public final void fetchUserDetails(){
        try {
            EmitManager.sendSocketMessage(new JSONObject(),"GET_USER_DETAILS");
        }catch(Exception e){
            LogUtils.logException(e);
        }
    }


    @Override
    public void onClick(View view) {
        // Ignore taps within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastTapTime < 1000) {
            return;
        }

        // Only accepted taps update lastTapTime, so ignored ones do not extend the window: taps at
        // 5000, 5600 and 6100 ms keep the first and the third.
        lastTapTime = SystemClock.elapsedRealtime();
        if (view == editButton || view == profileImage) {
            AnalyticsTracker.trackClick();
            showLoader(getString(R.string.please_wait));

            // Sends an empty "AA" request behind a loader and logs an avatar-change event; the
            // handler's 1025 branch opens avatar selection with the data it receives.
            EmitManager.sendSocketMessage(new JSONObject(), "AA");
            HashMap<String, Object> eventMap = new HashMap<>();
            eventMap.put("uid", PreferenceManagerApp.getUid());
            eventMap.put("packageName", "in.ludo.ninja");

            eventMap.put("date", new Date(TimeUtils.getServerTime()));
            AnalyticsSdk.getInstance().getClient(this).pushEvent(AnalyticsSdk.getInstance().avatarChangeEvent, eventMap);

        } else if (view == walletButton) {
            // Only the user's own wallet opens, tagged with initiated_from=profile_screen.
            if (userId.contentEquals(PreferenceManagerApp.getUid())) {
                AnalyticsTracker.trackClick();
                Intent i = new Intent(this, WalletActivity.class);
                i.putExtra("initiated_from", "profile_screen");
                launchActivity(i, false);
            }
        }
    }
}
