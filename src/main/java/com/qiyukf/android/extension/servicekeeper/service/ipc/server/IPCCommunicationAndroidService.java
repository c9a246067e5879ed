package com.qiyukf.android.extension.servicekeeper.service.ipc.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qiyukf.android.extension.log.ErrorLog;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.BinderHolder;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ContentEnvelope;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EnvelopeService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.EventService2;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.PingService;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.ServiceMessage;
import com.qiyukf.android.extension.servicekeeper.service.ipc.binder.StatusListener;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service every process's IPC host binds to. open keeps the client's session (its event
 * binder) under the client's token and pings back, close drops it and pings back, post hands an
 * event to every open session. Lease requests (sendEnvelope, receiveEnvelope) are answered with
 * status false: their handler, LeaseManager, is not in the build.
 */
public class IPCCommunicationAndroidService extends Service {

    private final Map<String, BinderHolder> sessions = new ConcurrentHashMap<>();

    private final EnvelopeService.EnvelopeServiceStub binder = new EnvelopeService.EnvelopeServiceStub() {

        @Override
        public void open(ServiceMessage client, BinderHolder session, PingService ping) throws RemoteException {
            sessions.put(client.getToken(), session);
            ping.ping();
        }

        @Override
        public void close(ServiceMessage client, BinderHolder session, PingService ping) throws RemoteException {
            sessions.remove(client.getToken());
            ping.ping();
        }

        @Override
        public void post(String action, String destination, ContentEnvelope envelope) {
            Iterator<BinderHolder> iterator = sessions.values().iterator();
            while (iterator.hasNext()) {
                BinderHolder session = iterator.next();
                try {
                    EventService2.EventServiceStub.asInterface(session.getBinder()).send(destination, envelope);
                } catch (RemoteException e) {
                    ErrorLog.log("post " + action + " to a closed session", e);
                    iterator.remove();
                }
            }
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
