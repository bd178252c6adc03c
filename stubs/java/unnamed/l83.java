// Stand-in: obfuscated Tink XChaCha20/ChaCha20 cipher of the bundled Tink copy, made by unnamed/KeyedCipherFactory.java.
package unnamed;

import java.security.InvalidKeyException;

public class l83 extends g73 {
    public l83(byte[] key, int initialCounter) throws InvalidKeyException {
        super(key, initialCounter);
    }
}
