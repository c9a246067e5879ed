/*
 * Orders a set of resolved addresses by connection records kept in preferences, and writes each
 * new connection outcome back to those records. selectAddresses loads or creates a CacheEntry for
 * each usable address, can stamp and save it, and passes the entries to groupByOrder. groupByOrder
 * uses recordOrder to bucket the entries into ranked groups of equal entries, shuffled within each
 * group. orderAddresses then flattens the groups and moves hosts holding a marker string ahead of
 * or behind the rest, depending on SdkSwitch. Reads try the raw key first and fall back to the
 * async key, and writes go only to the raw key.
 */
package cn.jiguang.netprobe;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.SdkSwitch;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;

/**
 * 地址连接记录的缓存与排序
 */
public class AddressCache {
    private static short[] encoded = {9213};

    /**
     * Builds a string by XORing each short in encoded[start, end) with key and narrowing it to a
     * char. An end past the table throws ArrayIndexOutOfBoundsException, and start greater than
     * end throws NegativeArraySizeException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars;
        int length = end - start;
        chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Negative means the first entry sorts earlier. The order is higher status first, then higher
     * rank, then shorter duration, then newer timestamp. For example, status 1 against status -1
     * returns -1, so a recorded success precedes a recorded failure.
     */
    private static final Comparator<CacheEntry> recordOrder = new Comparator<CacheEntry>() {
        @Override
        public int compare(CacheEntry that, CacheEntry tht) {
            // Entries equal in every field, address included, compare as equal at once.
            if (that.equals(tht)) {
                return 0;
            }
            if (that.status > tht.status) {
                return -1;
            }
            if (that.status < tht.status) {
                return 1;
            }
            if (that.rank > tht.rank) {
                return -1;
            }
            if (that.rank < tht.rank) {
                return 1;
            }
            // A zero duration counts as unmeasured and skips this step; saveResult stores 0 for
            // successes, so two successes never differ by duration.
            if (!(that.duration == 0 || tht.duration == 0)) {
                if (that.duration < tht.duration) {
                    return -1;
                }
                if (that.duration > tht.duration) {
                    return 1;
                }
            }
            // Timestamps within 180000 of each other tie. For example, 1000000 against 700000
            // returns -1, but 1000000 against 900000 falls through to 0.
            if (!(that.timestamp == 0 || tht.timestamp == 0)) {
                if (that.timestamp > tht.timestamp + 180000) {
                    return -1;
                }
                if (that.timestamp < tht.timestamp - 180000) {
                    return 1;
                }
            }
            return 0;
        }
    };

    /**
     * 选择并获取地址列表
     *
     * @param addresses 解析出来的地址集合
     * @param window    大于 0 时作为时间戳写入缓存记录
     */
    public static LinkedHashSet<HostPort> selectAddresses(Context context, LinkedHashSet<HostPort> addresses, long window) {
        // Null or empty input yields a new empty set.
        int count = addresses != null ? addresses.size() : 0;

        if (count == 0) {
            return new LinkedHashSet<>(); // No addresses to order
        }

        // Only the first usable address in input order gets rank 1, replacing any loaded rank.
        // Later entries keep their stored rank, or 0 when new, so at equal status the first
        // address sorts ahead.
        boolean firstKey = true;
        LinkedList<CacheEntry> entries = new LinkedList<>();
        for (HostPort address : addresses) {
            // Unusable addresses get no entry, so they are absent from the result.
            if (!address.isUsable()) {// 跳过不可用的地址
                continue;
            }
            PrefValue<String> key = PrefValue.stringFromKeyAsync(address.toString());
            PrefValue<String> raw = PrefValue.stringFromUtil(address.toString());
            String json = PreferenceHelper.getValue(context, raw);
            if (TextUtils.isEmpty(json)) {
                json = PreferenceHelper.getValue(context, key);
            }
            // fromJson returns null for empty or malformed JSON, which gives a fresh entry with
            // all counters at zero. A loaded entry carries its own HostPort built from the stored
            // host and port, not the passed-in object, and that is what the result returns.
            CacheEntry entry = CacheEntry.fromJson(json);
            if (entry == null) {
                entry = new CacheEntry(address);
            }
            if (firstKey) {
                entry.rank = 1;
                firstKey = false;
            }

            // Only a positive window is stored as the timestamp, and only then is the entry
            // persisted, with its rank too.
            if (window > 0) {
                entry.timestamp = window;
                PreferenceHelper.putValues(context, new PrefValue[]{raw.setValue(entry.toJson())});
            }

            entries.add(entry);
        }

        return orderAddresses(context, groupByOrder(entries, recordOrder));
    }

