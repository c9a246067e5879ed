package ru.lanrivo.common.entity.BloodGlucoseEntity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import unnamed.Single2;

/**
 * Access to the sensor glucose readings kept on the device (table BloodGlucoseEntity).
 */
@Dao
public interface BloodGlucoseEntityDao {

    /** Saves a reading, replacing one with the same id; gives its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BloodGlucoseEntity bloodGlucoseEntity);

    /** The user's readings of one transmitter taken from start to end (inclusive), oldest first. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and processedTimeMill >= :start and processedTimeMill <= :end order by processedTimeMill asc")
    Single2<List<BloodGlucoseEntity>> getPeriodBloodGlucose(String userId, String deviceName, long start, long end);

    /** The user's latest valid reading (alarmStatus not 2) of one transmitter. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and alarmStatus != 2 order by processedTimeMill desc limit 1")
    Single2<BloodGlucoseEntity> getLastValidBloodGlucose(String userId, String deviceName);

    /** The user's readings of one transmitter and sensor, oldest first. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum order by processedTimeMill asc")
    List<BloodGlucoseEntity> getAllBloodGlucose(String userId, String deviceName, String sensorNum);

    /** The user's five latest readings of one transmitter and sensor, highest index first (the probe monitor's look-back). */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum order by `index` desc limit 5")
    Single2<List<BloodGlucoseEntity>> getLastFiveNumBloodGlucose(String userId, String deviceName, String sensorNum);

    /** The user's readings of one transmitter, all sensors and statuses, oldest first. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName order by processedTimeMill asc")
    Single2<List<BloodGlucoseEntity>> getAllBloodGlucose(String userId, String deviceName);

    @Query("delete from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum")
    int deleteBloodGlucose2(String userId, String deviceName, String sensorNum);

    @Query("delete from BloodGlucoseEntity where userId = :userId and bleName = :bleName")
    int deleteBloodGlucoseByBle2(String userId, String bleName);

    /** The user's valid readings (alarmStatus not 2) of one transmitter, oldest first. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and alarmStatus != 2 order by processedTimeMill asc")
    Single2<List<BloodGlucoseEntity>> getAllValidBloodGlucose(String userId, String deviceName);

    /** The user's valid readings of one transmitter from the given reading index on, oldest first. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and alarmStatus != 2 and `index` >= :index order by processedTimeMill asc")
    Single2<List<BloodGlucoseEntity>> getValidBloodGlucose(String userId, String deviceName, int index);

    /** deleteBloodGlucose2 run as a Single: the number of readings deleted. */
    @Query("delete from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum")
    Single2<Integer> deleteBloodGlucose(String userId, String deviceName, String sensorNum);

    @Query("delete from BloodGlucoseEntity")
    void delete();

    /** The device's first reading (the device's activation); fails with EmptyResultSetException when it has none. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName order by processedTimeMill asc limit 1")
    Single2<BloodGlucoseEntity> getFirstBloodGlucose(String userId, String deviceName);

    /** The user's readings of one transmitter and sensor that have no device id yet. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum and deviceId is null")
    List<BloodGlucoseEntity> queryBloodGlucoseDeviceIsNull(String userId, String deviceName, String sensorNum);

    /** Saves the readings back over their rows (by id). */
    @Update
    void updateBloodGlucoseData(BloodGlucoseEntity... entities);

    /** The first reading of a transmitter (by its Bluetooth name and device name); fails with EmptyResultSetException when it has none. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and bleName = :bleName and deviceName = :deviceName order by `index` asc limit 1")
    Single2<BloodGlucoseEntity> getFirstBloodGlucose(String userId, String bleName, String deviceName);

    /** The transmitter's readings after the given reading index, in index order. */
    @Query("select * from BloodGlucoseEntity where userId = :userId and bleName = :bleName and deviceName = :deviceName and `index` > :index order by `index` asc")
    Single2<List<BloodGlucoseEntity>> getMoreThanIndexBloodGlucose(String userId, String bleName, String deviceName, int index);
}
