package ru.lanrivo.common.entity.Device;

import ru.lanrivo.common.database.AppDatabase;

import unnamed.Callbacks;

/**
 * Keeps the CGM device the app works with: loaded from the database for a user at start or login
 * (init), replaced when the user picks another one (updateDevice).
 */
public class DeviceManager {

    /** Told the device init found (an empty one when the user has none). */
    public interface DeviceInitListener {
        void initComplete(DeviceEntity device);
    }

    private static volatile DeviceManager instance;

    private DeviceEntity deviceEntity;

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) instance = new DeviceManager();
            }
        }
        return instance;
    }

    /** The current device: empty when the user has none, null before init or login. */
    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void updateDevice(DeviceEntity deviceEntity) {
        this.deviceEntity = deviceEntity != null ? deviceEntity : new DeviceEntity();
    }

    /**
     * Loads the device the user's app connected to last, keeps it as the current device and tells
     * the listener on the main thread.
     */
    public void init(String userId, DeviceInitListener listener) {
        Callbacks.query(AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(userId), device -> {
            updateDevice(device);
            if (listener != null) listener.initComplete(deviceEntity);
        });
    }
}
