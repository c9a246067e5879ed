/*
 * Resolves one device identifier whose source depends on the manufacturer name. fetchId hands
 * CacheLoader.loadCacheOnly an adapter that reads the static cachedId. The adapter fetches a fresh
 * value by matching the lowercased manufacturer against encoded names and calling one per-vendor
 * loader, then stores loaded strings back through setCachedId. Each loader reads a system property
 * through readProperty and memoizes it in its own static field. All property names, vendor names
 * and log text are held as XOR-encoded short arrays and decoded on demand.
 */
package cn.jiguang.collect;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.device.DeviceInfo2;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.log.Logger2;

import java.lang.reflect.Method;

public class DeviceIdProvider {

	/**
	 * Null until fetchId or setCachedId assigns it, so callers of getCachedId must handle null.
	 */
	private static String cachedId;
	/**
	 * In each per-source field, empty means not read yet, so a property that reads back empty is
	 * read again on every later call rather than cached.
	 */
	private static String kernelId = "";
	private static String secondaryId = "";
	private static String layerId = "";
	private static String platformId = "";
	private static String hardwareId = "";
	private static String vendorId = "";
	private static String propId = "";


	public static String getCachedId() {
		return cachedId;
	}

	/**
	 * Uses cache id 1019 with windows of 30 minutes and 72 hours. Any Throwable is swallowed, and
	 * the method then returns whatever cachedId already held, possibly null. Only a String result
	 * replaces cachedId.
	 */
	public static String fetchId(Context context) {
		try {
			Object result = cn.jiguang.cache5.CacheLoader.loadCacheOnly(
					context,
					1019,
					30 * 60 * 1000L,
					72 * 60 * 60 * 1000L,
					new cn.jiguang.cache5.CacheLoader.DataSourceAdapter() {
						// This table is separate from the outer class's crc and holds the encoded
						// vendor names and log text used only by fetchFresh.
						private static short[] crc = {3923, 3918, 3930, 3916, 3934, 3922, 5044, 5043, 5042, 5043, 5038,
								4224, 4241, 4249, 4247, 4245, 4241, 661, 667, 662, 660, 668, 644, 671, 662, 645, 668,
								989, 981, 985, 970, 965, 7918, 7921, 7921, 7918, 2762, 2781, 2777, 2772, 2773, 2781,
								7700, 7691, 7700, 7693, 1064, 1065, 1058, 1079, 1067, 1074, 1076, 7162, 7138, 7135,
								7133, 7142, 7125, 7106, 7107, 7129, 7135, 7134, 7160, 7125, 7132, 7104, 7125, 7106,
								2496, 2439, 2437, 2452, 2477, 2437, 2452, 2440, 2447, 2436, 2486, 2433, 2444, 2453,
								2437, 2496, 2439, 2437, 2452, 2479, 2448, 2448, 2447, 2486, 2437, 2450, 2451, 2441,
								2447, 2446, 2496, 2496};

						// Builds end - start chars, each crc[start + i] XOR key cut to 16 bits by
						// the char cast. For example, decode(0, 6, k) yields six chars from
						// crc[0..5]. An end past the table throws ArrayIndexOutOfBoundsException,
						// and end below start throws NegativeArraySizeException.
						private static String decode(int start, int end, int key) {
							int length = end - start;
							char[] chars = new char[length];
							for (int i = 0; i < length; i++) {
								chars[i] = (char) (crc[start + i] ^ key);
							}
							return new String(chars);
						}

						@Override
						public Object readCached() {
							return getCachedId();
						}

						// Picks the vendor-specific id lookup by manufacturer
						@Override
						public Object fetchFresh() {
							String Rmanufacturer = DeviceInfo2.getInstance().getManufacturerName(context);

							// An empty manufacturer gives "" rather than null, so no vendor loader
							// runs.
							if (TextUtils.isEmpty(Rmanufacturer)) {
								return "";
							}

							String manufacturerLower = Rmanufacturer.toLowerCase();
							String result = null;

							// The branches are tested in order and the first contained name wins,
							// so a manufacturer string containing two names takes the earlier
							// branch. When nothing matches, result stays null and null is
							// returned.
							if (manufacturerLower.contains(decode(0, 6, 3899))) {
								result = getKernelId();
							} else if (manufacturerLower.contains(decode(6, 11, 5084))) {
								result = getPropId();
							} else if (manufacturerLower.contains(decode(11, 17, 4344))
									|| manufacturerLower.contains(decode(17, 27, 759))) {
								result = getHardwareId();
							} else if (manufacturerLower.contains(decode(27, 32, 944))) {
								result = getVendorId();
							} else if (manufacturerLower.contains(decode(32, 36, 7809))
									|| manufacturerLower.contains(decode(36, 42, 2744))) {
								Logger2.log(decode(53, 70, 7088), decode(70, 102, 2528));
								result = getSecondaryId();
							} else if (manufacturerLower.contains(decode(42, 46, 7778))) {
								result = getLayerId();
							} else if (manufacturerLower.contains(decode(46, 53, 1095))) {
								result = getPlatformId();
							}

							return result;
						}

						@Override
						public void onLoaded(Object value) {
							// Non-String values, including null, leave cachedId unchanged.
							if (value instanceof String) {
								setCachedId((String) value);
							}
						}
					}
			);
			if (result instanceof String) {
				cachedId = (String) result;
			}
		} catch (Throwable t) {
		}
		return cachedId;
	}

