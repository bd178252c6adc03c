// Stand-in: the key factory of KmsEnvelopeAeadKeyManager of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

public final class KmsEnvelopeKeyFactory extends KeyFactory<KmsEnvelopeKeyFormat, KmsEnvelopeKey> {
    public final KmsEnvelopeAeadKeyManager manager;

    public KmsEnvelopeKeyFactory(KmsEnvelopeAeadKeyManager manager, Class<KmsEnvelopeKeyFormat> formatClass) {
        super(formatClass);
        this.manager = manager;
    }
}
