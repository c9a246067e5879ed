/*
 * Wraps javax.crypto for symmetric encryption with a string key and IV. decrypt and decryptToBytes
 * Base64-decode their input and encryptToBase64 encodes its output, all with NO_WRAP. All three
 * route through crypt, which builds the key bytes with buildKey and the IV with createIv, and gets
 * a Cipher from the constant transformation. crypt returns null on any failure, while decrypt
 * turns failure into an empty string. digestAlgorithm is also read by StringCodec.digestHex.
 */
package cn.jiguang.bridge;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密处理类
 */
public class AesCipher {

    private static short[] xorTable = {};

    private static String decodeString(int start, int end, int xorKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (xorTable[start + i] ^ xorKey);
        }
        return new String(chars);
    }

    /**
     * Decoded once at class initialization; keyAlgorithm names the SecretKeySpec algorithm and
     * cipherTransformation is passed to Cipher.getInstance.
     */
    public static final String keyAlgorithm = cn.jiguang.device.ByteCodec.decode(new byte[]{});
    public static final String cipherTransformation = cn.jiguang.device.ByteCodec.decode(new byte[]{});
    public static final String digestAlgorithm = cn.jiguang.device.ByteCodec.decode(new byte[]{});
    public static final String cipherKeyText = cn.jiguang.device.ByteCodec.decode(new byte[]{});

    /**
     * Looks up the public constructor matching clsArr and invokes it with objArr; reflection
     * failures propagate as the declared exceptions.
     */
    private static <T> T newInstanceOf(Class<T> cls, Object[] objArr, Class<?>[] clsArr)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return cls.getConstructor(clsArr).newInstance(objArr);
    }

    /**
     * 解密方法
     * @param content 待解密内容
     * @param key 解密秘钥
     * @return 解密后内容
     */
    public static String decrypt(String content, String key) {
        try {
            // The key doubles as the IV; a null result from crypt makes new String throw, which
            // the catch turns into "".
            return new String(decryptToBytes(content, key, key));
        } catch (Throwable e) {
            cn.jiguang.log.Logger2.error("", decodeString(0, 35, 0x1b8f));
            return "";
        }
    }

    /**
     * 加密 byte[] 数据
     * @param data byte[] 数据
     * @param key 秘钥
     * @param iv 初始化向量
     * @return 加密后的文本
     */
    public static String encryptToBase64(byte[] data, String key, String iv) {
        return Base64.encodeToString(crypt(data, key, iv, true), Base64.NO_WRAP);
    }

    private static IvParameterSpec createIv(byte[] bytes) {
        try {
            // Any construction failure yields a null IV instead of an exception.
            return newInstanceOf(IvParameterSpec.class, new Object[]{bytes}, new Class[]{byte[].class});
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * 解密方法
     *
     * @param content 待解密内容
     * @param key     解密秘钥
     * @param iv      初始化向量
     * @return 解密后的数据
     */
    public static byte[] decryptToBytes(String content, String key, String iv) {
        // A malformed Base64 input throws IllegalArgumentException here, uncaught; decrypt catches
        // it, direct callers do not.
        return crypt(Base64.decode(content, Base64.NO_WRAP), key, iv, false);
    }

    /**
     * 加解密处理
     * @param data 待加解密数据
     * @param key 密钥
     * @param iv 初始化向量
     * @param encrypt true 加密，false 解密
     * @return 处理后的数据，失败返回 null
     */
    public static synchronized byte[] crypt(byte[] data, String key, String iv, boolean encrypt) {
        // Synchronized on the class, so concurrent calls run one at a time; a null key returns
        // null before any work.
        if (key == null) {
            return null;
        }

        try {
            // The resulting key length must suit keyAlgorithm, or cipher.init throws and null is
            // returned.
            byte[] keyByte = buildKey(key, decodeString(35, 40, 0x20d5));
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyByte, keyAlgorithm);
            // A null iv throws at getBytes and is caught, giving null.
            IvParameterSpec ivParameterSpec = createIv(iv.getBytes(decodeString(40, 45, 0x5ef)));
            // A fresh Cipher is created per call, so no cipher state carries between calls.
            Cipher cipher = Cipher.getInstance(cipherTransformation);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            byte[] result = cipher.doFinal(data);
            return result;

        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Encodes the two halves separately and joins them; "abcde" splits into "ab" and "cde", giving
     * the same bytes as encoding the whole string under a single-byte charset. The array is sized
     * by char count, so a char that encodes to more than one byte makes the copy loop throw
     * ArrayIndexOutOfBoundsException.
     */
    private static byte[] buildKey(String key, String charset) throws UnsupportedEncodingException {
        int i = 0;
        byte[] keyBytes = new byte[key.length()];
        byte[] firstHalf = key.substring(0, key.length() / 2).getBytes(charset);
        byte[] secondHalf = key.substring(key.length() / 2).getBytes(charset);
        System.arraycopy(firstHalf, 0, keyBytes, 0, firstHalf.length);
        int length = firstHalf.length;
        while (i < secondHalf.length) {
            keyBytes[i + length] = secondHalf[i];
            i++;
        }
        return keyBytes;
    }
}
