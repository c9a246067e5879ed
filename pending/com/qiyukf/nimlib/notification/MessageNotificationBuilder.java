/*
 * Posts one status-bar notification per session and tracks each session's notification id, message
 * count and latest message time in sessionStates, keyed by session id plus type. getNotificationId
 * creates or updates those entries, getTitle reads the count to show it beside the sender name,
 * and cancelNotifications removes entries as it cancels their notifications. Ids come from a
 * counter that only grows, so a session that is cleared and then seen again gets a fresh id.
 * createPendingIntent sends only the first message of the map, with a request code taken from that
 * message's server id.
 */
package com.qiyukf.nimlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 消息通知构造器。
 */
public final class MessageNotificationBuilder extends BaseNotifier {

    /**
     * Character table read by decode; the calls in this class use consecutive slices covering
     * indices 0 to 367.
     */
    private static short[] encodedChars = {4864, 4950, 4953, 4864, 4950, 8603, 8599, 8597, 8662, 8585, 8593, 8577, 8589, 8595,
            8606, 8662, 8598, 8593, 8597, 8662, 8637, 8608, 8620, 8618, 8633, 8662, 8630, 8631, 8620, 8625, 8638, 8609,
            8615, 8635, 8631, 8630, 8620, 8637, 8630, 8620, 1870, 1858, 1856, 1795, 1884, 1860, 1876, 1880, 1862, 1867,
            1795, 1859, 1860, 1856, 1795, 1896, 1909, 1913, 1919, 1900, 1795, 1891, 1890, 1913, 1892, 1899, 1908, 1906,
            1918, 1896, 1918, 1918, 1892, 1890, 1891, 1906, 1902, 1890, 1891, 1913, 1896, 1891, 1913, 4022, 4025, 4019,
            4005, 4024, 4030, 4019, 4089, 4030, 4025, 4003, 4018, 4025, 4003, 4089, 4022, 4020, 4003, 4030, 4024, 4025,
            4089, 3969, 3998, 3986, 3968, 5601, 5581, 5580, 5590, 5571, 5569, 5590, 5604, 5581, 5582, 5574, 5575, 5574,
            5612, 5581, 5590, 5579, 5572, 5579, 5569, 5571, 5590, 5579, 5581, 5580, 2546, 2503, 2508, 2502, 2507, 2508,
            2501, 2539, 2508, 2518, 2503, 2508, 2518, 2444, 2501, 2503, 2518, 2531, 2497, 2518, 2507, 2516, 2507, 2518,
            2523, 2434, 2532, 2510, 2499, 2501, 2434, 2463, 2434, 2546, 2503, 2508, 2502, 2507, 2508, 2501, 2539, 2508,
            2518, 2503, 2508, 2518, 2444, 2532, 2542, 2531, 2533, 2557, 2551, 2546, 2534, 2531, 2550, 2535, 2557, 2529,
            2551, 2544, 2544, 2535, 2540, 2550, 2434, 2526, 2434, 2546, 2503, 2508, 2502, 2507, 2508, 2501, 2539, 2508,
            2518, 2503, 2508, 2518, 2444, 2532, 2542, 2531, 2533, 2557, 2539, 2543, 2543, 2551, 2550, 2531, 2528, 2542,
            2535, 8200, 8253, 8246, 8252, 8241, 8246, 8255, 8209, 8246, 8236, 8253, 8246, 8236, 8310, 8255, 8253, 8236,
            8217, 8251, 8236, 8241, 8238, 8241, 8236, 8225, 8312, 8222, 8244, 8249, 8255, 8312, 8293, 8312, 8200, 8253,
            8246, 8252, 8241, 8246, 8255, 8209, 8246, 8236, 8253, 8246, 8236, 8310, 8222, 8212, 8217, 8223, 8199, 8205,
            8200, 8220, 8217, 8204, 8221, 8199, 8219, 8205, 8202, 8202, 8221, 8214, 8204, 7395, 7349, 7406, 7395, 7330,
            7407, 3056, 3036, 3037, 3015, 3026, 3024, 3015, 3061, 3036, 3039, 3031, 3030, 3031, 3069, 3036, 3015, 3034,
            3029, 3034, 3024, 3026, 3015, 3034, 3036, 3037, 3717, 3730, 3738, 3736, 3713, 3730, 3799, 3737, 3736, 3715,
            3742, 3729, 3742, 3732, 3734, 3715, 3742, 3736, 3737, 3799, 3712, 3742, 3715, 3743, 3799, 3737, 3736, 3799,
            3737, 3736, 3715, 3742, 3729, 3742, 3732, 3734, 3715, 3742, 3736, 3737};

