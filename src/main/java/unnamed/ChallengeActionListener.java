package unnamed;

/**
 * Actions the daily challenge fragments ask their screen to run.
 */
public interface ChallengeActionListener {
    /** Sends CLAIM_CHALLENGE_REWARD for the challenge id. */
    void claimReward(String id);

    /** Sends JOIN_CHALLENGE for the challenge id. */
    void joinChallenge(String id);

    /** Opens the tournament lobby, with the challenge's filter code when there is one. */
    void playChallenge(String filter);

    /** Shows the "please wait" loader. */
    void showPleaseWait();
}
