/*
 * Runs the SDK's login lifecycle from one shared instance. login() checks the credentials and
 * migrates or rolls back databases. It tears down state left by a different earlier account,
 * records report events, stores the pending Request and LoginInfo, and then sends the login info
 * over IpcClient. Results come back through onLoginResult, which completes and clears the pending
 * Request, and through onStatusChanged, which updates SdkState and, on each move into LOGINED,
 * opens the account database and starts foreground watching. Outgoing requests pass through
 * sendRetryable, and incoming IPC chunks are rebuilt in handleIpcPacket and handed to the
 * PacketDispatcher, which exists only after init() has run.
 */
package com.qiyukf.nimlib.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.StoragePaths;
import com.qiyukf.nimlib.app.AppForegroundWatcherCompat;
import com.qiyukf.nimlib.cache.ConfigLoader;
import com.qiyukf.nimlib.cache.ItemCache;
import com.qiyukf.nimlib.cache.event.EventBuilder;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.thread.PriorityExecutor;
import com.qiyukf.nimlib.config.dispatch.PacketDispatcher;
import com.qiyukf.nimlib.dispatch.RequestHandler;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.config.packet.foreground.ForegroundPacket;
import com.qiyukf.nimlib.report.LogReporter;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.report.RetryableRequest;
import com.qiyukf.nimlib.report.TaskManager;
import com.qiyukf.nimlib.report.TaskPriority;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.strings.DatabaseManager;
import com.qiyukf.nimlib.database.DatabaseMigrator;
import com.qiyukf.nimlib.database.SqlCipherRollback;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.ipc.session.ChunkedPacket;
import com.qiyukf.nimlib.ipc.session.LoginEvent;
import com.qiyukf.nimlib.ipc.session.PushListener;
import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.message.MessageSyncManager;
import com.qiyukf.nimlib.message.ReceiptManager;
import com.qiyukf.nimlib.message.ReceiptSyncManager;
import com.qiyukf.nimlib.plugin.PluginManager;
import com.qiyukf.nimlib.push.packet.Packet;
import com.qiyukf.nimlib.push.packet.codec2.PacketReader;
import com.qiyukf.nimlib.report2.SdkConfigReporter;
import com.qiyukf.nimlib.report2.builder.LoginEventBuilder;
import com.qiyukf.nimlib.report2.record.EventRecord;
import com.qiyukf.nimlib.report2.sanitize.PayloadSanitizer;
import com.qiyukf.nimlib.sdk.ModeCode;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.qiyukf.nimlib.sdk.msg.model.RecentContact;
import com.qiyukf.nimlib.search.SearchManager;
import com.qiyukf.nimlib.session.FriendObserver;
import com.qiyukf.nimlib.session.ReceiptStore;
import com.qiyukf.nimlib.session.SessionCache;
import com.qiyukf.nimlib.session.SessionContext;
import com.qiyukf.nimlib.session.SessionStore;
import com.qiyukf.nimlib.session.SessionUtils;
import com.qiyukf.nimlib.team.db.TeamDao;
import com.qiyukf.nimlib.util.CollectionUtils;
import com.qiyukf.nimlib.util.HeartbeatTimer;
import com.qiyukf.nimlib.util.NetDiagnostic;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * login, onLoginResult and the database-restore helpers synchronise on this object;
 * onStatusChanged, sendRetryable and the packet methods take no lock.
 */
public final class LoginManager {

