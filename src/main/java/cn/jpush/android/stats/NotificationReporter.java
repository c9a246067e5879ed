/*
 * Turns a PushMessage into a flat JSON summary and passes it to JCoreManager.onEvent as a named
 * event. reportReceive and reportOpen take the same path: log, build the JSON with
 * buildMessageJson, then call sendEvent with their own event name. sendEvent packs the event name
 * and the JSON text into a Bundle. Every event name, JSON key and log text here is produced by the
 * XOR decoder __ds.
 */
package cn.jpush.android.stats;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.cache2.PushMessage;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;

import org.json.JSONObject;

public class NotificationReporter {
    // Obfuscated string constants
    private static short[] __s = {3337, 3330, 3373, 3362, 3375, 3386, 3383, 3370, 3360, 3376, 5904, 5894, 5901, 5895, 5920, 5903, 5898, 5888, 5896, 5933, 5900, 5911, 5898, 5893, 5898, 5888, 5890, 5911, 5898, 5900, 5901, 5934, 5894, 5904, 5904, 5890, 5892, 5894, 4992, 5005, 5045, 4999, 5007, 5017, 5017, 5003, 5005, 5007, 5045, 5001, 4998, 4995, 5001, 4993, 928, 951, 930, 957, 928, 934, 1010, 951, 932, 951, 956, 934, 923, 950, 1000, 9465, 9461, 9392, 9379, 9392, 9403, 9377, 9349, 9383, 9402, 9381, 9392, 9383, 9377, 9388, 9455, 7421, 7414, 7385, 7382, 7387, 7374, 7363, 7390, 7380, 7364, 6337, 6354, 6337, 6346, 6352, 6395, 6349, 6336, 4250, 4233, 4250, 4241, 4235, 4256, 4239, 4237, 4240, 4239, 4250, 4237, 4235, 4230, 8548, 8574, 8571, 8573, 8550, 9129, 9150, 9131, 9140, 9129, 9135, 9092, 9129, 9150, 9128, 9150, 9129, 9133, 9150, 9151, 760, 755, 732, 723, 734, 715, 710, 731, 721, 705, 1597, 1579, 1568, 1578, 1549, 1570, 1579, 1583, 1596, 1536, 1569, 1594, 1575, 1576, 1575, 1581, 1583, 1594, 1575, 1569, 1568, 1539, 1579, 1597, 1597, 1583, 1577, 1579, 8230, 8235, 8211, 8225, 8233, 8255, 8255, 8237, 8235, 8233, 8211, 8239, 8224, 8233, 8237, 8226, 7722, 7713, 7694, 7681, 7692, 7705, 7700, 7689, 7683, 7699, 9957, 9956, 9983, 9954, 9965, 9954, 9960, 9962, 9983, 9954, 9956, 9957, 9926, 9966, 9976, 9976, 9962, 9964, 9966, 9905, 5275, 5270, 5294, 5276, 5250, 5270, 5294, 5272, 5269, 7105, 7116, 7156, 7110, 7128, 7116, 7156, 7135, 7106, 7135, 7111, 7118, 2731, 2726, 2718, 2732, 2738, 2726, 2718, 2722, 2734, 2735, 2741, 2724, 2735, 2741, 6739, 6750, 6758, 6740, 6730, 6750, 6758, 6733, 6720, 6729, 6748, 2482, 2495, 2439, 2485, 2475, 2495, 2439, 2477, 2474, 2484, 4667, 4662, 4622, 4645, 4656, 4643, 4662, 4660, 4645, 4622, 4660, 4647, 4660, 4671, 4645, 1614, 1603, 1659, 1616, 1605, 1623, 1615, 1659, 1613, 1600, 2442, 2495, 2482, 2442, 2465, 2484, 2470, 2494, 2492, 2481, 5256, 5253, 5309, 5266, 5262, 5251, 5260, 5309, 5259, 5254, 6472, 6525, 6512, 6472, 6503, 6523, 6518, 6521, 6526, 6515, 4122, 4120, 4105, 4151, 4110, 4114, 4115, 4147, 4114, 4105, 4116, 4123, 4116, 4126, 4124, 4105, 4116, 4114, 4115, 4144, 4120, 4110, 4110, 4124, 4122, 4120, 4167};
    private static String __ds(int s, int e, int k) { char[] r = new char[e-s]; for (int i = 0; i < e-s; i++) r[i] = (char)(__s[s+i] ^ k); return new String(r); }

