// Stand-in: the KeyData proto of the Tink copy bundled in the ads SDK (renamed; not served here), its MaterialType called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public final class KeyData {
    public enum MaterialType {
        UNKNOWN_KEYMATERIAL,
        SYMMETRIC,
        ASYMMETRIC_PRIVATE,
        ASYMMETRIC_PUBLIC,
        REMOTE
    }
}
