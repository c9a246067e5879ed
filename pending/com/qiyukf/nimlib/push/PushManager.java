/*
 * Runs one shared push session: start moves the state from stopped to starting to running, then
 * the single worker is started and the login manager is bound to the push connection. Before that,
 * start may restore saved login info into NimClient. Connection state changes reach the login
 * manager on the main thread, and error packets go to an IpcPacketDispatcher that runs on the
 * worker. Most public calls post their work to the main handler of the context that start stored,
 * so start must have run first. Shutdown works only from the running state and returns to stopped,
 * which lets restart begin a new session.
 */
package com.qiyukf.nimlib.push;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.SdkState;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.config.PushFlags;
import com.qiyukf.nimlib.config.SessionInfo;
import com.qiyukf.nimlib.dispatch.IpcPacketDispatcher;
import com.qiyukf.nimlib.packet.OutboundPacket;
import com.qiyukf.nimlib.config.response.Response;
import com.qiyukf.nimlib.ipc.IpcClient;
import com.qiyukf.nimlib.ipc.session.ChunkedPacket;
import com.qiyukf.nimlib.ipc.session.PushListener;
import com.qiyukf.nimlib.log.LogUtil;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.push.net.PushConnection;
import com.qiyukf.nimlib.thread.HandlerManager;
import com.qiyukf.nimlib.thread.PriorityExecutor;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

import java.util.concurrent.atomic.AtomicInteger;

public final class PushManager {

    /**
     * Coded character table shared by the decode helper; each call reads its own slice with its
     * own key.
     */
    private static short[] decode = {9178, 9197, 9211, 9208, 9191, 9190, 9211, 9197, 5899, 5902, 5896, 5907, 5979, 5912, 5911, 5906, 5918, 5909, 5903, 5979, 5896, 5907, 5902, 5903, 5919, 5908, 5900, 5909, 8902, 8913, 8926, 8885, 8954, 8955, 8885, 8958, 8956, 8950, 8958, 8885, 8954, 8928, 8929, 8891, 8891, 8891, 4780, 4795, 4788, 4831, 4752, 4753, 4831, 4756, 4758, 4764, 4756, 4831, 4752, 4746, 4747, 4819, 4831, 4749, 4762, 4748, 4747, 4766, 4749, 4747, 4817, 4817, 4817, 3986, 3991, 3985, 3978, 4034, 3969, 3982, 3979, 3975, 3980, 3990, 4034, 3985, 3990, 3971, 3984, 3990, 3991, 3986, 7237, 7234, 7255, 7234, 7235, 7237, 7190, 7179, 7190, 6353, 6300, 6291, 6297, 6365, 6297, 6290, 6291, 6362, 6281, 6365, 6287, 6296, 6302, 6290, 6283, 6296, 6287, 6276, 6365, 6289, 6290, 6298, 6292, 6291, 6365, 6292, 6291, 6299, 6290, 8480, 8485, 8483, 8504, 8560, 8499, 8508, 8505, 8501, 8510, 8484, 8560, 8483, 8484, 8497, 8482, 8484, 8485, 8480, 8560, 8497, 8510, 8500, 8560, 8499, 8504, 8501, 8499, 8507, 8560, 8453, 8473, 8560, 8499, 8508, 8505, 8501, 8510, 8484, 8560, 8508, 8511, 8503, 8505, 8510, 8560, 8505, 8510, 8502, 8511, 8560, 8557, 8560, 4097, 4100, 4098, 4121, 4177, 4114, 4125, 4120, 4116, 4127, 4101, 4177, 4098, 4101, 4112, 4099, 4101, 4100, 4097, 4177, 4112, 4127, 4117, 4177, 4114, 4121, 4116, 4114, 4122, 4177, 4132, 4152, 4177, 4114, 4125, 4120, 4116, 4127, 4101, 4177, 4120, 4098, 4177, 4124, 4112, 4127, 4100, 4112, 4125, 4177, 4125, 4126, 4118, 4118, 4120, 4127, 4118, 10008, 10013, 10011, 9984, 10056, 9995, 9988, 9985, 9997, 9990, 10012, 10056, 10011, 10012, 9993, 10010, 10012, 10013, 10008, 10056, 9993, 9990, 9996, 10056, 10010, 9997, 9995, 9991, 10014, 9997, 10010, 10001, 10056, 9988, 9991, 9999, 9985, 9990, 10056, 9985, 9990, 9998, 9991, 3322, 3295, 3288, 3293, 3317, 3290, 3295, 3283, 3288, 3266, 3222, 3295, 3269, 3222, 3288, 3267, 3290, 3290, 3222, 3265, 3294, 3283, 3288, 3222, 3269, 3283, 3288, 3282, 3300, 3283, 3271, 3267, 3283, 3269, 3266, 8727, 8754, 8757, 8752, 8728, 8759, 8754, 8766, 8757, 8751, 8827, 8754, 8744, 8827, 8757, 8750, 8759, 8759, 8827, 8748, 8755, 8766, 8757, 8827, 8744, 8766, 8757, 8767, 8715, 8762, 8760, 8752, 8766, 8751};

