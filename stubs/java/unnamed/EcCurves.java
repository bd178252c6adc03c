// Stand-in: EllipticCurves of the Tink copy bundled in the ads SDK (renamed; not served here), called by unnamed/EcPrivateKeyFactory.java.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.spec.ECParameterSpec;

public final class EcCurves {
    public static ECParameterSpec getCurveSpec(NistCurve curve) throws GeneralSecurityException {
        return null;
    }
}
