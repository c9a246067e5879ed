/*
 * Room DAO for clock rows: it reads one user's rows ordered by mills ascending as a Single2,
 * inserts with replace on conflict as a Completable, and deletes every row.
 */
package ru.lanrivo.common.entity.clcok;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import unnamed.Completable;
import unnamed.Single2;

@Dao
public interface ClockEntityDao {

    @Query("select * from clockentity where userId= :userId order by mills asc")
    Single2<List<ClockEntity>> findAllClock(String userId);

    // 1 = replace on conflict
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(ClockEntity clockEntity);

    /**
     * Removes all rows for every user, not only one userId, and runs synchronously, unlike the
     * other two methods.
     */
    @Query("DELETE FROM ClockEntity")
    void delete();

}
