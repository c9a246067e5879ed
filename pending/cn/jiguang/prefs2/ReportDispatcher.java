/*
 * Abstract base that decides whether to report for the key returned by getIdentity and then runs
 * the work off the calling thread through ActionApi. The public report methods check gating
 * predicates on the caller's thread and, if those pass, wrap the context and key in one of three
 * inner SafeRunnable tasks. Each task's doWork goes through a static dispatch method into a
 * private handler, which checks again and writes timestamps through clearState and resetState
 * (PrefsHelper). Subclasses must supply getIdentity and may override the boolean and logging
 * hooks, most of which default to true or do nothing here. Each decision is logged through Logger2
 * with text rebuilt by decodeChars.
 */
package cn.jiguang.prefs2;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.action.ActionApi;
import cn.jiguang.helper.ActivityHelper;
import cn.jiguang.helper.TimeHelper;
import cn.jiguang.control.ControlManager;
import cn.jiguang.log.Logger2;
import cn.jiguang.thread.SafeRunnable;

import org.json.JSONObject;

public abstract class ReportDispatcher {

    /**
     * Read only through decodeChars; each call site relies on a fixed start/end slice, so
     * inserting or removing entries shifts every later slice.
     */
    private static short[] encodedChars = {8329, 8384, 8410, 8424, 8394, 8413, 8384, 8390, 8391, 8427, 8412, 8391, 8397, 8389, 8396, 8428, 8391, 8392, 8395, 8389, 8396, 8339, 1677, 1668, 1704, 1706, 1706, 1704, 1705, 4646, 4648, 4641, 9927, 9870, 9876, 9894, 9860, 9875, 9870, 9864, 9865, 9892, 9864, 9866, 9866, 9862, 9865, 9859, 9890, 9865, 9862, 9861, 9867, 9858, 9949, 1711, 1702, 1674, 1672, 1672, 1674, 1675, 9958, 9903, 9909, 9860, 9907, 9909, 9903, 9896, 9891, 9909, 9909, 9859, 9896, 9895, 9892, 9898, 9891, 9980, 3287, 3294, 3314, 3312, 3312, 3314, 3315, 1977, 2032, 2026, 1995, 2044, 2025, 2038, 2027, 2029, 2012, 2039, 2040, 2043, 2037, 2044, 1955, 3821, 3748, 3774, 3724, 3758, 3769, 3748, 3746, 3747, 3720, 3747, 3756, 3759, 3745, 3752, 3831, 8537, 8468, 8470, 8449, 8476, 8474, 8475, 8480, 8454, 8464, 8455, 8496, 8475, 8468, 8471, 8473, 8464, 8527, 6053, 6120, 6122, 6141, 6112, 6118, 6119, 6090, 6118, 6116, 6116, 6120, 6119, 6125, 6092, 6119, 6120, 6123, 6117, 6124, 6067, 5706, 5639, 5637, 5650, 5647, 5641, 5640, 5683, 5647, 5634, 5667, 5640, 5639, 5636, 5642, 5635, 5724, 4516, 4585, 4587, 4604, 4577, 4583, 4582, 4568, 4602, 4583, 4604, 4589, 4587, 4604, 4577, 4583, 4582, 4557, 4582, 4585, 4586, 4580, 4589, 4530, 4211, 4218, 4182, 4180, 4180, 4182, 4183, 3333, 3352, 3333, 3331, 3349, 3348, 3333, 3361, 3331, 3348, 3337, 3343, 3342, 3379, 3337, 3342, 3335, 3340, 3333, 3418, 3392, 3387, 689, 716, 650, 670, 643, 641, 716, 644, 649, 653, 670, 664, 686, 649, 653, 664, 704, 716, 667, 645, 640, 640, 716, 648, 649, 640, 653, 661, 716, 8926, 8896, 8851, 8918, 8907, 8918, 8912, 8902, 8903, 8918, 5616, 5625, 5589, 5591, 5591, 5589, 5588, 8862, 8919, 8909, 8959, 8925, 8906, 8919, 8913, 8912, 8955, 8912, 8927, 8924, 8914, 8923, 8836, 4804, 4808, 4737, 4763, 4778, 4765, 4763, 4737, 4742, 4749, 4763, 4763, 4781, 4742, 4745, 4746, 4740, 4749, 4818, 7462, 7466, 7544, 7535, 7546, 7525, 7544, 7550, 7503, 7524, 7531, 7528, 7526, 7535, 7472, 446, 419, 446, 440, 430, 431, 446, 409, 430, 437, 447, 439, 446, 410, 440, 431, 434, 436, 437, 481, 507, 384, 4225, 4348, 4282, 4270, 4275, 4273, 4348, 4286, 4265, 4274, 4280, 4272, 4281, 6132, 6141, 6097, 6099, 6099, 6097, 6096, 7402, 7331, 7353, 7307, 7337, 7358, 7331, 7333, 7332, 7327, 7353, 7343, 7352, 7311, 7332, 7339, 7336, 7334, 7343, 7408, 6380, 6385, 6380, 6378, 6396, 6397, 6380, 6339, 6394, 6374, 6375, 6344, 6378, 6397, 6368, 6374, 6375, 6323, 6313, 6354, 6557, 6624, 6566, 6578, 6575, 6573, 6624, 6563, 6573, 6564, 6696, 6689, 6669, 6671, 6671, 6669, 6668, 3027, 2970, 2944, 2994, 2960, 2951, 2970, 2972, 2973, 2982, 2944, 2966, 2945, 2998, 2973, 2962, 2961, 2975, 2966, 3017, 9401, 9449, 9464, 9451, 9450, 9468, 9427, 9450, 9462, 9463, 9379, 3091, 3098, 3126, 3124, 3124, 3126, 3127, 7360, 7389, 7360, 7366, 7376, 7377, 7360, 7398, 7370, 7368, 7368, 7364, 7371, 7361, 7396, 7366, 7377, 7372, 7370, 7371, 7414, 7372, 7371, 7362, 7369, 7360, 7327, 7301, 7422, 9237, 9320, 9262, 9274, 9255, 9253, 9320, 9259, 9253, 9260, 324, 333, 353, 355, 355, 353, 352, 7294, 7223, 7213, 7199, 7229, 7210, 7223, 7217, 7216, 7179, 7213, 7227, 7212, 7195, 7216, 7231, 7228, 7218, 7227, 7268, 8822, 8831, 8787, 8785, 8785, 8787, 8786, 8861, 8832, 8861, 8859, 8845, 8844, 8861, 8889, 8859, 8844, 8849, 8855, 8854, 8898, 8920, 8867, 7243, 7222, 7280, 7268, 7289, 7291, 7222, 7294, 7283, 7287, 7268, 7266, 7252, 7283, 7287, 7266, 2391, 2394, 2391, 2334, 2308, 2358, 2324, 2307, 2334, 2328, 2329, 2354, 2329, 2326, 2325, 2331, 2322, 2381, 5969, 5981, 5908, 5902, 5951, 5896, 5902, 5908, 5907, 5912, 5902, 5902, 5944, 5907, 5916, 5919, 5905, 5912, 5959, 2240, 2252, 2206, 2185, 2204, 2179, 2206, 2200, 2217, 2178, 2189, 2190, 2176, 2185, 2262, 1473, 1500, 1473, 1479, 1489, 1488, 1473, 1509, 1479, 1488, 1485, 1483, 1482, 1412, 1474, 1477, 1485, 1480, 1473, 1472, 1416, 1412, 1473, 1494, 1494, 1483, 1494, 1438, 4706, 4735, 4706, 4708, 4722, 4723, 4706, 4676, 4712, 4714, 4714, 4710, 4713, 4707, 4678, 4708, 4723, 4718, 4712, 4713, 4669, 4647, 4700, 5585, 5548, 5610, 5630, 5603, 5601, 5548, 5615, 5601, 5608, 3579, 3570, 3550, 3548, 3548, 3550, 3551, 6499, 6510, 6499, 6442, 6448, 6402, 6432, 6455, 6442, 6444, 6445, 6406, 6445, 6434, 6433, 6447, 6438, 6521, 401, 408, 436, 438, 438, 436, 437, 6202, 6176, 6147, 6177, 6204, 6183, 6198, 6192, 6183, 6202, 6204, 6205, 6151, 6202, 6206, 6198, 6259, 6202, 6176, 6259, 6197, 6194, 6207, 6176, 6198, 9012, 9006, 8973, 9007, 9010, 9001, 9016, 9022, 9001, 9012, 9010, 9011, 8969, 9012, 9008, 9016, 9085, 9012, 9006, 9085, 9001, 9007, 9000, 9016};

