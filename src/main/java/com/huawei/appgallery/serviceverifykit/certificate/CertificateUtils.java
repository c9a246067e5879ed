package com.huawei.appgallery.serviceverifykit.certificate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.appgallery.serviceverifykit.certificate.log.Logger2;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CertificateUtils {
    private static short[] ENCODED = 
            {657, 3890, 4868, 4969, 4972, 4965, 4895, 4921, 4910, 4904, 4873, 4904, 4917, 4912, 3395, 3442, 3440, 3448,
             3442, 3444, 3446, 3418, 3453, 3445, 3452, 3379, 3428, 3450, 3431, 3451, 3379, 3414, 3435, 3440, 3446, 3427,
             3431, 3450, 3452, 3453, 3369, 7083, 7066, 7064, 7056, 7066, 7068, 7070, 7090, 7061, 7069, 7060, 7131, 7052,
             7058, 7055, 7059, 7131, 7093, 7066, 7062, 7070, 7093, 7060, 7055, 7101, 7060, 7054, 7061, 7071, 7102, 7043,
             7064, 7070, 7051, 7055, 7058, 7060, 7061, 7105, 7646, 7641, 7633, 7636, 7645, 7644, 7576, 7647, 7645, 7628,
             7675, 7674, 7679, 7658, 7639, 7639, 7628, 7675, 7673, 7576, 7637, 7645, 7628, 7641, 7676, 7641, 7628, 7641,
             7576, 7633, 7627, 7576, 7638, 7629, 7636, 7636, 2892, 2880, 2882, 2911, 2880, 2881, 2890, 2881, 2907, 2905,
             2890, 2909, 2886, 2889, 2902, 2928, 2894, 2888, 2928, 2892, 2893, 2888, 2928, 2909, 2880, 2880, 2907, 3961,
             3966, 3958, 3955, 3962, 3963, 3903, 3960, 3962, 3947, 3932, 3933, 3928, 3917, 3952, 3952, 3947, 3932, 3934,
             3903, 3948, 3963, 3956, 3932, 3965, 3960, 3917, 3952, 3952, 3947, 3903, 3958, 3948, 3903, 3953, 3946, 3955,
             3955, 9451, 9452, 9444, 9441, 9448, 9449, 9389, 9450, 9448, 9465, 9422, 9423, 9418, 9439, 9442, 9442, 9465,
             9422, 9420, 9389, 9469, 9452, 9454, 9446, 9452, 9450, 9448, 9412, 9443, 9451, 9442, 9389, 9444, 9470, 9389,
             9443, 9464, 9441, 9441, 9653, 9667, 9688, 9693, 9684, 1689, 1726, 1718, 1715, 1722, 1723, 1791, 1707, 1712,
             1791, 1720, 1722, 1707, 1791, 1724, 1722, 1709, 1707, 1765, 1791, 2287, 2178, 2183, 2190, 2292, 2258, 2245,
             2243, 2274, 2243, 2270, 2267, 1242, 1239, 2096, 2141, 2136, 2129, 2091, 2061, 2074, 2076, 2109, 2076, 2049,
             2052, 247, 234, 234, 241, 198, 224, 247, 241, 165, 236, 246, 165, 235, 240, 233, 233, 169, 243, 224, 247,
             236, 227, 252, 165, 227, 228, 236, 233, 224, 225, 165, 3996, 3983, 3992, 3971, 3980, 3987, 4042, 3980, 3979,
             3971, 3974, 3983, 3982, 4042, 9103, 9116, 9099, 9104, 9119, 9088, 9146, 9116, 9099, 9101, 9146, 9105, 9112,
             9104, 9111, 9177, 9148, 9089, 9114, 9116, 9097, 9101, 9104, 9110, 9111, 9155, 5468, 5425, 5428, 5437, 5447,
             5473, 5494, 5488, 5457, 5488, 5485, 5480, 8619, 8620, 8612, 8609, 8616, 8617, 8685, 8622, 8613, 8616, 8622,
             8614, 8606, 8612, 8618, 8611, 8620, 8633, 8632, 8639, 8616, 8673, 8584, 8629, 8622, 8616, 8637, 8633, 8612,
             8610, 8611, 8695, 9760, 9771, 9766, 9760, 9768, 9744, 9770, 9764, 9773, 9762, 9783, 9782, 9777, 9766, 9827,
             9779, 9762, 9777, 9762, 9774, 9766, 9783, 9766, 9777, 9827, 9770, 9776, 9827, 9773, 9782, 9775, 9775, 9107,
             9214, 9211, 9202, 9096, 9134, 9145, 9151, 9118, 9151, 9122, 9127, 5414, 5413, 5431, 5409, 5490, 5488, 5476,
             5383, 5409, 5430, 5424, 5383, 5420, 5413, 5421, 5418, 5476, 5421, 5431, 5476, 5418, 5425, 5416, 5416, 5482,
             7302, 7329, 7337, 7340, 7333, 7332, 7392, 7348, 7343, 7392, 7335, 7333, 7348, 7392, 7331, 7333, 7346, 7348,
             7392, 7334, 7346, 7343, 7341, 7392, 7299, 7333, 7346, 7348, 7299, 7336, 7329, 7337, 7342, 1193, 1203, 7580,
             7611, 7603, 7606, 7615, 7614, 7674, 7598, 7605, 7674, 7613, 7615, 7598, 7577, 7615, 7592, 7598, 7577, 7602,
             7611, 7603, 7604, 7648, 7674, 5064, 5029, 5024, 5033, 5075, 5109, 5090, 5092, 5061, 5092, 5113, 5116};
    /**
     * Each call reads ENCODED[i] up to but not including ENCODED[i1] and XORs each entry with i2.
     * The length is i1 - i, so decode(2, 14, k) yields 12 characters. If i1 is below i, this
     * throws NegativeArraySizeException, and if i1 is past the array end, it throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode (int i, int i1, int i2) {
        char [] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (ENCODED[i + i3] ^ i2);
        }
        return new String(cs);
    }

    /**
     * Extracts a Distinguished Name's (DN) value given its type.
     * @param targetDn The DN to search in.
     * @param dnType The type of the Distinguished Name to extract.
     * @return The extracted value or null if not found.
     */
    private static String extractDnValue(String targetDn, String dnType) {
        // The search runs on an upper-cased copy, but the value is cut from the original string.
        // Both use the same offsets, so they agree only while upper-casing keeps every character's
        // length. dnType must already be upper case to be found.
        String upperTarget = targetDn.toUpperCase(Locale.getDefault());
        String searchType = dnType + decode(0, 1, 684);

        // Locate the index of the desired DN type
        int startIndex = upperTarget.indexOf(searchType);
        // indexOf matches the type anywhere in the name, including inside a longer type or inside
        // a value, and the first hit wins.
        if (startIndex == -1) {
            return null;
        }

        // The end delimiter is searched from the start of the type, not the start of the value.
        // When no delimiter follows, the value runs to the end of the name.
        int endIndex = targetDn.indexOf(decode(1, 2, 3870), startIndex);

        // Adjust start index to skip the DN type and the character after it
        startIndex += dnType.length() + 1;
        if (endIndex != -1) {
            return targetDn.substring(startIndex, endIndex);
        } else {
            return targetDn.substring(startIndex);
        }
    }

    /**
     * Retrieves the signature certificate from the application's metadata.
     * @param context The context of the current application or activity.
     * @return The parsed X.509 signature certificate, or null if not found.
     */
    public static X509Certificate getSignatureCertificate(Context context) {
        String tag = decode(2, 14, 4956);

        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = null;

        // Obtain the application info
        try {
            applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.LOGGER.error(tag, decode(41, 80, 7163), e);
        } catch (Exception e) {
            // Any other exception while reading the application info is logged and falls through
            // to the null check below instead of propagating.
            Logger2.LOGGER.error(tag, decode(14, 41, 3347), e);
        }

        // Extract the certificate from metadata
        if (applicationInfo != null) {
            Bundle metaData = applicationInfo.metaData;
            // Every failure path in this method logs once and returns null; no exception reaches
            // the caller.
            if (metaData == null) {
                Logger2.LOGGER.error(tag, decode(80, 116, 7608));
                return null;
            }

            String certString = metaData.getString(decode(116, 143, 2863));

            if (!TextUtils.isEmpty(certString)) {
                return parseCertificate(certString);
            } else {
                Logger2.LOGGER.error(tag, decode(143, 181, 3871));
            }
        } else {
            Logger2.LOGGER.error(tag, decode(181, 220, 9357));
        }

        return null;
    }

    /**
     * Parses an X.509 certificate from an encoded string.
     * @param cert The encoded certificate string.
     * @return The parsed X.509 certificate, or null if parsing fails.
     */
    private static X509Certificate parseCertificate(String cert) {
        // Null and empty strings return null without calling ByteUtils.
        return TextUtils.isEmpty(cert) ? null : parseCertificate(ByteUtils.toBytes(cert));
    }

    /**
     * Parses an X.509 certificate from a byte array.
     * @param byteCert The byte array containing the X.509 certificate.
     * @return The parsed X.509 certificate, or null if parsing fails.
     */
    private static X509Certificate parseCertificate(byte[] byteCert) {
        String tag = decode(220, 225, 9709);

        if (byteCert == null || byteCert.length == 0) {
            return null;
        }

        // Parse the certificate bytes into an X509Certificate object
        Certificate cert = null;
        try {
            // The factory is created anew on every call, using the type name held in the encoded
            // table.
            CertificateFactory certFactory = CertificateFactory.getInstance(tag);
            cert = certFactory.generateCertificate(new ByteArrayInputStream(byteCert));
            // A certificate of any other type also ends in null, as does a CertificateException.
            // Other runtime exceptions from the factory are not caught.
            if (cert instanceof X509Certificate) {
              return (X509Certificate) cert;
            }
        } catch (CertificateException exp) {
            Logger2.LOGGER.error(decode(245, 257, 2231), decode(225, 245, 1759) + exp.getMessage());
        }

        return null;
    }

    /**
     * Checks if the provided X.509 certificate is a CA certificate.
     * @param certificate The X.509 certificate to be checked.
     * @return True if the certificate is a CA certificate, false otherwise.
     */
    private static boolean isCaCertificate(X509Certificate certificate) {
        if (certificate == null) {
            return false;
        }

        // A certificate that is not a CA (basicConstraints == -1) is rejected
        if (certificate.getBasicConstraints() == -1) {
            return false;
        }

        // The certificate must also have the KeyCertSign usage at position 5
        return boolKeyUsage(certificate);
    }

    /**
     * check key usage
     *
     * @param certificate cert.
     */
    private static boolean boolKeyUsage(X509Certificate certificate) {
        boolean[] keyUsage = certificate.getKeyUsage();
        // A certificate without a key-usage extension yields null here and is rejected rather than
        // treated as unrestricted.
        return keyUsage != null && keyUsage[5];
    }

    /**
     * check subject key.
     *
     * @param certificate certificate.
     * @param value value.
     * @return result
     */
    public static boolean matchesSubjectField(X509Certificate certificate, String value) {
        String allowedField = decode(257, 259, 1177);
        return checkDnField(certificate, allowedField, value);
    }

    /**
     * check subject key.
     *
     * @param certificate certificate.
     * @param dnField dn name
     * @param value value.
     */
    private static boolean checkDnField(X509Certificate certificate, String dnField, String value) {
        // An empty expected value always fails, so a field with an empty value can never match.
        if (certificate == null || TextUtils.isEmpty(dnField) || TextUtils.isEmpty(value)) {
            return false;
        }
        // The comparison is exact and case-sensitive against the value as written in the original
        // name. A null from extractDnValue never equals a non-empty value.
        return value.equals(extractDnValue(certificate.getSubjectDN().getName(), dnField));
    }

    /**
     * Verify a certificate chain against a trusted root certificate.
     * This method ensures that the certificate chain is valid, and that
     * each certificate in the chain is signed by the one after it,
     * the last one being signed by the trusted root certificate.
     *
     * @param trustedRootCertificate The root certificate to be verified against.
     * @param certificates The certificate chain to be verified.
     * @return true if the certificate chain is valid and trusted by the root certificate, false otherwise.
     */
    public static boolean verifyChain(X509Certificate trustedRootCertificate,
            List<X509Certificate> certificates) {
        // An empty chain is rejected before the root is even looked at.
        if (certificates == null || certificates.size() == 0) {
            return false;
        }

        // Initialize logger tag
        String tag = decode(259, 271, 2152);

        // Return false if trustedRootCertificate is null
        if (trustedRootCertificate == null) {
            Logger2.LOGGER.error(tag, decode(271, 302, 133));
            return false;
        }

        // Check the validity of the trusted root certificate
        try {
            // Only the root's validity dates are checked; its own signature is never verified.
            trustedRootCertificate.checkValidity();
        } catch (CertificateExpiredException | CertificateNotYetValidException expiredException) {
            Logger2.LOGGER.error(tag, decode(316, 342, 9209)
                    + expiredException.getMessage());
            return false;
        }

        // Extract the public key from the trusted root certificate
        PublicKey publicKey = trustedRootCertificate.getPublicKey();

        // Iterate over the certificates in reverse order
        // so that we start with the certificate that the trusted root certificate signed
        for (int i = certificates.size() - 1; i >= 0; i--) {
            // Index 0 is the leaf, and the last element must be the one signed by the root.
            // Walking backwards, each certificate is checked with the key of the one after it. For
            // [leaf, inter], inter is verified with the root key, then leaf with inter's key.
            X509Certificate certificate = certificates.get(i);

            // A null entry anywhere rejects the whole chain.
            if (certificate == null) {
                return false;
            }

            // The signature is checked before validity, and the key advances only after both pass,
            // so any failure stops the walk with false.
            try {
                // Verify that the certificate was signed by the public key from the previous certificate
                certificate.verify(publicKey);
                // Check the validity of the certificate
                certificate.checkValidity();
                // Update the public key to be the public key of the current certificate for the next iteration
                publicKey = certificate.getPublicKey();
            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException |
                    NoSuchProviderException | SignatureException ex) {
                Logger2.LOGGER.error(tag, decode(302, 316, 4074) + ex.getMessage());
                return false;
            }
        }

        // Check if all intermediates are valid CA certificates
        return checkIntermediates(certificates);
    }

    /**
     * Verify signature for given information
     *
     * @param certificate certificate.
     * @param message source for verifying.
     * @param signatureBytes signature bytes.
     * @return checking result.
     */
    public static boolean verifySignature(
            X509Certificate certificate, byte[] message, byte[] signatureBytes) {
        String tag = decode(342, 354, 5380);

        // Check if required parameters are provided
        if (certificate == null || message == null
                || signatureBytes == null || signatureBytes.length == 0) {
            // An empty message is accepted and verified; only a null message or an empty signature
            // is refused.
            Logger2.LOGGER.warn(tag, decode(386, 418, 9795));
            return false;
        }

        // The algorithm is taken from the certificate's getSigAlgName. The message must therefore
        // have been signed with that same algorithm name, or verification fails or throws.
        try {
            // Get a signature object with the specified algorithm
            Signature signature = Signature.getInstance(certificate.getSigAlgName());

            // Initialize signature object with the public key of the certificate
            signature.initVerify(certificate.getPublicKey());

            // Update the signature object with the provided message
            signature.update(message);

            // Verify the signature with the given signature bytes and return the result
            return signature.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            Logger2.LOGGER.error(tag, decode(354, 386, 8653), e);
        }

        return false;
    }

    /**
     * Check intermediates of a certificate chain are all valid CA certificates.
     * This method starts checking from index 1, skipping the leaf certificate at index 0.
     *
     * @param certificates The certificate chain to be checked.
     * @return true if all intermediates in the chain are valid CA certificates, false otherwise.
     */
    private static boolean checkIntermediates(List<X509Certificate> certificates) {
        // Index 0 is skipped, so the leaf may be an end-entity certificate, while every later
        // entry must be a CA with key-cert-sign usage. A one-element list passes trivially.
        for (int i = 1; i < certificates.size(); i++) {
            X509Certificate intermediate = certificates.get(i);
            if (!isCaCertificate(intermediate)) {
                // If an intermediate certificate is not a valid CA certificate, immediately return false
                return false;
            }
        }
        // If all intermediates are valid CA certificates, return true
        return true;
    }

    /**
     * Get certificate chain from the given JSON string.
     *
     * @param certChainJsonString JSON string representing certificate chain.
     * @return List of X509Certificate objects.
     */
    public static List<X509Certificate> getCertificateChain(String certChainJsonString) {
        // Split the JSON string into a list of certificate strings and then parse each into an X509Certificate
        return parseCertificates(splitChainJson(certChainJsonString));
    }

    /**
     * Parse certificate strings to X509Certificate objects.
     *
     * @param pemStrings List of certificate strings.
     * @return List of X509Certificate objects.
     */
    private static List<X509Certificate> parseCertificates(List<String> pemStrings) {
        String tag = decode(418, 430, 9163);

        // If pemStrings is null, log a warning and return an empty list
        if (pemStrings == null) {
            Logger2.LOGGER.warn(tag, decode(430, 455, 5444));
            // Unlike splitChainJson, this path returns a new mutable list.
            return new ArrayList<>();
        }

        // Initialize a list to hold the parsed certificates
        List<X509Certificate> certificates = new ArrayList<>(pemStrings.size());

        // Parse each certificate string to an X509Certificate and add it to the list
        for (String pemString : pemStrings) {
            X509Certificate cert = parseCertificate(pemString);
            // Unparseable entries are dropped, so the result can be shorter than the input and
            // every later certificate moves down one index.
            if (cert == null) {
                // Log an error if a certificate cannot be parsed
                Logger2.LOGGER.error(tag, decode(455, 488, 7360));
            } else {
                certificates.add(cert);
            }
        }
        return certificates;
    }

    /**
     * check subject key.
     *
     * @param certificate certificate.
     * @param value value.
     * @return result
     */
    public static boolean matchesSubjectValue(X509Certificate certificate, String value) {
        String prefix = decode(488, 490, 1254);
        return checkDnField(certificate, prefix, value);
    }

    /**
     * Split a JSON string into a list of certificate strings.
     *
     * @param certChainJsonString JSON string representing certificate chain.
     * @return List of certificate strings.
     */
    private static List<String> splitChainJson(String certChainJsonString) {
        try {
            // Parse the JSON string
            JSONArray array = new JSONArray(certChainJsonString);

            // If the array has at most 1 element, return an empty list
            if (array.length() <= 1) {
                // A JSON array of zero or one element yields an empty list. A chain holding only a
                // leaf therefore reaches verifyChain empty and is rejected.
                return Collections.emptyList();
            }

            // Initialize a list to store the parsed strings
            List<String> pems = new ArrayList<>(array.length());

            // Get each string from the array and add it to the list
            for (int i = 0; i < array.length(); i++) {
                pems.add(array.getString(i));
            }
            return pems;
        } catch (JSONException exp) {
            // Log an error if the JSON string cannot be parsed
            Logger2.LOGGER.error(decode(514, 526, 5008),
                    decode(490, 514, 7642) + exp.getMessage());
            // Both empty results here are immutable, so callers must not add to them.
            return Collections.emptyList();
        }
    }
}