	/**
	 * Returns its argument so the value can be stored and used in one expression.
	 */
	public static String setCachedId(String id) {
		cachedId = id;
		return id;
	}


	public static String getKernelId() {
		return loadKernelId();
	}

	/**
	 * Every loader reads through this one helper and treats an empty return as absent.
	 */
	private static String readProperty(String propName) {
		return StringUtils2.invokeWithEmpty(propName);
	}

	public static String getPropId() {
		return loadPropId();
	}

	public static String getHardwareId() {
		return loadHardwareId();
	}

	public static String getVendorId() {
		return loadVendorId();
	}

	public static String getSecondaryId() {
		return loadSecondaryId();
	}

	public static String getLayerId() {
		return loadLayerId();
	}

	public static String getPlatformId() {
		return loadPlatformId();
	}


	/**
	 * Reads one property and caches it, with no fallback.
	 */
	private static String loadPropId() {
		if (!TextUtils.isEmpty(propId)) {
			return propId;
		}

		String serial = readProperty(decode(0, 19, 2805));
		propId = serial;
		return propId;
	}

	/**
	 * Loads a class by name through reflection and invokes a no-argument method on it, passing the
	 * class object as receiver. The result is compared case-insensitively with an encoded
	 * constant. Any reflection or cast failure is logged and yields false.
	 */
	private static boolean checkBuildFlag() {
		try {
			Class buildClass = Class.forName(decode(19, 44, 2057));
			Method getTagsMethod = buildClass.getMethod(decode(44, 54, 492));
			String tags = (String) getTagsMethod.invoke(buildClass);
			return decode(54, 61, 7042).equalsIgnoreCase(tags);
		} catch (Throwable t) {
			String msg = decode(61, 83, 7172) + t;
			Logger2.log(decode(83, 100, 9806), msg);
		}
		return false;
	}

	private static String loadKernelId() {
		if (!TextUtils.isEmpty(kernelId)) {
			return kernelId;
		}

		// Only when checkBuildFlag holds is the first property tried.
		if (checkBuildFlag()) {
			String skuId = readProperty(decode(100, 128, 560));
			kernelId = skuId;
		}

		// If that step was skipped or came back empty, a second property is read and stored
		// unprefixed. A non-empty first value instead gets an encoded prefix.
		if (TextUtils.isEmpty(kernelId)) {
			kernelId = readProperty(decode(128, 149, 3324));
		} else {
			// The prefixed value itself is cached, so the early return above hands it back without
			// prefixing it a second time.
			kernelId = decode(149, 160, 5289) + kernelId;
		}

		return kernelId;
	}

	private static String loadLayerId() {
		if (!TextUtils.isEmpty(layerId)) {
			return layerId;
		}
		layerId = readProperty(decode(160, 187, 497));
		return layerId;
	}

