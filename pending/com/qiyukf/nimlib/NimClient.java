/*
 * Holds the SDK's process-wide state in one static instance and drives its startup. initInternal
 * (or init) builds a fresh instance from the context, options and login info, choosing server
 * addresses and the app key. Then exactly one of startSdk or startLogin proceeds, because both
 * share the startInvoked guard. startSdk must run on the main thread; it sets up shared
 * components, networking and the service proxy factory, then runs finishInit either inline or on a
 * background handler, releasing a one-count latch that awaitInit waits on for up to 200 ms. Most
 * static accessors go through getInstance, which throws until initInternal has run; log and
 * exception texts come from decode over a shared short table.
 */
package com.qiyukf.nimlib;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.aop.annotation.CostTime;
import com.qiyukf.nimlib.app.AppForegroundWatcherCompat;
import com.qiyukf.nimlib.cache.ItemCache;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.report.LogReporter;
import com.qiyukf.nimlib.db.UserQuery;
import com.qiyukf.nimlib.device.DeviceInfo2;
import com.qiyukf.nimlib.dispatch2.RequestDispatcher;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.dispatch2.ServiceProxyFactory;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.cache.UploadManager;
import com.qiyukf.nimlib.net.cache.address.ServerListManager;
import com.qiyukf.nimlib.net.util.url.UploadConfig;
import com.qiyukf.nimlib.network.NetworkClient;
import com.qiyukf.nimlib.network.model.NetworkChange;
import com.qiyukf.nimlib.notification.StatusBarNotifier;
import com.qiyukf.nimlib.plugin.PluginManager;
import com.qiyukf.nimlib.plugin.interact.IChatRoomInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.push.DeviceIdStore;
import com.qiyukf.nimlib.push.PushManager;
import com.qiyukf.nimlib.push.net.lbs.LbsManager;
import com.qiyukf.nimlib.report2.ReportTracker;
import com.qiyukf.nimlib.session.SessionHelper;
import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.settings.SettingsAssets;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.util.CrashHandlerInstaller;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.util.storage.CacheInitializer;
import com.qiyukf.nimlib.sdk.NimStrings;
import com.qiyukf.nimlib.sdk.NosTokenSceneConfig;
import com.qiyukf.nimlib.sdk.NotificationFoldStyle;
import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.sdk.misc.model.NosConfig;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.util.NIMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Static facade over a single instance; because every accessor reads the static field, each
 * initInternal call replaces all state at once, including registered listeners.
 */
public class NimClient {

    /**
     * Null until initInternal runs; getInstance throws while it is null, while the null-tolerant
     * getters return null, "" or false instead.
     */
    private static NimClient instance;
    private Context appContext;
    private LoginInfo loginInfo;
    private String appKey;
    private String flutterSdkVersion;
    private String extInfo = "";
    private String packageName;
    private String extraTag;
    private String sessionToken;
    private Integer clientType;
    /**
     * Starts as an empty string so getPushToken returns "" when no token was set; setPushToken
     * only writes it once the instance exists.
     */
    private String pushToken = "";
    private String sessionUuid;

    private ServerAddresses serverAddresses;
    private SDKOptions sdkOptions;
    private UserInfoProvider userInfoProvider;
    private ProcessMode processMode;
    /**
     * A HashSet, so registering the same listener twice keeps one entry; reads and writes lock on
     * the instance.
     */
    private Set<InitListener> listeners = new HashSet<>();
    private ServiceProxyFactory serviceLocator;
    /**
     * Read by isAllowLogin; defaults to true, so login is allowed until setEnabled(false) is
     * called.
     */
    private boolean enabled = true;
    private boolean hasCachedAccount = false;
    private boolean debugMode = false;
    private boolean initialized = false;
    private boolean interactive = true;
    /**
     * Created only in startSdk's async branch and counted down once finishInit returns there; it
     * stays null on every other path.
     */
    private CountDownLatch initLatch;
    /**
     * True only when initInternal got a null LoginInfo and the options ask for reduced IM.
     */
    private boolean reducedIm;
    private long startTime;
    private NimStrings nimStrings;
    private NosConfig nosConfig;

    /**
     * Volatile default true, but initInternal always overwrites it with its async argument, so
     * init leaves it false.
     */
    private static volatile boolean asyncMode = true;
    /**
     * Shared one-shot guard for both startSdk and startLogin; whichever call sets it first wins
     * and later calls of either method return early.
     */
    private static volatile boolean startInvoked;

    /**
     * Static so the method reference is created once and the same listener object is handed to
     * NetworkClient.
     */
    private static NetworkClient.ConnectionListener connectionListener;

    private NimClient() {

    }

    /**
     * Throws before initialization through getInstance; after that, falls back to
     * NimStrings.DEFAULT when setNimStrings was never called or was given null.
     */
    public static NimStrings getNimStrings() {
        if (getInstance().nimStrings == null) {
            return NimStrings.DEFAULT;
        }
        return instance.nimStrings;
    }

    /**
     * Two fallbacks stack here: getSdkOptions yields SDKOptions.DEFAULT when no options were
     * given, and a null scene config on those options yields NosTokenSceneConfig.defaultConfig().
     */
    public static NosTokenSceneConfig getNosTokenSceneConfig() {
        NosTokenSceneConfig mNosTokenSceneConfig = getSdkOptions().mNosTokenSceneConfig;
        return mNosTokenSceneConfig != null ? mNosTokenSceneConfig : NosTokenSceneConfig.defaultConfig();
    }

