package ru.lanrivo.common.entity.Device;

import android.database.Cursor;

import androidx.room.RxRoom;

import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.EmptyResultSetException;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.Single2;
import unnamed.SqlStatementWriter;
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
    private static final String SELECT_LAST_CONNECTED = "select * from DeviceEntity where userId = ? order by connectMill desc limit 1";

    private final RoomDatabase __db;

    private final InsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

    public DeviceEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceEntity = new InsertionAdapter<DeviceEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DeviceEntity` (`id`,`userId`,`deviceName`,`deviceId`,`blueToothNum`,`transmitterId`,`sensorNum`,`snNo`,`sensorActiveTime`,`firstBsMill`,`deviceStatus`,`connectMill`,`algorithmContextIndex`,`uploadDeviceStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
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
                stmt.writeInt64(9, value.getSensorActiveTime() == null ? 0 : value.getSensorActiveTime());
                stmt.writeInt64(10, value.getFirstBsMill());
                stmt.writeInt64(11, value.getDeviceStatus());
                stmt.writeInt64(12, value.getConnectMill());
                stmt.writeInt64(13, value.getAlgorithmContextIndex());
                stmt.writeInt64(14, value.getUploadDeviceStatus());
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
    public Single2<DeviceEntity> findByUserIdAndMillMax(String userId) {
        final ReplayBuffer _statement = ReplayBuffer.obtain(SELECT_LAST_CONNECTED, 1);
        if (userId == null) {
            _statement.writeTag(1);
        } else {
            _statement.writeString(1, userId);
        }
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                if (!_cursor.moveToFirst()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.key());
                }
                DeviceEntity item = read(_cursor);
                return item;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<DeviceEntity> findByUserIdAndBlueToothNumAndSensorNum(String userId, String blueToothNum, String sensorNum) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? and blueToothNum = ? and sensorNum = ? limit 1", 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, blueToothNum);
        bindText(_statement, 3, sensorNum);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                if (!_cursor.moveToFirst()) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.key());
                }
                return read(_cursor);
            } finally {
                _cursor.close();
            }
        });
    }

    private static DeviceEntity read(Cursor _cursor) {
        DeviceEntity item = new DeviceEntity();
        item.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        item.setUserId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
        item.setDeviceName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName")));
        item.setDeviceId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")));
        item.setBlueToothNum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "blueToothNum")));
        item.setTransmitterId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "transmitterId")));
        item.setSensorNum(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sensorNum")));
        item.setSnNo(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "snNo")));
        item.setSensorActiveTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sensorActiveTime")));
        item.setFirstBsMill(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "firstBsMill")));
        item.setDeviceStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceStatus")));
        item.setConnectMill(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "connectMill")));
        item.setAlgorithmContextIndex(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmContextIndex")));
        item.setUploadDeviceStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDeviceStatus")));
        return item;
    }

    private static void bindText(ReplayBuffer stmt, int index, String value) {
        if (value == null) {
            stmt.writeTag(index);
        } else {
            stmt.writeString(index, value);
        }
    }

    @Override
    public DeviceEntity findByUserIdAndTsNameAndSensorNum2(String userId, String deviceName, String sensorNum) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? and deviceName = ? and sensorNum = ? limit 1", 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        bindText(_statement, 3, sensorNum);
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.recycle();
        }
    }

    @Override
    public DeviceEntity queryDeviceByUserId(String userId) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain(SELECT_LAST_CONNECTED, 1);
        bindText(_statement, 1, userId);
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.recycle();
        }
    }

    @Override
    public DeviceEntity queryDevice(String userId, String deviceId) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? and deviceId = ? limit 1", 2);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceId);
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.recycle();
        }
    }

    @Override
    public int updateDeviceUploadStatus(String userId, String deviceName, String sensorNum, int status) {
        return update("update DeviceEntity set uploadDeviceStatus = ? where userId = ? and deviceName = ? and sensorNum = ?",
                String.valueOf(status), userId, deviceName, sensorNum);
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
    public boolean isDeviceExists(String userId) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain("select count(*) > 0 from DeviceEntity where userId = ?", 1);
        bindText(_statement, 1, userId);
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.recycle();
        }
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
                rows.add(read(c));
            }
        } finally {
            statement.recycle();
        }
        return rows;
    }
}
