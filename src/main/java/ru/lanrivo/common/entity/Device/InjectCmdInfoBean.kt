package ru.lanrivo.common.entity.Device

/** The GATT characteristics found on a pen, kept per user so the next connect writes without a new discovery. */
data class InjectCmdInfoBean(var macAddress: String?, var notifyUuid: String?, var writeUuid: String?)
