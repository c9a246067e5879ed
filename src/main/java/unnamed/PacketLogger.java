package unnamed;

import no.chuangan.android.ble.BleManager;

/**
 * Logs a packet the CGM manager has written: its label and the bytes in hex, at the given priority.
 */
public final class PacketLogger {
    private PacketLogger() {
    }

    public static void log(String label, byte[] data, BleManager manager, int priority) {
        manager.a(priority, label + new hexbytes.HexByteArray(data));
    }
}
