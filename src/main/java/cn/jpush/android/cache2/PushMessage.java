package cn.jpush.android.cache2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One push as the push server delivers it, in the server's JSON: msg_id, show_type (4: notify and
 * deliver), n_only (1: it is a notification), override_msg_id (the notification it replaces), the
 * custom-message part (message, title, content_type, extras) and m_content with the notification
 * (n_title, n_content, n_extras) or in-app data. Shown notifications are kept by msgId so that a
 * click (parseMessage) finds the message again.
 */
public class PushMessage {
    private static final String TAG = "PushMessage";
    private static final String STORE = "cn.jpush.android.messages";

    /** Second values delivered with a custom message, by message id (see cacheValue). */
    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    public String msgId;
    public String messageId;
    public String appId;
    public String appKey;
    public String rawJson;
    public String rawTitle;
    public long timestamp;
    public byte platform;
    public int sourceType;
    public int notificationId;
    public int notificationLayer;
    public boolean isBatch;
    public int msgKind;
    public int msgType;
    public int deliveryType;
    public boolean isRichPush;
    public int richType;
    public int retryLimit;
    public int retryCount;
    /** Custom message: its text, title, content type and extras. */
    public String soundName;
    public String alias;
    public String pushTag;
    public String inAppExtras;
    public String pushContent;
    /** Notification, filled by loadFromJson. */
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
    public String notificationSound;
    public String deeplink;
    /** In-app and rich parts. */
    public String inAppShowTarget;
    public int inAppMsgShowPos;
    public int displaySeconds;
    public long inAppDurationMs;
    public long ttl;
    public long channel;
    public long expireTime;
    public long showTime;
    public String bannerText;
    public String fontFamily;
    public String linkUrl;
    public String jsonParams;
    public ArrayList<String> keywords = new ArrayList<>();
    public String extraImage;

    /**
     * Reads the push body the server sent for package sid and the app key; null when it is not
     * JSON or has no message id.
     */
    public static PushMessage fromJson(String extras, String sid, String appKey, long timestamp) {
        try {
            JSONObject json = new JSONObject(extras);
            PushMessage message = new PushMessage();
            message.rawJson = extras;
            message.appId = sid;
            message.appKey = appKey;
            message.timestamp = timestamp;
            message.msgId = json.optString("msg_id", json.optString("ad_id", ""));
            message.messageId = message.msgId;
            if (TextUtils.isEmpty(message.msgId)) {
                Logger.w(TAG, "message without msg_id");
                return null;
            }
            message.rawTitle = json.optString("override_msg_id", "");
            message.msgKind = json.optInt("show_type", 3);
            message.isBatch = json.optInt("n_only", 0) == 1;
            message.platform = (byte) json.optInt("platform", 0);
            message.soundName = json.optString("message", "");
            message.alias = json.optString("title", "");
            message.pushTag = json.optString("content_type", "");
            message.inAppExtras = json.optString("extras", "");
            message.pushContent = json.optString("push_content", "");
            JSONObject content = json.optJSONObject("m_content");
            if (content != null) {
                message.msgType = content.optInt("ad_t", 0);
                message.isRichPush = message.msgType != 0;
                message.richType = content.optInt("rich_type", 0);
                message.deliveryType = content.optInt("delivery_type", 0);
                message.inAppShowTarget = content.optString("in_app_target", "");
                message.expireTime = content.optLong("expire_time", 0L);
            }
            return message;
        } catch (Throwable t) {
            Logger.w(TAG, "bad message: " + t.getMessage());
            return null;
        }
    }

    /**
     * The JSON part of a record text "sid\nappKey\njson", or "" when the text has fewer than three
     * lines.
     */
    public static String extractJsonBody(String text) {
        if (text == null) {
            return "";
        }
        int first = text.indexOf('\n');
        int second = first < 0 ? -1 : text.indexOf('\n', first + 1);
        return second < 0 ? "" : text.substring(second + 1);
    }

