package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * One passbook entry: id, type, time, signed amount, the header text and labels shown on its row,
 * extra info rows, an invoice link, and whether support can be asked about it.
 */
public class Transaction {
    public long tid;
    public String transactionType;
    public long timestamp;
    public float amount;
    public String transactionHeaderDisplayText;
    public ArrayList<Label> labels = new ArrayList<>();
    public Map<String, String> infoMap;
    public String invoiceUrl;
    public boolean supportAvailable;

    /** A label on the row: its text, and whether it is drawn as a chip of the given colour. */
    public static class Label {
        public String displayText;
        public boolean showChip;
        public String chipBackgroundColor;
    }

    public long getTid() {
        return tid;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getAmount() {
        return amount;
    }

    public String getTransactionHeaderDisplayText() {
        return transactionHeaderDisplayText;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public Map<String, String> getInfoMap() {
        return infoMap;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public boolean isSupportAvailable() {
        return supportAvailable;
    }

    public void setSupportAvailable(boolean supportAvailable) {
        this.supportAvailable = supportAvailable;
    }
}
