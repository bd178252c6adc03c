// Stand-in: KeyTypeManager.KeyFactory of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public abstract class KeyFactory<F, K> {
    public final Class<F> formatClass;

    public KeyFactory(Class<F> formatClass) {
        this.formatClass = formatClass;
    }
}
