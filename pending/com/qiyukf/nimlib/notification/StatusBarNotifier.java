package com.qiyukf.nimlib.notification;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.db.FriendService2;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.NotifyFilter;
import com.qiyukf.nimlib.plugin.interact.IMixPushInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.session.SessionMessage;
import com.qiyukf.nimlib.team.db.TeamMessageFilter;
import com.qiyukf.nimlib.util.PermissionUtils;
import com.qiyukf.nimlib.util.TimeoutUtils;
import com.qiyukf.nimlib.sdk.NimPermissionRequester;
import com.qiyukf.nimlib.sdk.NimPermissionResultCallback;
import com.qiyukf.nimlib.sdk.NotificationFoldStyle;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.StatusBarNotificationFilter;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.CustomMessageConfig;
import com.qiyukf.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.qiyukf.nimlib.sdk.msg.model.SessionAckInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用statusbar的tip作为通知的入口
 */
public final class StatusBarNotifier {

    public static void setDownTime(String begin, String end) {
        if (!isNotificationEnabled()) {
            return;
        }
        getInstance().parseDownTime(begin, end, true);
    }

    public static void setFoldStyle(NotificationFoldStyle style) {
        if (!isNotificationEnabled()) {
            return;
        }
        getInstance().updateFoldStyle(style);
    }

    public static ComponentName getComponentName() {
        return getInstance().entryComponent;
    }

    public static void onSessionAck(List<SessionAckInfo> infoList) {
        if (!isNotificationEnabled()) {
            return;
        }
        getInstance().removeAckedSessions(infoList);
    }

    public static void clearNotifications() {
        if (!isNotificationEnabled()) {
            return;
        }
        getInstance().clearStateAsync();
    }

    public static void notifyMessages(ArrayList<SessionMessage> messages, String info, int unreadAdd) {
        if (!isNotificationEnabled()) {
            Logger3.logNotification(decode(158, 197, 2011));
            return;
        }

        if (Build.VERSION.SDK_INT >= 33) {
            Context context = NimClient.getAppContext();
            String permission = decode(197, 234, 7876);
            if (!PermissionUtils.hasPermission(context, permission)) {
                Logger3.logNotification(decode(234, 296, 6353));
                StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
                NimPermissionRequester requester = config.postNotificationsRequester;
                if (requester != null) {
                    requester.requestPermission(permission, new NimPermissionResultCallback() {
                        private static short[] ENCODED = {23008, 23023, 23013, 23027, 23022, 23016, 23013, 22959,
                                23025, 23012, 23027, 23020, 23016, 23026, 23026, 23016, 23022, 23023, 22959, 22993,
                                22990, 22994, 22997, 23006, 22991, 22990, 22997, 22984, 22983, 22984, 22978, 22976,
                                22997, 22984, 22990, 22991, 22994};

                        private static String decode(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                chars[i] = (char) (ENCODED[start + i] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public final void onRequestPermissionsResult(String permission, boolean grantResult) {
                            if (!decode(0, 37, 22913).equals(permission)) {
                                return;
                            }
                            if (!grantResult) {
                                return;
                            }
                            notifyMessagesDirectly(messages, info, unreadAdd);
                        }
                    });
                }
                return;
            }
        }

        notifyMessagesInternal(messages, info, unreadAdd);
    }

    public static void notifyMessagesDirectly(ArrayList messages, String info, int unreadAdd) {
        notifyMessagesInternal(messages, info, unreadAdd);
    }

    private static void notifyMessagesInternal(ArrayList<SessionMessage> messages, String info, int unreadAdd) {
        NotificationFoldStyle style = NimClient.getSdkOptions().statusBarNotificationConfig.notificationFoldStyle;
        switch (style) {
            case CONTACT:
            case EXPAND:
                NotifyFilter.setEnabled(messages.size() > 5);
                for (int i = 0; i < messages.size(); i++) {
                    SessionMessage message = messages.get(i);
                    if (shouldNotify(message)) {
                        notifyMessage(message, info, 1);
                    } else {
                        Logger3.logNotification(decode(838, 902, 4574));
                    }
                }
                NotifyFilter.init();
                break;
            default:
                NotifyFilter.setEnabled(false);
                SessionMessage message = pickLatestMessage(messages);
                if (message != null) {
                    notifyMessage(message, info, unreadAdd);
                } else {
                    Logger3.logNotification(String.format(decode(787, 838, 899), style));
                }
                break;
        }
    }

    private static void notifyMessage(SessionMessage message, String info, int unreadAdd) {
        if (!isNotificationEnabled()) {
            return;
        }
        getInstance().updateNotification(message, info, unreadAdd);
    }

    private static SessionMessage pickLatestMessage(ArrayList<SessionMessage> messages) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (shouldNotify(messages.get(i))) {
                return messages.get(i);
            }
        }
        return null;
    }

