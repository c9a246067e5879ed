/*
 * Provides symmetric encryption and decryption of raw bytes and Base64 text, RSA public-key
 * encryption to Base64, a digest of a numeric timestamp and a random id. encryptString and
 * decryptString pass one key string as both key and IV to encryptToBase64 or decryptFromBase64,
 * which wrap symmetricCrypt in Base64. symmetricCrypt builds key bytes with interleaveBytes and
 * the IV with createIv, then runs a fresh Cipher. Algorithm names come from static constants and
 * from decode, which rebuilds strings from the encodedChars table. Both cipher methods are static
 * synchronized, so they share the class lock and run one at a time.
 */
package cn.jiguang.device;

import android.util.Base64;

import cn.jiguang.log.Logger2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具类
 */
public class CryptoUtils {
   /**
    * Table of character codes that decode slices; each call names a start, an end and an XOR key.
    */
   private static short[] encodedChars = { } ;

   /**
    * Builds a string of end - start chars, where char i is encodedChars[start + i] XOR key, cut to
    * 16 bits; decode(0, 4, k) yields 4 chars, so end must not be below start or past the table.
    */
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char) (encodedChars[start + i] ^ key);
      }
      return new String(chars);
   }

    /**
     * Set once when the class loads; StringUtils2 passes both digest names to
     * MessageDigest.getInstance.
     */
    public static final String DIGEST_ALGORITHM = ByteCodec.decode(new byte[]{});
    public static final String SECOND_DIGEST_ALGORITHM = ByteCodec.decode(new byte[]{});
    public static final String TRANSFORMATION = ByteCodec.decode(new byte[]{});
    /**
     * Used only by symmetricCrypt, for the SecretKeySpec and for Cipher.getInstance.
     */
    private static final String SECRET_KEY_ALGORITHM = ByteCodec.decode(new byte[]{});
    private static final String SECRET_CIPHER_TRANSFORMATION = ByteCodec.decode(new byte[]{});

    /**
     * 生成一个不大于0xFFFFFF的非负随机数
     */
    public static int nextRandomId() {
        // The 0x00FFFFFF mask clears the sign bit, so the result is always 0 to 16777215, even for
        // Integer.MIN_VALUE, which Math.abs leaves negative.
        return (Math.abs(new SecureRandom().nextInt())) & 0x00FFFFFF;
    }

    /**
     * 根据数值的个位选择乘数和模数，再对结果计算摘要
     */
    public static String hashTimestamp(long timestamp) {
        long a, b;
        // Chooses multiplier a and modulus b from the last decimal digit; a negative timestamp
        // gives a negative remainder, so it always takes the default case (for example -3 gives a
        // = 8, b = 74).
        switch ((int) (timestamp % 10)) {
            default:
                a = 8;
                b = 74;
                break;
            case 1:
                a = 5;
                b = 88;
                break;
            case 2:
                a = 23;
                b = 15;
                break;
            case 3:
                a = 3;
                b = 73;
                break;
            case 4:
                a = 13;
                b = 96;
                break;
            case 5:
                a = 17;
                b = 49;
                break;
            case 6:
                a = 7;
                b = 68;
                break;
            case 7:
                a = 31;
                b = 39;
                break;
            case 8:
                a = 29;
                b = 41;
                break;
            case 9:
                a = 37;
                b = 91;
                break;
        }
        // For timestamp 1234 the digit is 4, so a = 13 and b = 96: 1234 * 13 = 16042 and 1234 % 96
        // = 82, giving 16124; a very large timestamp times a wraps silently in long.
        long hashCode = timestamp*a + timestamp%b;
        // A 4-char prefix is joined to the decimal hashCode, and the text is digested with each
        // char narrowed to 8 bits.
        return StringUtils2.digestHexOfChars(decode(0,4,4306) + hashCode);
    }

    /**
     * Any failure, including a null input or key, is logged and turned into "", so callers cannot
     * tell an error from empty output.
     */
    public static String encryptString(String encodingString, String key) {
        try {
            // getBytes() uses the platform default charset, so decryptString must run with the
            // same default to restore the text.
            return encryptToBase64(encodingString.getBytes(), key, key);
        } catch (Exception e) {
            Logger2.i("", decode(4,39,7608));
        }
        return "";
    }

    /**
     * NO_WRAP gives one line of Base64 without line breaks.
     */
    public static String encryptToBase64(byte[] b, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cryptBytes = symmetricCrypt(b, key, iv, true);
        String base64 = Base64.encodeToString(cryptBytes, Base64.NO_WRAP);
        return base64;
    }

    /**
     * Any failure in Base64 decoding, X.509 parsing or the RSAPublicKey cast returns null instead
     * of throwing, so rsaEncryptToBase64 gets no error at this step.
     */
    private static RSAPublicKey parsePublicKey(String pubKeyString) {
        try {
            byte[] pubKey = Base64.decode(pubKeyString, Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
            KeyFactory keyFactory = KeyFactory.getInstance(decode(39,42,5605));
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
            return key;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds IvParameterSpec(byte[]) by reflection and returns null if the constructor call fails.
     */
    private static IvParameterSpec createIv(byte[] iv) {
        try {

            return newInstance2(IvParameterSpec.class, new Object[]{iv}, new Class[]{byte[].class});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * getConstructor finds only public constructors; objects must match classes in count and
     * order.
     */
    private static <T> T newInstance2(Class<T> clazz, Object[] objects, Class<?>[] classes) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        T t;
        Constructor<T> constructor = clazz.getConstructor(classes);
        t = constructor.newInstance(objects);
        return t;
    }

    /**
     * Mirror of encryptToBase64: decodes NO_WRAP Base64, then decrypts with the same key and IV
     * rules.
     */
    public static byte[] decryptFromBase64(String base64, String key, String iv) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] b = Base64.decode(base64, Base64.NO_WRAP);
        byte[] decryptByte = symmetricCrypt(b, key, iv, false);
        return decryptByte;
    }

    /**
     * A new Cipher per call, initialised for encryption with the public key; the text is encoded
     * in the platform default charset.
     */
    private synchronized static byte[] rsaEncrypt(String encodingString, RSAPublicKey key, String transformation) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(encodingString.getBytes());
        return bytes;
    }

    /**
     * A null key returns null before any work, but a null iv throws a NullPointerException at the
     * IV step.
     */
    public synchronized static byte[] symmetricCrypt(byte[] input, String key, String iv, boolean isEncrypt) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key == null) {
            return null;
        }
        // Key bytes are the two halves of key encoded in the decoded charset, so the key string's
        // length decides the key size.
        byte[] headBaseKeys = interleaveBytes(key, decode(42,47,9038));
        SecretKeySpec skeySpec = new SecretKeySpec(headBaseKeys, SECRET_KEY_ALGORITHM);
        IvParameterSpec ivParameterSpec = createIv(iv.getBytes(decode(47,52,5099)));
        Cipher cipher = Cipher.getInstance(SECRET_CIPHER_TRANSFORMATION);
        // The same key and IV serve both modes, so one method both encrypts and decrypts.
        cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE: Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] bytes = cipher.doFinal(input);
        return bytes;
    }

    /**
     * Decrypted bytes become a String in the platform default charset; any failure is logged and
     * "" is returned.
     */
    public static String decryptString(String decodingString, String key) {
        try {
            byte[] decodingBytes = decryptFromBase64(decodingString, key, key);
            return new String(decodingBytes);
        } catch (Exception e) {
            Logger2.i("", decode(52,87,745));
        }
        return "";
    }

    public static String rsaEncryptToBase64(String encodingString, String pubKeyString, String transformation) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        RSAPublicKey key = parsePublicKey(pubKeyString);
        byte[] encodingBytes = rsaEncrypt(encodingString, key, transformation);
        // The Base64 bytes become text through a decoded charset name; the NO_WRAP output has no
        // line breaks.
        String base64 = new String(Base64.encode(encodingBytes, Base64.NO_WRAP), decode(87,92,2577));
        return base64;
    }

    /**
     * Despite the name, the halves are not interleaved: the bytes of the first key.length() / 2
     * chars come first, then the rest, so "abcde" gives "ab" then "cde". The array is sized by
     * char count, so every char must encode to exactly one byte, or arraycopy throws.
     */
    private static byte[] interleaveBytes(String key, String charset) throws UnsupportedEncodingException {
        byte[] retString = new byte[key.length()];
        byte[] headByteArray = key.substring(0, key.length() / 2).getBytes(charset);
        byte[] footByteArray = key.substring(key.length() / 2).getBytes(charset);
        System.arraycopy(headByteArray, 0, retString, 0, headByteArray.length);
        System.arraycopy(footByteArray, 0, retString, headByteArray.length, footByteArray.length);
        return retString;
    }

}
