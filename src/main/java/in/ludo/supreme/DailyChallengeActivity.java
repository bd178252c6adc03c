/*
 * Drives the daily challenge screen over the socket connection: onCreate builds the reply handler,
 * shows the loader and asks for the current challenge, and onResume routes socket replies to that
 * handler. Fragments call back through ChallengeActionListener to join a challenge or claim its
 * reward; each call sends a message keyed by the challenge id and shows the loader. The handler
 * answers three codes: 2787 rebuilds the fragment from ChallengeManager.challengeData, 2789 logs a
 * joined event, and 2788 logs a claim event and moves to ActivityTournamentLobby. Each of these
 * three codes hides the loader at the end.
 */
package in.ludo.supreme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityDailyChallengeBinding;
import unnamed.AnalyticsSdk;
import unnamed.BaseBindingActivity;
import unnamed.ChallengeActionListener;
import unnamed.ChallengeRewardFragment;
import unnamed.ChallengeStatus;
import unnamed.DailyChallenge;
import unnamed.DailyChallengeFragment;
import unnamed.EmitManager;
import unnamed.GameSession;
import unnamed.ChallengeManager;
import unnamed.LogUtils;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import unnamed.ProgressLoader;
import unnamed.Result2;
import unnamed.RewardInfo;
import unnamed.SocketConnectionManager;
import unnamed.TimeUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;

@Instrumented
public final class DailyChallengeActivity extends BaseBindingActivity<ActivityDailyChallengeBinding> implements ChallengeActionListener {
    public ProgressLoader loader;
    public Handler handler;

    /**
     * Calls GameSession.init as soon as the activity object is constructed, before any lifecycle
     * callback.
     */
    public DailyChallengeActivity() {
        GameSession.init();
    }

    /**
     * Static wrappers that the handler callback uses to reach this activity's methods.
     */
    public static final void runNavigateToLobby(DailyChallengeActivity activity) {
        activity.navigateToLobby();
    }

    public static final void runHideLoader(DailyChallengeActivity activity) {
        activity.hideLoader();
    }

    /**
     * Passes on the JSONException that showChallengeFragment can raise while building the stored
     * reward record.
     */
    public static final void runShowChallengeFragment(DailyChallengeActivity activity) throws JSONException {
        activity.showChallengeFragment();
    }

    @Override
    public void claimReward(String id) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dcid", id);
            EmitManager.sendSocketMessage(jSONObject, "CLAIM_CHALLENGE_REWARD");
            showLoader(getString(R.string.please_wait));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void showPleaseWait() {
        showLoader(getString(R.string.please_wait));
    }

    /**
     * Creates the loader on first use and reuses the same instance for every later call.
     */
    public final void showLoader(String message) {
        if (this.loader == null) {
            this.loader = new ProgressLoader(this);
        }
        ProgressLoader progressLoader = this.loader;
        if (progressLoader != null) {
            progressLoader.show(message);
        }
    }

    /**
     * Does nothing unless the cached challenge result is a Success. The bonus amount extra is
     * added only when reward info has an amount, while bonusText is always put and is null when
     * reward info is absent.
     */
    public final void navigateToLobby() {
        LiveData<Result2<DailyChallenge>> liveData = ChallengeManager.challengeData;
        Result2<DailyChallenge> result = liveData.getValue();
        if (result != null) {
            if (result instanceof Result2.Success) {
                Intent intent = new Intent(this, ActivityTournamentLobby.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Result2.Success<DailyChallenge> success = (Result2.Success) result;
                RewardInfo rewardInfo = success.getData().getRewardInfo();
                String noBonusText = null;
                Integer bonusAmount;
                if (rewardInfo != null) {
                    bonusAmount = rewardInfo.getBonusAmount();
                } else {
                    bonusAmount = null;
                }
                if (bonusAmount != null) {
                    intent.putExtra("bonus_amount_available", bonusAmount.intValue());
                }
                RewardInfo rewardInfo2 = success.getData().getRewardInfo();
                intent.putExtra("bonusText", rewardInfo2 != null ? rewardInfo2.getBonusAnimationText() : noBonusText);
                // When opened from the lobby, the lobby is started with CLEAR_TOP and this screen
                // is closed; otherwise the intent goes through launchActivity.
                if (getIntent().getBooleanExtra("fromLobby", false)) {
                    startActivity(intent);
                    closeScreen();
                } else {
                    launchActivity(intent, true);
                }
            }
        }
    }

    @Override
    public ActivityDailyChallengeBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityDailyChallengeBinding.inflate(layoutInflater);
    }

