/*
 * Keeps carbohydrate and insulin amounts, each with the time it was set, plus a login flag, in the
 * app's default SharedPreferences through static methods. initPrefs must run first, since every
 * getter and setter uses prefs with no null check. Each key is a decodeString slice of one shared
 * table.
 */
package dev.bravaria.libreview;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LibrePrefs {

    /**
     * Set by initPrefs and shared by all the static methods.
     */
    private static SharedPreferences prefs;

    /**
     * Only the first call binds a context; later calls leave prefs as it is.
     */
    public static void initPrefs(Context context) {
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    /**
     * Replaces every occurrence of one decoded string with another, giving the setters a second
     * input to try when the first parse fails.
     */
    public static String fix(String input) {
        return input.replace(decodeString(8, 9, -29954), decodeString(9, 10, -30046));
    }

    /**
     * The amount is parsed as given, then once more after fix on NumberFormatException; if that
     * also fails, the exception propagates and nothing is written. The value is stored as a float,
     * so precision beyond float is lost, and the current time in milliseconds goes under a second
     * key.
     */
    public static void setCarbs(String carbs) {
        Double carbs_num;
        try {
            carbs_num = Double.valueOf(carbs);
        } catch (NumberFormatException e) {
            carbs_num = Double.valueOf(fix(carbs));
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(decodeString(49, 54, -31906), carbs_num.floatValue());
        editor.putLong(decodeString(54, 64, -17376), System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Same parse, retry and storage steps as setCarbs, under its own two keys.
     */
    public static void setInsulin(String insulin) {
        Double insulin_num;
        try {
            insulin_num = Double.valueOf(insulin);
        } catch (NumberFormatException e) {
            insulin_num = Double.valueOf(fix(insulin));
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(decodeString(64, 67, 27434), insulin_num.floatValue());
        editor.putLong(decodeString(67, 75, 19340), System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Writes 0 under a key and leaves any stored timestamp untouched.
     */
    public static void clearCarbs() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(decodeString(0, 5, 3469), 0f);
        editor.apply();
    }

    public static void clearInsulin() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(decodeString(5, 8, 26781), 0f);
        editor.apply();
    }

    /**
     * Returns 0 when the key was never written; the stored float is widened back to double.
     */
    public static double getInsulin() {
        return (double) prefs.getFloat(decodeString(25, 28, -6878), 0f);
    }

    public static long getInsulinTimes() {
        return prefs.getLong(decodeString(28, 36, 2572), 0L);
    }

    public static double getCarbs() {
        return (double) prefs.getFloat(decodeString(10, 15, -27069), 0f);
    }

    public static long getCarbsTimes() {
        return prefs.getLong(decodeString(15, 25, -29605), 0L);
    }

    public static void setLoginSuccesed() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(decodeString(75, 88, -18969), true);
        editor.apply();
    }

    public static boolean getLoginSuccesed() {
        return prefs.getBoolean(decodeString(36, 49, 21711), false);
    }

    // Decodes an XOR-obfuscated string from the table
    private static String decodeString(int left, int right, int key){
        // Builds right-left chars, char i being encodedStrings[left+i] XOR key; for example (5, 8,
        // k) gives 3 chars from entries 5, 6 and 7.
        int N = right-left;
        char[] d = new char[N];
        for (int i = 0; i < right-left; ++i) d[i] = (char)(encodedStrings[left+i] ^ key);
        return new String(d);
    }

    private static short[] encodedStrings = {3566, 3564, 3583, 3567, 3582, 26868, 26867, 26862, -29998, -30068, -27104, -27102, -27087, -27103, -27088, -29640, -29638, -29655, -29639, -29656, -29681, -29646, -29642, -29634, -29656, -6837, -6836, -6831, 2661, 2658, 2687, 2648, 2661, 2657, 2665, 2687, 21667, 21664, 21672, 21670, 21665, 21660, 21690, 21676, 21676, 21674, 21692, 21674, 21675, -31939, -31937, -31956, -31940, -31955, -17341, -17343, -17326, -17342, -17325, -17292, -17335, -17331, -17339, -17325, 27459, 27460, 27481, 19429, 19426, 19455, 19416, 19429, 19425, 19433, 19455, -19061, -19064, -19072, -19058, -19063, -19020, -19054, -19068, -19068, -19070, -19052, -19070, -19069};
}
