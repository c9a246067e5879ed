/*
 * Implements BaseDatabase on an SQLCipher database that stays null until upgradeSchema opens it.
 * Opening loads the native libraries, opens or creates the file with a password, and registers a
 * corruption handler that calls the library's default handler and then LocalBackupRestorer. Schema
 * setup or upgrade then runs through MigrationGroup inside one transaction, and the stored version
 * is set to the target. Row operations go through DatabaseRetryHelper, and execSql retries
 * locally. Every public method checks the shared database field first, so before opening and after
 * close they return 0, -1, null or false, or do nothing.
 */
package com.qiyukf.nimlib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.qiyukf.nimlib.strings.LocalBackupRestorer;
import com.qiyukf.nimlib.storage.db.BaseDatabase;
import com.qiyukf.nimlib.storage.db.TableDefinition;
import com.qiyukf.nimlib.log.SdkLog;
import com.qiyukf.nimlib.log.facade.LogFacade;

import net.sqlcipher.DefaultDatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseCorruptException;
import net.sqlcipher.database.SQLiteException;

public class SqlCipherStore extends BaseDatabase {
    /**
     * Null until upgradeSchema succeeds and again after close; each operation copies it to a local
     * variable before the null check.
     */
    public SQLiteDatabase database;
    public int version;
    /**
     * Built from the migrations passed to upgradeSchema and used only there.
     */
    private MigrationGroup migrations;
    private String password;
    private Context context;

