/*
 * Wraps an Android SQLiteDatabase as a BaseDatabase. upgradeSchema must run first: it opens or
 * creates the file, installs a corruption handler, and builds or migrates the schema in one
 * transaction. Every later method reads the shared database field and checks it for null first.
 * When the store is not open they return -1, 0 or null, or do nothing. Inserts, replaces, deletes
 * and queries go through SqliteRetry, while execSql runs its own retry loop. verify turns
 * write-ahead logging on and resetWal turns it off, and close clears the field so later calls act
 * as if the store never opened.
 */
package com.qiyukf.nimlib.database.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import com.qiyukf.nimlib.log.Logger3;
import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.strings.LocalBackupRestorer;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.storage.db.TableDefinition;

public class SqliteStore extends BaseDatabase {

    // Encoded string table, read through decode()
    private static short[] encodedChars = {5700, 5752, 5749, 5757, 5754, 5712, 5749, 5728, 5749, 5750, 5749, 5735, 5745, 5684,
            5681, 5735, 5684, 5755, 5754, 5719, 5755, 5734, 5734, 5729, 5732, 5728, 5757, 5755, 5754, 5684, 5734, 5745,
            5735, 5728, 5755, 5734, 5745, 5684, 5681, 5735, 8348, 8346, 5359, 5362, 5359, 5353, 5290, 5369, 5371, 5350,
            5290, 5359, 5362, 5353, 5359, 5370, 5374, 5347, 5349, 5348, 5296, 5290, 5242, 5241, 5237, 5245, 5235, 5234,
            8214, 8201, 8220, 8215, 8281, 8201, 8213, 8216, 8208, 8215, 8281, 8221, 8216, 8205, 8216, 8219, 8216, 8202,
            8220, 8259, 8281, 6993, 5925, 5946, 5935, 5924, 5994, 5925, 5944, 5994, 5951, 5946, 5933, 5944, 5931, 5934,
            5935, 5994, 5935, 5944, 5944, 5925, 5944, 5990, 5994, 5934, 5935, 5926, 5935, 5950, 5935, 5994, 5928, 5931,
            5929, 5921, 5951, 5946, 6433, 6462, 6443, 6432, 6510, 6433, 6460, 6510, 6459, 6462, 6441, 6460, 6447, 6442,
            6443, 6510, 6443, 6460, 6460, 6433, 6460, 6515, 4656, 4641, 4662, 4658, 4647, 4662, 4723, 4663, 4658, 4647,
            4658, 4657, 4658, 4640, 4662, 4723, 5600, 5605, 5618, 5607, 5620, 5617, 5616, 5557, 5617, 5620, 5601, 5620,
            5623, 5620, 5606, 5616, 5557, 93, 27, 15, 18, 16, 93, 508, 424, 435, 508, 3894, 3879, 3888, 3892, 3873,
            3888, 3957, 3898, 3879, 3957, 3872, 3877, 3890, 3879, 3892, 3889, 3888, 3957, 3889, 3892, 3873, 3892, 3895,
            3892, 3878, 3888, 3957, 8199, 8258, 8277, 8277, 8264, 8277, 8218, 4998, 5050, 5047, 5055, 5048, 5010, 5047,
            5026, 5047, 5044, 5047, 5029, 5043, 4270, 4261, 4266, 4265, 4263, 4270, 4252, 4266, 4263, 4331, 4271, 4266,
            4287, 4266, 4265, 4266, 4280, 4270, 4331, 4261, 4286, 4263, 4263, 6304, 6306, 6321, 6327, 6333, 6321, 6352,
            6279, 6289, 6300, 6319, 6289, 6277, 6276, 6303, 6291, 6296, 6293, 6291, 6299, 6272, 6303, 6297, 6302, 6276,
            6352, 6349, 6352, 6336, 6347, 9748, 9759, 9744, 9747, 9757, 9748, 9766, 9744, 9757, 9809, 9734, 9744, 9757,
            9774, 9744, 9732, 9733, 9758, 9746, 9753, 9748, 9746, 9754, 9729, 9758, 9752, 9759, 9733, 9803, 6924, 6919,
            6920, 6923, 6917, 6924, 6974, 6920, 6917, 6985, 6942, 6920, 6917, 6966, 6920, 6940, 6941, 6918, 6922, 6913,
            6924, 6922, 6914, 6937, 6918, 6912, 6919, 6941, 6985, 6956, 6929, 6922, 6924, 6937, 6941, 6912, 6918, 6919,
            6995, 5373, 5313, 5324, 5316, 5315, 5353, 5324, 5337, 5324, 5327, 5324, 5342, 5320, 7320, 7317, 7311, 7325,
            7326, 7312, 7321, 7339, 7325, 7312, 7388, 7320, 7325, 7304, 7325, 7326, 7325, 7311, 7321, 7388, 7314, 7305,
            7312, 7312, 7952, 7965, 7943, 7957, 7958, 7960, 7953, 7971, 7957, 7960, 8020, 7968, 7964, 7942, 7963, 7939,
            7957, 7958, 7960, 7953, 8014, 9079, 9077, 9062, 9056, 9066, 9062, 8967, 9040, 9030, 9035, 9080, 9030, 9042,
            9043, 9032, 9028, 9039, 9026, 9028, 9036, 9047, 9032, 9038, 9033, 9043, 8967, 8986, 8967, 8982, 8983, 8983,
            8988, 7359, 7346, 7336, 7354, 7353, 7351, 7358, 7308, 7354, 7351, 7419, 7340, 7354, 7351, 7300, 7354, 7342,
            7343, 7348, 7352, 7347, 7358, 7352, 7344, 7339, 7348, 7346, 7349, 7343, 7393, 3588, 3595, 3592, 3604, 3586,
            3655, 3587, 3590, 3603, 3590, 3589, 3590, 3604, 3586, 3655};

