package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * The binder stub of the ASUS push service's callback (IPushService): a call from the service
 * (transaction 1, one way) reaches call. Its descriptor is the one PushServiceProxy writes.
 */
public abstract class PushCallbackStub extends Binder implements IPushService {
    private static final String DESCRIPTOR = PushServiceProxy.decodeString(0, 26, 24642);

    public PushCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IPushService asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface local = obj.queryLocalInterface(DESCRIPTOR);
        return local instanceof IPushService ? (IPushService) local : new PushServiceProxy(obj);
    }

    public static IPushService getDefaultImpl() {
        return PushServiceProxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR);
            call(data.readInt() != 0 ? DataBuffer.CREATOR.createFromParcel(data) : null);
            return true;
        }
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
