package ru.lanrivo.common.entity.Device

/** Upload of the injections read from one pen (DeviceApi.addPenData). */
data class AddInjectPenRecordRequestEntity(var records: List<RecordData>?, var insulinPenDeviceId: String?)
