/*
 * Deletes the files directly inside one subdirectory of the app's external files directory, and
 * logs any failure instead of throwing it.
 */
package com.umeng.socialize.cache.file;

import android.content.Context;

import com.umeng.socialize.utils.SLog;

import java.io.File;

public class CacheCleaner {

	/**
	 * Character codes for the subdirectory name, turned into text by decode with the key given in
	 * deleteFiles.
	 */
	private static short[] encoded = {7217, 7209, 7201, 7210, 7203, 7195, 7207, 7205, 7207, 7212, 7201};

	// XOR-decodes the slice [start, end) of the encoded table with the given key.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (encoded[start + index] ^ key);
		}
		return new String(chars);
	}

	public static void prepare() {
	}

	/**
	 * Any exception from deleteFiles is logged through SLog and swallowed, so a caller never sees
	 * a failure.
	 */
	public static void clearExternalFiles(Context context) {
		try {
			deleteFiles(context);
		} catch (Exception e) {
			SLog.error(e);
		}
	}

	private static void deleteFiles(Context context) {
		File path = new File(context.getExternalFilesDir(null),
				decode(0, 11, 7236));
		File[] files = path.listFiles();
		// listFiles returns null when the path is missing or is not a directory, so that case and
		// an empty directory both return without work.
		if (files == null || files.length == 0) {
			return;
		}
		for (File file : files) {
			// The result of delete is ignored, and only direct children are touched, so a
			// subdirectory that is not empty is left in place.
			file.delete();
		}
	}
}
