/*
 * Holds named records of items in memory and passes them to StatsReporter for upload. entries maps
 * each key to its record. keys, guarded by lock, keeps those keys with the most recently put one
 * first, so addItem can target the newest record. Item lists are changed only inside
 * synchronized(record), and CacheItem.isSame decides what counts as a duplicate. take and finish
 * remove a record and stamp its end time; finish and save convert a record with toMap and report
 * it. The remaining static methods forward config, headers, parameters and lifecycle calls to
 * StatsReporter and its policy provider.
 */
package com.qiyukf.nimlib.cache;

import android.content.Context;

import com.qiyukf.nimlib.cache.callback.CacheCallback;
import com.qiyukf.nimlib.model.CacheItem;
import com.qiyukf.nimlib.model.RecordBase;
import com.qiyukf.nimlib.stats.upload.StatsReporter;
import com.qiyukf.nimlib.cache.model.CacheRecord;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 数据缓存容器，缓存<code>CacheItem</code>数据项所属的记录，并交给上报器上报。
 */
public final class ItemCache {

    /**
     * Read only through decode; every range is used as log text.
     */
    private static short[] encoded = {5952, 5959, 5980, 5955, 5991, 5953, 5970, 5968, 5976, 6006, 5957, 5974, 5981, 5959,
            5907, 5974, 5957, 5974, 5981, 5959, 6008, 5974, 5962, 5907, 5902, 5907, 9243, 9310, 9284, 9316, 9282, 9300,
            9300, 9298, 9284, 9284, 9239, 9226, 9239, 2992, 3055, 3048, 3059, 3052, 3016, 3061, 3057, 3065, 3004, 2977,
            3004, 8434, 8439, 8419, 8422, 8435, 8418, 8388, 8434, 8437, 8437, 8418, 8425, 8435, 8403, 8437, 8422, 8420,
            8428, 8386, 8433, 8418, 8425, 8435, 8386, 8447, 8435, 8418, 8425, 8436, 8430, 8424, 8425, 8359, 8418, 8433,
            8418, 8425, 8435, 8396, 8418, 8446, 8359, 8378, 8359, 9067, 8994, 9023, 9011, 8994, 9001, 9012, 9006, 9000,
            9001, 9063, 9082, 9063, 550, 547, 567, 562, 551, 566, 519, 545, 562, 560, 568, 534, 549, 566, 573, 551, 534,
            555, 551, 566, 573, 544, 570, 572, 573, 627, 566, 549, 566, 573, 551, 536, 566, 554, 627, 622, 627, 6818,
            6891, 6902, 6906, 6891, 6880, 6909, 6887, 6881, 6880, 6830, 6835, 6830, 5140, 5139, 5126, 5141, 5139, 5171,
            5141, 5126, 5124, 5132, 5154, 5137, 5122, 5129, 5139, 5191, 5122, 5137, 5122, 5129, 5139, 5164, 5122, 5150,
            5191, 5210, 5191, 5237, 5180, 5167, 5180, 5175, 5165, 5140, 5174, 5181, 5180, 5173, 5241, 5220, 5241, 9430,
            9457, 9461, 9437, 9454, 9469, 9462, 9452, 9418, 9469, 9448, 9463, 9450, 9452, 9469, 9450, 9279, 9262, 9339,
            9342, 9322, 9327, 9338, 9323, 9293, 9313, 9315, 9315, 9313, 9312, 9290, 9327, 9338, 9327, 9262, 9323, 9340,
            9340, 9313, 9340, 8237, 8234, 8241, 8238, 8223, 8240, 8250, 8204, 8251, 8253, 8241, 8236, 8250, 8202, 8236,
            8255, 8253, 8245, 8219, 8232, 8251, 8240, 8234, 8318, 8251, 8232, 8251, 8240, 8234, 8213, 8251, 8231, 8318,
            8291, 8318, 7496, 7437, 7447, 7479, 7441, 7431, 7431, 7425, 7447, 7447, 7492, 7513, 7492, 5895, 5976, 5983,
            5956, 5979, 6015, 5954, 5958, 5966, 5899, 5910, 5899, 3064, 3039, 3035, 3059, 3008, 3027, 3032, 3010, 3044,
            3027, 3014, 3033, 3012, 3010, 3027, 3012, 8793, 8779, 8734, 8731, 8719, 8714, 8735, 8718, 8744, 8708, 8710,
            8710, 8708, 8709, 8751, 8714, 8735, 8714, 8779, 8718, 8729, 8729, 8708, 8729, 267, 270, 282, 287, 266, 283,
            298, 268, 287, 285, 277, 315, 264, 283, 272, 266, 350, 283, 264, 283, 272, 266, 309, 283, 263, 350, 323,
            350, 7215, 7270, 7285, 7270, 7277, 7287, 7203, 7230, 7203, 9714, 9701, 9699, 9711, 9714, 9700, 9669, 9718,
            9701, 9710, 9716, 9632, 9701, 9718, 9701, 9710, 9716, 9675, 9701, 9721, 9632, 9661, 9632, 8243, 8314, 8297,
            8314, 8305, 8299, 8274, 8304, 8315, 8314, 8307, 8255, 8226, 8255};