    // encoded string table, must be initialised before INSTANCE
    private static short[] ENCODED = {729, 750, 760, 763, 740, 741, 760, 750, 8274, 8277, 8278, 8287, 8258, 8277, 8208, 8287,
            8256, 8277, 8286, 8208, 8276, 8273, 8260, 8273, 8274, 8273, 8259, 8277, 5716, 5707, 5726, 5717, 5659, 5727,
            5722, 5711, 5722, 5721, 5722, 5704, 5726, 5659, 5705, 5726, 5704, 5710, 5719, 5711, 5659, 5638, 5659, 1738,
            1745, 1740, 1741, 1757, 1750, 1742, 1751, 4933, 4946, 4931, 4930, 4933, 4953, 4887, 4949, 4946, 4948, 4950,
            4930, 4932, 4946, 4887, 4952, 4955, 4947, 4887, 4874, 4874, 4887, 4964, 4931, 4950, 4931, 4930, 4932, 4980,
            4952, 4947, 4946, 4889, 4979, 4982, 4963, 4982, 4968, 4962, 4967, 4976, 4965, 4982, 4979, 4978, 1195, 1213,
            1196, 1272, 1195, 1196, 1209, 1196, 1197, 1195, 1272, 1214, 1194, 1207, 1205, 1272, 4689, 4613, 4638, 4689,
            5325, 5313, 5326, 5333, 5313, 5324, 5375, 5324, 5327, 5319, 5321, 5326, 1620, 1623, 1631, 1617, 1622, 722,
            718, 715, 744, 736, 750, 745, 706, 753, 738, 745, 755, 714, 742, 745, 742, 736, 738, 757, 2634, 2637, 2648,
            2635, 2637, 2669, 2635, 2648, 2650, 2642, 2677, 2646, 2654, 2640, 2647, 2684, 2639, 2652, 2647, 2637, 2585,
            2684, 2625, 2650, 2652, 2633, 2637, 2640, 2646, 2647, 9342, 9338, 9316, 9337, 9326, 9317, 9298, 9318, 9320,
            9332, 1595, 1581, 1578, 1578, 1597, 1590, 1580, 1561, 1576, 1576, 1555, 1597, 1569, 1656, 1637, 1656, 9767,
            9828, 9831, 9839, 9802, 9851, 9851, 9792, 9838, 9842, 9771, 9782, 9771, 4519, 4516, 4524, 4514, 4517, 8191,
            8163, 8166, 8133, 8141, 8131, 8132, 8175, 8156, 8143, 8132, 8158, 8167, 8139, 8132, 8139, 8141, 8143, 8152,
            9496, 9501, 9481, 9484, 9497, 9480, 9534, 9498, 9476, 9497, 9486, 9477, 9510, 9480, 9492, 9549, 9512, 9493,
            9486, 9480, 9501, 9497, 9476, 9474, 9475, 4222, 4207, 4207, 4160, 4212, 4218, 4198, 9542, 9541, 9549, 9539,
            9540, 9482, 9545, 9538, 9547, 9540, 9549, 9551, 9482, 9547, 9562, 9562, 9537, 9551, 9555, 9482, 9478, 9547,
            9562, 9562, 9537, 9551, 9555, 9482, 9495, 9482, 1611, 1613, 1627, 1612, 1566, 1619, 1631, 1616, 1611, 1631,
            1618, 1566, 1618, 1617, 1625, 1623, 1616, 1554, 1566, 1631, 1629, 1629, 1617, 1611, 1616, 1610, 1539, 4851,
            4863, 4796, 4778, 4780, 4779, 4784, 4786, 4764, 4787, 4790, 4794, 4785, 4779, 4747, 4774, 4783, 4794, 4834,
            4318, 4349, 4341, 4347, 4348, 4315, 4348, 4340, 4349, 4274, 4347, 4321, 4274, 4347, 4348, 4324, 4339, 4350,
            4347, 4342, 4275, 9788, 9760, 9770, 9734, 9755, 9740, 2499, 2498, 2528, 2499, 2507, 2501, 2498, 2536, 2499,
            2498, 2505, 2444, 2441, 2527, 2444, 2441, 2527, 2444, 2441, 2527, 2444, 2441, 2527, 3356, 3328, 3338, 3366,
            3387, 3372, 9230, 9241, 9238, 9246, 9276, 9278, 9269, 9272, 9331, 9274, 9272, 9257, 9244, 9256, 9257, 9269,
            9236, 9267, 9275, 9266, 9333, 9332, 9341, 9312, 9312, 9341, 9336, 9262, 9341, 9339, 9339, 9341, 9265, 9266,
            9274, 9268, 9267, 9236, 9267, 9275, 9266, 9341, 9312, 9312, 9341, 9336, 9262, 2676, 2677, 2684, 2677, 2660,
            2677, 2576, 2646, 2626, 2655, 2653, 2576, 2581, 2627, 5752, 5740, 5751, 5755, 5744, 5754, 3906, 3917, 3908,
            3904, 3923, 3841, 3911, 3923, 3912, 3908, 3919, 3909, 3841, 3917, 3912, 3922, 3925, 3841, 3909, 3912, 3923,
            3925, 3928, 3841, 3909, 3904, 3925, 3904, 9015, 9014, 9023, 9014, 8999, 9014, 9043, 8981, 8961, 8988, 8990,
            9043, 9046, 8960, 2435, 2437, 2451, 2436, 2473, 2434, 2455, 2449, 1547, 1540, 1549, 1545, 1562, 1608, 1562,
            1549, 1540, 1545, 1564, 1537, 1543, 1542, 1608, 1548, 1537, 1562, 1564, 1553, 1608, 1548, 1545, 1564, 1545,
            8791, 8774, 8770, 8782, 7218, 7204, 7213, 7204, 7202, 7221, 7233, 7176, 7173, 7233, 7175, 7187, 7182, 7180,
            7233, 5630, 5615, 5611, 5607, 7683, 7682, 7691, 7682, 7699, 7682, 7783, 7681, 7701, 7688, 7690, 7783, 6384,
            6337, 6341, 6345, 6368, 6374, 6380, 6337, 6344, 6356, 6337, 6358, 8105, 8102, 8111, 8107, 8120, 8170, 8107,
            8102, 8102, 8170, 8126, 8111, 8107, 8103, 8121, 4129, 4142, 4135, 4131, 4144, 4194, 4150, 4135, 4131, 4143,
            4194, 4139, 4140, 4132, 4141, 4194, 4134, 4139, 4144, 4150, 4155, 4194, 4134, 4131, 4150, 4131, 4194, -4274,
            4194, 4134, 4139, 4144, 4150, 4155, 4194, 4145, 4139, 4152, 4135, 4194, 4223, 4194, 2654, 2655, 2646, 2655,
            2638, 2655, 2618, 2684, 2664, 2677, 2679, 2618, 2623, 2665, 3223, 3210, 3207, 3210, 3217, 2501, 2506, 2499,
            2503, 2516, 2438, 2516, 2505, 2500, 2505, 2514, 2438, 2506, 2511, 2517, 2514, 2438, 2498, 2511, 2516, 2514,
            2527, 2438, 2498, 2503, 2514, 2503, 9593, 9599, 9594, 9583, 9592, 9557, 9598, 9583, 9579, 9575, 7345, 7351,
            7346, 7335, 7344, 7325, 7350, 7335, 7331, 7343, 4477, 4476, 4469, 4476, 4461, 4476, 4377, 4479, 4459, 4470,
            4468, 4377, 9687, 9713, 9716, 9697, 9718, 9680, 9697, 9701, 9705, 9664, 9670, 9676, 9697, 9704, 9716, 9697,
            9718, 8206, 8193, 8200, 8204, 8223, 8269, 8204, 8193, 8193, 8269, 8217, 8200, 8204, 8192, 8222, 7220, 7227,
            7218, 7222, 7205, 7287, 7203, 7218, 7222, 7226, 7287, 7230, 7225, 7217, 7224, 7287, 7219, 7230, 7205, 7203,
            7214, 7287, 7219, 7222, 7203, 7222, 7287, -7333, 7287, 7219, 7230, 7205, 7203, 7214, 7287, 7204, 7230, 7213,
            7218, 7287, 7274, 7287, 7909, 7914, 7907, 7911, 7924, 7846, 7906, 7919, 7924, 7922, 7935, 7846, 7906, 7911,
            7922, 7911, 7846, 7907, 7924, 7924, 7913, 7924, 7850, 7846, 7907, 7867, 5639, 5634, 5634, 5702, 5653, 5635,
            5640, 5634, 5702, 5650, 5639, 5653, 5645, 5724, 5702, 6103, 6082, 6089, 6083, 6023, 6099, 6086, 6100, 6092,
            6045, 6023, 7324, 7306, 7297, 7307, 7375, 7325, 7306, 7326, 7322, 7306, 7324, 7323, 7375, 7306, 7319, 7308,
            7306, 7327, 7323, 7302, 7296, 7297, 7278, 7281, 7268, 7279, 7201, 7277, 7278, 7266, 7264, 7277, 7201, 7266,
            7264, 7266, 7273, 7268, 7201, 7271, 7264, 7272, 7277, 7268, 7269, 7201, 7227, 7201, 7264, 7266, 7266, 7278,
            7284, 7279, 7285, 7201, 7272, 7282, 7201, 7269, 7272, 7271, 7271, 7268, 7283, 7268, 7279, 7285, 7201, 7271,
            7283, 7278, 7276, 7201, 7276, 7264, 7279, 7284, 7264, 7277, 7201, 7277, 7278, 7270, 7272, 7279, 7201, 7264,
            7266, 7266, 7278, 7284, 7279, 7285, 8767, 8736, 8757, 8766, 8816, 8764, 8767, 8755, 8753, 8764, 8816, 8755,
            8753, 8755, 8760, 8757, 8816, 5053, 5051, 5037, 5037, 5035, 5053, 5053, 4555, 4556, 4548, 4545, 4552, 4553};

