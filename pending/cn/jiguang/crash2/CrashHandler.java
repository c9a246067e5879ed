/*
 * Turns uncaught exceptions, explicit exception reports and an app-start session record into JSON
 * reports, writes each to a file, then uploads it through ReportCache2 on an executor thread. A
 * file is deleted only when the upload callback returns code 0, so any report that was not sent
 * stays on disk, and sendCachedReports later scans a folder under the app's files directory and
 * resends what it finds. One shared instance owns an InfoHolder whose ReportInfo feeds the session
 * entry of both the init report and crash reports. register stores the previous default handler,
 * so a crash is saved and queued here first and then passed on to that handler.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.api.ReportCallBack;
import cn.jiguang.cache3.ReportCache2;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.DateFormatter;
import cn.jiguang.device.FileStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.crash.model.ExceptionInfo;
import cn.jiguang.crash.model.ReportInfo;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.io.File;
import java.io.FilenameFilter;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Character table read by decode; each string is a contiguous slice paired with its own key,
     * so the slice bounds and keys in every call must stay in step with this array's layout.
     */
    private static short[] ENCODED = {8701, 8683, 8672, 8698, 8700, 8695, 8657, 8683, 8672, 8696, 8683, 8674, 8673, 8702,
            8683, 8657, 8679, 8698, 8683, 8675, 2294, 2272, 2283, 2291, 2272, 2281,
            2282, 2293, 2272, 2266, 2284, 2289, 2272, 2280, 2266, 2285, 2272, 2276, 2273, 2272, 2295, 1466, 1463, 1470,
            1451, 5809, 5799, 5804, 5814, 5808, 5819, 5789, 5793, 5808, 5795, 5809, 5802, 5789, 5806, 5805, 5797, 3316,
            3303, 3316, 3327, 3301, 6752, 6774, 6781, 6759, 6753, 6762, 6732, 6774, 6781, 6757, 6774, 6783, 6780, 6755,
            6774, 6732, 6779, 6774, 6770, 6775, 6774, 6753, 6315, 6333, 6315, 6315, 6321, 6327, 6326, 6455, 6433, 6442,
            6448, 6454, 6461, 6427, 6433, 6442, 6450, 6433, 6440, 6443, 6452, 6433, 6427, 6445, 6448, 6433, 6441, 6455,
            279, 277, 286, 277, 258, 273, 284, 314, 291, 319, 318, 316, 287, 279, 336, 277, 258, 258, 287, 258, 336,
            330, 336, 807, 785, 794, 768, 774, 781, 823, 774, 789, 775, 796, 828, 789, 794, 784, 792, 785, 774, 607,
            612, 617, 619, 639, 621, 610, 638, 591, 626, 617, 623, 634, 638, 611, 613, 612, 578, 619, 612, 622, 614,
            623, 632, 7891, 7877, 7886, 7892, 7890, 7897, 1258, 1185, 1194, 1202, 1185, 1192, 1195, 1204, 1185, 4494,
            4536, 4531, 4521, 4527, 4516, 4510, 4527, 4540, 4526, 4533, 4501, 4540, 4531, 4537, 4529, 4536, 4527, 2270,
            2265, 2270, 2243, 5783, 5764, 5765, 5764, 5763, 5780, 5774, 5765, 5776, 5762, 5786, 6795, 6845, 6838, 6828,
            6826, 6817, 6811, 6826, 6841, 6827, 6832, 6800, 6841, 6838, 6844, 6836, 6845, 6826, 9471, 9437, 9418,
            9431, 9425, 9424, 9374, 9363, 9374, 9420, 9435, 9422, 9425, 9420, 9418, 9469, 9420, 9439, 9421, 9430, 9458,
            9425, 9433, 9374, 9437, 9425, 9424, 9418, 9435, 9414, 9418, 9374, 9431, 9421, 9374, 9424, 9419, 9426, 9426,
            7254, 7237, 7236, 7237, 7234, 7253, 7247, 7236, 7249, 7235, 7259, 7947, 7964, 7945, 7958, 7947, 7949, 8025,
            7962, 7947, 7960, 7946, 7953, 8025, 7964, 8003, 3257, 3215, 3204, 3230, 3224, 3219, 3241, 3224, 3211, 3225,
            3202, 3234, 3211, 3204, 3214, 3206, 3215, 3224, 1840, 1849, 1846, 1852, 1844, 1853, 1821, 1824, 1851, 1853,
            1832, 1836, 1841, 1847, 1846, 1912, 1851, 1849, 1836, 1851, 1840, 1912, 1853, 1824, 1851, 1853, 1832, 1836,
            1841, 1847, 1846, 6385, 6343, 6348, 6358, 6352, 6363, 6369, 6352, 6339, 6353, 6346, 6378, 6339, 6348, 6342,
            6350, 6343, 6352, 9766, 9775, 9760, 9770, 9762, 9771, 9739, 9782, 9773, 9771, 9790, 9786, 9767, 9761, 9760,
            9838, 9773, 9761, 9760, 9786, 9771, 9782, 9786, 9838, 9767, 9789, 9838, 9760, 9787, 9762, 9762, 9837, 9852,
            9839, 9853, 9830, 9774, 9826, 9825, 9833, 9774, 9831, 9853, 9774, 9780, 9774, 9351, 9393, 9402, 9376, 9382,
            9389, 9367, 9382, 9397, 9383, 9404, 9372, 9397, 9402, 9392, 9400, 9393, 9382, 978, 964, 981, 1012, 975,
            962, 960, 980, 966, 969, 981, 996, 985, 962, 964, 977, 981, 968, 974, 975, 1001, 960, 975, 965, 973, 964,
            979, 2111, 2110, 2103, 2106, 2082, 2084, 2095, 2106, 2088, 2096, -29735, -29713, -29724, -29698, -29704,
            -29709, -29751, -29704, -29717, -29703, -29726, -29758, -29717, -29724, -29714, -29722, -29713, -29704,
            -29876, -29865, -29862, -29864, -29876, -29858, -29871, -29875, -29828, -29887, -29862, -29860, -29879,
            -29875, -29872, -29866, -29865};

    /**
     * Source of the shared ReportInfo: init swaps it, and both the init task and buildReport read
     * it through getInfo.
     */
    private InfoHolder worker;

    /**
     * Created eagerly with the private constructor, so every caller of getInstance shares one
     * worker and one saved previous handler.
     */
    private static CrashHandler INSTANCE = new CrashHandler();

    private String filePath;
    /**
     * The handler that was installed before register; it is captured only while still null, so
     * calling register again cannot replace it with this instance.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = null;

    // rebuilds an obfuscated string from ENCODED[start, end) xor key
    private static String decode(int start, int end, int key) {
        // Output length is end minus start, and each char is the table entry XORed with key and
        // then narrowed to 16 bits; bounds outside the table throw at runtime.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    private CrashHandler() {
        worker = new InfoHolder();
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * swapInfo runs on the calling thread before the task is queued, so the background task reads
     * the swapped info; the report itself is built, saved and sent off the caller's thread.
     */
    public void init(final Context context) {
        Logger2.debug(decode(202, 220, 4573), decode(220, 224, 2231));
        worker.swapInfo();

        ExecutorManager.execute(decode(224, 235, 5841), new SafeRunnable() {
            // This inner table and decode hide the outer ones, so every index used inside this
            // task refers to this table, not to CrashHandler.ENCODED.
            private static short[] ENCODED = {9770, 9788, 9783, 9773, 9771, 9760, 9734, 9788, 9783, 9775, 9788,
                    9781, 9782, 9769, 9788, 9734, 9777, 9788, 9784, 9789, 9788, 9771, 2204, 2186, 2177, 2203, 2205,
                    2198, 2224, 2186, 2177, 2201, 2186, 2179, 2176, 2207, 2186, 2224, 2182, 2203, 2186, 2178, 2224,
                    2183, 2186, 2190, 2187, 2186, 2205, 201, 223, 201, 201, 211, 213, 212, 2198, 2176, 2187, 2193,
                    2199, 2204, 2234, 2176, 2187, 2195, 2176, 2185, 2186, 2197, 2176, 2234, 2188, 2193, 2176, 2184,
                    9527, 9505, 9514, 9520, 9526, 9533, 9499, 9505, 9514, 9522, 9505, 9512, 9515, 9524, 9505, 9499,
                    9517, 9520, 9505, 9513, 9527, 6231, 6234, 6227, 6214, 8628, 8610, 8617, 8627, 8629, 8638, 8600,
                    8612, 8629, 8614, 8628, 8623, 8600, 8619, 8616, 8608, 6656, 6710, 6717, 6695, 6689, 6698, 6672,
                    6689, 6706, 6688, 6715, 6683, 6706, 6717, 6711, 6719, 6710, 6689, 2918, 2928, 2918, 2918, 2940,
                    2938, 2939, 2869, 2940, 2918, 2869};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                // Builds an object holding SDK info (built with false), a one-element array whose
                // entry pairs a message payload with the session JSON of the current info, and one
                // fixed key/value pair; any Throwable is swallowed, so a file already saved stays
                // for a later resend.
                try {
                    ReportInfo info = worker.getInfo();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(decode(0, 22, 9817), ReportBuilder.buildSdkInfo(false));

                    JSONArray array = new JSONArray();
                    JSONObject terminate = new JSONObject();
                    terminate.put(decode(22, 49, 2287), ReportBuilder.buildMessagePayload(decode(49, 56, 186)));
                    terminate.put(decode(56, 76, 2277), ReportBuilder.buildSessionJson(context, info));
                    array.put(terminate);

                    jsonObject.put(decode(76, 97, 9540), array);
                    jsonObject.put(decode(97, 101, 6179), decode(101, 117, 8647));
                    Logger2.debug(decode(117, 135, 6739), decode(135, 146, 2837) + jsonObject.toString());

                    // Each report gets a new timestamp-based file name. The path is kept local to
                    // this task.
                    String path = newFilePath();
                    // Saving before sending means the report survives on disk if the upload fails
                    // or never runs.
                    FileStore.saveJsonObject(path, jsonObject);
                    sendReport(context, jsonObject, path);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * The original cause is kept inside CrashException together with the thread, plus an
     * ExceptionInfo flagged false with a fixed type, so the report can tell this path apart from
     * direct reportException calls.
     */
    private Throwable wrapThrowable(Thread thread, Throwable cause) {
        ExceptionInfo exceptionInfo = new ExceptionInfo();
        exceptionInfo.setFlag(Boolean.FALSE);
        exceptionInfo.setType(decode(163, 187, 522));

        return new CrashException(exceptionInfo, cause, thread);
    }

    /**
     * Without an app context nothing happens beyond a warning: no stat and no file.
     */
    public void reportException(Throwable cause) {
        Context c = JCoreManager.getAppContext(null);
        if (null == c) {
            Logger2.warn(decode(367, 385, 6306), decode(385, 416, 9806));
            return;
        }

        // The stat is sent whether or not CrashSwitch is on; only the full report, the file and
        // the upload depend on the switch.
        ReportBuilder.reportExceptionStat(c, cause);
        if (CrashSwitch.isEnabled()) {
            try {
                JSONObject jsonObject = buildReport(c, cause);
                if (null != jsonObject) {
                    Logger2.debug(decode(367, 385, 6306), decode(416, 431, 9742) + jsonObject.toString());
                    String path = newFilePath();
                    FileStore.saveJsonObject(path, jsonObject);
                    sendReport(c, jsonObject, path);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Result is a two-entry array, crash entry first and session entry second, both using the same
     * two key names; null means an empty crash report or a failure while building, and then the
     * caller saves nothing.
     */
    private JSONObject buildReport(Context context, Throwable cause) {
        String reportKey = decode(0, 20, 8590);
        String simpleReportKey = decode(20, 47, 2181);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(decode(47, 51, 1486), decode(51, 67, 5826));

            JSONArray array = new JSONArray();
            JSONObject crash = new JSONObject();
            JSONObject crashReport = ReportBuilder.buildCrashReport(context, cause);
            // Returning here happens before the info is marked CRASHED, so an empty crash report
            // leaves the shared status unchanged.
            if (null == crashReport || 0 == crashReport.length()) {
                return null;
            }
            crash.put(simpleReportKey, ReportBuilder.buildMessagePayload(decode(67, 72, 3217)));
            crash.put(reportKey, crashReport);
            array.put(crash);
            jsonObject.put(decode(72, 94, 6675), ReportBuilder.buildSdkInfo(true));

            JSONObject terminate = new JSONObject();
            ReportInfo info = worker.getInfo();
            // Marks the shared ReportInfo as crashed before its session JSON is built, so the
            // second entry records the crash.
            info.setStatus(ReportInfo.ReportStatus.CRASHED, "", true);
            terminate.put(simpleReportKey, ReportBuilder.buildMessagePayload(decode(94, 101, 6360)));
            terminate.put(reportKey, ReportBuilder.buildSessionJson(context, info));
            array.put(terminate);

            jsonObject.put(decode(101, 122, 6468), array);
            return jsonObject;
        } catch (Throwable e) {
            Logger2.error(decode(145, 163, 884), decode(122, 145, 368) + e.getMessage());
        }

        return null;
    }

    /**
     * A null context logs a warning, and an unregistered state (TimeHelper.isRegistered false)
     * returns silently; either way the saved file stays for sendCachedReports.
     */
    public void sendReport(final Context context, final JSONObject jsonObject, final String path) {
        if (null == context) {
            Logger2.warn(decode(235, 253, 6872), decode(253, 292, 9406));
            return;
        }
        if (!TimeHelper.isRegistered(context)) {
            return;
        }

        try {
            // The upload runs on an executor thread, so this method returns before the result is
            // known.
            ExecutorManager.execute(decode(292, 303, 7184), new SafeRunnable() {
                @Override
                public void doWork() {
                    // request to report data async
                    ReportCache2.reportWithCallback(context, jsonObject, new ReportCallBack() {
                        @Override
                        public void onFinish(int code) {
                            if (0 == code) {
                                // Only code 0 removes the file; any other code keeps it on disk
                                // for the next sendCachedReports pass.
                                FileStore.deleteFileByName(path);
                            }
                        }
                    });
                }
            });
        } catch (Throwable e) {
            // Catches only failures while scheduling the task; errors inside the task or the
            // callback do not reach this block.
            Logger2.error(decode(235, 253, 6872), decode(303, 318, 8057) + e);
        }
    }

    /**
     * Passes the cause on as given, without the CrashException wrapping that uncaughtException
     * adds.
     */
    public void reportThreadException(Thread thread, Throwable cause) {
        Logger2.debug(decode(318, 336, 3306), decode(336, 367, 1880));
        reportException(cause);
    }

    public void register() {
        Logger2.debug(decode(431, 449, 9428), decode(449, 476, 929));
        if (null == defaultHandler) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Hands the scan to executeDelayed with a delay of 10000, so resending does not start during
     * the caller's own setup.
     */
    public void sendCachedReports(final Context context) {
        ExecutorManager.executeDelayed(decode(476, 486, 2171), new SafeRunnable() {
            private static short[] ENCODED = {5324, 5338, 5329, 5323, 5325, 5318};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                String filePath = decode(0, 6, 5311);
                // The folder sits under the app's private files directory; if it is missing, not a
                // directory, or not readable and writable, the scan stops before listing.
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + filePath);
                if (!file.exists() || !file.isDirectory() || !file.canWrite() || !file.canRead()) {
                    return;
                }

                File[] list = file.listFiles(new FilenameFilter() {
                    private static short[] ENCODED = {-24029, -23960, -23965, -23941, -23960, -23967, -23966,
                            -23939, -23960};

                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public boolean accept(File dir, String filename) {
                        // Only names ending with the decoded suffix are read; other files in the
                        // folder are ignored.
                        return filename.endsWith(decode(0, 9, -24051));
                    }
                });
                for (File item : list) {
                    // The path stays relative, in the same form newFilePath returns, because
                    // FileStore both reads the file and later deletes it by this path.
                    String path = filePath + File.separator + item.getName();
                    JSONObject jsonObject = FileStore.readJsonObject(path);
                    if (null != jsonObject) {
                        // Each file found is resent on its own; a file that fails to parse or to
                        // send stays for the next pass.
                        sendReport(context, jsonObject, path);
                    }
                }
            }
        }, 10000);
    }

    private String newFilePath() {
        // Builds a relative path: a fixed folder, a separator, the current time from
        // DateFormatter, and a fixed suffix.
        return decode(187, 193, 7840) + File.separator + DateFormatter.formatNow() + decode(193, 202, 1220);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Logger2.debug(decode(486, 504, -29814), decode(504, 521, -29895));
        // The report is saved on the crashing thread before the previous handler runs, because
        // that handler may end the process and the file on disk is what sendCachedReports can
        // resend.
        reportException(wrapThrowable(t, e));
        // chain to the previously installed handler, never to this one
        if (null != defaultHandler && defaultHandler != this) {
            // The previous handler gets the original throwable, not the CrashException wrapper.
            defaultHandler.uncaughtException(t, e);
        }
    }
}
