// Stand-in: EngineFactory of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;

public final class EngineFactory {
    public static final EngineFactory KEY_FACTORY = new EngineFactory();

    public KeyFactory getInstance(String algorithm) throws GeneralSecurityException {
        return KeyFactory.getInstance(algorithm);
    }
}
