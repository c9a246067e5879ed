package ru.lanrivo.common.entity.Device;

import unnamed.RoomDatabase;

/**
 * Room's implementation of DeviceEntityDao over the app database.
 */
public final class DeviceEntityDao_Impl implements DeviceEntityDao {
    private final RoomDatabase __db;

    public DeviceEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }
}
