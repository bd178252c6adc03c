package unnamed;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import in.ludo.supreme.utils.PreferenceManagerApp;

/**
 * The app's analytics: events and profile go to CleverTap (getClient(context) is the CleverTap
 * instance); the event names are fields.
 */
public class AnalyticsSdk {
    public static final String KEY_PHONE = "Phone";
    public static final String phone_user_id = "phone_user_id";

    public final String EVENT_HOW_TO_PLAY = "EVENT_HOW_TO_PLAY";
    public final String EVENT_NOTIFICATIONS = "EVENT_NOTIFICATIONS";
    public final String EVENT_PLAY_ONLINE = "EVENT_PLAY_ONLINE";
    public final String EVENT_PLAY_ONLINE_TRIGGERED = "EVENT_PLAY_ONLINE_TRIGGERED";
    public final String EVENT_PLAY_WITH_FRIENDS = "EVENT_PLAY_WITH_FRIENDS";
    public final String EVENT_PROFILE = "EVENT_PROFILE";
    public final String EVENT_REFERRAL_REDEEMED = "EVENT_REFERRAL_REDEEMED";
    public final String E_SUPPORT_CLICK = "EVENT_SUPPORT_CLICK";
    public final String SUBMITTED_TRANSFER_REQUEST = "EVENT_SUBMITTED_TRANSFER_REQUEST";
    public final String avatarChangeEvent = "EVENT_AVATAR_CHANGE";
    public final String bannerClickEvent = "EVENT_BANNER_CLICK";
    public final String closeEvent = "EVENT_CLOSE";
    public final String closeSharedEvent = "EVENT_CLOSE_SHARED";
    public final String eventName = "EVENT_WALKTHROUGH";
    public final String filterAppliedEvent = "EVENT_FILTER_APPLIED";
    public final String formatExplainedEvent = "EVENT_FORMAT_EXPLAINED";
    public final String gameTimerExplainedEvent = "EVENT_GAME_TIMER_EXPLAINED";
    public final String languageChangedEvent = "EVENT_LANGUAGE_CHANGED";
    public final String languageSwitchEvent = "EVENT_LANGUAGE_SWITCH";
    public final String leaveTableEventName = "EVENT_LEAVE_TABLE";
    public final String multiPlayEvent = "EVENT_MULTI_PLAY";
    public final String multiplayerEvent = "EVENT_MULTIPLAYER";
    public final String musicOffEvent = "EVENT_MUSIC_OFF";
    public final String myTicketsEvent = "EVENT_MY_TICKETS";
    public final String onboardingAttemptsEvent = "EVENT_ONBOARDING_ATTEMPTS";
    public final String onboardingJoinClickEvent = "EVENT_ONBOARDING_JOIN_CLICK";
    public final String onboardingJoinConfirmEvent = "EVENT_ONBOARDING_JOIN_CONFIRM";
    public final String onboardingRegisteredEvent = "EVENT_ONBOARDING_REGISTERED";
    public final String phoneVerifiedEvent = "EVENT_PHONE_VERIFIED";
    public final String playAgainEvent = "EVENT_PLAY_AGAIN";
    public final String playAgainSharedEvent = "EVENT_PLAY_AGAIN_SHARED";
    public final String prizePotExplainedEvent = "EVENT_PRIZE_POT_EXPLAINED";
    public final String profileOpenedEvent = "EVENT_PROFILE_OPENED";
    public final String referralEvent = "EVENT_REFERRAL";
    public final String rngCertificateClickEvent = "EVENT_RNG_CERTIFICATE_CLICK";
    public final String rngCertificateEvent = "EVENT_RNG_CERTIFICATE";
    public final String shareEvent = "EVENT_SHARE";
    public final String soundOffEvent = "EVENT_SOUND_OFF";
    public final String tableCreatedEvent = "EVENT_TABLE_CREATED";
    public final String tapAndJoinExplainedEvent = "EVENT_TAP_AND_JOIN_EXPLAINED";
    public final String telegramVerificationEvent = "EVENT_TELEGRAM_VERIFICATION";
    public final String tournamentRegisteredEvent = "EVENT_TOURNAMENT_REGISTERED";
    public final String videoCompletedEvent = "EVENT_VIDEO_COMPLETED";
    public final String videoDestroyedEvent = "EVENT_VIDEO_DESTROYED";
    public final String videoStoppedEvent = "EVENT_VIDEO_STOPPED";
    public final String walletOpenedEvent = "EVENT_WALLET_OPENED";
    public final String winnerScreenEvent = "EVENT_WINNER_SCREEN";
    public final String winnerScreenSharedEvent = "EVENT_WINNER_SCREEN_SHARED";

    public static AnalyticsSdk instance;

    /** Attribution data of the install and the id of the signed-in user. */
    public JSONObject profileProps = new JSONObject();
    public String currentUserId;

    public static synchronized AnalyticsSdk getInstance() {
        if (instance == null) {
            instance = new AnalyticsSdk();
        }
        return instance;
    }

    public CleverTapAPI getClient(Context context) {
        return CleverTapAPI.getDefaultInstance(context);
    }

    /** Logs an event through the app context. */
    public void logEvent(String name, Map<String, Object> values) {
        CleverTapAPI client = getClient(PreferenceManagerApp.getContext());
        if (client != null) {
            client.pushEvent(name, values);
        }
    }

    /** Logs an event whose name comes from AnalyticsEventNames, with the user id added. */
    public void logMappedEvent(String name, Map<String, Object> values) {
        Map<String, Object> mapped = new HashMap<>(values);
        if (currentUserId != null) {
            mapped.put("user_id", currentUserId);
        }
        logEvent(name, mapped);
    }

    public void registerPushToken(String token, Context context) {
        CleverTapAPI client = getClient(context);
        if (client != null) {
            client.pushFcmRegistrationId(token, true);
        }
    }

    public AnalyticsSdk getConfigStore() {
        return this;
    }

    public JSONObject getProfileProps() {
        return profileProps;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }
}
