package unnamed;

/**
 * Keys of values passed between screens and in socket payloads.
 */
public class Parameters {
    /** The new user name in a name change reply. */
    public static final String UpdatedName = "updatedName";
    /** Whether the onboarding flow includes the free-to-gold step (intent extra and payload key). */
    public static final String isFreeToGold = "isFreeToGold";
}
