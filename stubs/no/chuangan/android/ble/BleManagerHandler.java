// Stand-in for the Nordic-style BLE library: BleManagerHandler runs one manager's link. connect()
// opens a GATT link to the device through Android's BluetoothDevice.connectGatt (on Robolectric,
// its shadow, given the services of the simulated peripheral of that address in ble.sim.SimulatedAir),
// discovers the services, asks the manager's callback (BleManager.b) whether they are supported
// and lets it initialise; then the queued requests run one at a time against the peripheral: reads
// deliver the value, writes deliver the bytes sent, switched-on characteristics deliver what the
// device notifies. Callbacks come on the main thread. b_3 is the device, n is true while the link
// is ready.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

import ble.sim.GattPeripheral;
import ble.sim.SimulatedAir;
import ble.sim.SimulatedPeripheral;
import hexbytes.HexByteArray;
import unnamed.DataReceivedCallback;

public abstract class BleManagerHandler {

    /** What a characteristic's notifications go to (field a). */
    public static class ValueChanged {
        public DataReceivedCallback a;
    }

    private static final String TAG = "BleManager";

    public BleManager manager;
    /** The phone's GATT server the link uses, if any. */
    public BleServerManager serverManager;
    public BluetoothDevice b_3;
    public boolean n;
    public BluetoothGatt gatt;
    private GattPeripheral peripheral;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LinkedList<Request> queue = new LinkedList<>();
    private final Map<BluetoothGattCharacteristic, ValueChanged> valueCallbacks = new HashMap<>();
    private final Map<UUID, BluetoothGattCharacteristic> notifying = new HashMap<>();
    private boolean busy;

    /** True when the discovered services are the ones the manager needs. */
    public abstract boolean a(BluetoothGatt gatt);

    /** Services the manager can do without; looked up after the required ones. */
    protected boolean optional(BluetoothGatt gatt) {
        return false;
    }

    /** Sets up the link once the services are known: the requests it queues run first. */
    public abstract void e();

    /** The link is gone: the manager forgets its characteristics. */
    public abstract void j0();

    /** The callback slot of a characteristic's notifications. */
    public ValueChanged a(Object characteristic) {
        BluetoothGattCharacteristic key = (BluetoothGattCharacteristic) characteristic;
        ValueChanged callback = valueCallbacks.get(key);
        if (callback == null) {
            callback = new ValueChanged();
            valueCallbacks.put(key, callback);
        }
        return callback;
    }

    void connect(BluetoothDevice device) {
        b_3 = device;
        SimulatedPeripheral found = SimulatedAir.find(device.getAddress());
        if (!(found instanceof GattPeripheral)) {
            Log.w(TAG, "no device answers at " + device.getAddress());
            manager.onLinkFailed(device);
            return;
        }
        peripheral = (GattPeripheral) found;
        peripheral.setListener((uuid, bytes) -> {
            main.post(() -> onNotified(uuid, bytes));
            return kotlin.Unit.INSTANCE;
        });
        gatt = device.connectGatt(manager.context, false, new BluetoothGattCallback() {
            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                main.post(() -> servicesDiscovered(g));
            }
        });
        peripheral.onConnected();
        for (BluetoothGattService service : peripheral.services()) {
            addDiscoverable(gatt, service);
        }
        if (!gatt.discoverServices()) {
            main.post(() -> servicesDiscovered(gatt));
        }
    }

    private void servicesDiscovered(BluetoothGatt g) {
        if (peripheral == null) return;
        if (!a(g)) {
            Log.w(TAG, "device not supported: " + b_3.getAddress());
            manager.onDeviceNotSupported(b_3);
            disconnect();
            return;
        }
        optional(g);
        e();
        n = true;
        manager.onDeviceReady(b_3);
        next();
    }

    void disconnect() {
        boolean wasUp = peripheral != null;
        n = false;
        queue.clear();
        busy = false;
        notifying.clear();
        if (peripheral != null) peripheral.onDisconnected();
        peripheral = null;
        if (gatt != null) gatt.close();
        gatt = null;
        j0();
        if (wasUp) manager.onDeviceDisconnected(b_3);
    }

    void cancelQueue() {
        queue.clear();
    }

    void enqueue(Request request) {
        queue.add(request);
        if (n) main.post(this::next);
    }

    private void next() {
        if (busy || queue.isEmpty()) return;
        Request request = queue.poll();
        busy = true;
        main.post(() -> {
            run(request);
            busy = false;
            next();
        });
    }

    private void run(Request request) {
        BluetoothDevice device = b_3;
        if (peripheral == null) {
            request.notifyFail(device, Request.NOT_CONNECTED);
            return;
        }
        if (request instanceof MtuRequest) {
            request.notifySuccess(device);
            return;
        }
        BluetoothGattCharacteristic characteristic = request.characteristic;
        if (characteristic == null) {
            request.notifyFail(device, Request.NULL_ATTRIBUTE);
            return;
        }
        request.notifyBefore(device);
        if (request instanceof ReadRequest) {
            byte[] value = peripheral.read(characteristic.getUuid());
            if (value == null) {
                request.notifyFail(device, BluetoothGatt.GATT_READ_NOT_PERMITTED);
                return;
            }
            DataReceivedCallback callback = ((ReadRequest) request).n;
            if (callback != null) callback.a(device, new HexByteArray(value));
            request.notifySuccess(device);
        } else if (request.type == Request.ENABLE_NOTIFICATIONS) {
            notifying.put(characteristic.getUuid(), characteristic);
            request.notifySuccess(device);
        } else if (request instanceof WriteRequest) {
            WriteRequest write = (WriteRequest) request;
            byte[] bytes = write.data == null || write.data.data == null ? new byte[0] : write.data.data;
            peripheral.write(characteristic.getUuid(), bytes);
            if (write.n != null) write.n.onDataSent(device, new HexByteArray(bytes));
            request.notifySuccess(device);
        }
    }

    private void onNotified(UUID uuid, byte[] bytes) {
        BluetoothGattCharacteristic characteristic = notifying.get(uuid);
        if (characteristic == null) return;
        ValueChanged callback = valueCallbacks.get(characteristic);
        if (callback != null && callback.a != null) callback.a.a(b_3, new HexByteArray(bytes));
    }

    /** On Robolectric the link's shadow offers the peripheral's services to discovery. */
    private static void addDiscoverable(BluetoothGatt gatt, BluetoothGattService service) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
            Object gattShadow = shadow.getMethod("extract", Object.class).invoke(null, gatt);
            Method add = gattShadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            add.invoke(gattShadow, service);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "services not offered: " + e);
        }
    }
}
