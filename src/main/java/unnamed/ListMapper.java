package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the trust manager factory of an SSL context, of the platform's default algorithm.
 */
public class ListMapper {

    public TrustManagerFactory createTrustManagerFactory()
            throws NoSuchProviderException, NoSuchAlgorithmException {
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    }
}
