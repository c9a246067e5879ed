/*
 * Holds one report entry as public mutable fields. Its toString joins the field values with label
 * text that decode unmasks from the table on each call. StrategyConfig keeps these records in a
 * map keyed by string.
 */
package cn.jiguang.config;

public class ReportRecord {
    private static short[] encoded = {19420, 19393, 19447, 19453, 19443, 19394, 19439, 19430, 19443, 19423, 19448, 19440, 19449, 19437, 19425, 19447, 19453, 19443, 19394, 19439, 19430, 19443, 19371, 30254, 30242, 30322, 30313, 30309, 30284, 30307, 30319, 30311, 30271, 30245, 16778, 16774, 16839, 16850, 16795, 16769, 22455, 22459, 22522, 22520, 22511, 22510, 22438, 22460, 18940, 18928, 18867, 18865, 18848, 18925, 18935, 18872, 18868, 18913, 18897, 18857, 18867, 23423, 23411, 23351, 23335, 23354, 23358, 23350, 23406, 23412, 24261, 24265, 24218, 24204, 24219, 24223, 24192, 24202, 24204, 24231, 24200, 24196, 24204, 24276, 24270, 30326, 30330, 30250, 30248, 30261, 30252, 30259, 30270, 30271, 30248, 30235, 30255, 30254, 30258, 30261, 30248, 30259, 30254, 30243, 30311, 30333, 22137, 22133, 22076, 22075, 22054, 22049, 22055, 22048, 22072, 22064, 22075, 22049, 22068, 22049, 22076, 22074, 22075, 22043, 22068, 22072, 22064, 22120, 22130};

    // Decodes the XOR-masked characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        // The output length is end minus start, so decode(0, 23, ...) yields 23 characters. A
        // start above end throws NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The cast keeps only the low 16 bits of the XOR result, so each table entry becomes
            // exactly one char.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public int count;

    public int errorCode = 0;

    public boolean success;

    public String sessionId;

    public String eventName;

    public String url;

    public String method;

    public String deviceId;

    public String appKey;

    public String version;

    public int reportId;

    public String channel;

    public ReportRecord() {
    }

    @Override
    public String toString() {
        // The ten label ranges run back to back from 0 to 129 with no gaps. Null fields print as
        // the text null, and the string fields and errorCode are each followed by a single quote.
        return decode(0, 23, 19350) + reportId + decode(23, 34, 30210) + eventName + '\'' + decode(34, 40, 16806) + url + '\'' + decode(40, 48, 22427) + method + '\'' + decode(48, 55, 18896) + sessionId + '\'' + decode(55, 61, 18836) + deviceId + '\'' + decode(61, 70, 23379) + errorCode + '\'' + decode(70, 85, 24297) + appKey + '\'' + decode(85, 106, 30298) + channel + '\'' + decode(106, 129, 22101) + version + '\'' + '}';
    }
}