    /**
     * Built during class initialisation, and its constructor calls decryptString on ENCODED.
     * Static fields are assigned in textual order, so if ENCODED came after this line the
     * constructor would read a null array.
     */
    private static LoginManager INSTANCE = new LoginManager();

    /**
     * Carries every outbound IPC message: the login info, chunked forwards, device-info config,
     * PushListener toggles and the cache-clear call. It is reset in reset() and stopped in
     * stopHeartbeat().
     */
    private IpcClient ipcClient;

    /**
     * Holds retryable requests that have a positive delay and answers responses through
     * packetListener. It is started in init(), stopped in logout(), and expireAll() runs on each
     * move into LOGINED.
     */
    private TaskManager sessionHandler;

    /**
     * Replaced on every init(). Any earlier timer is stopped first, so only the newest one keeps
     * running.
     */
    private HeartbeatTimer heartbeat;

    /**
     * Created once in the constructor and reused. It is started in init(), shut down in logout(),
     * and passed to each new PacketDispatcher.
     */
    private PriorityExecutor storage;

    /**
     * Null until init() runs. sendPacketFlush and handleIpcPacket dereference it, so both need
     * init() to have run first.
     */
    private PacketDispatcher packetDispatcher;

    /**
     * The pending login's future. login() sets it last, and onLoginResult and reset() clear it;
     * while it is non-null, isLoginPending reports true.
     */
    private Request loginListener;

    /**
     * Credentials of the pending login. onLoginResult compares them with NimClient's current login
     * info to detect a change made while waiting.
     */
    private LoginInfo loginInfo;

    /**
     * The last value given to setConnectedState. It starts true and init() reloads it from
     * PreferenceStore. The foreground watcher maps foreground to false and background to true.
     */
    private boolean connected = true;

    /**
     * Built lazily on the first enable and then reused, so the remove in logout() passes the same
     * instance that was added on entering LOGINED.
     */
    private AppForegroundWatcherCompat.Watcher foregroundWatcher;

    /**
     * Registered from init(), so it is active before any login, and removed in logout().
     */
    private AppForegroundWatcherCompat.Watcher ipcForegroundWatcher;

    /**
     * Forwards both callbacks to sessionHandler. Each PacketDispatcher created in init() receives
     * it.
     */
    private RequestHandler packetListener;