    // Rebuilds a string from a slice of encodedChars, XOR-ing each entry with key
    private static String decodeChars(int start, int end, int key) {
        // The result is exactly end - start characters long, so decodeChars(0, 22, k) yields 22
        // chars; end below start makes the array size negative and throws.
        char[] output=new char[end - start];
        for (int i=0;i < end - start;i++) {
            // XOR with the key, then the char cast keeps the low 16 bits of the result.
            output[i]=(char)(encodedChars[start + i] ^ key);
        }
        return new String(output);
    }

    /**
     * Logs the bundle, then writes both timestamps only when isFlagOn holds. clearState
     * (saveTimestamp) runs before resetState (saveTimestampNow), both under the same tag key. With
     * the default isFlagOn both are always written.
     */
    private void handleBundleEvent(Context ctx, String tag, Bundle bundle) {
        logBundle(tag, bundle);
        boolean isReport=isFlagOn();
        String logMsg=tag + decodeChars(0, 22, 8361) + isReport;
        String logTag=decodeChars(22, 29, 1735);
        Logger2.debug(logTag, logMsg);
        if(isReport) {
            clearState(ctx, tag);
            resetState(ctx, tag);
        }
    }

    /**
     * A null json throws inside logJson's caller path or optInt, and the throw is caught by
     * JsonTask.doWork and logged as a warning.
     */
    private void handleJsonEvent(Context ctx, String tag, JSONObject json) {
        logJson(tag, json);
        // optInt returns 0 when the field is missing or not numeric, so an absent field still
        // enters the branch; only a stored value of exactly 45 skips the timestamp writes.
        if(json.optInt(decodeChars(29, 32, 4677)) != 45) {
            boolean isReport=isSyncEnabled();
            String logMsg=tag + decodeChars(32, 55, 9959) + isReport;
            String logTag=decodeChars(55, 62, 1765);
            Logger2.debug(logTag, logMsg);
            if(isReport) {
                clearState(ctx, tag);
                resetState(ctx, tag);
            }
        }
    }

