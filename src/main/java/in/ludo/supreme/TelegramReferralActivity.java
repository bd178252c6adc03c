/*
 * Hosts a referral flow whose steps run in fragments that register themselves through
 * setActiveFragment. onCreate binds the views and loader, creates a handler, registers it with the
 * socket manager and requests the referral config. The listener methods called by fragments each
 * show a loader and emit one socket request: OTP send, OTP check, contact fetch and message send.
 * Replies arrive as handler messages: codes 2771 to 2775 hide the loader and go to the active
 * fragment, while code 2776 carries the config, which sets the title and opens the info fragment.
 * Back presses first let the active fragment step back.
 */
package in.ludo.supreme;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger2;
import unnamed.BaseGameActivity;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.IntentKeys;
import unnamed.LogUtils;
import unnamed.ProgressLoader;
import unnamed.SocketConnectionManager;
import unnamed.BaseFragment;
import unnamed.TelegramConfig;
import unnamed.TelegramReferralInfoFragment;
import unnamed.TelegramReferralListener;
import androidx.fragment.app.FragmentTransaction;

@Instrumented
public class TelegramReferralActivity extends BaseGameActivity implements TelegramReferralListener {
    /**
     * Set by fragments through setActiveFragment; receives socket replies and back presses. It
     * stays null until a fragment registers.
     */
    public BaseFragment activeFragment;
    public ImageView backButton;
    public Handler handler;
    public ProgressLoader loader;
    /**
     * Filled from the config reply; showReferralInfo hands it to the info fragment and
     * openDashboardWithReward reads its reward amount.
     */
    public TelegramConfig telegramConfig;
    public TextView titleText;

    public TelegramReferralActivity() {
        GameSession.getInstance();
    }

    @Override // unnamed.TelegramReferralListener
    public void setActiveFragment(BaseFragment fragment) {
        this.activeFragment = fragment;
    }

