/*
 * Holds the fields of one report, set through chained setters, and keeps it encrypted between
 * steps. send puts appKey, sessionId, deviceId, payload and timestamp into JSON, encrypts it keyed
 * by PushBootstrap.sdkTag, and stores it as one preference value. resendCached reads that value
 * back and decrypts it, adds reportType and source, then encrypts it again and writes it to a
 * cache file. loadCachedReport reads that file and returns the decrypted text. Each step works
 * only if the one before it has run, and send and resendCached swallow every error, so a failed
 * step leaves nothing behind and gives no sign.
 */
package cn.jiguang.report3;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.CryptoUtils;
import cn.jiguang.device.DeviceIdProvider;
import cn.jiguang.device.FileStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.startup.PushBootstrap;

import org.json.JSONObject;

public class ReportRequest {

    private String appKey;
    private String sessionId;
    private String deviceId;
    private long timestamp;
    private String payload;
    /**
     * Not part of the JSON stored by send; it is added only in resendCached, taken from this
     * object at that time.
     */
    private int reportType;
    private static short[] encoded = {9449, 9448, 9467, 9444, 9454, 9448, 9412, 9449, 9627, 9631, 9623, 9627, 5293, 5282, 5288, 5310, 5283, 5285, 5288, 5253, 5288, 1909, 1909, 1897, 1892, 8938, 8936, 8931, 8900, 8937, 8921, 8932, 8928, 8936, 8926, 8953, 8940, 8928, 8957, 2844, 2859, 2857, 2821, 2859, 2871, 2823, 2848, 2856, 2849, 6771, 6770, 6717, 6766, 6765, 6717, 6782, 6772, 6777, 6717, 6772, 6771, 6779, 6770, 113, 112, 99, 124, 118, 112, 92, 113, 83, 103, 122, 120, 65, 108, 101, 112, 5344, 5355, 5369, 5319, 5347, 5355, 5351, 1515, 1478, 1522, 1532, 1504, 1478, 1520, 1527, 1535, 1526, 4466, 4448, 4471, 4452, 4385, 4467, 4452, 4454, 4385, 4458, 4452, 4472, 4385, 4456, 4463, 4455, 4462, 4411, 4385, 5149, 5168, 5124, 5130, 5142, 5168, 5126, 5121, 5129, 5120, 6891, 6876, 6878, 6898, 6876, 6848, 6896, 6871, 6879, 6870, 1351, 1350, 1289, 1371, 1356, 1358, 1289, 1344, 1351, 1359, 1350, 1289, 1344, 1351, 1289, 1354, 1352, 1354, 1345, 1356, 3454, 3452, 3437, 3385, 3435, 3452, 3454, 3385, 3442, 3452, 3424, 3385, 3440, 3447, 3455, 3446, 3363, 3385, 16560, 16519, 16517, 16553, 16519, 16539, 16555, 16524, 16516, 16525, 16537, 16518, 16519, 16532, 16523, 16513, 16519, 16555, 16518, 16607, 16581, 23188, 23192, 23260, 23261, 23246, 23249, 23259, 23261, 23281, 23260, 23294, 23242, 23255, 23253, 23276, 23233, 23240, 23261, 23173, 17918, 17906, 17851, 17855, 17847, 17851, 17903, 17909, 28720, 28732, 28797, 28786, 28792, 28782, 28787, 28789, 28792, 28757, 28792, 28705, 28731, 19883, 19879, 19954, 19954, 19950, 19939, 19898, 19872, 22445, 22433, 22502, 22500, 22511, 22472, 22501, 22485, 22504, 22508, 22500, 22482, 22517, 22496, 22508, 22513, 22460, 29557, 29561, 29495, 29500, 29486, 29456, 29492, 29500, 29488, 29540, 29566};

    private String source;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ReportRequest setReportType(int type) {
        this.reportType = type;
        return this;
    }

    public ReportRequest setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ReportRequest setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * timestamp is put as a number, and null string fields go in as they stand.
     */
    public void send(Context context) {
        try {
            JSONObject json = new JSONObject();
            json.put(decode(0, 8, 9357), appKey);
            json.put(decode(8, 12, 9714), sessionId);
            json.put(decode(12, 21, 5324), deviceId);
            json.put(decode(21, 25, 1792), payload);
            json.put(decode(25, 39, 8845), timestamp);

            // The same sdkTag key is used by resendCached and loadCachedReport to decrypt, so all
            // three must agree on it.
            String encrypted = CryptoUtils.encryptString(json.toString(), PushBootstrap.sdkTag);
            PreferenceHelper.putValues(context,
                    new PrefValue[]{((PrefValue<String>) PrefValue.stringCommitF()).setValue(encrypted)});
        } catch (Throwable e) {
        }
    }

    public ReportRequest setSessionId(String value) {
        sessionId = value;
        return this;
    }

    /**
     * Does nothing beyond a debug log when send has not stored a value yet. Any decrypt or JSON
     * failure is caught, and no file is written.
     */
    public void resendCached(Context context) {
        try {
            String encryptedRequest = PreferenceHelper.getValue(context, PrefValue.stringCommitF());
            String tag = decode(39, 49, 2894);
            if (TextUtils.isEmpty(encryptedRequest)) {
                Logger2.debug(tag, decode(49, 63, 6685));
            } else {
                String decrypted = CryptoUtils.decryptString(encryptedRequest, PushBootstrap.sdkTag);

                // Overwrites any source set earlier through setSource with
                // DeviceIdProvider.idSource.
                setSource(String.valueOf(DeviceIdProvider.idSource));

                JSONObject json = new JSONObject(decrypted);
                // reportType is 0 here unless setReportType was called on this object before.
                json.put(decode(63, 79, 21), reportType);
                json.put(decode(79, 86, 5262), source);

                String updated = CryptoUtils.encryptString(json.toString(), PushBootstrap.sdkTag);
                // An empty encryption result is not written, so an older cache file, if any, is
                // left as it was.
                if (!TextUtils.isEmpty(updated)) {
                    FileStore.writeToCacheFile(decode(86, 96, 1433), updated);
                }
                Logger2.debug(tag, decode(96, 115, 4353) + json);
            }
        } catch (Throwable t) {
        }
    }

    public ReportRequest setDeviceId(String value) {
        deviceId = value;
        return this;
    }

    public ReportRequest setPayload(String value) {
        payload = value;
        return this;
    }


    public ReportRequest setSource(String value) {
        source = value;
        return this;
    }


    /**
     * Never returns null: an empty or missing file and a decrypt result that is empty both yield
     * "".
     */
    public String loadCachedReport(Context context) {
        String content = FileStore.readFileContent(decode(115, 125, 5231));
        String tag = decode(125, 135, 6841);

        if (!TextUtils.isEmpty(content)) {
            content = CryptoUtils.decryptString(content, PushBootstrap.sdkTag);

            Logger2.debug(tag, decode(155, 173, 3353) + content);
            return !TextUtils.isEmpty(content) ? content : "";
        } else {
            Logger2.debug(tag, decode(135, 155, 1321));
            return "";
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null"; reportType and timestamp are printed without quotes.
        return decode(173, 194, 16610) + appKey + '\'' +
                decode(194, 213, 23224) + reportType +
                decode(213, 221, 17874) + sessionId + '\'' +
                decode(221, 234, 28700) + deviceId + '\'' +
                decode(234, 242, 19847) + payload + '\'' +
                decode(242, 259, 22401) + timestamp +
                decode(259, 270, 29529) + source + '\'' + '}';
    }
}
