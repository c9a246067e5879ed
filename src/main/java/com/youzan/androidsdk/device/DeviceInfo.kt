/*
 * Supplies a per-install device record that holds a random UUID and a first-seen time, both kept
 * in the Preference store as strings. getDeviceInfo reads both values; when either is empty, it
 * calls createDeviceLog, which generates new values, saves each through saveUuid and saveFtTime,
 * and logs them. Preference keys and log labels are restored from an XOR-encoded short table
 * through decode.
 */
package com.youzan.androidsdk.device

import android.text.TextUtils

import com.youzan.androidsdk.YouzanLog
import com.youzan.androidsdk.model.device.DeviceLogModel
import com.youzan.androidsdk.tool.Preference

import java.util.UUID

class DeviceInfo {
    companion object {
        private val ENCODED_STRINGS = shortArrayOf(
            17707, 17879, 5319, 5319, 5339, 5334, 5256, 5783, 5841, 5827, 5859, 5854, 5850, 5842, 5773, 9692,
            9695, 9687, 9630, 9686, 9668, 9630, 9668, 9689, 9693, 9685, 3781, 3780, 3799, 3784, 3778, 3780,
            3727, 3784, 3781, -26006, -26005, -25992, -26009, -26003, -26005, -26080, -26009, -26006, -28667,
            -28666, -28658, -28601, -28657, -28643, -28601, -28643, -28672, -28668, -28660, 7743, -12706,
            -25091, -25091, -25119, -25108, -25166, -27310, -27372, -27386, -27354, -27365, -27361, -27369,
            -27320
        )

        // Strings are stored XOR-encoded; restores the slice [start, end) with the given key.
        private fun decode(start: Int, end: Int, key: Int): String {
            // Negative table entries are sign-extended by toInt, but toChar keeps only the low 16
            // bits of the XOR result.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        /**
         * uuid 和 第一次访问时间保存在 Preference
         */
        private fun createDeviceLog(): DeviceLogModel {
            val deviceLog = DeviceLogModel()
            val uuid = UUID.randomUUID().toString()
            // Milliseconds since the epoch, stored and returned as a decimal string; for example,
            // 1234 becomes "1234".
            val firstTime = System.currentTimeMillis()
            saveUuid(uuid)
            saveFtTime(firstTime)
            deviceLog.uuid = uuid
            deviceLog.ftTime = firstTime.toString()
            YouzanLog.i(decode(0, 7, 5298) + uuid + decode(7, 15, 5815) + firstTime)
            return deviceLog
        }

        private fun saveFtTime(ftTime: Long) {
            Preference.instance().setString(decode(15, 26, 9648), ftTime.toString())
        }

        private fun saveUuid(uuid: String) {
            Preference.instance().setString(decode(26, 35, 3745), uuid)
        }

        fun getDeviceInfo(): DeviceLogModel {
            var deviceLog = DeviceLogModel()
            val uuid = Preference.instance().getString(decode(35, 44, -26098), "")
            val ftTime = Preference.instance().getString(decode(44, 55, -28567), "")
            // If either value is missing, both are regenerated, so a stored UUID with no saved
            // time is replaced by a new UUID.
            if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(ftTime)) {
                deviceLog = createDeviceLog()
            } else {
                deviceLog.uuid = uuid
                deviceLog.ftTime = ftTime
            }
            YouzanLog.i(decode(55, 62, -25208) + uuid + decode(62, 70, -27278) + ftTime)
            return deviceLog
        }
    }
}
