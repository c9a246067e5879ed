/*
 * Counts calls to selected API entry points and uploads the counts at most once a day. reportApi
 * maps an incoming event name to a longer event id and posts a ReportTask that adds one to that
 * id's counter in StatsStore. reportIfDue posts a task with an empty name, which instead uploads
 * every counter through NotificationReporter and clears them on success. Both paths share the
 * single instance's application Context and store, set up by init, plus the last upload time kept
 * through Sp.
 */
package cn.jpush.android.report;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.timeformat.SafeRunnable;

import java.util.Map;

public class ReportManager {

    /**
     * Holds the application context taken in init, so the long-lived singleton does not keep a
     * caller's Activity.
     */
    private Context context;

    /**
     * Created together with context in init and null until then; ReportTask reads it through
     * getStore.
     */
    private StatsStore store;

    private static short[] encodedChars = {    1158,    1159,    1206,    1162,    1153,    1164,    1162,    1154,    4369,    4366,    4412,    4367,    4364,    4352,    4354,    4367,    4412,    4365,    4364,    4375,    4362,    4357,    4378,    1662,    1654,    1606,    1642,    1660,    1645,    1645,    1648,    1655,    1662,    1642,    5196,    5197,    5188,    5197,    5212,    5197,    5239,    5199,    5197,    5191,    5239,    5198,    5197,    5190,    5195,    5197,    1369,    1371,    1361,    1377,    1368,    1371,    1360,    1373,    1371,    1377,    1363,    1375,    1350,    1377,    1360,    1355,    1363,    2224,    2229,    2229,    2190,    2237,    2238,    2226,    2224,    2237,    2190,    2239,    2238,    2213,    2232,    2231,    2216,    7679,    7677,    7671,    7623,    7665,    7670,    7660,    7677,    7658,    7662,    7673,    7668,    1380,    1387,    1378,    1382,    1397,    1368,    1387,    1384,    1380,    1382,    1387,    1368,    1385,    1384,    1395,    1390,    1377,    1406,    1208,    1186,    1166,    1204,    1215,    1200,    1203,    1213,    1204,    9687,    9688,    9681,    9685,    9670,    9707,    9686,    9677,    9707,    9693,    9680,    4775,    4785,    4768,    4747,    4793,    4795,    4790,    4797,    4792,    4785,    3050,    3045,    3052,    3048,    3067,    3030,    3048,    3045,    3045,    3030,    3047,    3046,    3069,    3040,    3055,    3056,    6098,    6088,    6125,    6123,    6128,    6101,    6141,    6123,    6123,    6137,    6143,    6141,    6090,    6141,    6139,    6141,    6129,    6126,    6141,    6122,    6075,    6135,    6134,    6102,    6135,    6124,    6129,    6142,    6129,    6139,    6137,    6124,    6129,    6135,    6134,    6091,    6141,    6124,    6124,    6129,    6134,    6143,    6123,    6107,    6128,    6141,    6139,    6131,    2365,    2343,    2306,    2308,    2335,    2366,    2329,    2307,    2322,    2309,    2321,    2326,    2324,    2322,    2388,    2309,    2322,    2330,    2328,    2305,    2322,    2363,    2328,    2324,    2326,    2331,    2361,    2328,    2307,    2334,    2321,    2334,    2324,    2326,    2307,    2334,    2328,    2329,    8999,    9021,    8984,    8990,    8965,    8996,    8963,    8985,    8968,    8991,    8971,    8972,    8974,    8968,    9038,    8970,    8962,    9017,    8962,    9004,    8989,    8989,    8995,    8962,    8985,    8964,    8971,    8964,    8974,    8972,    8985,    8964,    8962,    8963,    9022,    8968,    8985,    8985,    8964,    8963,    8970,    8990,    5449,    5459,    5494,    5488,    5483,    5450,    5485,    5495,    5478,    5489,    5477,    5474,    5472,    5478,    5408,    5479,    5478,    5487,    5478,    5495,    5478,    5444,    5478,    5484,    5477,    5478,    5485,    5472,    5478,    7293,    7271,    7234,    7236,    7263,    7294,    7257,    7235,    7250,    7237,    7249,    7254,    7252,    7250,    7188,    7236,    7250,    7235,    7290,    7254,    7247,    7280,    7250,    7256,    7249,    7250,    7257,    7252,    7250,    7289,    7234,    7258,    7253,    7250,    7237,    3821,    3831,    3794,    3796,    3791,    3822,    3785,    3795,    3778,    3797,    3777,    3782,    3780,    3778,    3716,    3782,    3779,    3779,    3819,    3784,    3780,    3782,    3787,    3817,    3784,    3795,    3790,    3777,    3790,    3780,    3782,    3795,    3790,    3784,    3785,    7139,    7161,    7132,    7130,    7105,    7136,    7111,    7133,    7116,    7131,    7119,    7112,    7114,    7116,    7050,    7130,    7116,    7133,    7150,    7116,    7110,    7119,    7116,    7111,    7114,    7116,    7136,    7111,    7133,    7116,    7131,    7135,    7112,    7109,    1241,    1219,    1254,    1248,    1275,    1242,    1277,    1255,    1270,    1249,    1269,    1266,    1264,    1270,    1200,    1264,    1279,    1270,    1266,    1249,    1247,    1276,    1264,    1266,    1279,    1245,    1276,    1255,    1274,    1269,    1274,    1264,    1266,    1255,    1274,    1276,    1277,    1248,    1270,    1260,    1225,    1231,    1236,    1269,    1234,    1224,    1241,    1230,    1242,    1245,    1247,    1241,    1183,    1237,    1231,    1266,    1235,    1224,    1237,    1242,    1237,    1247,    1245,    1224,    1237,    1235,    1234,    1273,    1234,    1245,    1246,    1232,    1241,    1240,    553,    563,    534,    528,    523,    554,    525,    535,    518,    529,    517,    514,    512,    518,    576,    512,    527,    518,    514,    529,    557,    524,    535,    522,    517,    522,    512,    514,    535,    522,    524,    525,    545,    538,    554,    519,    2475,    2481,    2452,    2450,    2441,    2472,    2447,    2453,    2436,    2451,    2439,    2432,    2434,    2436,    2498,    2450,    2436,    2453,    2476,    2446,    2435,    2440,    2445,    2436,    2479,    2452,    2444,    2435,    2436,    2451,    6092,    6102,    6131,    6133,    6126,    6095,    6120,    6130,    6115,    6132,    6112,    6119,    6117,    6115,    6053,    6117,    6122,    6115,    6119,    6132,    6087,    6122,    6122,    6088,    6121,    6130,    6127,    6112,    6127,    6117,    6119,    6130,    6127,    6121,    6120,    6133,    1455,    1455,    1532,    1531,    1518,    1531,    1510,    1532,    1531,    1510,    1516,    1455,    1518,    1535,    1510,    1455,    1458,    2492,    2470,    2435,    2437,    2462,    2487,    2438,    2463,    2469,    2434,    2455,    2434,    2463,    2437,    2434,    2463,    2453,    2437,    9473,    9512,    9534,    9534,    9581,    9599,    9593,    9581,    9509,    9506,    9528,    9535,    9534,    9581,    9534,    9508,    9507,    9518,    9512,    9581,    9529,    9509,    9512,    9581,    9505,    9516,    9534,    9529,    9581,    9535,    9512,    9533,    9506,    9535,    9529,    9581,    9534,    9506,    9581,    9535,    9512,    9529,    9528,    9535,    9507,    9571,    9581,    9505,    9516,    9534,    9529,    9497,    9508,    9504,    9512,    9584,    8005,    7942,    7952,    7959,    7959,    7936,    7947,    7953,    7985,    7948,    7944,    7936,    8024,    9186,    9126,    9131,    9124,    9124,    9110,    9131,    9135,    9127,    9215,    5817,    5795,    5766,    5760,    5787,    5810,    5763,    5786,    5792,    5767,    5778,    5767,    5786,    5760,    5767,    5786,    5776,    5760 };

