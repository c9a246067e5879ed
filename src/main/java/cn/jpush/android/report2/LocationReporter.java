package cn.jpush.android.report2;

import android.content.Context;
import android.location.Location;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.api.ReportCallBack;
import cn.jpush.android.cache2.MessageDispatcher;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.location.PushCache;

import org.json.JSONObject;

/**
 * 推送数据定位上报
 */
public abstract class LocationReporter {
	/**
	 * Holding the application context rather than the context passed in means the reporter does
	 * not keep that component alive.
	 */
	public Context appContext;

	public LocationReporter(Context context) {
		appContext = context.getApplicationContext();

		PushCache.getInstance().setListener(new PushCache.CacheListener() {
			@Override
			public void onAdded(PushMessage message) {
				LocationReporter.this.onMessage(message);
			}

			@Override
			public void onUpdated(PushMessage origin, PushMessage updated) {
				LocationReporter.this.onMessageChanged(origin, updated);
			}

			@Override
			public void onEmptyChanged(boolean isEmpty) {
				// An empty cache maps to onConnected and a non-empty one to onDisconnected; both
				// do nothing unless overridden.
				if (isEmpty) {
					onConnected();
				} else {
					onDisconnected();
				}
			}

			@Override
			public void onRemoved(PushMessage message) {
				LocationReporter.this.onMessageRemoved(message);
			}
		});
	}

	public abstract void onMessage(PushMessage message);

	public void onConnected() {

	}

	public void onDisconnected() {

	}

	public void onInterval(long intervalMs) {

	}

	public abstract void onMessageChanged(PushMessage origin, PushMessage updated);

	public abstract void onMessageRemoved(PushMessage message);

	/**
	 * A null message is ignored. Type 2 is reported with the position. Any other type needs an
	 * action, otherwise only a warning is logged. Errors are logged, never rethrown.
	 */
	public void dispatch(PushMessage message, Location lastPos) {
		String TAG = decrypt(89, 103, 1633);
		try {
			if (message != null) {
				if (message.type == 2) {
					reportWithLocation(appContext, message, lastPos);
				} else {
					if (message.action != null) {
						MessageDispatcher.dispatchNotification(appContext, message.action);
					} else {
						Logger.w(TAG, decrypt(103, 151, 1420));
					}
				}
			}
		} catch (Throwable e) {
			Logger.ww(TAG, decrypt(151, 174, 2804) + e);
		}
	}

	/**
	 * The position block is left out when lastPos is null. Coordinates are sent as strings, for
	 * example "31.2", not as numbers.
	 */
	private void reportWithLocation(Context context, PushMessage message, Location lastPos) {
		String TAG = decrypt(0, 14, 6545);

		try {
			Logger.d(TAG, decrypt(14, 33, 766) + message.title);
			JSONObject params = new JSONObject();
			params.put(decrypt(33, 44, 2350), message.title);
			if (lastPos != null) {
				JSONObject posJson = new JSONObject();
				posJson.put(decrypt(44, 47, 5975), "" + lastPos.getLatitude());
				posJson.put(decrypt(47, 50, 2017), "" + lastPos.getLongitude());
				params.put(decrypt(50, 53, 764), posJson);
			}

			// The second event is sent only when the first call returns a JSONObject; otherwise
			// nothing is reported.
			if (JCoreManager.onEvent(null, null, 26, null, null, params, decrypt(53, 62, 2214)) instanceof JSONObject) {
				JCoreManager.onEvent(context, decrypt(62, 67, 2438), 15, null, null, params, new ReportCallBack() {
					private final short[] encodedChars = { 29107, 29092, 29105,
							29102, 29107, 29109, 29153, 29110, 29096, 29109, 29097,
							29153, 29090, 29088, 29101, 29101, 29091, 29088, 29090,
							29098, 29179, 30975, 30941, 30935, 30942, 30941, 30934,
							30939, 30941, 30969, 30939, 30924, 30929, 30935, 30934 };

					// Reads this callback's own table, not the outer class's.
					private String decrypt(int start, int len, int key) {
						char[] decryptedChars = new char[len - start];
						for (int i = 0; i < len - start; i++) {
							decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
						}
						return new String(decryptedChars);
					}

					@Override
					public void onFinish(int status) {
						String sttaus = decrypt(0, 21, 29121) + status;
						Logger.d(decrypt(21, 35, 30904), sttaus);
					}
				});
			}
		} catch (Throwable e) {
			Logger.w(TAG, decrypt(67, 89, 6393) + e);
		}
	}
	private static short[] encodedChars = { 6614, 6644, 6654, 6647, 6644,
			6655, 6642, 6644, 6608, 6642, 6629, 6648, 6654, 6655, 665, 667,
			657, 664, 667, 656, 669, 667, 734, 652, 667, 654, 657, 652, 650,
			734, 663, 666, 707, 2377, 2379, 2369, 2376, 2379, 2368, 2381, 2379,
			2417, 2375, 2378, 5947, 5942, 5923, 1933, 1935, 1926, 667, 652,
			655, 2241, 2243, 2249, 2297, 2240, 2243, 2248, 2245, 2243, 2508,
			2518, 2515, 2517, 2510, 6283, 6300, 6281, 6294, 6283, 6285, 6361,
			6302, 6300, 6294, 6303, 6300, 6295, 6298, 6300, 6361, 6300, 6283,
			6283, 6294, 6283, 6339, 1574, 1540, 1550, 1543, 1540, 1551, 1538,
			1540, 1568, 1538, 1557, 1544, 1550, 1551, 1528, 1508, 1513, 1534,
			1513, 1452, 1509, 1535, 1452, 1506, 1507, 1452, 1532, 1529, 1535,
			1508, 1452, 1513, 1506, 1528, 1509, 1528, 1525, 1440, 1452, 1531,
			1507, 1506, 1451, 1528, 1452, 1535, 1508, 1507, 1531, 1452, 1506,
			1507, 1528, 1509, 1514, 1509, 1519, 1517, 1528, 1509, 1507, 1506,
			2692, 2694, 2715, 2711, 2705, 2695, 2695, 2772, 2707, 2705, 2715,
			2706, 2705, 2714, 2711, 2705, 2772, 2705, 2694, 2694, 2715, 2694,
			2766 };

	private static String decrypt(int start, int len, int key) {
		char[] decryptedChars = new char[len - start];
		for (int i = 0; i < len - start; i++) {
			decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(decryptedChars);
	}
}