    /**
     * Builds a string of i2 - i characters, each being decode[i + k] XOR i3; for example (0, 8,
     * key) reads the first eight entries, and i2 below i gives a negative array size, which
     * throws.
     */
    private static String decode(int i, int i2, int i3) {
        char[] chars = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (decode[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * Created eagerly when the class loads, so the constructor's connection, worker and
     * dispatchers exist before any caller uses getInstance.
     */
    private static PushManager instance = new PushManager();

    // 1 = stopped, 2 = starting, 3 = running, 4 = stopping
    private AtomicInteger state = new AtomicInteger(1);

    private PriorityExecutor worker;
    private PushConnection connection;
    private IpcPacketDispatcher router;
    private LoginManager dispatcher;

    private Context context;
    private PushListener listener;

    /**
     * Order matters: the router is built only after the worker it runs on exists.
     */
    private PushManager() {
        dispatcher = new LoginManager();
        connection = new PushConnection(new PushConnection.Listener() {
            private static short[] decode = {532, 536, 517, 530, 3696, 3705, 3702, 3708, 3700, 3709, 3640, 3707, 3703, 3702, 3702, 3709, 3707, 3692, 3697, 3703, 3702, 3640, 3707, 3696, 3705, 3702, 3711, 3709, 3640, 3709, 3690, 3690, 3703, 3690};

            private static String decode(int i, int i2, int i3) {
                char[] chars = new char[(i2 - i)];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    chars[i4] = (char) (decode[i + i4] ^ i3);
                }
                return new String(chars);
            }

            // Catches every Throwable so that a failure inside the login manager is logged as
            // fatal and never escapes into the main-thread Runnable or the connection callback.
            private void notifyDispatcher(final int i) {
                try {
                    dispatcher.onConnectionChanged(i);
                } catch (Throwable th) {
                    LogFacade.fatalWithCause(decode(0, 4, 631), decode(4, 34, 3608), th);
                }
            }

            @Override
            public final void onConnectionState(final int connectionState) {
                Context applicationContext;
                if (PushManager.isMainThread()) {
                    notifyDispatcher(connectionState);
                } else if (context != null) {
                    applicationContext = context;
                    if (applicationContext != null) {
                        HandlerManager.getMainHandler(applicationContext).post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDispatcher(connectionState);
                            }
                        });
                    }
                } else {
                    applicationContext = NimClient.getAppContext();
                    if (applicationContext == null) {
                        return;
                    }
                    HandlerManager.getMainHandler(applicationContext).post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDispatcher(connectionState);
                        }
                    });
                }
            }

            @Override
            public final void onErrorPacket(Response.ErrorPacket errorPacket) {
                // Hands the packet to the router, whose work runs on the worker.
                router.handleError(errorPacket);
            }
        });

        // The worker is given PriorityExecutor.singleConfig and is not started until start runs.
        worker = new PriorityExecutor(decode(0, 8, 9096), PriorityExecutor.singleConfig, false);
        router = new IpcPacketDispatcher(worker);
    }

    /**
     * Starts the IPC client only while the SDK is not in its syncing state.
     */
    public static void ensureIpcStarted() {
        if (!SdkState.isSyncing()) {
            IpcClient.start();
        }
    }

    public static PushManager getInstance() {
        return instance;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * compareAndSet(3, 4) means only one caller tears down, and only from running; a call while
     * stopped, starting or already stopping does nothing. Teardown closes the connection, resets
     * the login manager, stops the worker and releases logging, then sets state 1 so start can
     * accept the next call.
     */
    private void shutdown() {
        if (state.compareAndSet(3, 4)) {
            LogFacade.logDebug(decode(8, 28, 6011));
            connection.release();
            dispatcher.reset();
            worker.shutdown();
            LogFacade.release();
            state.compareAndSet(4, 1);
        }
    }

    /**
     * Both Runnables go to the same main handler, so the logout posted first runs before the check
     * posted 100 ms later. That check restarts only when the account is empty and the status is
     * UNLOGIN; otherwise it just logs the status and account.
     */
    public final void scheduleStart() {
        HandlerManager.getMainHandler(context).post(new Runnable() {
            private static short[] decode = {-21872, -21861, -21804, -21849, -21840, -21825, -21804, -21864, -21861, -21869, -21861, -21887, -21888, -21798, -21798, -21798};

            private static String decode(int i, int i2, int i3) {
                char[] chars = new char[(i2 - i)];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    chars[i4] = (char) (decode[i + i4] ^ i3);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                LogFacade.logDebug(decode(0, 16, -21772));
                dispatcher.logout();
            }
        });
        HandlerManager.getMainHandler(context).postDelayed(new Runnable() {
            private static short[] decode = {-16921, -16916, -16989, -16944, -16953, -16952, -16989, -16913, -16916, -16924, -16916, -16906, -16905, -16977, -16989, -16911, -16922, -16912, -16905, -16926, -16911, -16905, -16979, -16979, -16979, -23999, -23990, -24059, -23946, -23967, -23954, -24059, -23991, -23990, -23998, -23990, -23984, -23983, -24055, -24059, -23994, -23996, -23989, -23994, -24000, -23991, -24059, -23977, -24000, -23978, -23983, -23996, -23977, -23983, -24060, -24060, -24060, -24059, -23997, -23988, -23989, -23999, -24059, -23994, -23984, -23977, -23977, -24000, -23989, -23983, -24059, -23978, -23983, -23996, -23983, -24000, -24059, -23994, -23987, -23996, -23989, -23998, -24000, -23999, -24059, -23983, -23990, -24059, -26119, -26123, -26188, -26186, -26186, -26182, -26208, -26181, -26207, -26136};
            private static String decode(int i, int i2, int i3) {
                char[] chars = new char[(i2 - i)];
                for (int i4 = 0; i4 < i2 - i; i4++) {
                    chars[i4] = (char) (decode[i + i4] ^ i3);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                if (TextUtils.isEmpty(NimClient.getAccount()) && SdkState.getStatus() == StatusCode.UNLOGIN) {
                    LogFacade.logDebug(decode(0, 25, -17021));
                    PushManager.this.restart();
                    return;
                }
                LogFacade.logDebug(new StringBuilder(decode(25, 88, -24027)).append(SdkState.getStatus()).append(decode(88, 98, -26155)).append(NimClient.getAccount()).toString());
            }
        }, 100L);
    }

    /**
     * False when the connection is null or no longer alive.
     */
    public final boolean isConnected() {
        return connection != null && connection.isAlive();
    }

    /**
     * compareAndSet(1, 2) lets only a stopped manager start; in any other state the call is
     * ignored, and the new context is not stored.
     */
    public final void start(Context context) {
        if (state.compareAndSet(1, 2)) {
            LogFacade.logDebug(decode(73, 92, 4066));
            LoginInfo loginInfo = NimClient.getLoginInfo();
            // Saved login info is considered only when NimClient has no valid LoginInfo and the
            // status is null or allows auto-login. An empty saved session is logged and skipped; a
            // non-empty one is installed in NimClient.
            if (loginInfo == null || !loginInfo.valid()) {
                StatusCode status = SdkState.getStatus();
                if (status == null || !status.wontAutoLogin()) {
                    SessionInfo loadSessionInfo = PreferenceStore.loadSessionInfo();
                    if (loadSessionInfo != null) {
                        LogUtil.d(new StringBuilder(decode(131, 184, 8528)).append(loadSessionInfo.getLoginInfo()).toString());
                        if (loadSessionInfo.isEmpty()) {
                            LogUtil.d(decode(184, 241, 4209));
                        } else {
                            LogUtil.d(decode(241, 284, 10088));
                            NimClient.setLoginInfo(loadSessionInfo.getLoginInfo());
                        }
                    }
                } else {
                    LogUtil.d(new StringBuilder(decode(92, 101, 7222)).append(status).append(decode(101, 131, 6397)).toString());
                }
            }
            // The context is stored before the worker and login manager start, because later
            // main-handler posts depend on it.
            this.context = context;
            worker.start();
            dispatcher.init(context, connection);
            state.compareAndSet(2, 3);
        }
    }

    /**
     * Sets the packet's flags from PushFlags.of(true) before the connection sends it.
     */
    public final void sendMessage(final OutboundPacket outboundPacket) {
        if (connection == null) {
            LogFacade.logDebug(decode(284, 319, 3254));
            return;
        }
        outboundPacket.getPacket().setFlags(PushFlags.of(true));
        connection.send(outboundPacket);
    }

    public final void handleError(final Response.ErrorPacket errorPacket) {
        router.handleError(errorPacket);
    }

    /**
     * Passes all four values to the login manager's kick-out handling, then restarts. The restart
     * reuses the stored context and only tears down if the state is running.
     */
    public final void sendRequest(int i, int i2, String str, int i3) {
        LogFacade.logDebug(decode(28, 46, 8853));
        dispatcher.onKickedOut(i, i2, str, i3);
        LogFacade.logDebug(decode(46, 73, 4863));
        restart();
    }

    /**
     * Heartbeats start only in the running state, so calls during start or shutdown are ignored.
     */
    public final void heartbeat() {
        if (state.get() == 3) {
            connection.startHeartbeat();
        }
    }

    /**
     * The IPC client is stopped before the login response code reaches the login manager.
     */
    public final void dispatchEvent(int i) {
        IpcClient.stop();
        dispatcher.onLoginResponse(i);
    }

    /**
     * On the main thread, stores the listener that isIdle reads, gives it to the login manager,
     * then releases logging.
     */
    public final void routeEvent(final PushListener pushListener) {
        HandlerManager.getMainHandler(context).post(new Runnable() {
            @Override
            public void run() {
                listener = pushListener;
                dispatcher.onIpcEvent(pushListener);
                LogFacade.release();
            }
        });
    }

    /**
     * Like sendMessage, but the chunked packet goes out with no flag change.
     */
    public final void sendPacket(ChunkedPacket chunkedPacket) {
        if (connection == null) {
            LogFacade.logDebug(decode(319, 353, 8795));
        } else {
            connection.send(chunkedPacket);
        }
    }

    /**
     * Closes the connection without touching the state, so heartbeat and restart still treat the
     * manager as running.
     */
    public final void disconnect() {
        connection.close();
    }

    /**
     * Posted to the main thread; the login manager gets false as its second argument.
     */
    public final void login(final LoginInfo loginInfo) {
        HandlerManager.getMainHandler(context).post(new Runnable() {
            @Override
            public void run() {
                dispatcher.login(loginInfo, false);
            }
        });
    }

    /**
     * The listener is read once into a local, so a concurrent routeEvent cannot swap it between
     * the null check and the call. No listener counts as idle.
     */
    public final boolean isIdle() {
        PushListener pushListener = listener;
        return pushListener == null || pushListener.isIdle();
    }

    /**
     * The result depends on the state when called. From 3 it shuts down to 1 and then starts
     * again. From 1 only the start takes effect. From 2 or 4 both steps do nothing.
     */
    public final void restart() {
        shutdown();
        start(context);
    }

    /**
     * Logging is released before the login manager is told about the connection.
     */
    public final void clearCache() {
        LogFacade.release();
        dispatcher.notifyConnected();
    }

}
