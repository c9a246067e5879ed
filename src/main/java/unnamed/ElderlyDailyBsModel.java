package unnamed;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

/**
 * Data source of the care edition's daily glucose: the current device's stored readings between
 * two times (ms), oldest first; none while no device is bound.
 */
public class ElderlyDailyBsModel extends BaseRepository {

    public ElderlyDailyBsModel(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public void queryBloodGlucose(long startMill, long endMill, ResponseCallback<List<BloodGlucoseEntity>> callback) {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        if (device == null) {
            callback.response(new ArrayList<>());
            return;
        }
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(AppState.getUserId(), device.getDeviceName(), startMill, endMill), callback);
    }
}