    private static boolean shouldNotify(SessionMessage message) {
        if (message.getDirect() == MsgDirectionEnum.Out) {
            Logger3.logNotification(decode(296, 364, 5301));
            return false;
        }

        if (message.getConfig() != null && !message.getConfig().enablePush) {
            Logger3.logNotification(decode(364, 417, 79));
            return false;
        }

        if (message.getMsgType() == MsgTypeEnum.notification) {
            Logger3.logNotification(decode(417, 474, 3458));
            return false;
        }

        return true;
    }

    public static void onSessionActive(StatusBarNotifier notifier) {
        SdkState.setForeground(true);
        String sessionId = SdkState.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        if (notifier.sessionMap.containsKey(sessionId)) {
            clearNotifications();
        }
    }

    public static void onMessageRevoked(RevokeMsgNotification info) {
        if (!isNotificationEnabled() || !NimClient.isInteractive()) {
            return;
        }

        if (!ExtensionUtils.shouldNotifyRevoke(info)) {
            return;
        }

        SessionMessage message = (SessionMessage) info.getMessage();
        String openText = message.getFromNick();
        SessionMessage aimMessage = (SessionMessage) MessageBuilder.createTextMessage(message.getSessionId(),
                message.getSessionType(), decode(150, 157, 3060));
        aimMessage.setFromAccount(message.getFromAccount());
        aimMessage.setServerId(message.getServerId());

        MessageNotifierCustomization customization = NimClient.getSdkOptions().messageNotifierCustomization;
        if (customization != null) {
            String tipText = customization.makeRevokeMsgTip(info.getRevokeAccount(), message);
            if (!TextUtils.isEmpty(tipText)) {
                aimMessage.setPushContent(tipText);
                CustomMessageConfig config = new CustomMessageConfig();
                config.enablePushNick = false;
                aimMessage.setConfig(config);
            }
        }

        boolean ring = NimClient.getSdkOptions().statusBarNotificationConfig.ring;
        boolean vibrate = NimClient.getSdkOptions().statusBarNotificationConfig.vibrate;
        NimClient.getSdkOptions().statusBarNotificationConfig.ring = false;
        NimClient.getSdkOptions().statusBarNotificationConfig.vibrate = false;

        int unread = NimClient.getSdkOptions().shouldConsiderRevokedMessageUnreadCount ? -1 : 0;
        getInstance().updateNotification(aimMessage, openText, unread);

        NimClient.getSdkOptions().statusBarNotificationConfig.ring = ring;
        NimClient.getSdkOptions().statusBarNotificationConfig.vibrate = vibrate;
    }

    private static StatusBarNotifier instance;

    private static StatusBarNotifier getInstance() {
        if (instance == null) {
            instance = new StatusBarNotifier();
        }

        return instance;
    }

    private static boolean isNotificationEnabled() {
        return NimClient.getSdkOptions().statusBarNotificationConfig != null;
    }

