/*
 * Builds a single inbox-style status-bar notification that stands for all pending messages at
 * once. getNotificationId gives every message id 0 and stores that message's session type, id and
 * time in a static field that all instances share; cancelNotifications clears both that
 * notification and the field. createPendingIntent packs every message into one intent, while
 * buildContent and getTitle switch between single-entry and multi-entry wording based on the map
 * size. onNotificationPosted tries one reflective call per post and remembers on the instance
 * whether it worked, so one failure stops later attempts.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.session.SessionAckInfoImpl;
import com.qiyukf.nimlib.session.SessionMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class InboxNotificationBuilder extends BaseNotifier {

    /**
     * Static, so every instance shares it: getNotificationId overwrites it on each message, and a
     * type 0 ack sync resets it to null.
     */
    @Nullable
    private static SessionAckInfo lastAckInfo;

    /**
     * Character table read by decode; the calls in this class use consecutive slices covering
     * indices 0 to 318, each slice with its own key.
     */
    private static short[] encodedChars = {9907, 9919, 9917, 9982, 9889, 9913, 9897, 9893, 9915, 9910, 9982, 9918, 9913, 9917,
            9982, 9877, 9864, 9860, 9858, 9873, 9982, 9886, 9887, 9860, 9881, 9878, 9865, 9871, 9875, 9887, 9886, 9860,
            9877, 9886, 9860, 9722, 9718, 9716, 9655, 9704, 9712, 9696, 9708, 9714, 9727, 9655, 9719, 9712, 9716, 9655,
            9692, 9665, 9677, 9675, 9688, 9655, 9687, 9686, 9677, 9680, 9695, 9664, 9670, 9674, 9692, 9674, 9674, 9680,
            9686, 9687, 9670, 9690, 9686, 9687, 9677, 9692, 9687, 9677, 4644, 4651, 4641, 4663, 4650, 4652, 4641, 4715,
            4652, 4651, 4657, 4640, 4651, 4657, 4715, 4644, 4646, 4657, 4652, 4650, 4651, 4715, 4627, 4620, 4608, 4626,
            9454, 9415, 9412, 9420, 9421, 9420, 9446, 9415, 9436, 9409, 9422, 9409, 9419, 9417, 9436, 9409, 9415, 9414,
            5132, 5177, 5170, 5176, 5173, 5170, 5179, 5141, 5170, 5160, 5177, 5170, 5160, 5234, 5179, 5177, 5160, 5149,
            5183, 5160, 5173, 5162, 5173, 5160, 5157, 5244, 5146, 5168, 5181, 5179, 5244, 5217, 5244, 5132, 5177, 5170,
            5176, 5173, 5170, 5179, 5141, 5170, 5160, 5177, 5170, 5160, 5234, 5146, 5136, 5149, 5147, 5123, 5151, 5149,
            5138, 5151, 5145, 5136, 5123, 5151, 5129, 5134, 5134, 5145, 5138, 5128, 5244, 5152, 5244, 5132, 5177, 5170,
            5176, 5173, 5170, 5179, 5141, 5170, 5160, 5177, 5170, 5160, 5234, 5146, 5136, 5149, 5147, 5123, 5141, 5137,
            5137, 5129, 5128, 5149, 5150, 5136, 5145, 3300, 3281, 3290, 3280, 3293, 3290, 3283, 3325, 3290, 3264, 3281,
            3290, 3264, 3226, 3283, 3281, 3264, 3317, 3287, 3264, 3293, 3266, 3293, 3264, 3277, 3220, 3314, 3288, 3285,
            3283, 3220, 3209, 3220, 3300, 3281, 3290, 3280, 3293, 3290, 3283, 3325, 3290, 3264, 3281, 3290, 3264, 3226,
            3314, 3320, 3317, 3315, 3307, 3319, 3317, 3322, 3319, 3313, 3320, 3307, 3319, 3297, 3302, 3302, 3313, 3322,
            3296, 5359, 1381, 6517, 6504, 6500, 6498, 6513, 6494, 6527, 6500, 6521, 6518, 6521, 6515, 6513, 6500, 6521,
            6527, 6526, 2088, 2110, 2095, 2070, 2110, 2088, 2088, 2106, 2108, 2110, 2072, 2100, 2094, 2101, 2095};

    /**
     * 记录反射调用是否可用，为 null 表示尚未尝试
     */
    private Boolean reflectiveCallSupported;

    // 按 key 对 encodedChars 中 [start, end) 区间逐个异或还原字符串
    private static String decode(int start, int end, int key) {
        // The length is end - start, so decode(285, 286, k) yields a one-character string; start
        // must not exceed end and end must stay within the table, or the allocation or the index
        // throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short is widened to int before the XOR, and the cast keeps the low 16 bits of
            // the result.
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public InboxNotificationBuilder(Context context) {
        super(context);
    }

    @Override
    public final int getNotificationId(SessionMessage im) {
        // Replaced on every call, so it only reflects the latest message seen.
        lastAckInfo = new SessionAckInfoImpl(im.getSessionType(), im.getSessionId(), im.getTime());
        // Every message shares id 0, the same id cancelNotifications cancels, so sessions never
        // get separate notifications here.
        return 0;
    }

    @Override
    public final PendingIntent createPendingIntent(Map<String, SessionMessage> messages) {
        Intent intent = new Intent();
        intent.setComponent(StatusBarNotifier.getComponentName());

        // All map values go in, in the map's iteration order.
        ArrayList<IMMessage> ims = new ArrayList<>(messages.values());
        StatusBarNotificationConfig statusBarNotificationConfig = NimClient.getSdkOptions().statusBarNotificationConfig;
        // A missing config or a null extra type falls back to MESSAGE, which takes the default
        // branch.
        NotificationExtraTypeEnum notificationType = statusBarNotificationConfig != null && statusBarNotificationConfig.notificationExtraType != null ? statusBarNotificationConfig.notificationExtraType : NotificationExtraTypeEnum.MESSAGE;
        switch (notificationType) {
            case JSON_ARR_STR:
                String noticeJson = messagesToJson(ims);
                intent.putExtra(decode(35, 78, 9625), noticeJson);
                break;
            default:
                // An ArrayList binds to putExtra's Serializable overload, so the list is
                // serialized with the intent.
                intent.putExtra(decode(0, 35, 9936), ims);
                break;
        }

        // addFlags ORs into the existing flags, so this call and the NEW_TASK call below combine
        // regardless of order.
        intent.addFlags(0x24000000);
        final String action = decode(78, 104, 4677);
        // The action takes part in PendingIntent matching and extras do not, so the action keeps
        // this intent apart from others with the same component.
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final String tag = decode(104, 122, 9384);
        // FLAG_IMMUTABLE exists only from API 23, so older releases make the same request without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogFacade.info(tag, decode(122, 219, 5212));
            // The request code is a fixed ordinal, so every inbox intent targets the same
            // PendingIntent; FLAG_CANCEL_CURRENT cancels the old one so its holders can no longer
            // fire stale extras.
            return PendingIntent.getActivity(context, NotificationIds.MESSAGE.ordinal(), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            LogFacade.info(tag, decode(219, 285, 3252));
            return PendingIntent.getActivity(context, NotificationIds.MESSAGE.ordinal(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
    }

    @Override
    public final CharSequence buildContent(SessionMessage newMessage, String title,
                                     Map<String, SessionMessage> imMessages, boolean isHideContent) {
        // A null map gives empty text instead of throwing.
        if (imMessages == null) {
            return "";
        }

        // One entry shows that message's text, or the hidden-content string; any other size,
        // including an empty map, shows a count, e.g. 3 entries format the multi-message string
        // with 3.
        if (imMessages.size() == 1) {
            return isHideContent ? NimClient.getNimStrings().status_bar_hidden_message_content : buildNotifyContent(newMessage, title);
        } else {
            return String.format(NimClient.getNimStrings().status_bar_multi_messages_incoming, imMessages.size());
        }
    }

    @Override
    public final String getTitle(SessionMessage html, int totalMessageNum, Map<String, SessionMessage> sessionIdToMessage,
                           String senderName, boolean isHideContent) {
        // The sender name is used only when the map has exactly one entry and content is not
        // hidden; otherwise the app name stands for the whole inbox.
        if (sessionIdToMessage == null || sessionIdToMessage.size() != 1 || isHideContent) {
            return getAppName();
        } else {
            // The count is capped, so 150 total messages show 99. A count of 1 or less shows just
            // the sender; 5 shows the sender, a one-character string, 5, then another
            // one-character string.
            int count = Math.min(totalMessageNum, 99);
            return count > 1 ? senderName + decode(285, 286, 5319) + count + decode(286, 287, 1356) : senderName;
        }
    }

    @Override
    public final void onNotificationPosted(Notification notification, int longId) {
        // Copied once, so the check and the later writes act on a single read of the cached
        // result.
        Boolean reflectiveCallSupported = this.reflectiveCallSupported;
        // null means untried and true means it worked before; after one failure the reflective
        // path is skipped for the life of this instance.
        if (reflectiveCallSupported == null || reflectiveCallSupported) {
            try {
                Field field = notification.getClass().getDeclaredField(decode(287, 304, 6416));
                // A field that is not accessible, a null value or a missing method each throw and
                // land in the catch.
                Object fieldValue = field.get(notification);
                Method method = fieldValue.getClass().getDeclaredMethod(decode(304, 319, 2139), int.class);
                method.invoke(fieldValue, longId);
                this.reflectiveCallSupported = true;
            } catch (Exception e) {
                // Any exception records false, and posting goes on without the call.
                this.reflectiveCallSupported = false;
            }
        }
    }

    @Override
    public final void cancelNotifications(@NonNull NotificationManager manager, @NonNull AckSync ackSync) {
        // Only type 0 is handled; other ack sync types leave the inbox notification in place.
        switch (ackSync.getType()) {
            case 0:
                // Cancels the shared id 0 under the message tag, then forgets the stored ack info.
                manager.cancel(NotificationIds.MESSAGE.getTag(), 0);
                lastAckInfo = null;
                break;
        }
    }
}
