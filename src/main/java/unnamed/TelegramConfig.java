package unnamed;

/**
 * The Telegram referral config (GET_TELEGRAM_CONFIG): screen title, reward per referral, and the
 * texts of the login and code screens.
 */
public class TelegramConfig {
    public String title;
    public int rewardAmount;
    public ScreenText loginScreen;
    public ScreenText verifyScreen;

    /** Texts of one step of the Telegram login. */
    public static class ScreenText {
        public String subTitle;
        public String content;
        public String placeHolder;
        public String btnText;
    }
}