    /**
     * Built from the table definitions given to upgradeSchema and used only while that call
     * creates or migrates the schema.
     */
    private DbMigrator migrator;
    private String dbName;
    /**
     * Null until upgradeSchema opens a database, and null again after close; every method tests it
     * before use.
     */
    public SQLiteDatabase database;
    private Context context;

    /**
     * The target version recorded by the last upgradeSchema call.
     */
    public int schemaVersion;

    @Override
    public final boolean isAvailable() {
        // Returns true whether or not a database was opened; isOpen and isDatabaseOpen report the
        // real state.
        return true;
    }

    @Override
    public final boolean upgradeSchema(Context context, String dbName, String extra, TableDefinition[] tables, int targetVersion) {
        // These fields are set before opening because the corruption handler reads this.context
        // and dbName during openOrCreateDatabase.
        this.context = context;
        this.dbName = dbName;
        this.schemaVersion = targetVersion;
        this.migrator = new DbMigrator(tables);
        // Logs only the text after the last match of the one-char separator; if none is found,
        // lastIndexOf gives -1, so substring(0) logs the whole name.
        Logger3.info(decode(68, 89, 8313) + dbName.substring(dbName.lastIndexOf(decode(89, 90, 7038)) + 1));
        targetVersion = this.schemaVersion;
        try {
            // The lambda runs whenever SQLite reports corruption on this connection, at open time
            // or later.
            this.database = SQLiteDatabase.openOrCreateDatabase(BaseDatabase.getDatabasePath(this.context, dbName), null,
                    db -> handleCorruption(dbName, db));
        } catch (SQLiteException e) {
            // On an open failure the field is not assigned, so on a first call it stays null and
            // the method returns false below. Only corruption also deletes the local backups.
            if (e instanceof SQLiteDatabaseCorruptException) {
                Logger3.error(decode(90, 126, 5962), e);
                LocalBackupRestorer.deleteBackups(this.context, dbName);
            } else {
                Logger3.error(decode(126, 148, 6478) + e.getLocalizedMessage(), e);
            }
        }
        if (this.database == null) {
            return false;
        }
        int version = this.database.getVersion();
        // Stored version 0 means a new file, so the full schema is created at schemaVersion. A
        // lower version is migrated step by step. A higher one, for example stored 5 with target
        // 3, takes neither branch but is still set to 3.
        if (version != targetVersion) {
            this.database.beginTransaction();
            try {
                if (version == 0) {
                    Logger3.info(decode(148, 164, 4691) + dbName);
                    this.migrator.applyTo(this.database, this.schemaVersion);
                } else if (version < targetVersion) {
                    Logger3.info(decode(164, 181, 5525) + dbName + decode(181, 187, 125) + version + decode(187, 191, 476) + targetVersion);
                    this.migrator.migrate(this.database, version, targetVersion);
                }
                // The version is written inside the same transaction, so a failed create or
                // migration rolls back both the schema and the version.
                this.database.setVersion(targetVersion);
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                Logger3.error(decode(191, 218, 3925) + dbName + decode(218, 225, 8231) + e.getMessage(), e);
                // The finally block still ends the transaction without the success mark, which
                // rolls it back. The database stays open, but the caller is told false.
                return false;
            } finally {
                this.database.endTransaction();
            }
        }
        // database was checked for null above, so on this path the result is true.
        return this.database != null;
    }

    /**
     * Android's default handler deals with the corrupt files first. After that, a local backup is
     * restored if one exists, and the restore result is logged next to the database.
     */
    private void handleCorruption(String dbName, SQLiteDatabase db) {
        new DefaultDatabaseErrorHandler().onCorruption(db);
        Object[] args = {db, LocalBackupRestorer.restoreIfPresent(this.context, dbName)};
        Logger3.info(String.format(decode(0, 40, 5652), args));
    }

    @Override
    public final long insert(String table, String nullColumnHack, ContentValues contentValues) {
        // -1 matches the failure value of SQLiteDatabase.insert, so callers see the same result
        // when the store is closed.
        if (this.database != null) {
            return SqliteRetry.insert(this.database, table, nullColumnHack, contentValues);
        }
        return -1;
    }

    @Override
    public final long insertOrReplace(String table, String nullColumnHack, ContentValues contentValues) {
        if (this.database != null) {
            return SqliteRetry.replace(this.database, table, nullColumnHack, contentValues);
        }
        return -1;
    }

