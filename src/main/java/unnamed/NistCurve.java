package unnamed;

/**
 * NIST elliptic curves.
 */
public enum NistCurve {
    /**
     * Declaration order fixes ordinal() values, so reordering changes them.
     */
    NIST_P256,
    NIST_P384,
    NIST_P521
}
