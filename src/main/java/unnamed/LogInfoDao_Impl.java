package unnamed;

import android.database.Cursor;

import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.entity.LogInfoEntity;

/**
 * Room's implementation of LogInfoDao over the app database.
 */
public final class LogInfoDao_Impl implements LogInfoDao {
    private final RoomDatabase __db;
    private final InsertionAdapter<LogInfoEntity> __insertionAdapterOfLogInfoEntity;
    private final UpdateAdapter<LogInfoEntity> __deletionAdapterOfLogInfoEntity;
    private final SharedStatement __preparedStmtOfDeleteBeforeTimestamp;

    public LogInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogInfoEntity = new InsertionAdapter<LogInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LogInfoEntity` (`id`,`timestamp`,`logInfo`,`appVersionCode`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SqlStatementWriter stmt, LogInfoEntity value) {
                stmt.writeInt64(1, value.getId());
                stmt.writeInt64(2, value.getTimestamp());
                if (value.getLogInfo() == null) {
                    stmt.writeTag(3);
                } else {
                    stmt.writeString(3, value.getLogInfo());
                }
                stmt.writeInt64(4, value.getAppVersionCode());
            }
        };
        this.__deletionAdapterOfLogInfoEntity = new UpdateAdapter<LogInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `LogInfoEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SqlStatementWriter stmt, LogInfoEntity value) {
                stmt.writeInt64(1, value.getId());
            }
        };
        this.__preparedStmtOfDeleteBeforeTimestamp = new SharedStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM LogInfoEntity WHERE timestamp < ?";
            }
        };
    }

    @Override
    public void deleteLogs(List<LogInfoEntity> param) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfLogInfoEntity.handleMultiple(param);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single2<Long> insert(LogInfoEntity deviceLog) {
        return Single2.fromCallable(() -> {
            __db.beginTransaction();
            try {
                long id = __insertionAdapterOfLogInfoEntity.insertAndReturnId(deviceLog);
                __db.setTransactionSuccessful();
                return id;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Single2<List<LogInfoEntity>> getFirstLogs() {
        return RxRoom.createSingle(() -> query("SELECT * FROM LogInfoEntity ORDER BY id ASC LIMIT 30"));
    }

    @Override
    public Single2<List<LogInfoEntity>> getOldestLogs() {
        return RxRoom.createSingle(() -> query("SELECT * FROM LogInfoEntity ORDER BY timestamp ASC LIMIT 10"));
    }

    @Override
    public Completable deleteBeforeTimestamp(long timestamp) {
        return Completable.fromCallable(() -> {
            SqlStatementWriter stmt = __preparedStmtOfDeleteBeforeTimestamp.acquire();
            __db.beginTransaction();
            try {
                stmt.writeInt64(1, timestamp);
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
                __preparedStmtOfDeleteBeforeTimestamp.release(stmt);
            }
            return null;
        });
    }

    @Override
    public List<LogInfoEntity> getLogsSync() {
        __db.assertNotSuspendingTransaction();
        return query("SELECT * FROM LogInfoEntity ORDER BY id ASC LIMIT 30");
    }

    private List<LogInfoEntity> query(String sql) {
        ReplayBuffer statement = ReplayBuffer.obtain(sql, 0);
        Cursor cursor = DatabaseUtil.query(__db, statement, false, null);
        try {
            List<LogInfoEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LogInfoEntity item = new LogInfoEntity();
                item.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
                item.setTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")));
                item.setLogInfo(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "logInfo")));
                item.setAppVersionCode(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "appVersionCode")));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.recycle();
        }
    }
}
