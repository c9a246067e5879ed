/*
 * Keeps two notification records in Sp: a JSON list of cancel entries, each an id with the time it
 * was set, which expire after one day, and a capped first-in-first-out queue of message ids
 * already shown. updateCancelList adds or refreshes cancel entries and cancelIfMatch checks a
 * message against them. addShown and isShown share one in-memory queue, loaded lazily under lock
 * and rewritten to Sp as a single separated string on each add.
 */
package cn.jpush.android.cache6;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 保存取消通知列表和已显示通知队列
 */
public class NotiCache {

    /**
     * Guards the one-time load of showQueue and each add, so the size check, poll, offer and write
     * happen together.
     */
    private static final Object lock = new Object();
    /**
     * Null until loadShowQueue first runs; volatile so the double-checked load publishes the
     * filled queue to other threads.
     */
    private static volatile Queue<String> showQueue;

    private static String decode(int start, int end, int step) {
        int len = end - start;
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) ((encodedStrings[start + i] ^ step));
        }
        return new String(result);
    }

    /**
     * 获取取消通知列表
     */
    private static JSONArray loadCancelList(Context context) {
        // Never returns null: an absent, empty or unparsable stored value gives a new empty array,
        // so callers can loop without checks.
        final String TAG = decode(0, 19, 1904);
        String cancelJson = Sp.get(context, Key.NotiCancel());
        JSONArray array = null;
        if (!TextUtils.isEmpty(cancelJson)) {
            try {
                Logger.d(TAG, decode(19, 24, 679) + cancelJson);
                array = new JSONArray(cancelJson);
            } catch (Throwable e) {
                Logger.w(TAG, decode(24, 42, 7782) + e);
            }
        }
        return array == null ? new JSONArray() : array;
    }

    /**
     * Merges cancelIds into the stored list. Ids already listed get their time refreshed to now
     * and are removed from cancelIds, so the caller's list is changed; entries older than one day
     * are dropped and the ids left over are appended as new. Example: stored A at now-1h and B at
     * now-25h with cancelIds [A, C] gives [A at now, C at now]. Failures are only logged.
     */
    public static void updateCancelList(Context context, List<String> cancelIds) {
        final String TAG = decode(42, 61, 6902);
        try {
            /*
             * 加载现有的
             */
            JSONArray existedCancels = loadCancelList(context);
            JSONArray newCancels = new JSONArray();
            long createAt = System.currentTimeMillis();
            final String id = decode(61, 63, 3164), cat = decode(63, 67, 5157);
            for (int i = 0, len = existedCancels.length(); i < len; i++) {
                JSONObject container = existedCancels.getJSONObject(i);
                String canceled = container.getString(id);
                if (cancelIds != null) {
                    /*
                     * 如果在现有取消列表中，则更新取消时间为当前时间
                     */
                    if (cancelIds.remove(canceled)) {
                        container.put(cat, createAt);
                    }
                }
                /*
                 * 一天之内
                 */
                if (createAt < container.getLong(cat) + 24 * 3600 * 1000) {
                    newCancels.put(container);
                }
            }
            /*
             * cancelIds中剩下的还有新取消的
             */
            if (cancelIds != null) {
                for (String canceled : cancelIds) {
                    JSONObject container = new JSONObject();
                    container.put(cat, createAt);
                    container.put(id, canceled);
                    newCancels.put(container);
                }
            }
            String cancelJson = null;
            // An empty result is stored as null rather than as an empty JSON array.
            if (newCancels.length() > 0) {
                cancelJson = newCancels.toString();
            }
            Logger.d(TAG, decode(67, 78, 960) + cancelJson);
            Sp.set(context, Key.NotiCancel().set(cancelJson));
        } catch (Throwable e) {
            Logger.w(TAG, decode(78, 96, 2800) + e);
        }
    }

    /**
     * Loads the queue on first use; the lookup takes no lock, which ConcurrentLinkedQueue allows
     * while addShown changes it.
     */
    public static boolean isShown(Context context, String msgId) {
        loadShowQueue(context);
        return showQueue.contains(msgId);
    }

    /**
     * 执行取消
     */
    public static boolean cancelIfMatch(Context context, String msgId, String msgTitle) {
        // Returns true when an unexpired entry's id equals msgId (reported with code 1032) or,
        // failing that, msgTitle (code 1033); both reports pass msgId. Only the first match is
        // reported, and matched entries stay until they expire. Any error gives false.
        final String TAG = decode(96, 115, 3632);
        try {
            JSONArray cancels = loadCancelList(context);
            if (cancels == null || cancels.length() == 0) {
                return false;
            }
            /*
             * 只保留一天之内的取消项
             */
            JSONArray newCancels = new JSONArray();
            long now = System.currentTimeMillis();
            boolean cancel = false;
            for (int i = 0, len = cancels.length(); i < len; i++) {
                JSONObject cancelItem = cancels.getJSONObject(i);
                // Expired entries are skipped before matching, so an entry older than one day can
                // neither match nor survive the rewrite.
                if (now < cancelItem.getLong(decode(115, 119, 3270)) + 24 * 3600 * 1000) {
                    newCancels.put(cancelItem);
                } else {
                    continue;
                }
                /*
                 * 只取消满足条件的第一个
                 */
                if (!cancel) {
                    String cancelId = cancelItem.getString(decode(119, 121, 3175));
                    if (!TextUtils.isEmpty(msgId) && msgId.equals(cancelId)) {
                        NotificationReporter.report(msgId, 1032L, context);
                    } else if (!TextUtils.isEmpty(msgTitle) && msgTitle.equals(cancelId)) {
                        NotificationReporter.report(msgId, 1033L, context);
                    } else {
                        continue;
                    }
                    cancel = true;
                }
            }
            // Only pruning changes the length, so the store is rewritten only when something
            // expired; a list pruned to nothing is stored as null.
            if (newCancels.length() != cancels.length()) {
                String cancelJson = null;
                if (newCancels.length() > 0) {
                    cancelJson = newCancels.toString();
                }
                Logger.d(TAG, decode(121, 143, 25) + cancelJson);
                Sp.set(context, Key.NotiCancel().set(cancelJson));
            }
            return cancel;
        } catch (Throwable e) {
            Logger.w(TAG, decode(143, 161, 8770) + e);
        }
        return false;
    }

    /**
     * 加载显示队列
     */
    private static void loadShowQueue(Context context) {
        // The outer test avoids locking once loaded and the inner one stops a second thread
        // reloading; the queue is filled locally and assigned last, so no thread sees it half
        // built.
        if (showQueue == null) {
            synchronized (lock) {
                if (showQueue == null) {
                    Queue<String> queue = new ConcurrentLinkedQueue<String>();
                    String showQueueStr = Sp.get(context, Key.NotiShow());
                    if (!TextUtils.isEmpty(showQueueStr)) {
                        // Empty pieces, such as those between adjacent separators, are skipped.
                        String[] ids = showQueueStr.split(decode(161, 162, 3658));
                        for (String id : ids) {
                            if (!TextUtils.isEmpty(id)) {
                                queue.offer(id);
                            }
                        }
                    }
                    showQueue = queue;
                }
            }
        }
    }

    /**
     * 记录已显示的通知，最多保留70条
     */
    public static void addShown(Context context, String msgId) {
        // Keeps at most 70 ids, dropping the oldest first: with 70 stored, adding one polls the
        // oldest and offers the new id, leaving 70. Each add rewrites the whole queue to Sp with a
        // separator after every id; an empty msgId is ignored after loading, and failures are
        // logged with the id.
        try {
            loadShowQueue(context);
            if (TextUtils.isEmpty(msgId)) {
                return;
            }
            // Held across trim, offer and rebuild so two adds cannot both pass the size check or
            // interleave their writes.
            synchronized (lock) {
                if (showQueue.size() >= 70) {
                    showQueue.poll();
                }
                showQueue.offer(msgId);
                StringBuilder sb = new StringBuilder();
                for (String id : showQueue) {
                    sb.append(id + decode(162, 163, 5433));
                }
                Sp.set(context, Key.NotiShow().set(sb.toString()));
            }
        } catch (Throwable e) {
				Logger.e(decode(163, 182, 2656), decode(182, 217, 5339) + msgId);
        }
    }
	private static short[] encodedStrings = {1854, 1823, 1796, 1817, 1814, 1817, 1811, 1809, 1796, 1817,
			1823, 1822, 1826, 1813, 1811, 1823, 1794, 1812, 1795, 725, 706, 710,
			707, 666, 7700, 7683, 7687, 7682, 7750, 7720, 7689, 7698, 7695,
			7717, 7687, 7688, 7685, 7683, 7690, 7750, 7683, 7772, 6840, 6809,
			6786, 6815, 6800, 6815, 6805, 6807, 6786, 6815, 6809, 6808, 6820,
			6803, 6805, 6809, 6788, 6802, 6789, 3125, 3128, 5201, 5196, 5192,
			5184, 947, 929, 950, 933, 915, 948, 946, 937, 942, 935, 1021, 2691,
			2705, 2694, 2709, 2768, 2750, 2719, 2692, 2713, 2739, 2705, 2718,
			2707, 2709, 2716, 2768, 2709, 2762, 3710, 3679, 3652, 3673, 3670,
			3673, 3667, 3665, 3652, 3673, 3679, 3678, 3682, 3669, 3667, 3679,
			3650, 3668, 3651, 3250, 3247, 3243, 3235, 3086, 3075, 106, 120,
			111, 124, 74, 109, 107, 112, 119, 126, 57, 110, 113, 124, 119, 57,
			122, 113, 124, 122, 114, 36, 8747, 8753, 8707, 8750, 8752, 8743,
			8739, 8742, 8763, 8705, 8739, 8748, 8737, 8743, 8750, 8802, 8743,
			8824, 3686, 5397, 2606, 2575, 2580, 2569, 2566, 2569, 2563, 2561,
			2580, 2569, 2575, 2574, 2610, 2565, 2563, 2575, 2578, 2564, 2579,
			5288, 5306, 5293, 5310, 5269, 5300, 5295, 5298, 5267, 5298, 5288,
			5295, 5300, 5289, 5282, 5371, 5309, 5306, 5298, 5303, 5310, 5311,
			5367, 5302, 5310, 5288, 5288, 5306, 5308, 5310, 5266, 5311, 5371,
			5350, 5371};
}
