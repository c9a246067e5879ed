/*
 * Provides string-keyed symmetric encryption and decryption, public-key decryption and a hex
 * digest. encrypt and decrypt pass one key string as both key and IV to encryptToBase64 and
 * decryptFromBase64, which wrap aesCrypt in unwrapped Base64. aesCrypt builds its key bytes with
 * splitKeyBytes and its IV with createIvSpec. rsaDecrypt parses a Base64 X.509 public key and
 * hands it to rsaDecryptRaw. aesCrypt and rsaDecryptRaw are static synchronized methods, so calls
 * to them run one at a time on the class lock.
 */
package cn.jpush.android.timeformat;

import android.util.Base64;

import cn.jpush.android.helper.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private static short[] stringTable = {};
    public static final String symmetricAlgorithm = StringDecoder.decode(new byte[0]);
    public static final String asymmetricAlgorithm = StringDecoder.decode(new byte[0]);
    public static final String digestAlgorithm = StringDecoder.decode(new byte[0]);
    public static final String encodingCharset = StringDecoder.decode(new byte[0]);
    public static final String keyAlgorithm = StringDecoder.decode(new byte[0]);
    private static HashMap<String, MessageDigest> digestCache = new HashMap<>();

    private static String decryptString(int start, int end, int magic) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (stringTable[start + i] ^ magic);
        }
        return new String(chars);
    }

    /**
     * Calls the public constructor whose parameter types match paramTypes. Reflection failures
     * surface as the declared checked exceptions.
     */
    private static <T> T newInstanceOf(Class<T> clazz, Object[] args, Class<?>[] paramTypes) throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
        return clazz.getConstructor(paramTypes).newInstance(args);
    }

    public static String digestHex(String input) {
        try {
            // Hashes the input's bytes in the platform default charset. Each digest byte is masked
            // with 255 so negative values become 0..255, then written as uppercase hex.
            byte[] digest = MessageDigest.getInstance(digestAlgorithm).digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String upperCase = Integer.toHexString(digest[i] & 255).toUpperCase(Locale.US);
                // Single-digit values such as 0x0A ("A") get a one-character prefix so every byte
                // takes two characters. The separator goes between bytes but not after the last
                // one.
                if (upperCase.length() == 1) {
                    sb.append(decryptString(0, 1, 3101));
                }
                sb.append(upperCase);
                if (i < digest.length - 1) {
                    sb.append(decryptString(1, 2, 7103));
                }
            }
            return sb.toString();
        } catch (Throwable th) {
            // Any failure, including null input or an unknown algorithm, is logged and returned as
            // an empty string.
            String string = decryptString(2, 8, 4848);
            Logger.w(string, decryptString(8, 24, 366) + th.getMessage());
            return "";
        }
    }

    public static String encrypt(String plain, String key) {
        try {
            // The same key string serves as both key and IV. Any exception yields "" after a
            // warning.
            return encryptToBase64(plain.getBytes(), key, key);
        } catch (Exception e) {
            Logger.w("", decryptString(24, 59, 2442));
            return "";
        }
    }

    public static String encryptToBase64(byte[] input, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 2 is Base64.NO_WRAP, so the output is a single line with no breaks.
        return Base64.encodeToString(aesCrypt(input, key, iv, true), 2);
    }

    private static IvParameterSpec createIvSpec(byte[] iv) {
        try {
            // On any reflection failure this returns null, and that null is then passed to
            // cipher.init.
            return newInstanceOf(IvParameterSpec.class, new Object[]{iv}, new Class[]{byte[].class});
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptFromBase64(String base64, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return aesCrypt(Base64.decode(base64, 2), key, iv, false);
    }

    private static synchronized byte[] rsaDecryptRaw(String base64, RSAPublicKey publicKey, String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        byte[] encrypted = Base64.decode(base64, 2);
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 2 is Cipher.DECRYPT_MODE, used here with a public key. The decrypted bytes are
        // expected to be Base64 text, and they are decoded once more before return.
        cipher.init(2, publicKey);
        return Base64.decode(cipher.doFinal(encrypted), 2);
    }

    /**
     * A null key returns null before any cipher work. A null iv throws from getBytes.
     */
    public static synchronized byte[] aesCrypt(byte[] input, String key, String iv, boolean encrypt) throws InvalidAlgorithmParameterException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, BadPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException {
        if (key == null) {
            return null;
        }
        byte[] keyBytes = splitKeyBytes(key, decryptString(59, 64, 5093));
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, decryptString(64, 67, 1595));
        IvParameterSpec ivSpec = createIvSpec(iv.getBytes(decryptString(67, 72, 5381)));
        Cipher cipher = Cipher.getInstance(decryptString(72, 92, 6358));
        // Mode 1 is ENCRYPT_MODE and mode 2 is DECRYPT_MODE.
        cipher.init(encrypt ? 1 : 2, secretKeySpec, ivSpec);
        return cipher.doFinal(input);
    }

    public static String decrypt(String base64, String key) {
        try {
            // Mirrors encrypt: the key doubles as IV and failures give "". The plaintext bytes
            // become a String in the platform default charset.
            return new String(decryptFromBase64(base64, key, key));
        } catch (Exception e) {
            Logger.w("", decryptString(92, 127, 2475));
            return "";
        }
    }

    public static String rsaDecrypt(String base64, String publicKeyBase64, String algorithm) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, NoSuchPaddingException, IllegalBlockSizeException {
        byte[] decrypted = rsaDecryptRaw(base64, parsePublicKey(publicKeyBase64), algorithm);
        // The bytes from rsaDecryptRaw are re-encoded as NO_WRAP Base64 and returned as text in
        // the decoded charset.
        return new String(Base64.encode(decrypted, 2), decryptString(127, 132, 1890));
    }

    private static RSAPublicKey parsePublicKey(String publicKeyBase64) {
        try {
            byte[] keyBytes = Base64.decode(publicKeyBase64, 2);
            // Expects Base64 of X.509-encoded public key bytes. Any failure, including bad Base64
            // or a key that is not an RSAPublicKey, returns null.
            return (RSAPublicKey) KeyFactory.getInstance(decryptString(132, 135, 1972)).generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (Throwable th) {
            String string = decryptString(135, 152, 7593);
            new StringBuilder().append(string).append(th);
            return null;
        }
    }

    /**
     * The array is sized in chars, so it fits only when every char encodes to one byte. A longer
     * encoding makes arraycopy throw, and a shorter one leaves zero bytes at the end. For example,
     * "abcd" splits into "ab" and "cd", which are copied back to back into 4 bytes.
     */
    private static byte[] splitKeyBytes(String key, String charset) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[key.length()];
        byte[] firstHalf = key.substring(0, key.length() / 2).getBytes(charset);
        byte[] secondHalf = key.substring(key.length() / 2).getBytes(charset);
        System.arraycopy(firstHalf, 0, keyBytes, 0, firstHalf.length);
        System.arraycopy(secondHalf, 0, keyBytes, firstHalf.length, secondHalf.length);
        return keyBytes;
    }
}
