// Stand-in: obfuscated config class of the Tink copy bundled in the ads SDK (not served here), called by unnamed/CryptoConfigRegistrar.java.
package unnamed;

import java.security.GeneralSecurityException;

public final class s13 {
    /** Registers the config. */
    public static void a() throws GeneralSecurityException {
    }
}
