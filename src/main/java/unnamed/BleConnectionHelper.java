/*
 * Drives the connection steps for one Bluetooth device through a ProximityService.DeviceRegistry
 * and a per-device CgmDeviceManager, and reports events to a ConnectListener. scheduleConnect
 * posts a connect onto mainHandler, which leads to safeConnect and then notifyDevice.
 * scheduleNotify delays handleResult by one second on delayHandler, and handleResult sends the
 * authentication command. Both of these paths take the shared lock object, while the connected
 * flag is written under this instance's own monitor. log, logJson and onConnectState turn events
 * into JSON text that is passed to the listener's onConnectLog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.text.TextUtils;

import app.cgm.CgmDeviceManager;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import no.ralvaza.android.bean.BLEInfo;
import no.ralvaza.android.bean.CharacticInfoBean;
import no.ralvaza.android.bean.DataBle;
import no.ralvaza.android.callback.ConnectListener;
import no.ralvaza.android.service.ProximityService;

import org.json.JSONException;
import org.json.JSONObject;

public class BleConnectionHelper {
    /**
     * Masked character table that is read only through decode. Each decode call picks a slice and
     * a key to rebuild a log tag or message, a JSON key, the SimpleDateFormat pattern, or a name
     * constant compared in matchesName.
     */
    private static short[] encoded = {1424, 1415, 1415, 1434, 1415, 1524, 1524, 1524, 7500, 7544, 7545, 7525, 7528, 7523,
            7545, 7524, 7534, 7532, 7545, 7524, 7522, 7523, 7517, 7551, 7522, 7530, 7551, 7528, 7550, 7550, 7492, 7520,
            7549, 7521, 7456, 7475, 8881, 8893, 8892, 8892, 8887, 8881, 8870, 8946, 8884, 8894, 8883, 8885, 8946, 8891,
            8865, 8946, 879, 5722, 5723, 5704, 5719, 5725, 5723, 662, 657, 665, 656, 1108, 1117, 1102, 1117, 1108, 3312,
            3309, 3305, 3297, 1256, 1256, 1256, 1256, 1212, 1244, 1244, 1212, 1269, 1269, 1201, 1241, 1241, 1195, 1276,
            1276, 1195, 1250, 1250, 1195, 1218, 1218, 1218, 547, 554, 361, 381, 287, 1842, 686, 732, 5850, 5838, 5804,
            5814, 1941, 1921, 2019, 2047, 2017, 1943, 9762, 9782, 9812, 9800, 9768, 4722, 4710, 4612, 4632, 4728, 4638,
            1377, 1397, 1303, 1291, 1379, 1381, 1385, 1300, 4238, 4249, 4249, 4228, 4249, 4330, 4330, 4330, 7895, 7907,
            7906, 7934, 7923, 7928, 7906, 7935, 7925, 7927, 7906, 7935, 7929, 7928, 7878, 7908, 7929, 7921, 7908, 7923,
            7909, 7909, 7903, 7931, 7910, 7930, 7867, 7848, 9947, 9938};
    public int connectState;
    public ProximityService.DeviceRegistry service;
    public ConnectListener listener;
    public int scanMode;
    public String deviceName;
    public String deviceAddress;
    public String serviceUuid;
    public String characteristicUuid;
    public String valueUuid;
    public String descriptorUuid;
    public int rssi;
    public int txPower;
    public boolean isBonded;
    public boolean isNotifying;
    /**
     * Latest connect runnable posted by scheduleConnect. safeConnect removes it from mainHandler
     * and clears it.
     */
    public Runnable pendingRunnable;
    public BluetoothDevice device;
    /**
     * Latest runnable scheduled by scheduleNotify. handleResult removes it from delayHandler and
     * clears it.
     */
    public Runnable delayedRunnable;
    public final Handler delayHandler = new Handler();
    public final ArrayList<DataBle> dataList = new ArrayList<>();

    /**
     * Queue for connect runnables. Connects run in posting order, without delay.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Held by both safeConnect and handleResult, so a connect and an authentication command never
     * run at the same time.
     */
    public final Object lock = new Object();

    /**
     * Written only inside synchronized (this) blocks in notifyDevice and disconnect, not under
     * lock.
     */
    public boolean connected = false;
    public int retryCount;
    public boolean isReady;
    public int timeout;
    /** The reading interval handed to the transmitter with the start configuration. */
    public int interval;
    /** Whether the transmitter's firmware date (the descriptor entry) is one the SDK reads. */
    public boolean firmwareSupported;

    // Decodes the XOR-masked characters of encoded in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        // The slice length is end - start, so an end below start throws
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Keeps service, listener and scanMode. A null service or listener makes later calls skip the
     * registry step or the listener step.
     */
    public BleConnectionHelper(
            ProximityService.DeviceRegistry service, int scanMode, ConnectListener listener) {
        // Instances created without being kept
        new Handler();
        new ArrayList<>();
        this.scanMode = 0;
        new ArrayList<>();
        new Gson();
        this.service = service;
        this.listener = listener;
        this.scanMode = scanMode;
    }

    private void safeConnect(BluetoothDevice device) {

        // Remover el runnable para que no se vuelva a lanzar accidentalmente
        mainHandler.removeCallbacks(pendingRunnable);
        pendingRunnable = null;                  // liberar referencia

        synchronized (lock) {                    // evitar carreras de hilos
            try {
                // A null device throws NullPointerException here, which the catch below does not
                // handle.
                notifyDevice(device, device.getName());
            } catch (ArrayIndexOutOfBoundsException e) {
                // An ArrayIndexOutOfBoundsException from the connect is reported through log, with
                // status 0 and priority 6, instead of being thrown.
                this.log(decode(0, 8, 1493), decode(8, 36, 7437) + e.toString(), 0, 6);
            }

        }
    }

    /**
     * Returns 1 when a registry was there to receive connect, and 0 otherwise. connected becomes
     * true in both cases.
     */
    public int notifyDevice(BluetoothDevice dev, String name) {
        ProximityService.DeviceRegistry connector = this.service;
        int result = 0;
        if (connector != null) {
            connector.connect(dev);
            result = 1;
        }

        synchronized (this) {
            this.connected = true;
            return result;
        }
    }

    public int disconnect(BluetoothDevice dev, String name) {
        // With no service nothing is disconnected, and 0 is returned.
        ProximityService.DeviceRegistry connector = this.service;
        int result = 0;
        if (connector != null) {
            connector.disconnect(dev);
            result = 1;
        }
        // connected is cleared even when no registry was present, as in notifyDevice.
        synchronized (this) {
            this.connected = false;
            return result;
        }
    }

    /**
     * Bundles the six name, address and UUID fields as they are now. Fields that were never
     * assigned arrive as null.
     */
    public CharacticInfoBean getCharacticInfo() {
        return new CharacticInfoBean(
                this.deviceName,
                this.deviceAddress,
                this.serviceUuid,
                this.characteristicUuid,
                this.valueUuid,
                this.descriptorUuid);
    }

    @SuppressLint("MissingPermission")
    public void scheduleConnect(final BluetoothDevice device) {
        // Each call replaces pendingRunnable with a new runnable. An earlier one that is already
        // posted stays queued on mainHandler and still runs.
        pendingRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        // While it runs, pendingRunnable points at this runnable, so the
                        // removeCallbacks and null-out in safeConnect act on it. If another
                        // connect was scheduled in the meantime, that reference is put back
                        // afterwards so it can still be cancelled. Otherwise pendingRunnable ends
                        // as null.
                        Runnable latest = pendingRunnable;
                        pendingRunnable = this;
                        safeConnect(device);
                        if (latest != this) {
                            pendingRunnable = latest;
                        }
                    }
                };
        mainHandler.post(pendingRunnable);
    }

    /**
     * Records wind as rssi and enable_status as txPower, then sends all four values to the
     * device's manager from service.owner.bleManagers. With no registry, nothing is recorded. With
     * no manager for dev, only the fields change.
     */
    public void updateData(
            BluetoothDevice dev, int enable_status, int wind, int temperature, int wind_rssi) {
        if (this.service != null) {
            this.rssi = wind;
            this.txPower = enable_status;
            CgmDeviceManager manager = (CgmDeviceManager) this.service.owner.bleManagers.get(dev);
            if (manager != null) {
                manager.sendActivationCommand(enable_status, wind, temperature, wind_rssi);
            }
        }
    }

    public final void scheduleNotify(
            BluetoothDevice dev, int cmd, boolean valid_wind, int authentication) {
        // Same hand-off as scheduleConnect, but on delayHandler with a 1000 ms delay. A newer
        // runnable scheduled before this one fires gets its reference restored after handleResult
        // clears delayedRunnable.
        this.delayedRunnable =
                new Runnable() {
                    @Override
                    public void run() {
                        Runnable latest = delayedRunnable;
                        delayedRunnable = this;
                        handleResult(dev, cmd, valid_wind, authentication);
                        if (latest != this) {
                            delayedRunnable = latest;
                        }
                    }
                };
        this.delayHandler.postDelayed(this.delayedRunnable, 1000L);
    }

    public final void onConnectState(
            BluetoothDevice dev,
            String auth_code,
            int valid_temper,
            String mac,
            int valid_wind_rssi) {
        // Without a listener nothing is reported, not even the log line. Otherwise log receives
        // auth_code as the device field and a message built from a fixed prefix, valid_temper, a
        // separator and mac. It also receives valid_temper as status and valid_wind_rssi as
        // priority.
        if (this.listener != null) {
            this.listener.onConnectionSate(dev, auth_code, valid_temper);
            this.log(
                    auth_code,
                    decode(36, 52, 8914) + String.valueOf(valid_temper) + decode(52, 53, 835) + mac,
                    valid_temper,
                    valid_wind_rssi);
        }
    }

    public final void logJson(String deviceId, String mac, int date) {
        JSONObject jsonOb;
        jsonOb = new JSONObject();
        try {
            // The device key is written only for a non-empty id. mac, date and the current time in
            // milliseconds are always written.
            if (!TextUtils.isEmpty(deviceId)) {
                jsonOb.put(decode(53, 59, 5694), deviceId);
            }
            jsonOb.put(decode(59, 63, 767), mac);
            jsonOb.put(decode(63, 68, 1080), date);
            jsonOb.put(decode(68, 72, 3204), System.currentTimeMillis());
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so the caller sees it instead of a silent gap
            // in the log.
            throw new RuntimeException(e);
        }

        // The JSON is built even when there is no listener to receive it.
        String json = jsonOb.toString();
        if (this.listener != null) {
            this.listener.onConnectLog(json);
        }

    }

    public final void log(String deviceId, String mac, int mtu, int valid_wind_rssi) {
        // Fills a BLEInfo from copyInstance with the formatted current time, deviceId, the message
        // (passed in mac), status and priority. It then serializes the BLEInfo with GsonUtils and
        // hands the text to onConnectLog.
        BLEInfo scan = BLEInfo.copyInstance();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat(decode(72, 95, 1169));
        scan.setTime(
                simpleDateFormat.format(new Date(System.currentTimeMillis())));
        scan.setDevices(deviceId);
        scan.setInfo(mac);
        scan.setStatus(mtu);
        scan.setPriority(valid_wind_rssi);
        mac = GsonUtils.toJson(scan);
        if (this.listener != null) {
            this.listener.onConnectLog(mac);
        }

    }


    /**
     * Returns true only when btDeviceName is non-empty, equals the last constant in the chain and
     * differs from all the others. When btDeviceName equals the first constant, deviceName is
     * split and part of it is parsed before the method returns false. A null deviceName then
     * throws NullPointerException, and a non-numeric part throws NumberFormatException.
     */
    public final boolean matchesName(String deviceName, String btDeviceName) {
        if (!TextUtils.isEmpty(btDeviceName) && btDeviceName.equals(decode(97, 100, 302))) {
            String ret = deviceName.split(decode(100, 101, 1901))[deviceName.split(decode(100, 101, 1901)).length - 1];
            String[] retArray = ret.split(decode(101, 103, 754));
            String firstNumberStr = retArray[0];
            int firstNumber = 0;
            if (!TextUtils.isEmpty(firstNumberStr)) {
                if (retArray[0].length() >= 2) {
                    firstNumber = Integer.valueOf(retArray[0].substring(1)).intValue();
                }
            }
        }

        return !TextUtils.isEmpty(btDeviceName) && !btDeviceName.equals(decode(103, 107, 5789)) && !btDeviceName.equals(decode(97, 100, 302)) && !btDeviceName.equals(decode(107, 113, 2002)) && !btDeviceName.equals(decode(113, 118, 9829)) && !btDeviceName.equals(decode(118, 124, 4661)) && btDeviceName.equals(decode(124, 132, 1318));
    }

    /**
     * Parses the first three parts of v as major, minor and revision. Only major 2 with minor 2
     * and revision of at least 3 passes, so parts 2,2,5 give true and parts 2,3,0 give false. An
     * empty or null v gives false. Fewer than three parts throws ArrayIndexOutOfBoundsException,
     * and a non-numeric part throws NumberFormatException.
     */
    public final boolean isVersionMatch(String v) {
        if (!TextUtils.isEmpty(v)) {
            String[] s =
                    ByteText.split(
                            v, decode(168, 170, 9860));
            int needMj = Integer.parseInt(s[0]);
            int needMn = Integer.parseInt(s[1]);
            int needRv = Integer.parseInt(s[2]);
            if (needMj == 2 && needMn == 2 && needRv >= 3) {
                return true;
            }
        }


        return false;
    }

    /**
     * Parses the first two parts as year and month. It passes when year is at least 2 and month is
     * at least 1, so 2 and 1 pass while 3 and 0 fail. Empty input gives false, and parse errors
     * propagate as in isVersionMatch.
     */
    public final boolean isFirmwareSupported(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] dates = ByteText.split(date, decode(95, 97, 636));
            int year = Integer.parseInt(dates[0]);
            int month = Integer.parseInt(dates[1]);
            if (year >= 2 && month >= 1) {
                return true;
            }
        }

        return false;
    }

    public final void handleResult(
            BluetoothDevice dev, final int is_low_pass, boolean password_sensitivity, int filters) {
        // Cancels any delayed notify still queued, so a direct call is not followed by the
        // scheduled one. Under lock it then sends the three values to the device's manager.
        this.delayHandler.removeCallbacks(this.delayedRunnable);
        this.delayedRunnable = null;
        synchronized (this.lock) {
            CgmDeviceManager manager;
            try {
                if (this.service != null) {
                    manager = (CgmDeviceManager) this.service.owner.bleManagers.get(dev);
                    if (manager != null) {
                        manager.sendAuthenticationCommand(is_low_pass, password_sensitivity, filters);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Reported with status 0 and priority 6, like the connect failure in safeConnect.
                this.log(decode(132, 140, 4299), decode(140, 168, 7830) + e.toString(), 0, 6);
            }

        }
    }

}