    public static UserInfoProvider getUserInfoProvider() {
        return getInstance().userInfoProvider;
    }

    /**
     * 用户是否关闭了SDK的唤醒功能
     */
    public static boolean isAwakeDisabled() {
        // Returns false when no options were supplied; otherwise it mirrors the disableAwake flag
        // on the caller's options.
        return instance.sdkOptions != null && instance.sdkOptions.disableAwake;
    }

    public static boolean isAsyncMode() {
        return asyncMode;
    }

    public static boolean isSdkCreated() {
        return instance != null;
    }

    /**
     * True only after startSdk has created the proxy factory; startLogin never assigns
     * serviceLocator, so on that path it stays false.
     */
    public static boolean isServiceLocatorReady() {
        return instance != null && instance.serviceLocator != null;
    }

    public static NimClient getClient() {
        return getInstance();
    }

    /**
     * Invalidates the cached server list only when preLoadServers is set; finishInit schedules
     * this 500 ms after it starts.
     */
    public static void preloadServers() {
        if (getSdkOptions().preLoadServers) {
            ServerListManager.getInstance().invalidate();
        }
    }

    /**
     * Iterates a copy of the set because the lock is reentrant: a listener that calls addListener
     * or removeListener from its callback would otherwise modify the set mid-iteration and break
     * the loop.
     */
    private void notifyListeners() {
        synchronized (getInstance()) {
            ArrayList<InitListener> tmp = new ArrayList<>(listeners);
            for (InitListener listener : tmp) {
                // finishInit sets initialized to true before calling this, so listeners receive
                // true on that path.
                listener.onInitFinished(getInstance().initialized);
            }
        }
    }

    /**
     * The central precondition check: any accessor routed through here throws
     * IllegalStateException if initInternal has not run yet.
     */
    private static NimClient getInstance() {
        if (instance == null) {
            throw new IllegalStateException(decode(0, 49, 662));
        }

        return instance;
    }

    /**
     * Needs both the instance and the proxy factory from startSdk; if either is missing it throws
     * instead of returning null.
     */
    public static <T> T getService(Class<T> clazz) {
        if (instance != null && instance.serviceLocator != null) {
            return instance.serviceLocator.getProxy(clazz);
        }

        throw new IllegalStateException(decode(49, 97, 1133));
    }

    /**
     * Used by the background runnable, which has no direct access to the private field; returns
     * null unless the async branch created the latch.
     */
    public static CountDownLatch getInitLatch(NimClient nimClient) {
        return nimClient.initLatch;
    }

    @CostTime
    public static void startSdk() {
        // Lock-free fast path; the flag is checked again inside the lock so two concurrent callers
        // cannot both get past it.
        if (startInvoked) {
            return;
        }

        synchronized (NimClient.class) {
            // 只允许初始化一次
            if (startInvoked) {
                return;
            }
            startInvoked = true;
        }
        // Thrown after startInvoked is already set, so calling startSdk before init fails here and
        // later calls return at the first check.
        if (instance == null) {
            throw new IllegalStateException(decode(285, 339, 2899));
        }

        // 必须在主线程调用
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(decode(249, 285, 9423));
        }
        // Flag value 2 marks the startSdk path; startLogin adds 1 instead.
        SdkState.addFlags(2);

        Context context = instance.appContext;
        // Runs first so the crash handler, cache, logging and storage paths exist before the log
        // line, plugin loading and networking below.
        initComponents(context, instance.sdkOptions);

        LogFacade.logVerbose(decode(97, 180, 4421) + getInstance().appKey + decode(180, 181, 9660) + getAccount()
                + decode(181, 201, 8428) + Build.VERSION.SDK_INT + decode(201, 202, 2542)
                + context.getApplicationInfo().targetSdkVersion + decode(202, 203, 662)
                + DeviceInfo2.getManufacturer() + decode(203, 204, 8893) + DeviceInfo2.getModel()
                + decode(204, 221, 6310) + getInstance().reducedIm + decode(221, 232, 933));
        // Plugins are loaded with false here; startLogin passes true and starts them right away,
        // while this path starts them in finishInit.
        PluginManager.getInstance().loadPlugins(context, false);

        // 消息分发模块初始化
        RequestDispatcher.init(context);

        // Created after RequestDispatcher.init; from this point getService stops throwing.
        instance.serviceLocator = new ServiceProxyFactory();
        // 加入前后台监听
        AppForegroundWatcherCompat.init(context);
        // 连接模块初始化
        NetworkClient.init(context);
        // The connection is opened right after NetworkClient.init, before the change listener is
        // registered.
        NetworkClient.getInstance().connect();

        // The listener is created only once and then reused, so the same object is registered with
        // NetworkClient.
        if (connectionListener == null) {
            connectionListener = NimClient::onConnectionChanged;
        }
        NetworkClient.getInstance().addConnectionListener(connectionListener);

