/*
 * Groups trusted certificates by subject name at construction. For a given certificate it looks up
 * the group matching that certificate's issuer and returns the first member whose public key
 * verifies its signature, or null if none does.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * Indexes a set of trusted certificates by subject and finds the one that
 * issued and signed a given certificate.
 */
public final class TrustedCertChainCleaner extends AppUtils2 {
    /**
     * Keys are subject principals and values are lists of certificates. Insertion order fixes the
     * order in which candidates are tried.
     */
    public final LinkedHashMap certsBySubject = new LinkedHashMap<>();

    public TrustedCertChainCleaner(X509Certificate... trustedCertificates) {
        for (X509Certificate trustedCert : trustedCertificates) {
            X500Principal subject = trustedCert.getSubjectX500Principal();
            List certs = (List) certsBySubject.get(subject);
            if (certs == null) {
                certs = new ArrayList<>(1);
                certsBySubject.put(subject, certs);
            }
            certs.add(trustedCert);
        }
    }

    @Override
    public final X509Certificate checkCertificate(X509Certificate certificate) {
        X500Principal issuer = certificate.getIssuerX500Principal();
        List certs = (List) certsBySubject.get(issuer);
        if (certs == null) {
            return null;
        }
        // Several trusted certificates can share one subject, so each is tried in turn. Any verify
        // failure simply moves on to the next candidate.
        for (X509Certificate trustedCert : (List<X509Certificate>) certs) {
            PublicKey publicKey = trustedCert.getPublicKey();
            try {
                certificate.verify(publicKey);
                return trustedCert;
            } catch (Exception e) {
                // not signed by this candidate; try the next one
            }
        }
        return null;
    }
}
