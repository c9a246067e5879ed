package ru.lanrivo.common.entity.Device;

import ru.lanrivo.common.database.AppDatabase;

import unnamed.Callbacks;

/**
 * Holds the CGM device of the logged-in user: init reads the user's device activated last from the
 * app database (off the main thread) and reports it, or null when the user has none, on the main
 * thread.
 */
public class DeviceManager {
    private static volatile DeviceManager instance;
    private DeviceEntity deviceEntity;

    public interface DeviceInitListener {
        void initComplete(DeviceEntity device);
    }

    public static DeviceManager getInstance() {
        if (instance == null) {
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new DeviceManager();
                }
            }
        }
        return instance;
    }

    public DeviceEntity getDeviceEntity() {
        return deviceEntity;
    }

    public void init(String userId, DeviceInitListener listener) {
        Callbacks.query(AppDatabase.getInstance().deviceDao().findByUserIdAndMillMax(userId), device -> {
            deviceEntity = device;
            if (listener != null) {
                listener.initComplete(device);
            }
        });
    }
}
