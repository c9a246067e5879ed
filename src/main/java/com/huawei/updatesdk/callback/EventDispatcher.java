/*
 * Broadcasts add, remove and update events about an IntentWrapper to registered listeners. A
 * single anonymous Dispatcher, held in a static field, owns the listener list: addListener and
 * removeListener change it and dispatch walks it, each while holding the list's lock. The
 * EventDispatcher singleton maps its three notify methods to event types 1, 0 and 2 and forwards
 * each to that same dispatcher, so listeners tell events apart by the int type.
 */
package com.huawei.updatesdk.callback;

import java.util.ArrayList;
import java.util.List;

import com.huawei.updatesdk.base.common.support.log.impl.ErrorLogger;
import com.huawei.updatesdk.intent.IntentWrapper;

public final class EventDispatcher {

  /**
   * Created eagerly; with the private constructor, this is the only instance.
   */
  private static EventDispatcher instance = new EventDispatcher();

  private static Dispatcher dispatcher = new Dispatcher() {
        // Every method below synchronizes on this list, so adds, removes and dispatches from
        // different threads do not overlap.
        private final List<Listener> listeners = new ArrayList<Listener>();
        @Override
        public void dispatch(int type, IntentWrapper intentWrapper) {
            synchronized (listeners) {
                // Listeners run on the notifying thread while the lock is held; onEvent must not
                // add or remove listeners, since that changes the ArrayList during this iteration
                // and its iterator throws ConcurrentModificationException.
                for (Listener l : listeners) {
                    l.onEvent(type, intentWrapper);
                }
            }
        }

        @Override
        public void addListener(Listener l) {
            synchronized (listeners) {
                // A null listener is ignored without logging.
                if (l == null) {
                    return;
                }
                // The contains check keeps each listener registered at most once, so it gets each
                // event once.
                if (!listeners.contains(l)) {
                    // Each catch only logs; the list is left without the listener and the caller
                    // is not told.
                    try {
                        listeners.add(l);
                    } catch (UnsupportedOperationException e1) {
                        ErrorLogger.error(decode(120, 142, 4252), decode(142, 188, 4697));
                    } catch (ClassCastException e2) {
                        ErrorLogger.error(decode(63, 85, 8971), decode(85, 120, 3761));
                    } catch (IllegalArgumentException e3) {
                        ErrorLogger.error(decode(0, 22, 5880), decode(22, 63, 8917));
                    }
                }
            }
        }

        @Override
        public void removeListener(Listener l) {
            synchronized (listeners) {
                try {
                    // Removes the first element equal to l; removing a listener that was never
                    // added does nothing.
                    listeners.remove(l);
                } catch (UnsupportedOperationException e) {
                    ErrorLogger.error(decode(188, 210, 6694), decode(210, 258, 6842));
                }
            }
        }

        /**
         * 解码
         *
         * @param begin 起始点
         * @param end 截止点
         * @param key 解码key
         * @return 解码结果
         */
        private static String decode(int begin, int end, int key) {
            // Same XOR decoding as elsewhere, over this dispatcher's own table; it supplies the
            // log tags and messages above.
            char[] cs = new char[end - begin];
            for (int i = 0; i < end - begin; i++) {
                cs[i] = (char) (encodedStrings[begin + i] ^ key);
            }
            return new String(cs);
        }

        private static short[] encodedStrings = {
                5809, 5782, 5771, 5772, 5785, 5780,
                5780, 5815, 5786, 5771, 5789, 5770,
                5774, 5789, 5770, 5813, 5785, 5782,
                5785, 5791, 5789, 5770, 8871, 8880,
                8882, 8892, 8870, 8865, 8880, 8871,
                8858, 8887, 8870, 8880, 8871, 8867,
                8880, 8871, 8949, 8860, 8889, 8889,
                8880, 8882, 8884, 8889, 8852, 8871,
                8882, 8864, 8888, 8880, 8891, 8865,
                8848, 8877, 8886, 8880, 8869, 8865,
                8892, 8890, 8891, 9026, 9061, 9080,
                9087, 9066, 9063, 9063, 9028, 9065,
                9080, 9070, 9081, 9085, 9070, 9081,
                9030, 9066, 9061, 9066, 9068, 9070,
                9081, 3779, 3796, 3798, 3800, 3778,
                3781, 3796, 3779, 3838, 3795, 3778,
                3796, 3779, 3783, 3796, 3779, 3729,
                3826, 3805, 3792, 3778, 3778, 3826,
                3792, 3778, 3781, 3828, 3785, 3794,
                3796, 3777, 3781, 3800, 3806, 3807,
                4309, 4338, 4335, 4328, 4349, 4336,
                4336, 4307, 4350, 4335, 4345, 4334,
                4330, 4345, 4334, 4305, 4349, 4338,
                4349, 4347, 4345, 4334, 4651, 4668,
                4670, 4656, 4650, 4653, 4668, 4651,
                4630, 4667, 4650, 4668, 4651, 4655,
                4668, 4651, 4729, 4620, 4663, 4650,
                4652, 4649, 4649, 4662, 4651, 4653,
                4668, 4669, 4630, 4649, 4668, 4651,
                4664, 4653, 4656, 4662, 4663, 4636,
                4641, 4666, 4668, 4649, 4653, 4656,
                4662, 4663, 6767, 6728, 6741, 6738,
                6727, 6730, 6730, 6761, 6724, 6741,
                6723, 6740, 6736, 6723, 6740, 6763,
                6727, 6728, 6727, 6721, 6723, 6740,
                6863, 6868, 6888, 6879, 6877, 6867,
                6857, 6862, 6879, 6856, 6901, 6872,
                6857, 6879, 6856, 6860, 6879, 6856,
                6810, 6895, 6868, 6857, 6863, 6858,
                6858, 6869, 6856, 6862, 6879, 6878,
                6901, 6858, 6879, 6856, 6875, 6862,
                6867, 6869, 6868, 6911, 6850, 6873,
                6879, 6858, 6862, 6867, 6869, 6868
        };
    };

    /**
     * 获取分发者实例
     *
     * @return 获取分发者实例
     */
    public static Dispatcher getDispatcher() {
        // Listeners register on this shared object, and the notify methods below dispatch through
        // it, so registrations made here receive those events.
        return dispatcher;
    }

    /**
     * 获取实例
     *
     * @return 获取实例
     */
    public static EventDispatcher getInstance() {
        return instance;
    }

    private EventDispatcher() {
    }

    /**
     * 通知添加事件
     *
     * @param intentWrapper intentWrapper
     */
    public void notifyEventAdd(IntentWrapper intentWrapper) {
        // Type 1 stands for an added event; the remove and update methods below use 0 and 2.
        dispatcher.dispatch(1, intentWrapper);
    }

    /**
     * 通知删除事件
     *
     * @param intentWrapper intentWrapper
     */
    public void notifyEventRemove(IntentWrapper intentWrapper) {
        dispatcher.dispatch(0, intentWrapper);
    }

    /**
     * 通知更新事件
     *
     * @param intentWrapper intentWrapper
     */
    public void notifyEventUpdate(IntentWrapper intentWrapper) {
        dispatcher.dispatch(2, intentWrapper);
    }
}
