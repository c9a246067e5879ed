package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Runs [body] in a transaction on this database and marks the transaction
 * successful when [body] returns normally.
 */
inline fun <T> SQLiteDatabase.runInTransaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    if (exclusive) {
        beginTransaction();
    } else {
        beginTransactionNonExclusive();
    }
    try  {
        val result = this.body();
        // Reached only when body returns normally. An exception skips it, so endTransaction rolls
        // back.
        setTransactionSuccessful();
        return result;
    } finally {
        endTransaction();
    }
}