    // XOR-decodes a range of encodedChars
    private static String decodeChars(int arg1, int arg2, int arg3) {
        // Length is end minus start; for example decodeChars(143, 159, 2953) yields 16 chars, each
        // a table entry XOR 2953.
        char[] v0 = new char[arg2 - arg1];
        int v1;
        for (v1 = 0; v1 < arg2 - arg1; ++v1) {
            v0[v1] = (char) (ReportManager.encodedChars[arg1 + v1] ^ arg3);
        }

        return new String(v0);
    }

    /**
     * Private so that Holder creates the only instance.
     */
    private ReportManager() {
    }

    public static final ReportManager getInstance() {
        // Holder is loaded, and its static block run, on the first call here, which the JVM makes
        // lazy and thread-safe.
        return Holder.getInstance();
    }

    public void init(Context context) {
        // Runs only while either field is null, so a later call with another Context keeps the
        // first application context and the existing store.
        if (this.context == null || this.store == null) {
            this.context = context.getApplicationContext();
            this.store = new StatsStore(this.context);
        }
    }

    public void reportApi(Context context, String event) {
        // Ensures context and store exist before the task runs, so reportApi may be the first call
        // made on the instance.
        this.init(context);
        String eventId = "";
        // The chain compares the event to twelve decoded names in turn, and the first match sets
        // eventId; event must not be null, since equals is called on it.
        if (event.equals(ReportManager.decodeChars(143, 159, 2953))) {
            eventId = ReportManager.decodeChars(560, 596, 6022);
        } else if (event.equals(ReportManager.decodeChars(133, 143, 4820))) {
            eventId = ReportManager.decodeChars(530, 560, 2529);
        } else if (event.equals(ReportManager.decodeChars(122, 133, 9652))) {
            eventId = ReportManager.decodeChars(494, 530, 611);
        } else if (event.equals(ReportManager.decodeChars(113, 122, 1233))) {
            eventId = ReportManager.decodeChars(458, 494, 1212);
        } else if (event.equals(ReportManager.decodeChars(95, 113, 1287))) {
            eventId = ReportManager.decodeChars(420, 458, 1171);
        } else if (event.equals(ReportManager.decodeChars(83, 95, 7576))) {
            eventId = ReportManager.decodeChars(386, 420, 7081);
        } else if (event.equals(ReportManager.decodeChars(67, 83, 2257))) {
            eventId = ReportManager.decodeChars(351, 386, 3751);
        } else if (event.equals(ReportManager.decodeChars(50, 67, 1342))) {
            eventId = ReportManager.decodeChars(316, 351, 7223);
        } else if (event.equals(ReportManager.decodeChars(34, 50, 5160))) {
            eventId = ReportManager.decodeChars(287, 316, 5379);
        } else if (event.equals(ReportManager.decodeChars(23, 34, 1561))) {
            eventId = ReportManager.decodeChars(245, 287, 9069);
        } else if (event.equals(ReportManager.decodeChars(8, 23, 4451))) {
            eventId = ReportManager.decodeChars(207, 245, 2423);
        } else if (event.equals(ReportManager.decodeChars(0, 8, 1257))) {
            eventId = ReportManager.decodeChars(159, 207, 6040);
        }
        // Events matching no name stop here, so nothing is logged or counted for them.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Logger.d(ReportManager.decodeChars(613, 631, 2550), ReportManager.decodeChars(596, 613, 1423) + eventId);
        // Counting is left to the posted ReportTask; this method returns without waiting for it.
        JCoreHelper.normalExecutor(this.context, null, new ReportTask(eventId));
    }

