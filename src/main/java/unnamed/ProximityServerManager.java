package unnamed;

import android.content.Context;

import no.chuangan.android.ble.BleServerManager;

/**
 * The GATT server of the proximity service: the phone side of the transmitter's alert link. The
 * service builds its services and opens it when it starts.
 */
public class ProximityServerManager extends BleServerManager {
    public ProximityServerManager(Context context) {
        super(context);
    }
}
