/*
 * Room data access for ThirdPartyBloodGlucoseEntity rows, scoped by user id and device serial
 * number. Reads come in a Single2-wrapped form and a plain list form. Insert replaces on
 * primary-key conflict and returns the row id, update matches by primary key, and delete removes
 * all rows for one user and serial.
 */
package ru.lanrivo.common.entity.BloodGlucoseEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.Single2;

@Dao
public interface ThirdPartyBloodGlucoseEntityDao {
    @Query("select * from ThirdPartyBloodGlucoseEntity where userId=:userId and snNo=:snNo")
    Single2<List<ThirdPartyBloodGlucoseEntity>> getAllBloodGlucose(String userId, String snNo);

    /**
     * This synchronous variant blocks the caller, and Room rejects it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("select * from ThirdPartyBloodGlucoseEntity where userId=:userId and snNo=:snNo")
    List<ThirdPartyBloodGlucoseEntity> getAllBloodGlucose2(String userId, String snNo);

    /**
     * On a matching id, REPLACE deletes the old row and inserts this one. An id of 0 gets a newly
     * generated id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ThirdPartyBloodGlucoseEntity thirdPartyBloodGlucoseEntity);
    @Update
    void update(ThirdPartyBloodGlucoseEntity thirdPartyBloodGlucoseEntity);

    /**
     * Takes snNo before userId, the reverse of the two select methods, so positional callers must
     * not swap the arguments.
     */
    @Query("delete from ThirdPartyBloodGlucoseEntity where snNo= :snNo and userId = :userId")
    void deleteThirdPartyBloodGlucose(String snNo, String userId);
}
