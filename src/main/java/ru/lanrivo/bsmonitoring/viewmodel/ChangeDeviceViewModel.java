/*
 * Fetches the current user's devices through the repository as soon as the view model is created,
 * and posts them on devices.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.Device.DeviceEntity;

import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ResponseCallback;

public class ChangeDeviceViewModel extends BaseViewModel<ActionRecordViewModel> {
    public MutableEvent<List<DeviceEntity>> devices = new MutableEvent<>();

    public ChangeDeviceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ActionRecordViewModel createRepository() {
        return new ActionRecordViewModel(this);
    }

    public final void loadDevices() {
        repository.loadDevicesByUser(AppState.getUserId(),new ResponseCallback<List<DeviceEntity>>() {
            @Override
            public void response(@Nullable List<DeviceEntity> data) {
                // When NullEmptyUtils.isEmpty5 reports the result empty, nothing is posted, so
                // observers keep the last list and get no update for this call.
                if (NullEmptyUtils.isEmpty5(data)) return;
                devices.post(data);
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the base setup is done before the request starts.
        loadDevices();
    }
}
