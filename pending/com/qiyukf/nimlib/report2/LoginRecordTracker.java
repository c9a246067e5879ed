/*
 * Collects diagnostic records across a login attempt and forwards them through IpcClient.
 * onLoginStatus stores a fresh ItemListRecord in ItemCache under a decoded key, and while the
 * status is LOGINING it adopts a previously cached list as pendingRecord. recordTimestamp then
 * stores a start value, and reportPacket and reportTimeout build DeviceRecord entries that are
 * appended to pendingRecord or, when it is null, put into ItemCache. flushRecord closes and sends
 * the current list. The fields pendingRecord, recordTime, fallbackTime and active are shared by
 * these calls on one instance without synchronization.
 */
package com.qiyukf.nimlib.report2;

import com.qiyukf.nimlib.cache.ItemCache;
import com.qiyukf.nimlib.model.RecordBase;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.group.ItemListRecord;
import com.qiyukf.nimlib.report.record.BaseRecord;
import com.qiyukf.nimlib.report.record.DeviceRecord;
import com.qiyukf.nimlib.report2.util.PayloadSanitizer;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录阶段日志收集类
 */
public final class LoginRecordTracker {

    /* 正在使用的登录记录 */
    private ItemListRecord pendingRecord = null;
    /**
     * Start value for entries appended to pendingRecord. recordTimestamp sets it only while
     * pendingRecord is non-null, so reportPacket and reportTimeout reuse whatever it last held if
     * recordTimestamp was not called first.
     */
    private long recordTime = 0;
    /**
     * Start value for entries that go to ItemCache instead of a pending list; recordTimestamp sets
     * it when pendingRecord is null.
     */
    private long fallbackTime = 0;
    /**
     * Passed to PayloadSanitizer.sanitize when no list is pending; it starts false, and
     * onLoginStatus only ever assigns false to it.
     */
    private boolean active = false;

    /**
     * The JVM initializes this holder, and so builds the instance, on the first getInstance call,
     * and class initialization runs once even across threads.
     */
    private static final class InstanceHolder {
        private static final LoginRecordTracker instance = new LoginRecordTracker();

        public static LoginRecordTracker getInstance() {
            return instance;
        }
    }

    public static LoginRecordTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public static void submitReport(DeviceRecord record) {
        // The decoded key gates the write: the record is stored only when ItemCache already
        // contains that key.
        String contains = decode(0, 5, 6747);
        if (record == null) {
            return;
        }
        try {
            if (ItemCache.contains(contains)) {
                ItemCache.put(contains, record);
            }
        } catch (Throwable e) {
            // Any failure inside the try, including from ItemCache, is logged and not rethrown to
            // the caller.
            LogFacade.debugWithCause(decode(5, 26, 1061), decode(26, 49, 542), e);
        }
    }

