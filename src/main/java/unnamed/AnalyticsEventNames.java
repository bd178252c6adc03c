package unnamed;

/**
 * Names of the mapped analytics events (AnalyticsSdk.logMappedEvent).
 */
public class AnalyticsEventNames {
    public static final String registrationSuccess = "EVENT_REGISTRATION_SUCCESS";
    public static final String registrationCompleted = "EVENT_REGISTRATION_COMPLETED";
}
