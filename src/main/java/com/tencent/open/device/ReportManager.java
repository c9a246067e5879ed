/*
 * Collects analytics reports as string maps and posts them over HTTP on a shared executor.
 * reportEvent builds a report; if appId, channel or the app context is missing, the report is
 * parked in unsentReports. Otherwise submitReport adds it to pendingReports and flushes when the
 * device is online. init fills the identity fields, stamps the parked reports with them, moves
 * them to pendingReports, then clears the cache database. sendCachedReports merges cached reports
 * once, posts each pending one with up to two tries, and saves failures back under one cache key;
 * cacheLoaded records whether the cache must be read again.
 */
package com.tencent.open.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.open.http.HttpManager2;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.AppContext;
import com.tencent.open.utils.AppUtils;
import com.tencent.open.utils.NetworkUtils2;
import com.tencent.open.utils.PhoneInfoUtils;
import com.tencent.open.utils.ThreadPools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class ReportManager {

	/**
	 * Created lazily by the synchronized getInstance.
	 */
	private static ReportManager instance;
	private static short[] ENCODED = {429, 440, 440, 429, 421, 424, 9417, 9408, 9421, 9417, 9417, 9417, 9420, 9416, 9416,
            9416, 9408, 4594, 4585, 4589, 4579, 4584, 83, 89, 82, 83, 82, 82, 93, 82, 93, 94, 7480, 5866, 5879, 5875,
            5883, 5825, 5887, 5870, 5870, 5879, 5882, 5825, 5873, 5870, 5883, 5872, 5879, 5882, 8861, 8832, 8836, 8844,
            3502, 3505, 3492, 3503, 3496, 3493, 9160, 9177, 9177, 9152, 9165, 8011, 8026, 8026, 8053, 8004, 8011, 8007,
            8015, 26, 11, 11, 36, 13, 30, 9, 5492, 5487, 5475, 5467, 5482, 5477, 5481, 5473, 4521, 4533, 3726, 3713,
            3723, 5350, 5370, 5334, 5375, 5356, 5371, 2003, 1988, 1995, 2047, 2006, 1989, 2002, 1913, 1892, 1919, 1892,
            1915, 1918, 1892, 1830, 1827, 1854, 1839, 4169, 4171, 4160, 4161, 4168, 4219, 4170, 4165, 4169, 4161, 3766,
            3761, 3755, 3770, 3757, 3769, 3774, 3772, 3770, 3712, 3761, 3774, 3762, 3770, 2618, 2621, 2599, 2614, 2593,
            2613, 2610, 2608, 2614, 2572, 2615, 2610, 2599, 2610, 6020, 6019, 6041, 6024, 6047, 6027, 6028, 6030, 6024,
            6066, 6047, 6024, 6046, 6040, 6017, 6041, 601, 601, 631, 577, 582, 603, 604, 585, 580, 580, 5826, 5826,
            5868, 5829, 5846, 5825, 7615, 7592, 7614, 7592, 7615, 7611, 7592, 7676, 4084, 4067, 4085, 4067, 4084, 4080,
            4067, 4020, 4423, 4432, 4422, 4432, 4423, 4419, 4432, 4358, 6336, 6359, 6337, 6359, 6336, 6340, 6359, 6278,
            5750, 5699, 5699, 5718, 5733, 5714, 5703, 5720, 5701, 5699, 5714, 5701, 549, 558, 512, 565, 565, 544, 531,
            548, 561, 558, 563, 565, 520, 565, 548, 556, 609, 561, 558, 562, 565, 609, 6899, 6895, 6895, 6891, 6888,
            6817, 6836, 6836, 6899, 6837, 6895, 6889, 6906, 6904, 6910, 6837, 6890, 6890, 6837, 6904, 6900, 6902, 6836,
            6896, 6893, 1974, 1931, 1936, 1942, 1923, 1927, 1946, 1948, 1949, 3702, 3687, 3687, 3710, 3699, 3176, 3193,
            3193, 3158, 3175, 3176, 3172, 3180, 5460, 5445, 5445, 5482, 5443, 5456, 5447, 5625, 5602, 5614, 5590, 5607,
            5608, 5604, 5612, 6622, 6622, 6640, 6598, 6593, 6620, 6619, 6606, 6595, 6595, 9203, 9203, 9181, 9204, 9191,
            9200, 6057, 6070, 6051, 6056, 6063, 6050, 1710, 1715, 1719, 1727, 3498, 982, 971, 975, 967, 1021, 963, 978,
            978, 971, 966, 1021, 973, 978, 967, 972, 971, 966, 4541, 4530, 4515, 4511, 4530, 4521, 4527, 4514, 4511,
            4538, 4527, 4538, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598,
            4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 4598, 7316, 7329, 7329, 7348, 7303, 7344, 7333,
            7354, 7335, 7329, 7344, 7335, 946, 903, 903, 914, 929, 918, 899, 924, 897, 903, 918, 897, 319, 298, 298,
            319, 268, 315, 302, 305, 300, 298, 287, 298, 269, 299, 316, 266, 310, 300, 315, 319, 314, 8608, 8631, 8610,
            8637, 8608, 8614, 8589, 8627, 8614, 8614, 8627, 9712, 9701, 9701, 9712, 9667, 9716, 9697, 9726, 9699, 9701,
            9680, 9701, 9666, 9700, 9715, 9669, 9721, 9699, 9716, 9712, 9717, 9649, 9719, 9699, 9726, 9724, 9649, 9717,
            9715, 9649, 9644, 9649, 2554, 2543, 2543, 2554, 2505, 2558, 2539, 2548, 2537, 2543, 2522, 2543, 2504, 2542,
            2553, 2511, 2547, 2537, 2558, 2554, 2559, 2491, 2557, 2554, 2546, 2551, 2491, 2536, 2546, 2529, 2558, 2470,
            5197, 5208, 5208, 5197, 5246, 5193, 5212, 5187, 5214, 5208, 5229, 5208, 5247, 5209, 5198, 5240, 5188, 5214,
            5193, 5197, 5192, 5132, 5194, 5197, 5189, 5184, 5132, 5199, 5197, 5199, 5188, 5193, 5132, 5208, 5187, 5132,
            5192, 5198, 5120, 5132, 703, 682, 682, 703, 652, 699, 686, 689, 684, 682, 671, 682, 653, 683, 700, 650, 694,
            684, 699, 703, 698, 766, 701, 690, 699, 703, 684, 766, 698, 700, 8530, 8551, 8551, 8562, 8513, 8566, 8547,
            8572, 8545, 8551, 8566, 8545, 6115, 6118, 6130, 6135, 6114, 6131, 6105, 6118, 6131, 6136, 6111, 6130, 5337,
            5356, 5356, 5369, 5322, 5373, 5352, 5367, 5354, 5356, 5373, 5354, 170, 173, 170, 183, 2522, 3764, 9044,
            9048, 9050, 8985, 9027, 9042, 9049, 9044, 9042, 9049, 9027, 8985, 9050, 9048, 9045, 9054, 9051, 9042, 9030,
            9030, 1116, 1097, 1097, 1116, 1135, 1112, 1101, 1106, 1103, 1097, 1053, 1118, 1116, 1107, 1118, 1112, 1105,
            1053, 1116, 1101, 1101, 1108, 1113, 1024, 5756, 5744, 5693, 5649, 5664, 5664, 5662, 5681, 5693, 5685, 5741,
            9807, 9795, 9728, 9740, 9741, 9751, 9734, 9755, 9751, 9822, 2575, 2563, 3460, 3505, 3505, 3492, 3479, 3488,
            3509, 3498, 3511, 3505, 3488, 3511};
	private String appId;
	private String channel;
	private String openId;
	private String imei;
	private String appKey;
	private String networkType;
	private String macAddress;
	/**
	 * True when the next flush need not read the cache; false while saved failures may be waiting
	 * there. It starts false, so the first flush reads the cache.
	 */
	private boolean cacheLoaded;
	/**
	 * Reports awaiting a post. The list is synchronized because executor tasks, init and flushes
	 * all add or remove entries.
	 */
	private List<Serializable> pendingReports;
	/**
	 * Reports built before appId and channel were set; init drains them into pendingReports.
	 */
	private List<Serializable> unsentReports;
	private Executor executor;

	// Decodes an XOR-obfuscated string from the table.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (ENCODED[start + index] ^ key);
		}
		return new String(chars);
	}

	private ReportManager() {
		this.appId = "";
		this.channel = "";
		this.openId = "";
		this.imei = "";
		this.appKey = "";
		this.networkType = "";
		this.macAddress = "";
		this.pendingReports = Collections.synchronizedList(new ArrayList<Serializable>());
		this.unsentReports = Collections.synchronizedList(new ArrayList<Serializable>());
		// Each submitted report runs as its own task on this executor.
		this.executor = ThreadPools.getExecutor();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ReportManager getInstance() {
		if (instance == null) {
			instance = new ReportManager();
		}

		return instance;
	}

	private ReportData buildReport(String actionViewType, String tag,
			Object value, Map<String, Object> extras) {
		// A single timestamp feeds both the composite id entry and the time entry, so the two
		// match.
		long ts = System.currentTimeMillis();
		HashMap<String, String> reports = new HashMap<String, String>();

		reports.put(decode(0, 6, 460), decode(6, 17, 9465));
		reports.put(decode(17, 22, 4486), decode(22, 32, 106));

		// The composite value joins the timestamp, appId and openId with this separator. For
		// example, ts 1000, appId 123 and openId abc give 1000, 123 and abc separated by it.
		String separator = decode(32, 33, 7527);
		String openIdStr = ts + separator + this.appId + separator + this.openId;
		reports.put(decode(33, 50, 5790), openIdStr);
		reports.put(decode(50, 54, 8937), String.valueOf(ts));
		reports.put(decode(54, 60, 3521), this.openId);
		reports.put(decode(60, 65, 9129), this.appId);
		// These fields stay empty strings until init and setOpenId run, so early reports carry
		// empties; prepareQueuedReports later overwrites them for parked reports.
		reports.put(decode(65, 73, 7978), channel);
		reports.put(decode(73, 80, 123), this.imei);
		reports.put(decode(80, 88, 5380), this.appKey);
		reports.put(decode(88, 90, 4550), decode(90, 93, 3791));
		String str = Build.VERSION.RELEASE;
		reports.put(decode(93, 99, 5257), str);

		reports.put(decode(99, 106, 1952), decode(106, 117, 1866));
		
		// The network name is read at build time from NetworkUtils2, separately from the
		// networkType field captured in init.
		String network = NetworkUtils2.getInstance().getNetworkName(AppContext.getContext());
		reports.put(decode(117, 127, 4132), network);
		reports.put(decode(127, 141, 3807), actionViewType);
		reports.put(decode(141, 155, 2643), tag);
		// A null value is stored as an empty string.
		String params = (value == null) ? "" : value.toString();
		reports.put(decode(155, 171, 6125), params);
		reports.put(decode(171, 181, 552), this.networkType);
		reports.put(decode(181, 187, 5811), this.macAddress);
		// Only four fixed keys are copied from extras, and only when extras is non-empty; a
		// missing or null entry becomes an empty string, and every other entry is ignored.
		if ((extras != null) && (!extras.isEmpty())) {
			String key = decode(187, 195, 7629);
			Object Value = extras.get(key);
			reports.put(key, (Value == null) ? "" : Value.toString());
			key = decode(195, 203, 3974);
			Value = extras.get(key);
			reports.put(key, (Value == null) ? "" : Value.toString());
			key = decode(203, 211, 4405);
			Value = extras.get(key);
			reports.put(key, (Value == null) ? "" : Value.toString());
			key = decode(211, 219, 6322);
			Value = extras.get(key);
			reports.put(key, (Value == null) ? "" : Value.toString());
		}
		// ReportData copies this map into its own.
		ReportData report = new ReportData(reports);
		return report;
	}

	private void submitReport(final ReportData data) {
		this.executor.execute(new Runnable() {
			private final short[] encoded = {-22467, -22520, -22520, -22499, -22482, -22503, -22516, -22509, -22514, -22520,
                    -22503, -22514, -18978, -18997, -18997, -18978, -18963, -18982, -18993, -18992, -18995, -18997,
                    -19041, -18991, -18982, -18997, -19041, -18981, -18986, -18996, -18980, -18992, -18991, -18991,
                    -18982, -18980, -18997, -19053, -19041, -23306, -23349, -23344, -23338, -23357, -23353, -23334,
                    -23332, -23331};

			// Decodes an XOR-obfuscated string from this task's table.
			private String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int index = 0; index < end - start; index++) {
					chars[index] = (char) (encoded[start + index] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void run() {
				// Added first, so the report stays queued for a later flush even when the device
				// is offline.
				ReportManager.getPendingReports(ReportManager.this).add(data);
				boolean connected = PhoneInfoUtils.isNetworkConnected(AppContext.getContext());
				String str = decode(0, 12, -22404);
				// When offline, the report is only logged and left in pendingReports; the next
				// online submission posts it.
				if (!connected) {
					SLog.i(str, decode(12, 39, -19009) + String.valueOf(data));
					return;
				}
				try {
					// Posts everything pending, not just this report; exceptions are logged so the
					// task ends without rethrowing.
					ReportManager.flushReports(ReportManager.this);
				} catch (Exception localException) {
					SLog.e(str, decode(39, 48, -23373), localException);
				}	
			}
		});
	}

	private void prepareQueuedReports() {
		// Called from init after the identity fields are set, so parked reports get the values
		// they lacked when built.
		while (!this.unsentReports.isEmpty()) {
			ReportData report = (ReportData) this.unsentReports.remove(0);
			report.params.put(decode(287, 292, 3607), this.appId);
			report.params.put(decode(292, 300, 3081), this.channel);
			report.params.put(decode(300, 307, 5429), this.imei);
			report.params.put(decode(307, 315, 5513), this.appKey);
			report.params.put(decode(315, 325, 6575), this.networkType);
			report.params.put(decode(325, 331, 9090), this.macAddress);
			report.params.put(decode(331, 337, 6086), this.openId);
			// Joins an entry already in the report with the current appId and openId, using one
			// separator, in the same shape buildReport uses.
			String separator = decode(341, 342, 3573);
			String openIdStr = 
					report.params.get(decode(337, 341, 1754)) 
					+ separator + this.appId 
					+ separator + this.openId;
			report.params.put(decode(342, 359, 930), openIdStr);
			
			String str = decode(359, 397, 4571)
					+ report;
			SLog.i(decode(397, 409, 7381), str);
			
			// Moved to pending but not posted; posting waits for the next flush.
			this.pendingReports.add(report);
		}
	}

	private void sendCachedReports() {
		String tag = decode(409, 421, 1011);
		SLog.i(tag, decode(421, 442, 350));

		String cacheKey = decode(442, 453, 8658);
		// Cached reports are merged only while the flag is false.
		if (!this.cacheLoaded) {
			List<Serializable> cached = CacheManager.newSyncList(cacheKey);
			// An empty cache marks the flag as done right away; a non-empty one leaves it false
			// until those records are all sent.
			this.cacheLoaded = cached.isEmpty();
			this.pendingReports.addAll(cached);
			for (Serializable item: cached) {
				String str = decode(453, 485, 9617)
						+ item;
				SLog.i(tag, str);
			}
		}
		// Failures are collected here. Each item is removed before posting, so a report is tried
		// once per flush.
		List r = new ArrayList();
		while (!this.pendingReports.isEmpty()) {
			// The cast requires every pending item, including those read from the cache, to be a
			// ReportData; anything else throws ClassCastException.
			ReportData item = (ReportData) this.pendingReports.remove(0);
			boolean sent = postReport(item);
			if (!sent) {
				r.add(item);
			}
		}
		if (!r.isEmpty()) {
			String str = decode(485, 517, 2459) + r.size();

			SLog.i(tag, str);
			for (Serializable item : (List<Serializable>) r) {
				str = decode(517, 557, 5164) + (ReportData) item;
				SLog.i(tag, str);
			}
			// Failures are written back under the same key, and the flag is cleared so the next
			// flush reads them again.
			CacheManager.saveRecords(cacheKey, r);
			this.cacheLoaded = false;
		}else if (!this.cacheLoaded){
			SLog.i(tag, decode(557, 587, 734));
			CacheManager.reportEvent(cacheKey);
			this.cacheLoaded = true;
		}
	}
	
	private boolean postReport(ReportData report) {
		String tag = decode(219, 231, 5687);
		// Counts attempts: an exception on the first try loops once more, and an exception on the
		// second returns false.
		int retry = 0;
		while (true) {
			retry++;
			try {
				String str = decode(231, 253, 577)
						+ report;
				SLog.i(tag, str);
				// A status other than 200 returns false at once, with no retry; only exceptions
				// retry.
				return HttpManager2.getInstance().post(decode(253, 278, 6811), report.params).getStatusCode() == 200;
			}
			catch (Exception e) {
				SLog.i(tag, decode(278, 287, 2035), e);
				if (retry >= 2) {
					return false;
				}
			}
		}
	}

	/**
	 * Static accessors through which the anonymous task in submitReport reaches the queue and the
	 * flush.
	 */
	public static List getPendingReports(ReportManager instance) {
		return instance.pendingReports;
	}
	
	public static void flushReports(ReportManager instance) {
		instance.sendCachedReports();
	}

	public void setOpenId(String openId) {
		SLog.i(decode(587, 599, 8467), decode(599, 611, 6038));
		// A null openId is stored as an empty string, so the composite id never contains the text
		// null.
		this.openId = ((openId == null) ? "" : openId);
	}

	/**
	 * Must run before reports can be submitted directly. If it sets an empty appId or channel,
	 * reports keep being parked until it runs again.
	 */
	public void init(String appId, Context context) {
		SLog.i(decode(611, 623, 5272), decode(623, 627, 195));
		this.appId = appId;
		this.channel = AppUtils.getChannel(context);
		this.imei = PhoneInfoUtils.getImei(context, AppContext.getAppKey());
		this.appKey = AppContext.getAppKey();
		// Stores one of two single-character slices, depending on AppUtils.isWifi.
		this.networkType = (AppUtils.isWifi(context) ? decode(627, 628, 2539) : decode(628, 629, 3716));
		this.macAddress = PhoneInfoUtils.getMacAddress(context, decode(629, 649, 9015));
		// Runs after every field is set, so parked reports are stamped with the final values; they
		// go out on the next flush, not here.
		prepareQueuedReports();

		CacheManager.clearDatabase();
	}

	/**
	 * Passes an empty second field and no extras.
	 */
	public void reportValue(String actionEventOption, Object value) {
		reportEvent(actionEventOption, "", value, null);
	}

	/**
	 * Goes through reportEventWithParams, which supplies an empty string as the value.
	 */
	public void reportAction(String actionCategory, String actionSubCategory) {
		reportEventWithParams(actionCategory, actionSubCategory, null);
	}

	public void reportEventWithParams(String actionCategory, String actionSubCategory, Map<String, Object> msgMap) {
		reportEvent(actionCategory, actionSubCategory, "", msgMap);
	}

	public void reportEvent(String actionCategory,
			String actionSubCategory, Object actionEventOption, Map<String, Object> msgMap) {
		ReportData report = buildReport(actionCategory, 
				actionSubCategory, 
				actionEventOption, 
				msgMap);

		// The report is built before this check, so a parked report keeps the timestamp of this
		// call; init later refreshes its identity fields.
		if ((!TextUtils.isEmpty(this.appId)) && (!TextUtils.isEmpty(this.channel)) && (AppContext.getContext() != null)) {
			submitReport(report);
		} else {
			String str = decode(649, 673, 1085) + this.appId + decode(673, 684, 5712) + this.channel + decode(684, 694, 9827) + AppContext.getContext() + decode(694, 696, 2595) + report;
			SLog.i(decode(696, 708, 3525), str);
			this.unsentReports.add(report);
		}
	}

	/**
	 * Reading through getInstance creates the singleton if it does not exist yet.
	 */
	public static String getAppId() {
		return getInstance().appId;
	}
}
