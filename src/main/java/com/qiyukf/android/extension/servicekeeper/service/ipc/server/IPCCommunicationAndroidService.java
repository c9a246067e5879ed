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

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service every process's IPC host binds to. open keeps the client's session (its event
 * binder) and pings back, close drops it and pings back, post hands an event to every open
 * session through BinderBroadcaster (which drops the sessions whose process has died). Lease
 * requests (sendEnvelope, receiveEnvelope) are answered with status false: their handler,
 * LeaseManager, is not in the build.
 */
public class IPCCommunicationAndroidService extends Service {

    private final Set<BinderHolder> sessions = ConcurrentHashMap.newKeySet();

    private final BinderBroadcaster broadcaster = new BinderBroadcaster();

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
            statusListener.onStatusChanged(false);
        }

        @Override
        public void receiveEnvelope(ContentEnvelope envelope, StatusListener statusListener) throws RemoteException {
            statusListener.onStatusChanged(false);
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
