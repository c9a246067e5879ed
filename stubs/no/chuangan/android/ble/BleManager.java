// Stand-in for the Nordic-style BLE library: BleManager, the BLE manager. b() gives the manager's
// GATT callback, which is also the request handler c; a(characteristic) makes a read request,
// a(characteristic, data) a write request; a(priority, message) logs. k holds the manager's
// callbacks (link events go to them when they are DeviceManagerCallbacks); serverManager is the
// phone's GATT server the manager uses.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;

import hexbytes.HexByteArray;
import unnamed.DeviceManagerCallbacks;

public abstract class BleManager {

    /** The manager's GATT callback: which services it needs and how it sets up the link. */
    public abstract static class b extends BleManagerHandler {
    }

    public final Context context;
    public final BleManagerHandler c;
    public Object k;
    /** The phone's GATT server this manager uses, if any. */
    public BleServerManager serverManager;

    public BleManager(Context context) {
        this.context = context;
        this.c = b();
        this.c.manager = this;
    }

    public abstract b b();

    /** Connects to the device and sets the link up. */
    public void connect(BluetoothDevice device) {
        c.connect(device);
    }

    /** Connects again to the device of the last link. */
    public void reconnect() {
        c.connect(c.b_3);
    }

    public void disconnect() {
        c.disconnect();
    }

    /** Drops the requests waiting to run. */
    public void cancelQueue() {
        c.cancelQueue();
    }

    /** Closes the link. */
    public void close() {
        c.disconnect();
    }

    public boolean isReady() {
        return c.n;
    }

    public void a(int priority, String message) {
        Log.println(priority, "BleManager", message);
    }

    public ReadRequest a(BluetoothGattCharacteristic characteristic) {
        ReadRequest request = new ReadRequest(characteristic);
        request.a = c;
        return request;
    }

    public WriteRequest a(BluetoothGattCharacteristic characteristic, HexByteArray data) {
        WriteRequest request = new WriteRequest(Request.WRITE, characteristic, data);
        request.a = c;
        return request;
    }

    protected void onDeviceReady(BluetoothDevice device) {
        if (k instanceof DeviceManagerCallbacks) ((DeviceManagerCallbacks) k).onDeviceReady(device);
    }

    protected void onDeviceNotSupported(BluetoothDevice device) {
    }

    protected void onLinkFailed(BluetoothDevice device) {
    }

    protected void onDeviceDisconnected(BluetoothDevice device) {
        if (k instanceof DeviceManagerCallbacks) ((DeviceManagerCallbacks) k).onDeviceDisconnected(device);
    }
}
