package unnamed;

/**
 * Result of an image upload (UPLOAD_IMAGE): success and a message.
 */
public class UploadResponse {
    public boolean success;
    public String message;

    public boolean isSuccess() {
        return success;
    }
}
