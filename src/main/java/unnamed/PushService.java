package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * The ASUS push service's binder interface (PushServiceStub is its stub): send a request, or send
 * one whose replies come back through the given callback.
 */
public interface PushService extends IInterface {
    void send(DataBuffer buffer) throws RemoteException;

    void register(DataBuffer buffer, IPushService callback) throws RemoteException;
}
