/*
 * Finds the app's icon resource id, first by looking up a named resource in the app's own package,
 * then, if that lookup gives 0, from the installed ApplicationInfo icon field, with the fallback's
 * outcome logged.
 */
package cn.jpush.android.cache6;

import android.content.Context;
import android.content.res.Resources;

import cn.jpush.android.helper.Logger;

public class AppIconHelper {

	/**
	 * Builds a string by XORing each short in encodedStrings from start up to end with step; an
	 * end below start makes the array allocation throw.
	 */
	private static String decode(int start, int end, int step) {
		int len = end - start;
		char[] result = new char[len];
		for (int i = 0; i < len; i++) {
			result[i] = (char) ((encodedStrings[start + i] ^ step));
		}
		return new String(result);
	}
	public static int getAppIconResId(Context context) {
    	final String TAG = decode(0, 14, 5659);
        int app_icon_id = 0;
        Resources resources = context.getResources();
        String pkgName = context.getPackageName();
        app_icon_id = resources.getIdentifier(decode(14, 37, 9152), decode(37, 45, 2886), pkgName);
        // getIdentifier returns 0 when no such resource exists, which starts the package manager
        // fallback; if that also fails the error is logged and 0 is returned.
        if (app_icon_id == 0) {
        	try {
				app_icon_id = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).icon;
				Logger.i(TAG, decode(45, 106, 5086));
			} catch (Throwable t) {
				Logger.ee(TAG, decode(106, 146, 4375), t);
			}
        }
        return app_icon_id;
    }
	private static short[] encodedStrings = {5705, 5758, 5736, 5748, 5742,
			5737, 5752, 5758, 5715, 5758, 5751, 5739, 5758, 5737, 9130, 9136,
			9141, 9139, 9128, 9119, 9134, 9135, 9140, 9129, 9126, 9129, 9123,
			9121, 9140, 9129, 9135, 9134, 9119, 9129, 9123, 9135, 9134, 2850,
			2868, 2855, 2865, 2855, 2852, 2858, 2851, 5012, 5006, 5035, 5037,
			5046, 5104, 5043, 5006, 5055, 5053, 5045, 5055, 5049, 5051, 5015,
			5040, 5053, 5041, 5040, 5015, 5050, 5118, 5091, 5091, 5118, 5102,
			5118, 5089, 5106, 5118, 5049, 5051, 5034, 5118, 5047, 5053, 5041,
			5040, 5118, 5048, 5036, 5041, 5043, 5118, 5055, 5038, 5038, 5042,
			5047, 5053, 5055, 5034, 5047, 5041, 5040, 5118, 5047, 5040, 5048,
			5041, 5104, 4465, 4470, 4478, 4475, 4466, 4467, 4407, 4451, 4472,
			4407, 4464, 4466, 4451, 4407, 4470, 4455, 4455, 4475, 4478, 4468,
			4470, 4451, 4478, 4472, 4473, 4407, 4478, 4473, 4465, 4472, 4407,
			4470, 4473, 4467, 4407, 4478, 4468, 4472, 4473, 4409};
}
