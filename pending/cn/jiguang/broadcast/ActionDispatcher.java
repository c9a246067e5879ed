package cn.jiguang.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import cn.jiguang.report2.ConfigPrefs;
import cn.jiguang.log.Logger2;

/**
 * Action 分发器
 */
public class ActionDispatcher {


    /**
     * 分发入口，按 action 字符串分发；非主进程时转交主进程处理
     */
    public static Object dispatch(Context ctx, String action, Bundle extras) {
        // This value is used twice: as the flag for prepare, and in the later branch that calls
        // handlePrimary.
        String primaryAction = decode(0, 19, 3349);
        String target, second;

        Object ret = null;
        String prefix = decode(19, 27, 7142);
        // Concatenation uses Bundle.toString. Null extras print as "null".
        String message = prefix + action + decode(27, 35, 1640) + extras;
        String tag = decode(35, 56, 1111);
        // The call is logged before the process check, so actions forwarded from other processes
        // are logged too.
        Logger2.info(tag, message);

        try {
            // The receiver is registered on every call, before the main-process check.
            MainProcessReceiver.registerReceiver(ctx);
            // Outside the main process, the action is forwarded and the caller always gets null.
            // Return values come only from the main process.
            if (!MainProcessReceiver.isMainProcess(ctx)) {
                MainProcessReceiver.sendToMainProcess(ctx, action, extras);
                return ret;
            }

            // Null extras are replaced only after forwarding, so the forwarded extras may still be
            // null. From here on, every branch reads a non-null Bundle.
            if (extras == null) {
                extras = new Bundle();
            }

           // This runs for every action handled in the main process. The flag is true only for
           // primaryAction.
           ConfigMerger.prepare(ctx, primaryAction.equals(action));

            // target and second are reused by each block. Here second is a second action name,
            // while in later blocks it is a Bundle key.
            target = decode(56, 60, 5523);
            second = decode(60, 65, 955);
            String jsonKey = decode(65, 79, 3667);
            if (target.equals(action)) {
                CommandBridge.forwardBundle(ctx, extras);
                return ret;
            } else if (second.equals(action)) {
                String jsonText = extras.getString(jsonKey);
                JSONObject jsonObject;
                // Missing or malformed JSON falls back to an empty object, so forwardObject never
                // gets null from this branch.
                try {
                    jsonObject = new JSONObject(jsonText);
                } catch (Throwable t) {
                    jsonObject = new JSONObject();
                }
                ret = CommandBridge.forwardObject(ctx, jsonObject);
                return ret;
            }

            target = decode(79, 90, 1593);
            second = decode(90, 94, 7164);
            if (target.equals(action)) {
                String jsonText = extras.getString(second);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonText);
                } catch (Throwable t) {
                    jsonObject = new JSONObject();
                }
                ret = CommandBridge.forwardCommand(ctx, jsonObject);
                return ret;
            }

            target = decode(94, 103, 489);
            second = decode(103, 111, 741);
            if (target.equals(action)) {
                // A missing int arrives as -1 and is passed on unchanged.
                int index = extras.getInt(second, -1);
                ret = CommandBridge.forwardIndexed(ctx, index, new JSONObject());
                return ret;
            }

            target = decode(111, 127, 1039);
            second = decode(127, 133, 5453);
            if (target.equals(action)) {
                // getParcelable returns null when the key is absent, and that null goes to
                // handleIntent as is.
                Intent intent = extras.getParcelable(second);
                ConfigMerger.handleIntent(ctx, intent);
                return ret;
            }

            target = decode(133, 142, 5598);
            second = decode(142, 147, 5698);
            if (target.equals(action)) {
                // This branch returns null and makes no other call.
                extras.getBoolean(second);
                return ret;
            }

            target = decode(147, 161, 2123);
            // These keys are declared outside the if block because the next branch reads the same
            // pair.
            String stringKey = decode(161, 164, 3836);
            String longKey = decode(164, 167, 7768);
            if (target.equals(action)) {
                // A missing long reads as 0 and a missing string as null.
                long longValue = extras.getLong(longKey);
                String stringValue = extras.getString(stringKey);
                CommandBridge.forwardEvent(ctx, longValue, stringValue);
                return ret;
            }

            target = decode(167, 178, 814);
            if (target.equals(action)) {
                long longValue = extras.getLong(longKey);
                String stringValue = extras.getString(stringKey);
                CommandBridge.forwardTimed(ctx, longValue, stringValue);
                return ret;
            }

