package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * The private-table payouts (PWF_GET_PAYOUT_DISTRIBUTION): the entry fees offered, and for each
 * fee the prize split per player count (player count to rank to amount).
 */
public class PayoutConfig {
    public ArrayList<String> bootValues;
    public Map<String, Map<String, Map<String, Float>>> distribution;

    public ArrayList<String> getBootValues() {
        return bootValues;
    }

    public Map<String, Map<String, Map<String, Float>>> getDistribution() {
        return distribution;
    }
}
