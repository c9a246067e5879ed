package unnamed;

import android.bluetooth.BluetoothDevice;

public interface BatteryLevelListener {
    /**
     * The device is never null. The level is a percentage from 0 to 100.
     */
    void onBatteryLevel(@NonNull3 BluetoothDevice device, @ValueRange(from = 0L, to = 100L) int level);
}
