/*
 * Records page enter and leave events for activities and both kinds of fragment, and passes them
 * to LogFileWriter on a named background handler. The enterPage and leavePage calls run on the
 * caller's thread. They check the getFlagD gate and pair an enter with the next leave of the same
 * object through a token map keyed by hashCode. Then they post the file and network work to the
 * handler. A record is sent straight away only while some session record has status 0, and
 * otherwise it is appended to the log file. getInstance creates the instance lazily and schedules
 * a config check on construction. installInstrumentation swaps the process Instrumentation for an
 * InstrumentationWrapper when the autoTrackUser option is set.
 */
package com.qiyukf.unicorn.tracking;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.UnicornApi;
import com.qiyukf.unicorn.config.SessionRecord;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.storage.StorageDirs;
import com.qiyukf.unicorn.storage.StorageDirs2;
import com.qiyukf.unicorn.util.ThreadManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageTracker {
    private static short[] encoded = {8857, 8894, 8875, 8894, 8867, 8889, 8894, 8867, 8873, 8889, 8839, 8875, 8868, 8875,
            8877, 8879, 8888, 1286, 8890, 281, 7699, 7708, 7702, 7680, 7709, 7707, 7702, 7772, 7699, 7682, 7682, 7772,
            7731, 7697, 7686, 7707, 7684, 7707, 7686, 7691, 7718, 7706, 7680, 7703, 7699, 7702, 6672, 6662, 6657, 6657,
            6678, 6685, 6663, 6706, 6672, 6663, 6682, 6661, 6682, 6663, 6666, 6695, 6683, 6657, 6678, 6674, 6679, 8656,
            8692, 8659, 8654, 8649, 8655, 8648, 8656, 8664, 8659, 8649, 8668, 8649, 8660, 8658, 8659, 5144, 5188, 5187,
            5206, 5187, 5214, 5188, 5187, 5214, 5204, 5188, 5144, 5189, 5202, 5204, 5208, 5189, 5203, 5145, 5211, 5208,
            5200};
    private final Logger logger = LoggerFactory.getLogger(PageTracker.class);
    /**
     * Maps a holder's hashCode to the token of its open page visit. Enter writes an entry and
     * leave removes it, so objects with equal hash codes share one slot.
     */
    private SparseArray<String> sessionTokens = new SparseArray<>();
    /**
     * Every record write, upload and config check is posted to this one handler, which runs them
     * one after another.
     */
    private Handler handler = ThreadManager.getInstance().getHandler(decode(0, 17, 8906));

    // Decodes an XOR-obfuscated string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    private PageTracker() {
        // The staleness check runs on the handler thread, not on the thread that first calls
        // getInstance.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                PageTracker.fetchConfigIfStale(PageTracker.this);
            }
        });
    }

    public static PageTracker getInstance() {
        // Creates the instance on first use and keeps it in InstanceHolder, and later calls return
        // that same object.
        if (InstanceHolder.get() == null) {
            InstanceHolder.set(new PageTracker());
        }
        return InstanceHolder.get();
    }

    /**
     * Flag 0 makes a new token (a random UUID with matches of the one-char pattern removed,
     * lowercased) and stores it. Any other flag takes and removes the stored token, or makes a
     * fresh one if none exists. Example: enterPage(a) stores T under a.hashCode(), leavePage(a)
     * returns T and clears the slot, and a second leavePage(a) gets a new token.
     */
    private String resolveSessionToken(Object holder, int flag) {
        String token;
        String regex = decode(17, 18, 1323);
        if (flag == 0) {
            token = UUID.randomUUID().toString().replaceAll(regex, "").toLowerCase();
            this.sessionTokens.put(holder.hashCode(), token);
        } else {
            token = this.sessionTokens.get(holder.hashCode());
            if (TextUtils.isEmpty(token)) {
                token = UUID.randomUUID().toString().replaceAll(regex, "").toLowerCase();
            }
            this.sessionTokens.remove(holder.hashCode());
        }
        return token;
    }

    public static void fetchConfigIfStale(PageTracker ptObj) {
        ConfigCallback callback = new ConfigCallback(ptObj);
        // 86400000 ms is 24 hours, so the config is requested at most once a day per stored base
        // time. The callback is built even when no request is made.
        if (System.currentTimeMillis() - UnicornPrefs.getBaseTime() > 86400000) {
            UnicornApi.fetchConfig(callback);
        }
    }

    private void trackEvent(final Object holder, final CharSequence text, final int flag) {
        // The gate is read when the event happens, so events raised while it is off are dropped,
        // not queued.
        if (!UnicornPrefs.getFlagD()) {
            return;
        }
        final String className = holder.getClass().getName();
        // The token and the time are resolved on the caller's thread so that enter and leave pair
        // up in call order, whatever the handler delay.
        final String sessionToken = resolveSessionToken(holder, flag);
        final long timestamp = System.currentTimeMillis();
        this.handler.post(new Runnable() {
            private static short[] encoded = {-16762, -16753, -16768, -16758, -16766, -16757, -16690, -16753, -16755, -16742,
                    -16761, -16767, -16768, -16690, -16757, -16740, -16740, -16767, -16740};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void run() {
                // Throwable is caught so that a failed write is only logged and does not propagate
                // out of the handler thread.
                try {
                    PageTracker.writeRecord(className, text, sessionToken, flag, timestamp);
                } catch (Throwable th) {
                    PageTracker.getLogger(PageTracker.this).error(decode(0, 19, -16658), th);
                }
            }
        });
    }

    private void trackEventWithExtras(final Object holder, final CharSequence text, final JSONObject extras) {
        if (!UnicornPrefs.getFlagD()) {
            return;
        }
        final String className = holder.getClass().getName();
        // Events with extras always use flag 0, so they open a token just as a plain enter does.
        final String sessionToken = resolveSessionToken(holder, 0);
        final long timestamp = System.currentTimeMillis();
        this.handler.post(new Runnable() {
            private static short[] encoded = {-21486, -21477, -21484, -21474, -21482, -21473, -21414, -21477, -21479, -21490,
                    -21485, -21483, -21484, -21414, -21473, -21496, -21496, -21483, -21496};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void run() {
                try {
                    PageTracker.writeRecordWithExtras(className, text, sessionToken, timestamp, extras);
                } catch (Throwable th) {
                    PageTracker.getLogger(PageTracker.this).error(decode(0, 19, -21382), th);
                }
            }
        });
    }

    /**
     * Write activity/page log record
     */
    public static void writeRecord(String pageName, CharSequence text, String sessionToken, int flag, long timestamp) throws IOException {
        // While any session is unresolved, sendOrStore tries the network first. Otherwise the
        // record only waits in the file for uploadLogs or the 6000-byte threshold.
        String logPath = buildLogFileName();
        // The one-char type code passed here differs from the one used for records with extras.
        String record = LogFileWriter.buildRecord(pageName, text, sessionToken, flag, timestamp, decode(18, 19, 8842), null);
        if (hasUnresolvedSession()) {
            LogFileWriter.sendOrStore(logPath, record);
        } else {
            LogFileWriter.appendLine(logPath, record);
        }
    }

    public static void writeRecordWithExtras(String pageName, CharSequence text, String sessionToken, long timestamp, JSONObject extras) throws IOException {
        String logPath = buildLogFileName();
        String record = LogFileWriter.buildRecord(pageName, text, sessionToken, 0, timestamp, decode(19, 20, 296), extras);
        if (hasUnresolvedSession()) {
            LogFileWriter.sendOrStore(logPath, record);
        } else {
            LogFileWriter.appendLine(logPath, record);
        }
    }

    /**
     * A static accessor that the callback and the posted runnables use to reach the instance
     * logger.
     */
    public static Logger getLogger(PageTracker tracker) {
        return tracker.logger;
    }

    // Replaces the process-wide Instrumentation with a tracking wrapper via reflection.
    public static void installInstrumentation() {
        // Does nothing unless the autoTrackUser option is set.
        if (!Unicorn2.getOptions().autoTrackUser) {
            return;
        }
        try {
            // Loads a class by name, calls its declared no-arg static method to get an instance,
            // reads a declared Instrumentation field, wraps it and writes the wrapper back. Any
            // missing member or access failure is printed, and the original stays in place.
            Class<?> targetClass = Class.forName(decode(20, 46, 7794));
            Method accessor = targetClass.getDeclaredMethod(decode(46, 67, 6771));
            accessor.setAccessible(true);
            Object instance = accessor.invoke(targetClass);
            Field field = targetClass.getDeclaredField(decode(67, 83, 8637));
            field.setAccessible(true);
            Instrumentation originalInstrumentation = (Instrumentation) field.get(instance);
            field.set(instance, new InstrumentationWrapper(originalInstrumentation));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static String getLogPath() {
        return buildLogFileName();
    }

    /**
     * Skips null entries, and an empty map gives false.
     */
    private static boolean hasUnresolvedSession() {
        for (SessionRecord record : ConfigManager.getInstance().getSessionRecordMap().values()) {
            if (record != null && record.status == 0) {
                return true;
            }
        }
        return false;
    }

    private static String buildLogFileName() {
        // The path is the log-type storage directory joined with a fixed file name, so every
        // record shares one file.
        return StorageDirs2.getTypeDir(StorageDirs.logType) + decode(83, 105, 5175);
    }

    /**
     * Uses the activity title as the page text.
     */
    public final void enterPage(Activity activity) {
        if (activity == null) {
            return;
        }
        enterPage(activity, activity.getTitle());
    }

    public final void enterPage(Activity activity, CharSequence text) {
        if (activity == null) {
            return;
        }
        trackEvent(activity, text, 0);
    }

    public final void enterPage(Activity activity, CharSequence text, JSONObject extras) {
        if (activity == null) {
            return;
        }
        trackEventWithExtras(activity, text, extras);
    }

    public final void enterPage(Fragment fragment, CharSequence text) {
        if (fragment == null) {
            return;
        }
        trackEvent(fragment, text, 0);
    }

    public final void enterPage(Fragment fragment, CharSequence text, JSONObject extras) {
        if (fragment == null) {
            return;
        }
        trackEventWithExtras(fragment, text, extras);
    }

    public final void enterPage(androidx.fragment.app.Fragment fragment, CharSequence text) {
        if (fragment == null) {
            return;
        }
        trackEvent(fragment, text, 0);
    }

    public final void enterPage(androidx.fragment.app.Fragment fragment, CharSequence text, JSONObject extras) {
        if (fragment == null) {
            return;
        }
        trackEventWithExtras(fragment, text, extras);
    }

    /**
     * Uses the activity title as the page text, matching the one-arg enterPage.
     */
    public final void leavePage(Activity activity) {
        if (activity == null) {
            return;
        }
        leavePage(activity, activity.getTitle());
    }

    public final void leavePage(Activity activity, CharSequence text) {
        if (activity == null) {
            return;
        }
        trackEvent(activity, text, 1);
    }

    public final void leavePage(Fragment fragment, CharSequence text) {
        if (fragment == null) {
            return;
        }
        trackEvent(fragment, text, 1);
    }

    public final void leavePage(androidx.fragment.app.Fragment fragment, CharSequence text) {
        if (fragment == null) {
            return;
        }
        trackEvent(fragment, text, 1);
    }

    /**
     * Drains the log file on the handler whether or not a session is unresolved, but only while
     * the getFlagD gate is on.
     */
    public final void uploadLogs() {
        if (!UnicornPrefs.getFlagD()) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                LogFileWriter.uploadPendingFile(PageTracker.getLogPath());
            }
        });
    }

    /**
     * Holds the single PageTracker, and set returns its argument unchanged.
     */
    public static final class InstanceHolder {
        private static PageTracker instance;

        public static PageTracker get() {
            return instance;
        }

        public static PageTracker set(PageTracker ptObj) {
            instance = ptObj;
            return ptObj;
        }
    }
}