    /**
     * This is a ConcurrentHashMap, so a null key or record throws NullPointerException.
     */
    private static Map<String, RecordBase<? extends CacheItem>> entries = new ConcurrentHashMap<>();
    private static CacheCallback callback = null;
    /**
     * Newest key first. A LinkedList is not thread safe, so every access here is inside
     * synchronized(lock).
     */
    private static List<String> keys = new LinkedList<>();
    private static final Object lock = new Object();

    // 按起止位置和密钥还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * 装入记录<code>Record</code>实例，并将其标记为最近装入的记录
     *
     * @param key    记录的键
     * @param record 记录实例
     */
    public static void put(final String key, final RecordBase<? extends CacheItem> record) {
        // Removing before inserting at index 0 keeps each key at most once and moves a re-put key
        // to the front; for example, keys [b, a] become [a, b] after put(a).
        synchronized (lock) {
            keys.remove(key);
            keys.add(0, key);
        }
        Logger3.info(decode(158, 185, 5223) + key + decode(185, 199, 5209) + record.toMap());
        // Between the keys update and this put, addItem may see the key without its record; in
        // that case it returns without adding.
        entries.put(key, record);
        // A start time of zero or less is replaced with now; a positive start time is kept, even
        // when the record replaces an existing key.
        if (record.getStartTime() <= 0) {
            record.setStartTime(System.currentTimeMillis());
        }
    }

    /**
     * 将数据项添加到最近装入的记录中，若与最后一个数据项相同（由<code>CacheItem</code>的
     * <code>isSame</code>方法判断）则不添加。
     *
     * @param item 缓存数据项对象
     * @param <T>  数据缓存项实例类
     */
    public static <T extends CacheItem> void addItem(T item) {
        if (item == null) {
            return;
        }
        String lastKey;
        synchronized (lock) {
            // If no record has been put yet, the item is dropped.
            if (keys.size() == 0) {
                return;
            }
            lastKey = keys.get(0);
        }
        RecordBase<? extends CacheItem> record = entries.get(lastKey);
        // The record may be gone if take or finish removed it after the key was read.
        if (record == null) {
            return;
        }
        Logger3.info(decode(51, 95, 8327) + lastKey + decode(95, 108, 9031) + item.getData());

        // Every method here that changes or converts a record's items uses the record itself as
        // the monitor.
        synchronized (record) {
            List<? extends CacheItem> totals = record.getItems();
            // The list is created lazily and stored back through an unchecked cast.
            if (totals == null) {
                totals = new ArrayList<>();
                ((RecordBase<T>) record).setItems((List<T>) totals);
            }
            if (totals.size() == 0) {
                ((List<CacheItem>) totals).add(item);
                return;
            }
            final List<CacheItem> refs = (List<CacheItem>) totals;
            // Only the last item is compared, so an item equal to an earlier one is still added;
            // for example, [A, B] plus A gives [A, B, A].
            final CacheItem last = refs.get(refs.size() - 1);

            // 如果将要添加的缓存实例和最后一个实例不相等
            if (!last.isSame(item)) {
                refs.add(item);
            }
        }
    }