    // Uploads the collected counters at most once per day
    public void reportIfDue() {
        // This method reads this.context without calling init, so init or reportApi must have run
        // first. A stored time of 0 means no upload has been stamped yet.
        long lastTime = Sp.get(this.context, Key.LastReportApiStatisticTime());
        long now = System.currentTimeMillis();
        // abs treats a clock set backwards like elapsed time. With lastTime 100,000,000 and now
        // 10,000,000, elapsed is 90,000,000, above 86,400,000 (24 hours), so the upload is due.
        long elapsed = Math.abs(now - lastTime);
        if (lastTime == 0 || elapsed >= 86400000) {
            // An empty event name selects the upload path in doWork, which still does nothing when
            // no counters exist.
            JCoreHelper.normalExecutor(this.context, null, new ReportTask(""));
        } else {
            Logger.dd(ReportManager.decodeChars(710, 728, 5875), ReportManager.decodeChars(631, 687, 9549) + lastTime + ReportManager.decodeChars(687, 700, 8037) + now + ReportManager.decodeChars(700, 710, 9154) + elapsed);
        }
    }

    /**
     * Static accessors through which the inner ReportTask reaches the singleton's store and
     * context.
     */
    public static StatsStore getStore(ReportManager reportManager) {
        return reportManager.store;
    }

    public static Context getContext(ReportManager reportManager) {
        return reportManager.context;
    }

    /**
     * Task posted by both entry points: a non-empty eventName adds one to that counter, while an
     * empty one uploads all counters.
     */
    public class ReportTask extends SafeRunnable {

        private String eventName;

        public ReportTask(String event) {
            this.eventName = event;
        }

        @Override
        public void doWork() {
            if (TextUtils.isEmpty(this.eventName)) {
                // getAll returns every key in the stats file; for example, two ids counted 3 and 1
                // times give a map of size 2.
                final Map<String, Integer> all = ReportManager.getStore(ReportManager.this).getAll();
                // With nothing counted, the task returns before stamping the time, so the next
                // reportIfDue tries again.
                if (all == null || all.size() <= 0) {
                    return;
                }
                // The time is stamped before the upload, so a failed upload also waits another 24
                // hours. Its counters stay and are sent with later ones.
                Sp.set(ReportManager.getContext(ReportManager.this), Key.LastReportApiStatisticTime().set(System.currentTimeMillis()));
                if (NotificationReporter.report(ReportManager.getContext(ReportManager.this), all)) {
                    // Counters are cleared only when report returns true; otherwise they keep
                    // growing until a later upload succeeds.
                    ReportManager.getStore(ReportManager.this).clear();
                }
            } else {
                // Adds one to the stored count, so 2 becomes 3; the first call for an id stores 1.
                ReportManager.getStore(ReportManager.this).increment(this.eventName);
            }
        }
    }

    public static class Holder {
        /**
         * Built in the static block below when Holder is first loaded.
         */
        private static final ReportManager instance;

        public static ReportManager getInstance() {
            return instance;
        }

        static {
            instance = new ReportManager();
        }
    }
}
