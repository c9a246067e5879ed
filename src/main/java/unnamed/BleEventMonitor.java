package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.cgm.CgmBleManager;

/**
 * Passes the system's Bluetooth adapter and bond state broadcasts on to the in-process bus, where
 * the CGM BLE manager's receiver (registered there only) takes them.
 */
public class BleEventMonitor {
    public BleEventMonitor(CgmBleManager manager) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        Context context = CgmBleManager.appContext;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }, filter);
    }
}
