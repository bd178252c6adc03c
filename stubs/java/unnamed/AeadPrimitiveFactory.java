// Stand-in: the Aead primitive factory of KmsEnvelopeAeadKeyManager of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public final class AeadPrimitiveFactory extends KeyManagerBase {
    public AeadPrimitiveFactory(Class primitiveClass) {
        super(primitiveClass);
    }
}
