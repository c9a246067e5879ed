/*
 * A singleton ReportDispatcher that supplies the identity and the hooks the base class calls.
 * clearState loads the cached StrategyConfig, and resetState uses it to pass aggregated stats and
 * stored records to ReportCache2 and then empty each store. resetState reads config, so clearState
 * must run first; otherwise config is null and resetState throws NullPointerException.
 */
package cn.jiguang.componentcheck;

import android.content.Context;

import org.json.JSONArray;

import cn.jiguang.cache3.ReportCache2;
import cn.jiguang.component.ConfigFetcher;
import cn.jiguang.component.ServiceDiscoveryUtils;
import cn.jiguang.component.WakeManager;
import cn.jiguang.config.StrategyConfig;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs2.PrefsHelper;
import cn.jiguang.prefs2.ReportDispatcher;

public class ReportSender extends ReportDispatcher {

	/**
	 * Same slice-and-XOR scheme as in ComponentReporter, read through decodeChars.
	 */
	private static short[] ENCODED_STRINGS = { 8897, 8924, 8938, 8928, 8942, 8921, 8942, 8955, 8932, 8953, 8959, 185, 164, 146, 152, 150, 161, 150, 131, 156, 129, 135, 4604, 4587, 4606, 4577, 4604, 4602, 4526, 4601, 4591, 4581, 4587, 4554, 4591, 4602, 4591, 4532, 4842, 4843, 4772, 4854, 4833, 4852, 4843, 4854, 4848, 4772, 4851, 4837, 4847, 4833, 4800, 4837, 4848, 4837, 4499, 4485, 4498, 4502, 4485, 4498, 4544, 4499, 4485, 4500, 4544, 4484, 4495, 4544, 4494, 4495, 4500, 4544, 4498, 4485, 4496, 4495, 4498, 4500, 4544, 4503, 4481, 4491, 4485, 4544, 4484, 4481, 4500, 4481, 4558, 6725, 6738, 6727, 6744, 6725, 6723, 6679, 6720, 6742, 6748, 6738, 6739, 6771, 6742, 6723, 6742, 6669, 9800, 9801, 9734, 9812, 9795, 9814, 9801, 9812, 9810, 9734, 9809, 9799, 9805, 9795, 9794, 9826, 9799, 9810, 9799, 1014, 992, 1015, 1011, 992, 1015, 933, 1014, 992, 1009, 933, 993, 1002, 933, 1003, 1002, 1009, 933, 1015, 992, 1013, 1002, 1015, 1009, 933, 1010, 996, 1006, 992, 993, 933, 993, 996, 1009, 996, 939 };

	/**
	 * end is exclusive, so the output has end-start chars.
	 */
	private static String decodeChars(int start, int end, int key) {
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			out[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
		}
		return new String(out);
	}
	private Context context;
	private StrategyConfig config;

	private ReportSender() {
	}

	/**
	 * Always returns the same instance. The holder class is initialized on first access, and the
	 * JVM runs that initialization only once.
	 */
	public static ReportSender doWork() {
		return SingletonHolder.getInstance();
	}

	@Override
	public String getIdentity(Context context) {
		// Besides returning the identity, this call keeps the context and sets
		// WakeManager.hasWoken.
		this.context = context;
		WakeManager.hasWoken = true;
		return decodeChars(0, 11, 8843);
	}

	@Override
	public boolean isEnabled(Context context, String cacheKey) {
		// Always enabled locally. Remote gating depends only on the expiry check below.
		return true;
	}

	@Override
	public boolean isRemoteEnabled(Context context, String cacheKey) {
		return PrefsHelper.isExpiredWithMax(context, cacheKey);
	}

	@Override
	public void clearState(Context context, String cacheKey) {
		// Config is refreshed before the base class handles the key.
		this.config = ConfigFetcher.loadCachedConfig(context);
		super.clearState(context, cacheKey);
	}

	@Override
	public void resetState(Context context, String clearCache) {
		String TAG = decodeChars(11, 22, 243);
		// Each of the two blocks is guarded by its own config flag and runs independently of the
		// other.
		if (config.fetchOnStart) {
			JSONArray data = ServiceDiscoveryUtils.loadAggregatedStats(context);
			if (data == null || data.length() == 0) {
				Logger2.debug(TAG, decodeChars(38, 56, 4740));
			} else {
				Logger2.debug(TAG, decodeChars(22, 38, 4494) + data);
				// Each store is cleared only after its data goes to ReportCache2. super.resetState
				// runs once per non-empty batch, so at most twice per call.
				ReportCache2.submitReport(context, data);
				ServiceDiscoveryUtils.clearStore(context);
				super.resetState(context, clearCache);
			}
		} else {
			Logger2.i(TAG, decodeChars(56, 91, 4576));
		}
		if (config.crashEnabled) {
			JSONArray crash = WakeManager.getStoredRecords(context);
			if (crash == null || crash.length() == 0) {
				Logger2.debug(TAG, decodeChars(108, 127, 9766));
			} else {
				Logger2.debug(TAG, decodeChars(91, 108, 6711) + crash);
				ReportCache2.submitReport(context, crash);
				WakeManager.clearStoredRecords(context);
				super.resetState(context, clearCache);
			}
		} else {
			Logger2.i(TAG, decodeChars(127, 163, 901));
		}
	}


	public static final class SingletonHolder {
		private static final ReportSender INSTANCE = new ReportSender();

		public static ReportSender getInstance() {
			return INSTANCE;
		}
	}
}
