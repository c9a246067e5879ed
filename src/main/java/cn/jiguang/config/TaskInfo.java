/*
 * Describes one task with identifying strings, a priority, two Android intents and progress
 * fields, all public and mutable. Identity rests on key alone: equals and hashCode both read only
 * key, so instances used in maps or sets are deduplicated by key. toString dumps the fields with
 * labels that decode unmasks from the table.
 */
package cn.jiguang.config;

import android.content.Intent;

public class TaskInfo {
    private static short[] encoded = {17490, 17487, 17529, 17523, 17533, 17484, 17529, 17514, 17535, 17533, 17516, 17489, 17526, 17534, 17527, 17507, 17512, 17529, 17531, 17523, 17529, 17535, 17533, 17494, 17529, 17525, 17533, 17445, 17471, 18617, 18613, 18662, 18672, 18663, 18659, 18684, 18678, 18672, 18651, 18676, 18680, 18672, 18600, 18610, 17982, 17970, 18022, 18035, 18016, 18037, 18039, 18022, 17988, 18039, 18016, 18017, 18043, 18045, 18044, 17967, 19153, 19165, 19085, 19087, 19090, 19083, 19092, 19097, 19096, 19087, 19132, 19080, 19081, 19093, 19090, 19087, 19092, 19081, 19076, 19136, 19162, 23820, 23808, 23873, 23875, 23892, 23881, 23894, 23881, 23892, 23897, 23913, 23886, 23892, 23877, 23886, 23892, 23837, 22231, 22235, 22170, 22168, 22159, 22162, 22157, 22162, 22159, 22146, 22194, 22165, 22159, 22174, 22165, 22159, 22201, 22170, 22168, 22160, 22158, 22155, 22214, 23014, 23018, 22973, 22955, 22945, 22959, 22942, 22963, 22970, 22959, 23031, 20111, 20099, 20162, 20182, 20183, 20171, 20166, 20173, 20215, 20186, 20179, 20166, 20126, 17928, 17924, 17997, 17994, 18007, 18000, 18006, 18001, 17993, 17985, 17994, 18000, 17989, 18000, 17997, 17995, 17994, 18026, 17989, 17993, 17985, 17945, 16495, 16483, 16416, 16430, 16423, 16510, 21984, 21996, 21928, 21929, 21920, 21933, 21941, 21919, 21929, 21935, 21912, 21925, 21921, 21929, 22001, 21068, 21056, 21013, 21029, 21016, 21012, 21010, 20993, 21085};

    // Decodes the XOR-masked characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        // Produces one char per entry from start up to but not including end, so decode(29, 44,
        // ...) gives 15 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public String key;
    public String tag;
    public int priority;
    public Intent resultIntent;
    public Intent launchIntent;
    public String title;
    public String action;
    public String type;
    public int code;
    /**
     * state and retries start at 0 under both constructors because they use field initialisers.
     */
    public int state = 0;
    public int retries = 0;
    public String message;

    public TaskInfo() {
    }

    /**
     * Sets only the three identity fields; the intents, text fields, code and message stay null or
     * 0.
     */
    public TaskInfo(String key, String tag, int priority) {
        this.key = key;
        this.tag = tag;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a subclass instance never equals a plain TaskInfo, even
        // when the keys match.
        if (obj == null || getClass() != obj.getClass()) return false;
        TaskInfo taskInfo = (TaskInfo) obj;
        // Two tasks with equal keys are equal whatever their tag, priority or state, and two tasks
        // with null keys are also equal.
        if (key != null ? !key.equals(taskInfo.key) : taskInfo.key != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps hashCode consistent with equals treating null keys
        // as equal.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return decode(0, 29, 17432) + key + '\'' + decode(29, 44, 18581) + tag + '\'' + decode(44, 60, 17938) + priority + decode(60, 81, 19197) + title + '\'' + decode(81, 98, 23840) + launchIntent + decode(98, 121, 22267) + resultIntent + decode(121, 132, 22986) + state + decode(132, 145, 20131) + action + decode(145, 167, 17956) + type + decode(167, 173, 16451) + code + decode(173, 188, 21964) + retries + decode(188, 197, 21088) + message + '}';
    }
}