    private static short[] scrambledChars = {
            9042, 9081, 9076, 9061, 9070, 9063, 9059, 9074, 9075, 9043, 9078, 9059, 9078, 9077, 9078, 9060, 9074, 9015, 9010, 9060, 9015, 9080, 9081, 9044, 9080, 9061, 9061, 9058, 9063, 9059, 9086, 9080, 9081, 9015, 9061, 9074, 9060, 9059, 9080, 9061, 9074, 9015, 9010, 9060, 7304, 7310, 9817, 9796, 9817, 9823, 9756, 9807, 9805, 9808, 9756, 9817, 9796, 9823, 9817, 9804, 9800, 9813, 9811, 9810, 9734, 9756, 3005, 3006, 2994, 3002, 2996, 2997, 1930, 1941, 1920, 1931, 1989, 1920, 1931, 1926, 1943, 1948, 1941, 1937, 1920, 1921, 1989, 1921, 1924, 1937, 1924, 1927, 1924, 1942, 1920, 2015, 1989, 5233, 2887, 2904, 2893, 2886, 2824, 2887, 2906, 2824, 2909, 2904, 2895, 2906, 2889, 2892, 2893, 2824, 2893, 2906, 2906, 2887, 2906, 2820, 2824, 2892, 2893, 2884, 2893, 2908, 2893, 2824, 2890, 2889, 2891, 2883, 2909, 2904, 7778, 7805, 7784, 7779, 7725, 7778, 7807, 7725, 7800, 7805, 7786, 7807, 7788, 7785, 7784, 7725, 7784, 7807, 7807, 7778, 7807, 7728, 2168, 2153, 2174, 2170, 2159, 2174, 2107, 2175, 2170, 2159, 2170, 2169, 2170, 2152, 2174, 2107, 1385, 1388, 1403, 1390, 1405, 1400, 1401, 1340, 1400, 1405, 1384, 1405, 1406, 1405, 1391, 1401, 1340, 8322, 8388, 8400, 8397, 8399, 8322, 1770, 1726, 1701, 1770, 5252, 5269, 5250, 5254, 5267, 5250, 5319, 5256, 5269, 5319, 5266, 5271, 5248, 5269, 5254, 5251, 5250, 5319, 5251, 5254, 5267, 5254, 5253, 5254, 5268, 5250, 5319, 5733, 5664, 5687, 5687, 5674, 5687, 5752, 5829, 5870, 5859, 5874, 5881, 5872, 5876, 5861, 5860, 5828, 5857, 5876, 5857, 5858, 5857, 5875, 5861, 3093, 3102, 3089, 3090, 3100, 3093, 3111, 3089, 3100, 3152, 3092, 3089, 3076, 3089, 3090, 3089, 3075, 3093, 3152, 3102, 3077, 3100, 3100, 6627, 6625, 6642, 6644, 6654, 6642, 6547, 6617, 6620, 6598, 6593, 6621, 6610, 6623, 6636, 6622, 6620, 6615, 6614, 6547, 6542, 6547, 6628, 6642, 6655, 6536, 8063, 8052, 8059, 8056, 8054, 8063, 8013, 8059, 8054, 7994, 8048, 8053, 8047, 8040, 8052, 8059, 8054, 8005, 8055, 8053, 8062, 8063, 7968, 6717, 6710, 6713, 6714, 6708, 6717, 6671, 6713, 6708, 6776, 6706, 6711, 6701, 6698, 6710, 6713, 6708, 6663, 6709, 6711, 6716, 6717, 6776, 6685, 6688, 6715, 6717, 6696, 6700, 6705, 6711, 6710, 6754, 9794, 9792, 9811, 9813, 9823, 9811, 9778, 9829, 9843, 9854, 9805, 9843, 9831, 9830, 9853, 9841, 9850, 9847, 9841, 9849, 9826, 9853, 9851, 9852, 9830, 9778, 9775, 9778, 9762, 9769, 5915, 5904, 5919, 5916, 5906, 5915, 5929, 5919, 5906, 5982, 5897, 5919, 5906, 5921, 5919, 5899, 5898, 5905, 5917, 5910, 5915, 5917, 5909, 5902, 5905, 5911, 5904, 5898, 5956, 3267, 3272, 3271, 3268, 3274, 3267, 3313, 3271, 3274, 3206, 3281, 3271, 3274, 3321, 3271, 3283, 3282, 3273, 3269, 3278, 3267, 3269, 3277, 3286, 3273, 3279, 3272, 3282, 3206, 3299, 3294, 3269, 3267, 3286, 3282, 3279, 3273, 3272, 3228, 3714, 3753, 3748, 3765, 3774, 3767, 3763, 3746, 3747, 3715, 3750, 3763, 3750, 3749, 3750, 3764, 3746, 3261, 3248, 3242, 3256, 3259, 3253, 3260, 3214, 3256, 3253, 3321, 3261, 3256, 3245, 3256, 3259, 3256, 3242, 3260, 3321, 3255, 3244, 3253, 3253, 8410, 8408, 8395, 8397, 8391, 8395, 8362, 8416, 8421, 8447, 8440, 8420, 8427, 8422, 8405, 8423, 8421, 8430, 8431, 8362, 8375, 8362, 8398, 8399, 8390, 8399, 8414, 8399, 8369, 5008, 5021, 4999, 5013, 5014, 5016, 5009, 5027, 5013, 5016, 5076, 5022, 5019, 4993, 4998, 5018, 5013, 5016, 5035, 5017, 5019, 5008, 5009, 5070, 4903, 4906, 4912, 4898, 4897, 4911, 4902, 4884, 4898, 4911, 4963, 4905, 4908, 4918, 4913, 4909, 4898, 4911, 4892, 4910, 4908, 4903, 4902, 4963, 4870, 4923, 4896, 4902, 4915, 4919, 4906, 4908, 4909, 4985
    };

