/*
 * Reports two things through ActionApi.reportJson: a change in the enabled flag that PrefsHelper
 * holds, checked against the last value saved, and the components it finds unavailable, throttled
 * by a saved timestamp. Every key, tag and log text is rebuilt at runtime from ENCODED_STRINGS by
 * decodeString. reportUsage calls collectComponentStates to test an activity pair, a service
 * action and a provider authority, turns each unavailable one into an entry with buildPayload, and
 * wraps the entries in an envelope. Both public methods write preferences only after the report
 * call returns without throwing.
 */
package cn.jiguang.componentcheck;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.action.ActionApi;
import cn.jiguang.component.ComponentHelper;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;

/**
 * Reports the enabled state and the availability of the app's components.
 */
public class ComponentReporter {

	/**
	 * Each string is a slice [start, end) of this table with every element XORed with one key. The
	 * slices sit back to back: 0–6, 6–9, 9–15 and so on.
	 */
	private static short[] ENCODED_STRINGS = { 2320, 2311, 2321, 2327, 2318, 2326, 5764, 5866, 5765, 3686, 3658, 3681,
			3692, 3685, 3696, 9549, 9540, 9540, 3923, 3922, 9869, 9872, 9894, 9900, 9890, 9867, 9896, 9892, 9894, 9899,
			9876, 9907, 9894, 9907, 9890, 1786, 1785, 1781, 1783, 1786, 1718, 1761, 1783, 1789, 1779, 1718, 1765, 1762,
			1783, 1762, 1779, 1718, 1778, 1785, 1718, 1784, 1785, 1762, 1718, 1781, 1790, 1783, 1784, 1777, 1779, 1778,
			5060, 5065, 5083, 5084, 5099, 5065, 5067, 5056, 5069, 5119, 5065, 5059, 5069, 5115, 5084, 5065, 5084, 5069,
			5010, 1780, 1709, 1707, 1725, 1706, 1679, 1721, 1715, 1725, 1709, 1704, 1693, 1718, 1721, 1722, 1716, 1725,
			1762, 1544, 1613, 1623, 1642, 1601, 1601, 1600, 1654, 1601, 1620, 1611, 1622, 1616, 1566, 6304, 6311, 6322,
			6311, 6310, 6304, 1098, 1098, 1095, 1112, 5280, 5303, 5282, 5309, 5280, 5286, 5362, 5310, 5309, 5297, 5299,
			5310, 5362, 5285, 5299, 5305, 5303, 5362, 5281, 5286, 5299, 5286, 5303, 5362, 5300, 5299, 5307, 5310, 5303,
			5302, 5374, 5362, 5303, 5280, 5280, 5309, 5280, 5352, 8314, 8305, 8254, 8304, 8305, 8298, 8254, 8304, 8315,
			8315, 8314, 8254, 8300, 8315, 8302, 8305, 8300, 8298, 8254, 8306, 8305, 8317, 8319, 8306, 8254, 8297, 8319,
			8309, 8315, 8254, 8301, 8298, 8319, 8298, 8315, 3117, 3119, 3122, 3115, 3124, 3129, 3128, 3119, 8642, 8660,
			8643, 8647, 8664, 8658, 8660, 2495, 2493, 2474, 2487, 2472, 2487, 2474, 2471, 7848, 7861, 7811, 7817, 7815,
			7854, 7821, 7809, 7811, 7822, 7857, 7830, 7811, 7830, 7815, 4797, 4778, 4799, 4768, 4797, 4795, 4760, 4782,
			4772, 4778, 6645, 6644, 6639, 6587, 6633, 6654, 6635, 6644, 6633, 6639, 6587, 6648, 6644, 6646, 6635, 6644,
			6645, 6654, 6645, 6639, 6587, 6632, 6639, 6650, 6639, 6638, 6632, 6587, 6649, 6638, 6632, 6642, 6645, 6654,
			6632, 6632, 6587, 6639, 6642, 6646, 6654, 6583, 6587, 6642, 6645, 6639, 6654, 6633, 6637, 6650, 6647, 6561,
			6587, 3120, 3105, 3110, 3125, 3104, 3133, 3131, 3130, 2901, 2898, 2887, 2898, 2895, 2901, 2898, 2895, 2885,
			2901, 657, 685, 646, 651, 642, 663, 5693, 5693, 5695, 5679, 420, 443, 446, 436, 434, 392, 446, 441, 435, 434,
			431, 668, 643, 646, 652, 650, 688, 652, 640, 666, 641, 667, 9042, 9047, 9026, 9047, 6361, 6351, 6363, 6367,
			6351, 6340, 6345, 6351, 5090, 5102, 5101, 5101, 5092, 5090, 5109, 5086, 5106, 5109, 5088, 5109, 5096, 5106,
			5109, 5096, 5090, 8123, 8108, 8121, 8102, 8123, 8125, 8094, 8104, 8098, 8108, 8074, 8102, 8100, 8121, 8102,
			8103, 8108, 8103, 8125, 8122, 8090, 8125, 8104, 8125, 8108, 8169, 8111, 8104, 8096, 8101, 8108, 8109, 8165,
			8169, 1155, 1166, 1230, 1162, 1168, 1173, 1171, 1160, 1230, 1153, 1166, 1156, 1170, 1167, 1161, 1156, 1230,
			1171, 1157, 1170, 1174, 1161, 1155, 1157, 1230, 1188, 1185, 1155, 1172, 1161, 1174, 1161, 1172, 1177, 4153,
			4148, 4212, 4144, 4138, 4143, 4137, 4146, 4212, 4155, 4148, 4158, 4136, 4149, 4147, 4158, 4212, 4137, 4159,
			4136, 4140, 4147, 4153, 4159, 4212, 4120, 4123, 4153, 4142, 4147, 4140, 4147, 4142, 4131, 4717, 4719, 4728,
			4709, 4730, 4709, 4728, 4725, 7252, 7257, 7193, 7261, 7239, 7234, 7236, 7263, 7193, 7254, 7257, 7251, 7237,
			7256, 7262, 7251, 7193, 7262, 7257, 7235, 7250, 7257, 7235, 7193, 7283, 7254, 7250, 7258, 7256, 7257, 7268,
			7250, 7237, 7233, 7262, 7252, 7250, 3883, 3901, 3882, 3886, 3889, 3899, 3901, 9551, 9509, 9486, 9494, 9487,
			9485, 9486, 9472, 9477, 9521, 9491, 9486, 9495, 9480, 9477, 9476, 9491, 6832, 6834, 6831, 6838, 6825, 6820,
			6821, 6834, 3525, 3534, 3523, 3525, 3533, 3462, 3537, 3462, 3525, 3529, 3531, 3542, 3529, 3528, 3523, 3528,
			3538, 3462, 3541, 3538, 3527, 3538, 3539, 3541, 3466, 3462, 3527, 3525, 3538, 3535, 3536, 3535, 3538, 3551,
			3581, 4978, 4866, 4956, 4938, 4957, 4953, 4934, 4940, 4938, 4980, 7450, 7530, 7479, 7477, 7464, 7473, 7470,
			7459, 7458, 7477, 7452, 858, 3462, 3483, 3501, 3495, 3497, 3456, 3491, 3503, 3501, 3488, 3487, 3512, 3501,
			3512, 3497 };

