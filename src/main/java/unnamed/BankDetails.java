package unnamed;

/**
 * The user's bank account for withdrawals, from the user details.
 */
public class BankDetails {
    public String accountNumber;
    public String bankName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankName() {
        return bankName;
    }
}
