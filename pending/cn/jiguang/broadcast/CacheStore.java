package cn.jiguang.broadcast;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.json.JsonEntry;
import cn.jiguang.report2.ConfigPrefs;
import cn.jiguang.log.Logger2;
import cn.jiguang.report2.ReportStorage;

/**
 * 缓存存储管理器（单例）
 *
 * 功能：
 * 1. 管理标签集合（tags）
 * 2. 管理项目缓存（items）
 * 3. 首次获取实例时读取并解析JSON格式的缓存数据
 * 4. 线程安全的读写操作
 *
 * 线程安全：
 * - 使用synchronized保证线程安全
 * - 读写操作都加锁
 */
public class CacheStore {

    /**
     * These mode values are public and not final, so other code can reassign them.
     */
    public static int MODE_NONE    = 0x0;
    public static int MODE_ACTIVE  = 0x1;
    public static int MODE_PENDING = 0x2;

    /**
     * 单例实例
     */
    private static volatile CacheStore instance;

    /**
     * 标签集合
     */
    private Set<String> tags = new HashSet<>();

    /**
     * 项目缓存
     * key=项目名称，value=项目数据
     */
    private Map<String, JsonEntry> items = new HashMap<>();

    /**
     * 私有构造函数
     */
    private CacheStore() {
    }

    /**
     * 获取单例实例（双重检查锁定）
     *
     * 首次调用时读取并解析缓存数据
     *
     * @param context Android上下文
     * @return CacheStore单例实例
     */
    public static CacheStore getInstance(Context context) {
        // Initialization runs once, on the first call. The Context from any later call is ignored.
        if (instance == null) {
            synchronized (CacheStore.class) {
                if (instance == null) {
                    // The instance is built locally and published only after the steps below
                    // fill it through setTags and setItems.
                    CacheStore store = new CacheStore();
                    ConfigPrefs.load(context);

                    // 读取缓存数据
                    String tagsJson = ReportStorage.readTags(context);

                    // 解析标签缓存，失败时重置对应记录
                    if (tagsJson != null) {
                        // Any parse failure leaves the tags empty and resets only the tags time.
                        // The instance is still returned. Null text skips parsing and leaves the
                        // time unchanged.
                        try {
                            JSONArray tagsArray = new JSONArray(tagsJson);
                            Set<String> tagsSet = parseTags(tagsArray);
                            store.setTags(tagsSet);
                        } catch (Throwable e) {
                            Logger2.info(decode(0, 14, 3711), decode(14, 33, 7698), e);
                            ConfigPrefs.setTagsTime(context, 0);
                        }
                    }

                    // 解析项目缓存，失败时重置对应记录
                    String itemJson = ReportStorage.readItems(context);
                    // Item parsing runs whether or not the tags parsed, so each cache loads or
                    // fails on its own.
                    if (itemJson != null) {
                        try {
                            JSONArray itemsArray = new JSONArray(itemJson);
                            Map<String, JsonEntry> itemsMap = parseItems(itemsArray);
                            store.setItems(itemsMap);
                        } catch (Throwable e) {
                            Logger2.info(decode(33, 47, 2769), decode(47, 66, 2841), e);
                            // Only the items time is reset here. The tags record is untouched.
                            ConfigPrefs.setItemsTime(context, 0);
                        }
                    }
                    instance = store;
                }
            }
        }
        return instance;
    }

    /**
     * 解析标签集合
     *
     * 将JSON数组转换为String集合
     *
     * @param tags JSON数组
     * @return 标签集合
     */
    public static Set<String> parseTags(JSONArray tags) {
        // Duplicate entries collapse into one. A non-string element is stored as the text
        // optString gives for it.
        Set<String> set = new HashSet<>();
        for (int i = 0; i < tags.length(); i++) {
            String tag = tags.optString(i);
            set.add(tag);
        }
        return set;
    }

