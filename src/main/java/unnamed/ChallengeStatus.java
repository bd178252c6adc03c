package unnamed;

/**
 * Where the player stands in the daily challenge, as the server names it.
 */
public enum ChallengeStatus {
    NOT_STARTED,
    NOT_JOINED,
    JOINED,
    COMPLETED,
    CLAIMED,
    ENDED
}
