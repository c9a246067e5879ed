package ru.lanrivo.common.entity.Device;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import ru.lanrivo.common.database.AppDatabase;

/**
 * The kept CGM devices (table DeviceEntity), for callers outside a view model.
 */
public class DeviceRepository {
    private static volatile DeviceRepository instance;
    private static final ExecutorService LOOKUP_EXECUTOR = Executors.newSingleThreadExecutor();

    public static DeviceRepository getInstance() {
        if (instance == null) {
            synchronized (DeviceRepository.class) {
                if (instance == null) instance = new DeviceRepository();
            }
        }
        return instance;
    }

    /** The user's kept device with the given device id, read on the calling thread (null when none). */
    public DeviceEntity queryDevice(String userId, String deviceId) {
        return AppDatabase.getInstance().deviceDao().queryDevice(userId, deviceId);
    }

    /** Saves the changed device over the kept one (same id). */
    public void update(DeviceEntity entity) {
        AppDatabase.getInstance().deviceDao().insert2(entity);
    }

    /**
     * Looks up the user's kept device by transmitter name and sensor number off the main thread;
     * the callback gets it (or null) on the main thread.
     */
    public void findByUserIdAndTsNameAndSensorNum(String userId, String deviceName, String sensorNum,
                                                  Consumer<DeviceEntity> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        LOOKUP_EXECUTOR.execute(() -> {
            DeviceEntity found = AppDatabase.getInstance().deviceDao()
                    .findByUserIdAndTsNameAndSensorNum2(userId, deviceName, sensorNum);
            main.post(() -> callback.accept(found));
        });
    }
}