    public static void cacheValue(String messageId, String value) {
        if (messageId != null && value != null) {
            VALUES.put(messageId, value);
        }
    }

    public static String cachedValue(String messageId) {
        return messageId == null ? null : VALUES.get(messageId);
    }

    /** The record by which a repeat of this message is recognised (see RecordCache.addRecord). */
    public KeyValue getFilterKey() {
        return new KeyValue(this);
    }

    /** Fills the notification fields from m_content of the raw JSON. */
    public void loadFromJson(Context context) {
        try {
            JSONObject content = new JSONObject(rawJson).optJSONObject("m_content");
            if (content == null) {
                return;
            }
            notificationTitle = content.optString("n_title", "");
            notificationContent = content.optString("n_content", "");
            JSONObject extras = content.optJSONObject("n_extras");
            notificationExtras = extras == null ? content.optString("n_extras", "") : extras.toString();
            notificationSound = content.optString("n_sound", "");
            deeplink = content.optString("n_intent", "");
            if (TextUtils.isEmpty(notificationTitle) && context != null) {
                notificationTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Throwable t) {
            Logger.w(TAG, "no notification in " + msgId + ": " + t.getMessage());
        }
    }

    /**
     * The in-app message carried by this push (msgType of an in-app template, 20 and above), or
     * null when it carries none.
     */
    public static PushMessage parseInApp(Context context, PushMessage message) {
        if (message == null || message.msgType < 20) {
            return null;
        }
        PushMessage inApp = parseFull(message.toJson());
        if (inApp != null) {
            inApp.loadFromJson(context);
        }
        return inApp;
    }

    /** The notification of a push that came as an event (origin 115), ready to be shown. */
    public static PushMessage parseNotification(PushMessage message) {
        if (message == null) {
            return null;
        }
        message.loadFromJson(null);
        message.notificationLayer = 1;
        return message;
    }

    /** The stored message msgId (see store), or null when none was kept. */
    public static PushMessage parseMessage(Context context, String msgId, String rrn) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
        return parseFull(prefs.getString(msgId, null));
    }

    /** Keeps the message by its id, for a later click. */
    public static void store(Context context, PushMessage message) {
        context.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit()
                .putString(message.msgId, message.toJson()).apply();
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("raw", rawJson);
            json.put("app_id", appId);
            json.put("app_key", appKey);
            json.put("timestamp", timestamp);
            json.put("platform", platform);
            json.put("source_type", sourceType);
            json.put("notification_id", notificationId);
            json.put("show_time", showTime);
            json.put("retry_count", retryCount);
            json.put("keywords", new JSONArray(keywords));
            return json.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** The message from toJson, or null. */
    public static PushMessage parseFull(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            PushMessage message = fromJson(json.getString("raw"), json.optString("app_id"),
                    json.optString("app_key"), json.optLong("timestamp"));
            if (message == null) {
                return null;
            }
            message.platform = (byte) json.optInt("platform");
            message.sourceType = json.optInt("source_type");
            message.notificationId = json.optInt("notification_id");
            message.showTime = json.optLong("show_time");
            message.retryCount = json.optInt("retry_count");
            JSONArray words = json.optJSONArray("keywords");
            for (int i = 0; words != null && i < words.length(); i++) {
                message.keywords.add(words.getString(i));
            }
            message.loadFromJson(null);
            return message;
        } catch (Throwable t) {
            return null;
        }
    }

    public NotificationMessage toNotificationMessage() {
        NotificationMessage n = new NotificationMessage();
        n.msgId = msgId;
        n.appkey = appKey;
        n.notificationId = notificationId;
        n.notificationTitle = notificationTitle;
        n.notificationContent = notificationContent;
        n.notificationExtras = notificationExtras;
        n.deeplink = deeplink;
        n.platform = platform;
        return n;
    }

    @Override
    public String toString() {
        return "PushMessage{msgId='" + msgId + "', layer=" + notificationLayer + ", title='" + notificationTitle + "'}";
    }
}