    /**
     * 记录与会话相关信息的容器。
     * key 由 sessionId 与 sessionType 组成
     * value 为会话通知 Id，会话未读消息条数，会话内最后一条消息的时间戳
     */
    private final HashMap<String, long[]> sessionStates = new HashMap<>();

    // 下一个新会话使用的通知 Id
    private int nextSessionNotificationId = 0;

    // 按 key 对 encodedChars 中 [start, end) 区间逐个异或还原字符串
    private static String decode(int start, int end, int key) {
        // Produces end - start characters, e.g. decode(0, 5, k) gives five; the range must lie
        // inside the table or this throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The cast keeps only the low 32 bits of the server id before Math.abs, so a server id of
     * 0x100000005 yields 5; a null message gives 0.
     */
    private static int getRequestCode(SessionMessage im) {
        return im != null ? Math.abs((int) im.getServerId()) : 0;
    }

    private static String buildSessionKey(String sessionId, SessionTypeEnum sessionType) {
        // The same session id and type always give the same key, which is how getNotificationId,
        // getTitle, isSessionAcked and cancelNotifications all find one session's entry.
        return String.format(decode(0, 5, 4901), sessionId, sessionType);
    }

    public MessageNotificationBuilder(Context context) {
        super(context);
    }

    /**
     * One notification per session. The first message gives a new session the next id not yet
     * handed out, count 1 and its time. For example, after ids 0 and 1 the third session gets id 2.
     * Later messages reuse the id, add one to the count and move the time forward.
     */
    @Override
    public final int getNotificationId(SessionMessage im) {
        String key = buildSessionKey(im.getSessionId(), im.getSessionType());
        long time = im.getTime();
        // Entries are laid out as [id, count, last time], the order every other method reads.
        long[] state = sessionStates.get(key);

        if (state != null) {
            state[1]++;
            // The stored time is simply replaced by this message's time, and isSessionAcked later
            // compares that time against ack times.
            state[2] = time;
            return (int) state[0];
        } else {
            // The counter belongs to the instance and is never reset, so ids are not reused even
            // after a cancel removes a session's entry.
            int id = nextSessionNotificationId++;
            sessionStates.put(key, new long[]{id, 1, time});
            return id;
        }
    }

    @Override
    public final PendingIntent createPendingIntent(Map<String, SessionMessage> imMessages) {
        Intent intent = new Intent();
        intent.setComponent(StatusBarNotifier.getComponentName());

        SessionMessage im = null;
        // With a null or empty map no message extra is added and im stays null, so the request
        // code is 0.
        if (imMessages != null && imMessages.size() > 0) {
            // Only the first value in the map's iteration order is sent, wrapped in a one-element
            // list.
            im = (SessionMessage) imMessages.values().toArray()[0];
            ArrayList<IMMessage> messages = new ArrayList<>();
            messages.add(im);

            StatusBarNotificationConfig statusBarNotificationConfig = NimClient.getSdkOptions().statusBarNotificationConfig;
            NotificationExtraTypeEnum notificationType = statusBarNotificationConfig != null && statusBarNotificationConfig.notificationExtraType != null ? statusBarNotificationConfig.notificationExtraType : NotificationExtraTypeEnum.MESSAGE;
            switch (notificationType) {
                case JSON_ARR_STR:
                    String noticeJson = messagesToJson(messages);
                    intent.putExtra(decode(40, 83, 1837), noticeJson);
                    break;
                default:
                    // Binds to putExtra's Serializable overload, as the list is an ArrayList.
                    intent.putExtra(decode(5, 40, 8696), messages);
                    break;
            }
        }

        // ORed with NEW_TASK below; the order of the addFlags calls does not change the result.
        intent.addFlags(0x24000000);
        final String action = decode(83, 109, 4055);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final String tag = decode(109, 134, 5538);
        // FLAG_IMMUTABLE is available only from API 23, hence the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogFacade.info(tag, decode(134, 231, 2466));
            // Different server ids give different request codes and so separate PendingIntents,
            // and FLAG_UPDATE_CURRENT swaps in the new extras when the same code and intent come
            // again.
            return PendingIntent.getActivity(context, getRequestCode(im), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            LogFacade.info(tag, decode(231, 297, 8280));
            return PendingIntent.getActivity(context, getRequestCode(im), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    @Override
    public final CharSequence buildContent(SessionMessage newMessage, String title, Map<String, SessionMessage> imMessages,
                                     boolean isHideContent) {
        // The map is ignored: each notification belongs to one session, so only the newest
        // message's text, or the hidden string, is shown.
        return isHideContent ? NimClient.getNimStrings().status_bar_hidden_message_content : buildNotifyContent(newMessage, title);
    }

    @Override
    public final String getTitle(SessionMessage html, int totalMessageNum, Map<String, SessionMessage> sessionIdToMessage,
                           String senderName, boolean isHideContent) {
        // A null message or hidden content falls back to the app name.
        if (html == null || isHideContent) {
            return getAppName();
        } else {
            String key = buildSessionKey(html.getSessionId(), html.getSessionType());
            long[] state = sessionStates.get(key);
            // A stored entry always has a count of at least 1 from getNotificationId, so this
            // branch runs for any tracked session; e.g. a count of 3 formats the sender name with
            // 4, using the default locale.
            if (state != null && state[1] >= 1) {
                return String.format(Locale.getDefault(), decode(297, 303, 7366), senderName, state[1] + 1);
            }
            return senderName;
        }
    }

    /**
     * Nothing needs doing after a post in this builder.
     */
    @Override
    public final void onNotificationPosted(Notification notification, int longId) {

    }

    /**
     * Returns true only when the session is tracked and its last message time is at or before the
     * ack time: a last time of 1000 with an ack time of 1000 is true, with an ack time of 999 it
     * is false.
     */
    private Boolean isSessionAcked(SessionAckInfo ackInfo) {
        if (ackInfo == null) {
            return false;
        }

        String sessionId = ackInfo.getSessionId();
        SessionTypeEnum sessionType = ackInfo.getSessionType();
        // Acks without a session id or type cannot form a key and count as not acked.
        if (TextUtils.isEmpty(sessionId) || sessionType == null) {
            return false;
        }

        long ackMessageTime = ackInfo.getTime();
        long[] sessionState = sessionStates.get(buildSessionKey(sessionId, sessionType));
        // An untracked session, e.g. one already cleared, is not acked.
        if (sessionState != null && sessionState.length >= 3) {
            long lastMessageTime = sessionState[2];
            return lastMessageTime <= ackMessageTime;
        } else {
            return false;
        }
    }

    @Override
    public final void cancelNotifications(@NonNull NotificationManager manager, @NonNull AckSync ackSync) {

        // Types other than 0 and 2 do nothing.
        switch (ackSync.getType()) {
            case 0:
                // Removing through the iterator keeps the loop valid while the map shrinks; each
                // session's own id is cancelled and the map ends empty.
                Iterator<long[]> iterator = sessionStates.values().iterator();
                while (iterator.hasNext()) {
                    int notificationId = (int) iterator.next()[0];
                    manager.cancel(NotificationIds.MESSAGE.getTag(), notificationId);
                    iterator.remove();
                }
                break;
            case 2:
                // With nothing tracked there is nothing to cancel, so the sync is only logged.
                if (sessionStates == null || sessionStates.isEmpty()) {
                    LogFacade.info(decode(303, 328, 2995), decode(328, 368, 3831));
                    return;
                }

                // 判断同步数据中是否存在已读的会话信息
                List<SessionAckInfo> sessionAckInfos = ackSync.getSessionAcks();
                if (CollectionUtils.isCollectionEmpty(sessionAckInfos)) {
                    return;
                }

                // Keeps only acks that cover a tracked session's last message, so a session with
                // newer messages keeps its notification.
                List<SessionAckInfo> ackSessionInfos = CollectionUtils.filter(sessionAckInfos, info -> isSessionAcked(info));

                // 根据 sessionIds 清除相应的状态栏消息
                for (SessionAckInfo ackInfo : ackSessionInfos) {
                    String uidKey = buildSessionKey(ackInfo.getSessionId(), ackInfo.getSessionType());
                    long[] sessionState = sessionStates.get(uidKey);
                    // A second ack for the same session finds its entry already removed and is
                    // skipped.
                    if (sessionState == null || sessionState.length == 0) {
                        continue;
                    }

                    int notificationId = (int) sessionState[0];
                    manager.cancel(NotificationIds.MESSAGE.getTag(), notificationId);
                    // Once the entry is removed, the session's next message starts a new entry
                    // with count 1 and a fresh id.
                    sessionStates.remove(uidKey);
                }

                break;
        }
    }
}