    /**
     * Static forwarders used by the inner tasks' doWork; each runs the private handler on the
     * dispatcher instance passed in, which the tasks supply as their enclosing instance.
     */
    public static void dispatchFlush(ReportDispatcher dispatcher, Context context, String key) {
        dispatcher.flush(context, key);
    }

    public static void dispatchBundle(ReportDispatcher dispatcher, Context context, String source, Bundle bundle) {
        dispatcher.handleBundleEvent(context, source, bundle);
    }

    public static void dispatchJson(ReportDispatcher dispatcher, Context context, String source, JSONObject data) {
        dispatcher.handleJsonEvent(context, source, data);
    }

    /**
     * Hook that gates the timestamp writes in handleBundleEvent; the default always allows them.
     */
    public boolean isFlagOn() {
        return true;
    }

    /**
     * Runs on the worker from FlushTask and evaluates the two timing predicates separately. A
     * timeout marks the key reported in ControlManager and calls clearState. An expired interval
     * then calls resetState. Both branches can run in one call.
     */
    private void flush(Context context, String key) {
        boolean isTimeout=isEnabled(context, key);
        String logMsg=key + decodeChars(62, 80, 9926) + isTimeout;
        String logTag=decodeChars(80, 87, 3229);
        Logger2.debug(logTag, logMsg);
        if(isTimeout) {
            ControlManager.getInstance().markReported(key);
            clearState(context, key);
        }
        // Evaluated only after the first branch has finished, so any timestamp clearState just
        // saved is already stored when this predicate reads prefs.
        boolean isSyncEnabled=isRemoteEnabled(context, key);
        Logger2.debug(logTag, key + decodeChars(87, 103, 1945) + isSyncEnabled);
        if(isSyncEnabled) {
            resetState(context, key);
        }
    }

    /**
     * All four conditions are computed before they are combined, so each one is logged and
     * isTimeValid always emits its own log line even when an earlier condition is false.
     */
    private boolean isReportAllowed(Context context, String key) {
        boolean cond1=isActive();
        boolean cond2=isSyncEnabled();
        boolean cond3=hasPendingData(context);
        boolean cond4=isTimeValid(context, key);
        boolean result=cond1 && cond2 && cond3 && cond4;
        String logMsg=key + decodeChars(103, 119, 3789) + result + decodeChars(119, 137, 8565) + cond1 + decodeChars(137, 158, 6025) + cond2 + decodeChars(158, 175, 5734) + cond3 + decodeChars(175, 199, 4488) + cond4;
        String logTag=decodeChars(199, 206, 4153);
        Logger2.debug(logTag, logMsg);
        return result;
    }

