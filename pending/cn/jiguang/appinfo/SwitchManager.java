/*
 * Keeps a process-wide on/off flag and its expiry time, and refreshes them from a server reply.
 * The flag and expiry are also saved to shared preferences as the boolean, a separator and the
 * expiry in milliseconds. checkStatus runs its body once per reset of initChecked. It loads the
 * saved pair and, if the expiry has passed, schedules a SwitchTask. That task posts a JSON request
 * to each address in actionList in turn. A reply with code 0 goes through applyConfig and
 * parseConfig, which persist it and hand it to updateState. isEnabled first checks SdkSwitch and
 * the Wi-Fi quota, then returns the cached flag or triggers checkStatus. All state is static and
 * shared.
 */
package cn.jiguang.appinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache3.HttpResult;
import cn.jiguang.cache3.HttpSender;
import cn.jiguang.cache4.NetStatsMonitor;
import cn.jiguang.device.ByteCodec;
import cn.jiguang.device.SdkSwitch;
import cn.jiguang.device.StringUtils2;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log.Logger2;
import cn.jiguang.startup.PushBootstrap;
import cn.jiguang.thread.ExecutorManager;
import cn.jiguang.thread.SafeRunnable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SwitchManager {

	private static short[] $ = {};
	/**
	 * Request addresses, filled with two entries at class load; sendActions passes this same list
	 * object to StringUtils2.reorderList before each round, so its order can change.
	 */
	private static LinkedList<String> actionList = new LinkedList<String>();
	/**
	 * Writers replace the whole AtomicBoolean instead of calling set on it.
	 */
	private static AtomicBoolean enabled = new AtomicBoolean(false);
	/**
	 * Epoch milliseconds; the initial 0 counts as already expired, so the first checkStatus
	 * schedules a request.
	 */
	private static long expireTime = 0;
	/**
	 * Null means checkStatus has not run yet or was reset by a 3006 reply; any non-null value
	 * makes checkStatus return the cached flag only.
	 */
	private static Boolean initChecked = null;
    private static final String PRIMARY_ACTION =  ByteCodec.decode(new byte[]{});
    private static final String SECONDARY_ACTION = ByteCodec.decode(new byte[]{});


    static {
        actionList.clear();
        actionList.add(PRIMARY_ACTION);
        actionList.add(SECONDARY_ACTION);
    }

	/**
	 * Decodes an obfuscated string from the table.
	 */
	private static String $(int start, int end, int key) {
		// start is inclusive and end exclusive, so $(0, 26, k) yields 26 characters, each table
		// entry XORed with key.
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) ($[start + index] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Passing null lets the next checkStatus reload the saved state and request again.
	 */
	public static Boolean setInitChecked(Boolean checked) {
		initChecked = checked;
		return checked;
	}

	/**
	 * Persists the serialized switch state.
	 */
	private static void saveTag(Context context, String tag) {
		final String TAG = $(0, 26, 3663);
		try {
			Logger2.debug(TAG, $(26, 49, 7141) + tag);
			// apply() writes in the background; any failure is only logged and the in-memory state
			// is still updated by the caller.
			context.getSharedPreferences($(49, 65, 5165), Context.MODE_PRIVATE).edit().putString($(65, 81, 1847), tag).apply();
		} catch (Throwable e) {
			Logger2.warn(TAG, $(81, 120, 1163) + e.getMessage());
		}
	}

	/**
	 * Applies a switch config.
	 */
	public static void applyConfig(Context context, JSONObject app) {
		parseConfig(context, app);
	}

	/**
	 * Updates the switch state and its expiration time, notifying listeners when the state changes.
	 */
	private static void updateState(Context context, boolean enable, long expireTime) {
		// The expiry is stored even when the flag does not change.
		SwitchManager.expireTime = expireTime;
		String TAG = $(120, 146, 3294);
		boolean previousState = SwitchManager.enabled.get();
		// Event 81 is sent only on a transition: false then true sends it once, and a repeated
		// true sends nothing.
		if (previousState != enable) {
			Logger2.debug(TAG, $(146, 197, 6699) + enable);
			if (!enable) {
				SwitchManager.enabled = new AtomicBoolean(enable);
			}

			Bundle bundle = new Bundle();
			bundle.putBoolean($(197, 207, 9662), enable);
			JCoreManager.onEvent(context, "", 81, null, bundle);
		}
		// These logs run on every enabled update, not only on transitions.
		if (enable) {
			Logger2.info(TAG, $(207, 249, 3690) + getSdkFlag());
			Logger2.notice(TAG, $(249, 351, 6787));
		}
		// This assignment is what records a true value, since the branch above only handles false.
		SwitchManager.enabled = new AtomicBoolean(enable);
		Logger2.verbose(TAG, $(351, 376, 8701) + enable + $(376, 388, 4178) + SwitchManager.expireTime);
	}

	public static boolean isEnabled() {
		try {
			Context context = JCoreManager.getAppContext(null);
			if (context != null) {
				// If either gate fails the result is false, whatever the cached flag holds.
				if (SdkSwitch.isEnabled() && NetStatsMonitor.getInstance().checkWifiQuota(context)) {
					String appKey = AppInfo.getAppKey(context);
					if (TextUtils.isEmpty(appKey)) {
						return enabled.get();
					} else {
						// Only on the first check with matching version codes; if
						// wrapSdkTypeVersionInfo fails, initChecked becomes true, so later
						// checkStatus calls skip loading and requesting.
						if (PushBootstrap.sdkVersionCode == JConstants.SDK_VERSION_INT && initChecked == null) {
							// Make sure the module will not be initiated when the SDK type and version is null.
							if (!ActionManager.wrapSdkTypeVersionInfo(new JSONObject())) {
								initChecked = true;
							} else {
								return checkStatus(context);
							}
						}
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Throwable e) {
			// Any error falls through to the cached flag.
			Logger2.debug($(405, 431, 5418), $(388, 405, 2275) + e);
		}
		return enabled.get();
	}

	public static boolean isSupportedType(int type) {
		// Types 1, 3, 4 and 5 pass; 0 or 2 fail.
		return type == 1 || type == 4 || type == 5 || type == 3;
	}
	/**
	 * Synchronized, so concurrent first calls load and schedule only once.
	 */
	public static synchronized boolean checkStatus(Context context) {
		if (initChecked != null) {
			return enabled.get();
		}
		initChecked = true;
		loadCachedState(context);
		// For example, with a saved expiry 1000 ms in the past, the task runs with no delay. The
		// value returned here is still the cached one, and the reply updates it later.
		if (System.currentTimeMillis() > expireTime) {
			ExecutorManager.executeDelayed($(431, 442, 6841), new SwitchTask(context), 0, false);
		} else {
			if (enabled.get()) {
				Logger2.info($(442, 468, 2191), $(468, 510, 4151) + getSdkFlag());
				Logger2.notice($(510, 536, 1049), $(536, 638, 994));
			}
			Logger2.debug($(638, 664, 3305), $(664, 713, 2836));
		}
		return enabled.get();
	}

	public static int getSdkFlag() {
		// The result is 0 or 1.
		int sdk = 0;
		if (!TextUtils.isEmpty(PushBootstrap.appName)) {
			sdk += 1;
		}
		return sdk;
	}

	/**
	 * Task that requests the switch config and applies the response.
	 */
	public static class SwitchTask extends SafeRunnable {

		private static short[] $ = {};
		private Context context;

		private static String $(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int index = 0; index < end - start; index++) {
				chars[index] = (char) ($[start + index] ^ key);
			}
			return new String(chars);
		}

		public SwitchTask(Context context) {
			this.context = context;
			this.name = $(0, 12, 4898);
		}

		/**
		 * Returns 0 after a code-0 reply, -2 when the sender reports -3, and -1 otherwise.
		 */
		private int sendActions(Context context) {
			String appKey = "";
			try {
				appKey = AppInfo.getAppKey(context);
				boolean isEmpty = TextUtils.isEmpty(appKey);
				String TAG = $(12, 38, 5771);
				if (isEmpty) {
					Logger2.warn(TAG, $(38, 90, 4254));
					return -1;
				}
				StringUtils2.reorderList(context, getActionList());
				String type;
				Iterator iterator = getActionList().iterator();
				while (iterator.hasNext()) {
					String url = (String) iterator.next();
					JSONObject request = new JSONObject();
					ActionManager.getInstance();
					// A false result aborts the whole round with -1.
					if (!ActionManager.wrapSdkTypeVersionInfo(request)) {
						Logger2.warn(TAG, $(90, 142, 1471));
						return -1;
					}
					// The app key and the extra field are added only when the wrap put something
					// in the request.
					if (request.length() > 0) {
						request.put($(142, 148, 9482), appKey);
						request.put($(148, 156, 3187), $(156, 163, 6334));
					}
					Logger2.debug(TAG, $(163, 176, 1484) + url + $(176, 189, 2596) + request.toString());
					if (TextUtils.isEmpty(url)) {
						Logger2.warn(TAG, $(189, 218, 7778));
						return -1;
					}
					HttpResult doSend = HttpSender.postEncrypted(url, request.toString(), context, false, 3, 3);
					int code = doSend.getCode();
					String body = doSend.getBody();
					Logger2.debug(TAG, $(218, 224, 6196) + code + $(224, 239, 694) + body);
					code = doSend.getCode();
					// A -3 code stops at once, without trying the remaining addresses.
					if (code == -3) {
						return -2;
					} else if (code != 3006) {
						if (code == -1) {
							type = $(239, 245, 9281) + request.toString() + $(252, 259, 7163) + doSend.getBody();
							Logger2.debug(TAG, type);
						} else if (code == 0) {
							if (!TextUtils.isEmpty(body)) {
								// An empty body still counts as success but leaves the state
								// unchanged.
								applyConfig(context, new JSONObject(body));
							}
							return 0;
						} else {
							type = $(239, 245, 9281) + request.toString() + $(245, 252, 9349);
							Logger2.debug(TAG, type);
						}
					} else {
						// On 3006, resetting initChecked lets a later checkStatus retry, and the
						// loop moves on to the next address.
						setInitChecked(null);
					}
				}
				// Every address was tried without a code-0 reply.
				return -1;
			} catch (Throwable e) {
				Logger2.warn($(12, 38, 5771), "sendActions failed: " + e);
			}
			return -1;
		}

		@Override
		public void doWork() {
			String TAG = $(259, 285, 5997);
			Logger2.debug(TAG, $(285, 315, 9530));
			int sendActions = sendActions(this.context);
			// Failures are only logged; nothing retries here.
			if (sendActions != 0) {
				Logger2.warn(TAG, $(315, 350, 9787) + sendActions);
			}
		}
	}

	private static void parseConfig(Context context, JSONObject config) {
		String TAG = $(713, 739, 8430);
		if (config == null) {
			return;
		}
		try {
			// optInt defaults to 0, so a missing key means disabled.
			int on = config.optInt($(739, 743, 1285));
			boolean enable = on == 1;
			// The default is 12 hours, or 43200 seconds.
			long timeToLive = config.optLong($(743, 751, 4439), 12 * 3600);
			Logger2.debug(TAG, $(751, 781, 5010) + enable + $(781, 802, 8424) + timeToLive);
			// time to live is in seconds, at most one day
			if (timeToLive <= 0) {
				timeToLive = 0;
			} else if (timeToLive >= 86400L) {
				timeToLive = 86400L;
			}
			long expire = System.currentTimeMillis() + timeToLive * 1000;
			// Saved before updateState, in the same form loadCachedState splits.
			saveTag(context, enable + $(802, 803, 4665) + expire);
			updateState(context, enable, expire);
		} catch (Throwable th) {
			Logger2.warn(TAG, $(803, 834, 1207) + th.getMessage());
		}
	}

	private static boolean loadCachedState(Context context) {
		String TAG = $(834, 860, 4693);
		try {
			String string = context.getSharedPreferences($(860, 876, 3223), Context.MODE_PRIVATE).getString($(876, 892, 8253), "");
			Logger2.verbose(TAG, $(892, 916, 9019) + string);
			if (!TextUtils.isEmpty(string)) {
				// A value without the separator, or with a bad number, throws before any field is
				// assigned. The state then stays as it was and false is returned.
				String[] info = string.split($(916, 917, 1945));
				boolean enable = Boolean.parseBoolean(info[0]);
				long expire = Long.parseLong(info[1]);
				Logger2.debug(TAG, $(917, 946, 2139) + enable + $(946, 961, 3491) + expire);
				expireTime = expire;
				enabled = new AtomicBoolean(enable);
				return true;
			}
		} catch (Throwable th) {
			Logger2.warn(TAG, $(961, 1005, 6733) + th);
		}
		return false;
	}
    public static LinkedList getActionList() {
        return actionList;
    }
}
