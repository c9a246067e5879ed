/*
 * Posts push-message display events to a Handler on the main looper, sometimes with a delay, and
 * routes each event code to a PushDisplayManager call. scheduleEvent works out a delay from the
 * message's delivery type and the event code, writes the message as JSON into the Message's Bundle
 * and posts it. EventHandler parses that JSON back and switches on the code. The singleton also
 * holds two pieces of state: pushId, which only updatePushId sets, and message, the last item
 * taken from MessageCache by processPending. onConnectionChanged does nothing until processPending
 * has stored a non-null message.
 */
package cn.jpush.android.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.cache2.MessageDispatcher;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.cache3.MessageCache;
import cn.jpush.android.cache4.DisplayConfigs;
import cn.jpush.android.cache6.NotificationHelper;
import cn.jpush.android.display.PushDisplayManager;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.timeformat.FileCache;
import cn.jpush.android.timeformat.PushUtils;

public class EventDispatcher {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private volatile static EventDispatcher instance;
    /**
     * Each decode call reads its own slice of this table, picked by its start and end indexes.
     */
    private static short[] ENCODED = {7606, 7569, 7614, 7567, 7567, 7612, 7568, 7569, 7569, 7578, 7580, 7563, 270, 281, 261,
            256, 264, 332, 260, 269, 258, 264, 256, 265, 332, 266, 269, 261, 256, 265, 264, 320, 332, 8612, 8627, 8635,
            8633, 8608, 8627, 8606, 8631, 8632, 8626, 8634, 8627, 8612, 8694, 8612, 8627, 8635, 8633, 8608, 8627, 8694,
            8609, 8631, 8638, 8610, 8683, 3204, 3235, 3212, 3261, 3261, 3214, 3234, 3235, 3235, 3240, 3246, 3257, 2006,
            2033, 2014, 2031, 2031, 2012, 2032, 2033, 2033, 2042, 2044, 2027, 6459, 6458, 6517, 6459, 6458, 6433, 6460,
            6451, 6444, 6517, 6460, 6459, 6452, 6437, 6437, 6517, 6454, 6452, 6454, 6461, 6448, 6517, 6433, 6458, 6517,
            6449, 6448, 6452, 6457, 4721, 4730, 4727, 4721, 4729, 4689, 4723, 4721, 4730, 4727, 4701, 4732, 4672, 4727,
            4735, 4733, 4710, 4727, 4674, 4704, 4733, 4721, 4727, 4705, 4705, 4658, 4710, 4723, 4704, 4725, 4727, 4710,
            4655, 6258, 6261, 6240, 6259, 6261, 6177, 6261, 6254, 6177, 6245, 6244, 6240, 6253, 6177, 6242, 6240, 6242,
            6249, 6244, 6177, 6255, 6254, 6261, 6248, 6247, 6264, 6177, 6248, 6255, 6240, 6257, 6257, 6177, 6252, 6244,
            6258, 6258, 6240, 6246, 6244, 6986, 6987, 6916, 6978, 6989, 6986, 6976, 6916, 6916, 6985, 6977, 6999, 6999,
            6981, 6979, 6977, 6916, 6985, 6981, 6992, 6983, 6988, 6916, 6992, 6981, 6998, 6979, 6977, 6992, 8409, 8387,
            8390, 8384, 8411, 3591, 3616, 3599, 3646, 3646, 3597, 3617, 3616, 3616, 3627, 3629, 3642, 1873, 1878, 1859,
            1872, 1878, 1794, 1878, 1869, 1794, 1874, 1872, 1869, 1857, 1863, 1873, 1873, 1794, 1868, 1869, 1878, 1867,
            1860, 1883, 1794, 1871, 1863, 1873, 1873, 1859, 1861, 1863, 2055, 2053, 2072, 2068, 2066, 2052, 2052, 2104,
            2073, 2085, 2066, 2074, 2072, 2051, 2066, 2087, 2053, 2072, 2068, 2066, 2052, 2052, 2135, 2074, 2100, 2050,
            2053, 2053, 2066, 2073, 2051, 2083, 2070, 2053, 2064, 2066, 2051, 2122, 67, 100, 75, 122, 122, 73, 101, 100,
            100, 111, 105, 126, 4605, 4588, 4607, 4606, 4580, 4579, 4586, 4525, 4583, 4606, 4578, 4579, 4525, 4587,
            4588, 4580, 4577, 4584, 4585, 4298, 4289, 4300, 4298, 4290, 4342, 4298, 4296, 4295, 4342, 4314, 4289, 4294,
            4318, 4342, 4292, 4300, 4314, 4314, 4296, 4302, 4300, 4931, 4964, 4939, 4986, 4986, 4937, 4965, 4964, 4964,
            4975, 4969, 4990, 9240, 9257, 9237, 9241, 9240, 9218, 9235, 9240, 9218, 8466, 8467, 8456, 8469, 8474, 8453,
            8540, 8469, 8466, 8477, 8460, 8460, 8540, 8463, 8473, 8466, 8472, 8540, 8456, 8467, 8540, 8468, 8477, 8466,
            8472, 8464, 8473, 8462, 8540, 8463, 8457, 8479, 8479, 8473, 8473, 8472, 8528, 8540, 8472, 8473, 8464, 8477,
            8453, 8488, 8469, 8465, 8473, 8518, 8540, 2190, 2178, 2261, 2250, 2243, 2262, 2200, 2178, 7647, 7625, 7618,
            7624, 7672, 7619, 7649, 7629, 7621, 7618, 7652, 7629, 7618, 7624, 7616, 7625, 7646, 7564, 7626, 7629, 7621,
            7616, 7625, 7624, 7552, 7564, 2253, 2252, 2294, 2243, 2256, 2245, 2247, 2262, 2273, 2250, 2243, 2252, 2245,
            2247, 2178, 2254, 2253, 2241, 2243, 2254, 2294, 2243, 2256, 2245, 2247, 2262, 2207, 9219, 9293, 9286, 9300,
            9335, 9282, 9297, 9284, 9286, 9303, 9246, 3987, 4020, 3995, 4010, 4010, 3993, 4021, 4020, 4020, 4031, 4025,
            4014};
    /**
     * Built on first use by getHandler, under this object's monitor.
     */
    private EventHandler handler;
    /**
     * Starts null and changes only in updatePushId; processPending passes it to
     * MessageCache.nextFor.
     */
    private String pushId;
    /**
     * Overwritten on every processPending call that finds a non-empty cache, even when nextFor
     * returns null; onConnectionChanged reads it and never clears it.
     */
    private PushMessage message;

