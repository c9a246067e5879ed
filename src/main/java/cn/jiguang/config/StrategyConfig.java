/*
 * Holds a reporting strategy as public mutable fields. The constructor fills in defaults for the
 * flags and timing values, callers may then overwrite any field, and toString renders a labelled
 * dump. The path field and every label in toString come from the masked table through decode.
 * Per-report detail lives as ReportRecord objects in reportRecords, which stays null until a
 * caller assigns it, as do the three string lists.
 */
package cn.jiguang.config;

import java.util.List;
import java.util.Map;

public class StrategyConfig {
    private static short[] encoded = {1650, 1663, 1637, 1655, 1652, 1658, 1651, 29734, 29755, 29709, 29703, 29705, 29743, 29699, 29698, 29706, 29701, 29707, 29733, 29698, 29706, 29699, 29719, 29723, 29709, 29703, 29705, 29737, 29698, 29709, 29710, 29696, 29705, 29742, 29717, 29741, 29724, 29724, 29735, 29705, 29717, 29777, 21459, 21471, 21405, 21402, 21416, 21406, 21396, 21402, 21434, 21393, 21406, 21405, 21395, 21402, 21437, 21382, 21438, 21391, 21391, 21428, 21402, 21382, 21442, 24430, 24418, 24373, 24355, 24361, 24359, 24327, 24364, 24355, 24352, 24366, 24359, 24320, 24379, 24343, 24331, 24358, 24447, 29212, 29200, 29266, 29269, 29287, 29265, 29275, 29269, 29301, 29278, 29265, 29266, 29276, 29269, 29298, 29257, 29285, 29305, 29268, 29197, 18933, 18937, 18864, 18878, 18871, 18870, 18859, 18837, 18870, 18874, 18872, 18869, 18916, 17581, 17569, 17644, 17632, 17657, 17622, 17632, 17642, 17636, 17602, 17646, 17652, 17647, 17653, 17596, 16388, 16392, 16479, 16457, 16451, 16461, 16481, 16454, 16476, 16461, 16474, 16478, 16457, 16452, 16405, 29279, 29267, 29188, 29202, 29208, 29206, 29223, 29210, 29214, 29206, 29238, 29213, 29202, 29201, 29215, 29206, 29262, 22952, 22948, 23018, 23019, 22995, 23013, 23023, 23009, 22992, 23021, 23017, 23009, 22983, 23019, 23018, 23010, 23021, 23011, 22969, 17026, 17038, 17103, 17118, 17095, 17146, 17111, 17118, 17099, 17043, 19719, 19723, 19804, 19786, 19776, 19790, 19839, 19794, 19803, 19790, 19810, 19781, 19789, 19780, 19814, 19786, 19803, 19734, 29557, 29561, 29486, 29496, 29490, 29500, 29466, 29494, 29495, 29503, 29488, 29502, 29456, 29495, 29485, 29500, 29483, 29487, 29496, 29493, 29540, 18354, 18366, 18409, 18431, 18421, 18427, 18380, 18427, 18414, 18417, 18412, 18410, 18391, 18416, 18410, 18427, 18412, 18408, 18431, 18418, 18339, 23475, 23487, 23548, 23536, 23537, 23545, 23542, 23544, 23458, 23480, 22222, 22210, 22162, 22153, 22149, 22190, 22155, 22161, 22166, 22239, 28844, 28832, 28898, 28908, 28897, 28899, 28907, 28880, 28897, 28899, 28907, 28897, 28903, 28901, 28876, 28905, 28915, 28916, 28861, 18875, 18871, 18934, 18932, 18932, 18936, 18914, 18937, 18915, 18880, 18934, 18940, 18930, 18910, 18937, 18915, 18930, 18917, 18913, 18934, 18939, 18858, 22580, 22584, 22652, 22649, 22651, 22636, 22641, 22638, 22641, 22636, 22625, 22607, 22649, 22643, 22653, 22609, 22646, 22636, 22653, 22634, 22638, 22649, 22644, 22565, 21409, 21421, 21484, 21486, 21497, 21476, 21499, 21476, 21497, 21492, 21466, 21484, 21478, 21480, 21444, 21475, 21497, 21480, 21503, 21499, 21484, 21473, 21424, 17952, 17964, 18043, 18029, 18023, 18025, 18014, 18025, 18044, 18019, 18046, 18040, 17993, 18018, 18029, 18030, 18016, 18025, 17969, 20040, 20036, 19974, 19969, 20019, 19973, 19983, 19969, 20022, 19969, 19988, 19979, 19990, 19984, 20001, 19978, 19973, 19974, 19976, 19969, 20057, 30247, 30251, 30314, 30331, 30331, 30302, 30309, 30328, 30334, 30331, 30331, 30308, 30329, 30335, 30318, 30319, 30300, 30314, 30304, 30318, 30334, 30331, 30303, 30322, 30331, 30318, 30262, 29527, 29531, 29465, 29463, 29466, 29464, 29456, 29463, 29458, 29448, 29455, 29487, 29459, 29458, 29449, 29471, 29483, 29466, 29464, 29456, 29466, 29468, 29470, 29510};

