/*
 * Wraps outgoing client events in an envelope, with the event name under en and the payload under
 * data, and sends them on one of the session's two connections. sendSocketMessage targets the main
 * connection and passes every event except SP to routeRequest. routeRequest sends a fixed set of
 * event names through RestClient calls and emits all other events on the main socket as req.
 * sendGameplayMessage targets the gameplay connection, emits directly, and does nothing when that
 * connection is null. On either path, SP opens the connection with the enriched payload instead of
 * emitting it.
 */
package unnamed;

import android.provider.Settings;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.ludo.supreme.utils.PreferenceManagerApp;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class EmitManager {

    /**
     * Assigned before dispatch, so it names the latest requested event whether that event went to
     * a socket, went to RestClient or opened a connection.
     */
    public static String lastEmitEvent;
    private static JSONObject obj = new JSONObject();

    /**
     * SP and FM add fields to the caller's payload in place, so the object passed in is changed
     * after the call.
     */
    public static void sendSocketMessage(JSONObject object, String event) {

        GameSession gameSession = GameSession.getInstance();
        AppLogger2.log("EmitManager", "@@@@@@@@EmitMAnager : " + event);

        try {
            // SP is the only event that gets the full addDeviceInfo block. It is tagged
            // MAIN_CLIENT here and GAMEPLAY_CLIENT in sendGameplayMessage.
            if (event.equals("SP")) {
                object = addDeviceInfo(object);
                object.put("socketType", "MAIN_CLIENT");
            }
            // For SP, det is written twice with the same session value: once in addDeviceInfo and
            // again here.
            if (event.equals("FM") || event.equals("SP")) {
                object.put("DeviceId", PreferenceManagerApp.getRegistrationId());
                object.put("det", gameSession.det);
            }

        } catch (Exception e) {
            // Any failure while enriching the payload is only logged, including a JSONException
            // from put. The send continues with whatever fields were added before the failure.
            // event must not be null: the first comparison's exception is caught here, but the NRC
            // check below would throw.
            LogUtils.logException(e);
        }
        lastEmitEvent = event;
        // NRC is the only event that leaves the main connection's idle countdown alone. Every
        // other event resets it to 600.
        if (!event.contentEquals("NRC"))
            gameSession.mainConnection.idleCountdown = 600L;

        // For example, GET_BANNERS with an empty payload becomes {"en":"GET_BANNERS","data":{}}.
        JSONObject sndData = new JSONObject();
        try {
            sndData.put("en", event);
            sndData.put("data", object);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        AppLogger2.log("EmitManager", "<<<<<<<<< Sending: " + sndData);
        // The envelope is serialised once, but only routeRequest's default case uses this string.
        // The SP branch and the RestClient cases ignore it.
        final String dataString = JSONObjectInstrumentation.toString(sndData);

        // For SP, the connection is opened with the enriched payload itself, not the envelope, and
        // routeRequest is never reached.
        if (event.equals("SP")) {
            gameSession.mainConnection.makeSocketConnection((!(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object)));
        } else
            routeRequest(event, gameSession, object, dataString);
    }

    /**
     * Does the same enrichment and envelope building as sendSocketMessage, but for the gameplay
     * connection and without REST routing. Every non-SP event is emitted as req on that socket.
     */
    public static void sendGameplayMessage(JSONObject object, String event) {

        GameSession gameSession = GameSession.getInstance();
        // With no gameplay connection, the method returns before it logs, enriches the payload or
        // updates lastEmitEvent, so the event is dropped with no trace.
        if (gameSession.gamePlayConnection == null)
            return;
        AppLogger2.log("EmitManager", "@@@@@@@@EmitMAnager : " + event);

        try {
            if (event.equals("SP")) {
                object = addDeviceInfo(object);
                object.put("socketType", "GAMEPLAY_CLIENT");
            }
            if (event.equals("FM") || event.equals("SP")) {
                object.put("DeviceId", PreferenceManagerApp.getRegistrationId());
                object.put("det", gameSession.det);
            }

        } catch (Exception e) {
            LogUtils.logException(e);
        }
        lastEmitEvent = event;
        // As on the main path, NRC is the only event that leaves the countdown untouched. Here it
        // is the gameplay connection's countdown that is reset.
        if (!event.contentEquals("NRC"))
            gameSession.gamePlayConnection.idleCountdown = 600L;
        JSONObject sndData = new JSONObject();
        try {
            sndData.put("en", event);
            sndData.put("data", object);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }

        AppLogger2.log("EmitManager", "<<<<<<<<< Sending: " + sndData);
        final String dataString = JSONObjectInstrumentation.toString(sndData);

        // SP opens the gameplay socket with the payload. Any other event goes out as a req emit
        // that carries the full envelope string and the event name.
        if (event.equals("SP")) {

            gameSession.gamePlayConnection.makeSocketConnection((!(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object)));
        } else
            gameSession.gamePlayConnection.emitEvent("req", dataString, event);


    }

    /**
     * Dispatches known events to RestClient; any other event is emitted on the main socket.
     */
    public static void routeRequest(String event, GameSession gm, JSONObject object, String data) {

        // object must not be null: the ternary falls through to object.toString() for null and
        // throws before the switch runs.
        AppLogger2.log("EmitManager", "RouteRequests: " + event + " " + (!(object instanceof JSONObject) ? object.toString() : JSONObjectInstrumentation.toString(object)));
        // Matching is exact and case-sensitive, so the mixed-case names must be sent exactly as
        // written. Each matched case hands the payload, or nothing, to a RestClient call and
        // ignores gm and data, so those events never reach the socket.
        switch (event) {
            case "GET_USER_DETAILS":
                RestClient.getUserDetails();
                break;
            case "REQUEST_OTP":
                RestClient.requestOTP(object);
                break;
            case "VERIFY_OTP":
                RestClient.verifyOTP(object);
                break;
            case "WALKTHROUGH_COMPLETED":
                RestClient.completeWalkThrough();
                break;
            case "CHANGE_LANGUAGE_PREFERENCE":
                RestClient.changeLanguagePreference(object);
                break;
            case "SUBMIT_BANK_DETAILS":
                RestClient.submitBankDetails(object);
                break;
            case "REDEEM_REFERRAL_CODE":
                RestClient.redeemReferralCode(object);
                break;
            case "ADD_UPI_ID":
                RestClient.addUpiId(object);
                break;
            case "REQUEST_SIGN_UP_OTP":
                RestClient.requestSignUpOTP(object);
                break;
            case "RESET_NAME":
                RestClient.resetName(object);
                break;
            case "RESET_NAME_AND_LANGUAGE":
                RestClient.resetLanguageAndName(object);
                break;
            case "GET_PASSBOOK":
                RestClient.getPassbook(object);
                break;
            case "GET_COINS_INFO":
                RestClient.getCoinsInfo();
                break;
            case "WITHDRAW_COINS":
                RestClient.withdrawCoins(object);
                break;
            case "GET_COUPONS":
                RestClient.getCoupons(object);
                break;
            case "VALIDATE_COUPON":
                RestClient.validateCoupons(object);
                break;
            case "GET_HELP_TOPICS":
                RestClient.getHelpTopics();
                break;
            case "GET_BANNERS":
                RestClient.getBanners();
                break;
            case "GET_REFERRAL_POLICY":
                RestClient.getReferralPolicy();
                break;
            case "CHECK_FOR_UPDATE":
                RestClient.checkForUpdate();
                break;
            case "CLEAR_NOTIFICATION":
                RestClient.clearNotification(object);
                break;
            case "CLEAR_ALL_NOTIFICATIONS":
                RestClient.clearAllNotifications();
                break;
            case "ADJUST_ATTRIBUTES":
                RestClient.adjustAttributes(object);
                break;
            case "FCM_TOKEN":
                RestClient.updateFcmToken(object);
                break;
            case "READ_NOTIFICATION":
                RestClient.readNotification(object);
                break;
            case "TICKER":
                RestClient.getTicker();
                break;
            case "LIST_HELPDESK_TICKETS":
                RestClient.listHelpDeskTickets(object);
                break;
            case "CREATE_NEW_HELPDESK_TICKET":
                RestClient.createNewHelpDeskTicket(object);
                break;
            case "GET_HELPDESK_TOPICS":
                RestClient.getHelpDeskTopics(object);
                break;
            case "GET_HELPDESK_TRANSACTION_TOPICS":
                RestClient.getHelpDeskTransactionTopics(object);
                break;
            case "GET_HELPDESK_TICKET":
                RestClient.getHelpDeskTicket(object);
                break;
            case "ADD_HELPDESK_TICKET_COMMENT":
                RestClient.addHelpDeskTicketComment(object);
                break;
            case "ACCEPT_TNC":
                RestClient.acceptTnC();
                break;
            case "GET_MOBIKWIK_CHECKSUM":
                RestClient.getMobiKwikChecksum(object);
                break;
            case "GET_PAYTM_TXN_TOKEN":
                RestClient.getPaytmTxnToken(object);
                break;
            case "GET_CASHFREE_TOKEN":
                RestClient.getCashFreeToken(object);
                break;
            case "SET_USER_ADDRESS":
                RestClient.setUserAddress(object);
                break;
            case "GET_TOURNAMENT":
                RestClient.getTournamentDetails(object);
                break;
            case "VERIFY_TOURNAMENT":
                RestClient.verifyTournament(object);
                break;
            case "LIST_TOURNAMENTS":
                RestClient.listTournaments(object);
                break;
            case "REGISTER_TOURNAMENT":
                RestClient.registerTournament(object);
                break;
            case "PWF_VERIFY_SHARE_CODE":
                RestClient.verifyShareCode(object);
                break;
            case "PWF_VERIFY_TABLE_CREATIONS_DETAILS":
                RestClient.verifyTableCreation(object);
                break;
            case "PWF_GET_PAYOUT_DISTRIBUTION":
                RestClient.payOutDistributions();
                break;
            case "GET_KYC_FORM":
                RestClient.getKycForm(object);
                break;
            case "GET_KYC_SIGNED_URL":
                RestClient.getKycSignedUrls(object);
                break;
            case "KYC_REQUEST":
                RestClient.submitKycRequest(object);
                break;
            case "GET_TRANSACTION":
                RestClient.getTransaction(object);
                break;
            case "CreateJuspayOrder":
                RestClient.fetchJsonResponse(object);
                break;
            case "FetchPaymentInstruments":
                RestClient.fetchTournamentSummary();
                break;
            case "GET_NUDGES":
                RestClient.getNudges();
                break;
            case "GET_NUDGE":
                RestClient.getNudge(object);
                break;
            case "GET_WALLET_BANNERS":
                RestClient.getWalletBanners();
                break;
            case "MARK_PERMISSION_USAGE_STATS":
                RestClient.markUsagePermissionStatus(object);
                break;
            case "UPDATE_PERMISSION_USAGE_STATS":
                RestClient.updateUsagePermissionStatus(object);
                break;
            case "UPDATE_GAID":
                RestClient.updateGAId(object);
                break;
            case "GET_WHATSAPP_SHARE_DETAILS":
                RestClient.getWhatsAppShareDetails();
                break;
            case "WHATSAPP_SHARE_EVENT":
                RestClient.sendWhatsAppShareEvent(object);
                break;
            case "GET_WHATSAPP_SHARE_URLS":
                RestClient.getWhatsAppShareSignedUrls();
                break;
            case "SUBMIT_WHATSAPP_SHARES":
                RestClient.submitWhatsAppShare(object);
                break;
            case "UPLOAD_IMAGE":
                RestClient.uploadImage(object);
                break;
            case "SEND_TELEGRAM_OTP":
                RestClient.fetchRewardHistory(object);
                break;
            case "VERIFY_TELEGRAM_OTP":
                RestClient.fetchRewardDetails(object);
                break;
            case "GET_TELEGRAM_CONTACTS":
                RestClient.fetchRewardStatus(object);
                break;
            case "GET_TELEGRAM_TEXT_MESSAGE":
                RestClient.fetchRewardSummary();
                break;
            case "SEND_TELEGRAM_MESSAGES":
                RestClient.fetchRewardCount(object);
                break;
            case "GET_TELEGRAM_CONFIG":
                RestClient.fetchNudgeStatus();
                break;
            case "GET_REFERRAL_BANNERS":
                RestClient.getReferralBanners();
                break;
            case "GET_DAILY_CHALLENGE":
                RestClient.getChallenge();
                break;
            case "JOIN_CHALLENGE":
                RestClient.joinChallenge(object);
                break;
            case "CLAIM_CHALLENGE_REWARD":
                RestClient.claimReward(object);
                break;
            case "GET_CHALLENGE_STATUS":
                RestClient.fetchJsonString();
                break;
            case "GET_ONBOARDING_CONFIG":
                RestClient.fetchWalletDetails(object);
                break;
            case "SET_ONBOARDING_COMPLETED":
                RestClient.fetchWalletBalance();
                break;
            case "CONFIRM_PAYMENT":
                RestClient.sendEndpointData(object);
                break;
            default:
                // Any event without a case goes out on the main socket as a req emit with the full
                // envelope string. FM is one example, since it has no case.
                gm.mainConnection.emitEvent("req", data, event);
                break;
        }
    }

    /**
     * Adds the app and device details to the given object and returns it.
     */
    public static JSONObject addDeviceInfo(JSONObject object) throws JSONException {
        GameSession gameSession = GameSession.getInstance();
        object.put("SerialNumber", PreferenceManagerApp.getMacId());
        // av and version_code carry the same build number as strings, and app_version holds the
        // display version. All three are constants here, so a new build needs each of them edited.
        object.put("av", String.valueOf(10020));
        object.put("app_version", "1.2105.01_LITE");
        object.put("version_code", String.valueOf(10020));
        // uniqueDeviceId is the platform's Settings.Secure ANDROID_ID, read through the context
        // that PreferenceManagerApp holds. SerialNumber comes from the stored mac id instead.
        object.put("uniqueDeviceId", Settings.Secure.getString(PreferenceManagerApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        object.put("packageName", "in.ludo.ninja");
        object.put("anov", gameSession.anov);
        object.put("det", gameSession.det);
        // Only the language part of the default locale is sent. For example, a default of en_IN
        // gives en.
        object.put("lc", Locale.getDefault().getLanguage());
        object.put("connectionInfo", PreferenceManagerApp.getNetworkInfoJson());
        // Returns the same object it was given, so callers may keep using either reference.
        return object;
    }
}
