package unnamed;

/**
 * The user's KYC state from the user details: status ("PENDING", "APPROVED", ...), the title the
 * profile shows for it, and the server's message.
 */
public class KycStatus {
    public String status;
    public String kycStatusText;
    public String message;

    public String getStatus() {
        return status;
    }

    public String getKycStatusText() {
        return kycStatusText;
    }

    public String getMessage() {
        return message;
    }
}
