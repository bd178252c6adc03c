package unnamed;

import java.util.ArrayList;

/**
 * One page of the passbook (GET_PASSBOOK): the transactions, the cursor of the next page (-1 when
 * there is none) and the transaction types the help desk takes tickets for.
 */
public class PassbookResponse extends BaseResponse {
    public ArrayList<Transaction> txnHistory;
    public long nextToken = -1;
    public ArrayList<String> supportTransactionTypes;

    public ArrayList<Transaction> getTxnHistory() {
        return txnHistory;
    }

    public long getNextToken() {
        return nextToken;
    }

    public ArrayList<String> getSupportTransactionTypes() {
        return supportTransactionTypes;
    }
}
