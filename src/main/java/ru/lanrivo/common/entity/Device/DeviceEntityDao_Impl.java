package ru.lanrivo.common.entity.Device;

import android.database.Cursor;

import androidx.room.RxRoom;

import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.Single2;
import unnamed.SqlStatementWriter;

/**
 * Room's implementation of DeviceEntityDao over the app database.
 */
public final class DeviceEntityDao_Impl implements DeviceEntityDao {
    private final RoomDatabase __db;
    private final InsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

    public DeviceEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceEntity = new InsertionAdapter<DeviceEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DeviceEntity` (`id`,`userId`,`deviceName`,`deviceId`,`blueToothNum`,`transmitterId`,`sensorNum`,`snNo`,`sensorActiveTime`,`firstBsMill`,`deviceStatus`,`uploadDeviceStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SqlStatementWriter stmt, DeviceEntity value) {
                stmt.writeInt64(1, value.getId());
                bindText(stmt, 2, value.getUserId());
                bindText(stmt, 3, value.getDeviceName());
                bindText(stmt, 4, value.getDeviceId());
                bindText(stmt, 5, value.getBlueToothNum());
                bindText(stmt, 6, value.getTransmitterId());
                bindText(stmt, 7, value.getSensorNum());
                bindText(stmt, 8, value.getSnNo());
                stmt.writeInt64(9, value.getSensorActiveTime());
                stmt.writeInt64(10, value.getFirstBsMill());
                stmt.writeInt64(11, value.getDeviceStatus());
                stmt.writeInt64(12, value.getUploadDeviceStatus());
            }
        };
    }

    private static void bindText(SqlStatementWriter stmt, int index, String value) {
        if (value == null) {
            stmt.writeTag(index);
        } else {
            stmt.writeString(index, value);
        }
    }

    private static void bindText(ReplayBuffer stmt, int index, String value) {
        if (value == null) {
            stmt.writeTag(index);
        } else {
            stmt.writeString(index, value);
        }
    }

    @Override
    public Single2<DeviceEntity> findByUserIdAndMillMax(String userId) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? order by sensorActiveTime desc, id desc limit 1", 1);
        bindText(_statement, 1, userId);
        return RxRoom.createSingle(() -> first(_statement));
    }

    @Override
    public long insert2(DeviceEntity deviceEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfDeviceEntity.insertAndReturnId(deviceEntity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DeviceEntity findByUserIdAndTsNameAndSensorNum2(String userId, String deviceName, String sensorNum) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? and deviceName = ? and sensorNum = ? limit 1", 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        bindText(_statement, 3, sensorNum);
        return first(_statement);
    }

    @Override
    public int deleteDevice(String userId, String deviceName, String sensorNum) {
        return update("delete from DeviceEntity where userId = ? and deviceName = ? and sensorNum = ?", userId, deviceName, sensorNum);
    }

    @Override
    public void deleteDevicesByDeviceTransmitterId(String userId, String transmitterId) {
        update("delete from DeviceEntity where userId = ? and transmitterId = ?", userId, transmitterId);
    }

    @Override
    public void delete() {
        update("delete from DeviceEntity");
    }

    private int update(String sql, String... args) {
        __db.assertNotSuspendingTransaction();
        SqlStatementWriter stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            bindText(stmt, i + 1, args[i]);
        }
        __db.beginTransaction();
        try {
            int count = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            stmt.close();
        }
    }

    private DeviceEntity first(ReplayBuffer statement) {
        Cursor cursor = DatabaseUtil.query(__db, statement, false, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
            statement.recycle();
        }
    }

    private static DeviceEntity read(Cursor cursor) {
        DeviceEntity item = new DeviceEntity();
        item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        item.setUserId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
        item.setDeviceName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "deviceName")));
        item.setDeviceId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "deviceId")));
        item.setBlueToothNum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "blueToothNum")));
        item.setTransmitterId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "transmitterId")));
        item.setSensorNum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sensorNum")));
        item.setSnNo(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "snNo")));
        item.setSensorActiveTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sensorActiveTime")));
        item.setFirstBsMill(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "firstBsMill")));
        item.setDeviceStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deviceStatus")));
        item.setUploadDeviceStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uploadDeviceStatus")));
        return item;
    }
}
