// Stand-in for the Nordic-style BLE library: BleServerManager keeps the phone's own GATT server
// (server), the services still to be added to it (pendingServices, one at a time: each added
// service adds the next; when none is left the owner's callbacks hear the server is ready), and the
// client managers that use it (managers). createService/createCharacteristic build the GATT table.
package no.chuangan.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import unnamed.ServerManagerCallbacks;

public abstract class BleServerManager {
    public final Context context;
    public final List<BleManager> managers = new ArrayList<>();
    public BluetoothGattServer server;
    public LinkedList<BluetoothGattService> pendingServices;
    public ServerManagerCallbacks callbacks;

    public final BluetoothGattServerCallback serverCallback = new BluetoothGattServerCallback() {
        @Override
        public void onServiceAdded(int status, BluetoothGattService service) {
            if (server == null || pendingServices == null) return;
            if (pendingServices.isEmpty()) {
                pendingServices = null;
                if (callbacks != null) callbacks.resumeGattServer();
            } else {
                server.addService(pendingServices.remove());
            }
        }
    };

    public BleServerManager(Context context) {
        this.context = context;
    }

    public BluetoothGattService createService(UUID uuid, BluetoothGattCharacteristic... characteristics) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic characteristic : characteristics) {
            service.addCharacteristic(characteristic);
        }
        return service;
    }

    public BluetoothGattCharacteristic createCharacteristic(UUID uuid, int properties, int permissions, byte[] value,
                                                            BluetoothGattDescriptor... descriptors) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, permissions);
        for (BluetoothGattDescriptor descriptor : descriptors) {
            characteristic.addDescriptor(descriptor);
        }
        characteristic.setValue(value);
        return characteristic;
    }

    /** Closes the server; nothing stays queued. */
    public void close() {
        if (server != null) {
            server.close();
        }
        server = null;
        pendingServices = null;
    }
}