    /**
     * The returned key names the prefs entries, the ControlManager entry and the task names, so it
     * must be stable for a given reporter.
     */
    public abstract String getIdentity(Context context);

    /**
     * Inner, non-static class, so it is bound to the enclosing dispatcher and doWork reaches its
     * handler through ReportDispatcher.this.
     */
    public class JsonTask extends SafeRunnable {

        private static short[] encodedChars = {3917, 3876, 3869, 3841, 3840, 3887, 3853, 3866, 3847, 3841, 3840, 2693, 2748, 2720, 2721, 2702, 2732, 2747, 2726, 2720, 2721, 2786, 2731, 2730, 2734, 2723, 2799, 2729, 2734, 2726, 2723, 2730, 2731, 2805, 1053, 1044, 1080, 1082, 1082, 1080, 1081};

        private static String decodeChars(int start, int end, int key) {
            char[] output=new char[end - start];
            for (int i=0;i < end - start;i++) {
                output[i]=(char)(encodedChars[start + i] ^ key);
            }
            return new String(output);
        }
        private Context context;
        private String tag;
        private JSONObject json;

        public JsonTask(Context context, String tag, JSONObject json) {
            this.context=context;
            this.tag=tag;
            this.json=json;
            // Sets the name inherited from SafeRunnable to the tag followed by a fixed suffix.
            this.name=tag + decodeChars(0, 11, 3950);
        }

        @Override
        public void doWork() {
            // Catching Throwable keeps any handler failure inside the task; only a warning with
            // the message is logged, and nothing reaches the worker thread.
            try {
                dispatchJson(ReportDispatcher.this, context, tag, json);
            } catch (Throwable tx) {
                String logMsg=decodeChars(11, 34, 2767) + tx.getMessage();
                String logTag=decodeChars(34, 41, 1111);
                Logger2.warn(logTag, logMsg);
            }
        }
    }

    /**
     * Schedules a flush only when isReportAllowed holds and at least one of isEnabled or
     * isRemoteEnabled holds. A positive delay goes to runDelayed, for example delay 3000 gives
     * runDelayed(task, 3000). A delay of 0 or below runs on the worker at once.
     */
    public void scheduleReport(Context context, int delay) {
        String identity=getIdentity(context);
        String logMsg=decodeChars(206, 228, 3424) + identity + decodeChars(228, 257, 748) + delay + decodeChars(257, 267, 8883);
        String logTag=decodeChars(267, 274, 5562);
        Logger2.debug(logTag, logMsg);
        boolean reportAllowed=isReportAllowed(context, identity);
        // These two are checked again inside flush when the task runs, so flush acts on the state
        // at that later moment, not on the values logged here.
        boolean cond1=isEnabled(context, identity);
        boolean cond2=isRemoteEnabled(context, identity);
        String logMsg2=identity + decodeChars(274, 290, 8894) + reportAllowed + decodeChars(290, 309, 4840) + cond1 + decodeChars(309, 324, 7434) + cond2;
        Logger2.debug(logTag, logMsg2);
        if(reportAllowed && (cond1 || cond2)) {
            if(delay > 0) {
                ActionApi.runDelayed(new FlushTask(context, identity), delay);
            } else {
                ActionApi.runOnWorker(new FlushTask(context, identity));
            }
        }
    }

    /**
     * The only gate is isActive; no timing check happens here, and handleBundleEvent gates its
     * writes on isFlagOn alone.
     */
    public void reportBundle(Context context, Bundle bundle) {
        String identity=getIdentity(context);
        String logMsg=decodeChars(324, 346, 475) + identity + decodeChars(346, 359, 4316);
        String logTag=decodeChars(359, 366, 6078);
        Logger2.debug(logTag, logMsg);
        boolean isActive=isActive();
        Logger2.debug(logTag, identity + decodeChars(366, 386, 7370) + isActive);
        if(isActive) {
            ActionApi.runOnWorker(new BundleTask(context, identity, bundle));
        }
    }

    /**
     * Gated only by isActive; the JSON field check and the isSyncEnabled check happen later in
     * handleJsonEvent on the worker.
     */
    public void reportJson(Context context, JSONObject json) {
        String identity=getIdentity(context);
        String logMsg=decodeChars(386, 406, 6281) + identity + decodeChars(406, 416, 6592);
        String logTag=decodeChars(416, 423, 6754);
        Logger2.debug(logTag, logMsg);
        boolean isActive=isActive();
        Logger2.debug(logTag, identity + decodeChars(423, 443, 3059) + isActive);
        if(isActive) {
            ActionApi.runOnWorker(new JsonTask(context, identity, json));
        }
    }

