/*
 * An i73 subclass whose constructor passes the key up to i73 and whose b hook creates an l83 from
 * a key and an int variant.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class KeyedCipherFactory extends i73 {

    public KeyedCipherFactory(byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    public final g73 b(byte[] key, int variant) throws InvalidKeyException {
        return new l83(key, variant);
    }
}
