/*
 * Runs the customer-service account session on top of the NIM SDK: login, token-login retries,
 * logout and the account data kept in UnicornPrefs. The constructor registers an online-status
 * observer, which on LOGINED resets retries and starts the session and config, and a
 * custom-notification observer, whose command 41 completes a pending login. loginUser chooses
 * between logout, rejection and doLogin. doLogin runs loginNim or loginUnicorn on a
 * BackgroundTask, and their callbacks post notifyLoginResult to the main handler. loginCallback is
 * paired with a 15-second timeoutTask, and loginPending gates login2.
 */
package com.qiyukf.unicorn.core;

import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.nimlib.sdk.auth.AuthServiceObserver;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.CustomNotification;
import com.qiyukf.uikit.AccountCache;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.core.attach.BaseAttachment;
import com.qiyukf.unicorn.core.attach.worksheet.WorksheetAttachment;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.api.UnicornApi;
import com.qiyukf.unicorn.session.SessionTracker;
import com.qiyukf.unicorn.util.BackgroundTask;
import com.qiyukf.unicorn.util.HistoryLoader;
import com.qiyukf.unicorn.util.ThreadManager;
import com.qiyukf.unicorn.util.ToastUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginManager {
    private final Logger logger = LoggerFactory.getLogger(LoginManager.class);
    /**
     * Main-thread handler; timeoutTask, retryTask and every posted login result run on it, so
     * loginCallback is read and cleared on one thread.
     */
    private final Handler handler;
    private final Runnable timeoutTask;
    /**
     * Counts RetryTask runs; ensureLoggedIn only schedules a retry while it is below 5, and the
     * LOGINED observer resets it to 0.
     */
    private int retryCount;
    private final RetryTask retryTask;
    /**
     * Bound user id, or null or empty when no user is bound; loaded from
     * UnicornPrefs.getSecondary(), set by saveAccount, cleared on every logout path and by
     * syncNimAccount.
     */
    private String userId;
    /**
     * True while a token login result is waiting for login2; set by LoginCallback and by a changed
     * account in loginUnicorn, cleared on LOGINED or by a null loginUser.
     */
    private final AtomicBoolean loginPending;
    /**
     * Caller's login callback; notifyLoginResult clears it as it reads it, so each registered
     * callback hears at most one result.
     */
    private RequestCallback<Void> loginCallback;
    /**
     * Caller's logout callback, completed once by notifyLogoutResult.
     */
    private RequestCallback<Void> logoutCallback;
    private Observer<StatusCode> statusObserver;
    private Observer<CustomNotification> notificationObserver;

    public LoginManager() {
        LoginManager manager = this;
        // When it fires, the pending login callback gets 408.
        this.timeoutTask = () -> manager.onLoginTimeout();
        this.retryCount = 0;
        // The byte argument only picks the constructor that delegates to the private one.
        this.retryTask = new RetryTask((byte) 0);
        this.handler = ThreadManager.getMainHandler();
        this.userId = UnicornPrefs.getSecondary();
        this.loginPending = new AtomicBoolean(false);
        this.statusObserver = new Observer() {
            @Override
            public final void onEvent(Object o) {
                StatusCode statusCode = (StatusCode) o;
                // A completed NIM login ends retrying and pending state, then starts the session
                // and loads config. In mix mode it first initialises the SDK and copies the NIM
                // account into the cache and prefs.
                if (statusCode == StatusCode.LOGINED) {
                    if (Unicorn2.getOptions().isMixSDK) {
                        LoginManager.initUnicornSdk();
                        AccountCache.setAccount(NimClient.getAccount());
                        UnicornPrefs.putString(NimClient.getAccount());
                    }
                    LoginManager.this.retryCount = 0;
                    LoginManager.this.handler.removeCallbacks(LoginManager.this.retryTask);
                    LoginManager.this.loginPending.set(false);
                    Unicorn2.getSession().onLogin();
                    ConfigManager.getInstance().load();
                    SessionTracker.stop();
                } else if (!statusCode.wontAutoLoginForever() && statusCode.wontAutoLogin()) {
                    UnicornPrefs.removeAccount();
                    LoginManager.clearLoginInfo();
                }
            }
        };
        this.notificationObserver = new Observer() {
            @Override
            public final void onEvent(Object o) {
                BaseAttachment baseAttachment = BaseAttachment.parseAttachStr(((CustomNotification) o).getContent());
                // Only command 41 is handled, and its attachment is treated as a
                // WorksheetAttachment. Result code 1 maps to 200, and any other value maps to 414.
                if (baseAttachment != null && baseAttachment.getCmdId() == 41) {
                    int resultCode = ((WorksheetAttachment) baseAttachment).getResultCode();
                    LoginManager.this.logger.info(decode(0, 39, 21264), (Object) resultCode);
                    if (resultCode == 1) {
                        LoginManager.this.notifyLoginResult(200);
                    } else {
                        LoginManager.this.notifyLoginResult(414);
                    }
                }
            }

            private static String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int index = 0; index < to - from; index++) {
                    chars[index] = (char) (encodedChars[from + index] ^ key);
                }
                return new String(chars);
            }

            private static short[] encodedChars = new short[]{21363, 21346, 21373, 21296, 21375, 21362, 21347, 21365, 21346, 21350, 21365, 21346, 21296, 21361, 21349, 21348, 21368, 21316, 21375, 21371, 21365, 21374, 21296, 21363, 21375, 21364, 21365, 21296, 21346, 21365, 21347, 21349, 21372, 21348, 21296, 21293, 21296, 21355, 21357};
        };
        // The true argument registers the observers; they stay attached for the life of this
        // manager.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(this.statusObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(this.notificationObserver, true);
        // Outside mix mode the SDK is started here only when the recent-contacts database is
        // already ready.
        if (!Unicorn2.getOptions().isMixSDK && DatabaseManager.getInstance().isRecentContactsReady()) {
            setupSdk();
        }
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * The callback is read and the field nulled before notifying, so a later result, for example
     * the timeout after a success, finds null and is dropped. The timeout is cancelled only when a
     * callback was waiting.
     */
    private void notifyLoginResult(int resultCode) {
        RequestCallback<Void> callback = this.loginCallback;
        this.loginCallback = null;
        if (callback != null) {
            this.handler.removeCallbacks(this.timeoutTask);
            if (resultCode == 200) {
                callback.onSuccess(null);
            } else {
                callback.onFailed(resultCode);
            }
        }
    }

    /**
     * Stores the account and token, optionally opens the local cache for that account, and starts
     * the NIM login. The SDK is set up only if NIM answers 200. SessionTracker.start runs straight
     * away without waiting for that answer.
     */
    public final void login2(LoginResult loginResult) {
        if (this.loginPending.get()) {
            updateLoginInfo(loginResult.getLoginInfo());
            this.logger.info(decode(143, 158, 46));
            if (loginResult.isCacheEnabled()) {
                NIMClient.getService(AuthService.class).openLocalCache(loginResult.getLoginInfo().getAccount());
            }
            AccountCache.setAccount(loginResult.getLoginInfo().getAccount());
            NIMClient.getService(AuthService.class).login(loginResult.getLoginInfo()).setCallback(new RequestCallbackWrapper() {
                @Override
                public final void onResult(int code, Object result, Throwable exception) {
                    if (code == 200) {
                        LoginManager.initUnicornSdk();
                    }
                }
            });
            SessionTracker.start();
        }
    }

    /**
     * Mix-mode login: calls loginByToken off the main thread, and the callback below records the
     * result and reports it through notifyLoginResult.
     */
    private void loginNim(YSFUserInfo ysfUserInfo) {
        String appKey = Unicorn2.getAppKey();
        String deviceId = UnicornPrefs.getDeviceId();
        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onSuccess(Object result) {
                LoginResult loginResult = (LoginResult) result;
                // syncNimAccount sets userId to null, so the empty-userId test below then depends
                // only on the requested userId.
                syncNimAccount(LoginManager.this);
                LoginManager.this.logger.info(decode(0, 20, 22999) + loginResult.getLoginInfo().getAccount());
                if (TextUtils.isEmpty(LoginManager.this.userId) && !TextUtils.isEmpty(ysfUserInfo.userId)) {
                    // Looks up the account last saved for this userId; if there is one, its
                    // messages are moved to the current account.
                    String previousAccount = UnicornPrefs.getStringFor(ysfUserInfo.userId);
                    if (!TextUtils.isEmpty(previousAccount)) {
                        NIMClient.getService(MsgService.class).migrateMessages(previousAccount, AccountCache.getAccount(), true);
                    }
                }
                // This records the userId-to-account mapping that a later login with the same
                // userId uses for message migration.
                saveAccount(LoginManager.this, ysfUserInfo.userId, AccountCache.getAccount());
                UnicornPrefs.putSecondary(ysfUserInfo.data);
                if (ysfUserInfo.authToken != null) {
                    UnicornPrefs.putTertiary(ysfUserInfo.authToken);
                }
                // Results are posted to the main handler so notifyLoginResult runs on the same
                // thread as timeoutTask.
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(200));
            }

            @Override
            public final void onException(Throwable exception) {
                // An exception is reported to the caller as code 1000.
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(1000));
            }

            @Override
            public final void onFailed(int code) {
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(code));
            }

            private static String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int index = 0; index < to - from; index++) {
                    chars[index] = (char) (encodedChars[from + index] ^ key);
                }
                return new String(chars);
            }

            private static short[] encodedChars = new short[]{22938, 22974, 22959, 22916, 22931, 22940, 23031, 22950, 22974, 22958, 22946, 23031, 22966, 22964, 22964, 22968, 22946, 22969, 22947, 23021};
        };
        new BackgroundTask(decode(59, 71, 5850)) {
            @Override
            public final Object doInBackground(Object[] voidArr) {
                UnicornApi.loginByToken(appKey, deviceId, ysfUserInfo.userId, ysfUserInfo.data, ysfUserInfo.authToken, callback);
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * Shared table for decode; each call reads one range of it with its own key.
     */
    private static short[] encodedChars = new short[]{4529, 4490, 4493, 4487, 4491, 4502, 4490, 4553, 4524, 4528,
            4528, 4532, 541, 539, 525, 538, 584, 524, 521, 540, 521, 584, 513, 539, 584, 518, 519, 540, 584, 514, 539,
            519, 518, 584, 521, 538, 538, 521, 529, 5565, 5562, 5551, 5564, 5562, 5614, 5544, 5547, 5562, 5549, 5542,
            5614, 5549, 5564, 5539, 5614, 5546, 5551, 5562, 5551, 5775, 5812, 5811, 5817, 5813, 5800, 5812, 5879, 5778,
            5774, 5774, 5770, 4623, 4660, 4659, 4665, 4661, 4648, 4660, 4727, 4626, 4622, 4622, 4618, 7954, 7990, 7975,
            7948, 7963, 7956, 8063, 7996, 7998, 7987, 7987, 7997, 7998, 7996, 7988, 7954, 7990, 7975, 7964, 7981, 7994,
            7998, 7979, 7994, 8063, 7998, 7996, 7996, 7984, 7978, 7985, 7979, 6596, 6610, 6595, 6626, 6596, 6610, 6597,
            6651, 6616, 6608, 6616, 6594, 6595, 6551, 6596, 6595, 6614, 6595, 6594, 6596, 6541, 6626, 6649, 6651, 6648,
            6640, 6654, 6649, 93, 90, 79, 92, 90, 14, 64, 71, 67, 14, 66, 65, 73, 71, 64, 359, 360, 361, 360, 383, 363,
            361, 371, 373, 294, 371, 373, 355, 372, 294, 357, 359, 360, 294, 360, 361, 370, 294, 371, 374, 354, 359,
            370, 355, 294, 371, 373, 355, 372, 294, 367, 360, 352, 361, 7844, 7871, 7864, 7842, 7867, 7859, 7927, 7867,
            7864, 7856, 7864, 7842, 7843, 7927, 7857, 7870, 7845, 7844, 7843, 7927, 7861, 7858, 7857, 7864, 7845, 7858,
            7927, 7844, 7840, 7870, 7843, 7860, 7871, 7927, 7842, 7844, 7858, 7845, 7838, 7859, 1695, 1681, 1677, 3137,
            3158, 3161, 3181, 3140, 3159, 3136, 3137, 3163, 3165, 3164, 9909, 9890, 9903, 9910, 9894, 2703, 2698, 2699,
            7524, 7525, 7528, 7528, 7529, 7522, 2477, 2490, 2475, 2477, 2470, 2559, 2477, 2490, 2494, 2492, 2487, 2490,
            2491, 2559, 2482, 2494, 2471, 2559, 2481, 2474, 2482, 2493, 2490, 2477, 3425, 3438, 3431, 3427, 3440, 3393,
            3440, 3439, 3403, 3436, 3428, 3437, 3362, 3441, 3446, 3427, 3446, 3447, 3441, 3391, 3362, 3415, 3404, 3406,
            3405, 3397, 3403, 3404};

    // Decodes an XOR-obfuscated string from encodedChars
    private static String decode(int from, int to, int key) {
        // Throws when to is less than from, or when the range runs past the table.
        char[] chars = new char[to - from];
        for (int index = 0; index < to - from; index++) {
            chars[index] = (char) (encodedChars[from + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Public entry to setupSdk, used by the status observer and by the NIM login callback in
     * login2.
     */
    public static void initUnicornSdk() {
        setupSdk();
    }

    /**
     * Null clears both stored values. Otherwise the account is stored as given and the token
     * through putEncryptedString.
     */
    private static void updateLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            UnicornPrefs.putString((String) null);
            UnicornPrefs.putEncryptedString(null);
            return;
        }
        UnicornPrefs.putString(loginInfo.getAccount());
        UnicornPrefs.putEncryptedString(loginInfo.getToken());
    }

    public static LoginInfo getLoginInfo() {
        // The cached account is updated from the stored values even when they turn out to be
        // invalid.
        LoginInfo loginInfo = new LoginInfo(UnicornPrefs.getStoredValue(), UnicornPrefs.getDecryptedValue());
        AccountCache.setAccount(loginInfo.getAccount());
        if (loginInfo.valid()) {
            return loginInfo;
        }
        return null;
    }

    public static void clearLoginInfo() {
        updateLoginInfo(null);
    }

    private static void setupSdk() {
        // init must run before getSession() is used to start the session.
        Unicorn2.init();
        Unicorn2.getSession().start();
    }

    /**
     * A null callback is ignored. 200 maps to onSuccess and any other code to onFailed. Unlike
     * notifyLoginResult, it does not touch loginCallback or the timeout.
     */
    private static void notifyCallback(RequestCallback<Void> callback, int i) {
        if (callback != null) {
            if (i == 200) {
                callback.onSuccess(null);
            } else {
                callback.onFailed(i);
            }
        }
    }

    /**
     * The LoginCallback created here feeds a successful result into login2 through this manager.
     */
    public static void loginWithToken(LoginManager manager, String appKey) {
        LoginCallback callback = new LoginCallback(manager);
        new TokenLoginTask(manager, decode(0, 12, 4580), appKey, callback).execute(new Void[0]);
    }

    public static void saveAccount(LoginManager manager, String userId, String account) {
        // The user id is kept in memory and in prefs. The userId-to-account mapping is written
        // only when the id is non-empty, and history is pulled only when isPullMessageFromServer
        // is set.
        manager.userId = userId;
        UnicornPrefs.putStringField(userId);
        if (!TextUtils.isEmpty(userId)) {
            UnicornPrefs.putStringFor(userId, account);
        }
        if (Unicorn2.getOptions().isPullMessageFromServer) {
            HistoryLoader.load();
        }
    }

    public static void syncNimAccount(LoginManager manager) {
        // Copies the current NIM account into prefs and the account cache and unbinds the user id,
        // so the caller must save the account again.
        manager.logger.info(decode(83, 115, 8031) + NimClient.getAccount());
        UnicornPrefs.putString(NimClient.getAccount());
        AccountCache.setAccount(NimClient.getAccount());
        manager.userId = null;
    }

    public static void notifyLogoutResult(LoginManager manager, int resultCode) {
        // Same read-then-clear order as notifyLoginResult, so each logout callback is completed at
        // most once.
        RequestCallback<Void> callback = manager.logoutCallback;
        manager.logoutCallback = null;
        if (callback != null) {
            if (resultCode == 200) {
                callback.onSuccess(null);
                return;
            }
            callback.onFailed(resultCode);
        }
    }

    /**
     * Always returns null.
     */
    public static String clearUserId(LoginManager manager) {
        manager.userId = null;
        return null;
    }

    /**
     * Accessors for this manager's private state, used by LoginCallback and LogoutCallback.
     */
    public static RetryTask getRetryTask(LoginManager manager) {
        return manager.retryTask;
    }

    public static Handler getHandler(LoginManager manager) {
        return manager.handler;
    }

    public static AtomicBoolean getLoginPending(LoginManager manager) {
        return manager.loginPending;
    }

    public static Logger getLogger(LoginManager manager) {
        return manager.logger;
    }

    /**
     * Null or empty data is accepted; any other text must parse as a JSON array through
     * JsonUtils.parseArray.
     */
    private static boolean isValidData(String str) {
        return TextUtils.isEmpty(str) || JsonUtils.parseArray(str) != null;
    }

    /**
     * Returns true only when NIM already has login info. Otherwise it returns false; with
     * autoLogin set, no login pending and not in mix mode, it first clears the stored account and
     * queues retryTask.
     */
    public final boolean ensureLoggedIn(boolean autoLogin) {
        if (NimClient.getLoginInfo() != null) {
            return true;
        }
        if (autoLogin && !this.loginPending.get() && !Unicorn2.getOptions().isMixSDK) {
            this.retryCount = 0;
            UnicornPrefs.removeAccount();
            updateLoginInfo(null);
            // The task is removed before posting, so at most one copy is queued on the handler.
            this.handler.removeCallbacks(this.retryTask);
            int retryCount = this.retryCount;
            if (retryCount < 5) {
                this.handler.postDelayed(this.retryTask, retryCount * 10 * 1000);
            } else {
                this.logger.info(decode(265, 289, 2527));
            }
        }
        return false;
    }

    /**
     * A null user info means logout. Otherwise the result is one of these: 703 when mix mode has
     * no NIM login, 701 when neither a bound nor a requested userId exists, 702 when both exist
     * and differ, or a login attempt.
     */
    public final boolean loginUser(YSFUserInfo ysfUserInfo, RequestCallback<Void> callback) {
        if (ysfUserInfo == null) {
            if (this.loginPending.compareAndSet(true, false)) {
                this.handler.removeCallbacks(this.retryTask);
            }
            if (callback != null) {
                this.logoutCallback = callback;
            }
            // A bound user is logged out on the server through LogoutCallback; with no bound user,
            // success is reported at once.
            if (!TextUtils.isEmpty(this.userId)) {
                ConfigManager.getInstance().submit(new LogoutCallback(this));
            } else {
                notifyCallback(callback, 200);
            }
            return true;
        } else if (Unicorn2.getOptions().isMixSDK && NimClient.getLoginInfo() == null) {
            notifyCallback(callback, 703);
            ToastUtil.showToast(2131889044);
            return false;
        } else {
            String requestedUserId = ysfUserInfo.userId;
            if (TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(requestedUserId)) {
                notifyCallback(callback, 701);
                this.logger.info(decode(158, 197, 262));
                return false;
            } else if (TextUtils.isEmpty(this.userId) || TextUtils.isEmpty(requestedUserId) || requestedUserId.equals(this.userId)) {
                if (callback != null) {
                    // Any earlier timeout is removed and a fresh 15000 ms one is started. If it
                    // fires first, the callback gets 408.
                    this.handler.removeCallbacks(this.timeoutTask);
                    this.handler.postDelayed(this.timeoutTask, 15000);
                    this.loginCallback = callback;
                }
                // Builds one fixed item with three fields. It is appended to the user's data after
                // any existing item with the same fieldName value is dropped, so it appears once.
                JSONObject extraItem = new JSONObject();
                String fieldName = decode(237, 240, 1780);
                String fieldValue = decode(240, 251, 3122);
                JsonUtils.putString(extraItem, fieldName, fieldValue);
                JsonUtils.putString(extraItem, decode(251, 256, 9923), decode(256, 259, 2750));
                JsonUtils.putBoolean(extraItem, decode(259, 265, 7436), true);
                JSONArray items = null;
                if (!TextUtils.isEmpty(ysfUserInfo.data)) {
                    items = JsonUtils.parseArray(ysfUserInfo.data);
                }
                JSONArray filteredItems = new JSONArray();
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject object = JsonUtils.getObject(items, i);
                        // Entries that are not objects, or whose fieldName value equals
                        // fieldValue, are left out. For example, three items with one match give
                        // two kept items plus the extra item.
                        if (object != null && !fieldValue.equals(JsonUtils.getString(object, fieldName))) {
                            JsonUtils.addObject(filteredItems, object);
                        }
                    }
                }
                JsonUtils.addObject(filteredItems, extraItem);
                ysfUserInfo.data = filteredItems.toString();
                String tertiary = UnicornPrefs.getTertiary();
                String quaternary = UnicornPrefs.getQuaternary();
                // A network login runs when no user is bound, or when either stored pref differs
                // from the new data or token. Otherwise mix mode still logs in, and the other mode
                // reports 200 at once.
                if (TextUtils.isEmpty(this.userId) || !TextUtils.equals(tertiary, ysfUserInfo.data) || !TextUtils.equals(quaternary, ysfUserInfo.authToken)) {
                    return doLogin(ysfUserInfo);
                }
                if (Unicorn2.getOptions().isMixSDK) {
                    return doLogin(ysfUserInfo);
                }
                // Completing here also cancels the timeout started above.
                notifyLoginResult(200);
                return true;
            } else {
                this.logger.info(decode(197, 237, 7895));
                notifyCallback(callback, 702);
                return false;
            }
        }
    }

    private boolean doLogin(YSFUserInfo ysfUserInfo) {
        // Invalid data returns false without notifying. A callback registered by loginUser then
        // gets 408 from the timeout.
        if (!isValidData(ysfUserInfo.data)) {
            this.logger.info(decode(12, 39, 616));
            return false;
        } else if (TextUtils.isEmpty(ysfUserInfo.userId)) {
            // An empty requested userId is replaced by the bound one before the request is sent.
            ysfUserInfo.userId = this.userId;
            if (Unicorn2.getOptions().isMixSDK) {
                loginNim(ysfUserInfo);
            } else {
                this.logger.info(decode(39, 59, 5582));
                loginUnicorn(ysfUserInfo);
            }
            return true;
        } else {
            if (Unicorn2.getOptions().isMixSDK) {
                loginNim(ysfUserInfo);
            } else {
                this.logger.info(decode(39, 59, 5582));
                loginUnicorn(ysfUserInfo);
            }
            return true;
        }
    }

    /**
     * Non-mix-mode login: calls loginByToken on a BackgroundTask and records the result in the
     * callback below.
     */
    private void loginUnicorn(YSFUserInfo ysfUserInfo) {
        String appKey = Unicorn2.getAppKey();
        String deviceId = UnicornPrefs.getDeviceId();
        RequestCallback callback = new RequestCallback() {
            @Override
            public final void onSuccess(Object result) {
                LoginResult loginResult = (LoginResult) result;
                // A returned account that differs from the stored one is handled as an account
                // switch. The pending flag is set first because login2 needs it, and logout2 runs
                // before login2 so the old login is cleared before the new one is stored.
                if (!loginResult.getLoginInfo().getAccount().equals(UnicornPrefs.getStoredValue())) {
                    LoginManager.this.loginPending.set(true);
                    LoginManager.this.handler.removeCallbacks(LoginManager.this.retryTask);
                    logout2(LoginManager.this);
                    LoginManager.this.login2(loginResult);
                }
                // debug messages are built but not logged
                new StringBuilder(decode(0, 17, 20558)).append(loginResult.getLoginInfo().getAccount());
                new StringBuilder(decode(17, 30, 21118)).append(UnicornPrefs.getStringFor(ysfUserInfo.userId));
                new StringBuilder(decode(30, 41, 23388)).append(AccountCache.getAccount());
                // After a switch, logout2 has cleared userId, so migration then depends only on
                // the requested userId.
                if (TextUtils.isEmpty(LoginManager.this.userId) && !TextUtils.isEmpty(ysfUserInfo.userId)) {
                    String previousAccount = UnicornPrefs.getStringFor(ysfUserInfo.userId);
                    if (!TextUtils.isEmpty(previousAccount)) {
                        NIMClient.getService(MsgService.class).migrateMessages(previousAccount, AccountCache.getAccount(), true);
                    }
                }
                saveAccount(LoginManager.this, ysfUserInfo.userId, AccountCache.getAccount());
                UnicornPrefs.putSecondary(ysfUserInfo.data);
                if (ysfUserInfo.authToken != null) {
                    UnicornPrefs.putTertiary(ysfUserInfo.authToken);
                }
                // Posted to the main handler so it runs on the same thread as timeoutTask.
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(200));
            }

            @Override
            public final void onException(Throwable exception) {
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(1000));
            }

            @Override
            public final void onFailed(int code) {
                ThreadManager.getMainHandler().post(() -> LoginManager.this.notifyLoginResult(code));
            }

            private static String decode(int from, int to, int key) {
                char[] chars = new char[to - from];
                for (int index = 0; index < to - from; index++) {
                    chars[index] = (char) (encodedChars[from + index] ^ key);
                }
                return new String(chars);
            }

            private static short[] encodedChars = new short[]{20525, 20527, 20514, 20514, 20524, 20527, 20525, 20517, 20590, 20495, 20525, 20525, 20513, 20539, 20512, 20538, 20596, 21016, 21004, 21009, 21011, 21086, 21055, 21021, 21021, 21009, 21003, 21008, 21002, 21060, 23336, 23347, 23420, 23325, 23359, 23359, 23347, 23337, 23346, 23336, 23398};
        };
        new BackgroundTask(decode(71, 83, 4698)) {
            @Override
            public final Object doInBackground(Object[] voidArr) {
                UnicornApi.loginByToken(appKey, deviceId, ysfUserInfo.userId, ysfUserInfo.data, ysfUserInfo.authToken, callback);
                return null;
            }
        }.execute(new Void[0]);
    }

    /**
     * Local-only logout: no server request is made, and in mix mode the NIM login is left in
     * place. The stored account, user id and account prefs are cleared and the session is stopped.
     */
    public final void logout3() {
        if (!Unicorn2.getOptions().isMixSDK) {
            NIMClient.getService(AuthService.class).logout();
            SdkState.setStatus(StatusCode.UNLOGIN);
        }
        updateLoginInfo(null);
        this.logger.info(decode(289, 317, 3330));
        this.userId = null;
        UnicornPrefs.removeAccount();
        UnicornPrefs.putStringField(null);
        UnicornPrefs.putSecondary(null);
        UnicornPrefs.putTertiary(null);
        if (Unicorn2.getSession() != null) {
            Unicorn2.getSession().stop();
        }
    }

    private void onLoginTimeout() {
        // Called by timeoutTask 15 seconds after loginUser registers a callback, unless a result
        // arrives first.
        notifyLoginResult(408);
    }

    /**
     * Posted by ensureLoggedIn; each run starts a token login and then adds one to retryCount.
     */
    public final class RetryTask implements Runnable {
        private RetryTask() {
        }

        public RetryTask(byte unused) {
            this();
        }

        @Override
        public final void run() {
            LoginManager.this.logger.info(decode(0, 22, -25438));
            loginWithToken(LoginManager.this, Unicorn2.getAppKey());
            LoginManager.this.retryCount = LoginManager.this.retryCount + 1;
        }

        private static String decode(int from, int to, int key) {
            char[] chars = new char[to - from];
            for (int index = 0; index < to - from; index++) {
                chars[index] = (char) (encodedChars[from + index] ^ key);
            }
            return new String(chars);
        }

        private static short[] encodedChars = new short[]{-25391, -25386, -25405, -25392, -25386, -25470, -25404, -25401, -25386, -25407, -25398, -25470, -25394, -25395, -25403, -25397, -25396, -25470, -25402, -25405, -25386, -25405};
    }

    /**
     * Used for an account switch. When NIM has login info, the server is told through
     * AccountSwitchCallback. Then NIM is logged out regardless of mix mode and the stored
     * credentials, user id and prefs are cleared. Unlike logout3, it does not call removeAccount.
     */
    public static void logout2(LoginManager manager) {
        if (NimClient.getLoginInfo() != null) {
            ConfigManager.getInstance().submit(new AccountSwitchCallback(manager));
        }
        NIMClient.getService(AuthService.class).logout();
        updateLoginInfo(null);
        SdkState.setStatus(StatusCode.UNLOGIN);
        manager.logger.info(decode(115, 143, 6583));
        manager.userId = null;
        UnicornPrefs.putStringField(null);
        UnicornPrefs.putSecondary(null);
        UnicornPrefs.putTertiary(null);
        if (Unicorn2.getSession() != null) {
            Unicorn2.getSession().stop();
        }
    }
}
