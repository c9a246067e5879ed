/*
 * Keeps a client-side link to a remote IPC service over Android service binding and routes
 * messages that arrive from it to locally registered IpcManager instances. activate() builds a
 * BinderHolder session around the callback binder and binds. When the connection comes up, the
 * returned binder becomes the remote EnvelopeService, which is opened with the channel config and
 * session; its ping reply marks the link ready and calls onConnected on listeners. Remote send
 * calls are matched by service id against every registered manager. A disconnect closes the
 * session and binds again, while deactivate() closes, unbinds and drops all handlers.
 */
package com.qiyukf.android.extension.servicekeeper.service.ipc.client2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EnvelopeService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EventService2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.PingService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.listener.IpcListener;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcManager;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.IpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.core.parcelable.ParcelableIpcService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.IPCCommunicationAndroidService;
import com.qiyukf.android.extension.util.CollectionUtils;
import com.qiyukf.android.extension.util.SdkConfig;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The bound/ready flags, remoteService and session are plain fields written from the
 * ServiceConnection, the binder callbacks and the public methods alike, so their values depend on
 * the order in which these run.
 */
public class ServiceConnector implements com.qiyukf.android.extension.servicekeeper.service.ipc.client2.IpcHost {

    /**
     * Each log text and the tag is a slice of this table, turned into a String by the decode
     * method below with its own start, end and key; every (start, end) pair used must stay inside
     * the table's length.
     */
    private static short[] encoded = {9834, 9848, 9825, 9842, 9842, 9821, 9816, 9812, 9823, 9797, 9843, 9816, 9823, 9813,
            9812, 9795, 9836, 9813, 9812, 9797, 9808, 9810, 9817, 9759, 9759, 9759, 4107, 4121, 4096, 4115, 4115, 4156,
            4153, 4149, 4158, 4132, 4114, 4153, 4158, 4148, 4149, 4130, 4109, 4148, 4149, 4132, 4145, 4147, 4152, 4220,
            4208, 4153, 4128, 4147, 4099, 4149, 4130, 4134, 4149, 4130, 4222, 4148, 4149, 4132, 4145, 4147, 4152, 4208,
            4149, 4130, 4130, 4159, 4130, 4202, 4208, 2207, 2189, 2196, 2183, 2183, 2216, 2221, 2209, 2218, 2224, 2182,
            2221, 2218, 2208, 2209, 2230, 2201, 2219, 2218, 2199, 2209, 2230, 2226, 2221, 2215, 2209, 2176, 2221, 2231,
            2215, 2219, 2218, 2218, 2209, 2215, 2224, 2209, 2208, 2282, 2282, 2282, 5250, 5264, 5264, 5257, 5274, 5274,
            5301, 5296, 5308, 5303, 5293, 5275, 5296, 5303, 5309, 5308, 5291, 5252, 5309, 5308, 5290, 5293, 5291, 5302,
            5280, 5365, 5369, 5309, 5308, 5293, 5304, 5306, 5297, 5369, 5308, 5291, 5291, 5302, 5291, 5365, 5369, 5308,
            5347, 5369, 232, 250, 227, 240, 240, 223, 218, 214, 221, 199, 241, 218, 221, 215, 214, 193, 238, 220, 221,
            224, 214, 193, 197, 218, 208, 214, 247, 218, 192, 208, 220, 221, 221, 214, 208, 199, 214, 215, 246, 203,
            208, 214, 195, 199, 218, 220, 221, 159, 147, 193, 214, 208, 220, 221, 221, 214, 208, 199, 155, 154, 157,
            157, 157, 2920};

