/*
 * Key manager for KMS envelope AEAD keys: it names the key type URL, marks the key material as
 * remote, builds AEAD primitives through AeadPrimitiveFactory, parses serialized keys and checks
 * each key's version against 0 before accepting it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzegz;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyManager extends KeyManagerBase {
    public KmsEnvelopeAeadKeyManager() {
        super(KmsEnvelopeKey.class, new AeadPrimitiveFactory(AeadPrimitive.class));
    }

    @Override
    public final KeyFactory<KmsEnvelopeKeyFormat, KmsEnvelopeKey> keyFactory() {
        return new KmsEnvelopeKeyFactory(this, KmsEnvelopeKeyFormat.class);
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final KeyData.MaterialType getKeyMaterialType() {
        return KeyData.MaterialType.REMOTE;
    }

    @Override
    public final void validateKey(ProtoMessage key) throws GeneralSecurityException {
        Validators.validateVersion(((KmsEnvelopeKey) key).getVersion(), 0);
    }

    @Override
    public final ProtoMessage parseKey(ProtoBytes bytes) throws zzegz {
        // Parsing uses an empty extension registry, so no proto extensions are recognised.
        return KmsEnvelopeKey.parseFrom(bytes, ExtensionRegistry.getEmptyRegistry());
    }
}
