/*
 * Runs single SQLite queries, deletes, inserts and replaces with up to three attempts. Each helper
 * catches SQLiteException, logs it and asks isRetryable whether to try again. The loop stops after
 * a success, after a failure isRetryable rejects, or after the third attempt. Failures are not
 * rethrown; callers get a neutral result instead (a null cursor, 0 rows or -1). Cursors from
 * rawQuery come back wrapped in RetryCursor, so later reads on them are retried too.
 */
package com.qiyukf.nimlib.database.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

public final class SqliteRetry {

    private static short[] ENCODED = {1348, 1369, 1348, 1346, 1281, 1349, 1348, 1357, 1348, 1365, 1348, 1281, 1348, 1369,
            1346, 1348, 1361, 1365, 1352, 1358, 1359, 1307, 1281, 900, 898, 976, 979, 991, 983, 985, 984, 2961, 2967,
            5997, 6000, 5997, 5995, 5928, 6011, 6009, 5988, 5928, 5997, 6000, 5995, 5997, 6008, 6012, 5985, 5991, 5990,
            5938, 5928, 539, 536, 532, 540, 530, 531, 1802, 1804, 5903, 5906, 5903, 5897, 5962, 5913, 5915, 5894, 5962,
            5903, 5906, 5897, 5903, 5914, 5918, 5891, 5893, 5892, 5968, 5962, 8059, 8056, 8052, 8060, 8050, 8051, 6209,
            6210, 6222, 6214, 1389, 1387, 4281, 4260, 4281, 4287, 4348, 4271, 4269, 4272, 4348, 4281, 4260, 4287, 4281,
            4268, 4264, 4277, 4275, 4274, 4326, 4348, 6006, 6005, 6009, 6001, 6015, 6014};

    // Decodes the XOR-encoded characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Always passes null selection arguments, so sql must already hold every value.
     */
    public static final Cursor rawQuery(SQLiteDatabase db, String sql) {
        String tag = decode(59, 61, 1902);
        boolean success = false;
        Cursor cursor = null;

        for (int i = 0; i < 3; i++) {
            boolean retryable = false;

            try {
                cursor = db.rawQuery(sql, null);
                success = true;
            } catch (SQLiteException ex) {
                ex.printStackTrace();
                LogFacade.info(tag, decode(61, 81, 5994) + ex);
                retryable = isRetryable(ex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (retryable) {
                LogFacade.debug(tag, decode(81, 87, 7959));
            }

            // success and retryable are never both true, so the loop stops after the first success
            // or the first failure that isRetryable rejects.
            if (success || !retryable) {
                break;
            }
        }

        // If every attempt failed, cursor is still null and wrap returns null.
        return RetryCursor.wrap(cursor);
    }

    /**
     * Public so other code can apply the same test; a null or empty message gives false.
     */
    public static final boolean isRetryable(SQLiteException ex) {
        String message = ex.getMessage();
        return !TextUtils.isEmpty(message) && message.contains(decode(87, 91, 6189));
    }

    /**
     * Returns the row count from SQLiteDatabase.delete, or 0 if no attempt succeeded. whereClause
     * is used with no bound arguments, and a null whereClause deletes all rows.
     */
    public static int delete(SQLiteDatabase db, String table, String whereClause) {
        String failurePrefix = decode(0, 23, 1313);
        String tag = decode(23, 25, 992);
        int result = 0;

        for (int i = 0; i < 3; i++) {
            boolean retryable = false;

            try {
                result = db.delete(table, whereClause, null);
                // A success breaks out at once; the later break handles failures that are not
                // retried.
                break;
            } catch (SQLiteException ex) {
                ex.printStackTrace();
                LogFacade.info(tag, failurePrefix + ex);
                retryable = isRetryable(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                LogFacade.info(tag, failurePrefix + t);
            }

            if (retryable) {
                LogFacade.debug(tag, decode(25, 31, 956));
            }

            if (!retryable) {
                break;
            }
        }

        return result;
    }

    /**
     * Returns the new row ID, or -1 when every attempt threw. -1 is also SQLiteDatabase.insert's
     * own failure value, so callers cannot tell the two cases apart.
     */
    public static long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        String tag = decode(31, 33, 3061);
        long result = -1;

        for (int i = 0; i < 3; i++) {
            boolean retryable = false;
            boolean success = false;

            try {
                result = db.insert(table, nullColumnHack, values);
                success = true;
            } catch (SQLiteException ex) {
                ex.printStackTrace();
                LogFacade.info(tag, decode(33, 53, 5896) + ex);
                retryable = isRetryable(ex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (retryable) {
                LogFacade.debug(tag, decode(53, 59, 631));
            }

            if (success || !retryable) {
                break;
            }
        }

        return result;
    }

    /**
     * Same flow as insert, but uses SQLiteDatabase.replace, so a row with a conflicting key is
     * replaced instead of rejected; returns -1 on failure.
     */
    public static long replace(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values) {
        String tag = decode(91, 93, 1289);
        long result = -1;

        for (int i = 0; i < 3; i++) {
            boolean retryable = false;
            boolean success = false;

            try {
                result = db.replace(table, nullColumnHack, values);
                success = true;
            } catch (SQLiteException ex) {
                ex.printStackTrace();
                LogFacade.info(tag, decode(93, 113, 4316) + ex);
                retryable = isRetryable(ex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (retryable) {
                LogFacade.debug(tag, decode(113, 119, 5914));
            }

            if (success || !retryable) {
                break;
            }
        }

        return result;
    }

}
