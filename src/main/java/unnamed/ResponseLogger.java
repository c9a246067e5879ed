package unnamed;

import hexbytes.HexByteArray;
import no.chuangan.android.ble.BleManager;

/**
 * Logs what a write put on the air: the prefix, the bytes in hex and the command's label, at the
 * given priority.
 */
public final class ResponseLogger {
    private ResponseLogger() {
    }

    public static void log(HexByteArray value, StringBuilder prefix, String label, BleManager manager, int priority) {
        manager.a(priority, prefix.append(value).append(label).toString());
    }
}
