package unnamed;

/**
 * Reply to SUBMIT_BANK_DETAILS: the bank account as saved.
 */
public class BankDetailsResponse extends BaseResponse {
    public BankDetails bankDetails;

    public BankDetails getBankDetails() {
        return bankDetails;
    }
}