            target = decode(178, 190, 5534);
            String nameKey = decode(190, 194, 3270);
            String dataKey = decode(194, 204, 8709);
            if (target.equals(action)) {
                String name = extras.getString(nameKey);
                String data = extras.getString(dataKey);

                // Unlike the branches above, bad or missing data text is not caught here. It
                // reaches the outer catch, is logged, and the call returns null.
                JSONObject dataJson = new JSONObject(data);
                ret = CommandBridge.forwardNamed(ctx, name, dataJson);
                return ret;
            }

            target = decode(204, 219, 8661);
            String queryKey = decode(219, 227, 7930);
            if (target.equals(action)) {
                String query = extras.getString(queryKey);
                ret = CommandBridge.forwardQuery(ctx, query);
                return ret;
            }

            target = decode(227, 238, 6538);
            if (target.equals(action)) {
                // The clear is forwarded before afterClear runs.
                CommandBridge.forwardClear(ctx);
                ConfigMerger.afterClear(ctx);
                return ret;
            }

            target = decode(238, 247, 5673);
            if (target.equals(action)) {
                // start runs before afterStart.
                ConfigMerger.start(ctx);
                ConfigMerger.afterStart(ctx);
                return ret;
            }

            // This is the same string that set prepare's flag to true above, so this action
            // reaches here after a prepare with true.
            if (primaryAction.equals(action)) {
                ConfigMerger.handlePrimary(ctx);
                return ret;
            }

            target = decode(247, 255, 789);
            if (target.equals(action)) {
                ConfigMerger.refresh(ctx);
                return ret;
            }

            target = decode(255, 268, 3855);
            if (target.equals(action)) {
                ConfigMerger.applyBundle(ctx, extras);
                return ret;
            }

            target = decode(268, 283, 7659);
            if (target.equals(action)) {
                ConfigMerger.updateBundle(ctx, extras);
                return ret;
            }

            target = decode(283, 298, 8554);
            if (target.equals(action)) {
                ConfigMerger.storeBundle(extras);
                return ret;
            }

            target = decode(298, 303, 7534);
            if (target.equals(action)) {
                ConfigMerger.reset(ctx);
                return ret;
            }

            target = decode(303, 319, 5384);
            if (target.equals(action)) {
                ConfigMerger.mergeBundle(extras);
                return ret;
            }

            target = decode(319, 344, 5015);
            if (target.equals(action)) {
                ConfigMerger.clearBundle(extras);
                return ret;
            }

            target = decode(344, 352, 5988);
            if (target.equals(action)) {
                ret = ConfigPrefs.load(ctx);
                return ret;
            }

            target = decode(352, 375, 5864);
            if (target.equals(action)) {
                // Unlike the fetch branches, this one passes no extras and a fixed false.
                ret = ConfigMerger.query(ctx, false);
                return ret;
            }

            target = decode(375, 393, 9213);
            if (target.equals(action)) {
                ret = ConfigMerger.fetch(ctx, extras);
                return ret;
            }

            target = decode(393, 409, 7278);
            if (target.equals(action)) {
                ret = ConfigMerger.check(ctx, extras);
                return ret;
            }

            target = decode(409, 416, 2339);
            if (target.equals(action)) {
                ret = ConfigMerger.readBundle(extras);
                return ret;
            }

            target = decode(416, 430, 3521);
            if (target.equals(action)) {
                // This uses the three-argument fetch with true; the branch above uses the
                // two-argument overload.
                ret = ConfigMerger.fetch(ctx, extras, true);
                return ret;
            }

            target = decode(430, 446, 7321);
            if (target.equals(action)) {
                ret = ConfigMerger.fetchState(ctx, extras);
                return ret;
            }

