/*
 * Loads X.509 certificates from a keystore bundled as an asset, or from Base64 text and JSON
 * arrays, and then checks them. Chain verification starts from a root certificate's public key,
 * and each certificate in the list must verify under the previous key. Every entry except the last
 * must then be a CA allowed to sign certificates. Other methods compare subject distinguished-name
 * fields and verify signatures with a certificate's public key. All methods are static and share
 * only the string table, and the exceptions they catch are logged and turned into null, false or
 * an empty list.
 */
package com.huawei.hms.device;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.hms.framework.common.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificateVerifier {

    /**
     * string decryption
     */
    private static short[] encodedStrings =
        new short[] {2547, 1184, 9302, 9299, 9300, 9236, 9225, 9225, 9234, 6691, 6734, 6731, 6722, 6712, 6686, 6665,
            6671, 6702, 6671, 6674, 6679, 957, 948, 940, 8687, 8682, 8692, 8693, 8680, 8680, 8691, 8676, 8678, 8692,
            8617, 8677, 8684, 8692, 8421, 8388, 8415, 8331, 8386, 8389, 8392, 8391, 8414, 8399, 8398, 8331, 8394, 8391,
            8386, 8394, 8408, 8331, 9665, 9692, 9671, 9665, 9684, 9680, 9677, 9675, 9674, 9630, 8609, 8626, 8615, 8627,
            8672, 8609, 8626, 8613, 8672, 8613, 8626, 8626, 8623, 8626, 2462, 2460, 2445, 2490, 2460, 2443, 2445, 2521,
            2463, 2456, 2448, 2453, 2460, 2461, 2521, 2499, 2521, 5333, 5304, 5309, 5300, 5326, 5352, 5375, 5369, 5336,
            5369, 5348, 5345, 2741, 2755, 2776, 2781, 2772, 7930, 7901, 7893, 7888, 7897, 7896, 7836, 7880, 7891, 7836,
            7899, 7897, 7880, 7836, 7903, 7897, 7886, 7880, 7814, 7836, 7427, 7534, 7531, 7522, 7448, 7486, 7465, 7471,
            7438, 7471, 7474, 7479, 969, 964, 6972, 6973, 6959, 6980, 6993, 449, 401, 397, 384, 392, 399, 437, 388, 409,
            405, 449, 388, 409, 386, 388, 401, 405, 392, 398, 399, 475, 449, 6897, 6812, 6809, 6800, 6890, 6860, 6875,
            6877, 6908, 6877, 6848, 6853, 1667, 1774, 1771, 1762, 1688, 1726, 1705, 1711, 1678, 1711, 1714, 1719, 2189,
            2192, 2192, 2187, 2236, 2202, 2189, 2187, 2271, 2198, 2188, 2271, 2193, 2186, 2195, 2195, 2259, 2185, 2202,
            2189, 2198, 2201, 2182, 2271, 2201, 2206, 2198, 2195, 2202, 2203, 2271, 8135, 8148, 8131, 8152, 8151, 8136,
            8081, 8151, 8144, 8152, 8157, 8148, 8149, 8081, 3599, 3592, 3584, 3589, 3596, 3597, 3657, 3594, 3585, 3596,
            3594, 3586, 3642, 3584, 3598, 3591, 3592, 3613, 3612, 3611, 3596, 3657, 3667, 3657, 3504, 3549, 3544, 3537,
            3499, 3469, 3482, 3484, 3517, 3484, 3457, 3460, 2082, 2104, 5825, 5862, 5870, 5867, 5858, 5859, 5799, 5875,
            5864, 5799, 5856, 5858, 5875, 5828, 5858, 5877, 5875, 5828, 5871, 5862, 5870, 5865, 5821, 5799, 984, 949,
            944, 953, 963, 997, 1010, 1012, 981, 1012, 1001, 1004};

    /**
     * Decrypt the string
     *
     * @param start start
     * @param end end
     * @param key key
     * @return the decoded string
     */
    private static String decrypt(int start, int end, int key) {
        short[] table = encodedStrings;
        char[] chars = new char[end - start];

        // Character i of the result is table[start + i] XORed with key, giving end - start
        // characters.
        for (int index = 0; index < end - start; chars[index] = (char) (table[index + start] ^ key), ++index) {
        }

        return new String(chars);
    }

    /**
     * Extracts the value of a field from a distinguished name.
     *
     * @param principal     the distinguished name
     * @param principalName the field to find
     * @return the field value, or null if absent
     */
    private static String extractSubjectField(String principal, String principalName) {
        // Only the search copy is upper-cased, so field names must be passed in upper case. The
        // value is cut from the original string and keeps its case.
        String upperPrincipal = principal.toUpperCase(Locale.getDefault());
        // The one-character decoded separator is appended to the field name before searching, and
        // the first occurrence wins.
        int startIndex = upperPrincipal.indexOf(principalName + decrypt(0, 1, 2510));
        if (startIndex == -1) {
            return null;
        }
        // The end marker is searched from startIndex, so the value runs to the next marker or, if
        // there is none, to the end of the string.
        int endIndex = principal.indexOf(decrypt(1, 2, 1164), startIndex);
        if (endIndex != -1) {
            // Skipping the name length plus one drops the name and its separator. For example, a
            // two-letter name found at index 0 gives a value starting at index 3.
            return principal.substring(startIndex + principalName.length() + 1, endIndex);
        }
        return principal.substring(startIndex + principalName.length() + 1);
    }

    public static X509Certificate loadDefaultCertificate(Context context) {
        return loadCertificate(context, decrypt(2, 9, 9318));
    }

    public static X509Certificate loadCertificate(Context context, String alias) {
        InputStream inputStream = null;
        String tag = decrypt(9, 21, 6779);
        if (context != null) {
            // A null context and an empty alias both log the same message and return null.
            if (TextUtils.isEmpty(alias)) {
                HMSLog.e(tag, decrypt(66, 80, 8640));
                return null;
            }
            try {
                KeyStore keyStore = KeyStore.getInstance(decrypt(21, 24, 991));
                inputStream = context.getAssets().open(decrypt(24, 38, 8583));
                // The keystore asset is loaded with an empty password.
                keyStore.load(inputStream, "".toCharArray());
                if (!keyStore.containsAlias(alias)) {
                    HMSLog.e(tag, decrypt(38, 56, 8363) + alias);
                    // A missing alias also tells the package manager to use the old certificate;
                    // no other failure path has this side effect.
                    HMSPackageManager.getInstance(context).setUseOldCertificate(true);
                    return null;
                }
                Certificate cert = keyStore.getCertificate(alias);
                if (cert instanceof X509Certificate) {
                    X509Certificate x509Cert = (X509Certificate) cert;
                    // An expired or not-yet-valid certificate throws a CertificateException, which
                    // the catch below turns into null.
                    x509Cert.checkValidity();
                    return x509Cert;
                } else {
                    return null;
                }
            } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
                HMSLog.e(tag, decrypt(56, 66, 9636) + e.getMessage());
                return null;
            } finally {
                // Runs on every path, including the early returns. inputStream is still null if
                // KeyStore.getInstance failed.
                IoUtils.closeSecure(inputStream);
            }
        } else {
            HMSLog.e(tag, decrypt(66, 80, 8640));
            return null;
        }
    }

    public static X509Certificate parseBase64Certificate(String base64Cert) {
        if (TextUtils.isEmpty(base64Cert)) {
            return null;
        }

        try {
            // Malformed Base64 raises IllegalArgumentException, caught below; certificate parse
            // errors are handled inside parseCertificateBytes.
            return parseCertificateBytes(Base64.decode(base64Cert));
        } catch (IllegalArgumentException e) {
            HMSLog.e(decrypt(97, 109, 5261), decrypt(80, 97, 2553) + e.getMessage());
            return null;
        }
    }

    public static X509Certificate parseCertificateBytes(byte[] derBytes) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance(decrypt(109, 114, 2797));
            // Only CertificateException is caught here, and the result is cast straight to
            // X509Certificate.
            return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(derBytes));
        } catch (CertificateException e) {
            HMSLog.e(decrypt(134, 146, 7515), decrypt(114, 134, 7868) + e.getMessage());
            return null;
        }
    }

    public static List<X509Certificate> parseCertificateChain(String jsonCertChain) {
        return parseCertificates(parseJsonCertificates(jsonCertChain));
    }

    private static List<String> parseJsonCertificates(String jsonCertChain) {
        try {
            JSONArray json = new JSONArray(jsonCertChain);
            // An array with zero or one element yields an empty list, so a lone certificate is
            // never treated as a chain and verifyChain rejects it.
            if (json.length() <= 1) {
                return Collections.emptyList();
            }
            List<String> certificates = new ArrayList<>(json.length());
            // Entries keep array order, which verifyChain depends on: index 0 must be signed by
            // the root.
            for (int i = 0; i < json.length(); i++) {
                certificates.add(json.getString(i));
            }
            return certificates;
        } catch (JSONException e) {
            HMSLog.e(decrypt(306, 318, 896), decrypt(282, 306, 5767) + e.getMessage());
            return Collections.emptyList();
        }
    }

    public static List<X509Certificate> parseCertificates(List<String> certificates) {
        List<X509Certificate> parsedCertificates = new ArrayList<>(certificates.size());
        // Entries that fail to parse stay in the list as null, so positions match the input and
        // verifyChain fails on the null.
        for (String cert : certificates) {
            parsedCertificates.add(parseBase64Certificate(cert));
        }
        return parsedCertificates;
    }

    public static boolean isCaCertificate(X509Certificate cert) {
        if (cert == null) {
            return false;
        }

        if (cert.getBasicConstraints() == -1) {
            // -1 return in case if certificate is not CA
            return false;
        }
        // KEY_CERT_SIGN index = 5, CRL_SIGN index = 6
        boolean[] keyUsage = cert.getKeyUsage();
        // A certificate with no key-usage extension gives null here and is not treated as a CA.
        if (keyUsage != null && 5 < keyUsage.length) {
            return keyUsage[5];
        }

        return false;
    }

    public static boolean hasSubjectFieldValue(X509Certificate cert, String name) {
        // Passes a fixed two-character field name decoded from the table.
        return hasSubjectField(cert, decrypt(146, 148, 906), name);
    }

    public static boolean hasOtherSubjectFieldValue(X509Certificate cert, String value) {
        // Same as hasSubjectFieldValue, but with a different decoded two-character field name.
        return hasSubjectField(cert, decrypt(280, 282, 2157), value);
    }

    public static boolean hasSubjectField(X509Certificate cert, String field, String expectedValue) {
        if (cert == null || TextUtils.isEmpty(field) || TextUtils.isEmpty(expectedValue)) {
            return false;
        }

        // The comparison is exact and case-sensitive. A missing field yields null, which never
        // equals the non-empty expected value.
        final String extractFiled = extractSubjectField(cert.getSubjectDN().getName(), field);
        return expectedValue.equals(extractFiled);
    }

    public static boolean verifyBase64Signature(X509Certificate verifier, String data, String base64Signature) {
        try {
            // The text is encoded with a charset decoded from the table, so the signer must have
            // signed the same bytes.
            return verifySignature(verifier, data.getBytes(decrypt(148, 153, 7017)), Base64.decode(base64Signature));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            HMSLog.e(decrypt(175, 187, 6825), decrypt(153, 175, 481) + e.getMessage());
            return false;
        }
    }

    public static boolean verifyChain(X509Certificate root, List<X509Certificate> certChain) {
        if (certChain == null || certChain.size() == 0) {
            return false;
        }
        String tag = decrypt(187, 199, 1755);
        if (root == null) {
            HMSLog.e(tag, decrypt(199, 230, 2303));
            return false;
        }
        PublicKey verifierKey = root.getPublicKey();
        // For example, with [intermediate, leaf], the root key verifies the intermediate, then the
        // intermediate's key verifies the leaf; each must also be within its validity period.
        for (X509Certificate certificate : certChain) {
            if (certificate != null) {
                try {
                    certificate.checkValidity();
                    certificate.verify(verifierKey);
                    // Moving the key forward is what links each certificate to the one before it;
                    // continue skips the rejection below.
                    verifierKey = certificate.getPublicKey();
                    continue;
                } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException
                    | NoSuchProviderException | SignatureException e) {
                    HMSLog.e(tag, decrypt(230, 244, 8113) + e.getMessage());
                }
            }
            // Reached for a null entry or any failed check, so a single bad link rejects the whole
            // chain.
            return false;
        }
        // Valid signatures are not enough on their own: the entries checked by isCaChain must also
        // be CAs.
        return isCaChain(certChain);
    }

    public static boolean verifySignature(X509Certificate verifier, byte[] data, byte[] signature) {
        try {
            // The algorithm is the one that signed the verifier certificate itself, so the data
            // must be signed under that same algorithm name with the verifier's key.
            Signature sign = Signature.getInstance(verifier.getSigAlgName());
            sign.initVerify(verifier.getPublicKey());
            sign.update(data);
            return sign.verify(signature);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            HMSLog.e(decrypt(268, 280, 3560), decrypt(244, 268, 3689) + e.getMessage());
            return false;
        }
    }

    public static boolean isCaChain(List<X509Certificate> certChain) {
        // The last element is exempt. A one-element list never enters the loop and returns true,
        // and so does an empty list, since size() - 1 is -1.
        for (int i = 0; i < certChain.size() - 1; i++) {
            if (!isCaCertificate(certChain.get(i))) {
                return false;
            }
        }
        return true;
    }

}