    // Decodes the XOR-masked characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        // Builds end minus start characters, so decode(0, 7, 1558) for path reads entries 0
        // through 6.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // XOR with the key, truncated to 16 bits by the cast, unmasks one character per entry.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public boolean enabled;

    public int maxRetry;

    public long intervalMs;

    public boolean wifiOnly;

    public boolean allowUpload;

    public int retryCount;

    /**
     * Keyed by string with ReportRecord values. The constructor leaves it null, so code reading it
     * must check for null or assign a map first.
     */
    public Map<String, ReportRecord> reportRecords;

    public long expireMs;

    public long uploadIntervalMs;

    public boolean realtimeEnabled;

    public boolean reportEnabled;

    public boolean cacheEnabled;

    public boolean debugEnabled;

    /**
     * Initialised when each instance is created, before the constructor body runs. The static
     * table is already set by class initialisation, so the decode call is valid here.
     */
    public String path = decode(0, 7, 1558);

    public long sessionTimeoutMs;

    public long pageTimeoutMs;

    public long maxSessionMs;

    public long minIntervalMs;

    public long flushIntervalMs;

    public long cleanupIntervalMs;

    public boolean fetchOnStart;

    public boolean crashEnabled;

    public int mode;

    public List<String> whiteList;

    public List<String> blackList;

    public List<String> filterList;

    /**
     * Only fields named in the body get non-default values. The three lists and reportRecords keep
     * null, and path keeps its decoded initial value.
     */
    public StrategyConfig() {
        this.enabled = true;
        this.realtimeEnabled = true;
        this.reportEnabled = true;
        this.cacheEnabled = true;
        this.debugEnabled = false;
        // The retry limit starts at 5, while the running retryCount starts at 0.
        this.maxRetry = 5;
        // Timing fields are in milliseconds by their names: 1800000 is 30 minutes (1800000 /
        // 60000), 3600000 is one hour, 7200000 is two hours and 21600000 is six hours.
        this.intervalMs = 1800000;
        this.wifiOnly = true;
        this.allowUpload = true;
        this.retryCount = 0;
        this.expireMs = 3600000;
        this.uploadIntervalMs = 3600000;
        this.sessionTimeoutMs = 1800000;
        this.pageTimeoutMs = 1800000;
        this.maxSessionMs = 7200000;
        this.minIntervalMs = 1800000;
        this.flushIntervalMs = 1800000;
        this.cleanupIntervalMs = 21600000;
        // fetchOnStart, crashEnabled and debugEnabled begin false, while every other boolean
        // switch begins true.
        this.fetchOnStart = false;
        this.crashEnabled = false;
        this.mode = 0;
    }

    @Override
    public String toString() {
        // Label ranges run back to back from 7 to 451, continuing right after the 0 to 7 range
        // used for path. minIntervalMs, flushIntervalMs and cleanupIntervalMs are not part of the
        // output. Lists and the map print through their own toString, or as null when unset.
        return decode(7, 42, 29804) + enabled + decode(42, 65, 21503) + realtimeEnabled + decode(65, 83, 24386) + reportEnabled + decode(83, 103,
                29232) + cacheEnabled + decode(103, 116, 18905) + debugEnabled + decode(116, 131, 17537) + maxRetry + decode(131, 146,
                16424) + intervalMs + decode(146, 163, 29299) + wifiOnly + decode(163, 182, 22916) + allowUpload + decode(182, 192, 17070)
                + retryCount + decode(192, 210, 19755) + reportRecords + decode(210, 231, 29529) + expireMs + decode(231, 252,
                18334) + uploadIntervalMs + decode(252, 262, 23455) + path + '\'' + decode(262, 272, 22242) + whiteList
                + decode(272, 291, 28800) + blackList + decode(291, 313, 18839) + sessionTimeoutMs + decode(313, 337,
                22552) + pageTimeoutMs + decode(337, 360, 21389) + maxSessionMs + decode(360, 379,
                17932) + fetchOnStart + decode(379, 400, 20068) + crashEnabled + decode(400, 427,
                30219) + mode + decode(427, 451, 29563) + filterList + '}';
    }
}
