package cn.jpush.android.helper;

import android.content.Context;

import org.json.JSONObject;

/**
 * Reports what became of a message (1000 clicked, 1018/1060 third-party platform steps, 1106
 * delivered to the app, 1108 refused, 986 outside the quiet time, 2000+ in-app ...) to the push
 * server, as the statistics the server keeps per message.
 */
public class NotificationReporter {
    private static final String TAG = "NotificationReporter";

    public static void reportAction(String msgId, long code, Context context) {
        send(context, msgId, code, 0, "", -1);
    }

    public static void reportActionWithType(Context context, String msgId, long code, int type) {
        send(context, msgId, code, 0, "", type);
    }

    /** The same report for a message of a third-party platform, with that platform's registration id. */
    public static void reportAction(String msgId, String regId, byte platform, long code, Context context) {
        reportPlatformAction(msgId, regId, platform, code, context);
    }

    public static void reportPlatformAction(String msgId, String regId, byte platform, long code, Context context) {
        send(context, msgId, code, platform, regId, -1);
    }

    public static void report(String msgId, long code, Context context) {
        send(context, msgId, code, 0, "", -1);
    }

    public static void report(Context context, String msgId, long code, int type) {
        send(context, msgId, code, 0, "", type);
    }

    /** Several results at once: message id to result code. True when all were sent. */
    public static boolean report(Context context, java.util.Map<String, Integer> results) {
        boolean sent = true;
        for (java.util.Map.Entry<String, Integer> e : results.entrySet()) {
            sent &= send(context, e.getKey(), e.getValue(), 0, "", -1);
        }
        return sent;
    }

    public static void reportEvent(Context context, String msgId, long code, int type) {
        send(context, msgId, code, 0, "", type);
    }

    public static void reportStatus(Context context, String msgId, long code, int type) {
        send(context, msgId, code, 0, "", type);
    }

    public static void reportInAppEvent(String msgId, long code, Context context) {
        send(context, msgId, code, 0, "", -1);
    }

    public static void reportState(String msgId, long code, Context context) {
        send(context, msgId, code, 0, "", -1);
    }

    /** A result with a detail text (a failed resource, for example). */
    public static void reportState(String msgId, long code, String detail, Context context) {
        send(context, msgId, code, 0, detail == null ? "" : detail, -1);
    }

    private static boolean send(Context context, String msgId, long code, int platform, String regId, int type) {
        try {
            JSONObject report = new JSONObject();
            report.put("msg_id", msgId);
            report.put("result", code);
            if (platform != 0) {
                report.put("platform", platform);
                report.put("rid", regId);
            } else if (!regId.isEmpty()) {
                // Without a platform the text is the result's detail (reportState).
                report.put("data", regId);
            }
            if (type >= 0) {
                report.put("type", type);
            }
            Logger.d(TAG, "report " + report);
            return PushConnection.get(context).report(report);
        } catch (Throwable t) {
            Logger.w(TAG, "report failed: " + t.getMessage());
            return false;
        }
    }
}