        // Picks between two paths: with asyncInitSDK, finishInit runs on the background handler
        // behind a latch; otherwise it runs inline on the main thread before startSdk returns.
        if (getSdkOptions().asyncInitSDK) {
            LogFacade.logVerbose(decode(232, 249, 7793));

            // Count 1, created before the post, so awaitInit can always find the latch even if the
            // runnable has not started yet.
            instance.initLatch = new CountDownLatch(1);
            HandlerManager.getInstance().getBackgroundHandler().post(new Runnable() {
                // The runnable carries its own short table and decode helper using the same XOR
                // scheme as the outer class, for its single log message.
                private final short[] encodedStrings = { -20236, -20250, -20244, -20229, -20234, -20299,
                        -20228, -20229, -20228, -20255, -20299, -20282, -20271, -20258, -20299, -20239,
                        -20230, -20229, -20240, -20300 };

                // Builds a string of end - offset chars, each being the table entry XORed with
                // key; the call below reads entries 0 to 19 for 20 characters.
                private String decode(int offset, int end, int key) {
                    char[] charArray = new char[end - offset];
                    for (int i = 0; i < end - offset; ++i) {
                        charArray[i] = (char) (encodedStrings[offset + i] ^ key);
                    }
                    return new String(charArray);
                }

                @Override
                public final void run() {
                    // If initContext throws, countDown below is never reached and awaitInit
                    // waiters return only at their 200 ms timeout.
                    NimClient.initContext(context);
                    // Releases awaitInit callers once finishInit has completed on this thread.
                    getInitLatch(getClient()).countDown();
                    LogFacade.logVerbose(decode(0, 20, -20331));
                }
            });
        } else {
            finishInit(context);
        }
    }

    /**
     * Public entry to finishInit, used by the background runnable in startSdk.
     */
    public static void initContext(Context initContext) {
        finishInit(initContext);
    }

    @CostTime
    private static void initComponents(Context context, SDKOptions sdkOptions) {
        // With null options, the storage root passed to CacheInitializer is null and XLog is not
        // used.
        CrashHandlerInstaller.installCrashHandler(context);

        CacheInitializer.init(context, sdkOptions == null ? null : sdkOptions.sdkStorageRootPath);
        LogInitializer.applyLogConfig(sdkOptions != null && sdkOptions.useXLog);

        // Uses instance.appKey, so initInternal's applyOptions and updateAppKey must already have
        // run.
        StoragePaths.init(context, instance.appKey);
        // SDK上报模块初始化
        reportSdkInfo(context);
    }

    @CostTime
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        // Synchronous flavour of initInternal: it passes async false, which is stored in
        // asyncMode.
        initInternal(context, loginInfo, options, false);
    }

    @CostTime
    public static void initInternal(Context context, LoginInfo loginInfo, SDKOptions options, boolean async) {
        // A new instance each call; listeners, tokens and flags from any earlier instance are
        // dropped.
        instance = new NimClient();
        NimClient.asyncMode = async;

        Context appContext = context.getApplicationContext();
        instance.appContext = appContext;
        // A null application context is only reported with a printed stack trace; initialization
        // carries on with a null context.
        if (appContext == null) {
            new NullPointerException(decode(339, 361, 8675)).printStackTrace();
        }
        instance.sdkOptions = options;
        instance.processMode = ProcessMode.Holder.INSTANCE;
        instance.loginInfo = loginInfo;
        // Example: loginInfo null with options.reducedIM true gives true; any non-null loginInfo
        // gives false. getSdkOptions works here because sdkOptions was assigned just above.
        instance.reducedIm = loginInfo == null && getSdkOptions().reducedIM;
        instance.startTime = System.currentTimeMillis();

        if (instance.reducedIm) {
            // Reduced mode turns off process priority improvement directly on the caller's options
            // object.
            instance.sdkOptions.improveSDKProcessPriority = false;
        }

        // Server address precedence: an explicit serverConfig wins; assets are read only when
        // useAssetServerAddressConfig is set and they yield addresses, and the asset app key
        // replaces the options key only when it is non-empty.
        if (options != null) {
            if (options.serverConfig != null) {
                setServerAddresses(options.serverConfig);
            } else if (options.useAssetServerAddressConfig) {
                ServerAddresses serverAddresses = SettingsAssets.loadServerAddresses();
                if (serverAddresses != null) {
                    setServerAddresses(serverAddresses);
                    if (!TextUtils.isEmpty(SettingsAssets.loadAppKey())) {
                        instance.sdkOptions.appKey = SettingsAssets.loadAppKey();
                    }
                }
            }
        }
        // Order matters: applyOptions copies the options app key, then a non-empty login app key
        // overrides it. Options "A" with login "B" gives "B"; options "A" with an empty login key
        // keeps "A".
        applyOptions(context);
        updateAppKey(loginInfo);
    }

    /**
     * Locks on the instance, the same monitor notifyListeners holds while it calls listeners back.
     */
    public static void addListener(InitListener listener) {
        synchronized (getInstance()) {
            getInstance().listeners.add(listener);
        }
    }

    public static void setNimStrings(NimStrings nimStrings) {
        getInstance().nimStrings = nimStrings;
    }

    public static void setNosTokenSceneConfig(NosTokenSceneConfig mNosTokenSceneConfig) {
        // Null is ignored, keeping the previous config; otherwise the config is stored on the
        // options and the upload manager refreshes its token scenes.
        if (mNosTokenSceneConfig == null) {
            return;
        }
        getSdkOptions().mNosTokenSceneConfig = mNosTokenSceneConfig;
        UploadManager.getInstance().refreshTokenScenes();
    }

    private static void setServerAddresses(ServerAddresses serverAddresses) {
        getInstance().serverAddresses = serverAddresses;
        // Copies the HTTPS flag into the static UploadConfig, so upload code sees it without
        // reading this class.
        UploadConfig.supportHttps = serverAddresses.nosSupportHttps;
    }

    public static void setStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (config == null) {
            return;
        }
        // A missing fold style is normalised to ALL before the config is stored and handed to
        // StatusBarNotifier.
        config.notificationFoldStyle = config.notificationFoldStyle == null ?
                NotificationFoldStyle.ALL : config.notificationFoldStyle;
        getSdkOptions().statusBarNotificationConfig = config;
        // Down time and fold style are pushed into StatusBarNotifier right away, not read later
        // from the stored config.
        StatusBarNotifier.setDownTime(config.downTimeBegin, config.downTimeEnd);
        StatusBarNotifier.setFoldStyle(config.notificationFoldStyle);
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        LogFacade.info(decode(402, 410, 4246), decode(361, 377, 4468) + (loginInfo == null ? decode(377, 381, 8112)
                : String.format(decode(381, 402, 592), loginInfo.getAccount(), loginInfo.getAppKey())));
        // Replaces the login info; with null or an empty app key, updateAppKey leaves the current
        // app key in place.
        getInstance().loginInfo = loginInfo;
        updateAppKey(loginInfo);
    }

    public static void setNosConfig(NosConfig config) {
        // Cleared first so that an invalid config leaves no config at all instead of keeping the
        // previous one.
        getInstance().nosConfig = null;
        if (config.isValid()) {
            getInstance().nosConfig = config;
        }
        LogFacade.info(decode(438, 446, 5416), decode(410, 438, 8886) + config);
    }

    public static void setCaptureDeviceInfoConfig(CaptureDeviceInfoConfig config) {
        if (config == null) {
            return;
        }
        // Always stored on the options, but forwarded to LoginManager only in the main process.
        getSdkOptions().captureDeviceInfoConfig = config;
        if (NIMUtil.isMainProcess(getAppContext())) {
            LoginManager.getInstance().setDeviceInfoConfig(config);
        }
    }

    public static void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        getInstance().userInfoProvider = userInfoProvider;
    }

    public static void setClientType(Integer clientType) {
        getInstance().clientType = clientType;
    }

    @CostTime
    public static void startLogin(String currentProcessName) {
        // Unlike startSdk, a missing instance here is logged and the call returns without setting
        // startInvoked, so a later call after init can still proceed.
        if (instance == null) {
            LogFacade.logVerbose(decode(446, 503, 8439));
            return;
        }
        if (startInvoked) {
            return;
        }
        synchronized (NimClient.class) {
            // 只允许初始化一次
            if (startInvoked) {
                return;
            }
            startInvoked = true;
        }

        if (instance == null) {
            throw new IllegalStateException(decode(617, 664, 622));
        }
        // Flag value 1 marks the startLogin path.
        SdkState.addFlags(1);

        Context context = instance.appContext;
        initComponents(context, instance.sdkOptions);
        // Each startLogin gets a new random session id; on other paths getSessionUuid creates one
        // lazily on first use.
        instance.sessionUuid = UUID.randomUUID().toString();

        LogFacade.logDebug(decode(503, 552, 9166) + getSessionUuid()
                + decode(552, 569, 7154) + getInstance().reducedIm
                + decode(569, 580, 435) + currentProcessName + decode(580, 593, 3555));

        // Plugins are loaded with true and started immediately, unlike startSdk which defers start
        // to finishInit.
        PluginManager.getInstance().loadPlugins(context, true);
        PluginManager.getInstance().start();

        LoginInfo info = getLoginInfo();
        // Servers are requested ahead of login only when there is no valid login info and
        // preLoadServers is enabled.
        if ((info == null || !info.valid()) && getSdkOptions().preLoadServers) {
            LogFacade.logDebug(decode(593, 617, 107));
            LbsManager.getInstance().requestServers();
        }
        // 推送通道初始化
        PushManager.getInstance().start(context);
    }

    public static void setEnabled(boolean enabled) {
        getInstance().enabled = enabled;
    }

    /**
     * On every connection change, network type and operator names are recomputed from the app
     * context and merged into ItemCache, so later reports carry current values.
     */
    private static void onConnectionChanged(boolean connected, NetworkChange change) {
        Logger3.info(decode(664, 715, 5116) + connected + decode(715, 732, 6551) + change.getState());

        Map<String, Object> params = new HashMap<>();
        params.put(decode(732, 740, 9963), NetworkUtils2.getNetworkTypeName(getAppContext()));
        params.put(decode(740, 751, 6371), NetworkUtils2.getNetworkOperatorName(getAppContext()));
        Logger3.info(decode(751, 801, 9106) + params);
        ItemCache.putAll(params);
    }

    /**
     * Only 1 and 2 are accepted; for example 0 or 3 returns false.
     */
    public static boolean isValidSessionType(int type) {
        return type == 1 || type == 2;
    }

    /**
     * The tracker is registered in every process, but the cache and the fixed report parameters
     * are set only in the main process.
     */
    private static void reportSdkInfo(Context context) {
        try {
            ReportTracker reportTracker = new ReportTracker();
            ItemCache.addItem(reportTracker);

            if (NIMUtil.isMainProcess(context)) {
                ItemCache.init(context);

                Map<String, String> paramsAnnotations = new HashMap<>();
                paramsAnnotations.put(decode(801, 813, 9766), decode(813, 829, 9921));
                paramsAnnotations.put(decode(829, 836, 4164), decode(836, 838, 2145));
                paramsAnnotations.put(decode(838, 854, 5745), decode(854, 858, 9787));

                Map<String, Object> fixedParams = new HashMap<>();
                // The app key is read at this point, which is why initInternal must have set it
                // before startSdk or startLogin run.
                fixedParams.put(decode(858, 865, 4595), getInstance().appKey);
                fixedParams.put(decode(865, 872, 5840), decode(872, 879, 7471));
                fixedParams.put(decode(879, 882, 2287),
                        NetworkState.isEnabled() ? decode(882, 886, 2962) : decode(886, 892, 8557));

                fixedParams.put(decode(892, 901, 7961), context.getPackageName());
                fixedParams.put(decode(901, 909, 5099), decode(909, 912, 3957));
                // The device id is fetched, or created if absent, when the fixed parameters are
                // built.
                fixedParams.put(decode(912, 918, 2300), DeviceIdStore.getOrCreateDeviceId());

                fixedParams.put(decode(918, 923, 1218), DeviceInfo2.getModel());
                fixedParams.put(decode(923, 930, 4051), decode(930, 937, 4250));
                fixedParams.put(decode(937, 943, 9449), Build.VERSION.SDK_INT);

                fixedParams.put(decode(943, 953, 3755), DeviceInfo2.getManufacturer());
                fixedParams.put(decode(953, 961, 7747), NetworkUtils2.getNetworkTypeName(context));
                fixedParams.put(decode(961, 972, 5489), NetworkUtils2.getNetworkOperatorName(context));
                Logger3.info(decode(972, 1007, 37) + fixedParams);

                // Parameters are installed only after ItemCache.init in this same branch.
                ItemCache.setParams(paramsAnnotations, fixedParams);
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Logger3.info(decode(1007, 1040, 4570) + e);
        }
    }

    /**
     * Same lock as addListener; removing an unregistered listener does nothing.
     */
    public static void removeListener(InitListener listener) {
        synchronized (getInstance()) {
            getInstance().listeners.remove(listener);
        }
    }

    /**
     * Only a non-empty login app key replaces the stored one; null info or an empty key keeps the
     * current value.
     */
    private static void updateAppKey(LoginInfo info) {
        if (info != null && !TextUtils.isEmpty(info.getAppKey())) {
            getInstance().appKey = info.getAppKey();
        }
    }

    public static void setExtraTag(String extraTag) {
        getInstance().extraTag = extraTag;
    }

    /**
     * Called from notifyListeners while the instance lock is held, with the current initialized
     * flag.
     */
    public static interface InitListener {

        void onInitFinished(boolean isInitialized);
    }

    public static void setInteractive(boolean interactive) {
        getInstance().interactive = interactive;
    }

    /**
     * Becomes true only in finishInit; it never flips back on the same instance.
     */
    public static boolean isReady() {
        return getInstance().initialized;
    }

    /**
     * 最长等 200ms
     */
    @CostTime
    public static void awaitInit() {
        // Waits only while not initialized; it returns after at most 200 ms even if initialization
        // is still running, and the await result is ignored.
        if (!getInstance().initialized) {
            try {
                Logger3.debug(decode(1040, 1063, 3182));
                long s = System.currentTimeMillis();
                // The latch exists only on the async startSdk path; any Throwable thrown here,
                // including interruption, is caught and logged.
                getInstance().initLatch.await(200l, TimeUnit.MILLISECONDS);
                // Logs the elapsed milliseconds, for example 200 when the timeout ran out.
                Logger3.debug(decode(1063, 1101, 8420) + (System.currentTimeMillis() - s));
            } catch (Throwable e) {
                e.printStackTrace();
                Logger3.debug(decode(1101, 1122, 3286), e);
            }
        }
    }

    @CostTime
    private static void finishInit(final Context context) {
        // LoginManager is initialised and plugins started before initialized is set, so listeners
        // run against started plugins.
        LoginManager.getInstance().init();
        PluginManager.getInstance().start();

        // 延迟预加载服务器地址
        HandlerManager.getMainHandler(context).postDelayed(new Runnable() {
            @Override
            public final void run() {
                preloadServers();
            }
        }, 500);

        // Set before notifyListeners, so every listener receives true and isReady is already true
        // inside callbacks.
        getInstance().initialized = true;
        getInstance().notifyListeners();
        ServiceNotifier.notifyLifecycleStarted();

        LogFacade.logVerbose(decode(1122, 1145, 936));
        // Service declarations are verified only when checkManifestConfig is set; providers are
        // always verified, with that flag passed along.
        if (getSdkOptions().checkManifestConfig) {
            ComponentVerifier.verifyServices(context);
        }
        ComponentVerifier.verifyProviders(context, getSdkOptions().checkManifestConfig);

        // getInstance is called before the static reportLogs, which is then passed null.
        LogReporter.getInstance();
        LogReporter.reportLogs(null);
    }

    public static void setSessionUuid(String sessionUuid) {
        getInstance().sessionUuid = sessionUuid;
        // Overrides any id set by startLogin or created lazily by getSessionUuid.
        LogFacade.logVerbose(decode(1145, 1184, 3610) + sessionUuid);
    }

    public static void setDebugMode(boolean debugMode) {
        getInstance().debugMode = debugMode;
    }

    /**
     * Unlike getInstance, this never throws: a missing instance or context prints a stack trace
     * and returns null.
     */
    public static Context getAppContext() {
        if (instance == null) {
            new NullPointerException(decode(1184, 1211, 1358)).printStackTrace();
            return null;
        }

        if (instance.appContext == null) {
            new NullPointerException(decode(1211, 1246, 9255)).printStackTrace();
            return null;
        }

        return instance.appContext;
    }

    /**
     * Any Throwable is swallowed, for example a null context inside getPackageName, leaving the
     * fields already assigned in place; null options fall back to SDKOptions.DEFAULT here.
     */
    private static void applyOptions(Context context) {
        try {
            getInstance().appKey = getSdkOptions().appKey;
            getInstance().flutterSdkVersion = getSdkOptions().flutterSdkVersion;
            getInstance().packageName = context.getPackageName();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty token resets SessionHelper; null or empty clears the stored token without a
     * reset.
     */
    public static void setSessionToken(String sessionToken) {
        getInstance().sessionToken = sessionToken;
        if (!TextUtils.isEmpty(sessionToken)) {
            SessionHelper.reset();
        }
    }

    public static String getPackageName() {
        return getInstance().packageName;
    }

    /**
     * The appKey is only tested for emptiness and is not passed on; returns null for an empty key
     * or when no IChatRoomInteract plugin is registered.
     */
    public static String getChatRoomInteractValue(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return null;
        }
        IChatRoomInteract inn =
                (IChatRoomInteract) PluginRegistry.getInstance().getPlugin(IChatRoomInteract.class);
        if (inn == null) {
            return null;
        }
        return inn.getValue();
    }

    public static String getExtInfo() {
        return getInstance().extInfo;
    }

    /**
     * Silently ignored before initInternal, so getPushToken keeps returning "" until a call after
     * init.
     */
    public static void setPushToken(String token) {
        if (instance != null) {
            instance.pushToken = token;
        }
    }

    public static String getAppKey() {
        return getInstance().appKey;
    }

    public static String getFlutterSdkVersion() {
        return getInstance().flutterSdkVersion;
    }

    /**
     * Never returns null, but throws before initialization through getInstance.
     */
    @NonNull
    public static SDKOptions getSdkOptions() {
        if (getInstance().sdkOptions == null) {
            return SDKOptions.DEFAULT;
        }

        return instance.sdkOptions;
    }

    /**
     * Reads the field directly rather than through getInstance.
     */
    public static ProcessMode getProcessMode() {
        return instance.processMode;
    }

    public static ServerAddresses getServerAddresses() {
        return getInstance().serverAddresses;
    }

    public static LoginInfo getLoginInfo() {
        // Null-safe: returns null before initialization instead of throwing.
        return instance == null ? null : instance.loginInfo;
    }

    public static String getAccount() {
        // Returns null when there is no instance or no login info, otherwise the login account.
        return instance == null ? null : instance.loginInfo == null ? null : instance.loginInfo.getAccount();
    }

    public static String getExtraTag() {
        return getInstance().extraTag;
    }

    public static String getPushToken() {
        // Returns "" before initialization, matching the field's default.
        return instance == null ? "" : instance.pushToken;
    }

    public static String getSessionUuid() {
        // Lazily creates a random UUID when none is set or an empty one was stored, so callers
        // always receive a non-empty id.
        if (TextUtils.isEmpty(getInstance().sessionUuid)) {
            getInstance().sessionUuid = UUID.randomUUID().toString();
        }
        return getInstance().sessionUuid;
    }

    public static boolean isReducedIm() {
        return getInstance().reducedIm;
    }

    public static Integer getClientType() {
        return getInstance().clientType;
    }

    public static boolean isAllowLogin() {
        // False before initialization, otherwise the flag from setEnabled.
        return instance != null && instance.enabled;
    }

    public static boolean isInteractive() {
        return instance != null && instance.interactive;
    }

    public static boolean hasCachedAccountFlag() {
        return getInstance().hasCachedAccount;
    }

    public static void refreshCachedAccount() {
        // True when a user record exists for the current account; the stored value changes only
        // when this method is called.
        getInstance().hasCachedAccount = UserQuery.findUser(getAccount()) != null;
    }

    public static boolean isDebugMode() {
        return getInstance().debugMode;
    }

    public static boolean hasSessionToken() {
        // Null and the empty string both count as no token.
        return !TextUtils.isEmpty(getInstance().sessionToken);
    }

    public static String getSessionToken() {
        return getInstance().sessionToken;
    }

    public static NosConfig getNosConfig() {
        return getInstance().nosConfig;
    }


    /**
     * Each decode call reads the half-open slice [offset, end) of this table with its own key;
     * startSdk, for instance, reads 97 to 180 for one fragment of its log line.
     */
    private static short encodedStrings[] = { 709, 722, 733, 694, 760, 761, 738, 694, 767, 760, 767, 738, 767, 759,
            762, 767, 748, 755, 754, 698, 694, 757, 759, 762, 762, 694, 728, 767, 763, 725, 762, 767, 755, 760, 738,
            696, 767, 760, 767, 738, 702, 703, 694, 752, 767, 740, 741, 738, 695, 1086, 1065, 1062, 1101, 1027, 1026,
            1049, 1101, 1028, 1027, 1028, 1049, 1028, 1036, 1025, 1028, 1047, 1032, 1033, 1101, 1026, 1055, 1101, 1028,
            1027, 1051, 1026, 1030, 1032, 1033, 1101, 1028, 1027, 1101, 1050, 1055, 1026, 1027, 1034, 1101, 1053, 1055,
            1026, 1038, 1032, 1054, 1054, 1100, 4463, 4463, 4463, 4463, 4463, 4463, 4463, 4463, 4463, 4463, 4453, 4374,
            4353, 4366, 4453, 4368, 4364, 4453, 4373, 4407, 4394, 4390, 4384, 4406, 4406, 4453, 4374, 4401, 4388, 4407,
            4401, 4453, 4463, 4463, 4463, 4463, 4453, 4371, 4384, 4407, 4406, 4396, 4394, 4395, 4479, 4453, 4477, 4459,
            4476, 4459, 4468, 4468, 4465, 4458, 4471, 4470, 4468, 4465, 4458, 4468, 4458, 4471, 4388, 4387, 4467, 4465,
            4476, 4477, 4476, 4453, 4463, 4463, 4463, 4463, 4453, 4356, 4373, 4373, 4366, 4352, 4380, 4479, 4453, 9619,
            8396, 8390, 8390, 8390, 8390, 8396, 8366, 8377, 8357, 8352, 8360, 8396, 8378, 8329, 8350, 8351, 8325, 8323,
            8322, 8406, 2497, 697, 8850, 6278, 6284, 6284, 6284, 6284, 6278, 6356, 6339, 6338, 6355, 6341, 6339, 6338,
            6278, 6383, 6379, 6300, 901, 911, 911, 911, 911, 911, 911, 911, 911, 911, 911, 7696, 7682, 7688, 7711,
            7698, 7761, 7704, 7711, 7704, 7685, 7761, 7714, 7733, 7738, 7775, 7775, 7775, 9372, 9355, 9348, 9455, 9404,
            9383, 9376, 9402, 9379, 9387, 9455, 9389, 9386, 9455, 9382, 9377, 9382, 9403, 9386, 9387, 9455, 9376, 9377,
            9455, 9378, 9390, 9382, 9377, 9455, 9379, 9376, 9376, 9407, 9386, 9405, 9454, 2874, 2877, 2874, 2855, 2822,
            2842, 2943, 2816, 2839, 2840, 2931, 2848, 2875, 2876, 2854, 2879, 2871, 2931, 2865, 2870, 2931, 2864, 2876,
            2877, 2869, 2874, 2868, 2931, 2876, 2877, 2931, 2834, 2851, 2851, 2879, 2874, 2864, 2866, 2855, 2874, 2876,
            2877, 2928, 2876, 2877, 2832, 2849, 2870, 2866, 2855, 2870, 2939, 2938, 2930, 8576, 8588, 8589, 8581, 8586,
            8580, 8643, 8576, 8588, 8589, 8599, 8582, 8603, 8599, 8643, 8586, 8592, 8643, 8589, 8598, 8591, 8591, 4359,
            4369, 4352, 4436, 4376, 4379, 4371, 4381, 4378, 4436, 4381, 4378, 4370, 4379, 4440, 4436, 8158, 8133, 8156,
            8156, 561, 563, 563, 575, 549, 574, 548, 621, 629, 547, 636, 624, 561, 544, 544, 539, 565, 553, 621, 629,
            547, 4293, 4306, 4317, 4309, 4343, 4341, 4350, 4339, 8899, 8902, 8914, 8919, 8898, 8915, 8854, 8920, 8921,
            8901, 8854, 8914, 8921, 8897, 8920, 8922, 8921, 8919, 8914, 8854, 8917, 8921, 8920, 8912, 8927, 8913, 8844,
            8854, 5499, 5484, 5475, 5483, 5449, 5451, 5440, 5453, 8350, 8345, 8350, 8323, 8407, 8327, 8322, 8324, 8351,
            8411, 8356, 8371, 8380, 8407, 8324, 8351, 8344, 8322, 8347, 8339, 8407, 8341, 8338, 8407, 8340, 8344, 8345,
            8337, 8350, 8336, 8407, 8344, 8345, 8407, 8374, 8327, 8327, 8347, 8350, 8340, 8342, 8323, 8350, 8344, 8345,
            8404, 8344, 8345, 8372, 8325, 8338, 8342, 8323, 8338, 8415, 8414, 8406, 9188, 9188, 9188, 9188, 9188, 9188,
            9188, 9188, 9188, 9188, 9198, 9117, 9098, 9093, 9198, 9118, 9147, 9149, 9126, 9198, 9118, 9148, 9121, 9133,
            9131, 9149, 9149, 9198, 9117, 9146, 9135, 9148, 9146, 9198, 9188, 9188, 9188, 9188, 9198, 9149, 9131, 9149,
            9149, 9127, 9121, 9120, 9095, 9130, 9204, 7122, 7128, 7128, 7128, 7128, 7122, 7040, 7063, 7062, 7047, 7057,
            7063, 7062, 7122, 7099, 7103, 7112, 403, 409, 409, 409, 409, 403, 469, 449, 476, 478, 393, 3523, 3529, 3529,
            3529, 3529, 3529, 3529, 3529, 3529, 3529, 3529, 3529, 3529, 13, 14, 31, 8, 3, 75, 39, 41, 56, 75, 4, 5, 75,
            56, 47, 32, 75, 2, 5, 2, 31, 69, 69, 69, 573, 554, 549, 590, 541, 518, 513, 539, 514, 522, 590, 524, 523,
            590, 525, 513, 512, 520, 519, 521, 590, 513, 512, 590, 559, 542, 542, 514, 519, 525, 527, 538, 519, 513,
            512, 589, 513, 512, 557, 540, 523, 527, 538, 523, 582, 583, 591, 5013, 5010, 5013, 5000, 5042, 5017, 5000,
            5003, 5011, 5006, 5015, 5040, 5013, 5007, 5000, 5017, 5010, 5017, 5006, 5084, 5011, 5010, 5042, 5017, 5000,
            5003, 5011, 5006, 5015, 5055, 5012, 5021, 5010, 5019, 5017, 5016, 5072, 5013, 5007, 5055, 5011, 5010, 5010,
            5017, 5023, 5000, 5017, 5016, 5084, 5057, 5084, 6587, 6649, 6642, 6627, 6624, 6648, 6629, 6652, 6596, 6627,
            6646, 6627, 6626, 6628, 6583, 6570, 6583, 9861, 9870, 9887, 9908, 9887, 9874, 9883, 9870, 6285, 6278, 6295,
            6332, 6272, 6274, 6289, 6289, 6282, 6278, 6289, 9211, 9212, 9211, 9190, 9180, 9207, 9190, 9189, 9213, 9184,
            9209, 9182, 9211, 9185, 9190, 9207, 9212, 9207, 9184, 9138, 9213, 9212, 9180, 9207, 9190, 9189, 9213, 9184,
            9209, 9169, 9210, 9203, 9212, 9205, 9207, 9206, 9150, 9201, 9213, 9215, 9215, 9213, 9212, 9174, 9203, 9190,
            9203, 9138, 9135, 9138, 9829, 9801, 9800, 9810, 9795, 9800, 9810, 9739, 9842, 9823, 9814, 9795, 9888, 9905,
            9905, 9901, 9896, 9890, 9888, 9909, 9896, 9902, 9903, 9966, 9899, 9906, 9902, 9903, 4151, 4128, 4143, 4144,
            4157, 4148, 4129, 2088, 2092, 5682, 5662, 5663, 5637, 5652, 5663, 5637, 5724, 5684, 5663, 5650, 5662, 5653,
            5656, 5663, 5654, 9820, 9793, 9810, 9803, 4498, 4483, 4483, 4524, 4504, 4502, 4490, 5795, 5812, 5819, 5775,
            5798, 5813, 5794, 7447, 7425, 7446, 7425, 7454, 7454, 7451, 2186, 2177, 2201, 3046, 3063, 3041, 3046, 8450,
            8451, 8449, 8452, 8451, 8456, 8059, 8044, 8055, 8061, 8053, 8060, 8006, 8048, 8061, 5019, 4999, 5002, 5023,
            5005, 4996, 5017, 4998, 3892, 3898, 3878, 2200, 2201, 2186, 2211, 2197, 2200, 1199, 1197, 1190, 1191, 1198,
            4028, 4000, 3980, 4029, 4018, 4030, 4022, 4315, 4340, 4350, 4328, 4341, 4339, 4350, 9350, 9370, 9398, 9375,
            9356, 9371, 3782, 3786, 3781, 3806, 3789, 3786, 3784, 3807, 3780, 3801, 7725, 7718, 7735, 7708, 7735, 7738,
            7731, 7718, 5407, 5396, 5381, 5422, 5394, 5392, 5379, 5379, 5400, 5396, 5379, 76, 75, 76, 81, 107, 76, 72,
            96, 83, 64, 75, 81, 119, 64, 85, 74, 87, 81, 64, 87, 5, 9, 70, 74, 72, 72, 74, 75, 97, 68, 81, 68, 5, 24, 5,
            4531, 4532, 4531, 4526, 4500, 4531, 4535, 4511, 4524, 4543, 4532, 4526, 4488, 4543, 4522, 4533, 4520, 4526,
            4543, 4520, 4602, 4511, 4514, 4537, 4543, 4522, 4526, 4531, 4533, 4532, 4602, 4583, 4602, 3087, 3097, 3087,
            3079, 3098, 3150, 3133, 3114, 3109, 3150, 3079, 3072, 3079, 3098, 3150, 3100, 3083, 3087, 3082, 3095, 3136,
            3136, 3136, 8342, 8321, 8328, 8321, 8325, 8343, 8321, 8388, 8339, 8325, 8333, 8336, 8333, 8330, 8323, 8389,
            8388, 8375, 8352, 8367, 8388, 8342, 8321, 8325, 8320, 8349, 8389, 8388, 8339, 8325, 8333, 8336, 8388, 8336,
            8333, 8329, 8321, 8409, 3255, 3233, 3255, 3263, 3234, 3318, 3205, 3218, 3229, 3318, 3236, 3251, 3255, 3250,
            3247, 3318, 3251, 3236, 3236, 3257, 3236, 965, 969, 961, 966, 904, 984, 986, 967, 971, 973, 987, 987, 904,
            961, 966, 961, 988, 904, 972, 967, 966, 973, 905, 3663, 3667, 3642, 3689, 3707, 3692, 3711, 3642, 3689,
            3711, 3689, 3689, 3699, 3701, 3700, 3667, 3710, 3642, 3708, 3688, 3701, 3703, 3642, 3658, 3695, 3689, 3698,
            3638, 3642, 3689, 3711, 3689, 3689, 3699, 3701, 3700, 3667, 3710, 3623, 1321, 1323, 1338, 1293, 1313, 1312,
            1338, 1323, 1334, 1338, 1390, 1319, 1312, 1341, 1338, 1327, 1312, 1325, 1323, 1390, 1319, 1341, 1390, 1312,
            1339, 1314, 1314, 9280, 9282, 9299, 9316, 9288, 9289, 9299, 9282, 9311, 9299, 9223, 9294, 9289, 9300, 9299,
            9286, 9289, 9284, 9282, 9225, 9284, 9288, 9289, 9299, 9282, 9311, 9299, 9223, 9294, 9300, 9223, 9289, 9298,
            9291, 9291 };

    /**
     * Each output char is the table entry at offset + i XORed with key, cast to a 16-bit char; the
     * length is end - offset, so decode(180, 181, 9660) yields one character.
     */
    private static String decode(
            int offset, int end, int key) {
        char[] charArray = new char[end - offset];
        for (int i = 0; i < end - offset; ++i) {
            charArray[i] = (char) (encodedStrings[offset + i] ^ key);
        }
        return new String(charArray);
    }

}
