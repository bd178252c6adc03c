// Stand-in: the EciesHkdfKemParams proto of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

public final class EcParamsProto extends ProtoMessage {
    public int curveType;
    public int hashType;
    public ProtoBytes salt;

    public int getCurveType() {
        return curveType;
    }

    public int getHashType() {
        return hashType;
    }

    public ProtoBytes getSalt() {
        return salt;
    }
}