    /**
     * 设置回调接口。
     */
    public static void setCallback(CacheCallback c) {
        callback = c;
    }

    /**
     * 使用<code>CacheItem</code>的<code>isSame</code>方法比较，数据项与指定记录中已有的
     * 数据项都不相同时才添加。
     */
    public static <T extends CacheItem> void addItemFor(String entry,
                                                         T item) {
        // Targets a record by its key rather than the newest record; an unknown key or a null item
        // does nothing.
        RecordBase<? extends CacheItem> record = entries.get(entry);
        if (record == null) {
            return;
        }
        if (item == null) {
            return;
        }
        Logger3.info(decode(108, 145, 595) + entry + decode(145, 158, 6798) + item.getData());
        synchronized (record) {
            List<? extends CacheItem> totals = record.getItems();
            if (totals == null) {
                totals = new ArrayList<>();
                ((RecordBase<T>) record).setItems((List<T>) totals);
            }
            if (totals.size() == 0) {
                ((List<CacheItem>) totals).add(item);
                return;
            }
            // Unlike addItem, this scans every stored item, so [A, B] plus A stays unchanged; null
            // entries are skipped.
            for (CacheItem ref : (List<CacheItem>) totals) {
                if (ref == null) {
                    continue;
                }
                // 如果发现某一个地方有相等的时候，就不再添加数据
                if (ref.isSame(item)) {
                    return;
                }
            }
            // 以上校验完成之后，则可以添加这个数据项
            ((List<CacheItem>) totals).add(item);
        }
    }

    /**
     * 判断是否已经装载了对应的记录<code>Record</code>实例
     */
    public static boolean contains(final String key) {
        return entries.containsKey(key);
    }

    /**
     * 获取对应的记录<code>Record</code>实例
     */
    public static RecordBase<? extends CacheItem> get(String key) {
        return entries.get(key);
    }

    /**
     * 返回对应的记录<code>Record</code>实例，并将其从当前缓存容器中移除。
     */
    public static RecordBase take(final String key,
                                   boolean ok) {
        // Removing from entries first means a second take or finish for the same key finds nothing
        // and stops.
        RecordBase record = entries.remove(key);
        if (record == null) {
            return null;
        }
        synchronized (lock) {
            keys.remove(key);
        }
        // ok is stored as the deleted flag and the end time is set to now. Unlike finish, nothing
        // is reported; the caller receives the record.
        record.setDeleted(ok);
        record.setEndTime(System.currentTimeMillis());
        Logger3.info(decode(0, 26, 5939) + key + decode(26, 39, 9271) + ok + decode(39, 51, 2972)
                + record.getEndTime());
        return record;
    }

    /**
     * 将传入记录合并到容器中同名的记录<code>Record</code>实例，容器中没有同名记录时不做处理。
     */
    public static <T extends CacheItem> void merge(String key,
                                                    RecordBase<T> record) {
        // record must be non-null, because it is read for the log before the lookup.
        Logger3.info(decode(339, 367, 382) + key + decode(367, 376, 7171) + record.toMap());

        RecordBase<? extends CacheItem> bc;
        bc = entries.get(key);
        if (bc == null) {
            return;
        }
        // 用传入记录的值覆盖已有记录
        bc.setLabel(record.getLabel());
        bc.setDescription(record.getDescription());
        bc.setDeleted(record.isDeleted());
        synchronized (bc) {
            List<T> ds;
            ds = record.getItems();
            List<CacheItem> totals = (List<CacheItem>) bc.getItems();
            if (totals == null) {
                totals = new ArrayList<>();
                ((RecordBase<T>) bc).setItems((List<T>) totals);
            }
            if (ds != null) {
                // New items are collected first and appended after the scan, so incoming items are
                // checked only against existing ones, not against each other; for example,
                // existing [A] merged with incoming [B, B] gives [A, B, B].
                List<CacheItem> toAdd = new ArrayList<>();
                for (T d : ds) {
                    boolean hasSame = false;
                    for (CacheItem total : totals) {
                        if (total == null) {
                            continue;
                        }
                        // 这里调用isSame方法判断目标对象是否存在，而不使用List的contains方法
                        if (total.isSame(d)) {
                            hasSame = true;
                            break;
                        }
                    }
                    // 不存在相等的情况
                    if (!hasSame) {
                        toAdd.add(d);
                    }
                }
                if (!toAdd.isEmpty()) {
                    totals.addAll(toAdd);
                }
            }
        }
    }

