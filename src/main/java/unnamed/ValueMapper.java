package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import javax.net.ssl.KeyManagerFactory;

/**
 * Makes the key manager factory of an SSL context: the platform's default algorithm unless one
 * is set, from the given provider if any.
 */
public class ValueMapper {

    private String algorithm;
    private String provider;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public KeyManagerFactory createKeyManagerFactory()
            throws NoSuchProviderException, NoSuchAlgorithmException {
        String name = algorithm != null ? algorithm : KeyManagerFactory.getDefaultAlgorithm();
        return provider != null
                ? KeyManagerFactory.getInstance(name, provider) : KeyManagerFactory.getInstance(name);
    }
}
