/*
 * Holds twenty-five long counters for session syncing, each with a getter and none with a setter,
 * so values change only inside this class. An instance gets its values in one of two ways:
 * syncFromConfig copies them from PreferenceStore, or fromJson parses them from a string produced
 * earlier by toJson. Every JSON key and every toString label is rebuilt at run time by s, which
 * reads a slice of the shared static charTable. That table is the only shared state and is only
 * read. Being static, it is not part of what Java serialization writes for an instance.
 */
package com.qiyukf.nimlib.ipc.session;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.PreferenceStore;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 同步时间戳集合，支持与JSON互转
 */
public final class SessionSyncTimes implements Serializable {

    private long lastMsgTime;

    /**
     * syncFromConfig always sets this to 0, so it can be non-zero only in an instance built by
     * fromJson.
     */
    private long lastReadAckTime;

    private long lastSyncTime;

    private long lastTopTime;

    /**
     * Reset to 0 by syncFromConfig in the same way as lastReadAckTime, so only fromJson can give
     * it another value.
     */
    private long lastRoamTime;

    private long lastLoginTime;

    private long lastNotifyTime;

    /**
     * syncFromConfig fills this from PreferenceStore.getMaxTime, not from a getter with a matching
     * name.
     */
    private long lastSessionTime;

    private long lastTeamTime;

    private long lastSystemTime;

    private long lastRecentTime;

    private long lastStatusTime;

    private long lastMuteTime;

    /**
     * Loaded by syncFromConfig only when the sessionReadAck SDK option is on; otherwise it keeps
     * whatever value it already held.
     */
    private long sessionReadAckTime;

    private long lastDeviceTime;

    private long lastClientTime;

    /**
     * Like lastRoamTime, syncFromConfig forces this to 0 on every call.
     */
    private long lastSnapshotTime;

    private long lastHistoryTime;

    private long lastStickTime;

    /**
     * syncFromConfig never reads this from storage and copies lastLoginTime into it instead.
     */
    private long lastSeenTime;

    private long lastBlacklistTime;

    /**
     * Gated by the same sessionReadAck option as sessionReadAckTime, so the two are loaded or
     * skipped together.
     */
    private long lastReadAckSeq;

    private long lastFriendTime;

    /**
     * Loaded only when the notifyStickTopSession SDK option is on.
     */
    private long lastStickTopTime;

    private long lastFlushTime;

    /**
     * The explicit zeros equal Java's defaults for long fields. Zero is also the fallback fromJson
     * uses for a missing key, so a fresh instance and one parsed from an empty string match field
     * for field.
     */
    public SessionSyncTimes() {
        this.lastMsgTime = 0;
        this.lastReadAckTime = 0;
        this.lastSyncTime = 0;
        this.lastTopTime = 0;
        this.lastRoamTime = 0;
        this.lastLoginTime = 0;
        this.lastNotifyTime = 0;
        this.lastSessionTime = 0;
        this.lastTeamTime = 0;
        this.lastSystemTime = 0;
        this.lastRecentTime = 0;
        this.lastStatusTime = 0;
        this.lastMuteTime = 0;
        this.sessionReadAckTime = 0;
        this.lastDeviceTime = 0;
        this.lastClientTime = 0;
        this.lastSnapshotTime = 0;
        this.lastHistoryTime = 0;
        this.lastStickTime = 0;
        this.lastSeenTime = 0;
        this.lastBlacklistTime = 0;
        this.lastReadAckSeq = 0;
        this.lastFriendTime = 0;
        this.lastStickTopTime = 0;
        this.lastFlushTime = 0;
    }