    // decodes a slice of ENCODED with the given xor key
    private static String decryptString(int start, int end, int key) {
        // Builds end - start chars, each a table entry XORed with key and cut to a char. start is
        // inclusive and end exclusive, so (0, 8, k) reads entries 0 to 7. If end is below start
        // the array size is negative and construction throws; if end is past the table the
        // indexing throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Only builds objects: TaskManager, executor and the response adapter. Nothing is started
     * until init() runs.
     */
    public LoginManager() {
        this.ipcClient = new IpcClient(NimClient.getAppContext());
        sessionHandler = new TaskManager();
        PriorityExecutor.Config singleConfig = PriorityExecutor.SINGLE_CONFIG;
        // The executor's name is decoded from table entries 0 to 7.
        storage = new PriorityExecutor(decryptString(0, 8, 651), singleConfig, false);
        packetListener = new RequestHandler() {
            @Override
            public boolean cancelRequest(Response response) {
                return sessionHandler.cancelRequest(response);
            }

            @Override
            public boolean onResponse(Response response) {
                return sessionHandler.onResponse(response);
            }
        };
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the list in SdkState, then passes the same list to ServiceNotifier. login() and
     * reset() clear the stored value with null.
     */
    public static void handleRecentContacts(ArrayList<AuthInfo> contacts) {
        SdkState.setCallbacks(contacts);
        ServiceNotifier.notifyAuthInfo(contacts);
    }

    private void setConnectedState(final boolean connected) {
        // XOR of two booleans is true only when they differ, so a repeated value sends nothing.
        // The field changes at once, but PreferenceStore is written only when the response
        // succeeds; init() reloads the field from PreferenceStore.
        if (this.connected ^ connected) {
            this.connected = connected;
            ForegroundPacket packet = new ForegroundPacket(connected);
            // Goes through sendRetryable. If the task has no positive delay and the status is not
            // LOGINED, the task gets error code 415 instead of being sent.
            sendRetryable(new RequestTask(packet) {
                @Override
                public void onPacket(Response response) {
                    if (response.isSuccess()) {
                        PreferenceStore.setEnabled(connected);
                    }
                }
            });
        }
    }

    private void setForegroundWatching(boolean enable) {
        if (enable) {
            if (foregroundWatcher == null) {
                foregroundWatcher = new AppForegroundWatcherCompat.Watcher() {
                    // A separate XOR table for this watcher's log text, read only through
                    // decryptWatcherString.
                    private final short[] watcherStrings = {5689, 5743, 5681, 5689, 5743, 5670, 5692, 5689, 5743, 5255,
                            5265, 5270, 5270, 5249, 5258, 5264, 5316, 5265, 5258, 5270, 5249, 5253, 5248, 5342, 5316,
                            3487, 3548, 3536, 3538, 3546, 3532, 3487, 3545, 3533, 3536, 3538, 3487, 3993, 3989, 4135,
                            5755, 1969, 1970, 1978, 2045, 1960, 1971, 1967, 1976, 1980, 1977, 2045, 1962, 1973, 1976,
                            1971, 2045, 1972, 1971, 2045, 1983, 1980, 1982, 1974, 1978, 1967, 1970, 1960, 1971, 1977,
                            2045, 1976, 1967, 1967, 1970, 1967};

                    // decodes a slice of watcherStrings with the given xor key
                    private String decryptWatcherString(int start, int end, int key) {
                        // Same XOR scheme as decryptString, applied to watcherStrings.
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (watcherStrings[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onForeground() {
                        // Foreground passes false and background passes true. Each switch is
                        // followed by LogFacade.release().
                        setConnectedState(false);
                        LogFacade.release();
                    }

                    @Override
                    public void onBackground() {
                        setConnectedState(true);
                        LogFacade.release();
                        // log recent contacts once the app has gone to background
                        HandlerManager.getInstance().getBackgroundHandler().post(() -> {
                            // Runs on the background handler, so the two session queries stay off
                            // the watcher callback. Any Throwable from them or from formatting is
                            // logged and swallowed.
                            try {
                                int sessionCount = SessionUtils.getSessionCount();
                                List<RecentContact> recentSessions = SessionUtils.getRecentSessions();
                                // Logs the session count, then the recent sessions joined with
                                // decoded separator pieces. Each contact is formatted from its
                                // session type, contact id and unread count.
                                LogFacade.logVerbose(decryptWatcherString(9, 25, 5348) + sessionCount + decryptWatcherString(25, 37, 3519) +
                                        CollectionUtils.join(recentSessions, decryptWatcherString(37, 39, 4021), decryptWatcherString(39, 40, 4188), decryptWatcherString(40, 41, 5638), contact -> {
                                            // A null entry contributes an empty string, so one bad
                                            // element does not abort the whole join.
                                            if (contact == null) {
                                                return "";
                                            }
                                            return String.format(decryptWatcherString(0, 9, 5660), contact.getSessionType(), contact.getContactId(), contact.getUnreadCount());
                                        }));
                            } catch (Throwable throwable) {
                                Logger3.logError(decryptWatcherString(41, 76, 2013), throwable);
                            }
                        });
                    }
                };
            }
            // Enabling twice passes the same instance to addWatcher twice.
            AppForegroundWatcherCompat.addWatcher(foregroundWatcher);
        } else {
            AppForegroundWatcherCompat.removeWatcher(foregroundWatcher);
        }
    }

    private void setIpcForegroundWatching(boolean enable) {
        // Sends a PushListener flag over IPC on each foreground change: true on foreground, false
        // on background.
        if (enable) {
            if (ipcForegroundWatcher == null) {
                ipcForegroundWatcher = new AppForegroundWatcherCompat.Watcher() {
                    @Override
                    public void onForeground() {
                        ipcClient.send(new PushListener(true));
                    }

                    @Override
                    public void onBackground() {
                        ipcClient.send(new PushListener(false));
                    }
                };
            }
            AppForegroundWatcherCompat.addWatcher(ipcForegroundWatcher);
        } else {
            AppForegroundWatcherCompat.removeWatcher(ipcForegroundWatcher);
        }
    }

    /**
     * Clears login info, the extra tag and the session caches, then stops the executor and task
     * manager and closes the database. It leaves them stopped, so releaseSession calls init()
     * right after to make the manager usable again.
     */
    private void logout() {
        try {
            // The log call is wrapped so that a logging failure cannot stop the teardown below.
            LogFacade.logVerbose(decryptString(51, 59, 1721));
        } catch (Throwable ignored) {
        }
        NimClient.setLoginInfo(null);
        NimClient.setExtraTag(null);
        SessionCache.clear();

        SessionContext.getInstance().reset();

        storage.shutdown();
        sessionHandler.stop();
        DatabaseManager.getInstance().close();

        setForegroundWatching(false);
        setIpcForegroundWatching(false);
        LogFacade.release();
    }

    /**
     * Stops plugins and clears ExtendService. It drops receipt and team-ack state only when
     * enableTeamMsgAck is on, then runs logout() followed by init(). The manager therefore ends
     * with a new dispatcher and heartbeat, with login info already cleared by logout().
     */
    private void releaseSession() {
        PluginManager pluginManager = PluginManager.getInstance();
        NimClient.getAppContext();
        pluginManager.stop();
        ExtendService.Holder.INSTANCE.clear();

        if (NimClient.getSdkOptions().enableTeamMsgAck) {
            ReceiptManager.getInstance().clearAll();
            ReceiptSyncManager.getInstance().clear();
            MessageSyncManager.getInstance().flush();
        }

        logout();
        init();
    }

    private void restoreSession(String account) {
        synchronized (this) {
            // Returns at once for an empty account or when a database is already ready, so
            // repeated calls do nothing. The database is opened only when neither holds.
            if (TextUtils.isEmpty(account) || DatabaseManager.getInstance().isReady()) {
                return;
            }

            // Holds the lock on the DatabaseManager instance as well as on this manager while
            // opening. The receipt, friend and session stores are refreshed only when the open
            // succeeds.
            synchronized (DatabaseManager.getInstance()) {
                LogFacade.logVerbose(decryptString(8, 28, 8240));
                boolean ready = DatabaseManager.getInstance().open(NimClient.getAppContext(), account);
                LogFacade.logVerbose(decryptString(28, 51, 5691) + ready);
                if (ready) {
                    NimClient.refreshCachedAccount();
                    ReceiptStore.Holder.INSTANCE.clear();
                    FriendObserver.Holder.INSTANCE.init();
                    SessionStore.Holder.INSTANCE.init();
                }
            }
        }
    }

    private void restoreLastAccount() {
        synchronized (this) {
            // Uses whatever account NimClient reports at call time. It is called from init(), on
            // entering LOGINED and after a 200 login result.
            restoreSession(NimClient.getAccount());
        }
    }

    public OutboundPacket getRequestInfo(Response response) {
        // Asks TaskManager for the outbound packet it holds that matches this response.
        return sessionHandler.getRequestInfo(response);
    }

    public void sendPacket(Response.ErrorPacket errorPacket) {
        // Always flushes the IPC client after dispatching.
        sendPacketFlush(errorPacket, true);
    }

    public void sendPacketFlush(Response.ErrorPacket errorPacket, boolean flush) {
        // The dispatcher is called first and the flush second, so the flush follows the dispatched
        // packet. Passing false leaves the flush to a later caller.
        packetDispatcher.send(errorPacket);
        if (flush) {
            ipcClient.flush();
        }
    }

    public void handleIpcPacket(ChunkedPacket chunk) {
        // Rebuilds a received IPC chunk into a Response.ErrorPacket made of the packet, the flags
        // and, only when an attachment exists, a body reader over it.
        Response.ErrorPacket errorPacket = new Response.ErrorPacket();
        errorPacket.packet = chunk.toPacket();
        if (chunk.getAttachment() != null) {
            errorPacket.body = new PacketReader(chunk.getAttachment());
        }
        errorPacket.flags = chunk.getFlags();

        // ExtendService sees the packet before the dispatcher does. The dispatcher gets it in
        // every case, including when body was left unset.
        ExtendService.Holder.INSTANCE.onReceive(errorPacket);

        packetDispatcher.send(errorPacket);
    }

    public void onStatusChanged(LoginEvent event) {
        // The timeouts are applied before any early return, so even a repeated or ignored status
        // updates them.
        SdkState.setConnectTimeout(event.connectTimeout);
        SdkState.setIdleTimeout(event.idleTimeout);

        // save login info
        if (TextUtils.isEmpty(NimClient.getExtraTag())) {
            // The event's login info is stored only when no extra tag is set, that is when
            // loginWithAccount has not bound a local-only account.
            NimClient.setLoginInfo(event.loginInfo);
        }

        StatusCode newStatus = event.statusInfo.getStatus();
        // The description is written onto the new status object before comparing, so even an
        // ignored repeat updates it.
        newStatus.setDesc(event.statusInfo.getDesc());
        StatusCode oldStatus = SdkState.getStatus();
        if (newStatus == oldStatus) {
            return;
        }
        // While the old status is DATA_UPGRADE every change is dropped here. login() is what moves
        // the status from DATA_UPGRADE to UNLOGIN.
        if (oldStatus == StatusCode.DATA_UPGRADE) {
            LogFacade.logVerbose(decryptString(59, 104, 4919));
            return;
        }

        // Reconnect states that arrive after LOGINED are dropped, so SdkState keeps LOGINED and
        // observers are not notified. For example, LOGINED to CONNECTING returns here, while
        // UNLOGIN to CONNECTING continues.
        if ((newStatus == StatusCode.CONNECTING || newStatus == StatusCode.LOGINING) && oldStatus == StatusCode.LOGINED) {
            return;
        }

        LogFacade.logVerbose(decryptString(104, 120, 1240) + oldStatus + decryptString(120, 124, 4721) + newStatus);
        SdkState.setStatus(newStatus);
        // Reached only for a real change, after the status has been stored.
        ConfigLoader.getInstance().requestConfig();

        // Runs once per move into LOGINED. Queued retry tasks are expired, and the account
        // database is opened if it is not open already.
        if (oldStatus != StatusCode.LOGINED && newStatus == StatusCode.LOGINED) {
            sessionHandler.expireAll();

            // login to database
            restoreLastAccount();
            // prepare subsystems: touching the holder initialises the search module
            SearchManager searchManager = SearchManager.Holder.INSTANCE;

            setForegroundWatching(true);
            // Seeds the foreground state. A background app passes true and a foreground app passes
            // false, and nothing is sent if the field already matches.
            setConnectedState(AppForegroundWatcherCompat.isBackground());
            SdkState.setMode(ModeCode.IM);
        }

        // release session data when the sdk will not log in again automatically
        if (newStatus.wontAutoLogin()) {
            // releaseSession ends in init(), so the manager is restarted without login info rather
            // than left stopped.
            releaseSession();
        } else if (loginListener != null && !oldStatus.shouldReLogin() && newStatus.shouldReLogin()) {
            // A pending login whose status turns into a re-login state it was not already in is
            // completed now with code 415, without waiting for the IPC result.
            onLoginResult((short) 415);
        }

        // Runs for every re-login status when team acks are enabled, whichever branch above was
        // taken.
        if (newStatus.shouldReLogin() && NimClient.getSdkOptions().enableTeamMsgAck) {
            ReceiptManager.getInstance().reset();
        }

        // Observers are notified last, after SdkState and session data reflect the new status.
        // None of the early returns above notify anyone.
        ServiceNotifier.notifyStatusChanged(newStatus);
    }

    public void onLoginResult(short code) {
        // A code of 417, or any result with no pending future, changes nothing beyond the log
        // line. Example: after login(A), if NimClient's login info changes to B before the reply,
        // a reply of 200 becomes 509, and the future gets 509 and takes the failure branch.
        synchronized (this) {
            LogFacade.info(decryptString(382, 388, 9833), String.format(decryptString(388, 411, 2476), code, loginListener, loginInfo, NimClient.getLoginInfo()));
            if (code != 417) {
                if (loginListener != null) {
                    LoginInfo pendingInfo = this.loginInfo;
                    if (pendingInfo == null || !pendingInfo.equals(NimClient.getLoginInfo())) {
                        LogFacade.verbose(decryptString(411, 417, 3401), String.format(decryptString(417, 464, 9309), NimClient.getLoginInfo(), this.loginInfo));
                        // The code is replaced whenever the stored credentials are missing or
                        // differ, so a stale result is never reported as the original code.
                        code = 509;
                    }

                    // The final code is set on the future before any value or post.
                    loginListener.setCode(code);

                    if (code == 200) {
                        restoreLastAccount();
                        loginListener.setValue(this.loginInfo);
                    } else {
                        // disable auto login if login failed
                        NimClient.setLoginInfo(null);
                        // Only non-200 results are recorded with LogReporter. The status reporter
                        // on the next step gets every code.
                        LogReporter.getInstance().recordError(code, (byte) 2, (byte) 2);
                    }

                    SdkConfigReporter.getInstance().reportStatus(code);

                    // The result is delivered before the pending fields are cleared. Because this
                    // runs under the same lock as login(), a new login cannot install its future
                    // in between.
                    loginListener.post();

                    loginListener = null;
                    this.loginInfo = null;

                    // The network diagnostic starts only after the future has been posted, and
                    // only for these two codes.
                    if (code == 408 || code == 415) {
                        NetDiagnostic.create().start();
                    }

                    // Data migrations after login. Each step runs only when its PreferenceStore
                    // value is 0, and they run in order against the session database. All steps
                    // share one try, so a failure skips every later step and is only logged.
                    if (code == 200) {
                        try {
                            // 登陆成功后判断是否需要数据迁移
                            if (PreferenceStore.getMaxTime() == 0L) {
                                String sql = String.format(decryptString(464, 478, 2608), decryptString(478, 484, 5662));
                                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                                LogFacade.logVerbose(decryptString(484, 512, 3873));
                            }
                            if (PreferenceStore.getTimeR() == 0L) {
                                String sql = String.format(decryptString(512, 526, 9075), decryptString(526, 534, 2550));
                                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                                LogFacade.logVerbose(decryptString(534, 559, 1640));
                            }
                            // Collects column 0 of every row returned, sets each one's key time to
                            // 0, then runs the update. A null cursor leaves the list empty, and an
                            // open cursor is closed once read.
                            if (PreferenceStore.getTimeN() == 0L) {
                                String where = decryptString(559, 563, 8739);
                                String sql = decryptString(563, 578, 7265) + where;
                                List<String> users = new ArrayList<>();
                                Cursor cursor = DatabaseManager.getInstance().getSessionDb().query(sql);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        users.add(cursor.getString(0));
                                    }
                                    if (!cursor.isClosed()) {
                                        cursor.close();
                                    }
                                }

                                for (String uid : users) {
                                    PreferenceStore.saveKeyTime(uid, 0L);
                                }

                                String updateWhere = decryptString(578, 582, 5514);
                                sql = decryptString(582, 594, 7751) + updateWhere;
                                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                                LogFacade.info(decryptString(594, 606, 6308), decryptString(606, 621, 8138));
                                // The logged count is the number of values collected from the
                                // query.
                                LogFacade.logVerbose(decryptString(621, 663, 4162) + users.size());
                            }
                            if (PreferenceStore.getTimeBValue() == 0L) {
                                String sql = String.format(decryptString(663, 677, 2586), decryptString(677, 682, 3301));
                                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                                LogFacade.logVerbose(decryptString(682, 709, 2470));
                            }
                            if (PreferenceStore.getTimeO() == 0L) {
                                // Team accounts from TeamDao have their key time cleared with
                                // clearKeyTime, rather than set to 0 as in the step above, before
                                // the update runs.
                                List<String> tids = TeamDao.queryAccounts(decryptString(709, 719, 9482));
                                for (String tid : tids) {
                                    PreferenceStore.clearKeyTime(tid);
                                }
                                String where = decryptString(719, 729, 7362);
                                String sql = decryptString(729, 741, 4409) + where;
                                DatabaseManager.getInstance().getSessionDb().execSql(sql);
                                LogFacade.info(decryptString(741, 758, 9604), decryptString(758, 773, 8301));
                                LogFacade.logVerbose(decryptString(773, 815, 7255) + tids.size());
                            }
                        } catch (Throwable throwable) {
                            // Only the exception message is logged. The future has already
                            // received its result, so migration errors never reach the caller.
                            LogFacade.logVerbose(decryptString(815, 841, 7814) + throwable.getMessage());
                        }
                    }
                }
            }
        }
    }

    public boolean encodePacket(OutboundPacket request) {
        // Wraps the request in a default-priority RequestTask and returns the acceptance flag from
        // sendRetryable.
        return sendRequestWith(request, TaskPriority.DEFAULT);
    }

    public boolean sendRequestWith(OutboundPacket request, TaskPriority priority) {
        // The priority travels inside the RequestTask; this method adds nothing else.
        return sendRetryable(new RequestTask(request, priority));
    }

    public boolean sendRetryable(RetryableRequest retryableRequest) {
        // Stamps new push flags on the packet, then decides whether to accept. A task with a
        // positive delay is accepted if TaskManager queues it; any other task is accepted only
        // while LOGINED. Example: a no-delay request while CONNECTING is neither queued nor
        // forwarded, gets 415 and returns false.
        OutboundPacket request = retryableRequest.getRequest();
        Packet packet = request.getPacket();
        // 补充flags的标识
        PushFlags flags = PushFlags.create(false);
        packet.setFlags(flags);
        // Computed once, before queuing, and used both for acceptance and for the forwarding check
        // below.
        boolean sent = SdkState.getStatus() == StatusCode.LOGINED;

        LogFacade.logDebug(decryptString(841, 856, 5734) + request);
        boolean accepted;
        if (retryableRequest.getDelay() > 0) {
            // 将 request 放入需要重试的队列
            accepted = sessionHandler.addRequest(retryableRequest);
            LogFacade.logDebug(decryptString(856, 867, 6055) + request);
        } else {
            accepted = sent;
        }

        try {
            // send to extend service
            if (sent && ExtendService.Holder.INSTANCE.shouldForward(request)) {
                // The request is split into ChunkedPackets, which are sent one by one in list
                // order with the same first argument.
                ChunkedPacket chunked = new ChunkedPacket(request);
                List<ChunkedPacket> chunks = chunked.split();
                for (ChunkedPacket c : chunks) {
                    ipcClient.send(13, c);
                }
            }
        } catch (Exception ex) {
            LogFacade.logDebug(decryptString(867, 889, 7407) + ex.toString());
            // A forwarding failure reports 1000 to the task but leaves accepted unchanged. If
            // accepted is also false, the task receives 415 as well.
            retryableRequest.sendErrorCode((short) 1000);
        }

        if (!accepted) {
            retryableRequest.sendErrorCode((short) 415);
        }
        return accepted;
    }

    /**
     * Opens the local database for an account without sending any login over IPC. It returns false
     * for an empty account or when a different account is already logged in. If the extra tag
     * names a different account, that account's database is closed and the tag cleared first.
     */
    public boolean loginWithAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }

        // check current login status
        if (!TextUtils.isEmpty(NimClient.getAccount())) {
            if (!NimClient.getAccount().equals(account)) {
                LogFacade.logVerbose(decryptString(889, 961, 7169));
                return false;
            }
        }
        String cachedAccount = NimClient.getExtraTag();
        if (!TextUtils.isEmpty(cachedAccount) && !cachedAccount.equals(account)) {
            DatabaseManager.getInstance().close();
            NimClient.setExtraTag(null);
        }

        restoreSession(account);
        // restoreSession returns nothing, so readiness is read directly. It is also true when a
        // database was already open before the call.
        boolean opened = DatabaseManager.getInstance().isReady();
        LogFacade.logVerbose(decryptString(961, 978, 8784) + (opened ? decryptString(978, 985, 5070) : decryptString(985, 991, 4525)));

        // On success the account becomes the extra tag, which makes onStatusChanged skip storing
        // event login info. NimClient gets a LoginInfo built with null as its second argument.
        if (opened) {
            NimClient.setExtraTag(account);
            NimClient.setLoginInfo(new LoginInfo(account, null));
        }
        return opened;
    }

    public void setDeviceInfoConfig(CaptureDeviceInfoConfig config) {
        // Forwards the config unchanged over IPC.
        ipcClient.send(21, config);
    }

    /**
     * 登陆
     */
    public void login(Request future, LoginInfo loginInfo) {
        synchronized (this) {
            // Null or invalid info throws before any state changes.
            if (loginInfo == null || !loginInfo.valid()) {
                throw new IllegalArgumentException(decryptString(361, 382, 4242));
            }

            // Either the SQLCipher rollback or the regular migration runs, chosen by the SDK
            // option, and both happen before the status check below.
            if (NimClient.getSdkOptions().rollbackSQLCipher) {
                SqlCipherRollback.rollbackForAccount(loginInfo);
            } else {
                // 数据库版本升级
                DatabaseMigrator.migrateDatabases(loginInfo);
            }

            // Moving out of DATA_UPGRADE is what lets onStatusChanged process status changes
            // again.
            if (SdkState.getStatus() == StatusCode.DATA_UPGRADE) {
                SdkState.setStatus(StatusCode.UNLOGIN);
            }

            String account, appKey;
            account = loginInfo.getAccount();
            appKey = loginInfo.getAppKey();
            String oldAppKey = NimClient.getAppKey();
            // The database is closed when the extra tag belongs to another account, or to the same
            // account under a different non-empty app key. Example: with tag A and current key K1,
            // login A with key K2 closes it, while login A with an empty key keeps it.
            boolean needReBuildDB = false;
            String cached = NimClient.getExtraTag();
            if (!TextUtils.isEmpty(cached)) {
                if (!cached.equals(account)) {
                    needReBuildDB = true;
                } else if (!TextUtils.isEmpty(appKey)) {
                    if (!appKey.equals(oldAppKey)) {
                        needReBuildDB = true;
                    }
                }
            }
            if (needReBuildDB) {
                DatabaseManager.getInstance().close();
                NimClient.setExtraTag(null);
            }

            String oldAccount = NimClient.getAccount();
            // Same test against the logged-in account. A match here triggers the full release
            // below instead of only closing the database.
            boolean needClear = false;
            if (!TextUtils.isEmpty(oldAccount)) {
                if (oldAccount != null && !oldAccount.equals(account)) {
                    needClear = true;
                } else if (!TextUtils.isEmpty(appKey)) {
                    if (!appKey.equals(oldAppKey)) {
                        needClear = true;
                    }
                }
            }

            // 统计埋点
            SdkConfigReporter.getInstance();
            // Reporting errors are logged and swallowed, so they never stop the login.
            try {
                EventBuilder<EventRecord> loginEvent = new LoginEventBuilder();
                loginEvent.setSuccess(false);
                loginEvent.setAccount(account);
                loginEvent.setAction(decryptString(124, 136, 5280));
                loginEvent.setPayload(PayloadSanitizer.sanitize(loginEvent.getPayload()));
                ItemCache.putValue(decryptString(136, 141, 1592), loginEvent);
            } catch (Throwable throwable) {
                LogFacade.error(decryptString(141, 160, 647), decryptString(160, 190, 2617), throwable);
            }

            // The release, including its restart through init(), finishes before the new login
            // info is stored below.
            if (needClear) {
                SdkState.setStatus(StatusCode.UNLOGIN);
                SdkState.setCallbacks(null);
                releaseSession();
            }

            // A database still open for another account is closed here. restoreSession opens
            // nothing while one is ready, so without this the later LOGINED step would keep the
            // wrong account's database.
            if (DatabaseManager.getInstance().isReady()
                    && !TextUtils.equals(loginInfo.getAccount(), DatabaseManager.getInstance().getAccount())) {
                DatabaseManager.getInstance().close();
            }

            NimClient.setLoginInfo(loginInfo);

            // 统计埋点
            SdkConfigReporter.getInstance();
            // Read after the new login info is stored and compared with oldAppKey, which was read
            // before it.
            String newAppKey = NimClient.getAppKey();
            try {
                if (!Objects.equals(oldAppKey, newAppKey)) {
                    EventRecord record = new EventRecord(Integer.valueOf(0), decryptString(190, 200, 9229), oldAppKey,
                            decryptString(200, 216, 1624) + newAppKey + decryptString(216, 229, 9739) + oldAppKey);
                    ItemCache.putValue(decryptString(229, 234, 4555), record);
                }
            } catch (Throwable throwable) {
                LogFacade.error(decryptString(234, 253, 8106), decryptString(253, 278, 9581), throwable);
            }

            StoragePaths.init(NimClient.getAppContext(), NimClient.getAppKey());

            // The new app key is cached and logged only when it is non-empty and differs from the
            // old one; failures here are ignored.
            if (!TextUtils.isEmpty(appKey) && !appKey.equals(oldAppKey)) {
                try {
                    ItemCache.putValue(decryptString(278, 285, 4127), appKey);
                    Logger3.logInfo(decryptString(285, 315, 9514) + appKey);
                } catch (Exception ignore) {
                }
            }
            LogFacade.logVerbose(decryptString(315, 342, 1598) + loginInfo.getAccount() + decryptString(342, 361, 4831) + loginInfo.getCustomClientType());

            // The future and credentials are stored only after every check and teardown above, and
            // the login info is sent last. The result comes back through onLoginResult or
            // onStatusChanged.
            loginListener = future;
            this.loginInfo = loginInfo;
            ipcClient.send(10, loginInfo);
        }
    }

    public PriorityExecutor getStorage() {
        return storage;
    }

    /**
     * Starts TaskManager and the executor and builds a fresh dispatcher bound to them. It also
     * opens the last account's database if there is one, restarts the heartbeat, reloads the
     * connected flag and registers the IPC foreground watcher. releaseSession calls it again after
     * logout().
     */
    public void init() {
        sessionHandler.start();
        storage.start();
        packetDispatcher = new PacketDispatcher(storage, packetListener);

        // Needs the executor started first, since this can open the account database through
        // restoreSession.
        restoreLastAccount();

        if (heartbeat != null) {
            heartbeat.stop();
        }
        heartbeat = new HeartbeatTimer(5000L);
        heartbeat.start();

        connected = PreferenceStore.isEnabled();

        setIpcForegroundWatching(true);
    }

    public boolean isLoginPending() {
        // True from the end of login() until onLoginResult posts a result or reset() drops it.
        return loginListener != null;
    }

    public void reset() {
        // The pending future is dropped without being posted. The IPC client is then reset,
        // SdkState returns to INIT and UNLOGIN with no callbacks, and the full release and restart
        // follow.
        loginListener = null;
        ipcClient.reset();
        SdkState.setMode(ModeCode.INIT);
        SdkState.setStatus(StatusCode.UNLOGIN);
        SdkState.setCallbacks(null);

        releaseSession();
    }

    public void clearRemoteCache() {
        // The payload is null; only the numeric argument is sent.
        ipcClient.send(-163, null);
    }

    public void stopHeartbeat() {
        // Acts only while a heartbeat exists and is running, and stops the IPC client before the
        // timer. The field is kept, so the next init() stops the timer and replaces it.
        if (heartbeat != null && heartbeat.isRunning()) {
            ipcClient.stop();
            heartbeat.stop();
        }
    }
}
