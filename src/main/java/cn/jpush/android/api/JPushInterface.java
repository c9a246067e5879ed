package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.internal.JConstants;
import cn.jpush.android.cache.CachePrefs;
import cn.jpush.android.data.PushPlatformConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotificationReporter;
import cn.jpush.android.helper.PushConnection;
import cn.jpush.android.messaging.ThirdPushManager;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.service.PushModule;
import cn.jpush.android.tagalias.PendingManager;
import cn.jpush.android.tagalias.TagAliasHelper;
import cn.jpush.android.tagalias.TagAliasManager;

/**
 * The push SDK's API for the app: init at start, the alias after login, stop/resume, the
 * registration id, notification settings, and the report that a notification was opened. It also
 * names the intents the SDK sends to the app's JPushMessageReceiver.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** The action under which the app declares its JPushMessageReceiver in the manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_DISMISSED = "cn.jpush.android.intent.NOTIFICATION_DISMISSED";
    public static final String ACTION_NOTIFICATION_CLICK_ACTION = "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.OPERATOR_RESULT";

    public static final String EXTRA_PUSH_MESSAGE = "cn.jpush.android.PUSH_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    /** How many notifications are kept shown when the app sets no other number. */
    public static final int DEFAULT_NOTIFICATION_NUM = 5;

    /** Alias actions of the server protocol: 2 set, 3 delete, 5 get. */
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int PROTO_ALIAS = 2;

    public static class ErrorCode {
        public static final int NULL_TAGANDALIAS = 6001;
        public static final int TIMEOUT = 6002;
        public static final int TOO_LONG_TAGALIAS = 6008;
        public static final int UNKNOWN_ERROR = 6009;
        public static final int INVOKE_TOO_SOON = 6011;
        public static final int PUSH_STOPED = 6012;
        public static final int INCORRECT_TIME = 6013;
        public static final int ERROR_CODE_TOO_BUSY = 6014;
        public static final int ERROR_CODE_BLACKLIST = 6015;
        public static final int ERROR_CODE_INVALIDUSER = 6016;
        public static final int ERROR_CODE_INVALIDREQ = 6017;
        public static final int ERROR_CODE_TOO_MANY_TAGS = 6018;
        public static final int ERROR_CODE_GET_FAILED = 6019;
        public static final int ERROR_CODE_TAG_OPERATORING = 6021;
        public static final int ERROR_CODE_ALIAS_OPERATORING = 6022;
        public static final int ERROR_CODE_INTERNEL_SERVER_ERROR = 6024;
        public static final int ERROR_CODE_PROPERTY_ERROR = 6026;
        public static final int ERROR_CODE_ALIAS_LIMIT = 6027;
        public static final int ERROR_CODE_SERVER_UNAVAILABLE = 6030;
        public static final int ERROR_CODE_APPKEY_NOT_AUTH_TO_SET_PROPERTY = 6035;
        public static final int ERROR_CODE_PROPERTIES_OPERATORING = 6036;
    }

    /**
     * Starts the SDK: keeps the application context, hands the push module's packet handling to
     * the core's link and registers the device with the push server, off the calling thread, then
     * keeps fetching what the server holds for it. The app gets onRegister with the registration id.
     */
    public static void init(final Context context) {
        final Context app = JPushConstants.getAppContext(context);
        JCoreManager.init(app);
        CachePrefs.initPrefs(app);
        PushConnection.setPacketHandler(new PushModule());
        JCoreHelper.majorExecutor(app, TAG, new Runnable() {
            @Override
            public void run() {
                String regId = PushConnection.get(app).register(JCoreHelper.getAppKey(app));
                if (TextUtils.isEmpty(regId)) {
                    Logger.w(TAG, "not registered with the push server");
                    return;
                }
                CachePrefs.saveString(app, regId);
                Sp.set(app, Key.UPSRegister().set(true));
                PushConnection.get(app).startPolling();
                Intent intent = toReceiver(app, ACTION_REGISTRATION_ID);
                if (intent != null) {
                    intent.putExtra(EXTRA_REGISTRATION_ID, regId);
                    app.sendBroadcast(intent);
                }
            }
        });
    }

    /** init with the app key (and the vendor channels' keys) given in code rather than the manifest. */
    public static void init(Context context, PushPlatformConfig config) {
        if (config != null && !TextUtils.isEmpty(config.getjAppKey())) {
            JConstants.APP_KEY = config.getjAppKey();
        }
        init(context);
    }

    public static String getRegistrationID(Context context) {
        return PushConnection.get(context).getRegistrationId();
    }

    /** Binds the device to the alias; the result comes to onAliasOperatorResult with the sequence. */
    public static void setAlias(Context context, int sequence, String alias) {
        aliasRequest(context, sequence, alias, ACTION_SET);
    }

    public static void deleteAlias(Context context, int sequence) {
        aliasRequest(context, sequence, null, ACTION_DELETE);
    }

    private static void aliasRequest(Context context, int sequence, String alias, int action) {
        Context app = JPushConstants.getAppContext(context);
        if (CachePrefs.warnIfUnregistered(app)) {
            TagAliasHelper.notifyError(app, PROTO_ALIAS, ErrorCode.PUSH_STOPED, sequence);
            return;
        }
        TagAliasManager.getInstance().addCallBack(app, (long) sequence,
                new CallBackParams(sequence, alias, null, null, null, PROTO_ALIAS, action));
        String json = TagAliasHelper.buildAliasJson(app, alias, sequence, action);
        if (json == null) {
            return;
        }
        if (!PendingManager.getInstance().hasPendingType(PROTO_ALIAS)) {
            TagAliasHelper.notifyError(app, PROTO_ALIAS, ErrorCode.ERROR_CODE_ALIAS_OPERATORING, sequence);
            return;
        }
        if (PendingManager.getInstance().notifyError(app, PROTO_ALIAS, sequence, action)) {
            return;
        }
        PendingManager.getInstance().addAction(PROTO_ALIAS, action, sequence, null, alias, null);
        TagAliasHelper.sendTagAliasRequest(app, PROTO_ALIAS, sequence, json);
    }

    /** The stop flag the SDK keeps in its preferences (CachePrefs.saveInt): 1 stopped, 0 running. */
    public static boolean isPushStopped(Context context) {
        return CachePrefs.getIntWithMigration(JPushConstants.getAppContext(context)) > 0;
    }

    /** Stops the SDK's push, and the vendor channels' (ThirdPushManager) with it. */
    public static void stopPush(Context context) {
        CachePrefs.saveInt(JPushConstants.getAppContext(context), 1);
        ThirdPushManager.getInstance().stopPush(JPushConstants.getAppContext(context));
    }

    public static void resumePush(Context context) {
        CachePrefs.saveInt(JPushConstants.getAppContext(context), 0);
        ThirdPushManager.getInstance().resumePush(JPushConstants.getAppContext(context));
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
        }
    }

    /** 1 when the app's notifications are on, 0 when off, -1 when it cannot be told. */
    public static int isNotificationEnabled(Context context) {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return nm.areNotificationsEnabled() ? 1 : 0;
        } catch (Throwable t) {
            return -1;
        }
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Reports that the user opened the notification of msgId (result 1000), for the given platform. */
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        if (platform != 0) {
            NotificationReporter.reportPlatformAction(msgId, "", platform, 1000L, context);
        } else {
            NotificationReporter.reportAction(msgId, 1000L, context);
        }
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        reportNotificationOpened(context, msgId, (byte) 0);
    }

    /** An intent to the app's JPushMessageReceiver with the action, or null when it has none. */
    public static Intent toReceiver(Context context, String action) {
        String cls = JPushConstants.getMessageReceiverClass(context);
        if (TextUtils.isEmpty(cls)) {
            return null;
        }
        Intent intent = new Intent(action);
        intent.setClassName(context, cls);
        return intent;
    }
}
