// Stand-in: EciesAeadHkdfHybridDecrypt of the Tink copy bundled in the ads SDK (renamed; not served here), made by unnamed/EcPrivateKeyFactory.java.
package unnamed;

import java.security.interfaces.ECPrivateKey;

public final class EcPrivateKeyObject {
    public final ECPrivateKey privateKey;
    public final byte[] salt;
    public final String hmacAlgo;
    public final int pointFormat;
    public final DemHelper demHelper;

    public EcPrivateKeyObject(ECPrivateKey privateKey, byte[] salt, String hmacAlgo, int pointFormat, DemHelper demHelper) {
        this.privateKey = privateKey;
        this.salt = salt;
        this.hmacAlgo = hmacAlgo;
        this.pointFormat = pointFormat;
        this.demHelper = demHelper;
    }
}
