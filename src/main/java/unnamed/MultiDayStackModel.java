package unnamed;

import java.util.Date;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

/**
 * Data source of the multi-day overlay: the stored readings of the current device over the last
 * DAYS days (from the start of the first of them until now), oldest first.
 */
public class MultiDayStackModel extends BaseRepository {
    public static final int DAYS = 14;

    public MultiDayStackModel(BaseViewModel<?> viewModel) {
        super(viewModel);
    }

    public void loadGlucoseData(ResponseCallback<List<BloodGlucoseEntity>> callback) {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        long now = System.currentTimeMillis();
        long start = DateUtils2.startOfDay(new Date(now - (DAYS - 1) * 86400000L)).getTime();
        Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao()
                .getPeriodBloodGlucose(AppState.getUserId(), device.getDeviceName(), start, now), callback);
    }
}
