/*
 * Serves as the process-wide uncaught-exception handler. On a crash it merges the stack trace into
 * a JSON array kept in a file, starts a ReportTask, waits up to two seconds, and then passes the
 * exception to the handler that was installed before it. It is a lazily built singleton whose
 * enabled flag is loaded from SharedPreferences when it is constructed and is changed and
 * persisted by enable and disable. The storage path runs from loadCrashes through appendCrash,
 * which merges, adds or overwrites, and ends in saveCrash, which writes the array back. getCrashes
 * and clearCrashes read and delete a crash file for reporting code.
 */
package cn.jiguang.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jiguang.helper.TimeHelper;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.device.FileStore;
import cn.jiguang.device.NetworkUtils2;
import cn.jiguang.device.PackageInfoLookup;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.ExecutorManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * A 1,048,576-character cap, checked against the length of the stored file text plus the JSON
     * length of the new entry.
     */
    private static int maxLogSize = 1024 * 1024;
    private static short[] encodedStrings = {5466, 5440, 5445, 5443, 5464, 5487, 5445, 5470, 5459, 5457, 5445, 5463, 5464, 5444,
            5461, 5448, 5459, 5461, 5440, 5444, 5465, 5471, 5470, 5487, 5462, 5465, 5468, 5461, 4152, 4159, 4138, 4136,
            4128, 4159, 4153, 4138, 4136, 4142, 7003, 6999, 6989, 6998, 6988, 7069, 7052, 7071, 7053, 7062, 7050, 7063,
            7059, 7067, 7423, 7415, 7393, 7393, 7411, 7413, 7415, 8111, 8100, 8117, 8118, 8110, 8115, 8106, 8117, 8120,
            8113, 8100, 8417, 8442, 8419, 8419, 4267, 4280, 4271, 4270, 4276, 4274, 4275, 4275, 4284, 4272, 4280, 4716,
            4735, 4712, 4713, 4723, 4725, 4724, 4729, 4725, 4734, 4735, 6211, 6222, 6158, 6218, 6217, 6215, 6229, 6209,
            6222, 6215, 6158, 6211, 6226, 6209, 6227, 6216, 5733, 5739, 5751, 5745, 5735, 5757, 5745, 5735, 5728, 5735,
            5754, 593, 587, 590, 584, 595, 612, 590, 597, 600, 602, 590, 604, 595, 591, 606, 579, 600, 606, 587, 591,
            594, 596, 597, 612, 605, 594, 599, 606, 5476, 5502, 5467, 5469, 5446, 5485, 5468, 5455, 5469, 5446, 5478,
            5455, 5440, 5450, 5442, 5451, 5468, 216, 209, 222, 212, 220, 213, 245, 200, 211, 213, 192, 196, 217, 223,
            222, 144, 214, 209, 217, 220, 213, 212, 138, 144, 211, 223, 222, 196, 213, 200, 196, 144, 217, 195, 144,
            222, 197, 220, 220, 8377, 7342, 7315, 7304, 7310, 7323, 7327, 7298, 7300, 7301, 3566, 3545, 3545, 3524,
            3545, 3576, 3554, 3559, 3553, 3578, 3533, 3559, 3580, 3569, 3571, 3559, 3573, 3578, 3558, 3575, 3562, 3569,
            3575, 3554, 3558, 3579, 3581, 3580, 3533, 3572, 3579, 3582, 3575, 9432, 9410, 9415, 9409, 9434, 9453, 9415,
            9436, 9425, 9427, 9415, 9429, 9434, 9414, 9431, 9418, 9425, 9431, 9410, 9414, 9435, 9437, 9436, 9453, 9428,
            9435, 9438, 9431, 8194, 8207, 8271, 8203, 8200, 8198, 8212, 8192, 8207, 8198, 8271, 8194, 8211, 8192, 8210,
            8201, 3477, 3483, 3463, 3457, 3479, 3469, 3457, 3479, 3472, 3479, 3466, 5685, 5670, 5671, 5670, 5665, 5686,
            5676, 5671, 5682, 5664, 5688, 8186, 8169, 8168, 8169, 8174, 8185, 8163, 8168, 8189, 8175, 8183, 5779, 5774,
            5770, 5762, 5768, 5778, 5779, 5831, 5777, 5766, 5771, 5778, 5762, 5831, 5774, 5780, 5831, 5769, 5762, 5760,
            5766, 5779, 5774, 5777, 5762, 2678, 2668, 2633, 2639, 2644, 2687, 2638, 2653, 2639, 2644, 2676, 2653, 2642,
            2648, 2640, 2649, 2638, 665, 670, 665, 644, 720, 659, 657, 645, 663, 664, 644, 693, 648, 659, 661, 640, 644,
            665, 671, 670, 4539, 4513, 4484, 4482, 4505, 4530, 4483, 4496, 4482, 4505, 4537, 4496, 4511, 4501, 4509,
            4500, 4483, 8483, 8484, 8511, 8480, 8560, 8499, 8497, 8485, 8503, 8504, 8484, 8469, 8488, 8499, 8501, 8480,
            8484, 8505, 8511, 8510, 4677, 4703, 4730, 4732, 4711, 4684, 4733, 4718, 4732, 4711, 4679, 4718, 4705, 4715,
            4707, 4714, 4733, 8146, 8176, 8167, 8186, 8188, 8189, 8115, 8126, 8115, 8161, 8182, 8163, 8188, 8161, 8167,
            8144, 8161, 8178, 8160, 8187, 8159, 8188, 8180, 8115, 8176, 8188, 8189, 8167, 8182, 8171, 8167, 8115, 8186,
            8160, 8115, 8189, 8166, 8191, 8191, 5453, 5470, 5471, 5470, 5465, 5454, 5460, 5471, 5450, 5464, 5440, 4758,
            4737, 4756, 4747, 4758, 4752, 4804, 4743, 4758, 4741, 4759, 4748, 4804, 4737, 4830, -28360, -28382, -28409,
            -28415, -28390, -28367, -28416, -28397, -28415, -28390, -28358, -28397, -28388, -28394, -28386, -28393,
            -28416, -30831, -30822, -30827, -30826, -30824, -30831, -30764, -30825, -30842, -30827, -30841, -30820,
            -30764, -30842, -30831, -30844, -30821, -30842, -30848, -29300, -29281, -29282, -29281, -29288, -29297,
            -29291, -29282, -29301, -29287, -29311, -31988, -31973, -31986, -31983, -31988, -31990, -31906, -31971,
            -31988, -31969, -31987, -31978, -31906, -31973, -31932, -30006, -30009, -29987, -30001, -30004, -30014,
            -30005, -30066, -30003, -29988, -30001, -29987, -30010, -30066, -29988, -30005, -29986, -30015, -29988,
            -29990};
    /**
     * The handler that was the default before install. Every crash is chained to it unless it is
     * null or this instance.
     */
    private Thread.UncaughtExceptionHandler previousHandler = null;
    /**
     * Public and mutable, so assigning it directly skips the SharedPreferences write that enable
     * and disable perform.
     */
    public boolean enabled = true;

    /**
     * Private monitor for waitMillis, so waiting never holds this object's own monitor.
     */
    private final Object lock = new Object();

    // Reverses the XOR encoding of the characters in [start, end) of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Blocks while the named executor task is still running, for up to millis; 0 means no limit
     * and a negative value throws. Each wake-up rechecks the task and recomputes the remaining
     * time. For example, with millis 2000 and a wake-up after 700 ms, the next wait is 1300 ms,
     * and the loop breaks once 2000 ms have passed.
     */
    public final void waitMillis(long millis) throws InterruptedException {
        synchronized (lock) {
            long start = System.currentTimeMillis();
            if (millis < 0) {
                throw new IllegalArgumentException(decode(327, 352, 5863));
            } else if (millis != 0) {
                long elapsed = 0;
                while(ExecutorManager.isRunning(decode(316, 327, 8124))) {
                    long delay = millis - elapsed;
                    if (delay <= 0) {
                        break;
                    }

                    lock.wait(delay);
                    elapsed = System.currentTimeMillis() - start;
                }
            } else {
                // 注意这里的判断，防止虚假唤醒
                while(ExecutorManager.isRunning(decode(305, 316, 5747))) {
                    lock.wait(0);
                }
            }
        }
    }

    /**
     * The JVM builds INSTANCE when this holder class is first initialized, so construction happens
     * once, on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();

        public static CrashHandler getInstance() {
            return INSTANCE;
        }
    }

    private CrashHandler() {
        // readEnabledState catches every Throwable, so a null context from JCoreManager leaves the
        // handler disabled rather than failing construction.
        enabled = readEnabledState(JCoreManager.getAppContext(null));
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A missing, empty or unparsable file leaves the array null and the length 0, so appendCrash
     * starts a fresh array that replaces the bad content when it is saved.
     */
    private JSONArray loadCrashes(Context context, Throwable ex) {
        JSONArray stackTraces = null;
        int length = 0;
        final String log_json = FileStore.readFileContent(decode(0, 28, 5424));
        if (!TextUtils.isEmpty(log_json)) {
            try {
                stackTraces = new JSONArray(log_json);
                length = log_json.length();
            } catch (JSONException e) {
                // ignore
            }
        }
        stackTraces = appendCrash(context, stackTraces, length, ex);
        return stackTraces;
    }

    /**
     * The timestamp is the local clock plus TimeHelper's offset. Matching is by exact stack-trace
     * text: a match gets its count raised by one and its time updated, and otherwise a new entry
     * is built.
     */
    private JSONArray appendCrash(Context context, JSONArray stackTraces, int length, Throwable e) {
        final long now = System.currentTimeMillis();
        final long realTime = now + TimeHelper.getTimeOffset(context);

        StringWriter errors = new StringWriter();
        PrintWriter print = new PrintWriter(errors);
        e.printStackTrace(print);
        String log = errors.toString();

        if (stackTraces == null) {
            stackTraces = new JSONArray();
        }

        try {
            JSONObject stackTrace = null;

            int stackTracesLen = stackTraces.length();
            for (int i = 0; i < stackTracesLen; i++) {
                stackTrace = stackTraces.optJSONObject(i);
                if (stackTrace != null) {
                    String stackTraceLog = stackTrace.getString(decode(28, 38, 4171));
                    if (log.equals(stackTraceLog)) {
                        stackTrace.put(decode(38, 43, 6968), stackTrace.getInt(decode(38, 43, 6968)) + 1);
                        stackTrace.put(decode(43, 52, 7166), realTime);
                        break;
                    }
                }
                // Reset after every non-matching slot, so stackTrace is non-null after the loop
                // only when the loop broke on a match.
                stackTrace = null;
            }

            // A new entry holds the time, full trace, summary, count 1 and network name, plus the
            // version name and code when package info is available. A null versionName gets a
            // fixed placeholder.
            if (stackTrace == null) {
                stackTrace = new JSONObject();
                stackTrace.put(decode(43, 52, 7166), realTime);
                stackTrace.put(decode(28, 38, 4171), log);
                stackTrace.put(decode(52, 59, 7314), getCrashSummary(e));
                stackTrace.put(decode(38, 43, 6968), 1);
                stackTrace.put(decode(59, 70, 8129),
                        NetworkUtils2.getNetworkName(context));

                PackageInfo packageInfo = PackageInfoLookup.getHostPackageInfo(context, 1);
                if (packageInfo != null) {
                    String app_version = packageInfo.versionName;
                    if (app_version == null) {
                        app_version = decode(70, 74, 8335);
                    }
                    String app_version_code = packageInfo.versionCode + "";

                    stackTrace.put(decode(74, 85, 4317), app_version);
                    stackTrace.put(decode(85, 96, 4634), app_version_code);
                }

                // length is the size of the file text as read. If the total reaches the cap, the
                // entry with the smallest time is overwritten in place, so the array stops
                // growing. An entry with no time reads as 0 and is overwritten first. For example,
                // 1,040,000 stored characters plus a 9,000-character entry reach 1,049,000, which
                // is over 1,048,576, so the oldest slot is replaced.
                if (length + stackTrace.toString().length() < maxLogSize) {
                    stackTraces.put(stackTrace);
                } else {
                    long minTime = -1;
                    int minIndex = 0;
                    for (int i = 0; i < stackTraces.length(); i++) {
                        JSONObject item = stackTraces.optJSONObject(i);
                        if (item != null) {
                            long itemTime = item.optLong(decode(43, 52, 7166));
                            if (minTime == -1 || itemTime < minTime) {
                                minTime = itemTime;
                                minIndex = i;
                            }
                        }
                    }

                    stackTraces.put(minIndex, stackTrace);
                }
            }

        } catch (JSONException e1) {
        } catch (Throwable throwable) {
        }
        // If a JSON or other error occurs, the array comes back as built so far, possibly without
        // the new crash.
        return stackTraces;
    }

    /**
     * apply writes the preference asynchronously, and any failure is ignored, so the flag may fall
     * back to its default after a restart.
     */
    private static void saveEnabledState(Context context, boolean enable) {
        try {
            SharedPreferences pf = context.getSharedPreferences(decode(96, 112, 6176), Context.MODE_PRIVATE);
            pf.edit().putBoolean(decode(112, 123, 5678), enable).apply();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Nothing is stored while disabled. Without an application context from JCoreManager, only an
     * error is logged.
     */
    private void saveCrash(Throwable ex) {
        if (!enabled) {
            return;
        }
        Context sContext = JCoreManager.getAppContext(null);
        if (sContext != null) {
            JSONArray crashes = loadCrashes(sContext, ex);
            FileStore.saveJsonArray(decode(123, 151, 571), crashes);
        } else {
            Logger2.error(decode(151, 168, 5422), decode(168, 207, 176));
        }
    }

    /**
     * Splits toString on a one-character separator and scans the parts from the last one
     * backwards, keeping the first that ends with either of two suffixes. With one part, no match,
     * or a split failure, the whole toString is returned.
     */
    private String getCrashSummary(Throwable e) {
        String summary = e.toString();
        try {
            String[] parts = summary.split(decode(207, 208, 8323));
            if (parts.length > 1) {
                for (int i = parts.length - 1; i >= 0; i--) {
                    String part = parts[i];
                    if (part.endsWith(decode(208, 217, 7403)) || part.endsWith(decode(217, 222, 3499))) {
                        summary = part;
                        break;
                    }
                }
            }
        } catch (NullPointerException ignored) {
        } catch (PatternSyntaxException ignored) {
        }
        return summary;
    }

    public static JSONArray getCrashes(Context context) {
        return FileStore.readJsonArray(decode(222, 250, 3474));
    }

    public static void clearCrashes(Context context) {
        FileStore.deleteFileByName(decode(250, 278, 9394));
    }

    /**
     * Defaults to true when the key has never been written, and returns false when the preferences
     * cannot be read at all.
     */
    private static boolean readEnabledState(Context context) {
        boolean enabledState = false;

        try {
            SharedPreferences pf = context.getSharedPreferences(decode(278, 294, 8289), Context.MODE_PRIVATE);
            enabledState = pf.getBoolean(decode(294, 305, 3550), true);
        } catch (Throwable ignored) {
        }
        return enabledState;
    }

    /**
     * Acts only on a change from disabled to enabled: it logs the change and persists the flag.
     */
    public void enable(Context context) {
        if (!enabled) {
            enabled = true;
            Logger2.info(decode(352, 369, 2620), decode(369, 389, 752));
            saveEnabledState(JCoreManager.getAppContext(context), enabled);
        }
    }

    /**
     * The previous default is captured only once, so a second install does not record this handler
     * as its own predecessor.
     */
    public void install() {
        if (previousHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Acts only on a change from enabled to disabled. The flag is cleared before it is persisted,
     * so uncaughtException stops saving at once.
     */
    public void disable(Context context) {
        if (enabled) {
            Logger2.info(decode(389, 406, 4593), decode(406, 426, 8528));
            enabled = false;
            saveEnabledState(JCoreManager.getAppContext(context), enabled);
        }
    }

    /**
     * A null context is logged and ignored. Nothing is submitted until TimeHelper.isRegistered is
     * true, and a failure to submit the ReportTask is only logged.
     */
    public void register(Context context) {
        final String TAG = decode(426, 443, 4623);
        if (context == null) {
            Logger2.warn(TAG, decode(443, 482, 8083));
            return;
        }

        if (!TimeHelper.isRegistered(context)) {
            return;
        }
        try {
            ReportTask reportTask = new ReportTask();
            ExecutorManager.execute(decode(482, 493, 5387), reportTask);
        } catch (Throwable throwable) {
            Logger2.error(TAG, decode(493, 508, 4836) + throwable);
        }
    }

    /**
     * The crash is written to file first, synchronously, so it survives even if the report does
     * not finish. The report task then starts, and waitMillis holds this thread for at most 2000
     * ms. Any failure, including an interrupt, is caught and logged before the exception is
     * chained.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (enabled) {
            final String TAG = decode(508, 525, -28302);
            Logger2.debug(TAG, decode(525, 544, -30732));
            saveCrash(ex);
            try {
                ReportTask reportTask = new ReportTask();
                ExecutorManager.execute(decode(544, 555, -29238), reportTask);
                waitMillis(2000);
            } catch (Throwable throwable) {
                Logger2.error(TAG, decode(555, 570, -31874) + throwable);
            }
        } else {
            final String TAG = decode(508, 525, -28302);
            Logger2.debug(TAG, decode(570, 590, -30034));
        }


        // Comparing with this prevents endless recursion if this handler was captured as its own
        // predecessor.
        if (previousHandler != this && previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