    /**
     * 解析项目缓存
     *
     * 将JSON数组转换为Map<String, JsonEntry>
     *
     * @param items JSON数组
     * @return 项目Map
     */
    public static Map<String, JsonEntry> parseItems(JSONArray items) {
        Map<String, JsonEntry> items1 = new HashMap<>();
        for (int i = 0; i < items.length(); i++) {
            // A non-object element yields null here, and that null is handed to JsonEntry as is.
            JSONObject json = items.optJSONObject(i);
            JsonEntry item = parseItem(json);
            // If two elements share a name, the later one replaces the earlier.
            items1.put(item.getName(), item);
        }
        return items1;
    }

    /**
     * 解析单个项目
     *
     * @param json JSON对象
     * @return JsonEntry对象
     */
    private static JsonEntry parseItem(JSONObject json) {
        JsonEntry item = new JsonEntry(json);
        return item;
    }

    /**
     * 标签集合序列化为JSON
     *
     * @return JSON数组
     */
    public JSONArray tagsToJson() {
        JSONArray tagsArray;

        // The array is built under the lock, so it is a snapshot that later setTags calls do not
        // change.
        synchronized (this) {  // 线程安全
            tagsArray = new JSONArray();
            for (String tag : tags) {
                tagsArray.put(tag);
            }
        }

        return tagsArray;
    }

    /**
     * 设置标签缓存（覆盖旧数据）
     *
     * @param tags 新的标签集合
     */
    public void setTags(Set<String> tags) {
        synchronized (this) {
            // Clearing and refilling under one lock means containsTag never sees a half-replaced
            // set. A null argument throws after the clear, which leaves the set empty.
            this.tags.clear();        // 清空旧数据
            this.tags.addAll(tags);   // 添加新数据
        }
    }

    /**
     * 判断标签是否存在
     *
     * @param tag 标签名称
     * @return true=存在，false=不存在
     */
    public boolean containsTag(String tag) {
        synchronized (this) {
            return this.tags.contains(tag);
        }
    }

    /**
     * 获取项目缓存条目集合
     *
     * @return 项目条目集合
     */
    public Set<Map.Entry<String, JsonEntry>> getItemEntries() {
        // This returns the live entry view, not a copy. The lock is released before the caller
        // iterates it.
        synchronized (this) {
            return items.entrySet();
        }
    }

    /**
     * 构建缓存项JSON数组
     *
     * @return JSON数组
     */
    public JSONArray itemsToJson() {
        JSONArray itemsArray;

        // The output order follows HashMap iteration, not the order the items were added.
        synchronized (this) {
            itemsArray = new JSONArray();
            Set<Map.Entry<String, JsonEntry>> entrySet = items.entrySet();
            Iterator<Map.Entry<String, JsonEntry>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JsonEntry> next = iterator.next();
                JsonEntry item = next.getValue();
                itemsArray.put(item.toJson());
            }
        }
        return itemsArray;
    }

    /**
     * 设置项目缓存（覆盖旧数据）
     *
     * @param items 新的项目Map
     */
    public void setItems(Map<String, JsonEntry> items) {
        synchronized (this) {
            // The replacement is atomic for other synchronized readers. A null map throws after
            // the clear, which leaves the cache empty.
            this.items.clear();
            this.items.putAll(items);
        }
    }

    private static short[] encodedTable = {3637, 3632, 3599, 3610, 3597, 3614, 3595, 3610, 3644, 3600, 3601, 3609, 3606, 3608, 7776, 7799, 7777, 7799, 7776, 7780, 7799, 7798, 7767, 7780, 7799, 7804, 7782, 7777, 7768, 7777, 7805, 7804, 7720, 2715, 2718, 2721, 2740, 2723, 2736, 2725, 2740, 2706, 2750, 2751, 2743, 2744, 2742, 2924, 2922, 2940, 2923, 2889, 2923, 2934, 2921, 2940, 2923, 2925, 2928, 2940, 2922, 2899, 2922, 2934, 2935, 2851};




    /**
     * Each char is encodedTable[i] XOR key, for start <= i < end. For example, (0, 14, k) yields
     * 14 chars. A range past the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int)encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }
}
