package ru.lanrivo.common.entity.BloodGlucoseEntity;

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
import unnamed.UpdateAdapter;

/**
 * Room's implementation of BloodGlucoseEntityDao over the app database.
 */
public final class BloodGlucoseEntityDao_Impl implements BloodGlucoseEntityDao {
    private final RoomDatabase __db;

    private final InsertionAdapter<BloodGlucoseEntity> __insertionAdapterOfBloodGlucoseEntity;

    private final UpdateAdapter<BloodGlucoseEntity> __updateAdapterOfBloodGlucoseEntity;

    public BloodGlucoseEntityDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodGlucoseEntity = new InsertionAdapter<BloodGlucoseEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `BloodGlucoseEntity` (`id`,`userId`,`deviceName`,`sensorNum`,`bleName`,`index`,`glucoseValue`,`glucoseTrend`,`processedTimeMill`,`alarmStatus`,`currentWarning`,`temperatureWarning`,`deviceId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SqlStatementWriter stmt, BloodGlucoseEntity value) {
                stmt.writeInt64(1, value.getId());
                bindText(stmt, 2, value.getUserId());
                bindText(stmt, 3, value.getDeviceName());
                bindText(stmt, 4, value.getSensorNum());
                bindText(stmt, 5, value.getBleName());
                stmt.writeInt64(6, value.getIndex());
                stmt.writeDouble(7, value.getGlucoseValue());
                stmt.writeInt64(8, value.getGlucoseTrend());
                stmt.writeInt64(9, value.getProcessedTimeMill());
                stmt.writeInt64(10, value.getAlarmStatus());
                stmt.writeInt64(11, value.getCurrentWarning());
                stmt.writeInt64(12, value.getTemperatureWarning());
                bindText(stmt, 13, value.getDeviceId());
            }
        };
        this.__updateAdapterOfBloodGlucoseEntity = new UpdateAdapter<BloodGlucoseEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `BloodGlucoseEntity` SET `id` = ?,`userId` = ?,`deviceName` = ?,`sensorNum` = ?,`bleName` = ?,`index` = ?,`glucoseValue` = ?,`glucoseTrend` = ?,`processedTimeMill` = ?,`alarmStatus` = ?,`currentWarning` = ?,`temperatureWarning` = ?,`deviceId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SqlStatementWriter stmt, BloodGlucoseEntity value) {
                __insertionAdapterOfBloodGlucoseEntity.bind(stmt, value);
                stmt.writeInt64(14, value.getId());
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
    public long insert(BloodGlucoseEntity bloodGlucoseEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = __insertionAdapterOfBloodGlucoseEntity.insertAndReturnId(bloodGlucoseEntity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getPeriodBloodGlucose(String userId, String deviceName, long start, long end) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and processedTimeMill >= ? and processedTimeMill <= ? order by processedTimeMill asc", 4);
        if (userId == null) {
            _statement.writeTag(1);
        } else {
            _statement.writeString(1, userId);
        }
        if (deviceName == null) {
            _statement.writeTag(2);
        } else {
            _statement.writeString(2, deviceName);
        }
        _statement.writeInt64(3, start);
        _statement.writeInt64(4, end);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<BloodGlucoseEntity> getLastValidBloodGlucose(String userId, String deviceName) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and alarmStatus != 2 order by processedTimeMill desc limit 1", 2);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                if (_cursor.moveToFirst()) {
                    return read(_cursor);
                }
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.key());
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public List<BloodGlucoseEntity> getAllBloodGlucose(String userId, String deviceName, String sensorNum) {
        return queryBySensor("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and sensorNum = ? order by processedTimeMill asc", userId, deviceName, sensorNum);
    }

    /** The readings the query (with userId, deviceName, sensorNum as its three arguments) selects. */
    private List<BloodGlucoseEntity> queryBySensor(String sql, String userId, String deviceName, String sensorNum) {
        __db.assertNotSuspendingTransaction();
        final ReplayBuffer _statement = ReplayBuffer.obtain(sql, 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        bindText(_statement, 3, sensorNum);
        final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
        try {
            final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.recycle();
        }
    }

    @Override
    public Single2<BloodGlucoseEntity> getFirstBloodGlucose(String userId, String deviceName) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? order by processedTimeMill asc limit 1", 2);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                if (_cursor.moveToFirst()) {
                    return read(_cursor);
                }
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.key());
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public int deleteBloodGlucose2(String userId, String deviceName, String sensorNum) {
        return update("delete from BloodGlucoseEntity where userId = ? and deviceName = ? and sensorNum = ?", userId, deviceName, sensorNum);
    }

