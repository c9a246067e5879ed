/*
 * Manages third-party blood glucose meters: loads the list, registers a new meter with the server,
 * stores it through the repository, and reports analytics events. `addDevice` follows the same
 * path when the server returns the device (success) or when it returns a failure with code 203137
 * whose payload carries the id. In both cases the id is set, the device is saved, it is posted to
 * `deviceData`, and `syncDeviceData` is logged. Code 203145 posts the message for the UI; other
 * codes show a toast.
 */
package ru.lanrivo.device.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.Device.AddBgmDeviceRequestEntity;
import ru.lanrivo.common.entity.Device.BgmDeviceEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.DeviceRepository;
import unnamed.GsonUtils2;
import unnamed.MutableEvent;
import unnamed.ResponseCallback;
import unnamed.ResultCallback2;

public class MyBloodGlucoseMeterViewModel extends BaseViewModel<DeviceRepository> {
    private static short[] $ = {-30115, -27264, 6676, 6665, 18864, -27239, 31202, 27390, 19388, 1548, 1560, 1564, 1536,
            1561, 1540, 1548, 1543, 1565, 1568, 1549, 1590, 1567, 1544, 1563, 5046, 5047, 5028, 5051, 5041, 5047, 5005,
            5052, 5043, 5055, 5047, 6738, 6723, 6723, 6782, 6748, 6743, 6742, 6751, 6764, 6725, 6738, 6721, 10902,
            10909, 10887, 10881, 10898, 10909, 10896, 10902, 10941, 10898, 10910, 10902, 10924, 10885, 10898, 10881,
            7250, 7236, 7260, 7290, 7251, 7236, 7255, -27354, -29957, 1391, 1394, 22219, -29982, 26265, 30085, 21703,
            4937, 4952, 4952, 4965, 4935, 4940, 4941, 4932, 4983, 4958, 4937, 4954, 6753, 6762, 6768, 6774, 6757, 6762,
            6759, 6753, 6730, 6757, 6761, 6753, 6747, 6770, 6757, 6774, 3882, 3900, 3876, 3842, 3883, 3900, 3887, 987,
            988, 980, 977, 1007, 984, 988, 974, 978, 979, 994, 971, 988, 975};
    /**
     * Receives whatever list the repository returns, including null, since it is posted
     * unfiltered.
     */
    public MutableEvent<List<ThirdPartyDeviceEntity>> deviceListData = new MutableEvent<>();
    public MutableEvent<String> messageData = new MutableEvent<>();
    /**
     * Posted with the device after its server id has been assigned and it has been saved.
     */
    public MutableEvent<ThirdPartyDeviceEntity> deviceData = new MutableEvent<>();
    /**
     * Decoded once per instance, and sent as a value in `reportMeasurement`.
     */
    public String tag = $(0, 9, 6727);

    // XOR-decodes the entries of $ from start (inclusive) to end (exclusive) with the given key
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public MyBloodGlucoseMeterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public DeviceRepository createModel() {
        return new DeviceRepository(this);
    }

    public void loadDeviceList() {
        controller.fetchThirdPartyDevices(new ResponseCallback<List<ThirdPartyDeviceEntity>>() {
            @Override
            public void response(@Nullable List<ThirdPartyDeviceEntity> thirdPartyDeviceEntities) {
                deviceListData.postValue(thirdPartyDeviceEntities);
            }
        });
    }

    public void addDevice(AddBgmDeviceRequestEntity requestEntity, ThirdPartyDeviceEntity device) {
        controller.addBgmDevice(requestEntity, new ResultCallback2<BgmDeviceEntity, Object>() {
            private static short[] $ = {9870, 9859};

            // XOR-decodes the entries of $ from start (inclusive) to end (exclusive) with the given key
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(BgmDeviceEntity result, String message) {
                // A null result posts nothing, so observers get no event for that call.
                if (result != null) {
                    device.setDeviceId(result.getId());
                    controller.saveThirdPartyDevice(device);
                    deviceData.postValue(device);
                    // Uses the server-assigned id together with the meter's serial number.
                    syncDeviceData(result.getId(), device.getSnNo());
                }
            }

            @Override
            public void onFailure(int resultCode, String message, Object t) {
                String deviceIdKey = $(0, 2, 9959);
                // For this code the failure payload is turned into JSON through Gson, and the id
                // is read from it. If the key is absent, `JSONException` is printed and the device
                // is neither saved nor posted.
                if (resultCode == 203137) {
                    try {
                        JSONObject jsonObject = new JSONObject(GsonUtils2.toJson(t));
                        String deviceId = jsonObject.getString(deviceIdKey);
                        device.setDeviceId(deviceId);
                        controller.saveThirdPartyDevice(device);
                        deviceData.postValue(device);
                        syncDeviceData(deviceId, device.getSnNo());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (resultCode == 203145) {
                    // This code's message goes to `messageData` so the screen can present it,
                    // rather than as a toast.
                    messageData.postValue(message);
                } else {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    public void reportMeasurement(String deviceId, String message) {
        // Event 53 pairs its four keys by position with the account, the analytics user id, `tag`
        // and the caller's message.
        Analytics.INSTANCE.logEvent(53, new String[]{$(79, 91, 4904), $(91, 107, 6660), $(107, 114, 3933), $(114, 128, 957)}, new String[]{AppState.getAccount(), Analytics.INSTANCE.getUserId(), tag, message});
    }

    public void syncDeviceData(String id, String snNo) {
        // Secondary event 31 pairs five keys by position with the device id, serial number,
        // account, analytics user id and a constant value.
        Analytics.INSTANCE.logSecondaryEvent(31, new String[]{$(9, 24, 1641), $(24, 35, 5074), $(35, 47, 6707), $(47, 63, 10995), $(63, 70, 7205)}, new String[]{id, snNo, AppState.getAccount(), Analytics.INSTANCE.getUserId(), $(70, 79, 1340)});
    }


    public ThirdPartyDeviceEntity findDeviceByMacAndUser(String macAddress, String yid) {
        // Queries the database directly on the calling thread and returns whatever the DAO finds
        // for that MAC address and user id.
        return AppDatabase.getInstance().thirdPartyDeviceDao().findDeviceByMacAddressAndUserId(macAddress, yid);
    }

    public void deleteDevice(ThirdPartyDeviceEntity entity) {
        controller.deleteThirdPartyDevice(entity);
    }

}
