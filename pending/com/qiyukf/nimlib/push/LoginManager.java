/*
 * Drives the login life cycle of a push connection. A login call stores the credentials and opens
 * a connection. The connection-established callback builds and sends a login packet of tagged
 * fields. A main-thread timeout task turns a missing reply into a 408 error response and a
 * disconnect. The status lives in an atomic reference: login() resets it directly, and every other
 * change goes through updateStatus, which forwards each change to the reconnect manager, the SDK
 * state and the IPC client. The ReconnectManager calls back through shouldReconnect and reconnect,
 * while server replies and kick notices arrive through onLoginResponse and onKickedOut; init must
 * run before login.
 */
package com.qiyukf.nimlib.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.annotation.NonNull;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.StoragePaths;
import com.qiyukf.nimlib.device.DeviceInfo;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.ipc.session.PushListener;
import com.qiyukf.nimlib.job.JobManager;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.trace.NetTrace;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.packet.response.ResponsePacket;
import com.qiyukf.nimlib.plugin.interact.IMixPushInteract;
import com.qiyukf.nimlib.plugin.interact.PluginRegistry;
import com.qiyukf.nimlib.push.auth.request.LogoutPacket;
import com.qiyukf.nimlib.push.token.TokenPushPacket;
import com.qiyukf.nimlib.push.net.PushConnection;
import com.qiyukf.nimlib.push.net.lbs.LbsAddress;
import com.qiyukf.nimlib.push.net.lbs.LbsManager;
import com.qiyukf.nimlib.push.network.ReconnectManager;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.report2.LoginRecordTracker;
import com.qiyukf.nimlib.report2.ReportManager;
import com.qiyukf.nimlib.report.record.DeviceRecord;
import com.qiyukf.nimlib.group.ItemListRecord;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.settings.NetworkState;
import com.qiyukf.nimlib.util.InstallIdentifier;
import com.qiyukf.nimlib.util.NetDiagnostic;
import com.qiyukf.nimlib.util.NetworkUtils2;
import com.qiyukf.nimlib.util.TimeUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * LoginManager: 管理登录、被踢、重连等连接相关操作
 * - 负责发送登录消息、登录超时检测、重连控制
 */
public final class LoginManager implements ReconnectManager.Callback {

