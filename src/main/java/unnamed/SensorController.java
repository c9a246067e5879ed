package unnamed;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

/**
 * Turns the current sensor's processed readings into results for its listener: start() reports the
 * latest valid reading stored for the current device, process() a new one; readings past the
 * meter's range (below 2.2 or above 25 mmol/L) go out as extremely low/high, the others as a result.
 */
public class SensorController {
    private final ResultListener listener;
    private Disposable3 loading;

    public SensorController(ResultListener listener) {
        this.listener = listener;
    }

    public void start() {
        DeviceEntity device = DeviceManager.getInstance().getDeviceEntity();
        String userId = AppState.getUserId();
        if (device == null || NullEmptyUtils.isEmpty7(device.getDeviceName()) || NullEmptyUtils.isEmpty7(userId)) {
            return;
        }
        loading = Callbacks.query(AppDatabase.getInstance().bloodGlucoseDao()
                .getLastValidBloodGlucose(userId, device.getDeviceName()), latest -> {
            if (latest != null) {
                process(latest);
            }
        });
    }

    public void stop() {
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
    }

    public void process(BloodGlucoseEntity entity) {
        float value = entity.getGlucoseValue();
        if (value > 25.0f) {
            listener.onExtremelyHigh(entity);
        } else if (value < 2.2f) {
            listener.onExtremelyLow(entity);
        } else {
            listener.onGlucoseResult(entity);
        }
        listener.onGlucoseRecord(entity);
        listener.onSensorUpdate(entity, null);
    }
}
