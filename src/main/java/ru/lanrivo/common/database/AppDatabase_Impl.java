package ru.lanrivo.common.database;

import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntityDao;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntityDao_Impl;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntityDao;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntityDao_Impl;
import ru.lanrivo.common.entity.Device.DeviceEntityDao;
import ru.lanrivo.common.entity.Device.DeviceEntityDao_Impl;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntityDao;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntityDao_Impl;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntityDao;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntityDao_Impl;
import ru.lanrivo.common.entity.clcok.ClockEntityDao;
import ru.lanrivo.common.entity.clcok.ClockEntityDao_Impl;

import unnamed.LogInfoDao;
import unnamed.LogInfoDao_Impl;
import unnamed.SupportSQLiteDatabase;

/**
 * Room's implementation of AppDatabase: the tables of its entities at schema version 4, and one
 * DAO of each kind, made when first asked for.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile DeviceEntityDao _deviceEntityDao;
    private volatile BloodGlucoseEntityDao _bloodGlucoseEntityDao;
    private volatile ActionRecordEntityDao _actionRecordEntityDao;
    private volatile ClockEntityDao _clockEntityDao;
    private volatile ThirdPartyDeviceEntityDao _thirdPartyDeviceEntityDao;
    private volatile ThirdPartyBloodGlucoseEntityDao _thirdPartyBloodGlucoseEntityDao;
    private volatile LogInfoDao _logInfoDao;

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        db.q("CREATE TABLE IF NOT EXISTS `DeviceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `deviceName` TEXT, `deviceId` TEXT, `blueToothNum` TEXT, `transmitterId` TEXT, `sensorNum` TEXT, `snNo` TEXT, `sensorActiveTime` INTEGER NOT NULL, `firstBsMill` INTEGER NOT NULL, `deviceStatus` INTEGER NOT NULL, `connectMill` INTEGER NOT NULL, `algorithmContextIndex` INTEGER NOT NULL, `uploadDeviceStatus` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `BloodGlucoseEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `deviceName` TEXT, `sensorNum` TEXT, `bleName` TEXT, `index` INTEGER NOT NULL, `glucoseValue` REAL NOT NULL, `glucoseTrend` INTEGER NOT NULL, `processedTimeMill` INTEGER NOT NULL, `alarmStatus` INTEGER NOT NULL, `currentWarning` INTEGER NOT NULL, `temperatureWarning` INTEGER NOT NULL, `deviceId` TEXT)");
        db.q("CREATE TABLE IF NOT EXISTS `ActionRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `type` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `userId` TEXT, `eventType` TEXT, `eventDetail` TEXT, `eventConsume` TEXT, `uploadService` INTEGER NOT NULL, `oneHoursRepeatClockIn` INTEGER NOT NULL, `wearClockIn` INTEGER NOT NULL, `batchActionData` TEXT, `sceneType` INTEGER NOT NULL, `actionId` TEXT)");
        db.q("CREATE TABLE IF NOT EXISTS `ClockEntity` (`userId` TEXT, `name` TEXT, `frequency` TEXT, `time` TEXT, `isActivated` INTEGER NOT NULL, `notifyStyle` INTEGER NOT NULL, `alarmId` TEXT NOT NULL, `mills` INTEGER NOT NULL, PRIMARY KEY(`alarmId`))");
        db.q("CREATE TABLE IF NOT EXISTS `ThirdPartyDeviceEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `snNo` TEXT, `name` TEXT, `macAddress` TEXT, `deviceMode` TEXT, `userId` TEXT, `deviceId` TEXT, `timeStamp` INTEGER NOT NULL, `connectTime` INTEGER NOT NULL, `uploadDeviceStatus` INTEGER NOT NULL)");
        db.q("CREATE TABLE IF NOT EXISTS `ThirdPartyBloodGlucoseEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `index` INTEGER NOT NULL, `glucoseValue` TEXT, `macAddress` TEXT, `bleName` TEXT, `snNo` TEXT, `time` INTEGER NOT NULL, `bgmDataId` TEXT, `deviceId` TEXT, `flag` TEXT, `type` TEXT, `unit` TEXT)");
        db.q("CREATE TABLE IF NOT EXISTS `LogInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `logInfo` TEXT, `appVersionCode` INTEGER NOT NULL)");
    }

    @Override
    public DeviceEntityDao deviceDao() {
        if (_deviceEntityDao == null) {
            synchronized (this) {
                if (_deviceEntityDao == null) _deviceEntityDao = new DeviceEntityDao_Impl(this);
            }
        }
        return _deviceEntityDao;
    }

    @Override
    public BloodGlucoseEntityDao bloodGlucoseDao() {
        if (_bloodGlucoseEntityDao == null) {
            synchronized (this) {
                if (_bloodGlucoseEntityDao == null) _bloodGlucoseEntityDao = new BloodGlucoseEntityDao_Impl(this);
            }
        }
        return _bloodGlucoseEntityDao;
    }

    @Override
    public ActionRecordEntityDao actionRecordDao() {
        if (_actionRecordEntityDao == null) {
            synchronized (this) {
                if (_actionRecordEntityDao == null) _actionRecordEntityDao = new ActionRecordEntityDao_Impl(this);
            }
        }
        return _actionRecordEntityDao;
    }

    @Override
    public ClockEntityDao clockDao() {
        if (_clockEntityDao == null) {
            synchronized (this) {
                if (_clockEntityDao == null) _clockEntityDao = new ClockEntityDao_Impl(this);
            }
        }
        return _clockEntityDao;
    }

    @Override
    public ThirdPartyDeviceEntityDao thirdPartyDeviceDao() {
        if (_thirdPartyDeviceEntityDao == null) {
            synchronized (this) {
                if (_thirdPartyDeviceEntityDao == null) _thirdPartyDeviceEntityDao = new ThirdPartyDeviceEntityDao_Impl(this);
            }
        }
        return _thirdPartyDeviceEntityDao;
    }

    @Override
    public ThirdPartyBloodGlucoseEntityDao thirdPartyBloodGlucoseDao() {
        if (_thirdPartyBloodGlucoseEntityDao == null) {
            synchronized (this) {
                if (_thirdPartyBloodGlucoseEntityDao == null) _thirdPartyBloodGlucoseEntityDao = new ThirdPartyBloodGlucoseEntityDao_Impl(this);
            }
        }
        return _thirdPartyBloodGlucoseEntityDao;
    }

    @Override
    public LogInfoDao logInfoDao() {
        if (_logInfoDao == null) {
            synchronized (this) {
                if (_logInfoDao == null) _logInfoDao = new LogInfoDao_Impl(this);
            }
        }
        return _logInfoDao;
    }
}