    /**
     * Never returns null. A null or empty input returns the all-zero instance at once. Malformed
     * text such as "abc" makes the JSONObject constructor throw before any field is set, so the
     * caller again gets all zeros. Any key that is absent leaves its field at 0.
     */
    public static SessionSyncTimes fromJson(String json) {
        SessionSyncTimes times = new SessionSyncTimes();
        if (TextUtils.isEmpty(json)) {
            return times;
        }

        try {
            // Parsing happens once; every field below is then read by key from this object, in
            // declaration order.
            JSONObject jsonObject = new JSONObject(json);
            // optLong returns the fallback 0 when the key is missing or its value cannot be read
            // as a number, and converts a numeric string, so "42" yields 42. The read keys come
            // from back-to-back slices of charTable covering positions 0 to 524.
            times.lastMsgTime = jsonObject.optLong(s(0, 17, 2144), 0);
            times.lastReadAckTime = jsonObject.optLong(s(17, 33, 235), 0);
            times.lastSyncTime = jsonObject.optLong(s(33, 48, 2390), 0);
            times.lastTopTime = jsonObject.optLong(s(48, 70, 3301), 0);
            times.lastRoamTime = jsonObject.optLong(s(70, 90, 5290), 0);
            times.lastLoginTime = jsonObject.optLong(s(90, 107, 3834), 0);
            times.lastNotifyTime = jsonObject.optLong(s(107, 130, 6152), 0);
            times.lastSessionTime = jsonObject.optLong(s(130, 147, 7810), 0);
            times.lastTeamTime = jsonObject.optLong(s(147, 164, 4919), 0);
            times.lastSystemTime = jsonObject.optLong(s(164, 188, 4277), 0);
            times.lastRecentTime = jsonObject.optLong(s(188, 211, 543), 0);
            times.lastStatusTime = jsonObject.optLong(s(211, 232, 3271), 0);
            times.lastMuteTime = jsonObject.optLong(s(232, 248, 1843), 0);
            times.sessionReadAckTime = jsonObject.optLong(s(248, 269, 8660), 0);
            times.lastDeviceTime = jsonObject.optLong(s(269, 285, 1272), 0);
            times.lastClientTime = jsonObject.optLong(s(285, 303, 4183), 0);
            times.lastSnapshotTime = jsonObject.optLong(s(303, 323, 4663), 0);
            times.lastHistoryTime = jsonObject.optLong(s(323, 343, 7526), 0);
            times.lastStickTime = jsonObject.optLong(s(343, 371, 836), 0);
            times.lastSeenTime = jsonObject.optLong(s(371, 397, 5852), 0);
            times.lastBlacklistTime = jsonObject.optLong(s(397, 422, 8168), 0);
            times.lastReadAckSeq = jsonObject.optLong(s(422, 452, 9695), 0);
            times.lastFriendTime = jsonObject.optLong(s(452, 472, 4150), 0);
            times.lastStickTopTime = jsonObject.optLong(s(472, 494, 8834), 0);
            times.lastFlushTime = jsonObject.optLong(s(494, 524, 1834), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return times;
    }

    /**
     * Writes all twenty-five fields as numbers under keys rebuilt by s. On an exception it returns
     * an empty string rather than null. fromJson turns that empty string back into an all-zero
     * instance, so the round trip still yields an object.
     */
    public final String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The write keys come from their own contiguous slices of charTable, positions 524 to
            // 1048, separate from the slices fromJson reads. Each key string is rebuilt on every
            // call and not cached.
            jsonObject.put(s(524, 541, 1989), lastMsgTime);
            jsonObject.put(s(541, 557, 8015), lastReadAckTime);
            jsonObject.put(s(557, 572, 9744), lastSyncTime);
            jsonObject.put(s(572, 594, 1073), lastTopTime);
            jsonObject.put(s(594, 614, 7508), lastRoamTime);
            jsonObject.put(s(614, 631, 1178), lastLoginTime);
            jsonObject.put(s(631, 654, 3521), lastNotifyTime);
            jsonObject.put(s(654, 671, 1000), lastSessionTime);
            jsonObject.put(s(671, 688, 7024), lastTeamTime);
            jsonObject.put(s(688, 712, 8247), lastSystemTime);
            jsonObject.put(s(712, 735, 7128), lastRecentTime);
            jsonObject.put(s(735, 756, 5362), lastStatusTime);
            jsonObject.put(s(756, 772, 5664), lastMuteTime);
            jsonObject.put(s(772, 793, 507), sessionReadAckTime);
            jsonObject.put(s(793, 809, 8601), lastDeviceTime);
            jsonObject.put(s(809, 827, 8968), lastClientTime);
            jsonObject.put(s(827, 847, 4001), lastSnapshotTime);
            jsonObject.put(s(847, 867, 6248), lastHistoryTime);
            jsonObject.put(s(867, 895, 7884), lastStickTime);
            jsonObject.put(s(895, 921, 6266), lastSeenTime);
            jsonObject.put(s(921, 946, 527), lastBlacklistTime);
            jsonObject.put(s(946, 976, 9064), lastReadAckSeq);
            jsonObject.put(s(976, 996, 8975), lastFriendTime);
            jsonObject.put(s(996, 1018, 7690), lastStickTopTime);
            jsonObject.put(s(1018, 1048, 1412), lastFlushTime);
            // Reached only if every put succeeded; the result is one compact JSON object text.
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned only on the exception path above; callers must treat an empty string as
        // "nothing to store", not as valid JSON.
        return "";
    }

    public final long getLastFlushTime() {
        return lastFlushTime;
    }

    /**
     * Overwrites the fields in place from PreferenceStore. Three fields are forced to 0 on every
     * call, and three are read only when their SDK option is on. When an option is off, the gated
     * field keeps its prior value; for example, an instance from fromJson holding
     * sessionReadAckTime 500 still holds 500 after this call. The copy into lastSeenTime relies on
     * lastLoginTime having been loaded earlier in this method; moving that copy above the login
     * line would copy the previous login value instead.
     */
    public final void syncFromConfig() {
        this.lastMsgTime = PreferenceStore.getLastMsgTime();
        // Zero, not a stored value, so JSON written after this call always carries 0 for this
        // field.
        this.lastReadAckTime = 0;
        this.lastSyncTime = PreferenceStore.getLastSyncTime();
        this.lastTopTime = PreferenceStore.getLastTopTime();
        // Also forced to 0, matching lastReadAckTime above.
        this.lastRoamTime = 0;
        this.lastLoginTime = PreferenceStore.getLastLoginTime();
        this.lastNotifyTime = PreferenceStore.getLastNotifyTime();
        // The session counter takes the store's max time, which is what getLastSessionTime returns
        // afterward.
        this.lastSessionTime = PreferenceStore.getMaxTime();
        this.lastTeamTime = PreferenceStore.getLastTeamTime();
        this.lastSystemTime = PreferenceStore.getLastSystemTime();
        this.lastRecentTime = PreferenceStore.getLastRecentTime();
        this.lastStatusTime = PreferenceStore.getLastStatusTime();
        this.lastMuteTime = PreferenceStore.getLastMuteTime();
        // NimClient.getSdkOptions is read fresh for each gated field, so each check uses the
        // options current at that moment.
        if (NimClient.getSdkOptions().sessionReadAck) {
            this.sessionReadAckTime = PreferenceStore.getSessionReadAckTime();
        }
        this.lastDeviceTime = PreferenceStore.getLastDeviceTime();
        this.lastClientTime = PreferenceStore.getLastClientTime();
        // Forced to 0 like the other two reset fields.
        this.lastSnapshotTime = 0;
        this.lastHistoryTime = PreferenceStore.getLastHistoryTime();
        this.lastStickTime = PreferenceStore.getLastStickTime();
        // 与登录时间戳取同一个值
        this.lastSeenTime = this.lastLoginTime;
        // Placed after the copy into lastSeenTime; the order among the plain loads below does not
        // matter, since each reads a separate store entry.
        this.lastBlacklistTime = PreferenceStore.getLastBlacklistTime();
        // Same option as the check above, so sessionReadAckTime and lastReadAckSeq are either both
        // refreshed or both left unchanged.
        if (NimClient.getSdkOptions().sessionReadAck) {
            this.lastReadAckSeq = PreferenceStore.getLastReadAckSeq();
        }
        this.lastFriendTime = PreferenceStore.getLastFriendTime();
        // When notifyStickTopSession is off, lastStickTopTime keeps its earlier value, which is 0
        // on a fresh instance.
        if (NimClient.getSdkOptions().notifyStickTopSession) {
            this.lastStickTopTime = PreferenceStore.getLastStickTopTime();
        }
        // Loaded unconditionally, so getLastFlushTime reflects storage after every call.
        this.lastFlushTime = PreferenceStore.getLastFlushTime();
    }

    public final long getLastMsgTime() {
        return lastMsgTime;
    }

    /**
     * Returns 0 after syncFromConfig; only an instance from fromJson can report something else.
     */
    public final long getLastReadAckTime() {
        return lastReadAckTime;
    }

    public final long getLastSyncTime() {
        return lastSyncTime;
    }

    public final long getLastTopTime() {
        return lastTopTime;
    }

    /**
     * Like getLastReadAckTime, this is 0 after syncFromConfig.
     */
    public final long getLastRoamTime() {
        return lastRoamTime;
    }

    public final long getLastLoginTime() {
        return lastLoginTime;
    }

    public final long getLastNotifyTime() {
        return lastNotifyTime;
    }

    /**
     * Returns the value syncFromConfig took from PreferenceStore.getMaxTime, or the parsed value
     * after fromJson.
     */
    public final long getLastSessionTime() {
        return lastSessionTime;
    }

    public final long getLastTeamTime() {
        return lastTeamTime;
    }

    public final long getLastSystemTime() {
        return lastSystemTime;
    }

    public final long getLastRecentTime() {
        return lastRecentTime;
    }

    public final long getLastStatusTime() {
        return lastStatusTime;
    }

    public final long getLastMuteTime() {
        return lastMuteTime;
    }

    /**
     * Zero on a fresh instance whenever the sessionReadAck option was off during syncFromConfig.
     */
    public final long getSessionReadAckTime() {
        return sessionReadAckTime;
    }

    public final long getLastDeviceTime() {
        return lastDeviceTime;
    }

    public final long getLastClientTime() {
        return lastClientTime;
    }

    /**
     * Always 0 after syncFromConfig; only fromJson can set another value.
     */
    public final long getLastSnapshotTime() {
        return lastSnapshotTime;
    }

    public final long getLastHistoryTime() {
        return lastHistoryTime;
    }

    @Override
    public final String toString() {
        // Joins a label from s before each field, drawn from charTable positions 1048 to 1661,
        // with the numbers in decimal. Because the left side is already a String, the closing '}'
        // is appended as a character, not as its code 125. The labels are rebuilt on every call,
        // so heavy logging pays this cost each time.
        return s(1048, 1082, 20175) + lastMsgTime + s(1082, 1101, 29803)
            + lastReadAckTime + s(1101, 1119, 20105) + lastSyncTime + s(1119, 1144, 18171) + lastTopTime +
            s(1144, 1167, 22273) + lastRoamTime + s(1167, 1187, 17607) + lastLoginTime + s(1187, 1213, 30229) +
            lastNotifyTime + s(1213, 1233, 17547) + lastSessionTime + s(1233, 1253, 22590) + lastTeamTime +
            s(1253, 1280, 17199) + lastSystemTime + s(1280, 1306, 23847) + lastRecentTime + s(1306, 1330, 17630) +
            lastStatusTime + s(1330, 1349, 24023) + lastMuteTime + s(1349, 1373, 17329) + sessionReadAckTime +
            s(1373, 1392, 24284) + lastDeviceTime + s(1392, 1413, 18382) + lastClientTime + s(1413, 1436, 17808) +
            lastSnapshotTime + s(1436, 1459, 21231) + lastHistoryTime + s(1459, 1490, 16406) + lastStickTime +
            s(1490, 1519, 19203) + lastSeenTime + s(1519, 1547, 29048) + lastBlacklistTime + s(1547, 1580, 20963)
            + lastReadAckSeq + s(1580, 1603, 28792) + lastFriendTime + s(1603, 1628, 18282) + lastStickTopTime +
            s(1628, 1661, 23876) + lastFlushTime + '}';
    }

    public final long getLastStickTime() {
        return lastStickTime;
    }

    /**
     * Equals getLastLoginTime after syncFromConfig; after fromJson the two can differ, since each
     * is parsed from its own key.
     */
    public final long getLastSeenTime() {
        return lastSeenTime;
    }

    public final long getLastBlacklistTime() {
        return lastBlacklistTime;
    }

    /**
     * Stays at its previous value when the sessionReadAck option is off during syncFromConfig.
     */
    public final long getLastReadAckSeq() {
        return lastReadAckSeq;
    }

    public final long getLastFriendTime() {
        return lastFriendTime;
    }

    /**
     * Non-zero only if notifyStickTopSession was on during syncFromConfig, or if fromJson read a
     * non-zero value.
     */
    public final long getLastStickTopTime() {
        return lastStickTopTime;
    }

    // 从字符表中截取[start, end)并按base异或还原字符串
    private static String s(int start, int end, int base) {
        // Requires 0 <= start <= end <= charTable.length. With end below start the array size is
        // negative and construction throws, and an end past the table throws an index error. start
        // equal to end gives an empty string. Every call site passes constant bounds.
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XOR is its own inverse, so an entry stored as char ^ base turns back into the char:
            // with made-up numbers, a char 97 stored with base 3 is kept as 98, and 98 ^ 3 gives
            // 97. The cast keeps the low 16 bits.
            buf[i] = (char) (charTable[start + i] ^ base);
        }
        // A new String is built on each call; nothing is cached, so repeated calls give equal but
        // distinct objects.
        return new String(buf);
    }