            target = decode(446, 460, 8312);
            if (target.equals(action)) {
                // The result is a Boolean read once at call time, negating running.
                ret = !ConfigMerger.running;
                return ret;
            }
        } catch (Throwable t) {
            String errorPrefix = decode(460, 465, 4431);
            String msg = errorPrefix + action;
            Logger2.error(tag, msg, t);
        }
        return ret;
    }

    private static short[] encodedTable = {3430, 3425, 3444, 3431, 3425, 3402, 3444, 3429, 3429, 3402, 3426, 3444, 3454, 3440, 3402, 3430, 3444, 3427, 3440, 7049, 7048, 7075, 7056, 7043, 7048, 7058, 7132, 1604, 1546, 1565, 1542, 1548, 1540, 1549, 1618, 1053, 1048, 1063, 1074, 1061, 1078, 1059, 1074, 1042, 1057, 1074, 1081, 1059, 1043, 1086, 1060, 1063, 1078, 1059, 1076, 1087, 5626, 5629, 5626, 5607, 983, 980, 988, 978, 981, 3647, 3644, 3636, 3642, 3645, 3596, 3619, 3617, 3644, 3619, 3638, 3617, 3623, 3626, 1610, 1628, 1613, 1638, 1626, 1617, 1624, 1623, 1623, 1628, 1621, 7064, 7069, 7048, 7069, 413, 396, 410, 413, 438, 397, 396, 388, 390, 641, 644, 657, 644, 689, 668, 661, 640, 1148, 1130, 1147, 1104, 1149, 1130, 1151, 1120, 1149, 1147, 1104, 1131, 1130, 1133, 1146, 1128, 5412, 5411, 5433, 5416, 5411, 5433, 5549, 5563, 5546, 5505, 5562, 5563, 5564, 5547, 5561, 5670, 5671, 5664, 5687, 5669, 2081, 2088, 2084, 2105, 2094, 2068, 2105, 2094, 2092, 2082, 2104, 2111, 2094, 2105, 3726, 3733, 3736, 7725, 7729, 7740, 836, 845, 833, 860, 843, 881, 834, 833, 841, 839, 832, 5611, 5613, 5627, 5612, 5569, 5614, 5612, 5617, 5624, 5623, 5618, 5627, 3250, 3263, 3254, 3235, 8821, 8823, 8810, 8821, 8800, 8823, 8817, 8812, 8800, 8822, 8608, 8635, 8586, 8608, 8614, 8624, 8615, 8586, 8613, 8615, 8634, 8627, 8636, 8633, 8624, 7818, 7816, 7829, 7818, 7839, 7816, 7822, 7811, 6650, 6639, 6648, 6627, 6629, 6638, 6613, 6654, 6635, 6649, 6625, 5722, 5725, 5704, 5723, 5725, 5750, 5704, 5721, 5721, 880, 877, 892, 865, 842, 884, 869, 869, 3965, 3946, 3967, 3936, 3965, 3963, 3920, 3948, 3962, 3964, 3963, 3936, 3938, 7577, 7566, 7579, 7556, 7577, 7583, 7604, 7577, 7566, 7576, 7566, 7577, 7581, 7566, 7567, 8472, 8463, 8474, 8453, 8472, 8478, 8501, 8451, 8452, 8478, 8463, 8472, 8476, 8459, 8454, 7432, 7426, 7451, 7453, 7430, 5499, 5485, 5500, 5463, 5478, 5485, 5500, 5503, 5479, 5498, 5475, 5463, 5500, 5489, 5496, 5485, 5092, 5106, 5091, 5064, 5114, 5110, 5103, 5064, 5106, 5089, 5106, 5113, 5091, 5064, 5108, 5110, 5108, 5119, 5106, 5064, 5108, 5112, 5090, 5113, 5091, 5891, 5889, 5904, 5947, 5895, 5905, 5901, 5888, 5775, 5773, 5788, 5815, 5784, 5773, 5786, 5761, 5784, 5760, 5773, 5786, 5769, 5764, 5815, 5784, 5786, 5767, 5784, 5773, 5786, 5788, 5777, 9116, 9118, 9097, 9108, 9099, 9108, 9097, 9092, 9122, 9105, 9108, 9115, 9112, 9118, 9092, 9118, 9105, 9112, 7197, 7195, 7198, 7179, 7196, 7217, 7198, 7196, 7169, 7198, 7179, 7196, 7194, 7175, 7179, 7197, 2384, 2374, 2391, 2428, 2390, 2391, 2382, 3502, 3503, 3486, 3492, 3511, 3492, 3503, 3509, 3486, 3509, 3496, 3500, 3492, 3507, 7422, 7420, 7405, 7366, 7403, 7420, 7401, 7414, 7403, 7405, 7366, 7421, 7420, 7419, 7404, 7422, 8209, 8203, 8231, 8222, 8215, 8202, 8221, 8231, 8223, 8202, 8215, 8205, 8214, 8220, 4411, 4406, 4415, 4394, 4469};




    /**
     * Each char is encodedTable[i] XOR key, for start <= i < end. For example, (19, 27, k) yields
     * 8 chars.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) ((int)encodedTable[start + i] ^ key);
        }
        return new String(chars);
    }
}