    private StatusBarNotifier() {
        String tag = decode(0, 15, 9222);
        appContext = NimClient.getAppContext();
        sessionMap = new LinkedHashMap<>();
        endTime = startTime = -1;
        calendar = Calendar.getInstance();

        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            private static short[] ENCODED = {32454, 32457, 32451, 32469, 32456, 32462, 32451, 32393, 32462, 32457,
                    32467, 32450, 32457, 32467, 32393, 32454, 32452, 32467, 32462, 32456, 32457, 32393, 32498, 32500,
                    32482, 32501, 32504, 32503, 32501, 32482, 32500, 32482, 32489, 32499, 31003, 30996, 31006, 30984,
                    30995, 31006, 31060, 30995, 30996, 30990, 31007, 30996, 30990, 31060, 31003, 31001, 30990, 30995,
                    30997, 30996, 31060, 31017, 31033, 31016, 31039, 31039, 31028, 31013, 31029, 31028, 20955, 20949,
                    20937, 20951, 20933, 20945, 20930, 20948, 31812, 31819, 31809, 31831, 31818, 31820, 31809, 31755,
                    31820, 31819, 31825, 31808, 31819, 31825, 31755, 31812, 31814, 31825, 31820, 31818, 31819, 31755,
                    31862, 31846, 31863, 31840, 31840, 31851, 31866, 31850, 31843, 31843};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(decode(0, 34, 32423))) {
                    onSessionActive(StatusBarNotifier.this);
                } else if (intent.getAction().equals(decode(34, 65, 31098))) {
                    KeyguardManager manager = (KeyguardManager) context.getSystemService(decode(65, 73, 20912));
                    if (!manager.inKeyguardRestrictedInputMode()) {
                        onSessionActive(StatusBarNotifier.this);
                    }
                } else if (intent.getAction().equals(decode(73, 105, 31781))) {
                    SdkState.setForeground(false);
                }
            }
        };

        SdkState.setForeground(true);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decode(15, 47, 5730));
        intentFilter.addAction(decode(47, 78, 1086));
        intentFilter.addAction(decode(78, 112, 8647));

        try {
            NimClient.getAppContext().registerReceiver(broadcastReceiver, intentFilter);
            LogFacade.info(tag, decode(112, 128, 1182));
        } catch (Throwable throwable) {
            LogFacade.errorWithCause(tag, decode(128, 150, 9016), throwable);
        }

        StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
        if (config != null) {
            Class<?> notificationEntrance = config.notificationEntrance;
            if (notificationEntrance == null) {
                Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
                entryComponent = intent != null ? intent.getComponent() : null;
            }
            if (entryComponent == null && notificationEntrance != null) {
                entryComponent = new ComponentName(appContext, notificationEntrance);
            }
        }
        notifier = new StatusBarNotifier2();
    }

    public Context appContext;

    private int unreadCount;

    private Map<String, SessionMessage> sessionMap;

    // 开始免打扰时间
    private int startTime;

    // 结束免打扰时间
    private int endTime;

    private Calendar calendar;

    private ComponentName entryComponent;

    private StatusBarNotifier2 notifier;

    private void removeAckedSessions(List<SessionAckInfo> infoList) {
        synchronized (this) {
            notifier.notifyAck(infoList);

            for (SessionAckInfo info : infoList) {
                if (info == null) {
                    continue;
                }
                String sessionId = info.getSessionId();
                SessionTypeEnum sessionType = info.getSessionType();
                if (TextUtils.isEmpty(sessionId) || sessionType == null) {
                    continue;
                }
                sessionMap.remove(ExtensionUtils.buildSessionKey(sessionId, sessionType.getValue()));
            }
        }
    }

    private void clearStateAsync() {
        synchronized (this) {
            runOnWorker(() -> clearState(), decode(902, 907, 1278));
        }
    }

    private void updateFoldStyle(NotificationFoldStyle style) {
        synchronized (this) {
            runOnWorker(() -> applyFoldStyle(style), decode(474, 480, 2494));
        }
    }

    private void updateNotification(SessionMessage message, String openText, int unreadAdd) {
        synchronized (this) {
            runOnWorker(() -> postNotification(message, openText, unreadAdd), decode(480, 484, 4978));
        }
    }

    private void runOnWorker(Runnable runnable, String info) {
        TimeoutUtils.checkAfterRun(runnable, new TimeoutUtils.TimeoutCallback() {
            private static short[] ENCODED = {9462, 9405, 9393, 9389, 9386, 9443, 9258, 1806, 1830, 1840, 1840,
                    1826, 1828, 1830, 1805, 1836, 1847, 1834, 1829, 1834, 1830, 1841};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public final void onTimeout(long timeout) {
                StringBuilder sb = new StringBuilder();
                sb.append(info);
                sb.append(decode(0, 6, 9438));
                sb.append(timeout);
                sb.append(decode(6, 7, 9219));
                LogFacade.info(decode(7, 22, 1859), sb.toString());
            }
        }).run();
    }

    private void parseDownTime(String start, String end, boolean isOverride) {
        String separator = decode(157, 158, 8037);
        if (!isOverride && startTime != -1) {
            return;
        }

        try {
            String[] pars = start.split(separator);
            int begin = Integer.parseInt(pars[0]) * 100 + Integer.parseInt(pars[1]);

            pars = end.split(separator);
            endTime = Integer.parseInt(pars[0]) * 100 + Integer.parseInt(pars[1]);
            startTime = begin;
        } catch (Exception ignore) {
        }
    }

    private boolean isInDownTime() {
        StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
        if (config == null) {
            return false;
        }

        if (!config.downTimeToggle) {
            return false;
        }

        parseDownTime(config.downTimeBegin, config.downTimeEnd, false);
        if (startTime == 0 && endTime == 0) {
            return false;
        }

        calendar.setTimeInMillis(System.currentTimeMillis());
        int current = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
        if (startTime <= endTime) {
            return current >= startTime && current <= endTime;
        }
        return current >= startTime || current <= endTime;
    }

    private void applyFoldStyle(NotificationFoldStyle style) {
        notifier.setFoldStyle(style);
    }

    private void postNotification(SessionMessage message, String openText, int unreadAdd) {
        IMixPushInteract mixPush = (IMixPushInteract) PluginRegistry.getInstance().getInteract(IMixPushInteract.class);
        if (mixPush != null && mixPush.isEnabled()) {
            LogFacade.logVerbose(decode(484, 520, 9151));
            return;
        }

        if (NimClient.getSdkOptions().statusBarNotificationConfig != null) {
            StatusBarNotificationFilter filter = NimClient.getSdkOptions().statusBarNotificationConfig.notificationFilter;
            if (filter != null) {
                if (filter.apply(message) == StatusBarNotificationFilter.FilterPolicy.PERMIT) {
                    Logger3.logNotification(String.format(decode(520, 554, 3536), new Object[0]));
                    addToNotifications(message, openText, unreadAdd, isInDownTime());
                    return;
                } else if (filter.apply(message) == StatusBarNotificationFilter.FilterPolicy.DENY) {
                    Logger3.logNotification(String.format(decode(554, 586, 7528), new Object[0]));
                    return;
                }
            }
        }

        boolean forcePush = false;
        if (message.getMemberPushOption() != null && message.getMemberPushOption().isForcePush()) {
            List<String> forceList = message.getMemberPushOption().getForcePushList();
            if (forceList == null || forceList.isEmpty() || forceList.contains(NimClient.getAccount())) {
                forcePush = true;
            }
        }

        boolean isAllowNotification = NimClient.isAllowLogin();
        boolean notificationFilter = NotifyFilter.shouldBlock(message);
        Logger3.logNotification(String.format(decode(586, 649, 3114), forcePush, isAllowNotification, notificationFilter));

        boolean needNotify = true;
        if (!forcePush) {
            if (!isAllowNotification) {
                return;
            }

            if (notificationFilter) {
                return;
            }

            if (TeamMessageFilter.shouldBlockMessage(message)) {
                return;
            }

            String currentSessionId;
            if (!SdkState.isForeground()) {
                currentSessionId = "";
            } else {
                currentSessionId = SdkState.getSessionId();
            }
            String sessionId = message.getSessionId();
            SessionTypeEnum sessionType = message.getSessionType();
            boolean current = currentSessionId.equals(ExtensionUtils.buildSessionKey(sessionId, sessionType.getValue()));
            boolean other = currentSessionId.equals(decode(649, 652, 344));
            boolean notMuted = FriendService2.isNotMuted(sessionId);
            needNotify = !current && !other && notMuted;

            Logger3.logNotification(String.format(decode(652, 720, 1110), current, other, notMuted));
        }

        boolean inDownTime = !forcePush && isInDownTime();
        StatusBarNotificationConfig config = NimClient.getSdkOptions().statusBarNotificationConfig;
        boolean downTimeEnable = config == null || config.downTimeEnableNotification;
        needNotify = needNotify && (!inDownTime || downTimeEnable);

        Logger3.logNotification(String.format(decode(720, 787, 683), inDownTime, downTimeEnable));

        if (needNotify) {
            addToNotifications(message, openText, unreadAdd, inDownTime);
        }
    }

    private void addToNotifications(SessionMessage message, String openText, int unreadAdd, boolean inDownTime) {
        unreadCount += unreadAdd;

        String sessionId = message.getSessionId();
        SessionTypeEnum sessionType = message.getSessionType();
        String id = ExtensionUtils.buildSessionKey(sessionId, sessionType.getValue());
        sessionMap.put(id, message);
        unreadCount = Math.max(unreadCount, 0);

        NotificationFoldStyle style = NimClient.getSdkOptions().statusBarNotificationConfig.notificationFoldStyle;
        Map<String, SessionMessage> map;
        switch (style) {
            case CONTACT:
            case EXPAND:
                map = new LinkedHashMap<>();
                map.put(id, message);
                break;
            default:
                map = sessionMap;
                break;
        }
        notifier.notifyMessage(message, map, openText, unreadCount, inDownTime);
    }

    private void clearState() {
        notifier.cancelAll();
        unreadCount = 0;
        sessionMap.clear();
    }

    // Decodes a string stored XOR-encoded in ENCODED between start and end.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] ENCODED = {9291, 9315, 9333, 9333, 9319, 9313, 9315, 9288, 9321, 9330, 9327, 9312, 9327, 9315,
            9332, 5635, 5644, 5638, 5648, 5645, 5643, 5638, 5708, 5643, 5644, 5654, 5639, 5644, 5654, 5708, 5635, 5633,
            5654, 5643, 5645, 5644, 5708, 5681, 5665, 5680, 5671, 5671, 5676, 5693, 5677, 5668, 5668, 1119, 1104, 1114,
            1100, 1105, 1111, 1114, 1040, 1111, 1104, 1098, 1115, 1104, 1098, 1040, 1119, 1117, 1098, 1111, 1105, 1104,
            1040, 1133, 1149, 1132, 1147, 1147, 1136, 1121, 1137, 1136, 8614, 8617, 8611, 8629, 8616, 8622, 8611, 8681,
            8622, 8617, 8627, 8610, 8617, 8627, 8681, 8614, 8612, 8627, 8622, 8616, 8617, 8681, 8594, 8596, 8578, 8597,
            8600, 8599, 8597, 8578, 8596, 8578, 8585, 8595, 1260, 1275, 1273, 1271, 1261, 1258, 1275, 1260, 1228, 1275,
            1277, 1275, 1271, 1256, 1275, 1260, 9034, 9053, 9055, 9041, 9035, 9036, 9053, 9034, 9066, 9053, 9051, 9053,
            9041, 9038, 9053, 9034, 8984, 9053, 9034, 9034, 9047, 9034, 28496, 23850, 17778, 17908, 27797, 26236, 27547,
            8031, 1960, 1971, 1972, 1964, 1938, 1973, 1976, 1972, 1974, 1970, 1973, 1980, 1942, 1960, 1980, 1941, 1972,
            1967, 1970, 1981, 1954, 2043, 1976, 1971, 1982, 1976, 1968, 1944, 1972, 1973, 1981, 1970, 1980, 2043, 1981,
            1978, 1975, 1960, 1982, 7845, 7850, 7840, 7862, 7851, 7853, 7840, 7914, 7860, 7841, 7862, 7849, 7853, 7863,
            7863, 7853, 7851, 7850, 7914, 7828, 7819, 7831, 7824, 7835, 7818, 7819, 7824, 7821, 7810, 7821, 7815, 7813,
            7824, 7821, 7819, 7818, 7831, 6306, 6329, 6334, 6310, 6296, 6335, 6322, 6334, 6332, 6328, 6335, 6326, 6300,
            6306, 6326, 6303, 6334, 6309, 6328, 6327, 6312, 6385, 6322, 6329, 6324, 6322, 6330, 6273, 6324, 6307, 6332,
            6328, 6306, 6306, 6328, 6334, 6335, 6385, 6273, 6302, 6274, 6277, 6286, 6303, 6302, 6277, 6296, 6295, 6296,
            6290, 6288, 6277, 6296, 6302, 6303, 6274, 6385, 6327, 6320, 6333, 6306, 6324, 5368, 5328, 5318, 5318, 5332,
            5330, 5328, 5371, 5338, 5313, 5340, 5331, 5340, 5328, 5319, 5269, 5339, 5328, 5328, 5329, 5349, 5312, 5318,
            5341, 5269, 5336, 5328, 5318, 5318, 5332, 5330, 5328, 5275, 5330, 5328, 5313, 5361, 5340, 5319, 5328, 5334,
            5313, 5277, 5276, 5269, 5256, 5256, 5269, 5368, 5318, 5330, 5361, 5340, 5319, 5328, 5334, 5313, 5340, 5338,
            5339, 5360, 5339, 5312, 5336, 5275, 5370, 5312, 5313, 2, 42, 60, 60, 46, 40, 42, 1, 32, 59, 38, 41, 38, 42,
            61, 111, 33, 42, 42, 43, 31, 58, 60, 39, 111, 40, 42, 59, 12, 32, 33, 41, 38, 40, 103, 102, 97, 42, 33, 46,
            45, 35, 42, 31, 58, 60, 39, 111, 41, 46, 35, 60, 42, 3535, 3559, 3569, 3569, 3555, 3557, 3559, 3532, 3565,
            3574, 3563, 3556, 3563, 3559, 3568, 3490, 3564, 3559, 3559, 3558, 3538, 3575, 3569, 3562, 3490, 3574, 3579,
            3570, 3559, 3490, 3519, 3519, 3490, 3535, 3569, 3557, 3542, 3579, 3570, 3559, 3527, 3564, 3575, 3567, 3500,
            3564, 3565, 3574, 3563, 3556, 3563, 3553, 3555, 3574, 3563, 3565, 3564, 2507, 2510, 2522, 2527, 2506, 2523,
            4865, 4890, 4893, 4869, 9170, 9178, 9164, 9164, 9182, 9176, 9178, 9119, 9175, 9182, 9164, 9119, 9170, 9174,
            9159, 9199, 9162, 9164, 9175, 9178, 9179, 9107, 9119, 9180, 9182, 9169, 9180, 9178, 9171, 9119, 9169, 9168,
            9163, 9174, 9177, 9158, 3485, 3509, 3491, 3491, 3505, 3511, 3509, 3486, 3519, 3492, 3513, 3510, 3513, 3509,
            3490, 3568, 3491, 3512, 3519, 3495, 3568, 3505, 3491, 3568, 3505, 3488, 3488, 3568, 3456, 3477, 3458, 3485,
            3481, 3460, 7461, 7437, 7451, 7451, 7433, 7439, 7437, 7462, 7431, 7452, 7425, 7438, 7425, 7437, 7450, 7496,
            7451, 7427, 7425, 7448, 7496, 7433, 7451, 7496, 7433, 7448, 7448, 7496, 7468, 7469, 7462, 7473, 3175, 3151,
            3161, 3161, 3147, 3149, 3151, 3172, 3141, 3166, 3139, 3148, 3139, 3151, 3160, 3082, 3161, 3138, 3141, 3165,
            3082, 3139, 3161, 3180, 3141, 3160, 3145, 3151, 3194, 3167, 3161, 3138, 3082, 3087, 3144, 3082, 3139, 3161,
            3193, 3144, 3172, 3141, 3166, 3139, 3148, 3155, 3173, 3140, 3082, 3087, 3144, 3082, 3166, 3151, 3147, 3143,
            3175, 3167, 3166, 3151, 3082, 3087, 3144, 313, 308, 308, 1051, 1075, 1061, 1061, 1079, 1073, 1075, 1048,
            1081, 1058, 1087, 1072, 1087, 1075, 1060, 1142, 1061, 1086, 1081, 1057, 1142, 1075, 1063, 1059, 1079, 1082,
            1030, 1075, 1075, 1060, 1142, 1139, 1076, 1142, 1075, 1063, 1059, 1079, 1082, 1047, 1082, 1082, 1142, 1139,
            1076, 1142, 1087, 1061, 1048, 1075, 1075, 1074, 1051, 1075, 1061, 1061, 1079, 1073, 1075, 1048, 1081, 1058,
            1087, 1072, 1071, 1142, 1139, 1076, 742, 718, 728, 728, 714, 716, 718, 741, 708, 735, 706, 717, 706, 718,
            729, 651, 728, 707, 708, 732, 651, 719, 708, 709, 735, 751, 706, 728, 735, 734, 729, 713, 651, 654, 713,
            651, 706, 728, 751, 708, 732, 709, 767, 706, 710, 718, 750, 709, 714, 713, 711, 718, 741, 708, 735, 706,
            717, 706, 712, 714, 735, 706, 708, 709, 651, 654, 713, 1008, 1003, 1004, 1012, 970, 1005, 992, 1004, 1006,
            1002, 1005, 996, 974, 1008, 996, 973, 1004, 1015, 1002, 997, 1018, 931, 1011, 1014, 1008, 1003, 974, 998,
            1008, 1008, 994, 996, 998, 931, 1005, 1014, 1007, 1007, 931, 997, 1004, 1007, 999, 976, 1015, 1018, 1007,
            998, 931, 934, 1008, 4525, 4534, 4529, 4521, 4503, 4528, 4541, 4529, 4531, 4535, 4528, 4537, 4499, 4525,
            4537, 4496, 4529, 4522, 4535, 4536, 4519, 4606, 4528, 4539, 4539, 4538, 4494, 4523, 4525, 4534, 4606, 4536,
            4543, 4530, 4525, 4539, 4606, 4536, 4529, 4530, 4538, 4493, 4522, 4519, 4530, 4539, 4606, 4603, 4525, 4606,
            4528, 4539, 4539, 4538, 4494, 4523, 4525, 4534, 4606, 4536, 4543, 4530, 4525, 4539, 1181, 1170, 1179, 1183,
            1164};
}
