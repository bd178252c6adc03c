package unnamed;

/**
 * The fields every REST reply carries: whether the call succeeded, and the server's message or
 * error text.
 */
public class BaseResponse {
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