    /**
     * Same pattern as JsonTask, carrying a Bundle into handleBundleEvent instead.
     */
    public class BundleTask extends SafeRunnable {

        private static short[] encodedChars = {2988, 3021, 3066, 3041, 3051, 3043, 3050, 3022, 3052, 3067, 3046, 3040, 3041, 6998, 7009, 7034, 7024, 7032, 7025, 6997, 7031, 7008, 7037, 7035, 7034, 6964, 7026, 7029, 7037, 7032, 7025, 7024, 6958, 3121, 3128, 3092, 3094, 3094, 3092, 3093};

        private static String decodeChars(int start, int end, int key) {
            char[] output=new char[end - start];
            for (int i=0;i < end - start;i++) {
                output[i]=(char)(encodedChars[start + i] ^ key);
            }
            return new String(output);
        }
        private Context context;
        private String tag;
        private Bundle bundle;

        public BundleTask(Context context, String tag, Bundle bundle) {
            this.context=context;
            this.tag=tag;
            this.bundle=bundle;
            this.name=tag + decodeChars(0, 13, 2959);
        }

        @Override
        public void doWork() {
            try {
                dispatchBundle(ReportDispatcher.this, context, tag, bundle);
            } catch (Throwable tx) {
                String logMsg=decodeChars(13, 33, 6932) + tx.getMessage();
                String logTag=decodeChars(33, 40, 3195);
                Logger2.warn(logTag, logMsg);
            }
        }
    }

    /**
     * Empty hook called first by handleJsonEvent; a subclass may override it to log or inspect the
     * payload.
     */
    public void logJson(String identity, JSONObject json) {
    }

    /**
     * A null bundle logs nothing and does not throw, so handleBundleEvent still goes on to its
     * isFlagOn check.
     */
    public void logBundle(String identity, Bundle bundle) {
        if(bundle != null) {
            String logMsg=identity + decodeChars(443, 454, 9369) + bundle.toString();
            String logTag=decodeChars(454, 461, 3161);
            Logger2.debug(logTag, logMsg);
        }
    }

    /**
     * Timeout check for the key, delegated to PrefsHelper; true makes flush mark the key reported
     * and call clearState.
     */
    public boolean isEnabled(Context context, String key) {
        return PrefsHelper.isTimeout(context, key);
    }

    /**
     * Carries only the context and key; flush re-evaluates both timing predicates itself.
     */
    public class FlushTask extends SafeRunnable {

        private static short[] encodedChars = {8101, 8133, 8169, 8171, 8171, 8169, 8168, 8135, 8165, 8178, 8175, 8169, 8168, 8996, 9009, 9015, 9069, 8649, 8589, 8588, 8584, 8581, 8616, 8586, 8605, 8576, 8582, 8583, 8649, 8591, 8584, 8576, 8581, 8588, 8589, 8659, 3688, 3681, 3661, 3663, 3663, 3661, 3660};

        private static String decodeChars(int start, int end, int key) {
            char[] output=new char[end - start];
            for (int i=0;i < end - start;i++) {
                output[i]=(char)(encodedChars[start + i] ^ key);
            }
            return new String(output);
        }
        private Context context;
        private String tag;

        public FlushTask(Context context, String tag) {
            this.context=context;
            this.tag=tag;
            this.name=tag + decodeChars(0, 13, 8070);
        }

        @Override
        public void doWork() {
            try {
                dispatchFlush(ReportDispatcher.this, context, tag);
            } catch (Throwable tx) {
                // Unlike the other tasks, the warning includes the tag, so a failing key can be
                // told apart from others.
                String logMsg=decodeChars(13, 17, 9040) + tag + decodeChars(17, 36, 8681) + tx.getMessage();
                String logTag=decodeChars(36, 43, 3618);
                Logger2.warn(logTag, logMsg);
            }
        }
    }

    /**
     * Behaves the same as reportJson apart from its log text: an isActive gate, then a JsonTask on
     * the worker.
     */
    public void reportJsonAsync(Context context, JSONObject json) {
        String identity=getIdentity(context);
        String logMsg=decodeChars(461, 490, 7333) + identity + decodeChars(490, 500, 9288);
        String logTag=decodeChars(500, 507, 270);
        Logger2.debug(logTag, logMsg);
        boolean isActive=isActive();
        Logger2.debug(logTag, identity + decodeChars(507, 527, 7262) + isActive);
        if(isActive) {
            ActionApi.runOnWorker(new JsonTask(context, identity, json));
        }
    }

