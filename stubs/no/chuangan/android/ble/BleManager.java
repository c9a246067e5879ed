// Stand-in for the Nordic-style BLE library: BleManager, the readable name of the manager c_2.
package no.chuangan.android.ble;

import android.content.Context;

public abstract class BleManager extends c_2 {
    public BleManager(Context context) {
        super(context);
    }
}
