package cn.jiguang.record;

/**
 * One set of the phone's identifiers as the core keeps it (collect.MeidResolver merges the
 * current, stored and legacy ones): MEID, IMEI and IMSI, each possibly empty.
 */
public class DeviceIdRecord {
    public String meid;
    public String imei;
    public String imsi;

    /** True when none of the three is known. */
    public boolean isEmpty() {
        return isBlank(meid) && isBlank(imei) && isBlank(imsi);
    }

    private static boolean isBlank(String s) {
        return s == null || s.isEmpty();
    }
}
