// Stand-in: the EciesAeadHkdfPrivateKey proto of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

public final class EcKeyProto extends ProtoMessage {
    public PublicKey publicKey;
    public ProtoBytes keyValue;

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public ProtoBytes getKeyValue() {
        return keyValue;
    }

    /** The EciesAeadHkdfPublicKey proto. */
    public static final class PublicKey extends ProtoMessage {
        public EcKeyParams params;

        public EcKeyParams getParams() {
            return params;
        }
    }
}