    /**
     * 收到packet时记录
     */
    public final void reportPacket(Packet packet) {
        String contains = decode(49, 54, 894);
        if (packet == null) {
            return;
        }
        try {
            // Nothing is recorded unless the decoded key is present in ItemCache.
            if (ItemCache.contains(contains)) {
                BaseRecord record = new DeviceRecord();
                short code = packet.getCode();
                // Only a packet code of exactly 200 counts as success; for example, code 408 gives
                // enabled false and the second description string.
                boolean success = code == 200;
                record.setEnabled(success);
                record.setCode(code);
                record.setUrl(decode(54, 57, 993));
                record.setDescription(success ? decode(57, 79, 9360) : decode(79, 99, 2848));
                record.setTitle(decode(99, 107, 4921));
                // With a pending list, the entry is only appended to its items (the list is
                // created on first use) and is sent later with the list by flushRecord. Without a
                // pending list, the entry is cached and sent at once.
                if (pendingRecord != null) {
                    List deviceRecords = pendingRecord.getItems();
                    record.setStart(recordTime);
                    record.setEnd(PayloadSanitizer.sanitize(pendingRecord.isFinished()));
                    if (deviceRecords == null) {
                        deviceRecords = new ArrayList<>();
                        pendingRecord.setItems(deviceRecords);
                    }
                    deviceRecords.add(record);

                } else {
                    record.setStart(fallbackTime);
                    record.setEnd(PayloadSanitizer.sanitize(active));
                    ItemCache.put(contains, record);
                    IpcClient.send(record);
                }
            }
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(107, 128, 7106), decode(128, 157, 3507), e);
        }
    }

    /**
     * onLoginStatus 回调时记录
     */
    public final void onLoginStatus(StatusCode status, LoginInfo loginInfo, boolean needMaskROM) {
        // A null loginInfo returns before any field changes, so pendingRecord keeps its current
        // value.
        if (loginInfo == null) {
            return;
        }
        String method = decode(157, 178, 2637);
        String cacheKey = decode(178, 183, 5635);
        // Only a LOGINING status adopts the cached list, and if the cache holds none,
        // pendingRecord keeps its previous value. Any other status drops pendingRecord without
        // sending it.
        if (status == StatusCode.LOGINING) {
            try {
                // A cached value of another type throws ClassCastException here, and the catch
                // turns that into a null pendingRecord.
                ItemListRecord itemListRecord = (ItemListRecord) ItemCache.get(cacheKey);
                if (itemListRecord != null) {
                    pendingRecord = itemListRecord;
                }
            } catch (Throwable e) {
                pendingRecord = null;
                LogFacade.debugWithCause(method, decode(183, 219, 3046), e);
            }
        } else {
            pendingRecord = null;
        }
        try {
            // The new list is then stored under the same key that the adopted list was read from.
            RecordBase<DeviceRecord> recordBase = new ItemListRecord();
            // active is cleared before it is passed to sanitize below, so the start value is
            // computed from false.
            active = false;
            recordBase.setFinished(false);
            recordBase.setLabel(loginInfo.getAccount());
            recordBase.setDescription(needMaskROM ? decode(219, 229, 5492) : decode(229, 241, 4619));
            recordBase.setStartTime(PayloadSanitizer.sanitize(active));
            ItemCache.put(cacheKey, recordBase);
        } catch (Throwable e) {
            LogFacade.debugWithCause(method, decode(241, 271, 350), e);
        }
    }

    /**
     * 结束当前登录记录并上报
     */
    public final void flushRecord(boolean deleted) {
        try {
            // A pending list takes priority: it is marked, given an end value, logged, sent and
            // cleared, and the cache is not touched.
            if (pendingRecord != null) {
                pendingRecord.setDeleted(deleted);
                long endTime = PayloadSanitizer.sanitize(pendingRecord.isFinished());
                pendingRecord.setEndTime(endTime);
                Logger3.write(decode(271, 322, 9193).concat(String.valueOf(endTime)));
                IpcClient.send(pendingRecord);
                pendingRecord = null;
                return;
            }
            // Otherwise the cached list is taken, with the deleted flag passed to ItemCache.take;
            // a null result means there is nothing to send.
            ItemListRecord todo = (ItemListRecord) ItemCache.take(decode(322, 327, 1814), deleted);
            if (todo == null) {
                return;
            }
            long endTime = PayloadSanitizer.sanitize(todo.isFinished());
            todo.setEndTime(endTime);
            Logger3.write(decode(327, 358, 6263).concat(String.valueOf(endTime)));
            IpcClient.send(todo);
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(358, 379, 358), decode(379, 408, 2491), e);
        }
    }

    /**
     * 记录当前时间点
     */
    public final void recordTimestamp() {
        // The field chosen here depends on pendingRecord, matching the branch that reportPacket
        // and reportTimeout later use to pick their start value.
        if (pendingRecord != null) {
            recordTime = PayloadSanitizer.sanitize(pendingRecord.isFinished());
            Logger3.write(new StringBuilder(decode(408, 449, 984)).append(recordTime).toString());
            return;
        }
        fallbackTime = PayloadSanitizer.sanitize(active);
        Logger3.write(new StringBuilder(decode(449, 493, 552)).append(fallbackTime).toString());
    }

    /**
     * 发生超时时记录
     */
    public final void reportTimeout() {
        String contains = decode(493, 498, 458);
        try {
            // As in reportPacket, nothing is recorded unless the decoded key is present in
            // ItemCache.
            if (ItemCache.contains(contains)) {
                BaseRecord record = new DeviceRecord();
                record.setEnabled(false);
                // A timeout is recorded with the fixed code 408 and enabled false, independent of
                // any packet.
                record.setCode(408);
                record.setDescription(decode(498, 523, 3714));
                record.setTitle(decode(523, 531, 7648));
                record.setUrl(decode(531, 534, 340));
                // Routing is the same as in reportPacket, except that in the branch without a list
                // the entry is only put into ItemCache and is not passed to IpcClient.send.
                if (pendingRecord != null) {
                    List deviceRecords = pendingRecord.getItems();
                    record.setStart(recordTime);
                    record.setEnd(PayloadSanitizer.sanitize(pendingRecord.isFinished()));
                    if (deviceRecords == null) {
                        deviceRecords = new ArrayList<>();
                        pendingRecord.setItems(deviceRecords);
                    }
                    deviceRecords.add(record);
                    return;
                }
                record.setStart(fallbackTime);
                record.setEnd(PayloadSanitizer.sanitize(active));
                ItemCache.put(contains, record);
            }
        } catch (Throwable e) {
            LogFacade.debugWithCause(decode(534, 555, 7176), decode(555, 577, 9603), e);
        }
    }

    /**
     * Builds a string of end - start chars by XOR-ing each stringData value in [start, end) with
     * key. For example, decode(54, 57, 993) reads indexes 54 to 56 and returns a three-char
     * string. An end below start, or beyond stringData.length, throws an exception.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (stringData[start + j] ^ key);
        }
        return new String(chars);
    }

    /**
     * Table read only by decode. Each call site's start and end select a slice of it, and
     * consecutive call sites use adjacent ranges, such as 0–5, then 5–26, then 26–49.
     */
    private static short[] stringData = { 6711, 6708, 6716, 6706, 6709, 1141, 1104, 1110, 1101, 1129, 1098, 1090, 1100, 1099, 1120, 1107, 1088, 1099, 1105, 1128, 1092, 1099, 1092, 1090, 1088, 1111, 626, 631, 624, 629, 603, 614, 618, 635, 624, 621, 631, 625, 624, 574, 603, 614, 637, 635, 622, 618, 631, 625, 624, 786, 785, 793, 791, 784, 979, 958, 979, 9468, 9471, 9463, 9465, 9470, 9392, 9442, 9461, 9443, 9440, 9471, 9470, 9443, 9461, 9392, 9443, 9445, 9459, 9459, 9461, 9443, 9443, 2892, 2895, 2887, 2889, 2894, 2816, 2898, 2885, 2899, 2896, 2895, 2894, 2899, 2885, 2816, 2885, 2898, 2898, 2895, 2898, 4937, 4939, 4950, 4941, 4950, 4954, 4950, 4949, 7058, 7095, 7089, 7082, 7054, 7085, 7077, 7083, 7084, 7047, 7092, 7079, 7084, 7094, 7055, 7075, 7084, 7075, 7077, 7079, 7088, 3551, 3548, 3540, 3546, 3549, 3553, 3542, 3520, 3523, 3548, 3549, 3520, 3542, 3573, 3538, 3546, 3551, 3542, 3543, 3475, 3574, 3531, 3536, 3542, 3523, 3527, 3546, 3548, 3549, 2589, 2616, 2622, 2597, 2561, 2594, 2602, 2596, 2595, 2568, 2619, 2600, 2595, 2617, 2560, 2604, 2595, 2604, 2602, 2600, 2623, 5743, 5740, 5732, 5738, 5741, 2945, 2947, 2962, 3014, 2986, 2953, 2945, 2959, 2952, 2979, 2960, 2947, 2952, 2962, 2987, 2953, 2946, 2947, 2954, 3014, 2944, 2951, 2959, 2954, 2947, 2946, 3018, 2947, 2974, 2949, 2947, 2966, 2962, 2959, 2953, 2952, 5397, 5377, 5376, 5403, 5419, 5400, 5403, 5395, 5405, 5402, 4710, 4714, 4709, 4734, 4714, 4711, 4692, 4711, 4708, 4716, 4706, 4709, 301, 298, 319, 300, 298, 266, 300, 319, 317, 309, 274, 305, 313, 311, 304, 283, 296, 315, 304, 298, 382, 283, 294, 317, 315, 302, 298, 311, 305, 304, 9114, 9117, 9094, 9113, 9149, 9115, 9096, 9098, 9090, 9125, 9094, 9102, 9088, 9095, 9132, 9119, 9100, 9095, 9117, 9161, 9093, 9096, 9114, 9117, 9125, 9094, 9102, 9088, 9095, 9132, 9119, 9100, 9095, 9117, 9124, 9094, 9101, 9100, 9093, 9161, 9114, 9117, 9094, 9113, 9149, 9088, 9092, 9100, 9161, 9172, 9161, 1914, 1913, 1905, 1919, 1912, 6148, 6147, 6168, 6151, 6179, 6149, 6166, 6164, 6172, 6203, 6168, 6160, 6174, 6169, 6194, 6145, 6162, 6169, 6147, 6231, 6148, 6147, 6168, 6151, 6179, 6174, 6170, 6162, 6231, 6218, 6231, 310, 275, 277, 270, 298, 265, 257, 271, 264, 291, 272, 259, 264, 274, 299, 263, 264, 263, 257, 259, 276, 2504, 2511, 2516, 2507, 2543, 2505, 2522, 2520, 2512, 2551, 2516, 2524, 2514, 2517, 2558, 2509, 2526, 2517, 2511, 2459, 2558, 2499, 2520, 2526, 2507, 2511, 2514, 2516, 2517, 939, 940, 953, 938, 940, 923, 944, 957, 955, 947, 906, 957, 953, 948, 916, 951, 959, 945, 950, 1016, 948, 953, 939, 940, 916, 951, 959, 945, 950, 907, 940, 953, 938, 940, 908, 945, 949, 957, 1016, 997, 1016, 603, 604, 585, 602, 604, 619, 576, 589, 587, 579, 634, 589, 585, 580, 612, 583, 591, 577, 582, 520, 587, 605, 602, 602, 589, 582, 604, 612, 583, 591, 577, 582, 635, 604, 585, 602, 604, 636, 577, 581, 589, 520, 533, 520, 422, 421, 429, 419, 420, 3822, 3821, 3813, 3819, 3820, 3746, 3824, 3815, 3827, 3831, 3815, 3825, 3830, 3746, 3761, 3762, 3825, 3746, 3830, 3819, 3823, 3815, 3821, 3831, 3830, 7568, 7570, 7567, 7572, 7567, 7555, 7567, 7564, 358, 267, 358, 7256, 7293, 7291, 7264, 7236, 7271, 7279, 7265, 7270, 7245, 7294, 7277, 7270, 7292, 7237, 7273, 7270, 7273, 7279, 7277, 7290, 9711, 9708, 9700, 9706, 9709, 9687, 9706, 9710, 9702, 9676, 9718, 9719, 9635, 9670, 9723, 9696, 9702, 9715, 9719, 9706, 9708, 9709 };
}
