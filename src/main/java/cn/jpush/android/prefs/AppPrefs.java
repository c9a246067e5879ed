/*
 * Reads and writes fixed keys in the shared preference file held by SharedPrefs, with key names
 * rebuilt by decodeChars. The getters and disableFlag call init first. storeValue does not, so it
 * writes only if an earlier call already opened the file; otherwise the value is dropped.
 */
package cn.jpush.android.prefs;

import android.content.Context;

public final class AppPrefs extends SharedPrefs {

	private static short[] encodedChars = {9325, 9315, 9343, 9305, 9330, 9321, 9325, 9315, 9320, 1059, 1069, 1073, 1047, 1084, 1063, 1059, 1069, 1062, 522, 517, 542, 543, 536, 563, 542, 521, 541, 537, 521, 543, 536, 2890, 2885, 2910, 2911, 2904, 2931, 2910, 2889, 2909, 2905, 2889, 2911, 2904};

	// XOR-decodes a range of encodedChars
	private static String decodeChars(int arg1, int arg2, int arg3) {
		char[] v0 = new char[arg2 - arg1];
		int v1;
		for(v1 = 0; v1 < arg2 - arg1; ++v1) {
			v0[v1] = (char)(AppPrefs.encodedChars[arg1 + v1] ^ arg3);
		}

		return new String(v0);
	}


	public static void storeValue(String value) {
		SharedPrefs.putString(AppPrefs.decodeChars(0, 9, 9222), value);
	}

	public static String getStoredString(Context context) {
		SharedPrefs.init(context);
		// A missing key yields an empty string, and so does a file that was never written.
		return SharedPrefs.getString(AppPrefs.decodeChars(9, 18, 1096), "");
	}

	public static boolean getStoredBoolean(Context context) {
		SharedPrefs.init(context);
		return SharedPrefs.getBoolean(AppPrefs.decodeChars(18, 31, 620), true);
	}

	public static void disableFlag(Context context) {
		SharedPrefs.init(context);
		SharedPrefs.putBoolean(AppPrefs.decodeChars(31, 44, 2860), false);
	}
}
