// Stand-in: obfuscated Tink KmsClients of the bundled Tink copy (a(uri) = get, b(uri) = getAead), members called by unnamed/PrimitiveKeyWrapper.java only.
package unnamed;

import java.security.GeneralSecurityException;

public class e13 {
    public static e13 a(String keyUri) throws GeneralSecurityException {
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }

    public Object b(String keyUri) throws GeneralSecurityException {
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