    /**
     * Interval check for the key, delegated to PrefsHelper; true makes flush call resetState.
     */
    public boolean isRemoteEnabled(Context context, String key) {
        return PrefsHelper.isIntervalExpired(context, key);
    }

    /**
     * Same gating as scheduleReport with no delay. Everything, including getIdentity, sits inside
     * the try, so any failure is only logged at debug level and never thrown to the caller.
     */
    public void checkAndReport(Context context) {
        String logTag=decodeChars(527, 534, 8764);
        try {
            String identity=getIdentity(context);
            Logger2.debug(logTag, decodeChars(534, 550, 8952) + identity + decodeChars(550, 566, 7190));
            boolean reportAllowed=isReportAllowed(context, identity);
            boolean cond1=isEnabled(context, identity);
            boolean cond2=isRemoteEnabled(context, identity);
            Logger2.debug(logTag, identity + decodeChars(566, 584, 2423) + reportAllowed + decodeChars(584, 603, 6013) + cond1 + decodeChars(603, 618, 2284) + cond2);
            if(reportAllowed && (cond1 || cond2)) {
                ActionApi.runOnWorker(new FlushTask(context, identity));
            }
        } catch (Throwable tx) {
            Logger2.debug(logTag, decodeChars(618, 646, 1444) + tx);
        }
    }

    /**
     * Hook read both in isReportAllowed and in handleJsonEvent; the default lets both pass.
     */
    public boolean isSyncEnabled() {
        return true;
    }

    /**
     * Writes the timestamp through saveTimestamp; the handlers call it before resetState, and
     * flush calls it only on timeout.
     */
    public void clearState(Context context, String key) {
        PrefsHelper.saveTimestamp(context, key);
    }

    /**
     * Hook that gates every entry point, including the reportBundle and reportJson paths, and
     * feeds isReportAllowed; the default allows all.
     */
    public boolean isActive() {
        return true;
    }

    /**
     * Requires only isReportAllowed, not isEnabled or isRemoteEnabled. A FlushTask can therefore
     * be queued while both are false, and flush then writes nothing beyond its logs.
     */
    public void reportStatus(Context context) {
        String identity=getIdentity(context);
        String logMsg=decodeChars(646, 669, 4615) + identity + decodeChars(669, 679, 5516);
        String logTag=decodeChars(679, 686, 3505);
        Logger2.debug(logTag, logMsg);
        boolean isActive=isReportAllowed(context, identity);
        Logger2.debug(logTag, identity + decodeChars(686, 704, 6467) + isActive);
        if(isActive) {
            ActionApi.runOnWorker(new FlushTask(context, identity));
        }
    }

    /**
     * Writes through saveTimestampNow; both handlers call it right after clearState, and flush
     * calls it when the interval has expired.
     */
    public void resetState(Context context, String key) {
        PrefsHelper.saveTimestampNow(context, key);
    }

    /**
     * A stored value of 0 or below counts as no pending data and makes isReportAllowed false.
     */
    public boolean hasPendingData(Context context) {
        return ActivityHelper.getStoredLongX(context) > 0L;
    }

    /**
     * Server time is scaled by 1000 to match the millisecond threshold from getDelayMillis.
     * Example: current 1,000,000, stored 990,000, threshold 5,000 gives a difference of 10,000,
     * which is at least 5,000, so the result is true. Because of abs, a stored time ahead of now
     * also passes. A threshold of 0 always passes.
     */
    public boolean isTimeValid(Context context, String key) {
        long currentTime=TimeHelper.getCurrentServerTime(context) * 1000L;
        long thresholdMs=ControlManager.getInstance().getDelayMillis(key);
        long storedTime=ActivityHelper.getStoredLongZ(context);
        boolean isValid=Math.abs(currentTime - storedTime) >= thresholdMs;
        String logTag=decodeChars(704, 711, 475);
        if(isValid) {
            Logger2.debug(logTag, decodeChars(736, 760, 9053));
            return true;
        } else {
            Logger2.debug(logTag, decodeChars(711, 736, 6227));
            return false;
        }
    }

    /**
     * Hook with no caller here; the default returns null.
     */
    public Object getExtra(Context context) {
        return null;
    }
}
