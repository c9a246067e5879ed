package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * The phone's Bluetooth state, and whether a BLE scan still needs location switched on.
 */
public class BluetoothHelper {
    private static volatile BluetoothHelper instance;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) instance = new BluetoothHelper();
            }
        }
        return instance;
    }

    /** Whether the phone has Bluetooth and it is switched on. */
    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Before Android 12 a BLE scan finds nothing while location is off; true when that is the case
     * and location still has to be switched on.
     */
    public static boolean isLocationRequired(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return false;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null || !lm.isLocationEnabled();
    }
}
