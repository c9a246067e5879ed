/*
 * Loads the current user's devices through `DeviceRepository` and publishes them on
 * `deviceListData`, which `MyDeviceActivity` observes. Each call to `loadDevices` issues one
 * fetch, and a non-null result replaces the last posted list.
 */
package ru.lanrivo.device.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceEntity;

import unnamed.AppState;
import unnamed.DeviceRepository;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ResponseCallback;

public class MyDeviceViewModel extends BaseViewModel<DeviceRepository> {
    public MutableEvent<List<DeviceEntity>> deviceListData = new MutableEvent<>();

    public MyDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public DeviceRepository createModel() {
        return new DeviceRepository(this);
    }

    public void loadDevices() {
        // With no repository, nothing is fetched and no value is posted, so observers keep their
        // last list.
        if (controller != null) {
            controller.fetchDevices(AppState.getCurrentUserId(), new ResponseCallback<List<DeviceEntity>>() {
                @Override
                public void response(@Nullable List<DeviceEntity> deviceEntities) {
                    // A null response is not posted, so observers keep whatever they last
                    // received.
                    if (deviceEntities == null) {
                        return;
                    }
                    deviceListData.postValue(deviceEntities);
                }
            });
        }
    }
}
