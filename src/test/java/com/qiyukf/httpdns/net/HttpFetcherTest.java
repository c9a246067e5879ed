package com.qiyukf.httpdns.net;

import static org.junit.Assert.assertFalse;

import com.qiyukf.httpdns.model.DnsResult;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The HTTP-DNS request over HTTPS accepts only a certificate for the host it asks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpFetcherTest {

    @Test
    public void certificateOfAnotherHostIsRefused() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X509V3CertificateGenerator certificates = new X509V3CertificateGenerator();
        X500Principal name = new X500Principal("CN=other.test");
        certificates.setSerialNumber(BigInteger.ONE);
        certificates.setIssuerDN(name);
        certificates.setSubjectDN(name);
        certificates.setNotBefore(new Date(System.currentTimeMillis() - 3600000L));
        certificates.setNotAfter(new Date(System.currentTimeMillis() + 3600000L));
        certificates.setPublicKey(pair.getPublic());
        certificates.setSignatureAlgorithm("SHA256withRSA");
        X509Certificate certificate = certificates.generate(pair.getPrivate());
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setKeyEntry("server", pair.getPrivate(), new char[0], new Certificate[]{certificate});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, new char[0]);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        SSLSocketFactory previous = HttpsURLConnection.getDefaultSSLSocketFactory();
        MockWebServer server = new MockWebServer();
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            server.useHttps(context.getSocketFactory(), false);
            server.enqueue(new MockResponse().setBody("127.0.0.1"));
            server.start();

            DnsResult result = HttpFetcher.get(server.url("/d").toString(), null);
            assertFalse(result.isSuccess());
        } finally {
            server.shutdown();
            HttpsURLConnection.setDefaultSSLSocketFactory(previous);
        }
    }
}
