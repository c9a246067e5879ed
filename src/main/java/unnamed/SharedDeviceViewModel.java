package unnamed;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import ru.lanrivo.common.entity.Device.DeviceEntity;

/**
 * The app-wide view model (got with getAppViewModel) that carries the device chosen to connect
 * to, shared by the screens that show the current device's glucose.
 */
public class SharedDeviceViewModel extends BaseViewModel2 {
    private final MutableLiveData<DeviceEntity> selectedDevice = new MutableLiveData<>();

    public SharedDeviceViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<DeviceEntity> getSelectedDevice() {
        return selectedDevice;
    }
}