    @Override
    public int deleteBloodGlucoseByBle2(String userId, String bleName) {
        return update("delete from BloodGlucoseEntity where userId = ? and bleName = ?", userId, bleName);
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getAllBloodGlucose(String userId, String deviceName) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? order by processedTimeMill asc", 2);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getAllValidBloodGlucose(String userId, String deviceName) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and alarmStatus != 2 order by processedTimeMill asc", 2);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<BloodGlucoseEntity> getFirstBloodGlucose(String userId, String bleName, String deviceName) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and bleName = ? and deviceName = ? order by `index` asc limit 1", 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, bleName);
        bindText(_statement, 3, deviceName);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                if (_cursor.moveToFirst()) {
                    return read(_cursor);
                }
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.key());
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getMoreThanIndexBloodGlucose(String userId, String bleName, String deviceName, int index) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and bleName = ? and deviceName = ? and `index` > ? order by `index` asc", 4);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, bleName);
        bindText(_statement, 3, deviceName);
        _statement.writeInt64(4, index);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getValidBloodGlucose(String userId, String deviceName, int index) {
        final ReplayBuffer _statement = ReplayBuffer.obtain("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and alarmStatus != 2 and `index` >= ? order by processedTimeMill asc", 3);
        bindText(_statement, 1, userId);
        bindText(_statement, 2, deviceName);
        _statement.writeInt64(3, index);
        return RxRoom.createSingle(() -> {
            final Cursor _cursor = DatabaseUtil.query(__db, _statement, false, null);
            try {
                final List<BloodGlucoseEntity> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public Single2<List<BloodGlucoseEntity>> getLastFiveNumBloodGlucose(String userId, String deviceName, String sensorNum) {
        return RxRoom.createSingle(() -> queryBySensor("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and sensorNum = ? order by `index` desc limit 5", userId, deviceName, sensorNum));
    }

    @Override
    public Single2<Integer> deleteBloodGlucose(String userId, String deviceName, String sensorNum) {
        return RxRoom.createSingle(() -> deleteBloodGlucose2(userId, deviceName, sensorNum));
    }

    @Override
    public List<BloodGlucoseEntity> queryBloodGlucoseDeviceIsNull(String userId, String deviceName, String sensorNum) {
        return queryBySensor("select * from BloodGlucoseEntity where userId = ? and deviceName = ? and sensorNum = ? and deviceId is null", userId, deviceName, sensorNum);
    }

    @Override
    public void updateBloodGlucoseData(BloodGlucoseEntity... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBloodGlucoseEntity.handleMultiple(java.util.Arrays.asList(entities));
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete() {
        update("delete from BloodGlucoseEntity");
    }

    private static void bindText(ReplayBuffer stmt, int index, String value) {
        if (value == null) {
            stmt.writeTag(index);
        } else {
            stmt.writeString(index, value);
        }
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

    private static BloodGlucoseEntity read(Cursor cursor) {
        BloodGlucoseEntity item = new BloodGlucoseEntity();
        item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
        item.setUserId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "userId")));
        item.setDeviceName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "deviceName")));
        item.setSensorNum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sensorNum")));
        item.setBleName(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bleName")));
        item.setIndex(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "index")));
        item.setGlucoseValue(cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "glucoseValue")));
        item.setGlucoseTrend(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "glucoseTrend")));
        item.setProcessedTimeMill(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "processedTimeMill")));
        item.setAlarmStatus(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "alarmStatus")));
        item.setCurrentWarning(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "currentWarning")));
        item.setTemperatureWarning(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "temperatureWarning")));
        item.setDeviceId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "deviceId")));
        return item;
    }
}