    // Strings are kept XOR-encoded; this restores the slice [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start chars, so decode(0, 12, k) gives 12 chars; start must not
        // exceed end, and both must lie within the table.
        char[] chars = new char[end - start];
        for (int idx = 0; idx < end - start; idx++) {
            // The short is XORed with the key, and the cast keeps the low 16 bits as the char.
            chars[idx] = (char) (ENCODED[start + idx] ^ key);
        }
        return new String(chars);
    }

    public static EventDispatcher getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    private Handler getHandler() {
        // Locking on this makes callers on other threads share one handler instead of racing to
        // build two.
        synchronized (this) {
            if (handler == null) {
                try {
                    handler = new EventHandler(Looper.getMainLooper());
                } catch (Throwable th) {
                    Logger.w(decode(0, 12, 7679), decode(12, 33, 364) + th
                            .getMessage());
                    // A failed construction is retried once; if that also throws, the error is
                    // dropped, handler stays null and the next call tries again.
                    try {
                        handler = new EventHandler(Looper.getMainLooper());
                    } catch (Throwable e) {
                        //ignored
                    }
                }
            }
            return handler;
        }
    }

    /**
     * Removes only messages still queued with this what code, not one already running; the log
     * line and the removal happen only when at least one is queued.
     */
    public void cancelDelayed(int event) {
        if (getHandler().hasMessages(event)) {
            String text = decode(33, 59, 8662) + event;
            Logger.d(decode(59, 71, 3277), text);
            getHandler().removeMessages(event);
        }
    }

    public void processPending(Context context) {
        int size = MessageCache.getInstance().size();
        String tag = decode(71, 83, 1951);
        // An empty or negative cache size returns early, so message keeps its old value.
        if (size <= 0) {
            Logger.d(tag, decode(83, 112, 6485));
            return;
        }
        Logger.d(tag, decode(112, 145, 4626) + pushId);
        // The result is stored in the field before the null check, so a null here makes a later
        // onConnectionChanged return at once.
        message = MessageCache.getInstance().nextFor(pushId);
        if (message != null) {
            Logger.d(tag, decode(145, 185, 6145));
            // Showing runs on the JCore executor, not on this thread.
            JCoreHelper.majorExecutor(context, tag, new PushDisplayManager.ShowTask(context, message));
        } else {
            Logger.d(tag, decode(185, 214, 6948));
        }
    }

    public void runAction(Context context, Bundle extras, String className) {
        if (context != null) {
            // A null Bundle becomes an empty one, so the service call always gets non-null extras;
            // a null context makes the method do nothing.
            if (extras == null) {
                extras = new Bundle();
            }
            JCoreHelper.runActionWithService(context, decode(214, 219, 8339), className, extras);
        }
    }

    /**
     * Null context or message returns before logging; otherwise
     * MessageDispatcher.dispatchNotification does the work.
     */
    public void processMessage(Context context, final PushMessage message) {
        if (context == null || message == null) {
            return;
        }
        Logger.d(decode(219, 231, 3662), decode(231, 262, 1826));
        MessageDispatcher.dispatchNotification(context, message);
    }

    /**
     * Adds nothing to scheduleEvent.
     */
    public void sendMessage(Context context, PushMessage m, int event) {
        scheduleEvent(context, m, event);
    }

    public void handleReceived(Context context, PushMessage m, String intentId) {
        String text = decode(262, 300, 2167) + pushId;
        String tag = decode(300, 312, 10);
        Logger.d(tag, text);
        // A null message is reported under the intentId with code 2004 and value 4, then skipped:
        // nothing is cached or shown.
        if (m == null) {
            Logger.d(tag, decode(312, 331, 4493));
            NotificationReporter.report(context, intentId, 2004L, 4);
            return;
        }
        // Messages whose msgType is 40 skip the 2005 report but are still cached and shown.
        if (40 != m.msgType) {
            NotificationReporter.report(context, m.msgId, 2005L, 4);
        }

        MessageCache.getInstance().add(m);
        EventDispatcher.getInstance().showNotification(context, m, decode(331, 353, 4265));
    }

    public void onRegistered(Context context, String pushId) {
        // The pushId argument is not stored here; only updatePushId changes the field.
        PushDisplayManager.getInstance().dispatchMessageIds(context, pushId);
    }

    public void onConnectionChanged(Context context, boolean connectState) {
        if (message == null) {
            return;
        }
        // When connectState is true, the message's directory is deleted and the message is marked
        // excluded; in both cases its msgId entry is removed from the cache.
        if (connectState) {
            FileCache.deleteDir(context, message.msgId);
            MessageCache.getInstance().markExcluded(message);
        }
        MessageCache.getInstance().removeByKey(message.msgId);
    }


    public void scheduleEvent(Context context, PushMessage message, int event) {
        String tag = decode(353, 365, 4874);
        try {
            // A new 1002 or a 1003 first drops any queued 1002, so a fresh schedule or a close
            // replaces a pending delayed show.
            if (event == 1003 || event == 1002) {
                cancelDelayed(1002);
            }
            int deliveryType = message.deliveryType;
            long delay = 0;
            // The computed base delay is only applied for event 1002.
            if (1 == deliveryType) {
                long baseDelay = message.inAppDurationMs;
                if (event == 1002) {
                    delay = DisplayConfigs.calculateWaitTime(context, baseDelay, true);
                }
            } else if (4 == deliveryType) {
                // For type 4 the base is the remaining TTL delay while messages are pending, else
                // 0.
                long baseDelay = PushDisplayManager.getInstance().hasPendingMessages() ? DisplayConfigs.getRemainingDelay(context, message.ttl) : 0;
                if (event == 1002) {
                    delay = DisplayConfigs.calculateWaitTime(context, baseDelay, false);
                }
            } else {
                // For any other type, the fallback base when nothing is pending is
                // message.channel.
                long baseDelay = PushDisplayManager.getInstance().hasPendingMessages() ? DisplayConfigs.getRemainingDelay(context, message.ttl) : message.channel;
                if (event == 1002) {
                    delay = DisplayConfigs.calculateWaitTime(context, baseDelay, false);
                }
            }
            // 1005 always waits a fixed 1000 ms, whatever the delivery type: a type-1 message
            // scheduled with 1005 ends with delay 1000.
            if (event == 1005) {
                delay = 1000;
            }
            Bundle extras = new Bundle();
            // The message goes as a JSON string; EventHandler turns it back into a PushMessage
            // with parseFull.
            extras.putString(decode(365, 374, 9334), message.toJson());
            Message event2 = new Message();
            event2.what = event;
            // arg1 gets the delay cut to int; a delay above Integer.MAX_VALUE wraps here, but the
            // posting below uses the full long.
            event2.arg1 = (int) delay;
            event2.setData(extras);
            // A delay of 0 still goes through the main looper's queue, so the event runs after
            // what is already queued there.
            getHandler().sendMessageDelayed(event2, delay);
            Logger.dd(tag, decode(374, 423, 8572) + delay + decode(423, 431, 2210) + event);
        } catch (Throwable e) {
            Logger.w(tag, decode(431, 457, 7596) + e.getMessage());
        }
    }

    public void showNotification(Context context, PushMessage message, String intentId) {
        // No Intent is passed, only the intentId.
        NotificationHelper.sendActionIntent(context, intentId, message, (Intent) null);
    }

    public void updatePushId(Context context, String newPushId) {
        String text = decode(457, 484, 2210) + pushId + decode(484, 495, 9251) + newPushId;
        Logger.d(decode(495, 507, 4058), text);
        // The old value is read for the log before it is replaced.
        pushId = newPushId;
        // Clears exclusions that onConnectionChanged adds with markExcluded.
        MessageCache.getInstance().clearExcluded();
    }


    /**
     * Runs on the looper given to its constructor; getHandler always passes the main looper.
     */
    public static class EventHandler extends Handler {
        /**
         * A separate table serves this class's own decode method.
         */
        private static short[] ENCODED = {25068, 25035, 25060, 25045, 25045, 25062, 25034, 25035, 25035, 25024, 25030, 25041,
                29573, 29587, 29592, 29586, 29654, 29595, 29587, 29573, 29573, 29591, 29585, 29587, 29654, 29570, 29593,
                29654, 29598, 29591, 29592, 29586, 29594, 29587, 29658, 29654, 29569, 29598, 29591, 29570, 29644, 29654,
                27957, 27908, 27960, 27956, 27957, 27951, 27966, 27957, 27951, 28260, 28261, 28202, 28263, 28271, 28281,
                28281, 28267, 28269, 28271, 28202, 28259, 28281, 28202, 28281, 28258, 28261, 28285, 28259, 28260, 28269,
                28198, 28281, 28286, 28267, 28280, 28286, 28202, 28286, 28261, 28202, 28258, 28267, 28260, 28270, 28262,
                28271, 28202, 28265, 28267, 28265, 28258, 28271, 28202, 28263, 28271, 28281, 28281, 28267, 28269, 28271,
                30459, 30450, 30461, 30455, 30463, 30454, 30412, 30448, 30450, 30448, 30459, 30454, 30412, 30462, 30454,
                30432, 30432, 30450, 30452, 30454, 18945, 18950, 18953, 18968, 18968, 19016, 18949, 18957, 18971, 18971,
                18953, 18959, 18957, 19016, 18945, 18971, 19016, 18971, 18944, 18951, 18975, 18945, 18950, 18959, 19012,
                18956, 18951, 19016, 18950, 18951, 18972, 18944, 18945, 18950, 18959, 19016, 32558, 32615, 32608, 32623,
                32638, 32638, 32558, 32611, 32619, 32637, 32637, 32623, 32617, 32619, 32558, 32618, 32609, 32558, 32608,
                32609, 32634, 32558, 32637, 32614, 32609, 32633, 32558, 32615, 32608, 32558, 32620, 32623, 32621, 32613,
                32617, 32636, 32609, 32635, 32608, 32618, 32546, 32618, 32609, 32558, 32608, 32609, 32634, 32614, 32615,
                32608, 32617, 26058, 26051, 26060, 26054, 26062, 26055, 26095, 26055, 26065, 26065, 26051, 26053, 26055,
                25986, 26052, 26051, 26059, 26062, 26055, 26054, 25998, 25986};

        // Strings are kept XOR-encoded; this restores the slice [start, end) with the given key.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int idx = 0; idx < end - start; idx++) {
                chars[idx] = (char) (ENCODED[start + idx] ^ key);
            }
            return new String(chars);
        }

        public EventHandler(Looper main) {
            super(main);
        }

        @Override
        public void handleMessage(Message message) {
            String tag = decode(0, 12, 24997);
            // The base Handler.handleMessage is called before the work and does nothing extra
            // here.
            super.handleMessage(message);
            try {
                Logger.d(tag, decode(12, 42, 29686) + message.what);
                Bundle data = message.getData();
                PushMessage m = null;
                // m stays null when the Bundle lacks the string or it is empty, and that null is
                // passed on to codes 1001, 1002, 1004, 1005 and 1007; 1003 and 1006 do not use m.
                if (data != null && !TextUtils.isEmpty(data.getString(decode(42, 51, 27995)))) {
                    m = PushMessage.parseFull(data.getString(decode(42, 51, 27995)));
                }
                // The context comes from a static field, so its value depends on what
                // JPushConstants holds when the message runs.
                Context context = JPushConstants.mApplicationContext;
                switch (message.what) {
                    case 1001:
                        PushDisplayManager.getInstance().showMessageNow(context, m);
                        break;
                    case 1002:
                        PushDisplayManager.getInstance().showMessage(context, m);
                        break;

                    case 1003:
                        PushDisplayManager.getInstance().onCloseEvent(context);
                        break;
                    case 1004:
                        PushDisplayManager.getInstance().closeCurrentIfMatch(context, m);
                        break;
                    case 1005:
                        PushDisplayManager.getInstance().onMessageFailed(context, m);
                        break;
                    case 1007:
                        PushDisplayManager.getInstance().cancelCurrent(context, m);
                        break;
                    case 1006:
                        // Code 1006 calls runAction only when the app is in the background and
                        // nothing is showing; runAction then gets null extras, which it replaces
                        // with an empty Bundle.
                        if (PushUtils.isBackground(context)) {
                            if (!PushDisplayManager.getInstance().isShowing()) {
                                Logger.d(tag, decode(51, 102, 28170));
                                EventDispatcher.getInstance().runAction(context, null, decode(102, 122, 30355));
                            } else {
                                Logger.d(tag, decode(122, 158, 19048));
                            }
                        } else {
                            Logger.d(tag, decode(158, 209, 32526));
                        }
                        break;
                    // Codes other than 1001 to 1007 are ignored.
                    default:
                        break;
                }
            } catch (Throwable e) {
                // Any throwable from parsing or dispatch is logged and swallowed, so it does not
                // reach the main looper.
                Logger.w(tag, decode(209, 231, 26018) + e.getMessage());
            }
        }
    }
}