    /**
     * A single flat table read only by s. Positions 0 to 524 hold the fromJson keys, 524 to 1048
     * the toJson keys, and 1048 to 1661 the toString labels. Each call site picks its own base, so
     * an entry can be read only with the base paired with its slice; editing one value changes
     * exactly one character of one string.
     */
    private static short[] charTable = {
            2061,2073,2101,2067,2053,2066,2089,2062,
            2054,2063,2100,2057,2061,2053,2100,2049,
            2055,158,133,153,142,138,143,166,
            152,140,191,130,134,142,191,138,
            140,2338,2355,2359,2363,2335,2360,2352,
            2361,2306,2367,2363,2355,2306,2359,2353,
            3211,3210,3233,3212,3222,3217,3216,3223,
            3207,3238,3210,3211,3203,3212,3202,3249,
            3212,3208,3200,3249,3204,3202,5323,5340,
            5321,5314,5323,5342,5368,5327,5321,5317,
            5336,5326,5337,5374,5315,5319,5327,5374,
            5323,5325,3720,3733,3739,3735,3731,3732,
            3741,3767,3721,3741,3758,3731,3735,3743,
            3758,3739,3741,6250,6244,6249,6251,6243,
            6217,6246,6252,6213,6269,6268,6253,6212,
            6241,6267,6268,6236,6241,6245,6253,6236,
            6249,6255,7908,7920,7915,7911,7916,7910,
            7886,7915,7921,7926,7894,7915,7919,7911,
            7894,7907,7909,4945,4933,4958,4946,4953,
            4947,4990,4953,4945,4952,4963,4958,4954,
            4946,4963,4950,4944,4293,4231,4293,4326,
            4304,4294,4294,4316,4314,4315,4344,4294,
            4306,4327,4304,4308,4305,4321,4316,4312,
            4304,4321,4308,4306,626,614,587,634,
            638,626,594,634,626,637,634,621,
            595,630,620,619,587,630,626,634,
            587,638,632,3235,3240,3241,3251,3223,
            3250,3252,3247,3204,3240,3241,3233,3246,
            3232,3219,3246,3242,3234,3219,3238,3232,
            1857,1878,1861,1884,1880,1878,1918,1856,
            1876,1895,1882,1886,1878,1895,1874,1876,
            8615,8625,8615,8615,8637,8635,8634,8597,
            8631,8639,8600,8637,8615,8608,8576,8637,
            8633,8625,8576,8629,8627,1162,1175,1178,
            1175,1164,1204,1169,1163,1164,1196,1169,
            1173,1181,1196,1177,1183,4155,4150,4132,
            4131,4117,4133,4152,4150,4147,4148,4150,
            4132,4131,4122,4132,4144,4126,4147,4676,
            4702,4688,4697,4694,4699,4699,4702,4697,
            4688,4730,4676,4688,4707,4702,4698,4690,
            4707,4694,4688,7445,7443,7446,7427,7444,
            7474,7427,7431,7435,7471,7432,7424,7433,
            7474,7439,7435,7427,7474,7431,7425,809,
            829,791,817,820,801,822,784,801,
            805,809,777,801,809,806,801,822,
            776,813,823,816,784,813,809,801,
            784,805,803,5807,5801,5804,5817,5806,
            5768,5817,5821,5809,5774,5811,5821,5809,
            5813,5810,5819,5777,5807,5819,5768,5813,
            5809,5817,5768,5821,5819,8091,8093,8088,
            8077,8090,8124,8077,8073,8069,8122,8077,
            8094,8071,8067,8077,8101,8091,8079,8124,
            8065,8069,8077,8124,8073,8079,9644,9642,
            9647,9658,9645,9611,9658,9662,9650,9612,
            9658,9644,9644,9654,9648,9649,9630,9660,
            9652,9619,9654,9644,9643,9611,9654,9650,
            9658,9611,9662,9656,4178,4179,4186,4179,
            4162,4179,4219,4165,4177,4197,4179,4186,
            4176,4194,4191,4187,4179,4194,4183,4177,
            8945,8950,8939,8929,8937,8918,8941,8946,
            8913,8935,8945,8945,8939,8941,8940,8918,
            8939,8943,8935,8918,8931,8933,1881,1871,
            1881,1881,1859,1861,1860,1890,1859,1881,
            1886,1861,1880,1875,1895,1881,1869,1902,
            1871,1862,1871,1886,1871,1918,1859,1863,
            1871,1918,1867,1869,1960,1980,1936,1974,
            1952,1975,1932,1963,1955,1962,1937,1964,
            1960,1952,1937,1956,1954,7994,7969,7997,
            7978,7982,7979,7938,7996,7976,7963,7974,
            7970,7978,7963,7982,7976,9828,9845,9841,
            9853,9817,9854,9846,9855,9796,9849,9853,
            9845,9796,9841,9847,1119,1118,1141,1112,
            1090,1093,1092,1091,1107,1138,1118,1119,
            1111,1112,1110,1125,1112,1116,1108,1125,
            1104,1110,7477,7458,7479,7484,7477,7456,
            7430,7473,7479,7483,7462,7472,7463,7424,
            7485,7481,7473,7424,7477,7475,1256,1269,
            1275,1271,1267,1268,1277,1239,1257,1277,
            1230,1267,1271,1279,1230,1275,1277,3491,
            3501,3488,3490,3498,3456,3503,3493,3468,
            3508,3509,3492,3469,3496,3506,3509,3477,
            3496,3500,3492,3477,3488,3494,910,922,
            897,909,902,908,932,897,923,924,
            956,897,901,909,956,905,911,6934,
            6914,6937,6933,6942,6932,6969,6942,6934,
            6943,6948,6937,6941,6933,6948,6929,6935,
            8263,8197,8263,8292,8274,8260,8260,8286,
            8280,8281,8314,8260,8272,8293,8274,8278,
            8275,8291,8286,8282,8274,8291,8278,8272,
            7093,7073,7052,7101,7097,7093,7061,7101,
            7093,7098,7101,7082,7060,7089,7083,7084,
            7052,7089,7093,7101,7052,7097,7103,5270,
            5277,5276,5254,5282,5255,5249,5274,5297,
            5277,5276,5268,5275,5269,5286,5275,5279,
            5271,5286,5267,5269,5714,5701,5718,5711,
            5707,5701,5741,5715,5703,5748,5705,5709,
            5701,5748,5697,5703,392,414,392,392,
            402,404,405,442,408,400,439,402,
            392,399,431,402,406,414,431,410,
            412,8683,8694,8699,8694,8685,8661,8688,
            8682,8685,8653,8688,8692,8700,8653,8696,
            8702,9060,9065,9083,9084,9034,9082,9063,
            9065,9068,9067,9065,9083,9084,9029,9083,
            9071,9025,9068,4050,4040,4038,4047,4032,
            4045,4045,4040,4047,4038,4076,4050,4038,
            4085,4040,4044,4036,4085,4032,4038,6171,
            6173,6168,6157,6170,6204,6157,6153,6149,
            6177,6150,6158,6151,6204,6145,6149,6157,
            6204,6153,6159,7841,7861,7839,7865,7868,
            7849,7870,7832,7849,7853,7841,7809,7849,
            7841,7854,7849,7870,7808,7845,7871,7864,
            7832,7845,7841,7849,7832,7853,7851,6153,
            6159,6154,6175,6152,6190,6175,6171,6167,
            6184,6165,6171,6167,6163,6164,6173,6199,
            6153,6173,6190,6163,6167,6175,6190,6171,
            6173,636,634,639,618,637,603,618,
            622,610,605,618,633,608,612,618,
            578,636,616,603,614,610,618,603,
            622,616,8987,8989,8984,8973,8986,9020,
            8973,8969,8965,9019,8973,8987,8987,8961,
            8967,8966,9001,8971,8963,8996,8961,8987,
            8988,9020,8961,8965,8973,9020,8969,8975,
            9067,9066,9059,9066,9083,9066,9026,9084,
            9064,9052,9066,9059,9065,9051,9062,9058,
            9066,9051,9070,9064,7801,7806,7779,7785,
            7777,7774,7781,7802,7769,7791,7801,7801,
            7779,7781,7780,7774,7779,7783,7791,7774,
            7787,7789,1527,1505,1527,1527,1517,1515,
            1514,1484,1517,1527,1520,1515,1526,1533,
            1481,1527,1507,1472,1505,1512,1505,1520,
            1505,1488,1517,1513,1505,1488,1509,1507,
            20124,20150,20129,20140,20123,20134,20130,20138,
            20123,20142,20136,20107,20142,20155,20142,20148,
            20130,20150,20122,20156,20138,20157,20102,20129,
            20137,20128,20123,20134,20130,20138,20123,20142,
            20136,20210,29767,29771,29726,29701,29721,29710,
            29706,29711,29734,29720,29708,29759,29698,29702,
            29710,29759,29706,29708,29782,20133,20137,20221,
            20204,20200,20196,20160,20199,20207,20198,20189,
            20192,20196,20204,20189,20200,20206,20148,18135,
            18139,18069,18068,18111,18066,18056,18063,18062,
            18057,18073,18104,18068,18069,18077,18066,18076,
            18095,18066,18070,18078,18095,18074,18076,18118,
            22317,22305,22368,22391,22370,22377,22368,22389,
            22355,22372,22370,22382,22387,22373,22386,22357,
            22376,22380,22372,22357,22368,22374,22332,17643,
            17639,17589,17576,17574,17578,17582,17577,17568,
            17546,17588,17568,17555,17582,17578,17570,17555,
            17574,17568,17658,30265,30261,30327,30329,30324,
            30326,30334,30292,30331,30321,30296,30304,30305,
            30320,30297,30332,30310,30305,30273,30332,30328,
            30320,30273,30324,30322,30248,17575,17579,17645,
            17657,17634,17646,17637,17647,17607,17634,17656,
            17663,17631,17634,17638,17646,17631,17642,17644,
            17590,22546,22558,22616,22604,22615,22619,22608,
            22618,22647,22608,22616,22609,22634,22615,22611,
            22619,22634,22623,22617,22531,17155,17167,17247,
            17181,17247,17276,17226,17244,17244,17222,17216,
            17217,17250,17244,17224,17277,17226,17230,17227,
            17275,17222,17218,17226,17275,17230,17224,17170,
            23819,23815,23882,23902,23923,23874,23878,23882,
            23914,23874,23882,23877,23874,23893,23915,23886,
            23892,23891,23923,23886,23882,23874,23923,23878,
            23872,23834,17650,17662,17594,17585,17584,17578,
            17550,17579,17581,17590,17565,17585,17584,17592,
            17591,17593,17546,17591,17587,17595,17546,17599,
            17593,17635,24059,24055,23973,23986,23969,23992,
            23996,23986,23962,23972,23984,23939,23998,23994,
            23986,23939,23990,23984,24042,17309,17297,17346,
            17364,17346,17346,17368,17374,17375,17392,17362,
            17370,17405,17368,17346,17349,17381,17368,17372,
            17364,17381,17360,17366,17292,24304,24316,24238,
            24243,24254,24243,24232,24208,24245,24239,24232,
            24200,24245,24241,24249,24200,24253,24251,24289,
            18402,18414,18338,18351,18365,18362,18316,18364,
            18337,18351,18346,18349,18351,18365,18362,18307,
            18365,18345,18311,18346,18419,17852,17840,17891,
            17913,17911,17918,17905,17916,17916,17913,17918,
            17911,17885,17891,17911,17860,17913,17917,17909,
            17860,17905,17911,17837,21187,21199,21148,21146,
            21151,21130,21149,21179,21130,21134,21122,21158,
            21121,21129,21120,21179,21126,21122,21130,21179,
            21134,21128,21202,16442,16438,16507,16495,16453,
            16483,16486,16499,16484,16450,16499,16503,16507,
            16475,16499,16507,16500,16499,16484,16474,16511,
            16485,16482,16450,16511,16507,16499,16450,16503,
            16497,16427,19247,19235,19312,19318,19315,19302,
            19313,19287,19302,19298,19310,19281,19308,19298,
            19310,19306,19309,19300,19278,19312,19300,19287,
            19306,19310,19302,19287,19298,19300,19262,29012,
            29016,28939,28941,28936,28957,28938,28972,28957,
            28953,28949,28970,28957,28942,28951,28947,28957,
            28981,28939,28959,28972,28945,28949,28957,28972,
            28953,28959,28997,20943,20931,20880,20886,20883,
            20870,20881,20919,20870,20866,20878,20912,20870,
            20880,20880,20874,20876,20877,20898,20864,20872,
            20911,20874,20880,20887,20919,20874,20878,20870,
            20919,20866,20868,20958,28756,28760,28700,28701,
            28692,28701,28684,28701,28725,28683,28703,28715,
            28701,28692,28702,28716,28689,28693,28701,28716,
            28697,28703,28741,18246,18250,18201,18206,18179,
            18185,18177,18238,18181,18202,18233,18191,18201,
            18201,18179,18181,18180,18238,18179,18183,18191,
            18238,18187,18189,18263,23912,23908,23863,23841,
            23863,23863,23853,23851,23850,23820,23853,23863,
            23856,23851,23862,23869,23817,23863,23843,23808,
            23841,23848,23841,23856,23841,23824,23853,23849,
            23841,23824,23845,23843,23929
    };
}
