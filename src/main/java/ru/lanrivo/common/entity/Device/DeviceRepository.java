package ru.lanrivo.common.entity.Device;

import ru.lanrivo.common.database.AppDatabase;

/**
 * The kept CGM devices (table DeviceEntity), for callers outside a view model.
 */
public class DeviceRepository {
    private static volatile DeviceRepository instance;

    public static DeviceRepository getInstance() {
        if (instance == null) {
            synchronized (DeviceRepository.class) {
                if (instance == null) instance = new DeviceRepository();
            }
        }
        return instance;
    }

    /** Saves the changed device over the kept one (same id). */
    public void update(DeviceEntity entity) {
        AppDatabase.getInstance().deviceDao().insert2(entity);
    }
}