    public void showLoader(String str) {
        try {
            runOnUiThread(() -> displayLoader(str));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void hideLoader(int i) {
        try {
            this.loader.hide(i);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override // unnamed.TelegramReferralListener
    public void verifyOtp(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The number gets the fixed "+91" prefix, so "9876543210" is sent as "+919876543210".
            // A null number throws NullPointerException from requireNonNull, which the
            // JSONException catch does not take, so it reaches the caller.
            jSONObject.put("mobileNumber", "+91" + Objects.requireNonNull(str));
            jSONObject.put("deviceId", PreferenceManagerApp.getMacId());
            jSONObject.put("otp", str2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader is shown before the request goes out and is hidden when a reply code arrives.
        showLoader(getString(R.string.submitting_otp));
        AppLogger2.log("TelegramReferralActivit", "updateTelegramOtp: submitting OTP");
        EmitManager.sendSocketMessage(jSONObject, "VERIFY_TELEGRAM_OTP");
    }

    @Override // unnamed.TelegramReferralListener
    public void openDashboard() {
        Intent intent = new Intent(this, Dashboard.class);
        // When a Dashboard is already in this task, CLEAR_TOP brings it to the front and finishes
        // the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchActivity(intent, true);
    }

    @Override // unnamed.TelegramReferralListener
    public void requestOtp(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            // Same prefix rule as verifyOtp; this request also names the app package.
            jSONObject.put("mobileNumber", "+91" + Objects.requireNonNull(str));
            jSONObject.put("deviceId", PreferenceManagerApp.getMacId());
            jSONObject.put("appPackageName", "in.ludo.ninja");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoader(getString(R.string.requesting_otp));
        AppLogger2.log("TelegramReferralActivit", "requestOTP: requesting OTP");
        EmitManager.sendSocketMessage(jSONObject, "SEND_TELEGRAM_OTP");
    }

    /**
     * Declared to throw so any failure is caught by onCreate; the loader is created last here.
     */
    public final void initViews() throws Exception {
        this.backButton = findViewById(R.id.chatsBackButton);
        this.titleText = findViewById(R.id.titleText);
        this.backButton.setOnClickListener(this::onBackButtonClicked);
        this.titleText.setText(R.string.telegram_refer_earn_title);
        this.loader = new ProgressLoader(this);
    }

    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
        // Back steps inside the active fragment while it reports it can go back; only otherwise
        // does the default back handling run.
        BaseFragment fragment = this.activeFragment;
        if (fragment != null) {
            if (fragment.canGoBack()) {
                this.activeFragment.goBack();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One try covers all setup: if initViews throws, the handler is never built and the config
        // is not requested; the error is only logged.
        try {
            initViews();
            initHandler();
            // Registered before the config request so its reply reaches this handler; onResume
            // registers it again.
            SocketConnectionManager.setMessageHandler(this.handler);
            fetchTelegramConfig();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(this.handler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.telegram_refer_earn_layout;
    }

    public final void fetchTelegramConfig() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceId", PreferenceManagerApp.getMacId());
            jSONObject.put("appPackageName", "in.ludo.ninja");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This loader text is a literal, not a string resource.
        showLoader("Loading...");
        AppLogger2.log("TelegramReferralActivit", "getTelegramData: getting telegram");
        EmitManager.sendSocketMessage(jSONObject, "GET_TELEGRAM_CONFIG");
    }

    public final void initHandler() {
        this.handler = new Handler(this::handleSocketMessage);
    }

    @Override // unnamed.TelegramReferralListener
    public void openDashboardWithReward() {
        Intent intent = new Intent(this, Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Needs telegramConfig from the config reply; the reward amount travels as a string extra
        // under IntentKeys.REWARD_AMOUNT.
        intent.putExtra(IntentKeys.REWARD_AMOUNT, String.valueOf(this.telegramConfig.rewardAmount));
        launchActivity(intent, true);
    }

    public final void showReferralInfo() {
        TelegramReferralInfoFragment referralInfo = TelegramReferralInfoFragment.newInstance(this, this.telegramConfig);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment slides in from the right, and popping the back stack slides it out to the
        // right.
        transaction.setCustomAnimations(R.anim.activity_translate_in_from_right, 0, 0, R.anim.activity_translate_out_right);
        transaction.replace(R.id.landingFrag, referralInfo, "TelegramReferralInfoFragment");
        // Being on the back stack, the info fragment is removed again by a later default back
        // press.
        transaction.addToBackStack("TelegramReferralInfoFragment");
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override // unnamed.TelegramReferralListener
    public void sendMessages(JSONObject jSONObject) {
        showLoader(getString(R.string.sending_messages));
        // The whole payload is written to the log.
        AppLogger2.log("TelegramReferralActivit", "sendTelegramMessages: " + jSONObject);
        EmitManager.sendSocketMessage(jSONObject, "SEND_TELEGRAM_MESSAGES");
    }

    @Override // unnamed.TelegramReferralListener
    public void fetchContacts(String str) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("mobileNumber", "+91" + Objects.requireNonNull(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoader(getString(R.string.getting_contacts));
        AppLogger2.log("TelegramReferralActivit", "getTelegramContacts: getting contact list");
        EmitManager.sendSocketMessage(jSONObject, "GET_TELEGRAM_CONTACTS");
    }

    private void displayLoader(String str) {
        logMessage("<<<<<<<< LOADER SHOW IN LOGIN SCREEN: " + str);
        this.loader.show(String.format("%s", str));
    }

    private void onBackButtonClicked(View view) {
        // The toolbar back button follows the same path as a system back press.
        onBackPressed();
    }

    private boolean handleSocketMessage(Message message) {
        if (message.what == 70) {
            try {
                showLoader(new JSONObject(message.obj.toString()).optString("message"));
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (message.what == 71) {
            hideLoader(0);
        } else if (message.what == 2771) {
            hideLoader(0);
            this.activeFragment.onSocketMessage(message);
        } else if (message.what == 2772) {
            hideLoader(0);
            this.activeFragment.onSocketMessage(message);
        } else if (message.what == 2774) {
            hideLoader(0);
            this.activeFragment.onSocketMessage(message);
        } else if (message.what == 2773) {
            hideLoader(0);
            this.activeFragment.onSocketMessage(message);
        } else if (message.what == 2775) {
            hideLoader(0);
            this.activeFragment.onSocketMessage(message);
        } else if (message.what == 2776) {
            hideLoader(0);
            try {
                // A null obj is ignored. The body must be a JSON object with a true success and a
                // data member; otherwise an error member, when present, is toasted and logged. A
                // missing success member or a non-object body ends in the catch below, which only
                // logs.
                if (message.obj != null) {
                    JsonObject json = JsonParser.parseString(message.obj.toString()).getAsJsonObject();
                    if (json == null || !json.get("success").getAsBoolean() || !json.has("data")) {
                        if (json != null && json.has("error")) {
                            Toast.makeText(this, json.get("error").toString(), Toast.LENGTH_SHORT).show();
                            LogUtils.logDebug(json.get("error").toString());
                        }
                    } else {
                        // Only the data object is mapped onto the config type; the title is then
                        // shown before the info fragment opens.
                        this.telegramConfig = GsonInstrumentation.fromJson(new Gson(), json.get("data").getAsJsonObject(), TelegramConfig.class);
                        TelegramConfig config = this.telegramConfig;
                        this.titleText.setText(config.title);
                        showReferralInfo();
                    }
                }
            } catch (Exception e2) {
                LogUtils.logException(e2);
            }
        }
        // Returning false lets Handler.handleMessage run too.
        return false;
    }
}
