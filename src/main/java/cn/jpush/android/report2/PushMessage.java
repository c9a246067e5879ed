package cn.jpush.android.report2;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送消息信息
 */
public class PushMessage implements Serializable {

	private static final long serialVersionUID = 2310616383854860780L;

	public String msgId; //消息ID
	public String title;//通知标题
	public String sound;//通知提示音
	public String content;//通知内容
	public long sendTime;//推送时间
	public String extra;//附加字段
	public long expireTime;//过期时间
	public int badge;//应用角标
	public boolean enabled;//是否可用
	public int startHour;//生效开始小时
	public int endHour;//生效结束小时
	public int repeatCount;//重复推送次数
	public long delay;
	public int type;
	public String data;
	public int priority;
	public String url;
	public double latitude = 200;
	public double longitude = 200;
	public cn.jpush.android.cache2.PushMessage action;

	/**
	 * Builds a message from a flat object where the coordinates sit at the top level, as toJson
	 * writes them. Returns null for null input or when any step throws. A missing key gives "" for
	 * strings, 0 for numbers and false for booleans, except the overrides below.
	 */
	public static PushMessage parseWithContext(Context context, JSONObject jsonMsg) {
		String TAG = decrypt(0, 8, 4048);
		try {
			if (jsonMsg != null) {
				PushMessage message = new PushMessage();

				Logger.d(TAG, decrypt(8, 25, 8601) + jsonMsg.toString());
				message.msgId = jsonMsg.optString(decrypt(25, 27, 890));
				message.title = jsonMsg.optString(decrypt(27, 37, 4940));
				message.content = jsonMsg.optString(decrypt(37, 41, 7079));
				message.sendTime = jsonMsg.optLong(decrypt(41, 47, 6631));
				message.extra = jsonMsg.optString(decrypt(47, 53, 1645));
				message.enabled = jsonMsg.optBoolean(decrypt(53, 59, 4474));
				message.startHour = jsonMsg.optInt(decrypt(59, 74, 6444));
				message.endHour = jsonMsg.optInt(decrypt(74, 88, 489));
				message.repeatCount = jsonMsg.optInt(decrypt(88, 99, 9178));
				message.delay = jsonMsg.optLong(decrypt(99, 109, 389));
				// A missing type defaults to 1; LocationReporter.dispatch handles only type 2
				// differently.
				message.type = jsonMsg.optInt(decrypt(109, 113, 83), 1);
				// 200 is outside the ±180/±90 bounds mergeFrom accepts, so a missing coordinate
				// stays out of range.
				message.latitude = jsonMsg.optDouble(decrypt(113, 116, 3296), 200);
				message.longitude = jsonMsg.optDouble(decrypt(116, 119, 5311), 200);
				message.expireTime = jsonMsg.optLong(decrypt(119, 127, 4399));
				message.data = jsonMsg.optString(decrypt(127, 139, 3834));
				message.priority = jsonMsg.optInt(decrypt(139, 146, 1301));
				message.sound = jsonMsg.optString(decrypt(146, 157, 656));
				message.badge = jsonMsg.optInt(decrypt(157, 163, 6182));
				message.url = jsonMsg.optString(decrypt(163, 176, 1492));
				String jsonAction = jsonMsg.optString(decrypt(176, 182, 9050));
				// The action is built only for a non-empty string. A null context then throws
				// here, and the whole parse returns null.
				if (!TextUtils.isEmpty(jsonAction)) {
					message.action = cn.jpush.android.cache2.PushMessage.fromJson(jsonAction, context.getPackageName(), JCoreHelper.getAppKey(context), 0L);
				}
				return message;
			} else {
				Logger.w(TAG, decrypt(182, 203, 992));
			}
		} catch (Throwable ignore) {
		}
		return null;
	}