    @Override
    public final int delete(String table, String whereClause) {
        // Reports 0 affected rows when no database is open.
        return this.database == null ? 0 : SqliteRetry.delete(this.database, table, whereClause);
    }

    @Override
    public final void execSql(String sql) {
        String tag = decode(40, 42, 8440);
        if (this.database != null) {
            // Up to three attempts, repeated only while the failure is retryable
            for (int i = 0; i < 3; i++) {
                // Both flags are reset on each pass. A success or a non-retryable error ends the
                // loop at once.
                boolean succeeded = false;
                boolean retryable = false;
                try {
                    this.database.execSQL(sql);
                    succeeded = true;
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    LogFacade.info(tag, decode(42, 62, 5258) + e);
                    // Only SQLiteExceptions that SqliteRetry accepts cause another attempt. Other
                    // exceptions leave retryable false and stop after one try. After three
                    // retryable failures the method returns silently, so the caller never sees the
                    // error.
                    retryable = SqliteRetry.isRetryable(e);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (retryable) {
                    LogFacade.debug(tag, decode(62, 68, 5142));
                }
                if (succeeded || !retryable) {
                    break;
                }
            }
        }
    }

    @Override
    public final Cursor rawQuery(String sql) {
        // Returns null when closed. The caller must handle that case and close any cursor it gets
        // back.
        return this.database != null ? SqliteRetry.rawQuery(this.database, sql) : null;
    }

    @Override
    public final void verify() {
        String tag = decode(225, 238, 5078);
        if (this.database == null) {
            LogFacade.verbose(tag, decode(238, 261, 4299));
            return;
        }
        // Write-ahead logging is enabled before the check query, and the first column of its
        // single row is logged.
        this.database.enableWriteAheadLogging();
        Cursor cursor = null;
        try {
            cursor = this.database.rawQuery(decode(261, 291, 6384), null);
            cursor.moveToFirst();
            LogFacade.info(tag, decode(291, 320, 9841) + cursor.getInt(0));
        } catch (Exception e) {
            LogFacade.errorWithCause(tag, decode(320, 359, 7017) + e, e);
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor even when moveToFirst or getInt throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // Decodes an entry of the encoded string table
    private static String decode(int start, int end, int key) {
        // Builds a string of end - start chars, each one the table entry XORed with the key and
        // cut down to a char. For example, start 89 and end 90 yield one char. The range must lie
        // inside encodedChars, or the array access throws.
        char[] chars = new char[(end - start)];
        int index = 0;
        while (index < end - start) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @Override
    public final void resetWal() {
        String tag = decode(359, 372, 5293);
        if (this.database == null) {
            LogFacade.verbose(tag, decode(372, 396, 7420));
            return;
        }
        // One prefix is shared by the log lines of both loops below.
        String errorPrefix = decode(396, 417, 8052);
        boolean done = false;
        int attempt = 0;
        // Up to three attempts to disable write-ahead logging. Any Throwable is caught and logged,
        // so the method itself never throws from here.
        while (attempt < 3) {
            try {
                this.database.disableWriteAheadLogging();
                done = true;
            } catch (Throwable e) {
                e.printStackTrace();
                LogFacade.debugWithCause(tag, errorPrefix + e, e);
            }
            if (done) {
                break;
            }
            attempt++;
        }
        // Falls back to a raw query only when disabling WAL failed every time
        if (!done) {
            int queryAttempt = 0;
            while (queryAttempt < 3) {
                Cursor cursor = null;
                try {
                    // Up to three attempts at a raw query. done is set only after the first row's
                    // value has been read, and the cursor is closed on every attempt.
                    cursor = this.database.rawQuery(decode(417, 449, 8999), null);
                    cursor.moveToFirst();
                    LogFacade.info(tag, decode(449, 479, 7387) + cursor.getInt(0));
                    done = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogFacade.debugWithCause(tag, errorPrefix + e, e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                if (done) {
                    break;
                }
                queryAttempt++;
            }
        }
    }

    @Override
    public final boolean isDatabaseOpen() {
        // Also asks SQLite whether the handle is still open, whereas isOpen only checks that the
        // field is set.
        return this.database != null && this.database.isOpen();
    }

    @Override
    public final boolean isOpen() {
        return this.database != null;
    }

    @Override
    public final void beginTransaction() {
        // The transaction methods pass straight through. The caller must pair begin,
        // setTransactionSuccessful and end, and when closed all three do nothing, so a sequence
        // started on a closed store stays harmless.
        if (this.database != null) {
            this.database.beginTransaction();
        }
    }

    @Override
    public final void endTransaction() {
        if (this.database != null) {
            this.database.endTransaction();
        }
    }

    @Override
    public final void setTransactionSuccessful() {
        if (this.database != null) {
            this.database.setTransactionSuccessful();
        }
    }

    @Override
    public final void close() {
        if (this.database != null) {
            this.database.close();
            // Clearing the field sends every method down its closed branch, and a second close
            // does nothing and logs nothing.
            this.database = null;
            Logger3.info(decode(479, 494, 3687) + this.dbName);
        }
    }
}
