/*
 * Stores local notifications in CacheDatabase and posts them to a main-thread Handler when they
 * fall due, showing each one through notifyAction. scheduleNotification upserts an entry and, when
 * it is due within 300000 ms, passes its id to scheduleDelayed. Entries further out wait for
 * refresh, which runs processDueEntries for entries already due and then rescheduleUpcoming for
 * the next window. Each posted task reads its entry again by id when it runs, so a cancel or
 * update made in between changes what the task does. The single instance's monitor guards every
 * database step, including the one inside each handler task.
 */
package cn.jpush.android.local;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.cache5.CacheDatabase;
import cn.jpush.android.cache5.CacheEntry;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timeformat.SafeRunnable;

/**
 * Process-wide singleton that keeps the Context from its first creation and a main-looper Handler.
 * The database tasks of all public methods and all posted tasks synchronize on this instance.
 */
public class NotificationScheduler {

    /**
     * Volatile so that the double-checked read in getInstance never sees a partly constructed
     * instance from another thread.
     */
    private static volatile NotificationScheduler instance;
    private static final Object lock = new Object();

    private String packageName;
    private Context context;
    /**
     * Bound to the main looper, so every task posted by scheduleDelayed runs on the main thread,
     * whichever thread scheduled it.
     */
    private Handler handler = null;

    /**
     * Private so that getInstance is the only way in. The fields are reset to defaults and then
     * filled from the argument, so a null context fails at getPackageName after the handler is
     * created.
     */
    private NotificationScheduler(Context context) {
        this.packageName = "";
        this.context = null;
        Logger.d(decode(0, 28, 1814), decode(28, 70, 4027));
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.packageName = context.getPackageName();
    }

    /**
     * Static accessor that lets the anonymous task in scheduleDelayed reach the stored context.
     */
    public static Context getContext(NotificationScheduler notificationScheduler) {
        return notificationScheduler.context;
    }

