/*
 * A plain holder of public, mutable SDK settings with their default values. Fields without an
 * initializer start as null, false or 0 under Java rules. DeviceInfo2 reads
 * captureDeviceInfoConfig from the options returned by NimClient.getSdkOptions().
 */
package com.qiyukf.nimlib.sdk;

import androidx.annotation.NonNull;
import com.qiyukf.nimlib.sdk.auth.AuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomLoginExtProvider;
import com.qiyukf.nimlib.sdk.auth.LoginExtProvider;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.NotificationChannelProvider;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {

    /**
     * DEFAULT is one shared instance whose fields can be changed in place, so a change made
     * through it is seen by every other holder of DEFAULT.
     */
    @NonNull
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String appKey;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    public String sdkStorageRootPath;
    public boolean useAssetServerAddressConfig = false;
    public boolean preloadAttach = true;
    public int thumbnailSize = 350;
    public String databaseEncryptKey;
    public boolean sessionReadAck = false;
    public NotificationChannelProvider notificationChannelProvider;
    public boolean improveSDKProcessPriority = true;
    public boolean preLoadServers = true;
    public boolean teamNotificationMessageMarkUnread = false;
    public boolean useXLog = false;
    public boolean animatedImageThumbnailEnabled = false;
    public boolean asyncInitSDK = false;
    public LogDesensitizationConfig logDesensitizationConfig;
    public boolean reducedIM = false;
    public boolean checkManifestConfig = false;
    public boolean enableBackOffReconnectStrategy = true;
    public boolean enableLBSOptimize = true;
    public boolean enableTeamMsgAck = false;
    public boolean useNtServer = true;

    /**
     * This field is null by default, as are the other provider and config objects in this class
     * that have no initializer.
     */
    public SecondTimeoutConfig secondTimeoutForSendMessage;

    public boolean disableAwake = true;
    public long fetchServerTimeInterval = 2000;
    public boolean reportImLog = false;

    /**
     * This defaults to an empty string rather than null, unlike the other String fields here,
     * which start as null.
     */
    public String customPushContentType = "";

    public boolean notifyStickTopSession = false;

    public boolean enableForegroundService = false;

    public int cdnRequestDataInterval = 3000;
    public boolean rollbackSQLCipher = false;

    public String loginCustomTag;

    public MessageNotifierCustomization messageNotifierCustomization;

    public String flutterSdkVersion;

    public UserInfoProvider userInfoProvider;

    public StatusBarNotificationConfig statusBarNotificationConfig;

    public AuthProvider authProvider;
    public LoginExtProvider loginExtProvider;
    public ChatRoomAuthProvider chatroomAuthProvider;
    public ChatRoomLoginExtProvider chatroomLoginExtProvider;
    public ServerAddresses serverConfig;
    public MixPushConfig mixPushConfig;
    public ReconnectStrategy reconnectStrategy;

    public NosTokenSceneConfig mNosTokenSceneConfig;

    public int coreProcessStartTimeout = -1;

    public boolean clearTimeTagAtBeginning = false;

    public boolean enableDatabaseBackup = false;

    /**
     * All three flags start true, so DeviceInfo2 reports the manufacturer, model and brand.
     * Clearing one flag makes the matching getter log a message and return an empty string.
     * Setting the whole field to null also lets all three be reported.
     */
    public CaptureDeviceInfoConfig captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);

    public boolean enableRecentContactsTimeIndex = false;
}
