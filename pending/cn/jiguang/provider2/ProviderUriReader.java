/*
 * Wraps one fixed provider Uri for reading. The constructor takes the string returned by
 * ActivityHelper.decrypt, logs it and parses it, and read() passes that Uri with the saved Context
 * to ProviderReader.readProviderString.
 */
package cn.jiguang.provider2;

import android.content.Context;
import android.net.Uri;

import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.log.Logger2;

public class ProviderUriReader {

	private Context context;
	private Uri uri;
	private static short[] encodedChars = { 88, 10, 4, 94, 70, 98, 118, 122, 0, 93, 0, 94, 95, 121, 103, 105, 87, 119, 10, 66, 0, 95, 112, 5, 71, 69, 112, 101, 88, 86, 106, 4, 68, 99, 124, 65, 85, 3, 68, 87, 3, 95, 7, 73, 98, 71, 65, 116, 74, 93, 6, 70, 66, 3, 86, 93, 113, 120, 124, 74, 96, 122, 96, 65, 5578, 5581, 5587, 5509, 5535, 739, 728, 719, 708, 716, 738, 733, 712, 707, 740, 745, 741, 712, 705, 733, 712, 735, 714, 712, 729, 653, 740, 713, 734, 640, 706, 716, 653, 712, 735, 735, 706, 735, 663, 653, 1344, 1403, 1388, 1383, 1391, 1345, 1406, 1387, 1376, 1351, 1354, 1350, 1387, 1378, 1406, 1387, 1404 };

	// XOR-decodes a range of encodedChars
	private static String decodeChars(int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2 - paramInt1];
        for (int i = 0; i < paramInt2 - paramInt1; i++)
            arrayOfChar[i] = (char) (encodedChars[(paramInt1 + i)] ^ paramInt3);
        return new String(arrayOfChar);
    }

    /***
     * 构造器
     * @param paramContext 上下文
     */
    public ProviderUriReader(Context paramContext) {
		this.context = paramContext;
		// The same text is logged and parsed, so the debug line shows the exact Uri later queried.
		String str = ActivityHelper.decrypt(decodeChars(0, 64, 51));
		String str2 = decodeChars(64, 69, 5567) + str;
		Logger2.debug(decodeChars(69, 86, 685), str2);
		this.uri = Uri.parse(str);
	}

	public String read() {
		// Starts empty so an exception leaves "" as the result. Otherwise the value from
		// readProviderString is returned unchanged, and that can be null when that method fails
		// internally.
		String str = "";
		try {
			str = ProviderReader.readProviderString(this.context, this.uri);
		} catch (Exception e) {
			String str2 = decodeChars(86, 104, 685) + e.getMessage();
			Logger2.warn(decodeChars(104, 121, 1294), str2);
		}
		return str;
	}
}