    /**
     * 移除记录<code>Record</code>实例，设置其删除标志和结束时间后上报。
     *
     * @param key     记录的键
     * @param success 删除标志
     * @param endTime 结束时间
     */
    public static void finish(final String key, boolean success, long endTime) {
        // Only a key that is still present gets reported; a repeated finish returns at the null
        // check.
        RecordBase<? extends CacheItem> record = entries.remove(key);
        if (record == null) {
            return;
        }
        synchronized (lock) {
            keys.remove(key);
        }
        // Unlike take, the caller supplies the end time.
        record.setDeleted(success);
        record.setEndTime(endTime);
        Logger3.info(decode(239, 274, 8286) + key + decode(274, 287, 7524) + success + decode(287, 299, 5931)
                + endTime);
        Map<String, Object> mapping;
        synchronized (record) {
            // toMap runs under the record's monitor so it cannot interleave with item additions;
            // the report call itself runs outside the lock.
            mapping = record.toMap();
        }
        StatsReporter.getInstance().report(key, mapping);
    }

    /**
     * 上报指定记录，不改动容器中的内容
     */
    public static void save(String tag,
                             RecordBase<? extends CacheItem> value) {
        // A null record is ignored. Nothing is removed from entries.
        if (value == null) {
            return;
        }
        Map<String, Object> mapping;
        synchronized (value) {
            mapping = value.toMap();
        }
        Logger3.info(decode(376, 399, 9600) + tag + decode(399, 413, 8223) + mapping);
        StatsReporter.getInstance().report(tag, mapping);
    }

    public static void reset() {
        // ConfigLoader calls this right after installing a parsed config.
        StatsReporter.getInstance().startScheduler();
    }

    public static void flush() {
        // On a non-200 reply code, ConfigLoader calls release first and then this.
        StatsReporter.getInstance().cancelAsync();
    }

    public static void release() {
        StatsReporter.getInstance().flush();
    }

    /**
     * 初始化<code>StatsReporter</code>
     *
     * @param context 应用上下文
     */
    public static void init(Context context) {
        StatsReporter.getInstance().initialize(context);
    }

    /**
     * 设置参数
     */
    public static void setParams(Map<String, String> headers,
                                  Map<String, Object> parameters) {
        // Headers are set before parameters, both on the shared policy provider.
        StatsReporter.getPolicyProvider().setHeaders(headers);
        StatsReporter.getPolicyProvider().setParameters(parameters);
    }

    /**
     * 设置解析配置
     *
     * @param cacheRecord 配置实例
     */
    public static void setConfig(CacheRecord cacheRecord) {
        // ConfigLoader passes null here when the reply code is not 200.
        StatsReporter.getPolicyProvider().setConfig(cacheRecord);
    }

    /**
     * 添加数据到缓存
     */
    public static void putValue(String key,
                                  Object value) {
        try {
            // Writes into the provider's common-params map in place. A null map means nothing is
            // stored, and any exception thrown while storing is logged at debug level and
            // swallowed.
            Map<String, Object> internal = StatsReporter.getPolicyProvider().getCommonParams();
            if (internal == null) {
                return;
            }
            internal.put(key, value);
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(199, 215, 9368), decode(215, 239, 9230), th);
        }
    }

    /**
     * 添加缓存
     */
    public static void putAll(Map<String, Object> map) {
        try {
            // Same as putValue, but copies every entry of map. When the common map exists, a null
            // argument throws inside the try and is only logged.
            Map<String, Object> internal = StatsReporter.getPolicyProvider().getCommonParams();
            if (internal == null) {
                return;
            }
            internal.putAll(map);
        } catch (Throwable th) {
            LogFacade.debugWithCause(decode(299, 315, 2998), decode(315, 339, 8811), th);
        }
    }

}
