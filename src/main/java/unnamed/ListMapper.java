package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the trust manager factory of an SSL context: the platform's default algorithm unless
 * one is set, from the given provider if any.
 */
public class ListMapper {

    private String algorithm;
    private String provider;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public TrustManagerFactory createTrustManagerFactory()
            throws NoSuchProviderException, NoSuchAlgorithmException {
        String name = algorithm != null ? algorithm : TrustManagerFactory.getDefaultAlgorithm();
        return provider != null
                ? TrustManagerFactory.getInstance(name, provider) : TrustManagerFactory.getInstance(name);
    }
}
