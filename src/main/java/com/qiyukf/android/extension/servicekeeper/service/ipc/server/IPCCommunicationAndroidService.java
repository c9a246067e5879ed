package com.qiyukf.android.extension.servicekeeper.service.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EnvelopeService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.PingService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.StatusListener;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.dispatch.handler.BinderBroadcaster;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.lease.LeaseHandler;
import com.qiyukf.android.extension.servicekeeper.service.ipc.server.lease.LeaseManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service every process's IPC host binds to. open keeps the client's session (its event
 * binder) and pings back, close drops it and pings back, post hands an event to every open
 * session through BinderBroadcaster (which drops the sessions whose process has died). Lease
 * requests go to LeaseManager: sendEnvelope asks for a service's lease, receiveEnvelope gives it
 * back; the status is whether that worked (a malformed request or a wrong holder gives false).
 */
public class IPCCommunicationAndroidService extends Service {

    private final Set<BinderHolder> sessions = ConcurrentHashMap.newKeySet();

    private final BinderBroadcaster broadcaster = new BinderBroadcaster();

    private final LeaseHandler leases = new LeaseManager();

    private final EnvelopeService.EnvelopeServiceStub binder = new EnvelopeService.EnvelopeServiceStub() {

        @Override
        public void open(ServiceMessage client, BinderHolder session, PingService ping) throws RemoteException {
            sessions.add(session);
            ping.ping();
        }

        @Override
        public void close(ServiceMessage client, BinderHolder session, PingService ping) throws RemoteException {
            sessions.remove(session);
            ping.ping();
        }

        @Override
        public void post(String action, String destination, ContentEnvelope envelope) {
            broadcaster.broadcast(sessions, destination, envelope);
        }

        @Override
        public void sendEnvelope(ContentEnvelope envelope, StatusListener statusListener) throws RemoteException {
            boolean granted;
            try {
                granted = leases.acquireLease(envelope);
            } catch (RuntimeException e) {
                granted = false;
            }
            statusListener.onStatusChanged(granted);
        }

        @Override
        public void receiveEnvelope(ContentEnvelope envelope, StatusListener statusListener) throws RemoteException {
            boolean released;
            try {
                released = leases.releaseLease(envelope);
            } catch (RuntimeException e) {
                released = false;
            }
            statusListener.onStatusChanged(released);
        }
    };

    public static void bind(Context context, ServiceConnection connection) {
        context.bindService(new Intent(context, IPCCommunicationAndroidService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
