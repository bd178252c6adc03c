package unnamed;

/**
 * Keys of the game-play messages.
 */
public class Constants {

    /**
     * Set in a turn-start message when the seat earned extra moves.
     */
    public static final String keyExtraMoves = "extraMoves";

    /**
     * Index of the last move in the turn-start message, selected in the move history.
     */
    public static final String keyLastMove = "lastMove";
}
