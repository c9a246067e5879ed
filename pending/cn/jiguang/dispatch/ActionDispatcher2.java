/*
 * Sends a report for each registered dispatch action whose SDK version string differs from the one
 * last stored in preferences, and stores that version once the server acknowledges it. dispatchAll
 * walks ActionDispatcher.actionMap, resolveSdkVersion drops empty or unchanged versions, and
 * sendAction registers a packet with PendingRequestManager under a fresh sequence number while
 * recording sequence to action name in pendingKeys. onAckReceived, onAckFailed and cancelPending
 * each remove that entry, but only onAckReceived writes the version to preferences, so a failed or
 * cancelled action is sent again on the next dispatchAll. hasSdkVersion applies the same filter
 * without sending anything.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.appinfo.ModuleAvailability;
import cn.jiguang.log.Logger2;
import cn.jiguang.prefs.PrefValue;
import cn.jiguang.prefs.PreferenceHelper;
import cn.jiguang.protocol.PacketEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 动作分发器2 - 向服务器发送模块动作并解析Ack结果
 * 维护: pendingKeys 跟踪等待中的请求
 */
public class ActionDispatcher2 {
    /**
     * Character data for log tags and messages; each string is a contiguous slice of this array
     * recovered by decode with its own XOR key.
     */
    private static short[] encoded = {9362, 9369, 9369, 9368, 9436, 9362, 9363, 9352, 9436, 4723, 4646, 4640, 4662, 4641,
            4656, 4647, 4641, 4671, 4735, 4669, 4662, 4644, 4662, 4640, 4647, 4723, 4645, 4662, 4641, 4640, 4666, 4668,
            4669, 4713, 7507, 7496, 7505, 7505, 5666, 5636, 5650, 5637, 5684, 5635, 5637, 5659, 5695, 5650, 5659, 5639,
            5650, 5637, 3366, 3376, 3387, 3377, 3328, 3366, 3376, 3367, 3350, 3361, 3367, 3385, 3356, 3387, 3379, 3386,
            3445, 3366, 3377, 3390, 3329, 3372, 3365, 3376, 3439, 9867, 9943, 9941, 9928, 9943, 9922, 9941, 9939, 9950,
            9885, 1490, 1416, 1435, 1420, 1463, 1424, 1432, 1425, 1476, 9847, 9809, 9799, 9808, 9825, 9814, 9808, 9806,
            9834, 9799, 9806, 9810, 9799, 9808, 232, 206, 216, 207, 254, 201, 207, 209, 245, 216, 209, 205, 216, 207,
            6886, 6895, 6880, 6890, 6882, 6891, 6875, 6909, 6891, 6908, 6861, 6906, 6908, 6882, 6830, 6888, 6895, 6887,
            6882, 6891, 6890, 6818, 6893, 6881, 6880, 6906, 6891, 6902, 6906, 6830, 6887, 6909, 6830, 6880, 6907, 6882,
            6882, 5504, 5542, 5552, 5543, 5526, 5537, 5543, 5561, 5533, 5552, 5561, 5541, 5552, 5543, 1099, 1101, 1115,
            1100, 1149, 1098, 1100, 1106, 1133, 1099, 1117, 1117, 1115, 1101, 1101, 1054, 1100, 1111, 1114, 1028, 5593,
            5510, 5521, 5534, 5537, 5516, 5509, 5520, 5583, 5713, 5719, 5697, 5718, 5735, 5712, 5718, 5704, 5751, 5713,
            5703, 5703, 5697, 5719, 5719, 5636, 5702, 5713, 5712, 5636, 5706, 5707, 5712, 5636, 5698, 5707, 5713, 5706,
            5696, 5636, 5719, 5696, 5711, 5714, 5697, 5718, 5719, 5709, 5707, 5706, 5636, 5702, 5725, 5636, 5719, 5696,
            5711, 5744, 5725, 5716, 5697, 5662, 6268, 6266, 6252, 6267, 6218, 6269, 6267, 6245, 6234, 6268, 6250, 6250,
            6252, 6266, 6266, 6185, 6251, 6268, 6269, 6185, 6247, 6246, 6269, 6185, 6255, 6246, 6268, 6247, 6253, 6185,
            6267, 6240, 6253, 6195, 1927, 1936, 1923, 1964, 1938, 1985, 1986, 4483, 4517, 4531, 4516, 4501, 4514, 4516,
            4538, 4510, 4531, 4538, 4518, 4531, 4516, 1807, 1806, 1845, 1811, 1797, 1810, 1827, 1812, 1810, 1804, 1830,
            1793, 1801, 1804, 1797, 1796, 1856, 1810, 1801, 1796, 1882, 8196, 8283, 8268, 8259, 8316, 8273, 8280, 8269,
            8210, 6492, 6421, 6402, 6402, 6431, 6402, 6451, 6431, 6420, 6421, 6474, 5732, 5733, 5726, 5752, 5742, 5753,
            5704, 5759, 5753, 5735, 5709, 5738, 5730, 5735, 5742, 5743, 5675, 5737, 5758, 5759, 5675, 5733, 5732, 5759,
            5675, 5741, 5732, 5758, 5733, 5743, 5675, 5752, 5743, 5728, 5757, 5742, 5753, 5752, 5730, 5732, 5733, 5675,
            5737, 5746, 5675, 5752, 5743, 5728, 5727, 5746, 5755, 5742, 5681, 5665, 5664, 5659, 5693, 5675, 5692, 5645,
            5690, 5692, 5666, 5640, 5679, 5671, 5666, 5675, 5674, 5742, 5676, 5691, 5690, 5742, 5664, 5665, 5690, 5742,
            5672, 5665, 5691, 5664, 5674, 5742, 5692, 5671, 5674, 5748, 1497, 1496, 1507, 1477, 1491, 1476, 1525, 1474,
            1476, 1498, 1506, 1503, 1499, 1491, 1497, 1475, 1474, 1430, 1476, 1503, 1490, 1420, 5878, 5840, 5830, 5841,
            5856, 5847, 5841, 5839, 5867, 5830, 5839, 5843, 5830, 5841, 6191, 6153, 6175, 6152, 6201, 6158, 6152, 6166,
            6194, 6175, 6166, 6154, 6175, 6152, 9057, 9059, 9074, 8998, 9071, 9077, 9032, 9059, 9059, 9058, 9043, 9077,
            9059, 9076, 9029, 9074, 9076, 9066, 8998, 9056, 9063, 9071, 9066, 9059, 9058, 9002, 9061, 9065, 9064, 9074,
            9059, 9086, 9074, 8998, 9071, 9077, 8998, 9064, 9075, 9066, 9066};

