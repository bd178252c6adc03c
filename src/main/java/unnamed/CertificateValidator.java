/*
 * Contract that takes an X.509 certificate and returns one as its validation result.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateValidator {
    X509Certificate validateCertificate(X509Certificate certificate);
}
