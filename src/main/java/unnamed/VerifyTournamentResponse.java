package unnamed;

/**
 * VERIFY_TOURNAMENT reply: whether the balance covers the entry fee.
 */
public class VerifyTournamentResponse {

    public static class Data {
        public boolean balanceInsufficient;
        public double bootvalueInRupees;

        public boolean isBalanceInsufficient() {
            return balanceInsufficient;
        }

        public double getBootvalueInRupees() {
            return bootvalueInRupees;
        }
    }
}
