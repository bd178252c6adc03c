// Stand-in: obfuscated Tink ChaCha20Base cipher of the bundled Tink copy, returned by unnamed/KeyedCipherFactory.java.
package unnamed;

public class g73 {
    public final byte[] key;
    public final int initialCounter;

    public g73(byte[] key, int initialCounter) {
        this.key = key;
        this.initialCounter = initialCounter;
    }
}
