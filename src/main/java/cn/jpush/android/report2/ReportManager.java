package cn.jpush.android.report2;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.location.LocationCallback;
import cn.jpush.android.location.LocationSwitch;
import cn.jpush.android.location.LocationTracker;
import cn.jpush.android.location.PushCache;

import org.json.JSONObject;

/**
 * Process-wide singleton; only the context from the first getInstance call is ever used.
 */
public class ReportManager {

	private LocationReporter reporter;
	private LocationTracker tracker;

	private ReportManager(Context context) {
		init(context);
	}
	private static volatile ReportManager instance;
	private static final Object lock = new Object();

	public static ReportManager getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new ReportManager(context);
				}
			}
		}
		return instance;
	}

	private void init(Context context) {
		// With a null context, reporter and tracker stay null. The instance is still kept, so
		// every later call that uses them throws NullPointerException.
		if (context == null) {
			Logger.dd(decrypt(0, 15, 8430), decrypt(15, 42, 8221));
		} else {
			// The cache is initialised before the reporter is built, because the reporter's
			// constructor registers its listener on this same cache.
			PushCache.getInstance().init(context);
			reporter = new BuildPropReader(context);
			tracker = new LocationTracker(context);
		}
	}

	public void startReporter() {
		reporter.onConnected();
	}

	public void stopReporter() {
		reporter.onDisconnected();
	}

	public void setReportLevel(int level) {
		PushCache.getInstance().setLimit(level);
	}

	public void updateInterval(long intervalMs) {
		reporter.onInterval(intervalMs);
	}

	public void startTracking() {
		tracker.start();
	}

	public void stopTracking() {
		tracker.stop();
	}

	public void schedule(long intervalMs, int intervalU, LocationCallback callback) {
		tracker.onResponse(intervalMs, intervalU, callback);
	}

	public void sendMessage(PushMessage message) {
		Logger.dd(decrypt(42, 57, 3267), decrypt(57, 73, 2978));
		PushCache.getInstance().addItem(message);
	}

	public void setLocationSwitch(LocationSwitch switchState) {
		tracker.applySwitch(switchState);
	}

	/**
	 * Removes the cached message stored under this key.
	 */
	public void setTag(String tag) {
		PushCache.getInstance().removeByKey(tag);
	}

	/**
	 * Needs a nested params object with a non-empty action and message id. A missing params object
	 * makes getJSONObject throw, which is caught and logged. The three recognised actions update,
	 * remove or add a cached message, and any other action is logged.
	 */
	public void handleCommand(JSONObject json) {
		String TAG = decrypt(73, 88, 6996);
		try {
			JSONObject params = json.getJSONObject(decrypt(88, 95, 7131));
			if (params != null && params.length() > 0) {
				String action = params.optString(decrypt(95, 97, 9674));
				String messageId = params.optString(decrypt(97, 107, 2205));
				if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(messageId)) {
					if (action.equals(decrypt(107, 110, 4140))) {
						PushCache.getInstance().update(messageId, params, true);
					} else if (action.equals(decrypt(110, 113, 8869))) {
						PushCache.getInstance().removeByKey(messageId);
					} else if (action.equals(decrypt(113, 116, 1716))) {
						// A new message is parsed with parse, so the coordinates must be nested,
						// and the fields parse skips stay at their defaults.
						PushMessage message = PushMessage.parse(params);
						PushCache.getInstance().addItem(message);
					} else {
						Logger.w(TAG, decrypt(116, 126, 2187) + action + decrypt(126, 140, 5235));
					}
				} else {
					Logger.w(TAG, decrypt(140, 174, 2292));
				}
			}
		} catch (Throwable e) {
			Logger.w(TAG, decrypt(174, 185, 2767) + e);
		}
	}
	private static short[] encodedChars = { 8361, 8331, 8321, 8328, 8331,
			8320, 8333, 8331, 8355, 8335, 8320, 8335, 8329, 8331, 8348, 8318,
			8306, 8307, 8297, 8312, 8293, 8297, 8253, 8308, 8302, 8253, 8307,
			8296, 8305, 8305, 8241, 8308, 8307, 8308, 8297, 8253, 8315, 8316,
			8308, 8305, 8312, 8313, 3204, 3238, 3244, 3237, 3238, 3245, 3232,
			3238, 3214, 3234, 3245, 3234, 3236, 3238, 3249, 3024, 3015, 3009,
			3028, 2946, 3013, 3015, 3021, 3012, 3015, 3020, 3009, 3015, 2956,
			2956, 2956, 6931, 6961, 6971, 6962, 6961, 6970, 6967, 6961, 6937,
			6965, 6970, 6965, 6963, 6961, 6950, 7096, 7092, 7093, 7087, 7102,
			7093, 7087, 9637, 9658, 2298, 2296, 2290, 2299, 2296, 2291, 2302,
			2296, 2292, 2297, 4185, 4188, 4168, 8897, 8896, 8905, 1749, 1744,
			1744, 2276, 2299, 2286, 2297, 2282, 2303, 2274, 2276, 2277, 2219,
			5203, 5149, 5148, 5127, 5203, 5120, 5126, 5123, 5123, 5148, 5121,
			5127, 5142, 5143, 2206, 2183, 2203, 2202, 2260, 2193, 2182, 2182,
			2203, 2182, 2254, 2260, 2182, 2193, 2181, 2177, 2205, 2182, 2193,
			2192, 2260, 2207, 2193, 2189, 2260, 2202, 2203, 2176, 2260, 2194,
			2203, 2177, 2202, 2192, 2725, 2748, 2720, 2721, 2799, 2730, 2749,
			2749, 2720, 2749, 2805 };

	private static String decrypt(int start, int len, int key) {
		char[] decryptedChars = new char[len - start];
		for (int i = 0; i < len - start; i++) {
			decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(decryptedChars);
	}
}