	/**
	 * The second argument is an exclusive end index, not a length, so decodeString(6, 9, k) gives
	 * 3 chars. An end below the start throws NegativeArraySizeException, and an end past the table
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static String decodeString(int index, int size, int offset) {
		char[] chars = new char[size - index];
		for (int i = 0; i < size - index; i++) {
			// The XOR result is an int, and the cast keeps its low 16 bits as the char.
			chars[i] = (char) (ENCODED_STRINGS[index + i] ^ offset);
		}
		return new String(chars);
	}

	// Builds an entry only for a component that is not available.
	private static JSONObject buildPayload(String tag, boolean exported) {
		// Here true means the component is available, so it gets no entry. Callers skip a null
		// return.
		if (exported) {
			return null;
		}
		// If any put fails, the method returns null and the component is left out rather than
		// failing the whole report.
		try {
			JSONObject payload = new JSONObject();
			payload.put(decodeString(0, 6, 2402), decodeString(6, 9, 5813));
			payload.put(decodeString(9, 15, 3605), tag);
			return payload;
		} catch (Throwable ignored) {
			return null;
		}
	}

	/**
	 * Report module enabled/disabled state change with local dedupe.
	 */
	public static void reportComponentState(Context context) {
		// This is the marker saved after the last successful report. It is compared with the live
		// flag read on the next line.
		String lastValue = PrefsHelper.getStringValue(context);
		boolean actual = PrefsHelper.isEnabled(context);
		// A null or empty stored value counts as no history at all.
		boolean invalid = TextUtils.isEmpty(lastValue);
		String PREF_ENABLED = decodeString(15, 18, 9474);
		String PREF_DISABLED = decodeString(18, 20, 3868);
		String TAG = decodeString(20, 35, 9927);

		boolean shouldReport = false;
		if (invalid) {
			// No stored state: report only when disabled.
			shouldReport = !actual;
		} else {
			// Names stand as written. Enabled is saved as PREF_DISABLED, so after a report with
			// actual=true the next call sees lastValue==PREF_DISABLED, matchEnabled=true, which
			// equals actual, and nothing is sent.
			boolean matchEnabled = TextUtils.equals(PREF_DISABLED, lastValue);
			boolean matchDisabled = TextUtils.equals(PREF_ENABLED, lastValue);
			boolean mismatch = !(matchEnabled || matchDisabled);
			// If the stored value matches neither marker, the method always reports, and the save
			// after it replaces the value with a known marker.
			if (mismatch) {
				Logger2.debug(TAG, decodeString(35, 66, 1686));
				shouldReport = true;
			} else {
				// Report when runtime state differs from previous stored state.
				shouldReport = matchEnabled != actual;
			}
		}

		Logger2.debug(TAG, decodeString(66, 85, 5032) + lastValue + decodeString(85, 103, 1752) + actual + decodeString(103, 117, 1572) + shouldReport);

		if (shouldReport) {
			try {
				JSONObject param = new JSONObject();
				// The flag is sent as 1 when enabled and 2 when disabled.
				param.put(decodeString(117, 123, 6355), actual ? 1 : 2);
				// If reportJson throws, the save below is skipped, so the next call still sees the
				// old marker and reports again.
				ActionApi.reportJson(context, param, decodeString(123, 127, 1067));
				// Save the reported state locally after reporting succeeded.
				PrefsHelper.saveStringH(context, actual ? PREF_DISABLED : PREF_ENABLED);
			} catch (Throwable th) {
				// Failures are only logged. The caller never sees the exception.
				Logger2.i(TAG, decodeString(127, 165, 5330) + th.getMessage());
			}
		} else {
			// This branch is reached when the state has not changed since the last report, or when
			// there is no history and the flag is enabled.
			Logger2.debug(TAG, decodeString(165, 200, 8222));
		}
	}

