package unnamed;

/**
 * Standard names of purchase-style analytics events (AnalyticsEvent).
 */
public class AnalyticsEventType {
    public static final String SPEND_CREDITS = "SPEND_CREDITS";
}
