/*
 * Maps one X509Certificate to another, which may be the same instance.
 */
package app.tls;

import java.security.cert.X509Certificate;

public interface CertificateTransform {
    X509Certificate transform(X509Certificate certificate);
}
