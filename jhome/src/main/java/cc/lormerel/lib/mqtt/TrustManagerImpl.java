/*
 * Wraps the platform's default X509 trust manager and passes every client and server check, and
 * the list of accepted issuers, straight to it. The wrapped manager is built once in the
 * constructor, and a failure there comes out of construction as an IllegalStateException.
 */
package cc.lormerel.lib.mqtt;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks the broker's certificate as the platform does, against the certificate authorities it
 * trusts.
 */
public class TrustManagerImpl implements X509TrustManager {
    private final X509TrustManager platform;

    public TrustManagerImpl() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store, so the
            // checks use the certificate authorities the runtime already trusts.
            factory.init((KeyStore) null);
            // The first manager the factory returns is cast to X509TrustManager, and all three
            // overrides below forward to it.
            platform = (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // The checked security exception is wrapped as an unchecked one, so callers of the
            // constructor need not handle it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
