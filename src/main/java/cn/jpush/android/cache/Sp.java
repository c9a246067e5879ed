/*
 * Reads and writes typed values in named SharedPreferences files, described by Key objects that
 * carry the file name, entry name, default value and flags for encryption and reload. Opened files
 * are cached by name. Reads pick the getter from the type of the key's default, decrypt flagged
 * strings and pass the result back to the key through set. Writes group keys by file, so each file
 * gets one editor and one commit. On the main thread a write is queued to Dispatcher, whose
 * main-looper handler passes a flush to JCoreHelper.futureExecutor; on any other thread it runs on
 * the caller's thread.
 */
package cn.jpush.android.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;
import cn.jpush.android.timeformat.SafeRunnable;
import cn.jpush.android.timeformat.CryptoUtil;
import cn.jpush.android.timeformat.CommonUtils;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Sp {
    private static short[] encoded = {-18383, -18414, -20831, -20819, -20827, -20830, -20756, -20808, -20828, -20802,
            -20823, -20819, -20824, -20768, -20756, -20819, -20801, -20811, -20830, -20817, -20756, -20801, -20804,
            -20756, -20801, -20823, -20808};

    /**
     * Cache of opened files, keyed by file name. An entry is added only after a non-null Context
     * yields a SharedPreferences, so a failed open is tried again on the next call.
     */
    private static final Map<String, SharedPreferences> preferencesCache = new ConcurrentHashMap<>();

    /**
     * 对字符串表中[start, end)区间的字符做异或解码。
     */
    private static String decode(int start, int end, int mask) {
        // An end below start makes the array size negative and throws, and an end past the table
        // throws while indexing.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ mask);
        }
        return new String(chars);
    }

    public static SharedPreferences getPreferences(Context context, String name) {
        return openPreferences(context, name);
    }

    /**
     * Stores one value in the editor according to its runtime type. A null value removes the key,
     * and a type other than Boolean, String, Integer, Long or Float leaves the editor untouched. A
     * null editor, which setInternal passes when a file could not be opened, turns this into a
     * no-op.
     */
    private static <T> void putValue(SharedPreferences.Editor editor, String key, T value, boolean encrypted) {
        if (editor == null) {
            return;
        }
        if (value == null) {
            editor.remove(key);
            return;
        }
        if (value instanceof Boolean) {
            Boolean obj = (Boolean) value;
            editor.putBoolean(key, obj);
        } else if (value instanceof String) {
            String val = (String) value;
            // Only non-empty strings go through CryptoUtil.encrypt with CommonUtils.defaultValue;
            // an empty string is stored as is, which matches getWithNull skipping decryption for
            // empty strings.
            if (encrypted) {
                if (val != null && val.length() > 0) {
                    val = CryptoUtil.encrypt(val, CommonUtils.defaultValue);
                }
            }
            editor.putString(key, val);
        } else if (value instanceof Integer) {
            Integer obj = (Integer) value;
            editor.putInt(key, obj);
        } else if (value instanceof Long) {
            Long obj = (Long) value;
            editor.putLong(key, obj);
        } else if (value instanceof Float) {
            Float obj = (Float) value;
            editor.putFloat(key, obj);
        }
    }

    private static boolean isMainThread() {
        // True only when the current thread is the thread behind the main Looper. set uses this to
        // choose between a queued write and a direct write.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    private static SharedPreferences openPreferences(Context context, String name) {
        // A null or empty name returns null before the cache is touched, and every caller in this
        // class treats null as nothing to read or write.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        SharedPreferences preferences = preferencesCache.get(name);
        if (preferences == null) {
            // The Context is resolved through JPushConstants.getAppContext only on a cache miss,
            // so a hit returns the cached instance even when context is null.
            context = JPushConstants.getAppContext(context);
            if (context != null) {
                preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                preferencesCache.put(name, preferences);
                onPreferencesOpened(context, name);
            }
        }
        return preferences;
    }

    private static void onPreferencesOpened(Context context, String name) {

    }

    /**
     * apply() queues the disk write and returns at once, unlike the commit used by setInternal.
     */
    public static void clear(Context context, String name) {
        SharedPreferences preferences = openPreferences(context, name);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Falls back to key.defaultValue when the entry is missing or unreadable. For example, a key
     * with default 0 whose entry was never written yields 0 here, while getWithNull yields null.
     */
    public static <T> T get(Context context, Key<T> key) {
        T value = getWithNull(context, key);
        if (value != null) {
            return value;
        }
        return key.defaultValue;
    }

    /**
     * 读取不到值且key要求reload时，会重新从文件读取一次。
     */
    public static <T> T getWithNull(Context context, Key<T> key) {
        // readValue needs a non-null key.defaultValue to pick a getter, so with a null default
        // every read comes back null. A miss is retried once through reload only when key.reload
        // is set, which picks up writes made by another process.
        T value = readValue(openPreferences(context, key.name), key.key, key.defaultValue);
        if (value == null && key.reload) {
            value = readValue(reload(context, key.name), key.key, key.defaultValue);
        }
        if (value != null) {
            // Decryption uses the same CommonUtils.defaultValue as putValue and is skipped for
            // empty strings, so an empty stored string comes back empty.
            if (key.encrypted && value instanceof String) {
                String val = (String) value;
                if (val != null && val.length() > 0) {
                    value = (T) CryptoUtil.decrypt(val, CommonUtils.defaultValue);
                }
            }
            // key.set receives the decrypted value, never the stored ciphertext.
            key.set(value);
            return value;
        }
        return null;
    }

    /**
     * 依次读取每个key的值。
     *
     * @param context Android context
     * @param keys    要读取的keys
     */
    public static void read(Context context, Key<?>... keys) {
        // Each key is read only for the side effect of key.set inside get; the returned values are
        // dropped. A null or empty array does nothing.
        if (keys != null && keys.length > 0) {
            for (Key<?> key : keys) {
                get(context, key);
            }
        }
    }

    /**
     * 先以多进程模式打开以重新加载文件，再返回该文件的SharedPreferences。
     */
    public static SharedPreferences reload(Context context, String name) {
        // Returns null without opening anything when no Context can be resolved.
        context = JPushConstants.getAppContext(context);
        if (context == null) {
            return null;
        }
        // Opening with MODE_MULTI_PROCESS makes Android re-read the file if it changed on disk.
        // That result is discarded, and the MODE_PRIVATE call returns the instance Android keeps
        // for the name. The name is not checked for emptiness, and the result is not stored in
        // preferencesCache.
        context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return preferences;
    }

    @SuppressWarnings("unchecked")
    private static <T> T readValue(SharedPreferences preferences, String key, T defaultValue) {
        try {
            // contains() is checked first so a missing entry returns null rather than the default,
            // which lets getWithNull tell an absent entry from a stored one. If the stored type
            // differs from the default's type, the getter throws and the catch turns that into
            // null.
            if (preferences != null && preferences.contains(key)) {
                Object value = null;
                if (defaultValue instanceof Boolean) {
                    value = preferences.getBoolean(key, (Boolean) defaultValue);
                } else if (defaultValue instanceof String) {
                    value = preferences.getString(key, (String) defaultValue);
                } else if (defaultValue instanceof Integer) {
                    value = preferences.getInt(key, (Integer) defaultValue);
                } else if (defaultValue instanceof Long) {
                    value = preferences.getLong(key, (Long) defaultValue);
                } else if (defaultValue instanceof Float) {
                    value = preferences.getFloat(key, (Float) defaultValue);
                }
                return (T) value;
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 在主线程中调用时异步写入，否则在当前线程同步写入。
     *
     * @param context Android context
     * @param keys    要设置的keys
     */
    public static void set(Context context, Key<?>... keys) {
        if (keys != null && keys.length > 0) {
            // On the main thread the commit is posted to Dispatcher instead of blocking; on other
            // threads sync_set writes on the calling thread.
            if (isMainThread()) {
                Logger.d(decode(0, 2, -18334), decode(2, 27, -20788));
                setInternal(context, true, keys);
            } else {
                sync_set(context, keys);
            }
        }
    }

    /**
     * 在当前线程同步写入。
     *
     * @param context Android context
     * @param keys    要设置的keys
     */
    public static void sync_set(Context context, Key<?>... keys) {
        if (keys != null && keys.length > 0) {
            setInternal(context, false, keys);
        }
    }

    /**
     * The value written for each key is its defaultValue field.
     */
    private static void setInternal(Context context, boolean async, final Key<?>... keys) {
        final Context finalContext = context;
        SafeRunnable setTask = new SafeRunnable() {
            private final short[] encoded = {7983, 7948, 4469, 4470, 4390, 4453, 4457, 4459, 4459, 4463, 4466, 4390,
                    4448, 4455, 4463, 4458, 4451, 4450, 4394, 4390, 4469, 4470, 4441, 4448, 4463, 4458, 4451, 4412,
                    4390, 9041, 9042, 8962, 9025, 9037, 9039, 9039, 9035, 9046, 8962, 9028, 9027, 9035, 9038, 9031,
                    9030, 8974, 8962};

            private String decode(int start, int end, int mask) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ mask);
                }
                return new String(chars);
            }

            @Override
            public void doWork() {
                String TAG = decode(0, 2, 8060);
                try {
                    // Holds one editor per file name, so keys that share a file are written
                    // together in a single commit.
                    Map<String, SharedPreferences.Editor> map = new HashMap<>();
                    for (Key<?> key : keys) {
                        SharedPreferences.Editor editor = map.get(key.name);
                        // When the file cannot be opened, the editor stays null and is not cached.
                        // writeValue then skips the key, and the next key for the same file tries
                        // to open it again.
                        if (editor == null) {
                            SharedPreferences preferences = getPreferences(finalContext, key.name);
                            if (preferences != null) {
                                editor = preferences.edit();
                                map.put(key.name, editor);
                            }
                        }
                        writeValue(editor, key.key, key.defaultValue, key.encrypted);
                    }
                    for (String name : map.keySet()) {
                        SharedPreferences.Editor editor = map.get(name);
                        if (editor != null) {
                            // commit() writes synchronously and returns false on failure. A
                            // failure is only logged with the file name, and the remaining files
                            // are still committed.
                            boolean result = editor.commit();
                            if (!result) {
                                Logger.w(TAG, decode(2, 29, 4358) + name);
                            }
                        }
                    }
                } catch (Throwable e) {
                    // An exception ends the whole batch: editors not yet committed are dropped and
                    // only a warning is logged.
                    Logger.w(TAG, decode(29, 47, 8994) + e.getMessage());
                }
            }
        };
        try {
            if (async) {
                // asyncFast is false here, so the flush is requested by an immediate message
                // rather than after the 100 ms delay.
                Dispatcher.post(context, setTask, false);
            } else {
                setTask.run();
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Public wrapper over putValue, with the same null, type and encryption rules.
     */
    public static void writeValue(SharedPreferences.Editor adapter, String key, Object defaultValue, boolean isEncrypted) {
        putValue(adapter, key, defaultValue, isEncrypted);
    }

    /**
     * Queues Runnables and runs them in batches. post adds a task to pendingTasks and sends
     * FLUSH_BUFFER to a Handler on the main looper, which hands a flush to
     * JCoreHelper.futureExecutor. Each flush snapshots and empties the queue, drops any other
     * pending FLUSH_BUFFER messages, and runs the snapshot in insertion order.
     */
    public static class Dispatcher {
        private static short[] encoded = {4409, 4378, 9319, 9316, 9268, 9312, 9333, 9319, 9343, 9268, 9333, 9328,
                9328, 9268, 9317, 9313, 9329, 9313, 9329, 9268, 9330, 9333, 9341, 9336, 9329, 9328, 9272, 9268, 3010,
                3041, 9412, 9415, 9367, 9415, 9413, 9432, 9428, 9426, 9412, 9412, 9438, 9433, 9424, 9367, 9006, 9063,
                9082, 9067, 9059, 9085, 9006, 9082, 9057, 9057, 9061, 9006, 10055, 9994, 10004, 7321, 7354, 5321, 5322,
                5274, 5337, 5333, 5335, 5335, 5331, 5326, 5274, 5326, 5339, 5321, 5329, 5274, 5343, 5320, 5320, 5333,
                5320, 5270, 5274};
        /**
         * Guards pendingTasks, the creation of mainHandler, and the snapshot taken in
         * flushPending.
         */
        private static final Object sendLock = new Object();
        private static Handler mainHandler = null;
        /**
         * Overwritten on every getHandler call, so MainHandler flushes with the Context from the
         * most recent post or flush.
         */
        private static Context appContext = null;

        private static String decode(int start, int end, int mask) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ mask);
            }
            return new String(chars);
        }

        public static Context getAppContext() {
            return appContext;
        }
        private static final LinkedList<Runnable> pendingTasks = new LinkedList<>();
        /**
         * The task is added and the message is sent under sendLock, so a flush cannot take its
         * snapshot between the two steps. Several posts made before a flush share one run, because
         * that flush removes the remaining FLUSH_BUFFER messages.
         */
        public static void post(Context context, Runnable runnable, boolean asyncFast) {
            try {
                Handler mainHandler = getHandler(context);
                if (mainHandler != null) {
                    synchronized (sendLock) {
                        pendingTasks.add(runnable);
                        // The 100 ms delay applies only when asyncFast is true. useDelay is not
                        // reassigned in this class, so asyncFast alone decides.
                        if (asyncFast && useDelay) {
                            mainHandler.sendEmptyMessageDelayed(FLUSH_BUFFER, 100);
                        } else {
                            mainHandler.sendEmptyMessage(FLUSH_BUFFER);
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.w(decode(0, 2, 4458), decode(2, 28, 9236) + e.getMessage());
            }
        }
        private static boolean useDelay = true;
        /**
         * Held for a whole flush, so two flushes never run tasks at the same time. A second flush
         * waits, then takes its own snapshot.
         */
        private static final Object flushLock = new Object();
        public static void flush(Context context) {
            flushPending(context);
        }
        private static final int FLUSH_BUFFER = 1;
        public static class MainHandler extends Handler {
            public MainHandler(Looper looper) {
                super(looper);
            }
            @Override
            public void handleMessage(Message m) {
                // Only FLUSH_BUFFER is handled. The handler runs on the main looper and passes the
                // task work itself to JCoreHelper.futureExecutor.
                if (m.what == FLUSH_BUFFER) {
                    JCoreHelper.futureExecutor(getAppContext(), new SafeRunnable() {
                        @Override
                        public void doWork() {
                            Dispatcher.flush(getAppContext());
                        }
                    });
                }
            }
        }

        private static Handler getHandler(Context context) {
            // appContext is refreshed before the handler check; a null context falls back to
            // JPushConstants.getAppContext(null).
            appContext = context != null ? context.getApplicationContext() : JPushConstants.getAppContext(null);
            // Double-checked creation under sendLock, so only one MainHandler is built on the main
            // looper.
            if (mainHandler == null) {
                synchronized (sendLock) {
                    if (mainHandler == null) {
                        mainHandler = new MainHandler(Looper.getMainLooper());
                    }
                }
            }
            return mainHandler;
        }
        private static void flushPending(Context context) {
            try {
                long t = System.currentTimeMillis();
                synchronized (flushLock) {
                    LinkedList<Runnable> tmp = null;
                    synchronized (sendLock) {
                        // The queue is copied and cleared while sendLock is held, and the tasks
                        // run after the lock is released. Posts made by running tasks therefore go
                        // into a fresh queue for a later flush instead of waiting on the lock.
                        tmp = (LinkedList<Runnable>) pendingTasks.clone();
                        pendingTasks.clear();
                        Handler mainHandler = getHandler(context);
                        if (mainHandler != null) {
                            // Removes FLUSH_BUFFER messages already queued, since the tasks they
                            // announce are in this snapshot; without this, each of them would
                            // trigger an empty flush.
                            mainHandler.removeMessages(FLUSH_BUFFER);
                        }
                    }
                    // size is read before the loop empties tmp, so the debug log can report how
                    // many tasks ran along with the milliseconds since t. For example, three
                    // queued tasks give size 3.
                    int size = tmp.size();
                    if (size > 0) {
                        while (tmp.size() > 0) {
                            Runnable uploadTask = tmp.remove();
                            uploadTask.run();
                        }
                        if (JConstants.DEBUG_MODE) {
                            Logger.d(decode(28, 30, 2961), decode(30, 44, 9399) + size + decode(44, 56, 8974)
                                    + (System.currentTimeMillis() - t) + decode(56, 59, 10087));
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.w(decode(59, 61, 7370), decode(61, 83, 5306) + e.getMessage());
            }

        }
    }
}
