// Stand-in: the proto-to-enum helpers of HybridUtil of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

import java.security.GeneralSecurityException;

public final class EcUtil {
    public static NistCurve toCurve(int curveType) throws GeneralSecurityException {
        return NistCurve.NIST_P256;
    }

    public static String toHashAlgorithm(int hashType) throws GeneralSecurityException {
        return "HmacSha256";
    }

    public static int toPointFormat(int pointFormat) throws GeneralSecurityException {
        return pointFormat;
    }
}
