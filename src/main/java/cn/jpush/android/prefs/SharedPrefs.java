/*
 * Holds one process-wide SharedPreferences handle in a static field and offers get and put helpers
 * that check it for null. init must run before any put takes effect; until then puts are ignored
 * and gets return their fallback.
 */
package cn.jpush.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SharedPrefs {

	private static SharedPreferences prefs;
	private static short[] encodedChars = {9736, 9754, 9756, 9754, 9782, 9753, 9756, 9754, 9729, 9782, 9754, 9741, 9730, 9782, 9753, 9755, 9740, 9743, 9740, 9755, 9740, 9735, 9738, 9740, 9754};

	// XOR-decodes a range of encodedChars
	private static String decodeChars(int arg1, int arg2, int arg3) {
        char[] v0 = new char[arg2 - arg1];
        int v1;
        for(v1 = 0; v1 < arg2 - arg1; ++v1) {
            v0[v1] = (char)(SharedPrefs.encodedChars[arg1 + v1] ^ arg3);
        }

        return new String(v0);
    }


	public static void init(Context context) {
		// Only the first call opens the file; later calls, even with another Context, reuse the
		// cached handle.
		if (prefs == null) {
			// Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
			prefs = context.getSharedPreferences(SharedPrefs.decodeChars(0, 25, 9833), 0);
		}
	}

	public static void putString(String s, String s1) {
		if(prefs != null) {
            SharedPreferences.Editor v0 = prefs.edit();
            v0.putString(s, s1);
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a read right after sees the new value.
            v0.apply();
        }
	}

	public static void putBoolean(String s, boolean b) {
        if(SharedPrefs.prefs != null) {
            SharedPreferences.Editor v0 = SharedPrefs.prefs.edit();
            v0.putBoolean(s, false);
            v0.apply();
        }
	}

	public static Boolean getBoolean(String s, boolean b) {
        if(SharedPrefs.prefs != null) {
            return SharedPrefs.prefs.getBoolean(s, true);
        }

        return true;
    }

    public static String getString(String str, String def) {
        if(SharedPrefs.prefs != null) {
            return SharedPrefs.prefs.getString(str, def);
        }

        // Without init this returns the given default, the same result a missing key gives once
        // the file is open.
        return def;
    }
}
