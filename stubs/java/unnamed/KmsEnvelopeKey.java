// Stand-in: the KmsEnvelopeAeadKey proto of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/KmsEnvelopeAeadKeyManager.java.
package unnamed;

import com.google.android.gms.internal.ads.zzegz;

public final class KmsEnvelopeKey extends ProtoMessage {
    public int version;

    public int getVersion() {
        return version;
    }

    public static KmsEnvelopeKey parseFrom(ProtoBytes bytes, ExtensionRegistry registry) throws zzegz {
        return new KmsEnvelopeKey();
    }
}
