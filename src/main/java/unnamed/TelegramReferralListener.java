package unnamed;

import org.json.JSONObject;

/**
 * The Telegram referral screen as seen by its fragments: they route their requests and
 * navigation through it.
 */
public interface TelegramReferralListener {
    /** The fragment now shown; socket replies are passed to it. */
    void setActiveFragment(BaseFragment fragment);

    /** Sends SEND_TELEGRAM_OTP for the phone number. */
    void requestOtp(String phone);

    /** Sends VERIFY_TELEGRAM_OTP for the phone number and the code. */
    void verifyOtp(String phone, String otp);

    /** Sends GET_TELEGRAM_CONTACTS. */
    void fetchContacts(String data);

    /** Sends SEND_TELEGRAM_MESSAGES with the chosen contacts. */
    void sendMessages(JSONObject data);

    void openDashboard();

    void openDashboardWithReward();
}
