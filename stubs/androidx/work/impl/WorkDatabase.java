// Stand-in for WorkManager's WorkDatabase (androidx.work.impl): the Room database of the scheduled
// work; Room's generated subclass supplies the DAOs.
package androidx.work.impl;

import unnamed.ItemDao;
import unnamed.RoomDatabase;
import unnamed.WorkProgressDao;
import unnamed.WorkSpecDao;

public abstract class WorkDatabase extends RoomDatabase {
    public abstract WorkSpecDao workSpecDao();

    public abstract WorkProgressDao workProgressDao();

    /** Runs the filtered work queries. */
    public abstract ItemDao rawWorkInfoDao();
}