    /**
     * Character table for log and exception text. decode(start, end, key) builds a string from the
     * slice [start, end) by XOR-ing each element with the key, so every call site's range and key
     * must stay matched to the entries here. Editing any entry changes every string whose range
     * covers it.
     */
    private static short[] ENCODED = {1702, 1713, 1726, 1749, 1670, 1665, 1684, 1665, 1664, 1670, 1749, 1686, 1693, 1684,
            1691, 1682, 1680, 1749, 1665, 1690, 1749, 4227, 4225, 4238, 4227, 4229, 4236, 4288, 4227, 4239, 4238, 4238,
            4229, 4227, 4244, 4300, 4288, 4225, 4243, 4288, 4225, 4245, 4244, 4232, 4288, 4233, 4238, 4230, 4239, 4288,
            4233, 4243, 4288, 4233, 4238, 4246, 4225, 4236, 4233, 4228, 4289, 346, 334, 335, 339, 283, 344, 340, 341,
            341, 350, 344, 335, 279, 283, 343, 338, 341, 336, 376, 343, 338, 350, 341, 335, 262, 262, 262, 341, 334,
            343, 343, 282, 282, 5751, 5755, 5754, 5754, 5745, 5751, 5728, 5684, 5735, 5745, 5734, 5730, 5745, 5734,
            5684, 2681, 2677, 2599, 2608, 2617, 2664, 8794, 8790, 8779, 8796, 492, 493, 419, 480, 492, 493, 493, 486,
            480, 503, 490, 492, 493, 419, 480, 491, 482, 493, 484, 486, 487, 419, 503, 492, 419, 448, 460, 461, 461,
            454, 448, 471, 454, 455, 2805, 2753, 2752, 2780, 2809, 2773, 2778, 2773, 2771, 2769, 2758, 4002, 4019, 4019,
            3970, 4000, 4000, 4012, 4022, 4013, 4023, 4089, 4070, 4016, 1730, 1733, 1744, 1733, 1752, 1746, 1681, 1757,
            1758, 1750, 1752, 1759, 1765, 1758, 1754, 1748, 1759, 1681, 1757, 1748, 1759, 1750, 1733, 1753, 1675, 1684,
            1730, 2132, 2135, 2143, 2129, 2134, 2072, 2127, 2129, 2124, 2128, 2072, 2155, 2140, 2131, 2156, 2113, 2120,
            2141, 2072, 2077, 2123, 2072, 2160, 2125, 2133, 2137, 2134, 2158, 2141, 2122, 2123, 2129, 2135, 2134, 2050,
            2077, 2123, 3737, 3727, 3736, 3727, 3728, 3728, 3733, 882, 861, 840, 853, 842, 857, 787, 772, 786, 773, 786,
            781, 781, 776, 786, 781, 782, 776, 772, 374, 373, 381, 371, 372, 314, 365, 371, 366, 370, 314, 335, 361,
            383, 360, 347, 381, 383, 372, 366, 314, 319, 361, 8873, 8893, 8892, 8864, 8860, 8881, 8888, 8877, 8946,
            8941, 8891, 4245, 4242, 4231, 4242, 4239, 4229, 4294, 4234, 4233, 4225, 4239, 4232, 4259, 4254, 4242, 4294,
            4234, 4227, 4232, 4225, 4242, 4238, 4316, 4291, 4245, 5914, 5909, 5904, 5916, 5911, 5901, 5935, 5916, 5899,
            5898, 5904, 5910, 5911, 5955, 5980, 5898, 6956, 6944, 6954, 6948, 7009, 6961, 6963, 6948, 6962, 7035, 7009,
            6956, 6944, 6959, 6964, 6944, 6957, 7009, 6957, 6958, 6950, 6952, 6959, 5717, 5721, 5715, 5725, 5656, 5704,
            5706, 5725, 5707, 5634, 5656, 5721, 5709, 5708, 5719, 5656, 5716, 5719, 5727, 5713, 5718, 5652, 5656, 5719,
            5716, 5724, 5756, 5725, 5710, 5713, 5723, 5725, 5745, 5724, 5740, 5721, 5727, 5656, 5713, 5707, 5656, 5516,
            5517, 5571, 5504, 5516, 5517, 5517, 5510, 5504, 5527, 5514, 5516, 5517, 5571, 5504, 5515, 5506, 5517, 5508,
            5510, 5511, 5571, 5527, 5516, 5571, 5543, 5546, 5552, 5536, 5548, 5549, 5549, 5542, 5536, 5559, 5542, 5543,
            516, 517, 587, 520, 516, 517, 517, 526, 520, 543, 514, 516, 517, 587, 521, 537, 516, 512, 526, 517, 583,
            587, 517, 526, 543, 540, 516, 537, 512, 587, 520, 516, 517, 517, 526, 520, 543, 526, 527, 598, 2833, 2845,
            2910, 2888, 2894, 2889, 2898, 2896, 2942, 2897, 2900, 2904, 2899, 2889, 2921, 2884, 2893, 2904, 2816, 8840,
            8835, 8908, 8895, 8872, 8871, 8908, 8845, 8857, 8856, 8835, 8908, 8832, 8835, 8843, 8837, 8834, 8896, 8908,
            8845, 8847, 8847, 8835, 8857, 8834, 8856, 8913, 9093, 9102, 9153, 9108, 9106, 9092, 9107, 9153, 9100, 9088,
            9103, 9108, 9088, 9101, 9153, 9101, 9102, 9094, 9096, 9103, 9165, 9153, 9088, 9090, 9090, 9102, 9108, 9103,
            9109, 9180, 2528, 2551, 2552, 2451, 2496, 2503, 2514, 2503, 2502, 2496, 2451, 2522, 2496, 2451, 2559, 2556,
            2548, 2554, 2557, 2550, 2551, 2463, 2451, 2512, 2502, 2497, 2497, 2518, 2525, 2503, 2451, 2514, 2512, 2512,
            2524, 2502, 2525, 2503, 2446, 6983, 6987, 6937, 6926, 6936, 6926, 6943, 6987, 6986, 6986, 6986, 4858, 4825,
            4817, 4831, 4824, 4863, 4824, 4816, 4825, 4758, 4831, 4805, 4758, 4831, 4824, 4800, 4823, 4826, 4831, 4818,
            4759, 4816, 4817, 4767, 4817, 4826, 4811, 4808, 4816, 4813, 4820, 4767, 4810, 4817, 4830, 4809, 4830, 4822,
            4819, 4830, 4829, 4819, 4826};

