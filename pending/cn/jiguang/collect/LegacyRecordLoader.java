/*
 * Gates a load of legacy identifier records behind an Android-version check keyed by an encoded
 * tag, then a permission check. loadLegacyRecords returns null on both paths, so
 * MeidResolver.collectRecords skips the legacy branch and works from stored and current records.
 */
package cn.jiguang.collect;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.jiguang.device.PermissionChecker;
import cn.jiguang.internal.JConstants;
import cn.jiguang.record.DeviceIdRecord;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@SuppressLint("MissingPermission")
public class LegacyRecordLoader {

	private static int state;

	private static short[] crc = {7359, 7348, 7419, 7349, 7348, 7343, 7419, 7356, 7358, 7343, 7419, 7336, 7346, 7350,
			7419, 7346, 7349, 7357, 7348, 3281, 3294, 3284, 3266, 3295, 3289, 3284, 3230, 3264, 3285, 3266, 3293, 3289,
			3267, 3267, 3289, 3295, 3294, 3230, 3298, 3317, 3313, 3316, 3311, 3296, 3320, 3327, 3326, 3317, 3311, 3299,
			3300, 3313, 3300, 3317};

	public static final byte[] KEY_BYTES = "PLACEHOLDER_KEY".getBytes(StandardCharsets.US_ASCII);

	/**
	 * Each char is crc[start + i] XOR key over the slice [start, end) of this class's table.
	 */
	private static String decode(int start, int end, int key) {
		int length = end - start;
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (crc[start + i] ^ key);
		}
		return new String(chars);
	}

	public static ArrayList<DeviceIdRecord> loadLegacyRecords(Context context) {
		// An encoded tag is passed along with the false flag; a true answer ends the load early
		// with null.
		if (JConstants.isAndroidQ(context, false, decode(0, 19, 7387))) {
			return null;
		}

		PermissionChecker.isPermissionGranted(context, decode(19, 54, 3248));
		return null;
	}
}