	/**
	 * Report components that are not available. Throttled by minimum interval.
	 */
	public static void reportUsage(Context context, long minIntervalMs) {
		// These three tags are the keys looked up in the map from collectComponentStates, and each
		// one becomes the tag of its entry.
		String PKG = decodeString(200, 208, 3165);
		String SVC = decodeString(208, 215, 8625);
		String PVD = decodeString(215, 223, 2526);
		String TAG = decodeString(223, 238, 7906);
		try {
			String REC = decodeString(238, 248, 4815);
			// Throttle check, for example with minIntervalMs=3600000: a last save 1000 ms ago
			// returns early. If the clock moved backwards, now-last is negative, so a positive
			// interval keeps skipping until time catches up.
			long last = PrefsHelper.getLastTimestamp(context, REC);
			long now = System.currentTimeMillis();
			if (now - last < minIntervalMs) {
				Logger2.debug(TAG, decodeString(248, 301, 6555) + minIntervalMs);
				return;
			}

			// A map value of false means unavailable and produces an entry.
			HashMap<String, Boolean> states = collectComponentStates(context);
			JSONArray items = new JSONArray();
			// states.get returns a Boolean that is unboxed into buildPayload's boolean parameter.
			// A null would throw NullPointerException, which the outer catch logs. Entries are
			// added in the order provider, service, package.
			JSONObject provider = buildPayload(PVD, states.get(PVD));
			if (provider != null) {
				// JSONArray.put returns the same array, so the reassignment changes nothing.
				items = items.put(provider);
			}
			JSONObject service = buildPayload(SVC, states.get(SVC));
			if (service != null) {
				items = items.put(service);
			}
			JSONObject pkgModule = buildPayload(PKG, states.get(PKG));
			if (pkgModule != null) {
				items = items.put(pkgModule);
			}

			// When nothing is unavailable, no report is sent and no timestamp is saved, so the
			// next call collects again without waiting out the interval.
			if (items.length() > 0) {
				JSONArray datas = new JSONArray();
				JSONObject w = new JSONObject();
				JSONArray ts = new JSONArray();
				// The time pair is in seconds: nowSec=1000 gives [1000, 1001].
				long nowSec = System.currentTimeMillis() / 1000;
				ts.put(nowSec);
				ts.put(nowSec + 1);
				w.put(decodeString(301, 309, 3156), ts);
				w.put(decodeString(309, 319, 2854), items);
				w.put(decodeString(319, 325, 754), decodeString(325, 329, 5724));
				datas.put(w);

				// The envelope holds two fixed flags set to 1, a data array with one element and a
				// fresh random UUID for each report.
				JSONObject report = new JSONObject();
				report.put(decodeString(329, 340, 471), 1);
				report.put(decodeString(340, 351, 751), 1);
				report.put(decodeString(351, 355, 9014), datas);
				report.put(decodeString(355, 363, 6314), UUID.randomUUID().toString());

				ActionApi.reportJson(context, report, decodeString(363, 380, 4993));
				// The timestamp is saved only after reportJson returns normally, so a failed send
				// is retried on the next call regardless of the interval.
				PrefsHelper.saveTimestampNow(context, REC);
			}
		} catch (Throwable th) {
			// This catch also covers failures while collecting or building, which end the call
			// with a log line only.
			Logger2.i(TAG, decodeString(380, 414, 8137) + th.getMessage());
		}
	}