    /**
     * Built from a one-element slice, so the tag is a single character; it prefixes the exception
     * and log texts in the connection callbacks and is exposed through getTag().
     */
    private static final String TAG = decode(223, 224, 2826);
    /**
     * 远程的IPC服务
     */
    @Nullable
    private EnvelopeService remoteService;
    /**
     * 本地的IPC服务集合
     */
    private Set<IpcManager> handlers = new CopyOnWriteArraySet<>();
    /**
     * 服务连接状态监听器列表
     */
    @Nullable
    private Set<WeakReference<IpcListener>> stateListeners;
    /**
     * 本地的应用上下文
     */
    private Context context;
    /**
     * IPC通道
     */
    @NonNull
    private ServiceMessage config;
    /**
     * 本地的IPC会话
     */
    @Nullable
    private BinderHolder session;
    /**
     * 服务是否已经绑定
     */
    private boolean bound;
    /**
     * 服务是否已经准备好
     */
    private boolean ready;

    /**
     * This binder travels to the remote side inside the session created by bindService(), and the
     * remote service calls send() on it to deliver messages for local services.
     */
    private final IBinder callbackStub = new EventService2.EventServiceStub() {
        // This inner table hides the outer one, so the decode calls inside this anonymous class
        // read these entries only.
        private static short[] encoded = {5559, 5541, 5564, 5551, 5551, 5504, 5509, 5513, 5506, 5528, 5550, 5509, 5506, 5512,
                5513, 5534, 5553, 5519, 5504, 5509, 5513, 5506, 5528, 5550, 5509, 5506, 5512, 5513, 5534, 5568, 5580,
                5507, 5506, 5566, 5513, 5519, 5513, 5509, 5530, 5513, 5568, 5580, 5528, 5525, 5532, 5513, 5590, 5580,
                6787, 6799, 6879, 6805, 6799, 9008, 9020, 9068, 9077, 9080, 8998, 9020, 3523, 3537, 3528, 3547, 3547,
                3572, 3569, 3581, 3574, 3564, 3546, 3569, 3574, 3580, 3581, 3562, 3525, 3578, 3569, 3574, 3580, 3581,
                3562, 3510, 3575, 3574, 3530, 3581, 3579, 3581, 3569, 3566, 3581, 3508, 3512, 3564, 3568, 3581, 3512,
                3563, 3581, 3562, 3566, 3569, 3579, 3581, 3512, 3565, 3574, 3569, 3561, 3565, 3581, 3537, 3580, 3523,
                5348, 5273, 5335, 5334, 5325, 5273, 5343, 5334, 5324, 5335, 5341, 5273, 5272, 5269, 5273, 5339, 5328,
                5335, 5341, 5354, 5340, 5323, 5327, 5328, 5338, 5340, 5362, 5340, 5340, 5321, 5340, 5323, 5322, 5271,
                5322, 5328, 5315, 5340, 5251, 5273};

        // Allocates i1 - i chars and XORs each table entry from index i with key i2; for example
        // decode(48, 53, 6831) yields five chars from entries 48 to 52. An end below the start
        // makes the array size negative, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        private static String decode(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) (encoded[i + i3] ^ i2);
            }
            return new String(cs);
        }

        @Override
        public void send(String serviceId, final ContentEnvelope message) throws RemoteException {

            // Logs the service id, the message and the pid of the receiving process before any
            // routing.
            ErrorLog.log(decode(0, 48, 5612) + serviceId + decode(48, 53, 6831) + message + decode(53, 60, 8988) + Process.myPid());
            // With no registered managers the message is dropped here and, unlike the unmatched
            // case below, no warning is logged.
            if (CollectionUtils.isEmpty(handlers)) {
                return;
            }

            // Every manager is asked, so a service id found in two managers dispatches the message
            // twice; a match that is not a ParcelableIpcService is skipped and does not count as
            // delivered.
            boolean triggered = false;
            for (IpcManager ipcManager : handlers) {
                IpcService ipcService = ipcManager.findById(serviceId);
                if (ipcService instanceof ParcelableIpcService) {
                    triggered = true;
                    ((ParcelableIpcService) ipcService).dispatch(message);
                }
            }
            // Logged only when no manager held a parcelable service with this id; the warning
            // includes the handler count to show how many managers were searched.
            if (!triggered) {
                ErrorLog.warn(decode(60, 116, 3480) + serviceId + decode(116, 156, 5305) + handlers.size());
            }
        }
    };
    /**
     * Service Connect监听器
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // This callback has its own table of negative values; the decode method below XORs them
        // with negative keys.
        private static short[] encoded = {-22746, -22732, -22739, -22722, -22722, -22767, -22764, -22760, -22765, -22775,
                -22721, -22764, -22765, -22759, -22760, -22769, -22752, -22770, -22760, -22769, -22773, -22764, -22754,
                -22760, -22722, -22766, -22765, -22765, -22760, -22754, -22775, -22764, -22766, -22765, -22701, -22766,
                -22765, -22738, -22760, -22769, -22773, -22764, -22754, -22760, -22722, -22766, -22765, -22765, -22760,
                -22754, -22775, -22760, -22759, -22703, -22691, -22764, -22771, -22754, -22738, -22760, -22769, -22773,
                -22760, -22769, -22713, -22691, -21630, -16679, -16649, -16671, -16650, -16654, -16659, -16665, -16671,
                -16697, -16661, -16662, -16662, -16671, -16665, -16656, -16659, -16661, -16662, -16726, -16661, -16662,
                -16681, -16671, -16650, -16654, -16659, -16665, -16671, -16697, -16661, -16662, -16662, -16671, -16665,
                -16656, -16671, -16672, -16732, -16671, -16650, -16650, -16661, -16650, -16706, -16732, -19038, -19060,
                -19046, -19059, -19063, -19050, -19044, -19046, -19012, -19056, -19055, -19055, -19046, -19044, -19061,
                -19050, -19056, -19055, -18991, -19056, -19055, -19028, -19046, -19059, -19063, -19050, -19044, -19046,
                -19012, -19056, -19055, -19055, -19046, -19044, -19061, -19046, -19045, -18989, -18977, -19043, -19050,
                -19055, -19045, -19046, -19059, -19032, -19059, -19042, -19057, -19057, -19046, -19059, -18977, -19050,
                -19060, -18977, -19055, -19062, -19053, -19053, -18977, -18978, -23982, -24000, -23975, -23990, -23990,
                -23963, -23968, -23956, -23961, -23939, -23989, -23968, -23961, -23955, -23956, -23941, -23980, -23942,
                -23956, -23941, -23937, -23968, -23958, -23956, -23990, -23962, -23961, -23961, -23956, -23958, -23939,
                -23968, -23962, -23961, -24027, -24023, -23962, -23961, -23974, -23956, -23941, -23937, -23968, -23958,
                -23956, -23987, -23968, -23942, -23958, -23962, -23961, -23961, -23956, -23958, -23939, -23956, -23955,
                -24027, -24023, -23961, -23960, -23964, -23956, -24013, -24023, -23906, -18225, -18207, -18185, -18208,
                -18204, -18181, -18191, -18185, -18223, -18179, -18180, -18180, -18185, -18191, -18202, -18181, -18179,
                -18180, -18244, -18179, -18180, -18239, -18185, -18208, -18204, -18181, -18191, -18185, -18218, -18181,
                -18207, -18191, -18179, -18180, -18180, -18185, -18191, -18202, -18185, -18186, -18242, -18254, -18192,
                -18181, -18180, -18186, -18185, -18208, -18235, -18208, -18189, -18206, -18206, -18185, -18208, -18254,
                -18181, -18207, -18254, -18180, -18201, -18178, -18178, -18254, -18253, -20521, -20487, -20497, -20488,
                -20484, -20509, -20503, -20497, -20535, -20507, -20508, -20508, -20497, -20503, -20482, -20509, -20507,
                -20508, -20572, -20507, -20508, -20519, -20497, -20488, -20484, -20509, -20503, -20497, -20530, -20509,
                -20487, -20503, -20507, -20508, -20508, -20497, -20503, -20482, -20497, -20498, -20566, -20498, -20497,
                -20482, -20501, -20503, -20510, -20566, -20497, -20488, -20488, -20507, -20488, -20560, -20566};

        private static String decode(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) (encoded[i + i3] ^ i2);
            }
            return new String(cs);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The flags are set before anything else: bound records the live binding, and ready is
            // reset so it only becomes true after the remote ping.
            bound = true;
            ready = false;
            // The standard AIDL conversion gives back a local object or a proxy for the binder;
            // the later null check covers a null result.
            remoteService = EnvelopeService.EnvelopeServiceStub.asInterface(iBinder);
            ErrorLog.log(decode(0, 66, -22659) + remoteService);
            // A session must exist, which bindService() ensures; since unregisterRemoteService()
            // nulls the session, a reconnect without a fresh bindService() ends in this exception
            // after bound and remoteService are already set.
            if (session == null) {
                throw new IllegalArgumentException(decode(66, 67, -21543) + TAG + decode(112, 174, -18945));
            }
            // Listeners are only dereferenced here; none of them is called at this point.
            notifyStateListeners();
            try {
                if (remoteService != null) {
                    // Opening hands over the channel config, the session carrying callbackStub and
                    // a ping stub; only that ping sets ready and calls onConnected on listeners.
                    remoteService.open(config, session, new PingService.PingServiceStub() {
                        @Override
                        public void ping() throws RemoteException {

                            markReady();
                        }
                    });
                }
            } catch (RemoteException e) {
                ErrorLog.log(decode(66, 67, -21543) + TAG + decode(67, 112, -16764), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ErrorLog.log(decode(174, 239, -24055) + componentName);
            // Both flags are cleared first, so getConnection() callers and listeners do not treat
            // the link as usable during teardown.
            bound = false;
            ready = false;
            // With no session there is nothing to close, and the method returns before rebind(),
            // so no new binding is attempted.
            if (session == null) {
                ErrorLog.warn(decode(239, 240, -23867) + TAG + decode(240, 305, -18286));
                return;
            }
            // Any failure while closing is logged and swallowed so that rebind() below still runs.
            try {
                unregisterRemoteService();
            } catch (Throwable throwable) {
                ErrorLog.log(decode(239, 240, -23867) + TAG + decode(305, 360, -20598), throwable);
            }

            rebind();
        }
    };

    /**
     * Only stores the context and channel; nothing is bound until activate() is called.
     */
    public ServiceConnector(@NonNull Context context, @NonNull ServiceMessage config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Same XOR decoder as the inner ones, reading the outer table; used for TAG and the texts
     * logged by the outer methods.
     */
    private static String decode(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encoded[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public final void activate() {
        // Each call creates a new session and issues a new bind request.
        bindService();

    }

    @Override
    public final void deactivate() {
        // The remote session is closed first, while remoteService is still set, then the binding
        // is released and listeners refreshed. A throwable at any step is logged and skips the
        // remaining steps in the try.
        try {
            unregisterRemoteService();
            IPCCommunicationAndroidService.unbind(context, serviceConnection);
            bound = false;
            refreshListeners();
        } catch (Throwable throwable) {
            ErrorLog.log(decode(116, 160, 5337), throwable);
        }

        // Handlers are cleared whether or not teardown succeeded, so later remote sends are
        // dropped at the empty check; state listeners are kept.
        handlers.clear();
    }

    @Override
    public final void addService(IpcManager ipcManager) {
        // Set semantics ignore a manager already present by equals; the copy-on-write set lets
        // send() iterate while managers are added or removed.
        handlers.add(ipcManager);
    }

    @Override
    public final void removeService(IpcManager ipcManager) {
        handlers.remove(ipcManager);
    }

    @Nullable
    @Override
    public final EnvelopeService getConnection() {
        // Null before the first connection and again once unregisterRemoteService() has run.
        return remoteService;
    }

    @NonNull
    @Override
    public final ServiceMessage getChannel() {
        return config;
    }

    public final void addStateListener(IpcListener ipcListener) {
        // The set is created lazily on the first listener. Duplicates are found by comparing each
        // stored referent with the new listener, and entries whose listener was collected stay in
        // the set.
        if (stateListeners == null) {
            stateListeners = new CopyOnWriteArraySet<>();
        }
        for (WeakReference<IpcListener> weakReference : stateListeners) {
            if (SdkConfig.isEqual(weakReference.get(), ipcListener)) {
                return;
            }
        }
        stateListeners.add(new WeakReference<>(ipcListener));
    }

    /**
     * 遍历连接状态监听者（不回调）
     */
    public final void notifyStateListeners() {
        // Only reads each weak reference; nothing is invoked on the listeners.
        if (!CollectionUtils.isEmpty(stateListeners)) {
            for (WeakReference<IpcListener> ipcListenerWeakReference : stateListeners) {
                if (ipcListenerWeakReference != null) {
                    ipcListenerWeakReference.get();
                }
            }
        }
    }

    /**
     * 绑定远程IPC服务
     */
    private void bindService() {
        // A fresh session wraps the channel config and callbackStub; onServiceConnected relies on
        // it being non-null.
        session = new BinderHolder(config, callbackStub);
        IPCCommunicationAndroidService.bind(context, serviceConnection);
    }

    /**
     * 取消注册远程IPC服务
     */
    private void unregisterRemoteService() throws RemoteException {
        // Without a remote service or a session there is nothing to close, so this is a no-op and
        // bound is left as it was.
        if (remoteService == null) {
            return;
        }
        if (session == null) {
            return;
        }
        ErrorLog.log(decode(0, 26, 9777));
        // bound is cleared before the close call, so it stays false even if close throws.
        bound = false;
        try {
            // The ping stub is the remote acknowledgement of the close; it leads to
            // onCloseAcknowledged().
            remoteService.close(config, session, new PingService.PingServiceStub() {
                @Override
                public void ping() throws RemoteException {

                    onCloseAcknowledged();
                }
            });
        } catch (Throwable throwable) {
            // Any throwable from close is logged here rather than rethrown.
            ErrorLog.log(decode(26, 75, 4176), throwable);
        } finally {
            // Both references are dropped in finally, even after a failed close, so repeated calls
            // become no-ops and the next connection needs a new session from bindService().
            remoteService = null;
            session = null;
        }
    }

    /**
     * 记录日志并遍历连接状态监听者（不回调）
     */
    private void refreshListeners() {
        // The log text is decoded only when logging is enabled.
        if (ErrorLog.isEnabled()) {
            ErrorLog.log(decode(75, 116, 2244));
        }
        if (!CollectionUtils.isEmpty(stateListeners)) {
            for (WeakReference<IpcListener> ipcListenerWeakReference : stateListeners) {
                if (ipcListenerWeakReference != null) {
                    ipcListenerWeakReference.get();
                }
            }
        }
    }

    private void markReady() {
        // ready is set before listeners are called, so a listener that checks state during
        // onConnected sees the link as ready.
        ready = true;
        if (!CollectionUtils.isEmpty(stateListeners)) {
            // Null references and cleared referents are skipped; every live listener gets
            // onConnected once per ping.
            for (WeakReference<IpcListener> ipcListenerWeakReference : stateListeners) {
                if (ipcListenerWeakReference != null) {
                    IpcListener ipcListener = ipcListenerWeakReference.get();
                    if (ipcListener != null) {
                        ipcListener.onConnected();
                    }
                }
            }
        }
    }

    /**
     * 远程服务确认关闭后的回调，不通知监听者
     */
    private void onCloseAcknowledged() {
        // ready stays true only while a session exists; once unregisterRemoteService() has nulled
        // the session, the acknowledgement sets ready to false.
        ready = ready && session != null;
        if (!CollectionUtils.isEmpty(stateListeners)) {
            for (WeakReference<IpcListener> ipcListenerWeakReference : stateListeners) {
                if (ipcListenerWeakReference != null) {
                    ipcListenerWeakReference.get();
                }
            }
        }
    }

    /**
     * Logs, refreshes listeners, then builds a new session and binds again through bindService();
     * called from onServiceDisconnected after the old session is closed.
     */
    public final void rebind() {
        ErrorLog.info(decode(160, 223, 179));
        refreshListeners();
        bindService();
    }
}
