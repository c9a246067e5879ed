package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.p2p.Message;
import com.huawei.wearengine.p2p.Receiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

/**
 * The link with the wearable app through Huawei's wear engine: whether a connected watch has it,
 * the watch's requests (a receiver), and the current device and latest reading sent to it as
 * JSON with the request code the watch uses (1 device info, 2 glucose).
 */
public class WearEngineManager {
    private static final WearEngineManager INSTANCE = new WearEngineManager();

    public static WearEngineManager getInstance() {
        return INSTANCE;
    }

    private void connectedDevices(OnSuccessListener<List<Device>> listener) {
        HiWear.getDeviceClient(Utils.getApp()).getBondedDevices()
                .addOnSuccessListener(devices -> {
                    List<Device> connected = new ArrayList<>();
                    for (Device device : devices) {
                        if (device.isConnected()) {
                            connected.add(device);
                        }
                    }
                    listener.onSuccess(connected);
                })
                .addOnFailureListener(e -> listener.onSuccess(new ArrayList<>()));
    }

    public void isAppInstalled(OnSuccessListener<Boolean> listener) {
        connectedDevices(devices -> listener.onSuccess(!devices.isEmpty()));
    }

    public void registerReceiver(Context context, Receiver receiver) {
        connectedDevices(devices -> {
            for (Device device : devices) {
                HiWear.getP2pClient(context).registerReceiver(device, receiver);
            }
        });
    }

    public void syncDevice() {
        sendDeviceInfo();
        sendLatestGlucose();
    }

    public void sendDeviceInfo() {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        JSONObject data = new JSONObject();
        try {
            if (device != null) {
                data.put("deviceName", device.getDeviceName());
                data.put("deviceStatus", device.getDeviceStatus());
            }
        } catch (JSONException ignored) {
        }
        send(1, data);
    }

    public void sendLatestGlucose() {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        if (device == null) {
            return;
        }
        AppDatabase.getInstance().bloodGlucoseDao()
                .getLastValidBloodGlucose(AppState.getUserId(), device.getDeviceName())
                .subscribe(glucose -> {
                    JSONObject data = new JSONObject();
                    data.put("value", glucose.getGlucoseValue());
                    data.put("time", glucose.getProcessedTimeMill());
                    send(2, data);
                }, error -> {
                });
    }

    private void send(int code, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("code", code);
            message.put("data", data);
        } catch (JSONException ignored) {
        }
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        connectedDevices(devices -> {
            for (Device device : devices) {
                HiWear.getP2pClient(Utils.getApp()).send(device, new Message(bytes));
            }
        });
    }
}