	/**
	 * Reads the coordinates from a nested object, not from the top level. It never reads
	 * expireTime, data, priority, sound, badge, url or action, so these keep their defaults;
	 * copyFrom can fill the first six from another message.
	 */
	public static PushMessage parse(JSONObject jsonMsg) {
		String TAG = decrypt(203, 211, 7810);
		try {
			if (jsonMsg != null) {
				PushMessage message = new PushMessage();

				Logger.d(TAG, decrypt(211, 228, 8426) + jsonMsg.toString());
				message.msgId = jsonMsg.optString(decrypt(228, 230, 1852));
				message.title = jsonMsg.optString(decrypt(230, 240, 5389));
				message.content = jsonMsg.optString(decrypt(240, 244, 6498));
				message.sendTime = jsonMsg.optLong(decrypt(244, 250, 1710));
				message.extra = jsonMsg.optString(decrypt(250, 256, 7636));
				message.enabled = jsonMsg.optBoolean(decrypt(256, 262, 6724));
				message.startHour = jsonMsg.optInt(decrypt(262, 277, 2991));
				message.endHour = jsonMsg.optInt(decrypt(277, 291, 7393));
				message.repeatCount = jsonMsg.optInt(decrypt(291, 302, 7551));
				message.delay = jsonMsg.optLong(decrypt(302, 312, 9690));
				message.type = jsonMsg.optInt(decrypt(312, 316, 6876), 1);

				JSONObject jsonLoc = jsonMsg.optJSONObject(decrypt(316, 322, 7354));
				if (jsonLoc != null) {
					message.latitude = jsonLoc.optDouble(decrypt(322, 325, 8447), 200);
					message.longitude = jsonLoc.optDouble(decrypt(325, 328, 231), 200);
				}

				return message;
			} else {
				Logger.w(TAG, decrypt(328, 349, 3224));
			}
		} catch (Throwable ignore) {
		}
		return null;
	}

	/**
	 * Writes the coordinates flat and the action as its raw string, the layout parseWithContext
	 * reads back. Returns null if any put throws, for example on a NaN or infinite coordinate.
	 */
	public JSONObject toJson() {
		try {
			JSONObject jsonMsg = new JSONObject();
			jsonMsg.put(decrypt(349, 351, 6880), msgId);
			jsonMsg.put(decrypt(351, 361, 8017), title);
			jsonMsg.put(decrypt(361, 365, 7711), content);
			jsonMsg.put(decrypt(365, 371, 7942), sendTime);
			jsonMsg.put(decrypt(371, 377, 3111), extra);
			jsonMsg.put(decrypt(377, 383, 7922), enabled);
			jsonMsg.put(decrypt(383, 398, 3941), startHour);
			jsonMsg.put(decrypt(398, 412, 5251), endHour);
			jsonMsg.put(decrypt(412, 423, 2297), repeatCount);
			jsonMsg.put(decrypt(423, 433, 1954), delay);
			jsonMsg.put(decrypt(433, 437, 4007), type);
			jsonMsg.put(decrypt(437, 440, 7268), latitude);
			jsonMsg.put(decrypt(440, 443, 8576), longitude);
			jsonMsg.put(decrypt(443, 451, 3463), expireTime);
			jsonMsg.put(decrypt(451, 463, 2447), data);
			jsonMsg.put(decrypt(463, 470, 6455), priority);
			jsonMsg.put(decrypt(470, 481, 7495), sound);
			jsonMsg.put(decrypt(481, 487, 6952), badge);
			jsonMsg.put(decrypt(487, 500, 6620), url);
			if (action != null){
				jsonMsg.put(decrypt(500, 506, 3935), action.rawJson);
			}

			return jsonMsg;
		} catch (Throwable ignore) {
		}
		return null;
	}

	/**
	 * Copies exactly the fields parse leaves unread. A null argument throws, and nothing here
	 * catches it.
	 */
	public void copyFrom(PushMessage copied) {
		this.url = copied.url;
		this.expireTime = copied.expireTime;
		this.data = copied.data;
		this.sound = copied.sound;
		this.priority = copied.priority;
		this.badge = copied.badge;
	}