    /**
     * Null before init and after reset; most uses outside startConnect check for null before
     * calling it.
     */
    private PushConnection connection;
    /**
     * Built in init with this instance as its callback. It is stopped when a status that
     * wontAutoLogin is entered, and dropped by reset.
     */
    private ReconnectManager connectionListener;
    private Context appContext;

    /**
     * Starts at UNLOGIN. Read both by callers and by the timeout task that runs on the main
     * looper.
     */
    private AtomicReference<StatusCode> statusRef = new AtomicReference<>(StatusCode.UNLOGIN);

    /**
     * Set by each login call. False marks a manual login: the packet carries field 8 = 1, a lost
     * link stops reconnecting, and a failed reply clears the credentials. onLoginResponse sets it
     * back to true after any reply.
     */
    private boolean autoReconnect = true;
    /**
     * Login packet awaiting a reply. It is set when the link comes up and cleared in
     * onLoginResponse; the timeout task only reports a failure while it is non-null.
     */
    private TokenPushPacket loginPacketSession = null;
    /**
     * Main-looper handler, created lazily; the timeout task is posted and removed through it.
     */
    private Handler mainHandler;

    private ItemListRecord pendingSession = null;

    /**
     * Posted after each login packet is sent, and runs timeoutMillis later unless onLoginResponse
     * removed it first.
     */
    @NonNull
    private final TimedTask timeoutTask = new TimedTask() {
        private static short[] ENCODED = {-23718, -23719, -23727, -23713, -23720, -23786, -23740, -23725, -23737,
                -23741, -23725, -23739, -23742, -23786, -23803, -23802, -23739, -23786, -23742, -23713, -23717, -23725,
                -23719, -23741, -23742};

        // Same XOR scheme as the outer decode, but over this task's own table.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void run() {
            NetTrace.getInstance().onTimeout();
            // Local copy, so the null check and the later getPacket call act on the same packet
            // even if onLoginResponse clears the field meanwhile.
            OutboundPacket session = loginPacketSession;

            // Still CONNECTING means the link never came up. Only a device record with the remote
            // address (or null) is logged, and no error reply is produced.
            if (statusRef.get() == StatusCode.CONNECTING) {
                DeviceRecord record = ReportManager.getInstance()
                        .createRecord(connection != null ? connection.getRemoteAddress() : null);
                LoginRecordTracker.getInstance();
                LoginRecordTracker.addRecord(record);
            }

            // Login sent but unanswered. Mark the tracker as timed out and failed, hand
            // PushManager a synthesized 408 error for the login packet as if the server had
            // replied, then drop the link.
            if (statusRef.get() == StatusCode.LOGINING && session != null) {
                LogFacade.logDebug(decode(0, 25, -23754));

                LoginRecordTracker.getInstance().onTimeout();
                LoginRecordTracker.getInstance().finish(false);
                ResponsePacket.ErrorPacket errorResult = ResponsePacket.ErrorPacket.create(session.getPacket(),
                        (short) 408);
                PushManager.getInstance().onResponse(errorResult);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Ignores a change to the current status and any change once the current status reports
     * wontAutoLogin, so such a status sticks until login() overwrites statusRef directly.
     */
    private void updateStatus(StatusCode newStatus) {
        if (statusRef.get() == newStatus || statusRef.get().wontAutoLogin()) {
            return;
        }

        // Entering a status that won't auto-login stops the reconnect manager before it is told of
        // the new status.
        if (newStatus.wontAutoLogin()) {
            if (connectionListener != null) {
                connectionListener.stop();
            }
        }
        statusRef.set(newStatus);
        if (connectionListener != null) {
            connectionListener.onStatusChanged(newStatus);
        }
        dispatchStatus(newStatus);

        LogFacade.logDebug(decode(0, 21, 1781).concat(String.valueOf(newStatus)));
        // The log facade is released only on these three statuses.
        if (newStatus == StatusCode.LOGINED || newStatus == StatusCode.NET_BROKEN
                || newStatus == StatusCode.UNLOGIN) {
            LogFacade.release();
        }
    }

    private static void dispatchStatus(StatusCode newStatus) {
        // Publishes the status both to SdkState and through IpcClient.
        SdkState.setStatus(newStatus);
        IpcClient.notifyStatus(newStatus);
    }

    /**
     * Returns false without touching the status when there are no valid credentials or no
     * connection. Otherwise it moves to CONNECTING, starts the reconnect manager and asks the
     * connection to connect to the LBS link address. True means the connect was requested; the
     * established link is then handled by onConnectionChanged action 2. Holds the same monitor as
     * reset.
     */
    private boolean startConnect() {
        synchronized (this) {
            if (!hasValidLoginInfo()) {
                LogFacade.logDebug(decode(21, 61, 4320));
                return false;
            }

            if (connection == null) {
                LogFacade.logDebug(decode(61, 94, 315));
                return false;
            }

            // Closes any current link first, so the new connect starts from a closed socket.
            connection.disconnect();
            updateStatus(StatusCode.CONNECTING);
            if (connectionListener != null) {
                connectionListener.start(appContext);
            }

            LbsAddress address = LbsManager.getInstance().getLinkAddress();
            // The appended flag is the negation of NetworkState.isEnabled().
            LogFacade.logDebug(new StringBuilder(decode(94, 109, 5652)).append(address).append(decode(109, 115, 2645))
                    .append(!NetworkState.isEnabled()).toString());
            connection.connect(address);
            return true;
        }
    }

    /**
     * 判断登录信息是否有效
     */
    private static boolean hasValidLoginInfo() {
        // Valid means non-null and passing LoginInfo.valid().
        return NimClient.getLoginInfo() != null && NimClient.getLoginInfo().valid();
    }

    /**
     * 更新appContext, PushConnection
     */
    public void init(Context context, PushConnection connection) {
        // If credentials are already stored, init logs in again right away in auto-reconnect mode,
        // which needs the context and connection set just above.
        this.appContext = context;
        this.connection = connection;
        this.connectionListener = new ReconnectManager(this);
        if (hasValidLoginInfo()) {
            login(NimClient.getLoginInfo(), true);
        }
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Clears credentials, context and connection, and stops and drops the reconnect manager. It
     * does not change statusRef or autoReconnect.
     */
    public void reset() {
        synchronized (this) {
            NimClient.setLoginInfo(null);
            appContext = null;
            this.connection = null;
            if (connectionListener != null) {
                connectionListener.stop();
                connectionListener = null;
            }
        }
    }

    /**
     * 处理IPC通知事件
     */
    public void onIpcEvent(PushListener listener) {
        // Active listeners also make an existing connection check itself.
        if (connectionListener != null) {
            connectionListener.onConnectionChanged(listener);
        }
        if (connection != null && listener.isActive()) {
            connection.checkConnection();
        }
    }


    /**
     * Action 0 means the link was lost and action 2 means it was established; any other value does
     * nothing.
     */
    public void onConnectionChanged(int action) {
        String logTag = decode(115, 119, 8761);
        if (action == 0) { // 连接断开
            LogFacade.info(logTag, decode(406, 443, 5603));
            // Network availability picks the new status. With a network it becomes UNLOGIN and the
            // link loss goes to NetTrace; without one it becomes NET_BROKEN.
            boolean connected = NetworkUtils2.isNetworkConnected(appContext);
            String reason = String.valueOf(connected);
            String message = decode(443, 483, 619).concat(reason);
            LogFacade.logDebug(message);
            if (connected) {
                NetTrace.getInstance().onLinkLost();
            }
            DeviceRecord deviceRecord = ReportManager.getInstance().createRecordWithReason(message,
                    connection != null ? connection.getRemoteAddress() : null);
            LoginRecordTracker.getInstance();
            LoginRecordTracker.addRecord(deviceRecord);
            LoginRecordTracker.getInstance().finish(false);
            updateStatus(connected ? StatusCode.UNLOGIN : StatusCode.NET_BROKEN);

            // After a manual login, a lost link ends reconnection instead of retrying.
            if (!autoReconnect && this.connectionListener != null) {
                this.connectionListener.stop();
            }
        } else if (action == 2) { // 连接建立
            LogFacade.info(logTag, decode(119, 153, 387));

            // Without credentials the link stays up and no packet is sent; the status stays
            // CONNECTING.
            if (!hasValidLoginInfo()) { // 无有效登录信息
                return;
            }

            // LOGINING is set before the packet is built, so shouldReconnect refuses and the
            // timeout task treats a later expiry as a login timeout.
            updateStatus(StatusCode.LOGINING);
            LoginRecordTracker.getInstance().onLoginStart();
            // 发出登录消息封包
            this.loginPacketSession = new TokenPushPacket();
            // Payload keyed by integer field tags; a field is left out entirely when its value is
            // absent.
            SparseStringMap data = new SparseStringMap(); // 数据负载

            if (NimClient.getClientType() != null) {
                data.putInt(1, NimClient.getClientType().intValue());
            }

            data.putInt(3, 1);

            LoginInfo loginInfo = NimClient.getLoginInfo();
            String tag = decode(153, 164, 2740);
            // Account, token, custom client type, version pair, auth type and extension are sent
            // only when login info is present. The token and extension are logged by length only.
            if (loginInfo != null) {
                data.putString(19, loginInfo.getAccount());
                LogFacade.error(tag, String.format(decode(164, 177, 4035), loginInfo.getAccount()));
                // token不为空添加token参数
                if (loginInfo.getToken() != null) {
                    data.putString(1000, loginInfo.getToken());
                    LogFacade.info(tag, String.format(decode(177, 204, 1713), loginInfo.getToken().length()));
                }

                int customClientType = loginInfo.getCustomClientType();
                // A custom client type of zero or less is omitted.
                if (customClientType > 0) {
                    data.putInt(39, customClientType);
                }

                String ffVer = NimClient.getFlutterSdkVersion();
                String versionFormat = decode(204, 241, 2104);
                // Version pair. With no value from getFlutterSdkVersion, field 40 gets the fixed
                // default string and field 41 gets 1. Otherwise field 40 gets that version and
                // field 41 gets 4.
                if (TextUtils.isEmpty(ffVer)) {
                    String defaultVersion = decode(241, 248, 3745);
                    data.putString(40, defaultVersion);
                    data.putInt(41, 1);
                    LogFacade.error(tag, String.format(versionFormat, 1, defaultVersion));
                } else {
                    data.putString(40, ffVer);
                    data.putInt(41, 4);
                    LogFacade.error(tag, String.format(versionFormat, 4, ffVer));
                }
                String fixedValue = decode(248, 267, 828);
                data.putString(42, fixedValue);
                LogFacade.error(tag, String.format(decode(267, 290, 282), fixedValue));

                // 鉴权类型
                data.putInt(115, loginInfo.getAuthType());
                LogFacade.error(tag, String.format(decode(290, 301, 8904), loginInfo.getAuthType()));
                if (!TextUtils.isEmpty(loginInfo.getLoginExt())) {
                    LogFacade.info(tag, String.format(decode(301, 326, 4326), loginInfo.getLoginExt().length()));
                    data.putString(116, loginInfo.getLoginExt());
                }
            }

            data.putString(18, NimClient.getAppKey());
            data.putInt(6, 2314);
            LogFacade.error(tag, String.format(decode(326, 342, 6009), 2314));
            data.putString(25, NimClient.getPackageName());
            data.putInt(9, 1);
            data.putString(26, NimClient.getSessionUuid());
            data.putInt(114, NimClient.getSdkOptions().customPushContentType);
            data.putString(4, Build.VERSION.RELEASE);
            data.putString(13, DeviceIdStore.getDeviceId());
            data.putString(14, NetworkUtils2.getSimOperator(appContext));
            data.putString(27, DeviceInfo.getModel());
            data.putString(31, InstallIdentifier.getInstallId());
            IMixPushInteract interact = (IMixPushInteract) PluginRegistry.getInstance()
                    .getInteract(IMixPushInteract.class);
            // Taken from the registered IMixPushInteract plugin, or DefaultPushValue when none is
            // registered.
            String pushValue = interact != null ? interact.getPushValue() : DefaultPushValue.get();
            data.putString(32, pushValue);
            // A manual login sends field 8 = 1. An auto login instead sends the stored device id
            // in field 117, only if it is non-empty.
            if (!autoReconnect) {
                LogFacade.info(tag, decode(342, 365, 6977));
                data.putInt(8, 1);
            } else {
                String storedId = DeviceIdStore.getStoredId();
                String message = String.valueOf(storedId);
                LogFacade.info(tag, decode(365, 406, 5688).concat(message));
                if (!TextUtils.isEmpty(storedId)) {
                    data.putString(117, storedId);
                }
            }
            data.putString(33, DeviceInfo.getManufacturer());
            // Network classes 1, 2 and 3 pass through unchanged and class 10 becomes 4; any other
            // class is sent as -1. For example, class 10 → field 16 = 4.
            int type = 0;
            switch (NetworkUtils2.getNetworkClass(appContext)) {
                case 1: {
                    type = 1;
                    break;
                }
                case 2: {
                    type = 2;
                    break;
                }
                case 3: {
                    type = 3;
                    break;
                }
                case 10: {
                    type = 4;
                    break;
                }
                default: {
                    type = -1;
                }
            }
            data.putInt(16, type);
            String customTag = NimClient.getSdkOptions().loginCustomTag;
            if (!TextUtils.isEmpty(customTag)) {
                data.putString(38, customTag);
            }
            loginPacketSession.setPushPacket(data);

            PushManager.getInstance().send(loginPacketSession);
            // Removes any earlier copy so only one timer is pending, and touches it to record the
            // send time. It is then posted for timeoutMillis: with a login timeout of 30000, it
            // fires 30 s after the send unless a reply cancels it.
            getMainHandler().removeCallbacks(this.timeoutTask);
            this.timeoutTask.touch();
            Handler handler = getMainHandler();
            TimedTask timeoutTask1 = this.timeoutTask;
            handler.postDelayed(timeoutTask1, (long) timeoutTask1.timeoutMillis);
        }
    }

    /**
     * Cancels the timer and clears the pending packet first, so a late timer cannot report a
     * second failure. A failed manual login stops reconnection and clears the credentials. The
     * mapped status then decides the rest: a status that won't auto-login drops the link and
     * clears the credentials, and LOGINED starts the job manager.
     */
    public void onLoginResponse(int resCode) {
        getMainHandler().removeCallbacks(this.timeoutTask);
        this.loginPacketSession = null;

        if (!autoReconnect && resCode != 200) {
            if (connectionListener != null) {
                connectionListener.stop();
            }
            NimClient.setLoginInfo(null);
        }

        // Later reconnects within this session therefore send the auto-login fields.
        autoReconnect = true; // recover

        // 登录失败，更新状态，断开连接
        StatusCode status = StatusCode.statusOfResCode(resCode);
        if (status.wontAutoLogin()) {
            if (connection != null) {
                connection.disconnect();
            }
            NimClient.setLoginInfo(null);
        }
        updateStatus(status); // 更新登录状态

        if (status == StatusCode.LOGINED) {
            JobManager.getInstance().start(NimClient.getAppContext());
        }
    }

    /**
     * Credentials are cleared before anything else, so startConnect refuses any reconnect. The
     * UNLOGIN update is ignored if the current status already won't auto-login.
     */
    public void logout() {
        NimClient.setLoginInfo(null);

        PushManager.getInstance().send(new LogoutPacket());

        updateStatus(StatusCode.UNLOGIN);
        JobManager.getInstance().stop(NimClient.getAppContext());
    }

    /**
     * Action 2 maps to FORBIDDEN, 3 to KICK_BY_OTHER_CLIENT, and any other value to KICKOUT.
     * setDesc is called on the enum constant, which is shared by every use of that status. Both
     * timeouts are copied into SdkState before the status changes.
     */
    public void onKickedOut(int action, int notifyHeartbeatSec, String reason, int timeout) {
        StatusCode status = StatusCode.KICKOUT;
        if (action == 2) {
            status = StatusCode.FORBIDDEN;
        } else if (action == 3) {
            status = StatusCode.KICK_BY_OTHER_CLIENT;
        }

        status.setDesc(reason);
        SdkState.setConnectTimeout(notifyHeartbeatSec);
        SdkState.setIdleTimeout(timeout);
        updateStatus(status);
    }

    /**
     * Throws IllegalArgumentException for null or invalid info. If already LOGINED, it clears the
     * old credentials and resets PushManager. It then sets UNLOGIN directly, without updateStatus,
     * so a sticky status cannot block the new login and no status is dispatched for this reset.
     * The result of startConnect is ignored.
     */
    public void login(LoginInfo loginInfo, boolean autoReconnect) {
        if (loginInfo == null || !loginInfo.valid()) {
            throw new IllegalArgumentException(decode(609, 630, 4790));
        }

        String clientTypeLabel = decode(483, 502, 2877);
        if (autoReconnect) {
            LogFacade.logDebug(new StringBuilder(decode(502, 529, 8940)).append(loginInfo.getAccount())
                    .append(clientTypeLabel).append(loginInfo.getCustomClientType()).toString());
        } else {
            LogFacade.logDebug(new StringBuilder(decode(529, 559, 9185)).append(loginInfo.getAccount())
                    .append(clientTypeLabel).append(loginInfo.getCustomClientType()).toString());
        }

        LoginRecordTracker.getInstance().onLoginAttempt(this.statusRef.get(), loginInfo, autoReconnect);
        if (statusRef.get() == StatusCode.LOGINED) {
            LogFacade.logDebug(new StringBuilder(decode(559, 598, 2483)).append(NimClient.getAccount())
                    .append(decode(598, 609, 7019)).toString());
            NimClient.setLoginInfo(null);
            PushManager.getInstance().reset();
        }
        statusRef.set(StatusCode.UNLOGIN);

        this.autoReconnect = autoReconnect;
        NimClient.setLoginInfo(loginInfo);

        // Uses appContext, so init must have run and reset must not have cleared it.
        StoragePaths.init(appContext, NimClient.getAppKey());
        NetDiagnostic.logNetworkInfo();
        startConnect();
    }

    /**
     * 重连回调，由 {@link ReconnectManager} 触发
     */
    @Override
    public boolean shouldReconnect() {
        // Refuses while a login is in progress or done. Otherwise it records an auto attempt and
        // returns the startConnect result, which is false when credentials or connection are
        // missing.
        if (statusRef.get() == StatusCode.LOGINING || statusRef.get() == StatusCode.LOGINED) { // 登陆中｜｜已登陆
            return false;
        }

        LoginRecordTracker.getInstance().onLoginAttempt(statusRef.get(), NimClient.getLoginInfo(), true);
        return startConnect(); // 开始连接
    }

    @Override
    public void reconnect() {
        LogFacade.logDebug(decode(630, 652, 4799));
        // connection is used without a null check here, so this callback must come between init
        // and reset.
        connection.disconnect();
        updateStatus(StatusCode.NET_BROKEN);
    }

    public void notifyConnected() {
        // Does nothing when no reconnect manager exists.
        if (this.connectionListener != null) {
            this.connectionListener.retryConnection();
        }
    }


    /**
     * Timeout runnable. timeoutMillis is read from the process mode once, at construction, and
     * retryIntervalMillis is half of it: 20000 gives 10000. touch() stores the current time.
     */
    public static abstract class TimedTask implements Runnable {

        public final int timeoutMillis = NimClient.getProcessMode().getLoginTimeout();
        public final int retryIntervalMillis = timeoutMillis / 2;
        private long lastTouchTime = TimeUtils.currentTimeMillis();

        public final void touch() {
            this.lastTouchTime = TimeUtils.currentTimeMillis();
        }
    }
}
