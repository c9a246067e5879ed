package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

/**
 * Where a key store or trust store comes from (a URL), its type, provider and password, and the
 * loaded store. The one-letter setters are the names SslContextFactory calls: g location,
 * h password, i provider, j type; b() gives the location back.
 */
public class FieldMapper {

    private String location;
    private String provider;
    private String type;
    private String password;

    public void g(String location) {
        this.location = location;
    }

    public void h(String password) {
        this.password = password;
    }

    public void i(String provider) {
        this.provider = provider;
    }

    public void j(String type) {
        this.type = type;
    }

    public String b() {
        return location;
    }

    /** The password of the store; "changeit" (the usual store password) when none is set. */
    public String getPassword() {
        return password != null ? password : "changeit";
    }

    /** The store read from the location, with the type and provider set (or the defaults). */
    public KeyStore createKeyStore()
            throws NoSuchProviderException, NoSuchAlgorithmException, KeyStoreException {
        if (location == null) {
            throw new IllegalArgumentException("location is required");
        }
        String storeType = type != null ? type : KeyStore.getDefaultType();
        KeyStore keyStore = provider != null
                ? KeyStore.getInstance(storeType, provider) : KeyStore.getInstance(storeType);
        try (InputStream in = new URL(location).openStream()) {
            keyStore.load(in, getPassword().toCharArray());
            return keyStore;
        } catch (IOException | java.security.cert.CertificateException e) {
            throw new KeyStoreException(location + ": " + e.getMessage(), e);
        }
    }
}
