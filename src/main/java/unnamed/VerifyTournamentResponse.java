package unnamed;

/**
 * VERIFY_TOURNAMENT reply: whether the balance covers the entry fee.
 */
public class VerifyTournamentResponse {

    public static class Data {
        public boolean balanceInsufficient;
        public int bootvalueInRupees;

        public boolean isBalanceInsufficient() {
            return balanceInsufficient;
        }

        public int getBootvalueInRupees() {
            return bootvalueInRupees;
        }
    }
}
