/*
 * Room DAO for stored log rows: insert, batch reads, and deletion by entity or by age. Most calls
 * return RxJava-style types that defer the work until subscribed.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import unnamed.Completable
import unnamed.Single2
import ru.lanrivo.common.entity.LogInfoEntity

@Dao
interface LogInfoDao {

    /**
     * Room matches the given entities by primary key; entities not in the table are ignored.
     */
    @Delete
    fun deleteLogs(param: MutableList<LogInfoEntity>)

    /**
     * An existing row with the same key is overwritten; the returned value is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(deviceLog: LogInfoEntity): Single2<Long>

    @Query("SELECT * FROM LogInfoEntity ORDER BY id ASC LIMIT 30")
    fun getFirstLogs(): Single2<MutableList<LogInfoEntity>>

    @Query("SELECT * FROM LogInfoEntity ORDER BY timestamp ASC LIMIT 10")
    fun getOldestLogs(): Single2<MutableList<LogInfoEntity>>

    /**
     * The comparison is strict, so rows stamped exactly at the cutoff are kept.
     */
    @Query("DELETE FROM LogInfoEntity WHERE timestamp < :timestamp")
    fun deleteBeforeTimestamp(timestamp: Long): Completable

    /**
     * Same query as getFirstLogs but blocking, so it must not run on the main thread unless the
     * database allows that.
     */
    @Query("SELECT * FROM LogInfoEntity ORDER BY id ASC LIMIT 30")
    fun getLogsSync(): MutableList<LogInfoEntity>

}
