package ru.lanrivo.common.entity.Device;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import unnamed.Single2;

/**
 * Access to the CGM devices kept on the device (table DeviceEntity).
 */
@Dao
public interface DeviceEntityDao {

    /** Saves a device, replacing one with the same id; gives its row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert2(DeviceEntity deviceEntity);

    /** The user's device the app connected to last; fails with EmptyResultSetException when the user has none. */
    @Query("select * from DeviceEntity where userId = :userId order by connectMill desc limit 1")
    Single2<DeviceEntity> findByUserIdAndMillMax(String userId);

    @Query("select * from DeviceEntity where userId = :userId and blueToothNum = :blueToothNum and sensorNum = :sensorNum limit 1")
    Single2<DeviceEntity> findByUserIdAndBlueToothNumAndSensorNum(String userId, String blueToothNum, String sensorNum);

    /** findByUserIdAndMillMax with a direct return (null when the user has no device). */
    @Query("select * from DeviceEntity where userId = :userId order by connectMill desc limit 1")
    DeviceEntity queryDeviceByUserId(String userId);

    @Query("select * from DeviceEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum limit 1")
    DeviceEntity findByUserIdAndTsNameAndSensorNum2(String userId, String deviceName, String sensorNum);

    @Query("delete from DeviceEntity where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum")
    int deleteDevice(String userId, String deviceName, String sensorNum);

    @Query("delete from DeviceEntity where userId = :userId and transmitterId = :transmitterId")
    void deleteDevicesByDeviceTransmitterId(String userId, String transmitterId);

    @Query("select count(*) > 0 from DeviceEntity where userId = :userId")
    boolean isDeviceExists(String userId);

    @Query("delete from DeviceEntity")
    void delete();
    /** All devices of the user, newest first. */
    @Query("select * from DeviceEntity where userId = :userId order by firstBsMill desc")
    Single2<List<DeviceEntity>> findAllDeviceByUserId(String userId);

    /** The user's kept device with the given device id (null when none). */
    @Query("select * from DeviceEntity where userId = :userId and deviceId = :deviceId limit 1")
    DeviceEntity queryDevice(String userId, String deviceId);

    /** Marks whether the device's status reached the server (1) or is to be sent again (0). */
    @Query("update DeviceEntity set uploadDeviceStatus = :status where userId = :userId and deviceName = :deviceName and sensorNum = :sensorNum")
    int updateDeviceUploadStatus(String userId, String deviceName, String sensorNum, int status);
}
