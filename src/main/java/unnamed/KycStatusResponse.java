package unnamed;

/**
 * Reply to KYC_REQUEST: the new KYC status, and either a notice that the bank account was
 * unlinked or another message to show, both as HTML.
 */
public class KycStatusResponse extends BaseResponse {
    public KycStatus kycStatus;
    public HtmlMessage bankAccountDelinkedHtml;
    public String externalMessageHtml;

    public KycStatus getKycStatus() {
        return kycStatus;
    }

    public HtmlMessage getBankAccountDelinkedHtml() {
        return bankAccountDelinkedHtml;
    }

    public String getExternalMessageHtml() {
        return externalMessageHtml;
    }

    public static class HtmlMessage {
        public String header;
        public String message;
    }
}
