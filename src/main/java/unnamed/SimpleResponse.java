package unnamed;

/**
 * A reply that carries only success, a message and an error text (e.g. WITHDRAW_COINS).
 */
public class SimpleResponse {
    public boolean success;
    public String message;
    public String error;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
