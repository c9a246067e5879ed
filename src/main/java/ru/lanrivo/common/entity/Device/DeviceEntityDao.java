package ru.lanrivo.common.entity.Device;

import unnamed.Dao;

/**
 * Access to the CGM devices kept on the device (table DeviceEntity). Its queries join as their
 * callers come into the build.
 */
@Dao
public interface DeviceEntityDao {
}
