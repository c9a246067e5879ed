package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

/**
 * The callback through which the ASUS push service answers (PushCallbackStub is its stub,
 * PushServiceProxy its proxy).
 */
public interface IPushService extends IInterface {
    void call(DataBuffer buffer) throws RemoteException;
}
