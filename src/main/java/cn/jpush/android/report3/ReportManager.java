/*
 * Sends JSON reports through a ServiceBinder connection after a one-time setup that checks the
 * device and a service identified by channelId. sendAsync runs init, whose result is cached for
 * the process, and then queues a ReportTask on a single worker thread. send stamps the payload
 * with the package name and a sequence number before it hands the text to the binder. init also
 * stores the application context and package name, initializes SharedPrefs and makes sure a
 * notification channel exists on Android O and later. getReceiverName separately looks up and
 * caches the app's PushMessageReceiver component.
 */
package cn.jpush.android.report3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.push.asus.PushMessageReceiver;
import cn.jpush.android.component.ComponentUtils;
import cn.jpush.android.logging.LogDispatcher;
import cn.jpush.android.logging.LogWrapper;
import cn.jpush.android.prefs.SharedPrefs;
import cn.jpush.android.service.BindingState;
import cn.jpush.android.service.ServiceBinder;
import cn.jpush.android.service.ServiceChecker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public final class ReportManager {

    /**
     * Masked text for the tags, messages, JSON keys and system service name used below; decode
     * unmasks each slice with its own key.
     */
    private static short[] en = {11640, 11636, 11638, 11573, 11642, 11624, 11630, 11624, 11573, 11642, 11624, 1983, 1943,
            1946, 1945, 1940, 9000, 8996, 8997, 8997, 9006, 9000, 9023, 9067, 8995, 9002, 9016, 9067, 9007, 8994, 9016,
            9000, 8996, 8997, 8997, 9006, 9000, 9023, 9063, 9067, 9020, 8994, 8999, 8999, 9067, 9017, 9006, 9000, 8996,
            8997, 8997, 9006, 9000, 9023, 9061, 1268, 1262, 1259, 1261, 1270, 1249, 1262, 1279, 1277, 1269, 1279, 1273,
            1275, 2040, 2018, 2023, 2017, 2042, 2029, 2016, 2043, 2038, 3240, 3238, 3247, 3313, 7687, 7759, 7754, 7775,
            7754, 7697, 9706, 9666, 9679, 9676, 9665, 1676, 1664, 1666, 1729, 1690, 1695, 1692, 1729, 1695, 1690, 1692,
            1671, 1729, 1727, 1722, 1724, 1703, 1712, 1725, 1706, 1724, 1727, 1696, 1697, 1724, 1706, 7285, 7292, 7270,
            7293, 7287, 7219, 7270, 7264, 7286, 7265, 7232, 7286, 7265, 7269, 7290, 7280, 7286, 7248, 7295, 7282, 7264,
            7264, 7219, 7209, 9186, 9120, 9147, 9186, 9125, 9127, 9142, 9089, 9133, 9135, 9138, 9133, 9132, 9127, 9132,
            9142, 9099, 9132, 9124, 9133, 1726, 1708, 1706, 1708, 1696, 1711, 1706, 1708, 1719, 1867, 1866, 1873, 1797,
            1859, 1866, 1872, 1867, 1857, 1797, 1909, 1872, 1878, 1869, 1896, 1856, 1878, 1878, 1860, 1858, 1856, 1911,
            1856, 1862, 1856, 1868, 1875, 1856, 1879, 1797, 1823, 4341, 4327, 4321, 4327, 4299, 4336, 4337, 4338, 4341,
            4321, 4344, 4320, 4299, 4343, 4348, 4341, 4346, 4346, 4337, 4344, 4299, 4349, 4336, 5308, 5268, 5273, 5274,
            5271, 2416, 2428, 2429, 2407, 2422, 2411, 2407, 2355, 2426, 2400, 2355, 2429, 2406, 2431, 2431, 176, 156,
            157, 157, 150, 144, 135, 154, 156, 157, 181, 146, 144, 135, 156, 129, 138, 9582, 9538, 9549, 9558, 9541,
            9538, 9536, 9559, 9558, 9553, 9542, 9553, 9475, 9549, 9548, 9559, 9475, 9550, 9538, 9559, 9536, 9547, 9487,
            9475, 9540, 9546, 9557, 9542, 9475, 9558, 9555, 9475, 9536, 9553, 9542, 9538, 9559, 9542, 9475, 9536, 9548,
            9549, 9549, 9542, 9536, 9559, 9546, 9548, 9549, 9485, 370, 383, 319, 379, 353, 356, 354, 377, 319, 368, 383,
            373, 355, 382, 376, 373, 319, 354, 372, 355, 359, 376, 370, 372, 319, 321, 356, 354, 377, 348, 368, 383,
            368, 374, 372, 355, 322, 372, 355, 359, 376, 370, 372, 305, 383, 382, 357, 305, 372, 361, 376, 354, 357,
            305, 376, 383, 305, 354, 360, 354, 357, 372, 380, 317, 305, 374, 376, 359, 372, 305, 356, 353, 305, 370,
            355, 372, 368, 357, 372, 305, 370, 382, 383, 383, 372, 370, 357, 376, 382, 383, 319, 3163, 3136, 3165, 3163,
            3166, 3166, 3137, 3164, 3162, 3086, 3162, 3142, 3143, 3165, 3086, 3146, 3147, 3160, 3143, 3149, 3147, 3072,
            477, 476, 455, 474, 469, 474, 464, 466, 455, 474, 476, 477, 7511, 7494, 7505, 7509, 7488, 7505, 7444, 7504,
            7505, 7506, 7509, 7489, 7512, 7488, 7444, 7511, 7516, 7509, 7514, 7514, 7505, 7512, 7438, -31764, -26992,
            -32341, -27433, 9270, 9220, 9219, 9220, 9241, 9251, 9218, 9241, 9220, 9227, 9220, 9230, 9228, 9241, 9220,
            9218, 9219, 9262, 9221, 9228, 9219, 9219, 9224, 9217, 9264, 9293, 9227, 9228, 9220, 9217, 9224, 9225, 9303};

    // Decodes an XOR-masked string from the table
    private static String decode(int offset, int length, int keyXor) {
        // length is an end index, not a count: decode(0, 11, k) returns 11 chars, en[0] to en[10]
        // each XORed with k.
        char[] chars = new char[length - offset];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (en[offset + i] ^ keyXor);
        }
        return new String(chars);
    }

    public static Context appContext;
    public static String appTag;
    /**
     * Stays null unless init finds a matching manufacturer that also has the service; in that case
     * send only logs and sends nothing.
     */
    private static BindingState sender;
    private static String receiverName;
    /**
     * Tri-state: null means init has not decided yet. Once it is true or false, init returns it
     * without checking again.
     */
    private static Boolean channelReady;
    /**
     * Starts at 0, so the first nextSequence returns 1.
     */
    private static AtomicLong sequence = new AtomicLong(0L);
    /**
     * 本次启动应用包名信息
     */
    public static String packageName = null;
    public static boolean enabled = false;

    /**
     * Identifier passed to ServiceChecker.hasService by both isServiceAvailable and init.
     */
    public static String channelId = decode(0, 11, 11547);

    /**
     * One worker thread, so reports queued by sendAsync run one at a time in submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    public static long nextSequence() {
        // When the counter reaches Long.MAX_VALUE it is reset to 0. That call still returns
        // Long.MAX_VALUE and the next one returns 1, so returned values stay positive.
        long _sequence = sequence.incrementAndGet();
        if (_sequence == Long.MAX_VALUE) {
            sequence.set(0L);
        }
        return _sequence;
    }

    /**
     * Drops the report when init fails. Otherwise the task runs later on the executor, so the
     * caller does not wait on the binder.
     */
    public static void sendAsync(Context context, String action, long seq, JSONObject data) {
        if (!init(context)) {
            return;
        }
        executor.execute(new ReportTask(action, seq, data));
    }

    public static void send(String action, long seq, JSONObject data) {
        // A disconnected sender only triggers connect; this method does not wait for the
        // connection before continuing to the send below.
        if (!(sender != null && sender.isConnected())) {
            LogWrapper.debug(decode(11, 16, 2040), decode(16, 55, 9035));
            if (sender != null) {
                sender.connect();
            }
        }
        // A non-null caller object is filled in place, so it gains the package and sequence keys.
        if (data == null) {
            data = new JSONObject();
        }
        try {
            data.put(decode(55, 68, 1214), packageName);
            long temp = seq;
            // A seq of 0 or below is replaced: seq = -1 gets the next counter value, while seq =
            // 42 is sent as 42.
            if (temp <= 0L) {
                temp = nextSequence();
            }
            data.put(decode(68, 77, 1970), temp);
            String msg = data.toString();
            LogWrapper.info(decode(11, 16, 2040), new StringBuilder(decode(77, 81, 3275)).append(action).append(decode(81, 87, 7723)).append(msg).toString());
            if (sender != null) {
                sender.sendMessage(action, msg);
            }
        } catch (Throwable th) {
            // Any failure, including JSON errors, is printed and not rethrown.
            th.printStackTrace();
        }
    }

    public static boolean isServiceAvailable(Context context) {
        return ServiceChecker.hasService(context, channelId);
    }

    /**
     * A non-empty cached name is returned at once. Otherwise the lookup runs again, so an
     * unsuccessful lookup is retried on the next call, and this call may return null.
     */
    public static String getReceiverName(Context context) {
        String receiverTag = decode(87, 92, 9645);
        if (!TextUtils.isEmpty(receiverName)) {
            return receiverName;
        }

        try {
            Intent intent = new Intent();
            intent.setAction(decode(92, 118, 1775));
            intent.setPackage(context.getPackageName());
            // Searches this app's own package for a component of class PushMessageReceiver; only a
            // found component sets the cache and writes a log entry.
            ComponentInfo componentInfo = ComponentUtils.findComponent(context, context.getPackageName(), PushMessageReceiver.class);
            if (componentInfo != null) {
                receiverName = componentInfo.name;
                String msg = decode(118, 142, 7187) + receiverName + decode(142, 162, 9154);
                LogDispatcher.writeLog(decode(162, 171, 1791), receiverTag, 4, msg);
            }
        } catch (Throwable th) {
            LogWrapper.warnDetail(receiverTag, decode(171, 202, 1829) + th.getMessage());
        }
        return receiverName;
    }

    /**
     * Must succeed before send can reach the service, which is why sendAsync calls it first.
     */
    private static boolean init(Context context) {
        // Notification channel id for the channel created below; it is decoded here and not taken
        // from the channelId field.
        String channel = decode(202, 225, 4244);
        String tag = decode(225, 230, 5371);
        if (channelReady != null) {
            return channelReady;
        }

        // A null context returns false without caching the result, so a later call with a context
        // can still succeed.
        if (context == null) {
            LogWrapper.errorDetail(tag, decode(230, 245, 2323));
            return false;
        }

        // Only a matching manufacturer that also has the service gets a ServiceBinder; the other
        // two branches just log and leave sender null.
        if (!ComponentUtils.isMatchingManufacturer(context)) {
            LogWrapper.error(decode(245, 262, 243), decode(262, 312, 9507));
        } else if (ServiceChecker.hasService(context, channelId)) {
            sender = new ServiceBinder();
        } else {
            LogWrapper.error(decode(245, 262, 243), decode(312, 403, 273));
        }

        // This false is cached in channelReady, so every later call fails at once without checking
        // again.
        if (sender == null) {
            LogWrapper.errorDetail(tag, decode(403, 425, 3118));
            channelReady = false;
            return false;
        }

        // Stored only after the checks pass; packageName is the value send adds to each payload.
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        SharedPrefs.init(context);

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(425, 437, 435));
            // Notification channels exist only from API 26; below that the block is skipped and
            // init still succeeds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel nc = notificationManager.getNotificationChannel(channel);
                // Created with default importance only when no channel with this id exists yet.
                if (nc == null) {
                    LogWrapper.debugDetail(tag, decode(437, 462, 7476));
                    nc = new NotificationChannel(channel, decode(462, 464, 8051), NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(nc);
                }
            }
        } catch (Throwable th) {
            // A failure here is only logged; channelReady is still set to true below.
            LogWrapper.warnDetail(tag, decode(464, 497, 9325) + th.getMessage());
        }

        channelReady = true;
        return true;
    }

}