    // 等待Ack的请求序列号 -> actionName
    private Map<Long, String> pendingKeys = new HashMap<>();

    // 按异或密钥还原 encoded 中 [start, end) 区间的字符
    private static String decode(int start, int end, int key) {
        // Output length is end - start; start must not exceed end and end must stay within the
        // array, otherwise array creation or indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each character is the array element XORed with the key, so the same slice decoded
            // with a different key gives different text.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Private so that the only instance is the one created by InstanceHolder.
     */
    private ActionDispatcher2() {
    }

    /**
     * The instance is built when this holder class is first initialized, which the JVM performs
     * once even under concurrent first calls.
     */
    public static final class InstanceHolder {
        private static final ActionDispatcher2 instance = new ActionDispatcher2();

        public static ActionDispatcher2 getInstance() {
            return instance;
        }
    }

    public static ActionDispatcher2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 版本号非空且与缓存不同时返回该版本号，否则返回空串
     */
    private String resolveSdkVersion(Context context, String actionName, String sdkVersion) {
        // The preference key is derived from the action name and holds the version last confirmed
        // in onAckReceived.
        String cached = PreferenceHelper.getValue(context, PrefValue.stringFromPrefixed(actionName));
        // Example: sdkVersion "2.1.0" with cached "2.0.0" returns "2.1.0"; equal strings, an empty
        // version or a null version fall through and return "". A never-stored action gives a null
        // cached value, so any non-empty version is sent.
        if (!TextUtils.isEmpty(sdkVersion) && !sdkVersion.equals(cached)) {
            return sdkVersion;
        }
        // When the version is empty, a fixed decoded slice is logged in its place.
        String msg = decode(0, 9, 9468) + actionName + decode(9, 34, 4691)
                + (TextUtils.isEmpty(sdkVersion) ? decode(34, 38, 7485) : sdkVersion);
        Logger2.info(decode(38, 52, 5751), msg);
        // Callers test the result with TextUtils.isEmpty, so "" means nothing to send for this
        // action.
        return "";
    }

    /**
     * 发送单个动作到服务器
     */
    private void sendAction(Context context, short ctrlProperty, String sdkVersion, String actionName) {
        String msg = decode(52, 77, 3413) + actionName + decode(77, 87, 9895) + (int) ctrlProperty
                + decode(87, 96, 1534) + sdkVersion;
        Logger2.debug(decode(96, 110, 9762), msg);
        // The same sequence number keys both the request manager and pendingKeys, so ack callbacks
        // carrying it can find the action name.
        long seq = PendingRequestManager.nextSequence();
        // The packet carries the action's control property, the constant 1 and the version string.
        byte[] packet = PacketEncoder.buildSimplePacket(ctrlProperty, (short) 1, sdkVersion);
        PendingRequestManager.getInstance().addRequestWithTimeout(
                context, seq, 26, 0, packet, actionName, 10000L);
        // The entry stays until onAckReceived, onAckFailed or cancelPending removes it with the
        // same sequence number.
        pendingKeys.put(seq, actionName);
    }

    /**
     * 向服务器发送所有有新版本号的动作
     */
    public void dispatchAll(Context context) {
        // A null context is logged as an error and nothing is sent.
        if (context == null) {
            Logger2.error(decode(110, 124, 189), decode(124, 161, 6798));
            return;
        }
        // Reads the static map owned by ActionDispatcher; HashMap iteration order is unspecified,
        // so the order of sends is not fixed.
        HashMap<String, JDispatchAction> actions = ActionDispatcher.actionMap;
        if (actions == null || actions.isEmpty()) return;
        for (Map.Entry<String, JDispatchAction> entry : actions.entrySet()) {
            JDispatchAction action = entry.getValue();
            if (action == null) continue;
            String sdkVer = action.getSdkVersion(entry.getKey());
            // Only actions whose version is non-empty and differs from the cached one go on to be
            // sent.
            sdkVer = resolveSdkVersion(context, entry.getKey(), sdkVer);
            if (!TextUtils.isEmpty(sdkVer)) {
                short flag = action.getUserCtrlProperty(entry.getKey());
                sendAction(context, flag, sdkVer, entry.getKey());
            }
        }
    }

    /**
     * 收到ACK成功后更新版本缓存
     */
    public void onAckReceived(Context context, long seq) {
        // remove returns null for an unknown or already handled sequence, so a repeated ack
        // reaches the else branch and only logs.
        String actionName = pendingKeys.remove(seq);
        String tag = decode(161, 175, 5589);
        if (!TextUtils.isEmpty(actionName)) {
            Logger2.debug(tag, decode(175, 195, 1086) + seq + decode(195, 204, 5621) + actionName);
            // The value stored is whatever getSdkVersionOrDefault returns at ack time, not the
            // string that was placed in the packet.
            String action = ActionDispatcher.getInstance().getSdkVersionOrDefault(actionName, "");
            if (!TextUtils.isEmpty(action)) {
                PrefValue<String> key = PrefValue.stringFromPrefixed(actionName);
                // After this write, resolveSdkVersion returns "" for the action until its reported
                // version changes.
                PreferenceHelper.putValues(context, new PrefValue[]{key.setValue(action)});
            } else {
                String msg = decode(204, 256, 5668) + actionName;
                Logger2.debug(tag, msg);
            }
        } else {
            Logger2.debug(tag, decode(256, 290, 6153) + seq);
        }
        // pendingKeys is set at construction, so the null test always passes; this runs after
        // every ack, including unknown sequences, once no request is left waiting.
        if (pendingKeys != null && pendingKeys.isEmpty()) {
            if (!ModuleAvailability.getInstance().isAnyAvailable(context)) {
                // The session event goes out only when ModuleAvailability reports no module
                // available; the extra argument is null.
                SessionManager.getInstance().dispatch(context, decode(290, 297, 2035), null);
            }
        }
    }

    /**
     * 收到ACK失败后记录日志
     */
    public void onAckFailed(Context context, long seq, int errorCode) {
        // No preference is written here, so the action's version remains uncached; the error code
        // is only logged.
        String actionName = pendingKeys.remove(seq);
        String tag = decode(297, 311, 4566);
        if (!TextUtils.isEmpty(actionName)) {
            Logger2.debug(tag, decode(311, 332, 1888) + seq + decode(332, 341, 8232) + actionName
                    + decode(341, 352, 6512) + errorCode);
            String action = ActionDispatcher.getInstance().getSdkVersionOrDefault(actionName, "");
            if (TextUtils.isEmpty(action)) {
                String msg = decode(352, 405, 5643) + actionName;
                Logger2.debug(tag, msg);
            }
        } else {
            String msg = decode(405, 440, 5710) + seq;
            Logger2.debug(tag, msg);
        }
    }

    /**
     * 取消指定序列号的待进行动作
     */
    public void cancelPending(Context context, long seq) {
        String msg = decode(440, 462, 1462) + seq;
        Logger2.debug(decode(462, 476, 5795), msg);
        // Dropping the entry here does not run the empty-map check that onAckReceived performs.
        pendingKeys.remove(seq);
    }

    /**
     * 判断是否有待上报的版本号
     */
    public boolean hasSdkVersion(Context context) {
        // A null context is logged as a warning and reported as false.
        if (context == null) {
            Logger2.warn(decode(476, 490, 6266), decode(490, 531, 8966));
            return false;
        }
        HashMap<String, JDispatchAction> actions = ActionDispatcher.actionMap;
        if (actions == null || actions.isEmpty()) return false;
        boolean hasSdk = false;
        // Uses the same filter as dispatchAll but sends nothing and changes no state, stopping at
        // the first action whose version would be sent.
        for (Map.Entry<String, JDispatchAction> entry : actions.entrySet()) {
            JDispatchAction action = entry.getValue();
            if (action == null) continue;
            String sdkVer = action.getSdkVersion(entry.getKey());
            sdkVer = resolveSdkVersion(context, entry.getKey(), sdkVer);
            if (!TextUtils.isEmpty(sdkVer)) {
                hasSdk = true;
                break;
            }
        }
        return hasSdk;
    }
}
