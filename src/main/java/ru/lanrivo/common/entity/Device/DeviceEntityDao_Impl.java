package ru.lanrivo.common.entity.Device;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;

import unnamed.CursorUtil;
import unnamed.DatabaseUtil;
import unnamed.EmptyResultSetException;
import unnamed.InsertionAdapter;
import unnamed.ReplayBuffer;
import unnamed.RoomDatabase;
import unnamed.Single2;
import unnamed.SqlStatementWriter;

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
                return "INSERT OR REPLACE INTO `DeviceEntity` (`id`,`userId`,`deviceName`,`deviceId`,`blueToothNum`,`transmitterId`,`sensorNum`,`snNo`,`sensorActiveTime`,`firstBsMill`,`deviceStatus`,`connectMill`,`algorithmContextIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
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
                stmt.writeInt64(12, value.getConnectMill());
                stmt.writeInt64(13, value.getAlgorithmContextIndex());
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
                return readRow(_cursor);
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<List<DeviceEntity>> findAllDeviceByUserId(String userId) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from DeviceEntity where userId = ? order by firstBsMill desc", 1);
        if (userId == null) {
            _statement.writeTag(1);
        } else {
            _statement.writeString(1, userId);
        }
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                List<DeviceEntity> rows = new ArrayList<>();
                while (_cursor.moveToNext()) rows.add(readRow(_cursor));
                return rows;
            } finally {
                _cursor.close();
            }
        });
    }

    private static DeviceEntity readRow(Cursor c) {
        DeviceEntity item = new DeviceEntity();
        item.setId(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "id")));
        item.setUserId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "userId")));
        item.setDeviceName(c.getString(CursorUtil.getColumnIndexOrThrow(c, "deviceName")));
        item.setDeviceId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "deviceId")));
        item.setBlueToothNum(c.getString(CursorUtil.getColumnIndexOrThrow(c, "blueToothNum")));
        item.setTransmitterId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "transmitterId")));
        item.setSensorNum(c.getString(CursorUtil.getColumnIndexOrThrow(c, "sensorNum")));
        item.setSnNo(c.getString(CursorUtil.getColumnIndexOrThrow(c, "snNo")));
        item.setSensorActiveTime(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "sensorActiveTime")));
        item.setFirstBsMill(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "firstBsMill")));
        item.setDeviceStatus(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "deviceStatus")));
        item.setConnectMill(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "connectMill")));
        item.setAlgorithmContextIndex(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "algorithmContextIndex")));
        return item;
    }
}
