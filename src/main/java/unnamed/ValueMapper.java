package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import javax.net.ssl.KeyManagerFactory;

/**
 * Makes the key manager factory of an SSL context, of the platform's default algorithm.
 */
public class ValueMapper {

    public KeyManagerFactory createKeyManagerFactory()
            throws NoSuchProviderException, NoSuchAlgorithmException {
        return KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    }
}
