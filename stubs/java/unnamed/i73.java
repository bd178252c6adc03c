// Stand-in: obfuscated Tink ChaCha20Poly1305Base (b() = the cipher for a key) of the bundled Tink copy, extended by unnamed/KeyedCipherFactory.java.
package unnamed;

import java.security.InvalidKeyException;

public abstract class i73 {
    public final byte[] key;

    public i73(byte[] key) throws InvalidKeyException {
        this.key = key.clone();
    }

    public abstract g73 b(byte[] key, int initialCounter) throws InvalidKeyException;
}
