/*
 * Abstract base for status-bar message notifiers. It holds the Context and declares the hooks a
 * subclass supplies: notification id, tap intent, title, body text, a post callback and ack-driven
 * cancellation. It also offers shared helpers: resolving the application label, choosing a
 * notification body for a message, and serializing messages to a JSON array string. Separators,
 * JSON keys and log text are kept as XOR-encoded shorts and turned into strings on demand by the
 * private decode helper.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomizationCompat;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseNotifier {
    /**
     * Each decode call reads one fixed sub-range of this array with its own key, so the start, end
     * and key at a call site must stay paired with these values.
     */
    private static short[] encoded = {7356, 7334, 6433, 6433, 6461, 6448, 1157, 1171, 1157, 1157, 1183, 1177, 1176, 1215,
            1170, 3835, 3821, 3835, 3835, 3809, 3815, 3814, 3804, 3825, 3832, 3821, 6622, 6595, 6599, 6607, 1274, 1243,
            1216, 1245, 1234, 1245, 1239, 1237, 1216, 1245, 1243, 1242, 1255, 1216, 1229, 1240, 1233, 2704, 2706, 2691,
            2724, 2706, 2692, 2692, 2718, 2712, 2713, 2738, 2703, 2691, 2693, 2710, 2775, 2706, 2693, 2693, 2712, 2693};

    /**
     * Used by getAppName for the package manager and label resources, and by subclasses when they
     * create PendingIntents.
     */
    public Context context;

    // XOR-decodes encoded[start..end) with the given key
    private static String decode(int start, int end, int key) {
        // Output character i is encoded[start + i] XOR key, so the result is end - start
        // characters long; a range outside the array throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Subclasses decide how a message maps to the int id its notification is posted under;
     * StatusBarNotifier3 also records the id here for later cancellation.
     */
    public abstract int getNotificationId(SessionMessage message);

    public abstract PendingIntent createPendingIntent(Map<String, SessionMessage> messages);

    /**
     * isQuasi asks for a body that hides the message text, as StatusBarNotifier3 does with a fixed
     * hidden-message string.
     */
    public abstract CharSequence buildContent(SessionMessage lastMessage, String senderName, Map<String, SessionMessage> messages, boolean isQuasi);

    public abstract String getTitle(SessionMessage lastMessage, int count, Map<String, SessionMessage> messages, String senderName, boolean isQuasi);

    public abstract void onNotificationPosted(Notification notification, int id);

    /**
     * The AckSync type decides what is cancelled: everything recorded, only acknowledged messages,
     * or nothing.
     */
    public abstract void cancelNotifications(@NonNull NotificationManager manager, @NonNull AckSync sync);

    public BaseNotifier(Context context) {
        this.context = context;
    }

    public final String getAppName() {
        // A labelRes of 0 means the label is not a string resource, so the label is fetched
        // through the package manager instead.
        if (context.getApplicationInfo().labelRes == 0) {
            String appName = "";
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = null;
            // If the package lookup fails, info stays null and an empty string is returned.
            try {
                info = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }
            if (info != null) {
                appName = (String) pm.getApplicationLabel(info);
            }
            return appName;
        } else {
            return context.getString(context.getApplicationInfo().labelRes);
        }
    }

    public static CharSequence buildNotifyContent(SessionMessage message, String senderName) {
        // Push content wins over everything else; the SDK customization, type templates and raw
        // content are consulted only when it is empty.
        if (!TextUtils.isEmpty(message.getPushContent())) {
            SessionTypeEnum sessionType = message.getSessionType();
            // Only team and super-team messages with enablePushNick get the sender prefix. For
            // example, with push content "hi", a team message gives senderName, the decoded
            // separator, then "hi", while a P2P message gives just "hi".
            if ((sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) &&
                    message.getConfig().enablePushNick) {
                return senderName + decode(0, 2, 7302) + message.getPushContent();
            } else {
                return message.getPushContent();
            }
        }
        // An empty or null result from the customization falls through to the built-in rules
        // instead of producing a blank notification.
        MessageNotifierCustomization customization = NimClient.getSdkOptions().messageNotifierCustomization;
        if (customization != null) {
            CharSequence content;
            if (customization instanceof MessageNotifierCustomizationCompat) {
                MessageNotifierCustomizationCompat compat = (MessageNotifierCustomizationCompat) customization;
                content = compat.makeNotifyContentChars(senderName, message);
            } else {
                content = customization.makeNotifyContent(senderName, message);
            }
            if (!TextUtils.isEmpty(content)) {
                return content;
            }
        }
        // Type templates apply only to non-text messages with no content; a non-text message that
        // carries content is shown like text in the else branch.
        if (message.getMsgType() != MsgTypeEnum.text && TextUtils.isEmpty(message.getContent())) {
            switch (message.getMsgType()) {
                case image:
                    return String.format(NimClient.getNimStrings().status_bar_image_message, senderName);
                case audio:
                    return String.format(NimClient.getNimStrings().status_bar_audio_message, senderName);
                case video:
                    return String.format(NimClient.getNimStrings().status_bar_video_message, senderName);
                case file:
                    return String.format(NimClient.getNimStrings().status_bar_file_message, senderName);
                case location:
                    return String.format(NimClient.getNimStrings().status_bar_location_message, senderName);
                case notification:
                    return String.format(NimClient.getNimStrings().status_bar_notification_message, senderName);
                case avchat:
                    return String.format(NimClient.getNimStrings().status_bar_avchat_message, senderName);
                case tip:
                    return String.format(NimClient.getNimStrings().status_bar_tip_message, senderName);
                case nrtc_netcall:
                    // Unlike the other cases, this tip comes from the enum itself and is not
                    // formatted with the sender name.
                    return MsgTypeEnum.nrtc_netcall.getSendMessageTip();
                case custom:
                    return String.format(NimClient.getNimStrings().status_bar_custom_message, senderName);
                default:
                    return String.format(NimClient.getNimStrings().status_bar_unsupported_message, senderName);
            }
        } else {
            SessionTypeEnum sessionType = message.getSessionType();
            // Here the sender prefix is added for team sessions without checking enablePushNick.
            if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.SUPER_TEAM) {
                return senderName + decode(0, 2, 7302) + message.getContent();
            } else {
                return message.getContent();
            }
        }
    }

    public static String messagesToJson(List<IMMessage> messages) {
        JSONArray jsonArray = new JSONArray();
        // A null or empty list gives the string of an empty JSON array rather than null.
        if (CollectionUtils.isCollectionEmpty(messages)) {
            return jsonArray.toString();
        }
        for (IMMessage message : messages) {
            // Null entries are skipped, so the array can be shorter than the input list.
            if (message != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // putOpt skips a null value, so a message without a uuid simply lacks that
                    // key.
                    jsonObject.putOpt(decode(2, 6, 6484), message.getUuid());
                    jsonObject.putOpt(decode(6, 15, 1270), message.getSessionId());
                    // A null session type throws here; the catch below logs it and drops only this
                    // message, while the loop carries on with the rest.
                    jsonObject.putOpt(decode(15, 26, 3720), message.getSessionType().getValue());
                    jsonObject.putOpt(decode(26, 30, 6570), message.getTime());
                    jsonArray.put(jsonObject);
                } catch (Throwable e) {
                    LogFacade.debugWithCause(decode(30, 47, 1204), decode(47, 68, 2807), e);
                }
            }
        }
        return jsonArray.toString();
    }
}
