package ru.lanrivo.common.entity.Device;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseUtil;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.Single2;

/**
 * Room's implementation of DeviceEntityDao over the app database.
 */
public final class DeviceEntityDao_Impl implements DeviceEntityDao {
    private final RoomDatabase __db;

    public DeviceEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public Single2<DeviceEntity> findByUserIdAndMillMax(String userId) {
        return RxRoom.createSingle(() -> {
            List<DeviceEntity> rows = query("SELECT * FROM DeviceEntity WHERE userId = ? ORDER BY firstBsMill DESC LIMIT 1", userId);
            if (rows.isEmpty()) throw new IllegalStateException("No DeviceEntity of user " + userId);
            return rows.get(0);
        });
    }

    @Override
    public Single2<List<DeviceEntity>> findAllDeviceByUserId(String userId) {
        return RxRoom.createSingle(() -> query("SELECT * FROM DeviceEntity WHERE userId = ? ORDER BY firstBsMill DESC", userId));
    }

    private List<DeviceEntity> query(String sql, String userId) {
        ReplayBuffer statement = ReplayBuffer.obtain(sql, 1);
        if (userId == null) statement.writeTag(1); else statement.writeString(1, userId);
        List<DeviceEntity> rows = new ArrayList<>();
        try (Cursor c = DatabaseUtil.query(__db, statement, false, null)) {
            while (c.moveToNext()) {
                DeviceEntity e = new DeviceEntity();
                e.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                e.setUserId(c.getString(c.getColumnIndexOrThrow("userId")));
                e.setDeviceName(c.getString(c.getColumnIndexOrThrow("deviceName")));
                e.setDeviceId(c.getString(c.getColumnIndexOrThrow("deviceId")));
                e.setBlueToothNum(c.getString(c.getColumnIndexOrThrow("blueToothNum")));
                e.setTransmitterId(c.getString(c.getColumnIndexOrThrow("transmitterId")));
                e.setSensorNum(c.getString(c.getColumnIndexOrThrow("sensorNum")));
                e.setSnNo(c.getString(c.getColumnIndexOrThrow("snNo")));
                e.setSensorActiveTime(c.getLong(c.getColumnIndexOrThrow("sensorActiveTime")));
                e.setFirstBsMill(c.getLong(c.getColumnIndexOrThrow("firstBsMill")));
                e.setDeviceStatus(c.getInt(c.getColumnIndexOrThrow("deviceStatus")));
                rows.add(e);
            }
        } finally {
            statement.recycle();
        }
        return rows;
    }
}
