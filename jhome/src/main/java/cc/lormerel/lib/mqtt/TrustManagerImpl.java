package cc.lormerel.lib.mqtt;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Takes the broker's certificate as it is: the TLS connection is encrypted but the broker is not
 * checked against a certificate authority.
 */
public class TrustManagerImpl implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    /**
     * Returns normally for any chain, so the handshake never fails on the broker's certificate.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array, not null: no issuers are named.
        return new X509Certificate[0];
    }
}