    /**
     * 按分组顺序展开地址，并根据开关决定两类地址的先后
     */
    public static LinkedHashSet<HostPort> orderAddresses(Context context,
                                                  LinkedList<LinkedList<CacheEntry>> groups) {
        // The switch is read once per call and decides which bucket goes first.
        boolean markedFirst = SdkSwitch.isEnabled();
        LinkedHashSet<HostPort> result = new LinkedHashSet<>();
        ArrayList<HostPort> marked = new ArrayList<>();
        ArrayList<HostPort> others = new ArrayList<>();

        // Groups are visited in ranked order, so each bucket keeps the group order and the shuffle
        // inside each group.
        for (LinkedList<CacheEntry> group : groups) {
            for (CacheEntry e : group) {
                HostPort address = e.address;
                // The host is tested against a one-character marker produced by decode.
                if (address.host.contains(decode(0, 1, 9159))) {
                    marked.add(address);
                } else {
                    others.add(address);
                }
            }
        }

        result.clear();
        // Because the result is a LinkedHashSet, a repeated address keeps the position of its
        // first occurrence.
        if (markedFirst) {
            result.addAll(marked);
            result.addAll(others);
        } else {
            result.addAll(others);
            result.addAll(marked);
        }

        return result;
    }

    /**
     * 排列缓存实体
     */
    private static <T> LinkedList<LinkedList<T>> groupByOrder(
            Collection<T> elements, Comparator<T> comparator) {

        // Null or empty input gives an empty list, and a single element forms one group without
        // any comparison.
        int count = elements != null ? elements.size() : 0;

        if (count == 0) {
            return new LinkedList<>(); // no elements
        } else {
            // Sort elements into a sorted list of equal element lists
            LinkedList<LinkedList<T>> groups = new LinkedList<>();

            if (count == 1) {
                groups.add(new LinkedList<>(elements));
            } else {
                // Sort elements into equal groups, if order isn't certain then leave it random
                SecureRandom random = new SecureRandom();

                // Each element is compared only with the first member of each group, walking from
                // the best group. A tie joins that group, a better result opens a new group before
                // it, and an element worse than all groups opens a group at the end. For example,
                // with groups [A] and [C], an element B that is worse than A but better than C
                // becomes a new group at index 1.
                for (T element : elements) {
                    boolean needsGroup = true;

                    // Insert into existing group, if ordering is certain
                    for (int i = 0, s = groups.size(); i < s; i++) {
                        LinkedList<T> group = groups.get(i);
                        int compare = comparator.compare(element, group.getFirst());

                        if (compare == 0) {
                            // nextInt(size + 1) yields 0 through size, so the tied element may
                            // land at any position, including the end.
                            group.add(random.nextInt(group.size() + 1), element);
                            needsGroup = false;
                            break;
                        } else if (compare < 0) {
                            group = new LinkedList<>();
                            group.add(element);

                            groups.add(i, group);
                            needsGroup = false;
                            break;
                        }
                    }

                    // Create new group, if not yet grouped
                    if (needsGroup) {
                        LinkedList<T> group = new LinkedList<>();
                        group.add(element);
                        groups.add(group);
                    }
                }
            }
            return groups;
        }
    }

    /**
     * 保存连接结果
     */
    public static void saveResult(Context context, HostPort address, int result, long duration) {
        // A null address is ignored and nothing is written.
        if (address != null) {
            String text = address.toString();
            PrefValue<String> key = PrefValue.stringFromKeyAsync(text);
            PrefValue<String> raw = PrefValue.stringFromUtil(text);
            String json = PreferenceHelper.getValue(context, raw);
            if (TextUtils.isEmpty(json)) {
                json = PreferenceHelper.getValue(context, key);
            }
            CacheEntry entry = CacheEntry.fromJson(json);

            if (entry == null) {
                entry = new CacheEntry(address);
            }

            // Only duration and status are replaced; timestamp and rank keep their loaded values,
            // or zero for a new entry.
            entry.duration = duration;
            entry.status = result;
            PreferenceHelper.putValues(context, new PrefValue[]{raw.setValue(entry.toJson())});
        }
    }
}
