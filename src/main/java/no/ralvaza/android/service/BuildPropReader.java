package no.ralvaza.android.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import no.chuangan.android.ble.BleManager;
import unnamed.DeviceManagerCallbacks;

/**
 * The base of a service that keeps one BLE manager per device (the SDK's multi-connection profile
 * service): the managed devices and their managers, the binder that activities use to connect,
 * disconnect and log, and the hooks a subclass fills (created, started, stopped, Bluetooth on and
 * off, the manager for a new device).
 */
public abstract class BuildPropReader extends Service implements DeviceManagerCallbacks {

    /** What a bound client uses: the service itself (owner), connect, disconnect, log. */
    public class LocalBinder extends Binder {
        public final BuildPropReader owner = BuildPropReader.this;

        /** Sets the log level below which log lines are dropped, and the tag they go out with. */
        public void configure(int level, String tag) {
            logLevel = level;
            logTag = tag;
        }

        public void connect(BluetoothDevice device) {
            connect(device, null);
        }

        /**
         * Starts managing the device (once) with a new manager whose callbacks are this service, and
         * connects it. A tag given here is the one its log lines go out with.
         */
        public void connect(BluetoothDevice device, String tag) {
            if (managedDevices.contains(device)) {
                return;
            }
            if (tag != null) {
                logTag = tag;
            }
            managedDevices.add(device);
            BleManager manager = initializeManager();
            manager.k = BuildPropReader.this;
            bleManagers.put(device, manager);
            log(device, Log.INFO, "connecting");
            manager.connect(device);
        }

        /** Stops managing the device: its manager disconnects and is dropped. */
        public void disconnect(BluetoothDevice device) {
            BleManager manager = bleManagers.remove(device);
            managedDevices.remove(device);
            if (manager != null) {
                manager.disconnect();
            }
        }

        public void log(BluetoothDevice device, int level, String message) {
            if (level >= logLevel) {
                Log.println(level, logTag, (device == null ? "" : device.getAddress() + ": ") + message);
            }
        }
    }

    public final List<BluetoothDevice> managedDevices = new ArrayList<>();
    public final HashMap<BluetoothDevice, BleManager> bleManagers = new HashMap<>();
    /** True while a client is bound; the subclass then leaves notifications to it. */
    public boolean activityBound;
    private int logLevel = Log.INFO;
    private String logTag = "BleProfileService";

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            int previous = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
            if (state == BluetoothAdapter.STATE_ON) {
                onBluetoothEnabled();
            } else if ((state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF)
                    && previous != BluetoothAdapter.STATE_TURNING_OFF && previous != BluetoothAdapter.STATE_OFF) {
                broadcastBluetoothOff();
                onBluetoothDisabled();
            }
        }
    };

    /** The binder handed to clients. */
    protected abstract LocalBinder getBinder();

    /** A new manager for a device the service starts to manage. */
    protected abstract BleManager initializeManager();

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        onServiceCreated();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onServiceStarted();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        activityBound = true;
        return getBinder();
    }

    @Override
    public void onRebind(Intent intent) {
        activityBound = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        activityBound = false;
        return true;
    }

    @Override
    public void onDestroy() {
        onServiceStopped();
        unregisterReceiver(bluetoothStateReceiver);
        for (BleManager manager : bleManagers.values()) {
            manager.disconnect();
        }
        bleManagers.clear();
        managedDevices.clear();
        super.onDestroy();
    }

    protected void onServiceCreated() {
    }

    protected void onServiceStarted() {
    }

    protected void onServiceStopped() {
    }

    protected void onBluetoothEnabled() {
    }

    protected void onBluetoothDisabled() {
    }

    /** Tells clients that Bluetooth went off. */
    protected void broadcastBluetoothOff() {
    }

    public BleManager getBleManager(BluetoothDevice device) {
        return bleManagers.get(device);
    }

    /** The managed devices whose link is up. */
    public List<BluetoothDevice> getConnectedDevices() {
        List<BluetoothDevice> connected = new ArrayList<>();
        for (BluetoothDevice device : managedDevices) {
            BleManager manager = bleManagers.get(device);
            if (manager != null && manager.isReady()) {
                connected.add(device);
            }
        }
        return Collections.unmodifiableList(connected);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        getBinder().log(device, Log.INFO, "ready");
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        getBinder().log(device, Log.WARN, "link lost");
    }

    /** A device that is no longer managed loses its manager once its link is down. */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        getBinder().log(device, Log.INFO, "disconnected");
        if (!managedDevices.contains(device)) {
            bleManagers.remove(device);
        }
    }
}
