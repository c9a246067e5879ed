package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

/**
 * Makes the random source of an SSL context: the platform's strong default unless an algorithm
 * is set, from the given provider if any.
 */
public class SetMapper {

    private String algorithm;
    private String provider;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public SecureRandom createSecureRandom() throws NoSuchProviderException, NoSuchAlgorithmException {
        if (algorithm == null) {
            return new SecureRandom();
        }
        return provider != null
                ? SecureRandom.getInstance(algorithm, provider) : SecureRandom.getInstance(algorithm);
    }
}
