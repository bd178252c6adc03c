// Stand-in: KeyTypeManager (with its PrimitiveFactory, which shares the name here) of the Tink copy bundled in the ads SDK (renamed; not served here), extended by unnamed/EcPrivateKeyFactory.java and KmsEnvelopeAeadKeyManager.java.
package unnamed;

import com.google.android.gms.internal.ads.zzegz;

import java.security.GeneralSecurityException;

public abstract class KeyManagerBase {
    public final Class keyClass;
    public final KeyManagerBase[] factories;

    public KeyManagerBase(Class keyClass, KeyManagerBase... factories) {
        this.keyClass = keyClass;
        this.factories = factories;
    }

    /** PrimitiveFactory: makes the primitive from a key. */
    public Object getPrimitive(Object key) throws GeneralSecurityException {
        return null;
    }

    public KeyFactory<?, ?> keyFactory() {
        return null;
    }

    public String getKeyType() {
        return null;
    }

    public KeyData.MaterialType getKeyMaterialType() {
        return KeyData.MaterialType.UNKNOWN_KEYMATERIAL;
    }

    public void validateKey(ProtoMessage key) throws GeneralSecurityException {
    }

    public ProtoMessage parseKey(ProtoBytes bytes) throws zzegz {
        return null;
    }
}
