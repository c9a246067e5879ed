/*
 * Wraps a Cursor so that reads and moves are retried when they fail with particular SQLite or
 * illegal-state errors. Each overridden method calls the held cursor up to three times. A failure
 * goes to isRetryableSqliteError and then to isRetryableStateError, and is rethrown at once unless
 * one of them accepts it. After three accepted failures the method stops and returns a neutral
 * value (null, 0, -1 or false) instead of throwing. Methods not overridden here go straight
 * through CursorWrapper with no retry.
 */
package com.qiyukf.nimlib.database.sqlite;

import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;

public final class RetryCursor extends CursorWrapper {

    private static short[] ENCODED = {1044, 1042, 7712, 7740, 7729, 7737, 7742, 7792, 7737, 7715, 7683, 7681, 7708, 7737,
            7716, 7733, 7700, 7729, 7716, 7729, 7730, 7729, 7715, 7733, 7708, 7743, 7731, 7739, 7733, 7732, 7701, 7720,
            7731, 7733, 7712, 7716, 7737, 7743, 7742, 7792, 7733, 7720, 7731, 7733, 7712, 7716, 7737, 7743, 7742, 9456,
            9459, 9471, 9463, 9253, 9249, 9265, 9254, 9261, 9332, 9272, 9275, 9271, 9279, 9265, 9264, 9333, 4417, 4423,
            2307, 2335, 2322, 2330, 2333, 2387, 2330, 2304, 2336, 2338, 2367, 2330, 2311, 2326, 2359, 2322, 2311, 2322,
            2321, 2322, 2304, 2326, 2352, 2335, 2332, 2304, 2326, 2327, 2387, 2326, 2315, 2320, 2326, 2307, 2311, 2330,
            2332, 2333, 5288, 5287, 5284, 5304, 5294, 5295, 7907, 7919, 7918, 7918, 7909, 7907, 7924, 7913, 7919, 7918,
            7840, 7920, 7919, 7919, 7916, 7840, 7912, 7905, 7923, 7840, 7906, 7909, 7909, 7918, 7840, 7907, 7916, 7919,
            7923, 7909, 7908, 7841};

    /**
     * The same object passed to super; the overrides call it directly.
     */
    private Cursor cursor;

    // Decodes the XOR-encoded characters ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    private RetryCursor(Cursor cursor) {
        super(cursor);

        this.cursor = cursor;
    }

    /**
     * This is the only way to build an instance, since the constructor is private. A null cursor
     * gives null instead of a wrapper, so callers must check for null.
     */
    public static RetryCursor wrap(Cursor cursor) {
        return cursor != null ? new RetryCursor(cursor) : null;
    }

    /**
     * Logs every exception it receives, with its cause. It then accepts the exception only if it
     * is an SQLiteException whose message is non-empty and contains a fixed substring; any other
     * type returns false.
     */
    private static final boolean isRetryableSqliteError(Exception ex) {
        String tag = decode(0, 2, 1136);
        LogFacade.debugWithCause(tag, decode(2, 49, 7760), ex);

        if (ex instanceof SQLiteException) {
            String message = ex.getMessage();
            // TextUtils.isEmpty catches a null message before contains is called on it.
            boolean result = !TextUtils.isEmpty(message) && message.contains(decode(49, 53, 9372));

            if (result) {
                LogFacade.debug(tag, decode(53, 66, 9300));
            }

            return result;
        }

        return false;
    }

    /**
     * The same test as above, but for IllegalStateException and a different substring. Callers
     * reach it only after the SQLite check returns false, so a rejected SQLiteException is logged
     * a second time here.
     */
    private static final boolean isRetryableStateError(Exception ex) {
        String tag = decode(66, 68, 4389);
        LogFacade.debugWithCause(tag, decode(68, 106, 2419), ex);

        if (ex instanceof IllegalStateException) {
            String message = ex.getMessage();
            boolean result = !TextUtils.isEmpty(message) && message.contains(decode(106, 112, 5323));

            if (result) {
                LogFacade.debug(tag, decode(112, 144, 7808));
            }

            return result;
        }

        return false;
    }

    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        // A failure that neither check accepts is rethrown; an accepted one moves on to the next
        // of the three passes. Only RuntimeException is caught, and both accepted types are
        // runtime exceptions.
        for (int i = 0; i < 3; i++) {
            try {
                cursor.copyStringToBuffer(columnIndex, buffer);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Returns on the first success; after three accepted failures the loop ends and null is
     * returned.
     */
    @Override
    public final byte[] getBlob(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getBlob(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return null;
    }

    /**
     * Falls back to 0 after three accepted failures, as if the result had no columns.
     */
    @Override
    public final int getColumnCount() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getColumnCount();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    /**
     * The fallback -1 is the value Cursor.getColumnIndex gives for an unknown name, so running out
     * of retries looks like a missing column.
     */
    @Override
    public final int getColumnIndex(String columnName) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getColumnIndex(columnName);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return -1;
    }

    /**
     * Despite the name, this returns -1 instead of throwing once three accepted failures are used
     * up. An IllegalArgumentException for an unknown column is still rethrown at once, because
     * neither check accepts that type.
     */
    @Override
    public final int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getColumnIndexOrThrow(columnName);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return -1;
    }

    /**
     * Returns null after three accepted failures.
     */
    @Override
    public final String getColumnName(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getColumnName(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return null;
    }

    /**
     * Returns null, not an empty array, when the retries run out.
     */
    @Override
    public final String[] getColumnNames() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getColumnNames();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return null;
    }

    /**
     * Returns 0 after three accepted failures, so a caller sees an empty result instead of an
     * error.
     */
    @Override
    public final int getCount() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getCount();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    /**
     * This and the numeric getters below fall back to 0 after three accepted failures, which
     * callers cannot tell apart from a stored zero.
     */
    @Override
    public final double getDouble(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getDouble(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    @Override
    public final float getFloat(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getFloat(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    @Override
    public final int getInt(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getInt(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    @Override
    public final long getLong(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getLong(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    /**
     * The fallback 0 is a valid row position, unlike the -1 a cursor reports before its first row.
     */
    @Override
    public final int getPosition() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getPosition();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    @Override
    public final short getShort(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getShort(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return 0;
    }

    /**
     * Returns null after three accepted failures.
     */
    @Override
    public final String getString(int columnIndex) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.getString(columnIndex);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return null;
    }

    /**
     * The move methods return false after three accepted failures, the same result as moving past
     * either end.
     */
    @Override
    public final boolean move(int offset) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.move(offset);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean moveToFirst() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.moveToFirst();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

    @Override
    public final boolean moveToLast() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.moveToLast();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

    /**
     * A loop driven by while (moveToNext()) ends as if the rows had run out once the retries are
     * used up.
     */
    @Override
    public final boolean moveToNext() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.moveToNext();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

    /**
     * position is passed unchanged on every pass.
     */
    @Override
    public final boolean moveToPosition(int position) {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.moveToPosition(position);
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

    /**
     * Like the other moves, this falls back to false after three accepted failures.
     */
    @Override
    public final boolean moveToPrevious() {
        for (int i = 0; i < 3; i++) {
            try {
                return cursor.moveToPrevious();
            } catch (RuntimeException ex) {
                if (!isRetryableSqliteError(ex) && !isRetryableStateError(ex)) {
                    throw ex;
                }
            }
        }

        return false;
    }

}
