package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * The proxy of the ASUS push service in this process (PushServiceStub.asInterface gives it for a
 * remote binder): send is transaction 1 and waits for the reply, register is transaction 2, one
 * way, and carries the callback's binder.
 */
public final class PushServiceRemote implements PushService {
    public static PushService defaultImpl;
    private final IBinder remote;

    public PushServiceRemote(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void send(DataBuffer buffer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PushServiceStub.DESCRIPTOR);
            writeBuffer(data, buffer);
            if (!remote.transact(PushServiceStub.TRANSACTION_send, data, reply, 0) && defaultImpl != null) {
                defaultImpl.send(buffer);
                return;
            }
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void register(DataBuffer buffer, IPushService callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(PushServiceStub.DESCRIPTOR);
            writeBuffer(data, buffer);
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            if (!remote.transact(PushServiceStub.TRANSACTION_register, data, null, IBinder.FLAG_ONEWAY)
                    && defaultImpl != null) {
                defaultImpl.register(buffer, callback);
            }
        } finally {
            data.recycle();
        }
    }

    private static void writeBuffer(Parcel data, DataBuffer buffer) {
        if (buffer != null) {
            data.writeInt(1);
            buffer.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }
}
