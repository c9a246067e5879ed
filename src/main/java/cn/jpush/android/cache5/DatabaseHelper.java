/*
 * Wraps SQLiteOpenHelper so callers share one writable and one read-only connection, each guarded
 * by its own lock and reference count. acquire opens the requested connection and counts a
 * reference, and release uncounts one, closing and dropping the connection when the count reaches
 * zero or the handle is already closed. getReadableDatabase first lets the writable path create or
 * upgrade the file, then opens a separate read-only handle whose stored version must match the
 * expected one. Each successful acquire should be paired with a release using the same flag.
 */
package cn.jpush.android.cache5;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;
    private final String databaseName;
    private final int version;
    private final SQLiteDatabase.CursorFactory cursorFactory;
    /**
     * Volatile so the unlocked null/isOpen checks in the getters see a handle published under the
     * lock by another thread.
     */
    private volatile SQLiteDatabase readDatabase;
    private volatile SQLiteDatabase writeDatabase;
    /**
     * Counts successful acquire calls not yet released; reset to 0 whenever a new handle is opened
     * or the old one is closed.
     */
    private volatile int readRefCount = 0;
    private volatile int writeRefCount = 0;
    /**
     * Separate locks let reader and writer acquire/release proceed without blocking each other,
     * except that opening a reader also takes the writer lock through getWritableDatabase.
     */
    private final Object writeLock = new Object();
    private final Object readLock = new Object();

    // Decodes an XOR-obfuscated string from the encoded table.
    private static String decode(int i, int i2, int i3) {
        // Output length is i2 - i, so decode(46, 50, k) yields 4 chars taken from table entries 46
        // to 49.
        char[] charArray = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            charArray[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(charArray);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.databaseName = name;
        this.version = version;
        this.cursorFactory = factory;
    }

    /**
     * Returns false on any failure to open, and in that case no reference is counted.
     */
    public boolean acquire(boolean isWriteOnly) {
        boolean z;
        try {
            if (isWriteOnly) {
                synchronized (this.writeLock) {
                    getWritableDatabase();
                    this.writeRefCount++;
                    z = true;
                }
            } else {
                synchronized (this.readLock) {
                    getReadableDatabase();
                    this.readRefCount++;
                    z = true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return z;
    }

    public void release(boolean isWriteOnly) {
        boolean result = true;
        if (isWriteOnly) {
            synchronized (this.writeLock) {
                // The decrement runs only when the handle exists and is open, because of
                // short-circuit evaluation. Example: count 2, release gives 1 and keeps it open;
                // the next release gives 0, which closes it and sets it to null.
                if (this.writeDatabase == null || !this.writeDatabase.isOpen() || (this.writeRefCount = (this.writeRefCount) - 1) <= 0) {
                    result = true;
                } else {
                    result = false;
                }
                if (result) {
                    this.writeRefCount = 0;
                    if (this.writeDatabase != null) {
                        this.writeDatabase.close();
                    }
                    this.writeDatabase = null;
                }
            }
            return;
        }
        synchronized (this.readLock) {
            if (this.readDatabase == null || !this.readDatabase.isOpen() || (this.readRefCount = (this.readRefCount) - 1) <= 0) {
                result = true;
            } else {
                result = false;
            }
            if (result) {
                this.readRefCount = 0;
                if (this.readDatabase != null) {
                    this.readDatabase.close();
                }
                this.readDatabase = null;
            }
        }
    }

    /**
     * Does nothing, so handles held by other acquirers are not closed through the inherited close;
     * they close only through release.
     */
    @Override
    @Deprecated
    public void close() {
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        if (this.readDatabase == null || !this.readDatabase.isOpen()) {
            synchronized (this.readLock) {
                if (this.readDatabase == null || !this.readDatabase.isOpen()) {
                    try {
                        // Runs the helper's create/upgrade path before the read-only open, which
                        // cannot create the file or change its schema. A SQLiteException here is
                        // ignored so the read-only open is still tried.
                        getWritableDatabase();
                    } catch (SQLiteException e) {
                    }
                    String path = this.context.getDatabasePath(this.databaseName).getPath();
                    // Flag 1 is SQLiteDatabase.OPEN_READONLY.
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(path, this.cursorFactory, 1);
                    // The handle is closed before throwing, so a version mismatch leaks no
                    // connection, and the exception text includes the found version, the expected
                    // version and the path.
                    if (db.getVersion() != this.version) {
                        int found = db.getVersion();
                        db.close();
                        throw new SQLiteException(decode(0, 46, 14496) + found + decode(46, 50, 16302) + this.version + decode(50, 52, 15285) + path);
                    }
                    this.readDatabase = db;
                    this.readRefCount = 0;
                    // Gives subclasses their onOpen callback for the read-only handle as well.
                    onOpen(this.readDatabase);
                }
            }
        }
        return this.readDatabase;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (this.writeDatabase == null || !this.writeDatabase.isOpen()) {
            synchronized (this.writeLock) {
                if (this.writeDatabase == null || !this.writeDatabase.isOpen()) {
                    // A fresh handle starts with no references.
                    this.writeRefCount = 0;
                    this.writeDatabase = super.getWritableDatabase();
                    // Write-ahead logging lets the separate read-only handle read while this one
                    // writes.
                    this.writeDatabase.enableWriteAheadLogging();
                }
            }
        }
        return this.writeDatabase;
    }

    private static short[] encodedStrings = {14563, 14529, 14542, 14471, 14548, 14464, 14549, 14544, 14535, 14546, 14529, 14532, 14533, 14464, 14546, 14533, 14529, 14532, 14477, 14543, 14542, 14540, 14553, 14464, 14532, 14529, 14548, 14529, 14530, 14529, 14547, 14533, 14464, 14534, 14546, 14543, 14541, 14464, 14550, 14533, 14546, 14547, 14537, 14543, 14542, 14464, 16270, 16346, 16321, 16270, 15247, 15253};
}