    /**
     * Builds a string from table entries [start, end), each XOR-ed with mask and cast to char.
     */
    private static String decode(int start, int end, int mask) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; ++index) {
            chars[index] = (char) (scrambledChars[start + index] ^ mask);
        }
        return new String(chars);
    }

    private void handleCorruption(String path, SQLiteDatabase db) {
        // The default handler runs first, and only then is a restore attempted; the log reports
        // the database and whatever restoreIfPresent returned.
        new DefaultDatabaseErrorHandler().onCorruption(db);
        String dbInfo = decode(0, 44, 8983);
        Object[] objArr = new Object[2];
        objArr[0] = db;
        objArr[1] = LocalBackupRestorer.restoreIfPresent(this.context, path);
        SdkLog.info(String.format(dbInfo, objArr));
    }

    @Override
    public final int delete(String table, String whereClause) {
        SQLiteDatabase db = this.database;
        // Before opening or after close there is nothing to delete, so zero rows are reported.
        if (db == null) {
            return 0;
        }
        return DatabaseRetryHelper.deleteWithRetry(db, table, whereClause);
    }

    @Override
    public final long insert(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase db = this.database;
        if (db != null) {
            return DatabaseRetryHelper.insertWithRetry(db, table, nullColumnHack, values);
        }
        // -1 is returned without touching the database when it is not open.
        return -1;
    }

    @Override
    public final void execSql(String sql) {
        String tag = decode(44, 46, 7404);
        SQLiteDatabase db = this.database;
        if (db != null) {
            // up to 3 attempts, repeated only after a recoverable SQLite error
            for (int ii = 0; ii < 3; ii++) {
                // recoverableError decides whether the loop continues, and doSuccess decides
                // whether it ends early.
                boolean recoverableError;
                boolean doSuccess;
                try {
                    db.execSQL(sql);
                    doSuccess = true;
                    recoverableError = false;
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    LogFacade.info(tag, decode(46, 66, 9788) + e);
                    // Only SQLiteExceptions that the helper classes as recoverable allow another
                    // attempt; any other exception ends the loop at once.
                    recoverableError = DatabaseRetryHelper.isRecoverableError(e);
                    doSuccess = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    recoverableError = false;
                    doSuccess = false;
                }
                if (recoverableError) {
                    LogFacade.warn(tag, decode(66, 72, 3025));
                }
                // The loop continues only after a recoverable failure. After three such failures
                // the method returns without throwing, so the caller cannot tell that the
                // statement never ran.
                if (doSuccess || !recoverableError) {
                    return;
                }
            }
        }
    }

    @Override
    public final boolean isReadOnly() {
        // Always false, since the database is opened read-write.
        return false;
    }

    @Override
    public final boolean upgradeSchema(Context context, String path, String password, TableDefinition[] migrations, int version) {
        this.context = context;
        // A null password becomes an empty string, so the open call always receives a non-null
        // string.
        if (password == null) {
            password = "";
        }
        this.password = password;
        this.version = version;
        this.migrations = new MigrationGroup(migrations);
        // The native SQLCipher libraries must be loaded before any open call below.
        SQLiteDatabase.loadLibs(context);
        SdkLog.info(decode(72, 97, 2021) + path.substring(path.lastIndexOf(decode(97, 98, 5214)) + 1));
        int targetVersion = this.version;
        try {
            // The lambda is the corruption hook, so a database found corrupt later is handled by
            // handleCorruption with this same path.
            this.database = SQLiteDatabase.openOrCreateDatabase(BaseDatabase.getDatabasePath(this.context, path), this.password, null, null, db -> handleCorruption(path, db));
        } catch (SQLiteException e) {
            // Corruption found while opening also deletes the local backups for this path. In both
            // branches the database stays null, and the method then returns false.
            if (e instanceof SQLiteDatabaseCorruptException) {
                SdkLog.error(decode(98, 134, 2856), e);
                LocalBackupRestorer.deleteBackups(this.context, path);
            } else {
                SdkLog.error(decode(134, 156, 7693) + e.getLocalizedMessage(), e);
            }
        }
        if (this.database == null) {
            return false;
        }
        int currentVersion = this.database.getVersion();
        // A matching version skips the transaction entirely, so an already current file is opened
        // without running any SQL.
        if (currentVersion != targetVersion) {
            this.database.beginTransaction();
            try {
                // Version 0 is treated as a new file, so every table is built directly at the
                // target version.
                if (currentVersion == 0) {
                    SdkLog.info(decode(156, 172, 2075) + path);
                    this.migrations.migrateTo(this.database, this.version);
                } else if (currentVersion < targetVersion) {
                    SdkLog.info(decode(172, 189, 1308) + path + decode(189, 195, 8354) + currentVersion + decode(195, 199, 1738) + targetVersion);
                    this.migrations.migrateFrom(this.database, currentVersion, targetVersion);
                }
                // Version and migrations commit together; for example, upgrading from 3 to 5 sets
                // version 5 only if every migration command succeeded.
                this.database.setVersion(targetVersion);
                this.database.setTransactionSuccessful();
            } catch (Exception e2) {
                // The exception is not rethrown; the method reports failure, since the schema was
                // rolled back.
                SdkLog.error(decode(199, 226, 5351) + path + decode(226, 233, 5701) + e2.getMessage(), e2);
                return false;
            } finally {
                // Without setTransactionSuccessful this rolls back both the migrations and the
                // version change.
                this.database.endTransaction();
            }
        }
        // The database is non-null on this path, so reaching here means it was opened and is at
        // the target version.
        if (this.database != null) {
            return true;
        }
        return false;
    }

    @Override
    public final long replace(String table, String nullColumnHack, ContentValues values) {
        SQLiteDatabase db = this.database;
        if (db != null) {
            return DatabaseRetryHelper.replaceWithRetry(db, table, nullColumnHack, values);
        }
        return -1;
    }

    @Override
    public final Cursor rawQuery(String sql) {
        SQLiteDatabase db = this.database;
        if (db != null) {
            return DatabaseRetryHelper.rawQueryWithRetry(db, sql);
        }
        // Callers must handle a null cursor when the database is not open.
        return null;
    }

    @Override
    public final void logDatabaseStatus() {
        String tag = decode(233, 250, 5760);
        // Both queries below need an open database, so only an error is logged and neither is
        // attempted.
        if (this.database == null) {
            LogFacade.error(tag, decode(250, 273, 3184));
            return;
        }
        net.sqlcipher.Cursor cursor = null;
        try {
            // Only the first column of the first row is read. A failure here is logged at debug
            // level and does not stop the second query.
            cursor = this.database.rawQuery(decode(273, 299, 6579), null);
            cursor.moveToFirst();
            String version = cursor.getString(0);
            LogFacade.info(tag, decode(299, 322, 7962) + version);
        } catch (Exception e) {
            LogFacade.debug(tag, decode(322, 355, 6744) + e, e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        try {
            // The same cursor variable is reused; the finally above has already closed the first
            // cursor.
            cursor = this.database.rawQuery(decode(355, 385, 9746), null);
            cursor.moveToFirst();
            // The value is read as an int from the first row and logged.
            int size = cursor.getInt(0);
            LogFacade.info(tag, decode(385, 414, 6014) + size);
        } catch (Exception e2) {
            LogFacade.debug(tag, decode(414, 453, 3238) + e2, e2);
            e2.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final void logCipherVersion() {
        String tag = decode(453, 470, 3783);
        if (this.database == null) {
            LogFacade.error(tag, decode(470, 494, 3289));
            return;
        }
        net.sqlcipher.Cursor cursor = null;
        try {
            // Reads one string from the first row of this query and logs it. Errors are logged at
            // debug level and not thrown.
            cursor = this.database.rawQuery(decode(494, 523, 8330), null);
            cursor.moveToFirst();
            String str = cursor.getString(0);
            LogFacade.info(tag, decode(523, 547, 5108) + str);
        } catch (Exception e) {
            LogFacade.debug(tag, decode(547, 581, 4931) + e, e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @Override
    public final boolean isConnected() {
        SQLiteDatabase db = this.database;
        // Unlike isOpen, this also asks the library whether the handle is still open.
        return db != null && db.isOpen();
    }

    @Override
    public final boolean isOpen() {
        // Only checks that a handle is held, not that it is still usable.
        return this.database != null;
    }

    @Override
    public final void beginTransaction() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            db.beginTransaction();
        }
    }

    @Override
    public final void commitTransaction() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            // The transaction is marked successful before it ends, so its changes are kept.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    @Override
    public final void rollbackTransaction() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            // Ending without setTransactionSuccessful discards the changes made since
            // beginTransaction.
            db.endTransaction();
        }
    }

    @Override
    public final void close() {
        SQLiteDatabase db = this.database;
        if (db != null) {
            db.close();
            // Clearing the field turns every later operation into the no-op path until
            // upgradeSchema opens the database again.
            this.database = null;
        }
    }
}
