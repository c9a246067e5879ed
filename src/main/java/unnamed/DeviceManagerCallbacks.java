package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.Uri;

/**
 * The callbacks of a CGM device manager as the SDK's service receives them: what the manager tells
 * its owner (CgmCallbacks), the link events the BLE library reports (ready, link lost,
 * disconnected), and the values of the profile (alert level, status, flag) with the context and
 * address the owner is reached at.
 */
public interface DeviceManagerCallbacks extends CgmCallbacks {
    Context getCallbackContext();

    Uri getCallbackUri();

    void onDeviceReady(BluetoothDevice device);

    void onLinkLossOccurred(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onLevelChanged(BluetoothDevice device, int level);

    void onStatusReceived(BluetoothDevice device, int status);

    void onFlagReceived(BluetoothDevice device, boolean flag);
}
