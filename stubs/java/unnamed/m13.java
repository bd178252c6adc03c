// Stand-in: obfuscated Registry of the Tink copy bundled in the ads SDK (not served here), called by unnamed/CryptoConfigRegistrar.java.
package unnamed;

import java.security.GeneralSecurityException;

public final class m13 {
    /** Registers a private/public key manager pair. */
    public static void m(Object privateKeyManager, Object publicKeyManager, boolean newKeyAllowed) throws GeneralSecurityException {
    }

    /** Registers one key manager. */
    public static void l(Object keyManager) throws GeneralSecurityException {
    }
}