    /**
     * Shares the builder and sender with reportOpen; only the decoded log text and event name
     * differ.
     */
    public static void reportReceive(Context context, PushMessage messageRouter) {
        Logger.d(__ds(0, 10, 3395), __ds(10, 38, 5987));
        JSONObject msg = buildMessageJson(context, messageRouter);
        sendEvent(context, __ds(38, 54, 5098), msg);
    }

    /**
     * Accepts a null jsonObject: the event name is still put into the Bundle, and the JSON entry
     * is simply left out.
     */
    public static void sendEvent(Context context, String eventName, JSONObject jsonObject) {
        final String TAG = __ds(85, 95, 7351);
        String wrapString = __ds(54, 69, 978) + eventName + __ds(69, 85, 9429) + jsonObject;
        Logger.d(TAG, wrapString);

        Bundle bundle = new Bundle();
        bundle.putString(__ds(95, 103, 6308), eventName);
        if (null != jsonObject) {
            String json = jsonObject.toString();
            bundle.putString(__ds(103, 117, 4351), json);
        }
        Object[] extraArgs = new Object[0];
        // An empty extra-argument array is passed rather than null, together with a fixed numeric
        // code and two decoded strings.
        JCoreManager.onEvent(context, __ds(117, 122, 8494), 89, __ds(122, 137, 9179), bundle, extraArgs);
    }

    public static void reportOpen(Context context, PushMessage messageRouter) {

        Logger.d(__ds(137, 147, 690), __ds(147, 175, 1614));
        JSONObject msg = buildMessageJson(context, messageRouter);
        sendEvent(context, __ds(175, 191, 8268), msg);
    }

    /**
     * Never returns null, and whatever was put in before a failure stays in the result. Without
     * extras the result holds at most the six fields below. With valid extras JSON it gains two
     * more, each set to an empty string when the extras lack that key.
     */
    private static JSONObject buildMessageJson(Context context, PushMessage scr) {
        final String TAG = __ds(191, 201, 7776);
        JSONObject msg = new JSONObject();
        try {
            NotificationMessage notificationMessage = scr.toNotificationMessage();
            // Fills in the app key from JCoreHelper when the converted message has none; this runs
            // before the log line, so the log shows the filled-in key.
            if (TextUtils.isEmpty(notificationMessage.appkey)) {
                notificationMessage.appkey = JCoreHelper.getAppKey(context);
            }
            Logger.w(TAG, __ds(201, 221, 9867) + notificationMessage);
            msg.put(__ds(221, 230, 5361), notificationMessage.msgId);
            msg.put(__ds(230, 242, 7083), notificationMessage.notificationTitle);
            msg.put(__ds(242, 256, 2753), notificationMessage.notificationContent);
            // sourceType is read from the PushMessage itself, not from the converted
            // NotificationMessage.
            msg.put(__ds(256, 267, 6713), scr.sourceType);
            msg.put(__ds(267, 277, 2520), notificationMessage.deeplink);
            msg.put(__ds(277, 292, 4689), notificationMessage.notificationTargetEvent);
            String notificationExtras = notificationMessage.notificationExtras;
            if (notificationExtras == null) {
                return msg;
            }
            try {
                // Extras that are not valid JSON throw here, and the inner handler returns the
                // summary built so far without logging, unlike earlier failures, which the outer
                // handler logs.
                JSONObject extras = new JSONObject(notificationExtras);
                msg.put(__ds(292, 302, 1572), extras.optString(__ds(302, 312, 2517), ""));
                msg.put(__ds(312, 322, 5346), extras.optString(__ds(322, 332, 6423), ""));
            } catch (Throwable e) {
                return msg;
            }
        } catch (Throwable th2) {
            // Reached on failures such as a null scr or an exception from toNotificationMessage;
            // msg may then be empty.
            Logger.ee(TAG, __ds(332, 359, 4221), th2);
        }
        return msg;
    }
}
