package unnamed;

/**
 * The "paymentConfig" section of the fetched config, parsed with Gson and kept on the
 * application as PreferenceManagerApp.paymentConfig.
 */
public class PaymentConfig {
    public boolean depositEnabled;
    public boolean allowVariableAmountTable;

    /** Whether deposits are open; short-balance screens send the player to DepositActivity only then. */
    public boolean isDepositEnabled() {
        return depositEnabled;
    }

    /** Whether a private table may be created with an entry amount of the player's choice. */
    public boolean isAllowVariableAmountTable() {
        return allowVariableAmountTable;
    }
}
