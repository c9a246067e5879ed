// Stand-in for the Nordic-style BLE library's Request, a GATT request. Its callbacks are fields (e
// before it runs, f_3 on success, g on failure with a status); a() puts it in the queue of its
// handler (field a), which runs requests one at a time.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public class Request {
    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int ENABLE_NOTIFICATIONS = 16;
    public static final int REQUEST_MTU = 31;
    /** Status of a request whose characteristic is missing (the library's REASON_NULL_ATTRIBUTE). */
    public static final int NULL_ATTRIBUTE = -3;
    /** Status of a request made while no device is connected. */
    public static final int NOT_CONNECTED = -1;

    public interface Before {
        void a(BluetoothDevice device);
    }

    public interface Success {
        void a(BluetoothDevice device);
    }

    public interface Fail {
        void a(BluetoothDevice device, int status);
    }

    public final int type;
    public final BluetoothGattCharacteristic characteristic;
    public BleManagerHandler a;
    public Object b;
    public Before e;
    public Success f_3;
    public Fail g;

    public Request(int type, BluetoothGattCharacteristic characteristic) {
        this.type = type;
        this.characteristic = characteristic;
    }

    /** Sets the handler that will run this request. */
    public Request b(BleManagerHandler handler) {
        a = handler;
        return this;
    }

    /** Enqueues the request on its handler. */
    public void a() {
        a.enqueue(this);
    }

    void notifyBefore(BluetoothDevice device) {
        if (e != null) e.a(device);
    }

    void notifySuccess(BluetoothDevice device) {
        if (f_3 != null) f_3.a(device);
    }

    void notifyFail(BluetoothDevice device, int status) {
        if (g != null) g.a(device, status);
    }
}