	/**
	 * Overwrites only the fields whose keys are present; everything else keeps its current value.
	 * A null argument throws inside the try and leaves the message unchanged.
	 */
	public void mergeFrom(JSONObject jsonMsg) {
		String K_REPEAT = decrypt(506, 517, 2599);
		String K_END_HOUR = decrypt(517, 531, 52);
		String K_START_HOUR = decrypt(531, 546, 4079);
		String K_DELAY = decrypt(546, 556, 4027);
		String K_ENABLED = decrypt(556, 562, 1527);
		String K_EXTRA = decrypt(562, 568, 2956);
		String K_CONTENT = decrypt(568, 572, 4819);
		try {
			if (jsonMsg.has(K_CONTENT)) {
				this.content = jsonMsg.optString(K_CONTENT);
			}
			// A missing key yields -1, so only a positive time replaces sendTime; 0 is ignored as
			// well.
			long t = jsonMsg.optLong(decrypt(572, 578, 3384), -1);
			if (t > 0) {
				this.sendTime = t;
			}
			if (jsonMsg.has(K_EXTRA)) {
				this.extra = jsonMsg.optString(K_EXTRA);
			}
			// The hours and repeat count are applied only when the enabled key is present and
			// true. A message switched off keeps its previous hours.
			if (jsonMsg.has(K_ENABLED)) {
				this.enabled = jsonMsg.optBoolean(K_ENABLED);
				if (enabled) {
					if (jsonMsg.has(K_START_HOUR)) {
						this.startHour = jsonMsg.optInt(K_START_HOUR);
					}
					if (jsonMsg.has(K_END_HOUR)) {
						this.endHour = jsonMsg.optInt(K_END_HOUR);
					}
					if (jsonMsg.has(K_REPEAT)) {
						this.repeatCount = jsonMsg.optInt(K_REPEAT);
					}
				}
			}
			if (jsonMsg.has(K_DELAY)) {
				this.delay = jsonMsg.optLong(K_DELAY);
			}
			// Both coordinates are replaced together or not at all. A missing one defaults to 200,
			// which fails the bounds check, so {lat: 10} alone changes nothing.
			JSONObject jsonLoc = jsonMsg.optJSONObject(decrypt(578, 584, 9203));
			if (jsonLoc != null) {
				double lat = jsonLoc.optDouble(decrypt(584, 587, 5727), 200);
				double lng = jsonLoc.optDouble(decrypt(587, 590, 6050), 200);
				// the first value is bounded by +-90, the second by +-180
				if (lat < -90.0 || lat > 90.0 || lng < -180.0 || lng > 180.0) {
					Logger.w(decrypt(590, 598, 4614), decrypt(598, 643, 8987) + lng + decrypt(643, 644, 4275) + lat + decrypt(644, 645, 4433));
				} else {
					this.latitude = lat;
					this.longitude = lng;
				}
			}
		} catch (Throwable ignore) {
		}
	}
	private static short[] encodedChars = { 3991, 4021, 4031, 4022, 4021,
			4030, 4019, 4021, 8702, 8700, 8694, 8703, 8700, 8695, 8698, 8700,
			8633, 8692, 8700, 8682, 8682, 8696, 8702, 8700, 8611, 789, 778,
			4907, 4905, 4899, 4906, 4905, 4898, 4911, 4905, 4901, 4904, 7113,
			7110, 7114, 7106, 6549, 6534, 6531, 6542, 6546, 6548, 1566, 1561,
			1548, 1561, 1560, 1566, 4360, 4383, 4362, 4383, 4379, 4366, 6494,
			6473, 6492, 6473, 6477, 6488, 6515, 6491, 6473, 6473, 6471, 6515,
			6466, 6489, 6465, 411, 396, 409, 396, 392, 413, 438, 397, 392, 400,
			438, 391, 412, 388, 9128, 9151, 9130, 9151, 9147, 9134, 9093, 9134,
			9139, 9143, 9151, 480, 509, 501, 492, 503, 484, 497, 492, 490, 491,
			39, 42, 35, 54, 3212, 3215, 3214, 5331, 5342, 5323, 4419, 4430,
			4444, 4443, 4475, 4422, 4418, 4426, 3734, 3739, 3721, 3726, 3758,
			3731, 3735, 3743, 3757, 3743, 3743, 3729, 1378, 1392, 1392, 1406,
			1371, 1376, 1400, 764, 753, 739, 740, 708, 761, 765, 757, 724, 753,
			745, 6210, 6215, 6239, 6248, 6227, 6219, 1464, 1461, 1447, 1440,
			1427, 1457, 1467, 1415, 1440, 1461, 1440, 1441, 1447, 9023, 9012,
			9006, 9011, 9006, 8995, 903, 901, 911, 902, 901, 910, 899, 901,
			960, 906, 915, 911, 910, 960, 905, 915, 960, 910, 917, 908, 908,
			7877, 7911, 7917, 7908, 7911, 7916, 7905, 7911, 8333, 8335, 8325,
			8332, 8335, 8324, 8329, 8335, 8394, 8327, 8335, 8345, 8345, 8331,
			8333, 8335, 8400, 1875, 1868, 5482, 5480, 5474, 5483, 5480, 5475,
			5486, 5480, 5476, 5481, 6412, 6403, 6415, 6407, 1756, 1743, 1738,
			1735, 1755, 1757, 7591, 7584, 7605, 7584, 7585, 7591, 6710, 6689,
			6708, 6689, 6693, 6704, 3037, 3018, 3039, 3018, 3022, 3035, 3056,
			3032, 3018, 3018, 3012, 3056, 3009, 3034, 3010, 7315, 7300, 7313,
			7300, 7296, 7317, 7358, 7301, 7296, 7320, 7358, 7311, 7316, 7308,
			7437, 7450, 7439, 7450, 7454, 7435, 7456, 7435, 7446, 7442, 7450,
			9663, 9634, 9642, 9651, 9640, 9659, 9646, 9651, 9653, 9652, 6824,
			6821, 6828, 6841, 7385, 7391, 7380, 7374, 7391, 7368, 8339, 8336,
			8337, 139, 134, 147, 3327, 3325, 3319, 3326, 3325, 3318, 3323, 3325,
			3256, 3314, 3307, 3319, 3318, 3256, 3313, 3307, 3256, 3318, 3309,
			3316, 3316, 6799, 6800, 7990, 7988, 7998, 7991, 7988, 7999, 7986,
			7988, 7992, 7989, 7793, 7806, 7794, 7802, 8052, 8039, 8034, 8047,
			8051, 8053, 3156, 3155, 3142, 3155, 3154, 3156, 7808, 7831, 7810,
			7831, 7827, 7814, 3863, 3840, 3861, 3840, 3844, 3857, 3898, 3858,
			3840, 3840, 3854, 3898, 3851, 3856, 3848, 5361, 5350, 5363, 5350,
			5346, 5367, 5340, 5351, 5346, 5370, 5340, 5357, 5366, 5358, 2187,
			2204, 2185, 2204, 2200, 2189, 2214, 2189, 2192, 2196, 2204, 1991,
			2010, 2002, 1995, 2000, 1987, 2006, 1995, 1997, 1996, 4051, 4062,
			4055, 4034, 7176, 7179, 7178, 8684, 8673, 8692, 3563, 3558, 3572,
			3571, 3539, 3566, 3562, 3554, 2531, 2542, 2556, 2555, 2523, 2534,
			2530, 2538, 2520, 2538, 2538, 2532, 6464, 6482, 6482, 6492, 6521,
			6466, 6490, 7467, 7462, 7476, 7475, 7443, 7470, 7466, 7458, 7427,
			7462, 7486, 6988, 6985, 6993, 7014, 7005, 6981, 6576, 6589, 6575,
			6568, 6555, 6585, 6579, 6543, 6568, 6589, 6568, 6569, 6575, 3898,
			3889, 3883, 3894, 3883, 3878, 2645, 2626, 2647, 2626, 2630, 2643,
			2680, 2643, 2638, 2634, 2626, 70, 81, 68, 81, 85, 64, 107, 80, 85,
			77, 107, 90, 65, 89, 3997, 3978, 3999, 3978, 3982, 3995, 4016, 3992,
			3978, 3978, 3972, 4016, 3969, 3994, 3970, 4062, 4035, 4043, 4050,
			4041, 4058, 4047, 4050, 4052, 4053, 1413, 1426, 1415, 1426, 1430,
			1411, 3071, 3064, 3053, 3064, 3065, 3071, 4797, 4786, 4798, 4790,
			3402, 3417, 3420, 3409, 3405, 3403, 9104, 9110, 9117, 9095, 9110,
			9089, 5683, 5680, 5681, 6094, 6083, 6102, 4673, 4707, 4713, 4704,
			4707, 4712, 4709, 4707, 9070, 9067, 9087, 9082, 9071, 9086, 9019,
			9080, 9086, 9077, 9071, 9086, 9065, 9019, 9085, 9082, 9074, 9079,
			9086, 9087, 9019, 9081, 9086, 9080, 9082, 9070, 9064, 9086, 9019,
			9069, 9082, 9079, 9070, 9086, 9019, 9074, 9077, 9069, 9082, 9079,
			9074, 9087, 9015, 9019, 9024, 4255, 4364 };

	/**
	 * Returns the chars from start up to, but not including, len, each XORed with key; the second
	 * argument is an end index, not a length. For example, (25, 27, k) yields two chars. If start
	 * > len the array size is negative and this throws.
	 */
	private static String decrypt(int start, int len, int key) {
		char[] decryptedChars = new char[len - start];
		for (int i = 0; i < len - start; i++) {
			decryptedChars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(decryptedChars);
	}
}
