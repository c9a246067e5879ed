/*
 * Client-side binder proxy for a push service. It sends one DataBuffer per call as a one-way
 * transaction with code 1 on the wrapped IBinder, and falls back to a local implementation only if
 * transact reports failure.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public final class PushServiceProxy  implements IPushService{
    public static IPushService defaultImpl;
    public IBinder remote;
    private static short[] encoded = new short[] {24609, 24620, 24684, 24611, 24625, 24631, 24625, 24684, 24626, 24631, 24625, 24618, 24684, 24587, 24579, 24587, 24582, 24590, 24577, 24611, 24622, 24622, 24608, 24611, 24609, 24617};

    @Override
    public final void call(DataBuffer paramDataBuffer) throws RemoteException {
        Parcel parcel1 = Parcel.obtain();
        try {
            // The token must match the interface descriptor expected on the receiving side, or the
            // remote end rejects the parcel.
            parcel1.writeInterfaceToken(decodeString(0, 26, 24642));
            // A leading 1 or 0 tells the reader whether a DataBuffer follows, so a null argument
            // is sent as just the 0 flag.
            if (paramDataBuffer != null) {
                parcel1.writeInt(1);
                paramDataBuffer.writeToParcel(parcel1, 0);
            } else {
                parcel1.writeInt(0);
            }
            // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call returns
            // without waiting for the remote side.
            boolean bool = this.remote.transact(1, parcel1, null, 1);
            if (!bool) {
                // On a false transact, the buffer goes to PushCallbackStub's default
                // implementation if one is registered; otherwise it is dropped without an error.
                if (PushCallbackStub.getDefaultImpl() != null) {
                    PushCallbackStub.getDefaultImpl().call(paramDataBuffer);
                    return;
                }
            }
            return;
        } finally {
            parcel1.recycle();
        }
    }

    public PushServiceProxy(IBinder paramIBinder) {
        this.remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
    /**
     * XORs encoded[off] through encoded[len - 1] with key, so len is an exclusive end index; the
     * token uses entries 0 to 25.
     */
    static String decodeString(final int off, final int len, final int key) {
        final StringBuilder sb = new StringBuilder(len - off);
        for (int i = 0; i < len - off; ++i) {
            sb.append((char)(PushServiceProxy.encoded[off + i] ^ key));
        }
        return sb.toString();
    }
}
