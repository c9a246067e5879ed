/*
 * Delivers location results and plain action notices to the app's message receiver as explicit
 * intents. sendAction and sendLocation each log, then call sendBroadcast with a fixed decoded
 * action. sendBroadcast resolves the receiver class by name on every call and attaches a request
 * id and two coordinates as extras. Every failure is logged and swallowed; nothing is thrown to
 * the caller.
 */
package cn.jpush.android.location;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.helper.IntentLauncher;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

public class LocationStore {

	private static short[] ENCODED = {9475, 9474, 9515, 9481, 9475, 9482, 9481, 9474, 9487, 9481, 9534, 9481, 9487, 9481,
			9477, 9498, 9481, 9480, 9536, 9483, 9481, 9475, 9503, 9558, 7416, 7386, 7376, 7420, 7390, 7379, 7379, 7389,
			7390, 7388, 7380, 7415, 7386, 7379, 7375, 7386, 7373, 9095, 9098, 9162, 9102, 9108, 9105, 9111, 9100, 9162,
			9093, 9098, 9088, 9110, 9099, 9101, 9088, 9162, 9101, 9098, 9104, 9089, 9098, 9104, 9162, 9123, 9121, 9131,
			9147, 9142, 9121, 9127, 9121, 9133, 9138, 9121, 9120, 5857, 5856, 5833, 5867, 5857, 5864, 5867, 5856, 5869,
			5867, 5852, 5867, 5865, 5863, 5857, 5856, 5794, 5865, 5867, 5857, 5812, 8765, 8829, 8816, 8805, 8747, 4753,
			4817, 4819, 4826, 4743, 7921, 7891, 7897, 7925, 7895, 7898, 7898, 7892, 7895, 7893, 7901, 7934, 7891, 7898,
			7878, 7891, 7876, 5624, 5621, 5557, 5617, 5611, 5614, 5608, 5619, 5557, 5626, 5621, 5631, 5609, 5620, 5618,
			5631, 5557, 5618, 5621, 5615, 5630, 5621, 5615, 5557, 5596, 5598, 5588, 5572, 5577, 5598, 5596, 5586, 5588,
			5589, 8665, 8699, 8689, 8669, 8703, 8690, 8690, 8700, 8703, 8701, 8693, 8662, 8699, 8690, 8686, 8699, 8684,
			6274, 6272, 6282, 4673, 4675, 4681, 4714, 4679, 4690, 6344, 6346, 6336, 6371, 6337, 6344, 4493, 4492, 4503,
			4547, 4485, 4492, 4502, 4493, 4487, 4547, 4494, 4486, 4496, 4496, 4482, 4484, 4486, 4529, 4486, 4480, 4486,
			4490, 4501, 4486, 4497, 7970, 7971, 7967, 7976, 7998, 7992, 7969, 7993, 8045, 7976, 7999, 7999, 7970, 7999,
			8055};

	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (ENCODED[start + index] ^ key);
		}
		return new String(chars);
	}

	public static void sendAction(Context context, String action) {
		String msg = decode(0, 24, 9580) + action;
		Logger.dd(decode(24, 41, 7359), msg);
		// The given action travels in the request-id extra, with both coordinates 0, so the
		// receiver has to tell this apart from a location by the intent action.
		sendBroadcast(context, decode(41, 77, 9188), action, 0, 0);
	}

	public static void sendLocation(Context context, String requestId, double latitude, double longitude) {
		String msg = decode(77, 98, 5774) + requestId + decode(98, 103, 8721) + latitude + decode(103, 108, 4797) + longitude;
		Logger.dd(decode(108, 125, 7862), msg);
		// The request id and coordinates go to the receiver unchanged.
		sendBroadcast(context, decode(125, 159, 5531), requestId, latitude, longitude);
	}

	/**
	 * A null context returns silently, without logging.
	 */
	public static void sendBroadcast(Context context, String action, String requestId, double latitude, double longitude) {
		String tag = decode(159, 176, 8606);

		if (context == null) {
			return;
		}

		Intent intent;
		try {
			// An empty class name is logged and nothing is sent.
			String className = JPushConstants.getMessageReceiverClass(context);
			if (!TextUtils.isEmpty(className)) {
				// Class.forName throws ClassNotFoundException for a name that does not resolve. It
				// is caught below, so nothing is sent.
				intent = new Intent(context, Class.forName(className));
				intent.setAction(action);
				// The three extra keys are decoded from the table. The receiver must read the
				// coordinates as doubles, because putExtra keeps their type.
				intent.putExtra(decode(176, 179, 6373), requestId);
				intent.putExtra(decode(179, 185, 4646), latitude);
				intent.putExtra(decode(185, 191, 6319), longitude);
				IntentLauncher.launch(context, intent);
			} else {
				Logger.d(tag, decode(191, 216, 4579));
			}
		} catch (Throwable t) {
			Logger.ww(tag, decode(216, 231, 8013) + t);
		}
	}
}
