/*
 * Holds one GRS server reply and derives cache and status data from it as soon as it is built. The
 * byte-body constructor runs parseAll, which reads the flattened headers for an expiry time, a
 * body carried in a header, or a retry TTL, then reads the JSON body for a result status, an etag
 * and a server code. The exception constructor skips all parsing, so those fields keep their
 * defaults. Redirect URL, update time and expire time come only from setters. GrsReporter reads
 * the codes and times.
 */
package com.huawei.hms.framework.network.grs.request;

import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GrsResponse {
    /**
     * Builds end − start chars, each being a table entry XOR key; the range must lie within
     * encryptedStrings.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Packed header names, JSON keys, a date pattern and log texts; each decrypt call takes one
     * slice with its own key.
     */
    private static short[] encryptedStrings = {3649, 3664, 3685, 3683, 7051, 7053, 7067, 7067, 7069, 7051, 7051, 7128,
        7071, 7069, 7052, 7128, 7101, 7052, 7065, 7071, 7128, 7070, 7050, 7063, 7061, 7128, 7051, 7069, 7050, 7054,
        7069, 7050, 4400, 4364, 4353, 4420, 4406, 4353, 4375, 4372, 4363, 4362, 4375, 4353, 4420, 4396, 4353, 4357,
        4352, 4375, 4420, 4385, 4368, 4357, 4355, 4420, 4365, 4375, 4420, 4385, 4361, 4372, 4368, 4381, 7943, 7984,
        7974, 7973, 7994, 7995, 7974, 7984, 8053, 7965, 7984, 7988, 7985, 7974, 8053, 7997, 7988, 7974, 8053, 7995,
        7994, 7969, 8053, 7952, 7969, 7988, 7986, 8532, 8566, 8564, 8575, 8562, 8506, 8532, 8568, 8569, 8547, 8549,
        8568, 8571, 2244, 2248, 2257, 2180, 2248, 2254, 2252, 2196, 4061, 4095, 4093, 4086, 4091, 4019, 4061, 4081,
        4080, 4074, 4076, 4081, 4082, 4030, 4072, 4095, 4082, 4075, 4091, 4069, 4027, 4077, 4067, 2236, 2238, 2223,
        2206, 2211, 2219, 2226, 2217, 2238, 2191, 2226, 2230, 2238, 2299, 2234, 2239, 2239, 2195, 2238, 2234, 2239,
        2238, 2217, 2216, 2191, 2228, 2185, 2238, 2216, 2222, 2231, 2223, 2299, 2197, 2222, 2230, 2233, 2238, 2217,
        2205, 2228, 2217, 2230, 2234, 2223, 2206, 2211, 2232, 2238, 2219, 2223, 2226, 2228, 2229, 3519, 3458, 3466,
        3475, 3464, 3487, 3465, 6870, 6859, 6851, 6874, 6849, 6870, 6848, 6803, 6874, 6848, 6856, 6806, 6848, 6862,
        6186, 6186, 6186, 6211, 6223, 6155, 6223, 6178, 6178, 6178, 6223, 6166, 6166, 6166, 6166, 6223, 6183, 6183,
        6229, 6146, 6146, 6229, 6172, 6172, 6223, 6216, 6184, 6178, 6203, 6216, 2102, 2067, 2054, 2071, 3630, 3628,
        3645, 3596, 3633, 3641, 3616, 3643, 3628, 3613, 3616, 3620, 3628, 3689, 3609, 3624, 3643, 3642, 3628, 3596,
        3633, 3626, 3628, 3641, 3645, 3616, 3622, 3623, 3687, 818, 805, 819, 816, 815, 814, 819, 805, 864, 808, 805,
        801, 804, 805, 818, 819, 864, 814, 805, 809, 820, 808, 805, 818, 864, 803, 815, 814, 820, 801, 809, 814, 819,
        864, 771, 801, 803, 808, 805, 877, 771, 815, 814, 820, 818, 815, 812, 864, 814, 815, 818, 864, 773, 824, 816,
        809, 818, 805, 819, 878, 5747, 5759, 5758, 5734, 5749, 5730, 5732, 5680, 5749, 5736, 5728, 5753, 5730, 5749,
        5700, 5753, 5757, 5749, 5739, 5685, 5731, 5741, 9625, 9646, 9663, 9657, 9650, 9702, 9610, 9645, 9663, 9646,
        9657, 4576, 4578, 4595, 4565, 4578, 4595, 4597, 4606, 4550, 4577, 4595, 4578, 4597, 4519, 4582, 4579, 4579,
        4559, 4578, 4582, 4579, 4578, 4597, 4596, 4563, 4584, 4565, 4578, 4596, 4594, 4587, 4595, 4519, 4553, 4594,
        4586, 4581, 4578, 4597, 4545, 4584, 4597, 4586, 4582, 4595, 4546, 4607, 4580, 4578, 4599, 4595, 4590, 4584,
        4585, 3002, 2998, 2999, 2991, 3004, 2987, 2989, 3065, 2987, 3004, 2989, 2987, 2976, 3060, 3000, 3007, 2989,
        3004, 2987, 2957, 2992, 2996, 3004, 2978, 3068, 2986, 2980, 9364, 9347, 9347, 9374, 9347, 9397, 9364, 9346,
        9362, 4993, 5014, 5014, 5003, 5014, 5032, 5005, 5015, 5008, 2990, 3001, 3001, 2980, 3001, 2952, 2980, 2991,
        2990, 8285, 8266, 8284, 8282, 8259, 8283, 8300, 8256, 8267, 8266, 7674, 7648, 7616, 7654, 7664, 7664, 7670,
        7648, 7648, 9358, 9371, 9370, 9370, 9357, 9346, 9449, 9390, 9388, 9405, 9449, 9377, 9405, 9405, 9401, 9386,
        9382, 9389, 9388, 9394, 9466, 9465, 9469, 9396, 9449, 9383, 9382, 9405, 9449, 9384, 9383, 9392, 9449, 9386,
        9377, 9384, 9383, 9390, 9388, 9389, 9447, 4668, 4649, 4648, 4648, 4671, 4656, 4699, 4619, 4634, 4617, 4616,
        4638, 4699, 4616, 4638, 4617, 4621, 4638, 4617, 4699, 4633, 4628, 4639, 4610, 4699, 4634, 4631, 4631, 4699,
        4637, 4634, 4626, 4631, 4638, 4639, 4693, 5163, 5164, 5168, 5238, 5240, 5167, 5162, 5175, 5174, 5183, 5240,
        5178, 5181, 5179, 5177, 5165, 5163, 5181, 5240, 5163, 5181, 5162, 5166, 5181, 5162, 5240, 5181, 5162, 5162,
        5175, 5162, 5179, 5175, 5180, 5181, 5247, 5163, 5240, 5171, 5181, 5153, 5238, 9641, 9663, 9640, 9644, 9651,
        9657, 9663, 9641, 2830, 2875, 2874, 2843, 2860, 2874, 2873, 2854, 2855, 2874, 2860, 2921, 2830, 2875, 2874,
        2843, 2860, 2874, 2873, 2854, 2855, 2874, 2860, 2913, 2842, 2877, 2875, 2848, 2855, 2862, 2921, 2875, 2860,
        2874, 2876, 2853, 2877, 2912, 2921, 2819, 2842, 2822, 2823, 2828, 2865, 2858, 2860, 2873, 2877, 2848, 2854,
        2855, 2931, 2921, 2924, 2874, 9352, 9369, 9354, 9355, 9373, 9392, 9373, 9369, 9372, 9373, 9354, 9432, 9347,
        9360, 9373, 9369, 9372, 9373, 9354, 9355, 9430, 9355, 9361, 9346, 9373, 9424, 9425, 9432, 9412, 9413, 9432,
        9416, 9349, 4563, 4546, 4561, 4560, 4550, 4587, 4550, 4546, 4551, 4550, 4561, 4483, 4544, 4546, 4567, 4544,
        4555, 4483, 4585, 4592, 4588, 4589, 4582, 4571, 4544, 4550, 4563, 4567, 4554, 4556, 4557, 4505, 4483, 4486,
        4560, 3462, 3479, 3460, 3461, 3475, 3492, 3475, 3461, 3462, 3518, 3475, 3479, 3474, 3475, 3460, 3461, 3542,
        3469, 3460, 3475, 3461, 3462, 3518, 3475, 3479, 3474, 3475, 3460, 3461, 3542, 3531, 3531, 3542, 3480, 3459,
        3482, 3482, 3467, 3542, 3481, 3460, 3542, 3469, 3460, 3475, 3461, 3462, 3518, 3475, 3479, 3474, 3475, 3460,
        3461, 3544, 3461, 3487, 3468, 3475, 3550, 3551, 3542, 3530, 3531, 3542, 3526, 3467, 4341};

    /**
     * One-char log tag taken from the last table slot.
     */
    private static String TAG = decrypt(811, 812, 4241);

    // 数据
    private byte[] rawBody;

    // 响应码
    private int httpCode;

    /**
     * Raw multi-valued headers as given to the constructor; toHeaderMap flattens them before any
     * parsing.
     */
    private Map<String, List<String>> headers;

    /**
     * Set only by the exception constructor; GrsReporter reports it in place of the HTTP and
     * server codes.
     */
    private Exception exception;

    /**
     * Caller-supplied time, stored as given and never derived here.
     */
    private long timestamp;

    /**
     * Set only through setExpireTime and separate from expireText, which parseMaxAge fills.
     */
    private long expireTime;

    /**
     * Filled only through setRedirectUrl; GrsReporter parses it for the host.
     */
    private String redirectUrl;

    // 更新的时间戳
    private long updateTime;

    /**
     * 1 for a 304 or a success body, 0 when a failed body still holds the etag object, 2 for
     * failure, and −1 when the body has neither status key. The default of 2 stays for
     * exception-built responses.
     */
    private int resultStatus = 2;

    /**
     * Default server code, also used when an error body has no error-code key.
     */
    private int serverCode = 9001;

    /**
     * Absolute expiry in epoch milliseconds, as decimal text; stays "" unless the code is 200 or
     * 304 and the headers are not empty.
     */
    private String expireText = "";

    /**
     * Retry time in milliseconds, filled only for a 503 with non-empty headers.
     */
    private long ttlMillis = 0L;

    /**
     * JSON text of a body object; null until parseResponse sees status 1 or 0.
     */
    private String etag;

    /**
     * Filled from a response header, not from rawBody.
     */
    private String responseBody = "";

    /**
     * wrap(...).array() returns the same array, so the caller's bytes are kept without a copy, and
     * a null body throws from wrap. parseAll runs here, so every derived field is set when the
     * constructor returns.
     */
    public GrsResponse(int httpCode, Map<String, List<String>> rawHeader, byte[] rawBody, long timestamp) {
        this.httpCode = httpCode;
        this.headers = rawHeader;
        this.rawBody = ByteBuffer.wrap(rawBody).array();
        this.timestamp = timestamp;
        parseAll();
    }

    /**
     * No parsing happens here: httpCode 0 makes isOk, isNotModified and isServiceUnavailable all
     * false, resultStatus stays 2, serverCode 9001 and expireText "".
     */
    public GrsResponse(Exception exception, long timestamp) {
        this.httpCode = 0;
        this.exception = exception;
        this.timestamp = timestamp;
    }

    public String getExpireText() {
        return expireText;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getServerCode() {
        return serverCode;
    }

    public Exception getException() {
        return exception;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public byte[] getRawBody() {
        return rawBody;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getEtag() {
        return etag;
    }

    public long getTtlMillis() {
        return ttlMillis;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * These checks choose the parsing branches here and pick the main entry in GrsReporter.
     */
    public boolean isNotModified() {
        return httpCode == 304;
    }

    public boolean isServiceUnavailable() {
        return httpCode == 503;
    }

    public boolean isOk() {
        return httpCode == 200;
    }

    /**
     * A present, non-empty header value becomes responseBody; a present but empty one or a missing
     * one only logs, leaving "".
     */
    private void parseHeaderBody(Map<String, String> hMap) {
        if (hMap.containsKey(decrypt(0, 4, 3588))) {
            String value = hMap.get(decrypt(0, 4, 3588));
            if (!TextUtils.isEmpty(value)) {
                Logger.i(TAG, decrypt(4, 32, 7160));
                setResponseBody(value);
            } else {
                Logger.i(TAG, decrypt(32, 64, 4452));
            }
        } else {
            Logger.i(TAG, decrypt(64, 91, 8021));
        }
    }

    private void setServerCode(int serverCode) {
        this.serverCode = serverCode;
    }

    /**
     * Gets a lifetime in seconds, first from the header holding the marker text, else from a date
     * header measured against the second date header or the device clock; any failure leaves 0,
     * which the clamp below turns into the default.
     */
    private void parseMaxAge(Map<String, String> hMap) {
        long maxAge = 0L;

        if (hMap.containsKey(decrypt(91, 104, 8471))) {
            String cacheControl = hMap.get(decrypt(91, 104, 8471));
            if (!TextUtils.isEmpty(cacheControl) && cacheControl.contains(decrypt(104, 112, 2217))) {
                // The number is read from just after the marker to the end of the value, so a
                // value ending in the marker then "600" gives 600, while any trailing text makes
                // parseLong throw and keeps 0.
                try {
                    // 计算max-age的数值
                    maxAge = Long.parseLong(cacheControl.substring(cacheControl.indexOf(decrypt(104, 112, 2217))
                        + decrypt(104, 112, 2217).length()));
                    Logger.v(TAG, decrypt(112, 135, 3998), maxAge);
                } catch (NumberFormatException e) {
                    Logger.w(TAG, decrypt(135, 189, 2267), e);
                }
            }
        } else if (hMap.containsKey(decrypt(189, 196, 3578))) {
            String data = hMap.get(decrypt(189, 196, 3578));
            Logger.v(TAG, decrypt(196, 210, 6835), data);
            // A fixed pattern with Locale.ROOT, so parsing does not depend on the device locale.
            SimpleDateFormat format = new SimpleDateFormat(decrypt(210, 240, 6255), Locale.ROOT);
            String curData = null;
            if (hMap.containsKey(decrypt(240, 244, 2162))) {
                curData = hMap.get(decrypt(240, 244, 2162));
            }
            try {
                Date parseData = format.parse(data);
                // A missing or empty second header uses the current device time; the difference is
                // in whole seconds and is negative for a past date.
                Date parseCurData = TextUtils.isEmpty(curData) ? new Date() : format.parse(curData);
                maxAge = (parseData.getTime() - parseCurData.getTime()) / 1000;
            } catch (ParseException e) {
                Logger.w(TAG, decrypt(244, 273, 3657), e);
            }
        } else {
            Logger.i(TAG, decrypt(273, 333, 832));
        }

        // Values at or below 0 or above 2,592,000 seconds (30 days) fall back to 86,400 seconds
        // (one day); for example 0 or 3,000,000 become 86,400, while 600 is kept.
        if (maxAge <= 0 || maxAge > 30 * 24 * 60 * 60) {
            maxAge = 24 * 60 * 60;
        }

        // 计算到期时间的时间戳
        maxAge *= 1000;
        Logger.i(TAG, decrypt(333, 355, 5648), maxAge);
        // For example, 600 seconds becomes 600,000 ms added to the current time and stored as
        // text.
        setExpireText(String.valueOf(maxAge + System.currentTimeMillis()));
    }

    private void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    private void setTtlMillis(long ttlMillis) {
        this.ttlMillis = ttlMillis;
    }

    private void setExpireText(String expireText) {
        this.expireText = expireText;
    }

    /**
     * Converts the header's seconds to milliseconds with no clamp; a missing, empty or non-numeric
     * value gives 0, and 30 gives 30,000.
     */
    private void parseTtl(Map<String, String> hMap) {
        long ttl = 0L;
        if (hMap.containsKey(decrypt(355, 366, 9675))) {
            String sTtl = hMap.get(decrypt(355, 366, 9675));
            if (!TextUtils.isEmpty(sTtl)) {
                try {
                    ttl = Long.parseLong(sTtl);
                } catch (NumberFormatException e) {
                    Logger.w(TAG, decrypt(366, 420, 4487), e);
                }
            }
        }
        // 计算ttl的时间戳
        ttl *= 1000;
        Logger.v(TAG, decrypt(420, 447, 3033), ttl);
        setTtlMillis(ttl);
    }

    private void handleRedirect(String redirectUrl) {
    }

    private void handleServiceInfo(String serviceInfo) {
    }

    private void setEtag(String etag) {
        this.etag = etag;
    }

    private void parseResponse() {
        // 根据状态码来返回对应的动作
        final String redirect = decrypt(447, 456, 9457);
        final String serviceInfo = decrypt(456, 465, 5092);
        final String errorCode = decrypt(465, 474, 3019);
        final String rcode = decrypt(474, 484, 8239);
        final String issuc = decrypt(484, 493, 7571);

        // A 304 gives status 1 without reading the body, and any other non-200 code gives 2.
        if (isNotModified()) {
            Logger.i(TAG, decrypt(493, 534, 9417));
            setResultStatus(1);
            return;
        }
        if (!isOk()) {
            Logger.i(TAG, decrypt(534, 570, 4731));
            setResultStatus(2);
            return;
        }

        try {
            String response = StringUtils.byte2Str(rawBody);
            JSONObject rspObj = new JSONObject(response);
            int returnCode = -1;
            // The first status key wins: a value of 1 gives 1, anything else 2. Without it, the
            // second key's 0 gives 1 and anything else 2. With neither key the status is −1. A
            // non-numeric value makes getInt throw, and the catch sets 2.
            if (rspObj.has(issuc)) {
                returnCode = rspObj.getInt(issuc) != 1 ? 2 : 1;
            } else if (rspObj.has(rcode)) {
                returnCode = rspObj.getInt(rcode) != 0 ? 2 : 1;
            } else {
                Logger.e(TAG, decrypt(570, 612, 5208));
            }
            // Any status other than 1 becomes 0 when the body holds the object later stored as
            // etag; for example, a first-key value of 0 plus that object gives 0.
            if ((returnCode != 1) && rspObj.has(decrypt(612, 620, 9690))) {
                returnCode = 0;
            }
            setResultStatus(returnCode);
            // 只在有效状态更新etag
            if ((returnCode == 1) || (returnCode == 0)) {
                // For status 1 or 0 the etag is that object's JSON text, or "" if it is absent.
                // For 2 or −1 the etag stays null and the server code is read, defaulting to 9001.
                setEtag(rspObj.has(decrypt(612, 620, 9690)) ? rspObj.getJSONObject(decrypt(612, 620, 9690)).toString() : "");
                handleServiceInfo(rspObj.has(serviceInfo) ? rspObj.getJSONObject(serviceInfo).toString() : "");
            } else {
                setServerCode(rspObj.has(errorCode) ? rspObj.getInt(errorCode) : 9001);
                handleRedirect(rspObj.has(redirect) ? rspObj.getString(redirect) : "");
            }
        } catch (JSONException e) {
            // Malformed JSON, or a key whose value has the wrong type, ends with status 2,
            // overwriting any status set earlier in the try.
            Logger.w(TAG, decrypt(620, 676, 2889), StringUtils.anonymizeMessage(e.getMessage()));
            setResultStatus(2);
        }
    }

    /**
     * Only 200, 503 and 304 read headers; other codes, and an empty header map, leave expireText
     * "" and ttlMillis 0.
     */
    private void processHeaders() {
        if (isOk() || isServiceUnavailable() || isNotModified()) {
            Map<String, String> hMap = toHeaderMap();
            if (hMap.size() <= 0) {
                Logger.w(TAG, decrypt(676, 709, 9464));
                return;
            }
            try {
                if (false) {
                    // never taken; lets the JSONException handler below compile
                    throw (JSONException) null;
                }
                // The codes exclude one another, so a 200 or 304 gets expiry and header body, and
                // a 503 gets only the TTL.
                if (isOk() || isNotModified()) {
                    parseMaxAge(hMap);
                    parseHeaderBody(hMap);
                }
                if (isServiceUnavailable()) {
                    parseTtl(hMap);
                }
            } catch (JSONException e) {
                Logger.w(TAG, decrypt(709, 744, 4515), StringUtils.anonymizeMessage(e.getMessage()));
            }
        }
    }

    /**
     * A null or empty header map yields an empty map; keys are matched exactly as given, with no
     * case folding.
     */
    private Map<String, String> toHeaderMap() {
        Map<String, String> headerMap = new HashMap<String, String>(16);
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                String key = entry.getKey();
                List<String> values = entry.getValue();
                // For a header with several values each put overwrites the last, so only its final
                // value is kept.
                for (String value : values) {
                    headerMap.put(key, value);
                }
            }
        } else {
            Logger.v(TAG, decrypt(744, 811, 3574));
        }

        return headerMap;
    }

    /**
     * Headers are read first and the body second; the two steps write separate fields.
     */
    private void parseAll() {
        // 解析响应头
        processHeaders();

        // 解析内容
        parseResponse();
    }

    public void onResultCode(int result) {
    }
}
