package unnamed;

/**
 * Reply to GET_TRANSACTION (2760): the wallet transaction a ticket is about.
 */
public class TransactionResponse {
    public boolean success;
    public Transaction transaction;

    public boolean isSuccess() {
        return success;
    }

    public Transaction getTransaction() {
        return transaction;
    }
}
