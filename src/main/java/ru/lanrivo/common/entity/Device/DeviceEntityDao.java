package ru.lanrivo.common.entity.Device;

import java.util.List;

import unnamed.Dao;
import unnamed.Single2;

/**
 * Access to the CGM devices kept on the device (table DeviceEntity). Its queries join as their
 * callers come into the build.
 */
@Dao
public interface DeviceEntityDao {
    /** The user's device that started last (greatest firstBsMill). */
    Single2<DeviceEntity> findByUserIdAndMillMax(String userId);

    /** All devices of the user, newest first. */
    Single2<List<DeviceEntity>> findAllDeviceByUserId(String userId);
}
