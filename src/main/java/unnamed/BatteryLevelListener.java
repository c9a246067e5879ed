/*
 * Callback reporting a Bluetooth device's battery level, ranged 0 to 100.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import androidx.annotation.NonNull;

public interface BatteryLevelListener {
    void onBatteryLevel(@NonNull BluetoothDevice device, @ValueRange(from = 0L, to = 100L) int level);
}
