package unnamed;

/**
 * Screens that show the wallet balance; called after the balance changed.
 */
public interface BalanceUpdateListener {
    void onBalanceUpdated();
}