	private static String loadSecondaryId() {
		if (!TextUtils.isEmpty(secondaryId)) {
			return secondaryId;
		}

		// The primary property is tried first; the fallback is read only when it is empty.
		secondaryId = readProperty(decode(187, 212, 1251));

		if (TextUtils.isEmpty(secondaryId)) {
			secondaryId = readProperty(decode(212, 236, 4775));
		}

		return secondaryId;
	}

	private static String loadVendorId() {
		if (!TextUtils.isEmpty(vendorId)) {
			return vendorId;
		}
		vendorId = readProperty(decode(236, 255, 6315));
		return vendorId;
	}

	private static String loadHardwareId() {

		if (!TextUtils.isEmpty(hardwareId)) {
			return hardwareId;
		}
		// Shared by two manufacturer names in fetchFresh.
		hardwareId = readProperty(decode(255, 278, 6223));

		return hardwareId;
	}

	private static String loadPlatformId() {
		if (!TextUtils.isEmpty(platformId)) {
			return platformId;
		}

		// Same read-and-cache pattern as the other loaders.
		String dpi = readProperty(decode(278, 292, 8098));

		platformId = dpi;
		return platformId;
	}


	/**
	 * Encoded property and class names for the loaders and checkBuildFlag, sliced by offset ranges
	 * in decode.
	 */
	private static short[] crc = {2695, 2714, 2779, 2711, 2688, 2716, 2713, 2705, 2779, 2705, 2716, 2694, 2693, 2713,
			2708, 2700, 2779, 2716, 2705, 2154, 2150, 2148, 2087, 2145, 2172, 2152, 2174, 2156, 2144, 2087, 2170, 2160,
			2170, 2173, 2156, 2148, 2087, 2123, 2172, 2144, 2149, 2157, 2124, 2161, 395, 393, 408, 419, 415, 430, 414,
			397, 386, 392, 7146, 7139, 7152, 7151, 7149, 7148, 7163, 7277, 7287, 7244, 7269, 7286, 7273, 7275, 7274,
			7293, 7243, 7255, 7204, 7280, 7276, 7286, 7275, 7283, 7269, 7270, 7272, 7265, 7225, 9732, 9756, 9761, 9763,
			9752, 9771, 9788, 9789, 9767, 9761, 9760, 9734, 9771, 9762, 9790, 9771, 9788, 600, 583, 623, 579, 595, 542,
			594, 581, 601, 604, 596, 542, 576, 604, 593, 580, 598, 607, 578, 605, 542, 582, 597, 578, 579, 601, 607,
			606, 3214, 3219, 3282, 3230, 3209, 3221, 3216, 3224, 3282, 3210, 3225, 3214, 3215, 3221, 3219, 3218, 3282,
			3225, 3217, 3209, 3221, 5313, 5320, 5339, 5316, 5318, 5319, 5328, 5366, 5318, 5338, 5366, 387, 414, 479,
			391, 408, 391, 414, 479, 414, 386, 479, 403, 388, 408, 413, 405, 479, 405, 408, 386, 385, 413, 400, 392,
			479, 408, 405, 1169, 1164, 1229, 1153, 1174, 1162, 1167, 1159, 1229, 1173, 1158, 1169, 1168, 1162, 1164,
			1165, 1229, 1164, 1171, 1167, 1174, 1168, 1169, 1164, 1166, 4821, 4808, 4745, 4805, 4818, 4814, 4811, 4803,
			4745, 4817, 4802, 4821, 4820, 4814, 4808, 4809, 4745, 4808, 4823, 4823, 4808, 4821, 4808, 4810, 6361, 6340,
			6277, 6345, 6366, 6338, 6343, 6351, 6277, 6351, 6338, 6360, 6363, 6343, 6346, 6354, 6277, 6338, 6351, 6205,
			6176, 6241, 6178, 6182, 6202, 6182, 6241, 6202, 6182, 6241, 6201, 6186, 6205, 6204, 6182, 6176, 6177, 6241,
			6177, 6190, 6178, 6186, 8144, 8141, 8076, 8144, 8141, 8143, 8076, 8148, 8135, 8144, 8145, 8139, 8141, 8140};

	/**
	 * Same XOR slice decoding as the adapter's decode, but over this class's own table.
	 */
	private static String decode(int start, int end, int key) {
		int length = end - start;
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (crc[start + i] ^ key);
		}
		return new String(chars);
	}
}
