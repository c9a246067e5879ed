package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

/**
 * Makes the random source of an SSL context: the platform's default strong source.
 */
public class SetMapper {

    public SecureRandom createSecureRandom() throws NoSuchProviderException, NoSuchAlgorithmException {
        return new SecureRandom();
    }
}
