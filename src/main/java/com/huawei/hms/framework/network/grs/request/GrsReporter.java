/*
 * Builds and sends analytics events that summarize a batch of GRS responses. report checks the
 * context, the list and the reporting switch, then hands the work to the shared report executor.
 * On that thread one response becomes the event's main entry and every other response is added as
 * a JSON object to the caller's array, which is serialized into one field. toReportMap and
 * buildReportMap turn a single response into an ordered key/value map.
 */
package com.huawei.hms.framework.network.grs.request;

import android.content.Context;

import com.huawei.hms.framework.common.ExceptionCode;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;
import com.huawei.hms.framework.common.hianalytics.LinkedHashMapPack;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrsReporter {
    /**
     * Packed key strings for this class; decrypt takes a slice of this table, and each call site
     * picks its own range and key.
     */
    private static short[] encryptedStrings = {6404, 6425, 6402, 6404, 6417, 6421, 6408, 6414, 6415, 6462,
        6415, 6400, 6412, 6404, 5008, 4999, 4999, 5018, 4999, 5034, 5014, 5018, 5009, 5008,
        8408, 8400, 8390, 8390, 8404, 8402, 8400, 9461, 9470, 9468, 9456, 9464, 9471, 9510,
        9487, 9532, 9483, 9502, 9473, 9500, 9498, 9510, 9483, 9474, 9502, 9483, 9500, 5723,
        5708, 5721, 5702, 5723, 5725, 5641, 5697, 5702, 5722, 5725, 5641, 5732, 5704, 5701,
        5711, 5702, 5723, 5700, 5708, 5709, 5756, 5755, 5733, 5740, 5713, 5706, 5708, 5721,
        5725, 5696, 5702, 5703, 767, 744, 764, 722, 766, 761, 748, 767, 761, 722, 761, 740,
        736, 744, 7097, 7086, 7098, 7060, 7086, 7077, 7087, 7060, 7103, 7074, 7078, 7086, 9265,
        9254, 9266, 9244, 9271, 9260, 9271, 9250, 9263, 9244, 9271, 9258, 9262, 9254};

    /**
     * Builds a string of end − start chars, each being key XOR the table entry at that offset; end
     * must not be below start and must stay within the table, or array creation or indexing
     * throws.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ encryptedStrings[start + index]);
        }
        return new String(chars);
    }
    public static void report(final ArrayList<GrsResponse> responses, final long reportTime,
                              final JSONArray reportArray, final Context context) {
        // A null context returns at once and nothing is reported.
        if (context == null) {
            return;
        }
        // A null or empty list, or reporting switched off, also skips the event; otherwise the
        // work runs later on the report executor, so responses and reportArray are changed on that
        // thread after report returns.
        if (responses != null
            && (responses.size() > 0)
            && HianalyticsHelper.getInstance().isEnableReport(context)) {

            HianalyticsHelper.getInstance().getReportExecutor().submit(new Runnable() {
                // This table and decrypt belong to the Runnable and are separate from the outer
                // class's; calls inside run resolve to these.
                private final short[] encryptedStrings = {-19461, -19488, -19461, -19474, -19485, -19504, -19461,
                    -19482, -19486, -19478, -22328, -22321, -22329, -22334, -22325, -22326, -22287, -22329, -22336,
                    -22328, -22335, -23556, -23595, -23578, -23599, -23612, -23589, -23610, -23616, -23556, -23599,
                    -23592, -23612, -23599, -23610, -22706, -22693, -22694, -22694, -22707, -22718, -22775, -22693,
                    -22708, -22695, -22714, -22693, -22691, -22775, -22707, -22712, -22691, -22712, -22775, -22691,
                    -22714, -22775, -22712, -22720, -22714, -22695, -22694, -22775, -22720, -22694, -22765, -22775,
                    -22772, -22694, -16792, -16771, -16772, -16816, -16771, -16790, -16770, -16774, -16790, -16772,
                    -16773};

                private String decrypt(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encryptedStrings[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void run() {
                    HianalyticsBaseData reportData = new com.huawei.hms.framework.network.grs.report.GrsReportData();
                    // The first entry holds the caller's reportTime.
                    reportData.put(decrypt(0, 10, -19569), reportTime);
                    boolean success = false;
                    // 优先上报成功或未修改的响应
                    Iterator<GrsResponse> iterator = responses.iterator();
                    // Scans in list order for the first 200 or 304 response; it becomes the main
                    // entry and is removed so it is not repeated in the array below. Example:
                    // [503, 200, 500] gives 200 as main and leaves [503, 500].
                    while (iterator.hasNext()) {
                        GrsResponse response = iterator.next();
                        if (!response.isOk() && !response.isNotModified()) {
                            continue;
                        }
                        success = true;
                        reportData.put(toReportMap(response));
                        iterator.remove();
                        break;
                    }
                    // With no 200 or 304 response, the last one is the main entry instead;
                    // example: [503, 500] gives 500 as main and leaves [503].
                    if (!success) {
                        // 上报最后一条
                        if (responses.size() > 0) {
                            GrsResponse response = responses.get(responses.size() - 1);
                            reportData.put(toReportMap(response));
                            responses.remove(response);
                        }
                    }
                    // 上报其他的信息
                    if (responses.size() > 0) {
                        // Each remaining response is appended to the caller's reportArray, so any
                        // entries already in that array are sent as well.
                        for (GrsResponse response : responses) {
                            JSONObject object = new JSONObject(toReportMap(response));
                            reportArray.put(object);
                        }
                    }
                    // The whole array is stored as one string value, and only when it holds at
                    // least one entry.
                    if (reportArray.length() > 0) {
                        String times = reportArray.toString();
                        reportData.put(decrypt(10, 21, -22354), times);
                    }
                    Logger.d(decrypt(21, 35, -23628),
                        decrypt(35, 69, -22743), new JSONObject(reportData.get()));
                    // The same map from reportData.get() is logged and then sent as the event.
                    HianalyticsHelper.getInstance().onEvent(reportData.get(), decrypt(69, 80, -16881));
                }
            });
        }
    }

    /**
     * Public, raw-typed entry point that returns the map from buildReportMap unchanged.
     */
    public static LinkedHashMap toReportMap(GrsResponse response) {
        return buildReportMap(response);
    }

    /**
     * Keys go in a fixed order, and getAll returns an insertion-ordered LinkedHashMap: code, class
     * or server code, optional message, optional host, then expire, update and timestamp.
     */
    private static LinkedHashMap<String, String> buildReportMap(GrsResponse response) {
        LinkedHashMapPack pack = new LinkedHashMapPack();

        Exception ie = response.getException();
        // With an exception, the first two keys hold the code derived from the exception and its
        // simple class name, plus an anonymized message; otherwise they hold the HTTP code and the
        // server code, which is 9001 unless the body set another.
        if (ie != null) {
            pack.put(decrypt(14, 24, 5109), ExceptionCode.getErrorCodeFromException(ie));
            pack.put(decrypt(0, 14, 6497), ie.getClass().getSimpleName());
            pack.put(decrypt(24, 31, 8373),
                StringUtils.anonymizeMessage(ie.getMessage()));
        } else {
            pack.put(decrypt(14, 24, 5109), response.getHttpCode());
            pack.put(decrypt(0, 14, 6497), response.getServerCode());
        }

        // A redirect URL that cannot be parsed only drops the host key and logs a warning; the
        // later keys are still added.
        try {
            URL url = new URL(response.getRedirectUrl());
            pack.put(decrypt(31, 37, 9361), url.getHost());
        } catch (MalformedURLException e) {
            Logger.w(decrypt(37, 51, 9582), decrypt(51, 84, 5673), e);
        }

        long expire = response.getExpireTime();
        pack.put(decrypt(84, 98, 653), expire);

        long update = response.getUpdateTime();
        pack.put(decrypt(98, 110, 7115), update);

        long timeStamp = response.getTimestamp();
        pack.put(decrypt(110, 124, 9283), timeStamp);

        return pack.getAll();
    }
}
