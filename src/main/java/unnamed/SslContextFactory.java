/*
 * Builds a javax.net.ssl SSLContext from optional key-store, trust-store, key-manager-factory,
 * trust-manager-factory and secure-random settings. Each chosen algorithm and provider is logged
 * through the context passed to createSslContext. createSslContext obtains the context by protocol
 * and optional provider, then builds key managers, trust managers and a SecureRandom in that order
 * and passes all three to init. Key and trust store settings that were never set are read lazily
 * from system properties and cached in their fields once found. The two factory configs and the
 * secure-random config fall back to a fresh default object on every call while unset.
 */
package unnamed;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SslContextFactory {

    private static short[] encodedChars = {9979, 9979, 9956, 9864, 9944, 9946, 9927, 9948, 9927, 9931, 9927, 9924, 9864, 9871, 6041, 6046, 6094, 6092, 6097, 6088, 6103, 6106, 6107, 6092, 6046, 6041, 4748, 9139, 9149, 9121, 9208, 9131, 9132, 9143, 9130, 9149, 9208, 9143, 9150, 9208, 9132, 9121, 9128, 9149, 9208, 9215, 7649, 7654, 7606, 7604, 7593, 7600, 7599, 7586, 7587, 7604, 7654, 7649, 4403, 4398, 4404, 479, 465, 461, 404, 473, 469, 474, 469, 467, 465, 454, 404, 469, 472, 467, 475, 454, 477, 448, 476, 473, 404, 403, 5282, 182, 160, 166, 176, 183, 160, 229, 183, 164, 171, 161, 170, 168, 229, 164, 169, 162, 170, 183, 172, 177, 173, 168, 229, 226, 3567, 3560, 3512, 3514, 3495, 3518, 3489, 3500, 3501, 3514, 3560, 3567, 7926, 3790, 3784, 3791, 3785, 3790, 3738, 3785, 3790, 3797, 3784, 3807, 3738, 3797, 3804, 3738, 3790, 3779, 3786, 3807, 3738, 3741, 1007, 1000, 952, 954, 935, 958, 929, 940, 941, 954, 1000, 1007, 6973, 6944, 6970, 3818, 3820, 3819, 3821, 3818, 3774, 3827, 3839, 3824, 3839, 3833, 3835, 3820, 3774, 3839, 3826, 3833, 3825, 3820, 3831, 3818, 3830, 3827, 3774, 3769, 4665, 3025, 3034, 3021, 3034, 3011, 2965, 3029, 3038, 3023, 2965, 3016, 3016, 3031, 2965, 3024, 3038, 3010, 3048, 3023, 3028, 3017, 3038, 5493, 5493, 5482, 3178, 3169, 3190, 3169, 3192, 3118, 3182, 3173, 3188, 3118, 3187, 3187, 3180, 3118, 3188, 3186, 3189, 3187, 3188, 3155, 3188, 3183, 3186, 3173, 1999, 2029, 2032, 2025, 2038, 2043, 2042, 2029, 2490, 2443, 2457, 2457, 2461, 2437, 2456, 2446, 6511, 6466, 6475, 6494, 9958, 9961, 9964, 9957, 9914, 5844, 5855, 5832, 5855, 5830, 5776, 5840, 5851, 5834, 5776, 5837, 5837, 5842, 5776, 5845, 5851, 5831, 5869, 5834, 5841, 5836, 5851, 131, 136, 159, 136, 145, 199, 135, 140, 157, 199, 154, 154, 133, 199, 157, 155, 156, 154, 157, 186, 157, 134, 155, 140};

    /**
     * options names
     */
    public static String keyStoreOptionName = decodeString(259, 281, 5822);
    /**
     * Like keyStoreOptionName, decoded once from a fixed slice of encodedChars when the class is
     * initialised.
     */
    public static String trustStoreOptionName = decodeString(281, 305, 233);

    /**
     * While null, getProtocol returns a fixed default instead.
     */
    public String protocol;
    
    /**
     * configurable option
     */
    public String provider;
    
    public FieldMapper keyStoreConfig;
    public FieldMapper trustStoreConfig;
    public ValueMapper keyManagerFactoryConfig;
    public SetMapper secureRandomConfig;
    public ListMapper trustManagerFactoryConfig;

    public SSLContext createSslContext(LoggerContextAware context) throws NoSuchProviderException, NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException, KeyStoreException, CertificateException {
        SSLContext sslContext;
        // With no provider, the JCA picks the first installed provider that supports the protocol.
        // A named provider that is not installed raises NoSuchProviderException.
        if (getProvider() != null) {
            sslContext = SSLContext.getInstance(getProtocol(), getProvider());
        } else {
            sslContext = SSLContext.getInstance(getProtocol());
        }


        context.addInfo(decodeString(0, 14, 9896) + sslContext.getProtocol() + decodeString(14, 26, 6078) + sslContext.getProvider() + decodeString(26, 27, 4779));

        // A null array from either create method is passed to init, where JSSE falls back to its
        // default managers.
        KeyManager[] keyManagers = createKeyManagers(context);
        TrustManager[] trustManagers = createTrustManagers(context);
        SecureRandom secureRandom = createSecureRandom(context);
        
        sslContext.init(keyManagers, trustManagers, secureRandom);
        return sslContext;
    }
    
    public final KeyManager[] createKeyManagers(LoggerContextAware context) throws NoSuchProviderException, NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException {
        // The first call may read system properties. Null means no key store is configured, and
        // init then receives null key managers.
        if (getKeyStoreConfig() == null) {
            return null;
        }

        final KeyStore keyStore = getKeyStoreConfig().createKeyStore();
        // getKeyStoreConfig is called again rather than kept in a local. The first call cached a
        // non-null result in the field, so each call returns the same object.
        context.addInfo(decodeString(27, 46, 9176) + keyStore.getType() + decodeString(46, 58, 7622) + keyStore.getProvider() + decodeString(58, 61, 4372) + getKeyStoreConfig().b());

        KeyManagerFactory kmf = getKeyManagerFactoryConfig().createKeyManagerFactory();
        context.addInfo(decodeString(61, 84, 436) + kmf.getAlgorithm() + decodeString(46, 58, 7622) + kmf.getProvider() + decodeString(84, 85, 5253));
        // toCharArray is called on getPassword(), so a null password throws NullPointerException
        // here.
        kmf.init(keyStore, getKeyStoreConfig().getPassword().toCharArray());
        
        return kmf.getKeyManagers();
    }
    
    public final SecureRandom createSecureRandom(LoggerContextAware context) throws NoSuchProviderException, NoSuchAlgorithmException {
        // Unlike the managers, a SecureRandom is always produced, from a new default SetMapper if
        // none was set.
        SecureRandom secureRandom = getSecureRandomConfig().createSecureRandom();
        context.addInfo(decodeString(85, 110, 197) + secureRandom.getAlgorithm() + decodeString(110, 122, 3528) + secureRandom.getProvider() + decodeString(122, 123, 7889));
        return secureRandom;
    }

    public final TrustManager[] createTrustManagers(LoggerContextAware context) throws NoSuchProviderException, NoSuchAlgorithmException, KeyStoreException {
        if (getTrustStoreConfig() == null) {
            return null;
        }

        final KeyStore trustStore = getTrustStoreConfig().createKeyStore();
        context.addInfo(decodeString(123, 144, 3770) + trustStore.getType() + decodeString(144, 156, 968) + trustStore.getProvider() + decodeString(156, 159, 6938) + getTrustStoreConfig().b());
        
        TrustManagerFactory tmf = getTrustManagerFactoryConfig().createTrustManagerFactory();
        context.addInfo(decodeString(159, 184, 3742) + tmf.getAlgorithm() + decodeString(144, 156, 968) + tmf.getProvider() + decodeString(184, 185, 4638));
        // The trust factory is initialised from the store alone; no password is used.
        tmf.init(trustStore);

        return tmf.getTrustManagers();
    }
    
    /**
     * A new default is made on each call and not stored, so changes made to a returned default are
     * lost.
     */
    public ValueMapper getKeyManagerFactoryConfig() {
        if (keyManagerFactoryConfig == null) {
            return new ValueMapper();
        } else {
            return keyManagerFactoryConfig;
        }
    }
    
    public FieldMapper getKeyStoreConfig() {
        // Only a non-null result stays cached. A null result leaves the field null, so the system
        // property is checked again on the next call.
        if (this.keyStoreConfig == null) {
            this.keyStoreConfig = loadKeyStoreConfig(decodeString(185, 207, 3003));
        }
        return this.keyStoreConfig;
    }
    
    public String getProtocol() {
        if (protocol == null) {
            return decodeString(207, 210, 5414);
        }
        return protocol;
    }
    public String getProvider() {
        return provider;
    }
    
    public SetMapper getSecureRandomConfig() {
        if (secureRandomConfig == null) {
            return new SetMapper();
        } else {
            return secureRandomConfig;
        }
    }
    
    public ListMapper getTrustManagerFactoryConfig() {
        if (trustManagerFactoryConfig == null) {
            return new ListMapper();

        } else {
            return trustManagerFactoryConfig;
        }
    }
    
    public FieldMapper getTrustStoreConfig() {
        if (trustStoreConfig == null) {
            trustStoreConfig = loadKeyStoreConfig(decodeString(210, 234, 3072));
        }
        return trustStoreConfig;
    }
    
    public final FieldMapper loadKeyStoreConfig(final String optionNamePrefix) {
        // The base property itself must be set. If it is absent, null is returned even when the
        // suffixed properties exist.
        if (System.getProperty(optionNamePrefix) == null) {
            return null;
        }  else {
            FieldMapper fieldMapper = new FieldMapper();
            // The base value goes through prefixedProperty. The three suffixed properties are
            // passed to i, h and j exactly as read, possibly null.
            fieldMapper.g(prefixedProperty(optionNamePrefix));
            fieldMapper.i(System.getProperty(optionNamePrefix + decodeString(234, 242, 1951)));
            fieldMapper.h(System.getProperty(optionNamePrefix + decodeString(242, 250, 2538)));
            fieldMapper.j(System.getProperty(optionNamePrefix + decodeString(250, 254, 6459)));
            return fieldMapper;
        }
    }
   
    /**
     * Returns the property value, prefixed if it does not already start with the prefix.
     */
    public final String prefixedProperty(final String optionName) {
        final String optionValue = System.getProperty(optionName);
        // Example: with prefix P, a value v becomes Pv, a value Pv stays Pv, and null stays null.
        return (optionValue != null && !optionValue.startsWith(decodeString(254, 259, 9856)) ? decodeString(254, 259, 9856) + optionValue : optionValue);
    }

    public void setKeyManagerFactoryConfig(ValueMapper keyManagerFactoryConfig) {
        this.keyManagerFactoryConfig = keyManagerFactoryConfig;
    }

    public void setKeyStoreConfig(FieldMapper keyStoreConfig) {
        this.keyStoreConfig = keyStoreConfig;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
    
    public void setProvider(String provider) {
        this.provider = provider;
    }
    
    public void setSecureRandomConfig(SetMapper secureRandomConfig) {
        this.secureRandomConfig = secureRandomConfig;
    }
    
    public void setTrustManagerFactoryConfig(ListMapper trustManagerFactoryConfig) {
        this.trustManagerFactoryConfig = trustManagerFactoryConfig;
    }

    public void setTrustStoreConfig(FieldMapper trustStoreConfig) {
        this.trustStoreConfig = trustStoreConfig;
    }

    private static String decodeString(int fromIndex, int toIndex, int key)
    {
        // Uses a half-open range: entries fromIndex through toIndex - 1 are each XORed with key,
        // so (26, 27, key) gives a one-character string.
        char[] chars = new char[toIndex - fromIndex];
        for (int i = 0; i < toIndex - fromIndex; i++)
            chars[i] = (char) (encodedChars[fromIndex + i] ^ key);
        return new String(chars);
    }
}