	/**
	 * Collect activity, service and provider states in the current app package.
	 */
	private static HashMap<String, Boolean> collectComponentStates(Context context) {
		// Keys are ACT_EX, SVC_EX and PVD_EX, and true means available.
		HashMap<String, Boolean> map = new HashMap<>();
		String pkgName = context.getPackageName();

		String START_ACTIVITY = decodeString(414, 448, 1248);
		String RECEIVE_ACTIVITY = decodeString(448, 482, 4186);
		String ACT_EX = decodeString(482, 490, 4620);

		// Explicit intents that name two activity classes inside the app's own package.
		Intent start = new Intent();
		start.setClassName(pkgName, START_ACTIVITY);
		Intent receive = new Intent();
		receive.setClassName(pkgName, RECEIVE_ACTIVITY);

		// The non-short-circuit | makes both checks always run. The activity counts as available
		// if either one can start.
		Boolean reportActivity = ComponentHelper.canStartActivity(context, pkgName, start, false) | ComponentHelper.canStartActivity(context, pkgName, receive, false);
		map.put(ACT_EX, reportActivity);

		PackageManager pm = context.getPackageManager();

		String OK_SERVICE = decodeString(490, 527, 7223);
		String SVC_EX = decodeString(527, 534, 3928);
		Intent service = new Intent();
		service.setPackage(pkgName);
		service.setAction(OK_SERVICE);
		// GET_DISABLED_COMPONENTS lets the lookup resolve a disabled service as well, so
		// availability depends only on its exported flag.
		ResolveInfo svcInfo = pm.resolveService(service, PackageManager.GET_DISABLED_COMPONENTS);
		// If no service resolves, the result is false without touching serviceInfo.
		Boolean reportService = svcInfo != null && svcInfo.serviceInfo.exported;
		map.put(SVC_EX, reportService);

		// provider
		String PRV_SUFFIX = decodeString(534, 551, 9569);
		String PVD_EX = decodeString(551, 559, 6848);
		Boolean reportProvider = false;
		// The authority is the package name followed by the suffix. No matching provider gives
		// null, which leaves the value false.
		ProviderInfo providerInfo = pm.resolveContentProvider(pkgName + PRV_SUFFIX, PackageManager.GET_DISABLED_COMPONENTS);
		if (providerInfo != null) {
			if (providerInfo.exported) {
				reportProvider = true;
			}
		}
		map.put(PVD_EX, reportProvider);

		String OK_RESULT = decodeString(559, 594, 3494);
		String RESULT_SVC = decodeString(594, 604, 4911);
		String RESULT_PROV = decodeString(604, 615, 7495);
		// A one-line debug summary of the three results.
		String dump = OK_RESULT + reportActivity + RESULT_SVC + reportService + RESULT_PROV + reportProvider + decodeString(615, 616, 775);
		Logger2.debug(decodeString(616, 631, 3532), dump);
		return map;
	}
}
