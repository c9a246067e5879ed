/*
 * Wraps SQLCipher delete, insert, replace and raw query calls in up to three back-to-back attempts
 * each. A SQLiteException is logged and retried only when isRecoverableError matches its message;
 * any other exception ends the loop at once. After giving up, delete returns 0, insert and replace
 * return -1, and the query passes a null cursor to CursorWrapper2.wrap.
 */
package com.qiyukf.nimlib.database;

import android.content.ContentValues;
import android.text.TextUtils;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

import com.qiyukf.nimlib.log.facade.LogFacade;

public final class DatabaseRetryHelper {
    /**
     * Encoded text for log tags, messages and the recoverable-error marker, read back through $.
     */
    private static short[] $ = {3422, 3395, 3422, 3416, 3355, 3423, 3422, 3415, 3422, 3407, 3422, 3355, 3422, 3395,
            3416, 3422, 3403, 3407, 3410, 3412, 3413, 3329, 3355, 5714, 5716, 9063, 9060, 9064, 9056, 9070, 9071, 5283,
            5285, 450, 479, 450, 452, 391, 468, 470, 459, 391, 450, 479, 452, 450, 471, 467, 462, 456, 457, 413, 391,
            8840, 8843, 8839, 8847, 8833, 8832, 3937, 3943, 7812, 7833, 7812, 7810, 7873, 7826, 7824, 7821, 7873, 7812,
            7833, 7810, 7812, 7825, 7829, 7816, 7822, 7823, 7899, 7873, 6408, 6411, 6407, 6415, 6401, 6400, 8939, 8936,
            8932, 8940, 374, 368, 7024, 7021, 7024, 7030, 6965, 7014, 7012, 7033, 6965, 7024, 7021, 7030, 7024, 7013,
            7009, 7036, 7034, 7035, 6959, 6965, 2327, 2324, 2328, 2320, 2334, 2335};

    /**
     * Returns the affected-row count from the first attempt that succeeds. The where clause is
     * passed with null arguments, so any values must already be inlined in whereClause.
     */
    public static int deleteWithRetry(final SQLiteDatabase sqLiteDatabase, final String table, final String whereClause) {
        final String errorPrefix = $(0, 23, 3387);
        final String tag = $(23, 25, 5686);
        for (int i = 0; i < 3; ++i) {
            boolean isRecoverableError;
            try {
                return sqLiteDatabase.delete(table, whereClause, null);
            }
            catch (SQLiteException ex) {
                ex.printStackTrace();
                LogFacade.error(tag, errorPrefix + ex);
                isRecoverableError = isRecoverableError(ex);
            }
            catch (Throwable t) {
                t.printStackTrace();
                LogFacade.error(tag, errorPrefix + t);
                isRecoverableError = false;
            }
            if (isRecoverableError) {
                LogFacade.info(tag, $(25, 31, 8971));
            }
            if (!isRecoverableError) {
                break;
            }
        }
        // Reached after three recoverable failures or one non-recoverable failure; this 0 can't be
        // told apart from a delete that matched no rows.
        return 0;
    }

    /**
     * Returns the new row id, or -1 when no attempt got through, since rowId is assigned only when
     * an insert call returns.
     */
    public static long insertWithRetry(final SQLiteDatabase sqLiteDatabase, final String table, final String nullColumnHack, final ContentValues contentValues) {
        final String tag = $(31, 33, 5319);
        long rowId = -1L;
        for (int i = 0; i < 3; ++i) {
            // success becomes 1 only when insert returns, which ends the loop; failure is the 0 it
            // gets otherwise.
            final int failure = 0;
            boolean retry;
            int success;
            try {
                rowId = sqLiteDatabase.insert(table, nullColumnHack, contentValues);
                success = 1;
                retry = false;
            }
            catch (SQLiteException ex) {
                ex.printStackTrace();
                final String value = String.valueOf(ex);
                LogFacade.error(tag, $(33, 53, 423) + value);
                retry = isRecoverableError(ex);
                success = failure;
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                success = failure;
                retry = false;
            }
            if (retry) {
                LogFacade.info(tag, $(53, 59, 8932));
            }
            // The loop continues only after a failed attempt whose error is recoverable. For
            // example, recoverable failures on attempts one and two followed by success on three
            // return the third call's id.
            if (success != 0 || !retry) {
                break;
            }
        }
        return rowId;
    }

    /**
     * Runs sql with no bind arguments; a non-null cursor or a non-recoverable error stops the
     * loop.
     */
    public static final Cursor rawQueryWithRetry(final SQLiteDatabase sqLiteDatabase, final String sql) {
        final String tag = $(59, 61, 3845);
        Cursor rawQuery = null;
        for (int i = 0; i < 3; ++i) {
            boolean isRecoverableError;
            try {
                rawQuery = sqLiteDatabase.rawQuery(sql, null);
                isRecoverableError = false;
            }
            catch (SQLiteException ex) {
                ex.printStackTrace();
                final String value = String.valueOf(ex);
                LogFacade.error(tag, $(61, 81, 7905) + value);
                isRecoverableError = isRecoverableError(ex);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                isRecoverableError = false;
            }
            if (isRecoverableError) {
                LogFacade.info(tag, $(81, 87, 6500));
            }
            if (rawQuery != null || !isRecoverableError) {
                break;
            }
        }
        // rawQuery is still null here when every attempt failed.
        return CursorWrapper2.wrap(rawQuery);
    }

    /**
     * Classifies only by a substring of the message; a null or empty message is never recoverable.
     */
    public static final boolean isRecoverableError(final SQLiteException ex) {
        final String message = ex.getMessage();
        return !TextUtils.isEmpty(message) && message.contains($(87, 91, 8839));
    }

    /**
     * Same retry pattern as insertWithRetry, calling replace instead of insert.
     */
    public static long replaceWithRetry(final SQLiteDatabase sqLiteDatabase, final String table, final String nullColumnHack, final ContentValues contentValues) {
        final String tag = $(91, 93, 274);
        long rowId = -1L;
        for (int i = 0; i < 3; ++i) {
            final int failure = 0;
            boolean retry;
            int success;
            try {
                rowId = sqLiteDatabase.replace(table, nullColumnHack, contentValues);
                success = 1;
                retry = false;
            }
            catch (SQLiteException ex) {
                ex.printStackTrace();
                final String value = String.valueOf(ex);
                LogFacade.error(tag, $(93, 113, 6933) + value);
                retry = isRecoverableError(ex);
                success = failure;
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
                success = failure;
                retry = false;
            }
            if (retry) {
                LogFacade.info(tag, $(113, 119, 2427));
            }
            if (success != 0 || !retry) {
                break;
            }
        }
        return rowId;
    }

    /**
     * Same XOR decoder as in DatabaseMigrator, reading this class's array.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(DatabaseRetryHelper.$[start + i] ^ key);
        }
        return new String(chars);
    }
}
