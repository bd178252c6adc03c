package unnamed;

/**
 * Currency of an analytics revenue event.
 */
public enum CurrencyCode {
    INR
}
