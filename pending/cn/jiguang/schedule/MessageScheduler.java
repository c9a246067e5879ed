/*
 * Runs delayed tasks keyed by an integer code on one background HandlerThread, for the whole
 * process through a holder singleton. A task is a cn.jiguang.schedule.MessageHandler object, a
 * different class from the inner Handler subclass MessageHandler. It is stored in messageMap under
 * its code, and an empty Message whose what is that code is posted. When the message arrives, the
 * inner handler looks up the task, runs it, and then reposts, keeps or removes the entry according
 * to the task's type. init must run first: until it does, handler is null and scheduling,
 * cancelling and hasTask do nothing or return false.
 */
package cn.jiguang.schedule;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.dispatch.SessionManager;
import cn.jiguang.log.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public class MessageScheduler {

    /**
     * Guarded by synchronized(this) in init, so at most one handler is created even when init is
     * called from several threads.
     */
    private boolean started = false;
    private HandlerThread handlerThread;
    private Handler handler;
    private static short[] encoded = {5530, 5517, 5519, 5505, 5531, 5532, 5517, 5530, 5572, 5531, 5513, 5509, 5517, 5576,
            5513, 5515, 5532, 5505, 5511, 5510, 5576, 5505, 5510, 5576, 5504, 5513, 5510, 5516, 5508, 5517, 5530, 5572,
            5535, 5505, 5508, 5508, 5576, 5530, 5517, 5528, 5508, 5513, 5515, 5517, 5576, 6005, 5952, 5970, 5962, 5993,
            5952, 5967, 5957, 5965, 5956, 5971, 5996, 5952, 5967, 5952, 5958, 5956, 5971, 6014, 5977, 5977, 5977, 6553,
            6572, 6590, 6566, 6533, 6572, 6563, 6569, 6561, 6568, 6591, 6528, 6572, 6563, 6572, 6570, 6568, 6591, 6546,
            6581, 6581, 6581, 3247, 3240, 3247, 3250, 3302, 3237, 3241, 3240, 3250, 3235, 3262, 3250, 3302, 3247, 3253,
            3302, 3240, 3251, 3242, 3242, 6606, 6651, 6633, 6641, 6610, 6651, 6644, 6654, 6646, 6655, 6632, 6615, 6651,
            6644, 6651, 6653, 6655, 6632, 6597, 6626, 6626, 6626, 1361, 1366, 1361, 1356, 1304, 1356, 1369, 1355, 1363,
            1304, 1365, 1369, 1366, 1369, 1375, 1373, 1354, 1302, 1302, 1302, 5499, 5494, 5454, 5477, 5474, 5498, 5454,
            5477, 5497, 5475, 5492, 5488, 5493, 6928, 6949, 6967, 6959, 6924, 6949, 6954, 6944, 6952, 6945, 6966, 6921,
            6949, 6954, 6949, 6947, 6945, 6966, 6939, 6972, 6972, 6972, 4300, 4314, 4305, 4315, 4338, 4300, 4312, 4243,
            4301, 4314, 4303, 4307, 4318, 4316, 4314, 4229, 2466, 2484, 2495, 2485, 2460, 2466, 2486, 2557, 2480, 2482,
            2469, 2488, 2494, 2495, 2540};
    /**
     * Concurrent map because entries are added from callers' threads and read or removed on the
     * handler thread.
     */
    private ConcurrentHashMap<Integer, cn.jiguang.schedule.MessageHandler> messageMap = new ConcurrentHashMap<>();

    private MessageScheduler() {
    }

    /**
     * Marks the task as type 2, so it runs once and is then removed. Unlike scheduleMessage it
     * does not store delay on the task. Example: rescheduleTask(7, 500, t) cancels any pending
     * code-7 message and posts a new one 500 ms out.
     */
    public void rescheduleTask(int code, long delay, cn.jiguang.schedule.MessageHandler task) {
        if (this.handler == null) {
            return;
        }
        task.type = 2;
        messageMap.put(code, task);

        boolean hasMessages = this.handler.hasMessages(code);
        String tag = decode(164, 186, 6980);
        if (hasMessages) {
            Logger2.debug(tag, decode(186, 202, 4287) + code);
            this.handler.removeMessages(code);
        } else {
            Logger2.debug(tag, decode(202, 217, 2513) + code);
        }

        this.handler.sendEmptyMessageDelayed(code, delay);
    }


    public void init(final Context context){
        synchronized (this) {
            if (!started) {
                // started is not set on this path, so a later init with a real context can still
                // start the thread.
                if (context == null) {
                    Logger2.debug(decode(67, 89, 6605), decode(89, 109, 3270));
                    return;
                }

                Logger2.debug(decode(109, 131, 6554), decode(131, 151, 1336));
                try {
                    // Reuses an existing live thread, so a repeat init after a thread death makes
                    // a new one only if started is still false.
                    if (handlerThread == null || !handlerThread.isAlive()) {
                        handlerThread = new HandlerThread(decode(151, 164, 5393)) {
                            private static short[] encoded = {-25721, -25714, -25727, -25717, -25725, -25718, -25699,
                                    -25649, -25701, -25721, -25699, -25718, -25714, -25717, -25649, -25699, -25702,
                                    -25727, -25649, -25718, -25643, -18444, -18444, -18528, -18455, -21418, -21355,
                                    -21344, -21326, -21334, -21367, -21344, -21329, -21339, -21331, -21340, -21325,
                                    -21364, -21344, -21329, -21344, -21338, -21340, -21325, -21346, -21319, -21319,
                                    -21319};

                            private static String decode(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int index = 0; index < end - start; index++) {
                                    chars[index] = (char) (encoded[start + index] ^ key);
                                }
                                return new String(chars);
                            }

                            @Override
                            public void run() {
                                try {
                                    super.run();
                                } catch (RuntimeException e) {
                                    // The exception is logged with the thread's name and id
                                    // instead of being rethrown; run then returns and the thread
                                    // ends.
                                    String message = decode(0, 21, -25617) + e + decode(21, 25, -18476)
                                            + Thread.currentThread().getName() + decode(25, 26, -21495)
                                            + Thread.currentThread().getId();
                                    Logger2.fatal(decode(26, 48, -21311), message);
                                }
                            }
                        };
                        handlerThread.start();
                    }
                    // getLooper returns null for a thread that is not alive, so the main looper is
                    // used instead and tasks then run on the UI thread.
                    handler = new MessageHandler(handlerThread.getLooper() == null ? Looper.getMainLooper() : handlerThread.getLooper());
                } catch (Exception e) {
                    // Any failure while starting the thread also falls back to the main looper, so
                    // handler is never left null once started is set.
                    handler = new MessageHandler(Looper.getMainLooper());
                }
                started = true;
            }
        }
    }


    public boolean hasTask(int code) {
        if (handler == null) {
            return false;
        }

        return handler.hasMessages(code);
    }

    /**
     * Removes both the map entry and any pending message, so a message already queued cannot find
     * its task afterwards.
     */
    public void cancelTask(int code) {
        if (handler == null) {
            return;
        }

        messageMap.remove(code);
        handler.removeMessages(code);
    }


    /**
     * Type 1 means that after the first run at delay, the task repeats at the SessionManager retry
     * interval, not at delay.
     */
    public void scheduleTask(int code, long delay, cn.jiguang.schedule.MessageHandler task) {
        scheduleMessage(1, code, delay, task);
    }

    private void scheduleMessage(int type, int code, long delay, cn.jiguang.schedule.MessageHandler task) {
        if (handler == null) {
            return;
        }

        task.delay = delay;
        task.type = type;
        messageMap.put(code, task);

        // Only one pending message per code is kept: a new schedule replaces the old one and logs
        // a warning.
        if (handler.hasMessages(code)) {
            Logger2.warn(decode(45, 67, 5921), decode(0, 45, 5608) + code);
            handler.removeMessages(code);
        }

        handler.sendEmptyMessageDelayed(code, delay);
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Runs on the looper chosen in init and dispatches each message to the task that messageMap
     * holds under message.what.
     */
    public class MessageHandler extends Handler {
        private static short[] encoded = {20051, 20070, 20084, 20076, 20047, 20070, 20073, 20067, 20075, 20066, 20085,
                20042, 20070, 20073, 20070, 20064, 20066, 20085, 20056, 20095, 20095, 20095, 20065, 20069, 20095, 20095,
                20012, 20088, 20077, 20095, 20071, 20022, 28989, 28980, 28987, 28977, 28985, 28976, 28952, 28976, 28966,
                28966, 28980, 28978, 28976, 29049, 28976, 29039};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        public MessageHandler(Looper looper){
            super(looper);
        }


        // Type 1 repeats at the retry interval, type 3 stays registered, any other type is dropped after running.
        @Override
        public void handleMessage(final Message message) {
            String tag = decode(0, 22, 19975);
            try {
                cn.jiguang.schedule.MessageHandler task = messageMap.get(message.what);
                if (task != null) {
                    task.handleMessage(message);
                    // The type is read after the task has run, so a task can change its own type
                    // while running to stop or keep its repeats.
                    int type = task.type;
                    if (type == 1) {
                        // The retry interval is taken as seconds; for example, an interval of 30
                        // reposts the code after 30000 ms.
                        sendEmptyMessageDelayed(message.what, SessionManager.getInstance().getRetryInterval() * 1000);
                    } else if (type != 3) {
                        messageMap.remove(message.what);
                    }
                } else {
                    // A message whose task was cancelled between posting and delivery ends up here
                    // and only logs.
                    Logger2.warn(tag, decode(22, 32, 19980) + message.what);
                }
            } catch (Throwable e) {
                Logger2.warn(tag, decode(32, 48, 29013) + e);
            }
        }
    }

    public static MessageScheduler getInstance() {
        return Holder.getInstance();
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the singleton is created
     * lazily and the JVM makes that creation thread-safe.
     */
    private static final class Holder {

        private static final MessageScheduler INSTANCE = new MessageScheduler();

        public static MessageScheduler getInstance() {
            return INSTANCE;
        }
    }

}
