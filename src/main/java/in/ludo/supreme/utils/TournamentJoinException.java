package in.ludo.supreme.utils;

/**
 * Thrown when joining a tournament fails; carries the reason.
 */
public class TournamentJoinException extends Exception {
    public TournamentJoinException(String message) {
        super(message);
    }
}