    @Override
    public void playChallenge(String filter) {
        Intent intent = new Intent(this, ActivityTournamentLobby.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (filter != null) {
            intent.putExtra("Filter", filter);
            // The event records the uid, the server time as a Date and a fixed packageName value.
            Map event = MapsKt.mapOf(TuplesKt.to("uid", PreferenceManagerApp.getUid()), TuplesKt.to("date", new Date(TimeUtils.getServerTime())),
                    TuplesKt.to("packageName", "in.ludo.ninja"));
            AnalyticsSdk.getInstance().getClient(this).pushEvent("EVENT_CLICK_CHALLENGE_PLAY_NOW", event);
        }
        if (getIntent().getBooleanExtra("fromLobby", false)) {
            startActivity(intent);
            closeScreen();
        } else {
            launchActivity(intent, true);
        }
    }

    public final void setupHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                // Only codes 2787, 2788 and 2789 are handled. Each branch hides the loader after
                // its try block, whether or not parsing succeeded.
                int i = message.what;
                if (i == 2787) {
                    try {
                        JSONObject jSONObject = new JSONObject(message.obj.toString());
                        // The fragment is refreshed before the success flag is checked, so it
                        // updates even on a failed reply. optBoolean gives false when "success" is
                        // missing, and an empty error string shows no toast.
                        DailyChallengeActivity.runShowChallengeFragment(DailyChallengeActivity.this);
                        if (!jSONObject.optBoolean("success")) {
                            CharSequence error = jSONObject.optString("error");
                            if (error.length() > 0) {
                                Toast.makeText(DailyChallengeActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(DailyChallengeActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        LogUtils.logException(e);
                    }
                    DailyChallengeActivity.runHideLoader(DailyChallengeActivity.this);
                } else if (i == 2789) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(message.obj.toString());
                        // On success an EVENT_CHALLENGE_JOINED event carrying the reply's _id is
                        // pushed; on failure the server's error is shown, or a generic message
                        // when no error is present.
                        if (jSONObject2.optBoolean("success")) {
                            Map event = MapsKt.mapOf(TuplesKt.to("uid", PreferenceManagerApp.getUid()), TuplesKt.to("date", new Date(TimeUtils.getServerTime())),
                                    TuplesKt.to("packageName", "in.ludo.ninja"),
                                    TuplesKt.to("challengeId", jSONObject2.optString("_id")));
                            LogUtils.logDebug("challenge id = " + jSONObject2.optString("_id"));
                            AnalyticsSdk.getInstance().getClient(DailyChallengeActivity.this).pushEvent("EVENT_CHALLENGE_JOINED", event);
                        } else {
                            Toast.makeText(DailyChallengeActivity.this,
                                    jSONObject2.optString("error", DailyChallengeActivity.this.getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e2) {
                        Toast.makeText(DailyChallengeActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        LogUtils.logException(e2);
                    }
                    DailyChallengeActivity.runHideLoader(DailyChallengeActivity.this);
                } else if (i == 2788) {
                    try {
                        JSONObject jSONObject3 = new JSONObject(message.obj.toString());
                        if (jSONObject3.optBoolean("success")) {
                            Map event = MapsKt.mapOf(TuplesKt.to("uid", PreferenceManagerApp.getUid()), TuplesKt.to("date", new Date(TimeUtils.getServerTime())),
                                    TuplesKt.to("packageName", "in.ludo.ninja"),
                                    TuplesKt.to("challengeId", jSONObject3.optString("_id")));
                            LogUtils.logDebug("challenge id = " + jSONObject3.optString("_id"));
                            AnalyticsSdk.getInstance().getClient(DailyChallengeActivity.this).pushEvent("EVENT_CHALLENGE_REWARD_CLAIMED", event);
                            // Navigation reads the cached challengeData, not this reply, so it
                            // only moves on when that cache holds a Success.
                            DailyChallengeActivity.runNavigateToLobby(DailyChallengeActivity.this);
                        } else {
                            Toast.makeText(DailyChallengeActivity.this,
                                    jSONObject3.optString("error", DailyChallengeActivity.this.getString(R.string.something_went_wrong)), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e3) {
                        Toast.makeText(DailyChallengeActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        LogUtils.logException(e3);
                    }
                    DailyChallengeActivity.runHideLoader(DailyChallengeActivity.this);
                }
                return false;
            }
        });
    }

    public final void hideLoader() {
        ProgressLoader progressLoader = this.loader;
        if (progressLoader != null) {
            progressLoader.hide(0);
        }
    }

    /**
     * Does nothing while challengeData has no value. The stored last-reward text is parsed as JSON
     * first, so a value that is not valid JSON throws and ends in the generic toast of the 2787
     * branch.
     */
    public final void showChallengeFragment() throws JSONException {
        LiveData<Result2<DailyChallenge>> liveData = ChallengeManager.challengeData;
        Result2<DailyChallenge> result = liveData.getValue();
        if (result != null) {
            JSONObject lastRewardInfo = new JSONObject(PreferenceManagerApp.getLastChallengeRewardInfo());
            String uid = PreferenceManagerApp.getUid();
            if (result instanceof Result2.Success) {
                Result2.Success<DailyChallenge> success = (Result2.Success) result;
                // The reward screen is shown once per user and completed challenge
                if (success.getData().getStatus() == ChallengeStatus.COMPLETED
                        && (!Intrinsics.areEqual(lastRewardInfo.optString("uid"), uid) || !Intrinsics.areEqual(lastRewardInfo.optString("dcid"), success.getData().get_id()))
                        && getSupportFragmentManager().findFragmentByTag("ChallengeRewardFragment") == null) {
                    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                    beginTransaction.replace(R.id.fragment_container, ChallengeRewardFragment.Companion.newInstance(), "ChallengeRewardFragment");
                    beginTransaction.commitAllowingStateLoss();
                    // Saving uid and dcid after the commit makes later calls skip the reward
                    // branch. With uid A and dcid X stored, a completed challenge X for user A
                    // skips it, while challenge Y or user B shows the reward again and overwrites
                    // the record.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("uid", uid);
                    jSONObject2.put("dcid", success.getData().get_id());
                    PreferenceManagerApp.setLastChallengeRewardInfo(JSONObjectInstrumentation.toString(jSONObject2));
                    return;
                }
            }
            // Reached whenever the reward branch does not run, including when the reward fragment
            // is already showing; replace then swaps the container's contents, and the tag check
            // avoids swapping in a second challenge fragment.
            if (getSupportFragmentManager().findFragmentByTag("DailyChallengeFragment") == null) {
                FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
                beginTransaction2.replace(R.id.fragment_container, DailyChallengeFragment.Companion.newInstance(), "DailyChallengeFragment");
                beginTransaction2.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void joinChallenge(String id) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dcid", id);
            EmitManager.sendSocketMessage(jSONObject, "JOIN_CHALLENGE");
            showLoader(getString(R.string.please_wait));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handler is built before the request is sent, but it only gets replies once onResume
        // registers it with SocketConnectionManager.
        setupHandler();
        showLoader(getString(R.string.please_wait));
        EmitManager.sendSocketMessage(new JSONObject(), "GET_DAILY_CHALLENGE");
    }

    @Override
    public void onResume() {
        super.onResume();
        SocketConnectionManager.setMessageHandler(handler);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so any Throwable, checked or not, is thrown as is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
