package unnamed;

/**
 * Keys of the extras the screens pass each other, and of the game-state reply fields.
 */
public class IntentKeys {
    public static final String KEY_NEW_SIGN_UP = "newSignUp";
    public static final String KEY_MESSAGE = "message";
    public static final String REWARD_AMOUNT = "rewardAmount";
    public static final String KEY_PLAYERS = "players";
    public static final String KEY_TURN_ID = "turnId";
    public static final String KEY_HISTORY = "history";
}
