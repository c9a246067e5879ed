/*
 * Posts one notification per message, keyed by the message's server id. getNotificationId records
 * each server id and derives the int id from it. createPendingIntent builds a launch intent for
 * the configured component that carries the first message, either as a message list or as a JSON
 * string. buildContent and getTitle switch to a hidden-content string and the app name when
 * isQuasi is set. cancelNotifications consumes the recorded ids: type 0 cancels all of them, type
 * 2 cancels only messages covered by session acks, and other types do nothing, so ids must come
 * from getNotificationId for cancellation to find them.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StatusBarNotifier3 extends BaseNotifier {
    private static short[] encoded = {1827, 1839, 1837, 1902, 1841, 1833, 1849, 1845, 1835, 1830, 1902, 1838, 1833, 1837,
            1902, 1797, 1816, 1812, 1810, 1793, 1902, 1806, 1807, 1812, 1801, 1798, 1817, 1823, 1795, 1807, 1806, 1812,
            1797, 1806, 1812, 1007, 995, 993, 930, 1021, 997, 1013, 1017, 999, 1002, 930, 994, 997, 993, 930, 969, 980,
            984, 990, 973, 930, 962, 963, 984, 965, 970, 981, 979, 991, 969, 991, 991, 965, 963, 962, 979, 975, 963,
            962, 984, 969, 962, 984, 7982, 7969, 7979, 7997, 7968, 7974, 7979, 8033, 7974, 7969, 7995, 7978, 7969, 7995,
            8033, 7982, 7980, 7995, 7974, 7968, 7969, 8033, 7961, 7942, 7946, 7960, 3018, 3057, 3065, 3056, 3059, 3067,
            3066, 3067, 3025, 3056, 3051, 3062, 3065, 3062, 3068, 3070, 3051, 3062, 3056, 3057, 2054, 2099, 2104, 2098,
            2111, 2104, 2097, 2079, 2104, 2082, 2099, 2104, 2082, 2168, 2097, 2099, 2082, 2071, 2101, 2082, 2111, 2080,
            2111, 2082, 2095, 2166, 2064, 2106, 2103, 2097, 2166, 2155, 2166, 2054, 2099, 2104, 2098, 2111, 2104, 2097,
            2079, 2104, 2082, 2099, 2104, 2082, 2168, 2064, 2074, 2071, 2065, 2057, 2051, 2054, 2066, 2071, 2050, 2067,
            2057, 2069, 2051, 2052, 2052, 2067, 2072, 2050, 2166, 2090, 2166, 2054, 2099, 2104, 2098, 2111, 2104, 2097,
            2079, 2104, 2082, 2099, 2104, 2082, 2168, 2064, 2074, 2071, 2065, 2057, 2079, 2075, 2075, 2051, 2050, 2071,
            2068, 2074, 2067, 1626, 1647, 1636, 1646, 1635, 1636, 1645, 1603, 1636, 1662, 1647, 1636, 1662, 1572, 1645,
            1647, 1662, 1611, 1641, 1662, 1635, 1660, 1635, 1662, 1651, 1578, 1612, 1638, 1643, 1645, 1578, 1591, 1578,
            1626, 1647, 1636, 1646, 1635, 1636, 1645, 1603, 1636, 1662, 1647, 1636, 1662, 1572, 1612, 1606, 1611, 1613,
            1621, 1631, 1626, 1614, 1611, 1630, 1615, 1621, 1609, 1631, 1624, 1624, 1615, 1604, 1630, 1672, 1715, 1723,
            1714, 1713, 1721, 1720, 1721, 1683, 1714, 1705, 1716, 1723, 1716, 1726, 1724, 1705, 1716, 1714, 1715, 8139,
            8156, 8148, 8150, 8143, 8156, 8089, 8151, 8150, 8141, 8144, 8159, 8144, 8154, 8152, 8141, 8144, 8150, 8151,
            8089, 8142, 8144, 8141, 8145, 8089, 8151, 8150, 8089, 8151, 8150, 8141, 8144, 8159, 8144, 8154, 8152, 8141,
            8144, 8150, 8151};
    /**
     * Server ids handed out by getNotificationId whose notifications may still be showing;
     * cancelNotifications removes an id once it has been cancelled.
     */
    private final HashSet<Long> serverIds = new HashSet<>();

    // XOR-decodes encoded[start..end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public StatusBarNotifier3(Context context) {
        super(context);
    }

    private static int toNotificationId(IMMessage message) {
        // The long server id is cut to its low 32 bits and then made non-negative. For example,
        // serverId 4294967297 (2^32 + 1) casts to 1, giving id 1; serverId -5 gives 5; a null
        // message gives 0. cancelNotifications repeats the same arithmetic so that the ids match.
        int id = 0;
        if (message != null) {
            long serverId = message.getServerId();
            id = Math.abs((int) serverId);
        }
        return id;
    }

    @Override
    public final int getNotificationId(SessionMessage message) {
        // A null message records nothing and still returns id 0.
        if (message != null) {
            serverIds.add(message.getServerId());
        }
        return toNotificationId(message);
    }

    @Override
    public final PendingIntent createPendingIntent(Map<String, SessionMessage> messages) {
        Intent startIntent = new Intent();
        ComponentName startComponentName = StatusBarNotifier.getComponentName();
        startIntent.setComponent(startComponentName);
        SessionMessage message = null;
        if (messages != null && messages.size() > 0) {
            // Only the first value in the map's iteration order is attached, even when the map
            // holds several messages.
            message = (SessionMessage) messages.values().toArray()[0];
            ArrayList<IMMessage> messageList = new ArrayList<>();
            messageList.add(message);
            StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
            NotificationExtraTypeEnum extraType = NotificationExtraTypeEnum.MESSAGE;
            // The extra type falls back to MESSAGE when there is no config or it leaves the type
            // unset.
            if (config != null && config.notificationExtraType != null) {
                extraType = config.notificationExtraType;
            }
            switch (extraType) {
            case JSON_ARR_STR:
                // This produces a one-element JSON array string with the message's uuid, session
                // id, session type and time.
                String jsonStr = messagesToJson(messageList);
                startIntent.putExtra(decode(35, 78, 908), jsonStr);
                break;
            case MESSAGE:
            default:
                startIntent.putExtra(decode(0, 35, 1856), messageList);
            }
        }
        // CLEAR_TOP with SINGLE_TOP lets a running instance of the target activity receive the
        // intent instead of stacking a new one; NEW_TASK is needed because the start comes from a
        // non-activity context.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startIntent.setAction(decode(78, 104, 8015));
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= 23) {
            LogFacade.info(decode(104, 124, 2975), decode(124, 221, 2134));
            // The per-message request code keeps each notification's PendingIntent distinct; with
            // FLAG_UPDATE_CURRENT, a matching one has its extras replaced. An empty map yields
            // request code 0.
            pendingIntent = PendingIntent.getActivity(context,
                    toNotificationId(message), startIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE);
        } else {
            LogFacade.info(decode(104, 124, 2975), decode(221, 287, 1546));
            pendingIntent = PendingIntent.getActivity(context,
                    toNotificationId(message), startIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    public final CharSequence buildContent(SessionMessage message, String senderName, Map<String, SessionMessage> messages, boolean isQuasi) {
        // The messages map is not consulted; hidden mode always shows the same fixed string.
        return isQuasi ? NimClient.getNimStrings().status_bar_hidden_message_content : buildNotifyContent(message, senderName);
    }

    @Override
    public final String getTitle(SessionMessage message, int messageCount, Map<String, SessionMessage> messages, String senderName, boolean isQuasi) {
        return isQuasi ? getAppName() : senderName;
    }

    @Override
    public final void onNotificationPosted(Notification notification, int id) {
        // nothing
    }

    @Override
    public final void cancelNotifications(@NonNull NotificationManager manager, @NonNull AckSync sync) {
        final int type = sync.getType();
        switch (type) {
        case 0:
            // Removing through the iterator empties serverIds while walking it, so each cancelled
            // id is forgotten.
            Iterator serverIdIterator = serverIds.iterator();

            while (serverIdIterator.hasNext()) {
                long serverId = ((Long) serverIdIterator.next()).longValue();
                // The tag is the one StatusBarNotifier2 posts with. A notification is cancelled
                // only when both tag and id match those it was posted with.
                String notificationTag = NotificationIds.IdGenerator.getTag();
                // Same arithmetic as toNotificationId, so the cancelled id equals the one the
                // notification was posted with.
                manager.cancel(notificationTag, Math.abs((int) serverId));
                serverIdIterator.remove();
            }

            return;
        // Type 1 and any unknown type cancel nothing and leave serverIds untouched.
        case 1:
        default:
            return;
        case 2:
            // With no recorded ids there is nothing to match against acks, so it logs and returns.
            if (CollectionUtils.isCollectionEmpty(serverIds)) {
                LogFacade.info(decode(287, 307, 1757), decode(307, 347, 8121));
                return;
            }

            List ackInfos = sync.getAckInfos();
            if (!CollectionUtils.isCollectionEmpty(ackInfos)) {
                // Recorded ids are turned into strings, the stored messages with those ids are
                // loaded, and only messages covered by some ack are kept. Ids whose message is not
                // found or not acknowledged stay recorded for a later sync.
                Iterator ackedIterator = CollectionUtils.filter(SessionUtils.getMessagesByIds(CollectionUtils.map(serverIds, true, String::valueOf)), (message) -> containsMessage(ackInfos, message)).iterator();

                while (ackedIterator.hasNext()) {
                    IMMessage msg = (IMMessage) ackedIterator.next();
                    long serverId = msg.getServerId();
                    String notificationTag = NotificationIds.IdGenerator.getTag();
                    manager.cancel(notificationTag, Math.abs((int) serverId));
                    // The long is autoboxed to Long, so it matches the stored entry and removes
                    // it.
                    serverIds.remove(serverId);
                }
            }
        }
    }

    /**
     * A message counts as acknowledged when the session id and session type match and its time is
     * not after the ack time. For example, with ack time 1000, a message at 1000 is acked and one
     * at 1001 is not.
     */
    private static Boolean isAcked(String sessionId, SessionTypeEnum sessionType, long time, SessionAckInfo sessionAck) {
        return sessionAck != null &&
                sessionId.equals(sessionAck.getSessionId()) &&
                sessionType == sessionAck.getSessionType() &&
                time <= sessionAck.getTime();
    }

    private static Boolean containsMessage(List<SessionAckInfo> sessionAckList, IMMessage message) {
        // A null message, an empty session id or a null session type never matches any ack.
        if (message == null) {
            return false;
        }
        final String sid = message.getSessionId();
        final SessionTypeEnum type = message.getSessionType();
        if (TextUtils.isEmpty(sid) || type == null) {
            return false;
        }
        final long time = message.getTime();
        // True as soon as any ack in the list covers this message.
        return CollectionUtils.anyMatch(sessionAckList, (sessionAck) -> isAcked(sid, type, time, sessionAck));
    }
}