    /**
     * Only the context passed on the first call is stored. Later calls return the same instance
     * and ignore their argument, so every stored entry is shown and cleared through that first
     * context.
     */
    public static NotificationScheduler getInstance(Context context) {
        Logger.v(decode(70, 98, 7615), decode(98, 109, 8821));
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NotificationScheduler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a one-shot task that decides at run time, from the stored entry's current status and
     * type, whether to show it. The task is posted now or after delay. Nothing is posted if the
     * handler is null. The type argument is not read.
     */
    private void scheduleDelayed(final long notificationId, long delay, final int type) {
        final NotificationScheduler notificationScheduler = this;
        synchronized (notificationScheduler) {
            Logger.d(decode(109, 137, 2259), decode(137, 172, 2885));
            if (notificationScheduler.handler != null) {
                Runnable task = new Runnable() {
                    // Each task carries its own table. Table values and keys are all negative, and
                    // XOR of two negatives clears the sign bit, so each result is a non-negative
                    // char code.
                    private final short[] encodedStrings = {-19530, -19540, -19575, -19569, -19564, -19536, -19565,
                            -19553, -19555, -19568, -19534, -19565, -19576, -19563, -19558, -19563, -19553, -19555,
                            -19576, -19563, -19565, -19566, -19521, -19559, -19566, -19576, -19559, -19570, -21561,
                            -21552, -21544, -21542, -21565, -21552, -21611, -22035, -22022, -22033, -22022, -22018,
                            -22037, -22081, -22018, -22021, -22021, -18495, -18473, -18468, -18474, -18542, -18480,
                            -18496, -18467, -18477, -18474, -18479, -18477, -18495, -18490, -24494, -24481, -24511,
                            -24490, -24494, -24489, -24502, -24557, -24505, -24511, -24486, -24492, -24492, -24490,
                            -24511, -24490, -24489, -19169, -19198, -19175, -19169, -19190, -19186, -19181, -19179,
                            -19180, -19136};

                    // XOR-decodes a slice of this task's own encoded strings
                    private String decode(int start, int end, int key) {
                        // The slice length is end minus start. An end past the table throws
                        // ArrayIndexOutOfBoundsException, and a start above end throws
                        // NegativeArraySizeException.
                        char[] chars = new char[(end - start)];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encodedStrings[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void run() {
                        String tag = decode(0, 28, -19460);
                        // This takes the same monitor as the public methods, so a posted task
                        // cannot read or rewrite its entry while scheduleNotification or
                        // cancelById is changing it on another thread.
                        synchronized (NotificationScheduler.this) {
                        try {
                            CacheDatabase instance = CacheDatabase.getInstance(NotificationScheduler.getContext(NotificationScheduler.this));
                            CacheEntry entry = instance.getEntry(notificationId, 0);
                            // If the entry was deleted (for example by cancelById) after the task
                            // was posted, the task ends silently.
                            if (entry == null) {
                                return;
                            }
                            // Status is checked before type, so an entry with status 1 is never
                            // shown in this run. It is only written back with 0 and 1 in the first
                            // two numeric slots, keeping its extra and times.
                            if (entry.getStatus() == 1) {
                                Logger.d(tag, decode(28, 35, -21579));
                                instance.updateEntry(entry.getMsgId(), 0, 1, 0, entry.getExtra(), entry.getStartTime(), entry.getEndTime());
                            } else if (entry.getType() > 1) {
                                Logger.d(tag, decode(35, 45, -22113));
                                instance.updateEntry(entry.getMsgId(), entry.getType() - 1, 0, 0, entry.getExtra(), entry.getStartTime(), entry.getEndTime());
                            } else if (entry.getType() != 1) {
                                Logger.d(tag, decode(59, 76, -24525));
                            } else {
                                Logger.d(tag, decode(45, 59, -18510));
                                // Type 1 is shown only once its start time has passed. A task that
                                // fires early (for example, posted with a delay computed from an
                                // older clock) returns and leaves the entry as it was.
                                if (entry.getStartTime() > System.currentTimeMillis()) {
                                    Logger.d(tag, decode(35, 45, -22113));
                                    return;
                                }
                                NotificationScheduler notificationScheduler = NotificationScheduler.this;
                                // After showing, the entry is rewritten with 0 in all three
                                // numeric slots. Its type then no longer matches 1, so a second
                                // run of this task only logs.
                                notificationScheduler.notifyAction(NotificationScheduler.getContext(notificationScheduler), entry.getExtra());
                                instance.updateEntry(entry.getMsgId(), 0, 0, 0, entry.getExtra(), entry.getStartTime(), entry.getEndTime());
                            }
                        } catch (Exception e) {
                            // Any exception from the database or the show step is logged with its
                            // message. The task is not retried.
                            Logger.e(tag, decode(76, 86, -19078) + e.getMessage());
                        }
                        }
                    }
                };
                // A zero or negative delay, meaning the time has already passed, posts the task to
                // run next on the main thread instead of waiting.
                if (delay <= 0) {
                    Logger.d(decode(172, 200, 456), decode(200, 215, 3209));
                    notificationScheduler.handler.post(task);
                } else {
                    Logger.d(decode(215, 243, 6693), decode(243, 258, 3334) + delay);
                    notificationScheduler.handler.postDelayed(task, delay);
                }
            }
        }
    }

    /**
     * Static entry point that exposes the private processDueEntries to the task in refresh.
     */
    public static void triggerDue(NotificationScheduler notificationScheduler, Context context) {
        notificationScheduler.processDueEntries(context);
    }

    /**
     * Shows every entry returned by queryByTypeAndId(1, now) and then zeroes each one's numeric
     * slots so that it does not match again. The whole pass is skipped, with an error log, when
     * acquire(false) fails.
     */
    private void processDueEntries(Context context) {
        Cursor cursor = null;
        synchronized (this) {
            Logger.d(decode(258, 286, 7685), decode(286, 306, 1072));
            CacheDatabase instance = CacheDatabase.getInstance(context);
            if (instance.acquire(false)) {
                try {
                    try {
                        cursor = instance.queryByTypeAndId(1, System.currentTimeMillis());
                        // An empty cursor skips the loop, so nothing is shown and only the cursor
                        // is closed and the database released.
                        if (cursor.moveToFirst()) {
                            do {
                                CacheEntry fromCursor = CacheDatabase.fromCursor(cursor);
                                // Rows that fromCursor cannot turn into an entry are skipped and
                                // left unchanged.
                                if (fromCursor != null) {
                                    notifyAction(context, fromCursor.getExtra());
                                    instance.updateEntry(fromCursor.getMsgId(), 0, 0, 0, fromCursor.getExtra(), fromCursor.getStartTime(), fromCursor.getEndTime());
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // On failure, the cursor (null if the query itself threw) is closed and
                        // the database released before returning. Entries already handled in this
                        // pass stay shown and updated.
                        Logger.ww(decode(306, 334, 6291), decode(334, 356, 2005) + e.getMessage());
                        if (cursor != null) {
                            cursor.close();
                        }
                        instance.release(false);
                        return;
                    }
                    cursor.close();
                    instance.release(false);
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    instance.release(false);
                    throw th;
                }
            } else {
                Logger.e(decode(356, 384, 1977), decode(384, 432, 8204));
            }
        }
    }

    /**
     * Packs the entry's extra string into a Bundle under one key and hands it to
     * JCoreHelper.runActionWithService, which does the showing. A null extra is passed through as
     * it is.
     */
    public void notifyAction(Context context, String extra) {
        String tag = decode(432, 460, 1263);
        Logger.d(tag, decode(460, 506, 6284));
        Bundle bundle = new Bundle();
        bundle.putString(decode(506, 522, 197), extra);
        JCoreHelper.runActionWithService(context, decode(522, 527, 1648), decode(527, 544, 1343), bundle);
        Logger.d(tag, decode(544, 588, 8747));
    }

    /**
     * Returns true only when a stored entry existed and its row was deleted and its shown
     * notification cleared. A missing entry or any exception gives false.
     */
    public boolean cancelById(Context context, long id) {
        synchronized (this) {
            Logger.dd(decode(588, 616, 9152), decode(616, 641, 3133));
            // ids are truncated to int range, matching notification ids
            long truncatedId = (int) id;
            try {
                CacheDatabase instance = CacheDatabase.getInstance(context);
                CacheEntry entry = instance.getEntry(truncatedId, 0);
                if (entry == null) {
                    return false;
                }
                Logger.d(decode(641, 669, 1809), decode(669, 690, 5344) + entry.getType());
                instance.deleteById(truncatedId);
                // The clear uses the stored singleton context, while the database lookup uses the
                // caller's context.
                JPushInterface.clearNotificationById(this.context, (int) truncatedId);
                return true;
            } catch (Exception e) {
                Logger.e(decode(690, 718, 5656), decode(718, 728, 5184) + e.getMessage());
                return false;
            }
        }
    }

    /**
     * Upserts the notification as a type-1 entry and posts a task only when it is due soon.
     * Returns true on every path, even when the database write fails and is only logged.
     */
    public boolean scheduleNotification(Context context, JPushLocalNotification jPushLocalNotification) {
        synchronized (this) {
            Logger.dd(decode(728, 756, 759), decode(756, 777, 2372));
            long currentTimeMillis = System.currentTimeMillis();
            // This is the delay until showing. A broadcast time one minute ahead gives 60000, and
            // one in the past gives a negative delay that scheduleDelayed posts at once.
            long broadcastTime = jPushLocalNotification.getBroadcastTime() - currentTimeMillis;
            // The registration check only adds a log line and does not stop scheduling.
            if (CachePrefs.warnIfUnregistered(context)) {
                Logger.d(decode(777, 805, 3580), decode(805, 821, 1182));
            }
            long notificationId = jPushLocalNotification.getNotificationId();
            try {
                CacheDatabase instance = CacheDatabase.getInstance(context);
                // An existing id is overwritten, so rescheduling the same id replaces its JSON and
                // time. The broadcast time goes in the slot that other calls fill from
                // getStartTime, and the current time goes in the end-time slot.
                if (instance.getEntry(notificationId, 0) != null) {
                    instance.updateEntry(notificationId, 1, 0, 0, jPushLocalNotification.toJSON(), jPushLocalNotification.getBroadcastTime(), currentTimeMillis);
                } else {
                    instance.insertEntry(notificationId, 1, 0, 0, jPushLocalNotification.toJSON(), jPushLocalNotification.getBroadcastTime(), currentTimeMillis);
                }
            } catch (Exception e) {
                Logger.e(decode(821, 849, 6952), decode(849, 859, 8689) + e.getMessage());
            }
            // only notifications due within five minutes are posted to the handler now
            if (broadcastTime >= 300000) {
                return true;
            }
            scheduleDelayed(jPushLocalNotification.getNotificationId(), broadcastTime, 0);
            return true;
        }
    }

    /**
     * Removes every notification shown for an id that the database lists. The rows themselves stay
     * stored. A null or empty id array does nothing.
     */
    public void clearAllNotifications(Context context) {
        synchronized (this) {
            Logger.dd(decode(859, 887, 7705), decode(887, 916, 6561));
            int[] allIds = CacheDatabase.getInstance(context).getAllIds();
            if (allIds != null && allIds.length > 0) {
                Logger.d(decode(916, 944, 1526), decode(944, 952, 1338));
                for (int i : allIds) {
                    JPushInterface.clearNotificationById(this.context, i);
                }
            }
        }
    }

    /**
     * Posts a task for each entry that queryByRange returns for the current time and a 300000 ms
     * window. Each delay is the entry's start time minus that same time reading, so the delays are
     * consistent with one another.
     */
    public void rescheduleUpcoming(Context context) {
        Cursor cursor = null;
        synchronized (this) {
            Logger.d(decode(952, 980, 240), decode(980, 1002, 6785));
            CacheDatabase instance = CacheDatabase.getInstance(context);
            // As in processDueEntries, failing to acquire the database skips the pass with an
            // error log.
            if (instance.acquire(false)) {
                try {
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        cursor = instance.queryByRange(currentTimeMillis, 300000);
                        if (cursor.moveToFirst()) {
                            do {
                                CacheEntry fromCursor = CacheDatabase.fromCursor(cursor);
                                if (fromCursor != null) {
                                    // The task re-checks the entry when it runs, so posting an
                                    // entry that a scheduleNotification call has already posted
                                    // only leads to the second run finding it zeroed and logging.
                                    scheduleDelayed(fromCursor.getMsgId(), fromCursor.getStartTime() - currentTimeMillis, 0);
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // The exception itself is appended to the log, not only its message, and
                        // the cursor and database are given back before returning.
                        Logger.e(decode(1002, 1030, 3884), decode(1030, 1063, 9816) + e);
                        if (cursor != null) {
                            cursor.close();
                        }
                        instance.release(false);
                        return;
                    }
                    cursor.close();
                    instance.release(false);
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    instance.release(false);
                    throw th;
                }
            } else {
                Logger.e(decode(1063, 1091, 6878), decode(1091, 1139, 10089));
            }
        }
    }

    /**
     * Submits one SafeRunnable through JCoreHelper.futureExecutor under the method's tag. It shows
     * the due entries first and then posts tasks for the upcoming ones, in that order.
     */
    public void refresh(final Context context) {
        String tag = decode(1139, 1167, 9297);
        Logger.d(tag, decode(1167, 1196, 875));
        JCoreHelper.futureExecutor(context, tag, new SafeRunnable(decode(1196, 1239, 4322)) {
            @Override
            public void doWork() {
                NotificationScheduler.triggerDue(NotificationScheduler.this, context);
                NotificationScheduler.this.rescheduleUpcoming(context);
            }
        });
    }

    // XOR-decodes a slice of encodedStrings with the given key
    private static String decode(int start, int end, int key) {
        // Each output char is the table value at start plus i, XORed with key and cast to char.
        // For example, a value of 5 with key 3 gives char code 6. The bounds rules are the same as
        // in the task's own decode.
        char[] chars = new char[(end - start)];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static, so it is initialized when the class loads, before any decode call, even though it is
     * declared below the method. Each log call reads two slices of it: one for the tag and one for
     * the message.
     */
    private static short[] encodedStrings = {1884, 1862, 1891, 1893, 1918, 1882, 1913, 1909, 1911, 1914, 1880, 1913, 1890, 1919, 1904, 1919, 1909, 1911, 1890, 1919, 1913, 1912, 1877, 1907, 1912, 1890, 1907, 1892, 4088, 4052, 4053, 4040, 4047, 4041, 4046, 4056, 4047, 4052, 4041, 3995, 3969, 3995, 4081, 4075, 4046, 4040, 4051, 4087, 4052, 4056, 4058, 4055, 4085, 4052, 4047, 4050, 4061, 4050, 4056, 4058, 4047, 4050, 4052, 4053, 4088, 4062, 4053, 4047, 4062, 4041, 7669, 7663, 7626, 7628, 7639, 7667, 7632, 7644, 7646, 7635, 7665, 7632, 7627, 7638, 7641, 7638, 7644, 7646, 7627, 7638, 7632, 7633, 7676, 7642, 7633, 7627, 7642, 7629, 8722, 8720, 8705, 8764, 8731, 8710, 8705, 8724, 8731, 8726, 8720, 2201, 2179, 2214, 2208, 2235, 2207, 2236, 2224, 2226, 2239, 2205, 2236, 2215, 2234, 2229, 2234, 2224, 2226, 2215, 2234, 2236, 2237, 2192, 2230, 2237, 2215, 2230, 2209, 2825, 2858, 2854, 2852, 2857, 2827, 2858, 2865, 2860, 2851, 2860, 2854, 2852, 2865, 2860, 2858, 2859, 2917, 2870, 2854, 2861, 2848, 2849, 2864, 2857, 2848, 2839, 2848, 2852, 2849, 2860, 2848, 2849, 2825, 2827, 386, 408, 445, 443, 416, 388, 423, 427, 425, 420, 390, 423, 444, 417, 430, 417, 427, 425, 444, 417, 423, 422, 395, 429, 422, 444, 429, 442, 3321, 3302, 3322, 3325, 3241, 3323, 3296, 3310, 3297, 3325, 3241, 3303, 3302, 3326, 3241, 6767, 6773, 6736, 6742, 6733, 6761, 6730, 6726, 6724, 6729, 6763, 6730, 6737, 6732, 6723, 6732, 6726, 6724, 6737, 6732, 6730, 6731, 6758, 6720, 6731, 6737, 6720, 6743, 3446, 3433, 3445, 3442, 3366, 3426, 3427, 3434, 3431, 3455, 3427, 3426, 3366, 3388, 3366, 7759, 7765, 7792, 7798, 7789, 7753, 7786, 7782, 7780, 7785, 7755, 7786, 7793, 7788, 7779, 7788, 7782, 7780, 7793, 7788, 7786, 7787, 7750, 7776, 7787, 7793, 7776, 7799, 1092, 1090, 1113, 1111, 1111, 1109, 1090, 1148, 1150, 1147, 1113, 1116, 1116, 1120, 1090, 1119, 1107, 1109, 1091, 1091, 6361, 6339, 6374, 6368, 6395, 6367, 6396, 6384, 6386, 6399, 6365, 6396, 6375, 6394, 6389, 6394, 6384, 6386, 6375, 6394, 6396, 6397, 6352, 6390, 6397, 6375, 6390, 6369, 1953, 1959, 1980, 1970, 1970, 1968, 1959, 1945, 1947, 1950, 1980, 1977, 1977, 1925, 1959, 1978, 1974, 1968, 1958, 1958, 2031, 2037, 2035, 2025, 1996, 1994, 2001, 2037, 2006, 2010, 2008, 2005, 2039, 2006, 1997, 2000, 2015, 2000, 2010, 2008, 1997, 2000, 2006, 2007, 2042, 2012, 2007, 1997, 2012, 1995, 8293, 8290, 8293, 8312, 8236, 8256, 8291, 8303, 8301, 8288, 8258, 8291, 8312, 8293, 8298, 8293, 8303, 8301, 8312, 8293, 8291, 8290, 8236, 8303, 8301, 8319, 8312, 8236, 8297, 8308, 8316, 8312, 8246, 8236, 8296, 8302, 8236, 8291, 8316, 8297, 8290, 8236, 8298, 8301, 8293, 8288, 8297, 8296, 1189, 1215, 1178, 1180, 1159, 1187, 1152, 1164, 1166, 1155, 1185, 1152, 1179, 1158, 1161, 1158, 1164, 1166, 1179, 1158, 1152, 1153, 1196, 1162, 1153, 1179, 1162, 1181, 6399, 6392, 6381, 6398, 6392, 6316, 6336, 6371, 6383, 6381, 6368, 6338, 6371, 6392, 6373, 6378, 6373, 6383, 6381, 6392, 6373, 6371, 6370, 6316, 6382, 6398, 6371, 6381, 6376, 6351, 6381, 6399, 6392, 6360, 6371, 6364, 6393, 6399, 6372, 6367, 6377, 6398, 6394, 6373, 6383, 6377, 169, 170, 166, 164, 169, 154, 171, 170, 177, 172, 163, 188, 154, 168, 182, 162, 1594, 1568, 1573, 1571, 1592, 1356, 1367, 1360, 1352, 1376, 1363, 1360, 1372, 1374, 1363, 1376, 1361, 1360, 1355, 1366, 1369, 1350, 8782, 8773, 8783, 8715, 8807, 8772, 8776, 8778, 8775, 8805, 8772, 8799, 8770, 8781, 8770, 8776, 8778, 8799, 8770, 8772, 8773, 8715, 8777, 8793, 8772, 8778, 8783, 8808, 8778, 8792, 8799, 8831, 8772, 8827, 8798, 8792, 8771, 8824, 8782, 8793, 8797, 8770, 8776, 8782, 9098, 9104, 9141, 9139, 9128, 9100, 9135, 9123, 9121, 9132, 9102, 9135, 9140, 9129, 9126, 9129, 9123, 9121, 9140, 9129, 9135, 9134, 9091, 9125, 9134, 9140, 9125, 9138, 3151, 3160, 3152, 3154, 3147, 3160, 3101, 3185, 3154, 3166, 3164, 3153, 3187, 3154, 3145, 3156, 3163, 3156, 3166, 3164, 3145, 3156, 3154, 3155, 3101, 1883, 1857, 1892, 1890, 1913, 1885, 1918, 1906, 1904, 1917, 1887, 1918, 1893, 1912, 1911, 1912, 1906, 1904, 1893, 1912, 1918, 1919, 1874, 1908, 1919, 1893, 1908, 1891, 5266, 5253, 5261, 5263, 5270, 5253, 5312, 5260, 5263, 5251, 5249, 5260, 5312, 5251, 5263, 5269, 5262, 5268, 5312, 5338, 5312, 5714, 5704, 5741, 5739, 5744, 5716, 5751, 5755, 5753, 5748, 5718, 5751, 5740, 5745, 5758, 5745, 5755, 5753, 5740, 5745, 5751, 5750, 5723, 5757, 5750, 5740, 5757, 5738, 5157, 5176, 5155, 5157, 5168, 5172, 5161, 5167, 5166, 5242, 701, 679, 642, 644, 671, 699, 664, 660, 662, 667, 697, 664, 643, 670, 657, 670, 660, 662, 643, 670, 664, 665, 692, 658, 665, 643, 658, 645, 2341, 2336, 2336, 2404, 2312, 2347, 2343, 2341, 2344, 2314, 2347, 2352, 2349, 2338, 2349, 2343, 2341, 2352, 2349, 2347, 2346, 3510, 3500, 3465, 3471, 3476, 3504, 3475, 3487, 3485, 3472, 3506, 3475, 3464, 3477, 3482, 3477, 3487, 3485, 3464, 3477, 3475, 3474, 3519, 3481, 3474, 3464, 3481, 3470, 1262, 1259, 1261, 1270, 1214, 1270, 1279, 1261, 1214, 1261, 1258, 1265, 1262, 1262, 1275, 1274, 7010, 7032, 7005, 7003, 6976, 7012, 6983, 6987, 6985, 6980, 7014, 6983, 7004, 6977, 6990, 6977, 6987, 6985, 7004, 6977, 6983, 6982, 7019, 6989, 6982, 7004, 6989, 7002, 8596, 8585, 8594, 8596, 8577, 8581, 8600, 8606, 8607, 8651, 7763, 7753, 7788, 7786, 7793, 7765, 7798, 7802, 7800, 7797, 7767, 7798, 7789, 7792, 7807, 7792, 7802, 7800, 7789, 7792, 7798, 7799, 7770, 7804, 7799, 7789, 7804, 7787, 6594, 6605, 6596, 6592, 6611, 6529, 6592, 6605, 6605, 6529, 6605, 6606, 6594, 6592, 6605, 6529, 6607, 6606, 6613, 6600, 6599, 6600, 6594, 6592, 6613, 6600, 6606, 6607, 6529, 1468, 1446, 1411, 1413, 1438, 1466, 1433, 1429, 1431, 1434, 1464, 1433, 1410, 1439, 1424, 1439, 1429, 1431, 1410, 1439, 1433, 1432, 1461, 1427, 1432, 1410, 1427, 1412, 1306, 1353, 1359, 1369, 1369, 1375, 1353, 1353, 186, 160, 133, 131, 152, 188, 159, 147, 145, 156, 190, 159, 132, 153, 150, 153, 147, 145, 132, 153, 159, 158, 179, 149, 158, 132, 149, 130, 6888, 6895, 6888, 6901, 6817, 6861, 6894, 6882, 6880, 6893, 6863, 6894, 6901, 6888, 6887, 6888, 6882, 6880, 6901, 6888, 6894, 6895, 3942, 3964, 3929, 3935, 3908, 3936, 3907, 3919, 3917, 3904, 3938, 3907, 3928, 3909, 3914, 3909, 3919, 3917, 3928, 3909, 3907, 3906, 3951, 3913, 3906, 3928, 3913, 3934, 9777, 9782, 9777, 9772, 9848, 9748, 9783, 9787, 9785, 9780, 9750, 9783, 9772, 9777, 9790, 9777, 9787, 9785, 9772, 9777, 9783, 9782, 9848, 9787, 9785, 9771, 9772, 9848, 9789, 9760, 9768, 9772, 9826, 6804, 6798, 6827, 6829, 6838, 6802, 6833, 6845, 6847, 6834, 6800, 6833, 6826, 6839, 6840, 6839, 6845, 6847, 6826, 6839, 6833, 6832, 6813, 6843, 6832, 6826, 6843, 6828, 9984, 9991, 9984, 10013, 10057, 10021, 9990, 9994, 9992, 9989, 10023, 9990, 10013, 9984, 9999, 9984, 9994, 9992, 10013, 9984, 9990, 9991, 10057, 9994, 9992, 10010, 10013, 10057, 9996, 10001, 10009, 10013, 10067, 10057, 9997, 9995, 10057, 9990, 10009, 9996, 9991, 10057, 9999, 9992, 9984, 9989, 9996, 9997, 9243, 9217, 9252, 9250, 9273, 9245, 9278, 9266, 9264, 9277, 9247, 9278, 9253, 9272, 9271, 9272, 9266, 9264, 9253, 9272, 9278, 9279, 9234, 9268, 9279, 9253, 9268, 9251, 807, 772, 776, 778, 775, 805, 772, 799, 770, 781, 770, 776, 778, 799, 770, 772, 773, 843, 772, 773, 803, 782, 778, 793, 799, 809, 782, 778, 799, 4264, 4274, 4247, 4241, 4234, 4270, 4237, 4225, 4227, 4246, 4235, 4237, 4236, 4268, 4237, 4246, 4235, 4228, 4235, 4225, 4227, 4246, 4235, 4237, 4236, 4257, 4231, 4236, 4246, 4231, 4240, 4289, 4237, 4236, 4266, 4231, 4227, 4240, 4246, 4256, 4231, 4227, 4246};

}
