/*
 * Keeps SDK settings in one private SharedPreferences file, opened on first access and cached in a
 * static field. Each public accessor binds one fixed key, decoded from encodedStrings by slice and
 * XOR key, to a typed private read or write helper, so callers never handle key strings. Reads
 * fall back to a default when a key is absent: 0, null or false, except isEnabled, which defaults
 * to true. Writes go through apply(), so they return at once and report no failure to the caller.
 * shouldRunToday adds a one-day window computed from a stored first-call time.
 */
package cn.jiguang.report2;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    /**
     * Name of the preferences file; changing it makes every reader start from an empty store.
     */
    private static String prefsName = "cn.jiguang.joperate.jcore_config";

    /**
     * Same XOR scheme as decodeString below; each accessor's start, end and key must match an
     * entry here, or it reads or writes under a different key.
     */
    private static short[] encodedStrings = {1302,1303,1292,1297,1310,1297,1307,1305,1292,1297,1303,1302,1319,1291,1292,1305,1292,1309,391,385,407,384,429,388,407,384,385,411,413,412,42,44,58,45,0,41,58,45,44,54,48,49,1801,1845,1823,1795,1806,5114,5117,5088,5095,5106,5119,5119,5068,5109,5114,5089,5088,5095,5068,5088,5095,5106,5089,5095,5068,5106,5091,5091,4764,4751,4764,4759,4749,4774,4751,4764,4747,4746,4752,4758,4759,9768,9769,9778,9775,9760,9775,9765,9767,9778,9775,9769,9768,9753,9781,9778,9767,9778,9763,3868,3855,3868,3863,3853,3878,3855,3868,3851,3850,3856,3862,3863,3080,3093,3072,3118,3075,9430,9427,9420,9433,9416,9437,9416,9433,9443,9427,9434,9434,5547,5527,5565,5537,5548,7685,7687,7702,7741,7687,7700,7687,7692,7702,7741,7691,7692,7702,7687,7696,7700,7683,7694,7697,5216,5221,5232,5221,5211,5239,5227,5233,5238,5223,5217,5211,5229,5216,8880,8877,8888,8854,8891,2340,2342,2359,2332,2342,2357,2342,2349,2359,2332,2351,2338,2352,2359,2332,2359,2346,2350,2342,8759,8753,8756,8737,8758,8731,8756,8758,8747,8756,8737,8758,8752,8749,8737,8759,5776,5781,5760,5781,5803,5767,5787,5761,5766,5783,5777,5803,5789,5776,6729,6744,6744,6775,6720,6721,6732,6733,6775,6732,6729,6748,6733,9466,9465,9457,9418,9460,9445,9445,9418,9460,9462,9441,9468,9443,9456,210,212,209,196,211,254,209,211,206,209,196,211,213,200,196,210,6682,6681,6673,6698,6676,6661,6661,6698,6678,6656,6684,6673,461,474,463,464,461,459,480,467,478,460,459,480,459,470,466,474,6852,6867,6854,6873,6852,6850,6889,6874,6871,6853,6850,6889,6850,6879,6875,6867,2833,2838,2827,2828,2841,2836,2836,2855,2846,2833,2826,2827,2828,2855,2827,2828,2841,2826,2828,2855,2841,2824,2824,5720,5727,5698,5701,5712,5725,5725,5742,5717,5712,5701,5716,2296,2299,2291,2248,2294,2279,2279,2248,2294,2292,2275,2302,2273,2290,7054,7053,7045,7102,7040,7057,7057,7102,7042,7060,7048,7045,7273,7276,7283,7270,7287,7266,7287,7270,7260,7276,7269,7269,2898,2896,2881,2922,2896,2883,2896,2907,2881,2922,2908,2907,2881,2896,2887,2883,2900,2905,2886,4905,4907,4922,4881,4907,4920,4907,4896,4922,4881,4898,4911,4925,4922,4881,4922,4903,4899,4907,351,334,334,353,342,343,346,347,353,346,351,330,347};

    // XORs encodedStrings[start, end) with key
    private static String decodeString(int start,int end,int key){
        char[] chars=new char[end-start];
        for(int index=0;index<end-start;index++){
            chars[index]=(char)(encodedStrings[start+index]^key);
        }
        return new String(chars);
    }

    /**
     * Filled by getPrefs on first use and reused afterwards, so only the Context of the first call
     * decides which file is opened.
     */
    private static SharedPreferences prefs;


    /**
     * SharedPreferences.getInt throws ClassCastException if the key was stored under another type;
     * the same holds for the other typed reads.
     */
    private static int readInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getInt(key, defaultValue);
    }

    private static long readLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getLong(key, defaultValue);
    }

    private static String readString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defaultValue);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * following read sees the new value but nothing reports a disk failure.
     */
    private static void writeInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static void writeLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static void writeString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void writeBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static boolean readBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Unlike the other getters, the caller supplies the default r that is returned when the key is
     * absent.
     */
    public static int getInt2(Context context, int r) {
        return readInt(context, decodeString(0,18,1400),r);
    }

    public static long getLong6(Context context) {
        return readLong(context, decodeString(18,30,498), 0L);
    }

    public static void setLong(Context context, long r) {
        writeLong(context, decodeString(30,42,95), r);
    }

    public static void setString(Context context, String value) {
        writeString(context, decodeString(42,47,1898) ,value);
    }

    public static void setBoolean(Context context, boolean value) {
        writeBoolean(context, decodeString(47,70,5011), value);
    }

    public static long getSavedLong(Context context) {
        return readLong(context, decodeString(70,83,4857), 0L);
    }

    public static void setInt(Context context, int r) {
        writeInt(context, decodeString(83,101,9798),r);
    }

    public static void setLong2(Context context, long r) {
        writeLong(context, decodeString(101,114,3961),r);
    }

    public static void setString2(Context context, String value) {
        writeString(context, decodeString(114,119,3175) , value);
    }

    public static void setBoolean2(Context context, boolean value) {
        writeBoolean(context, decodeString(119,131,9404), value);
    }

    public static String getString7(Context context) {
        return readString(context, decodeString(131,136,5576), null);
    }

    public static void setLong3(Context context, long r) {
        writeLong(context, decodeString(136,155,7778),r);
    }

    public static void setString3(Context context, String value) {
        writeString(context, decodeString(155,169,5124) , value);
    }

    public static String getString2(Context context) {
        return readString(context, decodeString(169,174,8927), null);
    }

    public static void setLong4(Context context, long r) {
        writeLong(context, decodeString(174,193,2371),r);
    }

    public static void setString4(Context context, String value) {
        writeString(context, decodeString(193,209,8772),value);
    }

    public static String getString3(Context context) {
        return readString(context, decodeString(209,223,5876), null);
    }

    public static void setLong5(Context context, long r) {
        writeLong(context, decodeString(223,236,6696),r);
    }

    public static void setString5(Context context, String value) {
        writeString(context, decodeString(236,250,9365) , value);
    }

    public static String getString4(Context context) {
        return readString(context, decodeString(250,266,161), null);
    }

    public static void setString6(Context context, String value) {
        writeString(context, decodeString(266,278,6773) , value);
    }

    public static long getLong2(Context context) {
        return readLong(context, decodeString(278,294,447), 0L);
    }

    /**
     * Stores milliseconds, whereas shouldRunToday stores seconds; the two values are not
     * interchangeable.
     */
    public static void updateTimestamp(Context context) {
        long timestamp = System.currentTimeMillis();
        ConfigPrefs.writeLong(context, decodeString(294,310,6838), timestamp);
    }

    /**
     * The default is true, so a key that was never written means enabled.
     */
    public static boolean isEnabled(Context context) {
        return readBoolean(context, decodeString(310,333,2936),true);
    }

    // Stores the first call time (in seconds); true only until the end of that day
    public static boolean shouldRunToday(Context context) {
        // This local variable shadows the method name and holds the decoded key that is used for
        // both the read and the write.
        String decodeString =  decodeString(333,345,5681);
        long lastSaved = readLong(context, decodeString, 0L);
        // A missing key reads as 0, so any non-positive value counts as the first call: the
        // current time in seconds is recorded and true is returned.
        if (lastSaved <= 0) {
            long now = System.currentTimeMillis() / 1000;
            writeLong(context, decodeString, now);
            return true;
        } else {
            // Rounds the stored time down to a multiple of 86400 s, which is a UTC midnight.
            // Example: lastSaved=100000 gives 100000%86400=13600, currentZero=86400 and
            // nextZero=172800; any now below 172800 returns true. The stored time is never
            // rewritten, so once now reaches nextZero the method returns false on every later call
            // until the key is removed.
            long currentZero = lastSaved - lastSaved % 86400;
            long nextZero = currentZero + 86400;
            long now = System.currentTimeMillis() / 1000;
            if (now >= nextZero) {
                return false;
            }
        }
        return true;
    }

    public static String getString5(Context context) {
        return readString(context, decodeString(345,359,2199), null);
    }

    public static String getString6(Context context) {
        return readString(context, decodeString(359,371,7137), null);
    }

    /**
     * Defaults to false when absent, the opposite of isEnabled.
     */
    public static boolean getBoolean2(Context context) {
        return readBoolean(context, decodeString(371,383,7171), false);
    }

    public static long getLong3(Context context) {
        return readLong(context, decodeString(383,402,2869), 0L);
    }

    public static long getLong4(Context context) {
        return readLong(context, decodeString(402,421,4942), 0L);
    }

    public static long getLong5(Context context) {
        return readLong(context, decodeString(421,434,318), 0L);
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app's uid; the result is cached in prefs
     * for all later calls.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
