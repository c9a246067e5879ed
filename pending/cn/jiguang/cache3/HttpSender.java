/*
 * Builds HTTP POST requests for report payloads, sends them, and turns the status code into a
 * small integer result wrapped in an HttpResult. postWithType sends the given bytes as they are,
 * with the request set up by setupRawRequest. postEncrypted first turns a string into bytes, may
 * gzip them, and then has setupRequest encrypt them before sending. Both loops send at most a
 * given number of times, retry only on status 3005, and turn any thrown error into a -2 result.
 * The static SSLTrustManager is attached to every request whenever it is set, and all header names
 * and values come from decodeString, which XORs slices of a static table.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DataUtils;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.net.SSLTrustManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class HttpSender {

    /**
     * Shared by both setup methods: when it is non-null it is attached to every request they
     * build, so assigning it affects all later sends.
     */
    public static SSLTrustManager sslTrustManager;

    /**
     * reportCount is the maximum number of POSTs; if it is zero or negative the loop never runs
     * and the final -2 result is returned. tags must be non-null because its toString text becomes
     * the request type. gatewayCode is passed on as the seed for the signature id in
     * setupRawRequest.
     */
    public static HttpResult postWithType(Context context, String url, byte[] entityBytes, int gatewayCode, int reportCount, int encryptionType, Set<String> tags) {
        try {
            HttpRequest request = new HttpRequest(url);
            final String tagString = tags.toString();
            request.setType(tagString);
            setupRawRequest(request, context, entityBytes, gatewayCode, encryptionType);
            HttpResponse response;
            // The count is decremented before sending, so the logged value is the number of
            // attempts still left; with reportCount 3 and three 3005 replies the loop ends at 0
            // and control falls through to the final return.
            while (reportCount > 0) {
                reportCount--;
                response = HttpUtils.httpPost(context, request);
                final int code = response.getResponseCode();
                Logger2.d(decodeString(12, 22, 5877), decodeString(22, 34, 165) + code + decodeString(34, 46, 278) + reportCount);
                // 200 maps to 0, 503 to -2, 404/410/429 to -1, 401 to -3, and 3005 retries; any
                // other code maps to -1 if at least 500 (e.g. 502) or to -2 otherwise (e.g. 400).
                // The explicit 503 case takes precedence, so 503 gives -2, not -1.
                switch (code) {
                    case 200:
                        return new HttpResult(0, response.getResponseBody());
                    case 503:
                        return new HttpResult(-2, response.getResponseBody());
                    case 404:
                    case 410:
                    case 429:
                        return new HttpResult(-1, response.getResponseBody());
                    case 401:
                        return new HttpResult(-3, response.getResponseBody());
                    case 3005:
                        // try again while attempts remain
                        continue;
                    default:
                        if (code >= 500) {
                            return new HttpResult(-1, response.getResponseBody());
                        } else {
                            return new HttpResult(-2, response.getResponseBody());
                        }
                }
            }
        } catch (AssertionError e) {
            // AssertionError is an Error, not an Exception, so it needs its own catch; the
            // Throwable catch takes any remaining errors, and every failure path yields -2 with a
            // prefix plus the message.
            return new HttpResult(-2, decodeString(67, 116, 4108) + e.getMessage());
        } catch (Exception e) {
            return new HttpResult(-2, decodeString(0, 12, 1211) + e.getMessage());
        } catch (Throwable th) {
            return new HttpResult(-2, decodeString(0, 12, 1211) + th.getMessage());
        }
        // Reached only when every attempt got 3005 or no attempt was allowed.
        return new HttpResult(-2, decodeString(46, 67, 1141));
    }

    /**
     * plainText must be non-null. payLorderNum is the attempt count, used as in postWithType. When
     * useGzip is set the bytes are compressed before they are encrypted, so the receiver must
     * decrypt first and then unzip. encryptionType picks the key and the header set in
     * setupRequest.
     */
    public static HttpResult postEncrypted(String url, String plainText, Context context, boolean useGzip, int payLorderNum, int encryptionType) {
        try {
            byte[] encryptedBody = null;
            try {
                encryptedBody = plainText.getBytes(decodeString(128, 133, 7524));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure returns -2 at once, before any request is built or sent.
                return new HttpResult(-2, decodeString(116, 128, 6339) + e.getMessage());
            }
            if (useGzip) {
                try {
                    encryptedBody = DataUtils.gzip(encryptedBody);
                } catch (IOException e) {
                    // A compression failure likewise returns -2 without sending anything.
                    return new HttpResult(-2, decodeString(133, 141, 8600) + e.getMessage());
                }
            }
            HttpRequest request = new HttpRequest(url);
            setupRequest(request, context, encryptedBody, encryptionType);
            HttpResponse response;
            while (payLorderNum > 0) {
                payLorderNum--;
                response = HttpUtils.httpPost(context, request);
                final int code = response.getResponseCode();
                Logger2.d(decodeString(141, 151, 6095), decodeString(151, 163, 4232) + code + decodeString(163, 175, 8611) + payLorderNum);
                switch (code) {
                    case 200:
                        return new HttpResult(0, response.getResponseBody());
                    // Unlike postWithType, status 3006 is passed through as result code 3006
                    // instead of being mapped to a negative value.
                    case 3006:
                        return new HttpResult(3006, response.getResponseBody());
                    case 503:
                        return new HttpResult(-2, response.getResponseBody());
                    case 404:
                    case 410:
                    case 429:
                        return new HttpResult(-1, response.getResponseBody());
                    case 401:
                        return new HttpResult(-3, response.getResponseBody());
                    case 3005:
                        // try again while attempts remain
                        continue;
                    default:
                        if (code >= 500) {
                            return new HttpResult(-1, response.getResponseBody());
                        } else {
                            return new HttpResult(-2, response.getResponseBody());
                        }
                }
            }
        } catch (AssertionError e2) {
            return new HttpResult(-2, decodeString(196, 245, 6834) + e2.getMessage());
        } catch (Exception e3) {
            return new HttpResult(-2, decodeString(116, 128, 6339) + e3.getMessage());
        } catch (Throwable th) {
            return new HttpResult(-2, decodeString(116, 128, 6339) + th.getMessage());
        }
        // Reached only when every attempt got 3005 or payLorderNum was not positive.
        return new HttpResult(-2, decodeString(175, 196, 7031));
    }

    /**
     * Any crypto or encoding exception is thrown to postEncrypted, whose catch turns it into -2.
     * Timeouts are fixed at 30 seconds each and caching is off.
     */
    private static void setupRequest(HttpRequest request, Context context, byte[] entityBytes, int encryptionType) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        request.setConnectTimeout(30000);
        request.setReadTimeout(30000);
        request.setDoOutPut(true);
        request.setDoInPut(true);
        request.setUseCaches(false);
        // A fresh id per request; the same value feeds both the cipher and the auth header below,
        // so both must come from this one call.
        final String jgcId = CryptoUtils.hashTimestamp(CryptoUtils.nextRandomId());
        // Types 2 and 3 encrypt with ReportCache2.primaryKey; every other type uses secondaryKey.
        final byte[] encryptedEntity = cn.jiguang.bridge.AesCipher.crypt(entityBytes, jgcId, encryptionType == 2 || encryptionType == 3 ? ReportCache2.primaryKey : ReportCache2.secondaryKey, true);
        request.setBody(encryptedEntity);
        // The length header is set from the encrypted bytes, since those are what is sent.
        request.setRequestProperty(decodeString(245, 259, 256), String.valueOf(encryptedEntity.length));
        request.setNeedRetryIfHttpsFailed(true);
        if (sslTrustManager == null) {
            try {
                String str = "";
                if (!TextUtils.isEmpty(str)) {
                    sslTrustManager = new SSLTrustManager(str);
                }
            } catch (Throwable th) {
            }
        }
        // The request keeps its default TLS handling when no trust manager is set.
        if (sslTrustManager != null) {
            request.setSslTrustManager(sslTrustManager);
        }
        request.setRequestProperty(decodeString(259, 265, 5180), decodeString(265, 282, 3522));
        request.setRequestProperty(decodeString(282, 297, 4650), decodeString(297, 301, 8359));
        final String deviceInfo = ActivityHelper.getDeviceInfo(context);
        request.setRequestProperty(decodeString(301, 310, 3024), deviceInfo);
        String keyName = decodeString(310, 323, 222);
        String keyValue;
        // Types 2 and 3 expect a gzipped response body and also read the error stream; type 3 adds
        // one more header and derives the auth value with decryptStringAlt, while type 2 uses
        // decryptString.
        if (encryptionType == 2 || encryptionType == 3) {
            request.setHaveRspData(true);
            request.setRspDatazip(true);
            request.setNeedErrorInput(true);
            request.setRequestProperty(decodeString(329, 337, 1354), decodeString(337, 338, 4100));
            if (encryptionType == 3) {
                request.setRequestProperty(decodeString(338, 347, 6865), decodeString(347, 352, 2685));
                keyValue = ReportCache2.decryptStringAlt(jgcId);
            } else {
                keyValue = ReportCache2.decryptString(jgcId);
            }
        } else {
            // For all other types only type 4 asks for response data, gzipped; for example, type 1
            // sends no response-data flags.
            boolean needRspData = encryptionType == 4;
            request.setHaveRspData(needRspData);
            request.setRspDatazip(needRspData);
            // The digest is taken over the encrypted bytes actually sent, so this step must come
            // after the encryption above.
            final String shaHex = StringUtils2.secondDigestHex(encryptedEntity);
            keyValue = decodeString(323, 329, 2528) + ReportCache2.buildSignedParam(context, shaHex, jgcId, needRspData);
        }
        // One header name carries either form of auth value, depending on the branch taken.
        request.setRequestProperty(keyName, keyValue);
        request.setRequestProperty(decodeString(352, 359, 1659), decodeString(359, 364, 7197));
    }

    /**
     * The body is sent unencrypted. milliseconds (the caller's gatewayCode) seeds the id directly
     * instead of a random id. Headers and timeouts otherwise match setupRequest, plus a Host
     * header.
     */
    private static void setupRawRequest(HttpRequest request, Context context, byte[] entityBytes, int milliseconds, int encryptionType) {
        request.setConnectTimeout(30000);
        request.setReadTimeout(30000);
        request.setDoOutPut(true);
        request.setDoInPut(true);
        request.setUseCaches(false);
        request.setBody(entityBytes);
        request.setRequestProperty(decodeString(364, 378, 7509), String.valueOf(entityBytes.length));
        request.setNeedRetryIfHttpsFailed(true);
        if (sslTrustManager == null) {
            try {
                String str = "";
                if (!TextUtils.isEmpty(str)) {
                    sslTrustManager = new SSLTrustManager(str);
                }
            } catch (Throwable th) {
            }
        }
        if (sslTrustManager != null) {
            request.setSslTrustManager(sslTrustManager);
        }
        request.setRequestProperty(decodeString(378, 384, 6112), decodeString(384, 401, 9893));
        request.setRequestProperty(decodeString(401, 416, 1612), decodeString(416, 420, 6816));
        final String deviceInfo2 = ActivityHelper.getDeviceInfo(context);
        request.setRequestProperty(decodeString(420, 429, 5776), deviceInfo2);
        request.setRequestProperty(decodeString(429, 436, 5127), decodeString(436, 441, 9267));
        String tag;
        // In the test environment the Host header is the URL's own host; otherwise it is one of
        // two ReportCache2 tags, picked by whether the URL contains a fixed substring.
        String uri = request.getUrl();
        if (uri.contains(decodeString(441, 445, 1645))) {
            tag = ReportCache2.tagSecondary;
        } else {
            tag = ReportCache2.tagPrimary;
        }
        final String host = JCoreManager.isTestEnv() ? Uri.parse(uri).getHost() : tag;
        request.setRequestProperty(decodeString(445, 449, 7592), host);
        final String jgcId = CryptoUtils.hashTimestamp(milliseconds);
        String keyName = decodeString(449, 462, 3390);
        String keyValue;
        // Only type 2 asks for gzipped response data here; types 3 and 4, which setupRequest
        // treats specially, fall into the else branch, so signing differs between the two setup
        // methods.
        if (encryptionType == 2) {
            request.setHaveRspData(true);
            request.setRspDatazip(true);
            request.setNeedErrorInput(true);
            request.setRequestProperty(decodeString(462, 470, 8833), decodeString(470, 471, 8817));
            keyValue = ReportCache2.decryptString(jgcId);
        } else {
            request.setHaveRspData(false);
            request.setRspDatazip(false);
            // Here the digest covers the plain body, because no encryption is applied.
            final String shaHex = StringUtils2.secondDigestHex(entityBytes);
            keyValue = decodeString(471, 477, 6078) + ReportCache2.buildSignedParam(context, shaHex, jgcId);
        }
        request.setRequestProperty(keyName, keyValue);
    }

    /**
     * Each string is a [start, stop) slice of this table with its own key, so the indices in the
     * calls above must stay in step with the table contents.
     */
    private static short[] strings = { 1278, 1219, 1240, 1246, 1227, 1231, 1234, 1236, 1237, 1179, 1174, 1179, 5821, 5761,
            5761, 5765, 5821, 5776, 5785, 5765, 5776, 5767, 214, 209, 196, 209, 208, 214, 133, 198, 202, 193, 192, 159,
            310, 356, 371, 354, 356, 367, 310, 378, 371, 368, 354, 300, 1075, 1044, 1052, 1049, 1040, 1041, 1109, 1112,
            1109, 1031, 1040, 1025, 1031, 1036, 1109, 1040, 1051, 1050, 1024, 1042, 1053, 4175, 4205, 4216, 4207, 4196,
            4140, 4173, 4223, 4223, 4201, 4222, 4216, 4197, 4195, 4194, 4169, 4222, 4222, 4195, 4222, 4140, 4216, 4195,
            4140, 4205, 4218, 4195, 4197, 4200, 4140, 4196, 4216, 4216, 4220, 4140, 4207, 4192, 4195, 4223, 4201, 4140,
            4207, 4222, 4205, 4223, 4196, 4140, 4129, 4140, 6278, 6331, 6304, 6310, 6323, 6327, 6314, 6316, 6317, 6371,
            6382, 6371, 7473, 7472, 7458, 7497, 7516, 8674, 8689, 8680, 8632, 8701, 8682, 8682, 8610, 6023, 6075, 6075,
            6079, 6023, 6058, 6051, 6079, 6058, 6077, 4347, 4348, 4329, 4348, 4349, 4347, 4264, 4331, 4327, 4332, 4333,
            4274, 8579, 8657, 8646, 8663, 8657, 8666, 8579, 8655, 8646, 8645, 8663, 8601, 6961, 6934, 6942, 6939, 6930,
            6931, 6999, 7002, 6999, 6917, 6930, 6915, 6917, 6926, 6999, 6930, 6937, 6936, 6914, 6928, 6943, 6897, 6867,
            6854, 6865, 6874, 6802, 6899, 6849, 6849, 6871, 6848, 6854, 6875, 6877, 6876, 6903, 6848, 6848, 6877, 6848,
            6802, 6854, 6877, 6802, 6867, 6852, 6877, 6875, 6870, 6802, 6874, 6854, 6854, 6850, 6802, 6865, 6878, 6877,
            6849, 6871, 6802, 6865, 6848, 6867, 6849, 6874, 6802, 6815, 6802, 323, 367, 366, 372, 357, 366, 372, 301,
            332, 357, 366, 359, 372, 360, 5245, 5215, 5215, 5209, 5196, 5192, 3491, 3506, 3506, 3502, 3499, 3489, 3491,
            3510, 3499, 3501, 3500, 3565, 3496, 3491, 3505, 3501, 3500, 4715, 4681, 4681, 4687, 4698, 4702, 4615, 4719,
            4676, 4681, 4677, 4686, 4675, 4676, 4685, 8384, 8413, 8398, 8407, 2952, 3069, 2961, 2976, 2976, 3069, 2971,
            2997, 2985, 159, 171, 170, 182, 177, 172, 183, 164, 191, 170, 183, 177, 176, 2466, 2433, 2451, 2441, 2435,
            2496, 1292, 1315, 1318, 1318, 1310, 1331, 1338, 1327, 4149, 6793, 6908, 6787, 6836, 6832, 6845, 6908, 6808,
            6785, 2583, 2590, 2578, 2575, 2584, 1592, 1555, 1562, 1545, 1544, 1566, 1551, 7240, 7241, 7259, 7216, 7205,
            7446, 7482, 7483, 7457, 7472, 7483, 7457, 7544, 7449, 7472, 7483, 7474, 7457, 7485, 6049, 6019, 6019, 6021,
            6032, 6036, 9924, 9941, 9941, 9929, 9932, 9926, 9924, 9937, 9932, 9930, 9931, 9866, 9935, 9924, 9942, 9930,
            9931, 1549, 1583, 1583, 1577, 1596, 1592, 1633, 1545, 1570, 1583, 1571, 1576, 1573, 1570, 1579, 6855, 6874,
            6857, 6864, 5832, 5821, 5841, 5856, 5856, 5821, 5851, 5877, 5865, 5188, 5231, 5222, 5237, 5236, 5218, 5235,
            9318, 9319, 9333, 9246, 9227, 1540, 1565, 1563, 1627, 7648, 7623, 7643, 7644, 3455, 3403, 3402, 3414, 3409,
            3404, 3415, 3396, 3423, 3402, 3415, 3409, 3408, 8903, 8936, 8941, 8941, 8917, 8952, 8945, 8932, 8768, 6140,
            6111, 6093, 6103, 6109, 6046 };

    // Decodes a slice of the table by XOR with the given key.
    private static String decodeString(int start, int stop, int passport) {
        // stop must not be less than start, and the slice must lie inside the table;
        // decodeString(0, 12, k) reads entries 0 to 11 and yields 12 chars, each the low 16 bits
        // of entry XOR k.
        char[] chars = new char[stop-start];
        for(int i = 0; i < stop-start; i++)
            chars[i] = (char)(strings[start+i] ^ passport);
        return new String(chars);
    }

}
