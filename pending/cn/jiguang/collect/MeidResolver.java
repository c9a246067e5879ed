/*
 * Resolves a MEID and reconciles identifier records. getLocal reads through CacheLoader with cache
 * id 1012, using cachedMeid as the cached side and readMeid as the fresh source. resolveMeid falls
 * back to stored records when the device gives nothing. collectRecords merges the current record,
 * legacy records and RecordStore's stored list, and fills missing meid, imei or imsi fields by
 * matching keys through findRecord, matches and mergeRecord.
 */
package cn.jiguang.collect;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.cache5.CacheLoader;
import cn.jiguang.cache5.RequestLimiter;
import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.log.Logger2;
import cn.jiguang.record.DeviceIdRecord;

import java.util.ArrayList;
import java.util.List;

public class MeidResolver {

    /**
     * Read by the adapter's readCached and written by onLoaded; it starts empty rather than null.
     */
    public static String cachedMeid = "";

    /**
     * Encoded log tag and messages used by readMeid.
     */
    private static short[] crc = {2827, 2821, 2852, 2871, 2856, 2850, 2852, 2834, 2856, 2860, 2825, 2852, 2861, 2865,
            2852, 2867, 8640, 8649, 8677, 8679, 8679, 8677, 8676, 8666, 8696, 8687, 8697, 8687, 8676, 8702, 8687, 8696,
            8612, 8685, 8687, 8702, 8643, 8679, 8687, 8675, 8618, 8675, 8697, 8618, 7199, 7197, 7180, 7221, 7197, 7185,
            7196, 7230, 7191, 7178, 7221, 7256, 7191, 7178, 7256, 7223, 7256, 7185, 7179, 7256, 4971, 4965, 4932, 4951,
            4936, 4930, 4932, 4968, 4940, 4932, 4936, 4969, 4932, 4941, 4945, 4932, 4947, 4879, 4934, 4932, 4949, 4972,
            4932, 4936, 4933, 4865, 4936, 4946, 4865};

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (crc[start + i] ^ key);
        }
        return new String(chars);
    }

    // type: 0 matches the meid, 1 the imei, 2 the imsi
    private static DeviceIdRecord findRecord(String key, int type, List<DeviceIdRecord> records) {
        // Returns null for a null or empty list or an empty key; otherwise it returns the first
        // match in list order.
        if (records != null && !records.isEmpty() && !TextUtils.isEmpty(key)) {
            for (DeviceIdRecord record : records) {
                if (matches(key, type, record)) {
                    return record;
                }
            }
        }
        return null;
    }

    public static String getLocal(Context context) {
        // Uses windows of 30 minutes and 240 hours.
        Object result = CacheLoader.loadWithExpiry(context, 1012, 30 * 60 * 1000L, 240 * 60 * 60 * 1000L,
                new CacheLoader.DataSourceAdapter() {
                    @Override
                    public Object fetchFresh() {
                        return fetchMeid(context);
                    }

                    @Override
                    public void onLoaded(Object value) {
                        if (value instanceof String) {
                            cachedMeid = (String) value;
                        }
                    }

                    @Override
                    public Object readCached() {
                        return cachedMeid;
                    }
                });

        // A result that RequestLimiter.isEmpty3 reports as empty becomes ""; anything else is
        // cast, so it must be a String.
        if (RequestLimiter.isEmpty3(result)) {
            return "";
        }
        return (String) result;
    }

    public static String resolveMeid(Context context, String defaultValue) {
        // The device value wins when non-empty. Otherwise the first stored record with a non-empty
        // meid is used, else defaultValue. For example, a device value of "" with records [{meid
        // ""}, {meid "A"}] gives "A".
        String meid = DeviceInfo2.getInstance().getMeid(context, "");
        if (TextUtils.isEmpty(meid)) {
            meid = defaultValue;
            ArrayList<DeviceIdRecord> storedRecords = RecordStore.getAll(context);
            if (storedRecords != null && !storedRecords.isEmpty()) {
                for (DeviceIdRecord record : storedRecords) {
                    if (!TextUtils.isEmpty(record.meid)) {
                        meid = record.meid;
                        break;
                    }
                }
            }
        }
        return meid;
    }

    private static List<DeviceIdRecord> mergeRecord(String key, int type, List<DeviceIdRecord> records,
                                                    DeviceIdRecord source) {
        // Copies only imei and imsi, not meid, into the first matching record in place and returns
        // the same list. It returns null when any precondition fails.
        if (records != null && !records.isEmpty() && !TextUtils.isEmpty(key) && source != null) {
            for (DeviceIdRecord record : records) {
                if (matches(key, type, record)) {
                    record.imei = source.imei;
                    record.imsi = source.imsi;
                    break;
                }
            }
            return records;
        }
        return null;
    }

    private static boolean isValidMeidByLength(String meid) {
        // The trim test rejects all-blank values, but the length test uses the untrimmed string.
        // For example, "  " fails, while any 14-character string passes.
        return !TextUtils.isEmpty(meid) && meid.trim().length() != 0 && meid.length() == 14;
    }

    /**
     * Types other than 0, 1 and 2 never match, and key must be non-null because equals is called
     * on it.
     */
    private static boolean matches(String key, int type, DeviceIdRecord record) {
        if (type != 0) {
            if (type != 1) {
                if (type == 2 && key.equals(record.imsi)) {
                    return true;
                }
            } else if (key.equals(record.imei)) {
                return true;
            }
        } else if (key.equals(record.meid)) {
            return true;
        }
        return false;
    }

    public static List<DeviceIdRecord> collectRecords(Context context) {
        DeviceIdRecord current = RecordStore.getCurrent(context);
        List<DeviceIdRecord> legacyRecords = LegacyRecordLoader.loadLegacyRecords(context);
        List<DeviceIdRecord> storedRecords = RecordStore.getAll(context);
        if (legacyRecords != null && !legacyRecords.isEmpty()) {
            // Removal runs from the end so that earlier indices stay valid.
            for (int i = legacyRecords.size() - 1; i >= 0; i--) {
                if (legacyRecords.get(i).isEmpty()) {
                    legacyRecords.remove(i);
                }
            }
        }
        // A record missing meid but holding imei takes meid from the stored record with that imei.
        // A record missing imei but holding meid takes imei and imsi from the stored record with
        // that meid. The legacy list is then returned and current is ignored.
        if (legacyRecords != null && !legacyRecords.isEmpty()) {
            for (DeviceIdRecord record : legacyRecords) {
                if (TextUtils.isEmpty(record.meid) && !TextUtils.isEmpty(record.imei)) {
                    DeviceIdRecord match = findRecord(record.imei, 1, storedRecords);
                    if (match != null) {
                        record.meid = match.meid;
                    }
                    continue;
                }
                if (TextUtils.isEmpty(record.imei) && !TextUtils.isEmpty(record.meid)) {
                    DeviceIdRecord match = findRecord(record.meid, 0, storedRecords);
                    if (match != null) {
                        record.imei = match.imei;
                        record.imsi = match.imsi;
                    }
                }
            }
            return legacyRecords;
        }
        if (current != null && !current.isEmpty()) {
            // With exactly one stored record, a matching meid plus an empty or equal imei returns
            // the stored list unchanged. If only imei matches, current drops imei and imsi and is
            // discarded if that empties it. In every other case current is appended to the list
            // RecordStore returned.
            if (storedRecords != null && storedRecords.size() == 1) {
                if (!TextUtils.isEmpty(current.meid) && current.meid.equals(storedRecords.get(0).meid)) {
                    if (TextUtils.isEmpty(current.imei) || current.imei.equals(storedRecords.get(0).imei)) {
                        return storedRecords;
                    }
                } else if (!TextUtils.isEmpty(current.imei) && current.imei.equals(storedRecords.get(0).imei)) {
                    current.imei = "";
                    current.imsi = "";
                    if (current.isEmpty()) {
                        return storedRecords;
                    }
                }
                storedRecords.add(current);
            } else {
                // Reached when the stored list is null, empty or longer than one. Without a meid
                // match, the stored list is returned as is. A match with no imei takes current's
                // imei and imsi, unless another stored record already has that imei. mergeRecord
                // cannot return null here, because the match proves its preconditions.
                DeviceIdRecord match = findRecord(current.meid, 0, storedRecords);
                if (match == null) {
                    return storedRecords;
                }
                if (TextUtils.isEmpty(match.imei) && findRecord(current.imei, 1, storedRecords) == null) {
                    storedRecords = mergeRecord(current.meid, 0, storedRecords, current);
                }
            }
        }
        // A null or empty current record leaves the stored list untouched, which may itself be
        // null.
        return storedRecords;
    }

    public static String fetchMeid(Context context) {
        return readMeid(context);
    }

    private static String readMeid(Context context) {
        String meid = DeviceInfo2.getInstance().getMeid(context, "");
        boolean valid = isValidMeidByLength(meid);
        String tag = decode(0, 16, 2881);
        StringBuilder builder;
        String message;
        // A 14-character value and any other non-empty value are both logged with different
        // messages and returned as they are. Only an empty value returns "".
        if (valid) {
            builder = new StringBuilder();
            message = decode(16, 44, 8586);
        } else if (!TextUtils.isEmpty(meid)) {
            builder = new StringBuilder();
            message = decode(44, 64, 7288);
        } else {
            if (!isValidMeidByLength(meid)) {
                return "";
            }
            builder = new StringBuilder();
            message = decode(64, 93, 4897);
        }
        Logger2.log(tag, builder.append(message).append(meid).toString());
        return meid;
    }

}
