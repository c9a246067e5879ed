/*
 * Fills one list row from a DeviceHolder, choosing by deviceCode between two ways of filling the
 * same view ids. Code 0 shows a device's name, connect code, activation time and an expired or
 * in-use status. Code 1 shows a serial number and a connected state driven by item.status. Display
 * strings come from Android resources formatted with item fields, while a few fixed texts are
 * rebuilt at run time by XOR-decoding slices of a private short table in the companion object.
 * Each call only reads the item and writes to the holder's views.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.device.R

class DeviceListAdapter2(
    layoutResId: Int,
    data: List<DeviceHolder>
) : mu<DeviceHolder, BaseViewHolder>(layoutResId, data) {

    /**
     * Only deviceCode 0 and 1 have branches, and each branch does nothing when its payload (device
     * or thirdPartyDevice) is null, so the holder is not written for such items.
     */
    override fun u0(holder: BaseViewHolder, item: DeviceHolder) {
        when (item.deviceCode) {
            // 蓝牙设备
            0 -> {
                item.device?.let { device ->
                    holder.setText(R.id.tv_sensor_title,decodeString(41, 48, 2387))
                    holder.setText(R.id.tv_sensor_name, device.deviceName ?: "")
                    holder.setText(R.id.tv_sensor_connect_code,
                        D0().getString(
                            R.string.device_ble_connect_code2,
                            device.blueToothNum ?: ""
                        )
                    )
                    // Zero means no activation time, so the activation-time view is cleared
                    // for that item.
                    if (device.firstBsMill != 0L) {
                        // TimeFormatter gets the millisecond value plus a second argument decoded
                        // from indices 84 to 93, and the result fills the activation-time resource
                        // string.
                        holder.setText(
                            R.id.tv_activation_time,
                            D0().getString(
                                R.string.device_activation_time2,
                                TimeFormatter.formatMillis(device.firstBsMill,decodeString(84, 94, 543))
                            )
                        )
                    } else {
                        holder.setText(R.id.tv_activation_time, "")
                    }
                    // setGone(id, true) hides a view and false shows it, so device rows always
                    // hide the connect button and always show the status label.
                    holder.setGone(R.id.tv_connect_bluetooth, true)
                    holder.setGone(R.id.tv_status, false)
                    val tvStatus: TextView = holder.getView(R.id.tv_status)
                    val deviceStatus = device.deviceStatus
                    // Status codes 2 and 4 both count as expired and get color_FF4848; every other
                    // value, such as 0 or 3, is shown as in use with color_00D5B8.
                    if (deviceStatus == 2 || deviceStatus == 4) {
                        tvStatus.setText(D0().getString(R.string.device_expired))
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                D0(),
                                R.color.color_FF4848
                            )
                        )
                    } else {
                        tvStatus.setText(
                            D0().getString(R.string.device_using)
                        )
                        tvStatus.setTextColor(
                            ContextCompat.getColor(
                                D0(),
                                R.color.color_00D5B8
                            )
                        )
                    }
                }
            }
            1 -> {
                item.thirdPartyDevice?.let { thirdpartyDevice ->
                    holder.setText(R.id.tv_sensor_title,decodeString(14, 21, 11688))
                    // This branch has no name to show, so the name view is set to empty rather
                    // than left with text from an earlier row.
                    holder.setText(R.id.tv_sensor_name, "")
                    holder.setText(R.id.tv_sensor_connect_code,
                        D0().getString(
                            R.string.device_pop_my_blood_glucose_meter_snNo,
                            thirdpartyDevice.snNo ?: ""
                        )
                    )
                    // Both flags follow item.status: 1 hides the connect button and shows the
                    // status label, 0 shows the button and hides the label, and any other value,
                    // such as 2, shows both.
                    holder.setGone(R.id.tv_connect_bluetooth, item.status == 1)
                    holder.setGone(R.id.tv_status, item.status == 0)
                    // The label text is always the connected string; whether it is seen depends
                    // only on the visibility set above.
                    holder.setText(
                        R.id.tv_status,
                        D0().getString(R.string.common_bluetooth_connected)
                    )
                    // Decoded from indices 32 to 40 with key 11176.
                    holder.setText(R.id.tv_activation_time,decodeString(32, 41, 11176))
                }
            }
        }
    }

    companion object {
        /**
         * Slices of this table are decoded with different keys, for example 14 to 20 with 11688
         * and 32 to 40 with 11176, so each key belongs to its call site, not to the table.
         */
        private val encodedStrings = shortArrayOf(
            (0x0c08).toShort(),
            (0x0c0d).toShort(),
            (0x0c17).toShort(),
            (0x0c10).toShort(),
            (0x1a74).toShort(),
            (0x1a73).toShort(),
            (0x1a70).toShort(),
            (0x1a78).toShort(),
            (0x1a79).toShort(),
            (0x1a6e).toShort(),
            (0x0030).toShort(),
            (0x002d).toShort(),
            (0x003c).toShort(),
            (0x0034).toShort(),
            (0x7f00).toShort(),
            (0x4cb7).toShort(),
            (0x4eaf).toShort(),
            (0xa5e8).toShort(),
            (0xa5e8).toShort(),
            (0x517e).toShort(),
            (0x6342).toShort(),
            (0x2c53).toShort(),
            (0x2c4e).toShort(),
            (0x2c14).toShort(),
            (0x2c49).toShort(),
            (0x2c54).toShort(),
            (0x2c74).toShort(),
            (0x2c55).toShort(),
            (0x2c05).toShort(),
            (0x2c00).toShort(),
            (0x2c18).toShort(),
            (0x2c18).toShort(),
            (0xaf75).toShort(),
            (0x59f1).toShort(),
            (0x7fa4).toShort(),
            (0x40cd).toShort(),
            (0xd4a4).toShort(),
            (0x6539).toShort(),
            (0x5147).toShort(),
            (0x6475).toShort(),
            (0x70f0).toShort(),
            (0x5bfb).toShort(),
            (0x684c).toShort(),
            (0x5bfb).toShort(),
            (0x6952).toShort(),
            (0x8113).toShort(),
            (0x7585).toShort(),
            (0x47b9).toShort(),
            (0x2cc2).toShort(),
            (0x2cdf).toShort(),
            (0x2c85).toShort(),
            (0x2ccf).toShort(),
            (0x2cce).toShort(),
            (0x2cdd).toShort(),
            (0x2cc2).toShort(),
            (0x2cc8).toShort(),
            (0x2cce).toShort(),
            (0x2ce5).toShort(),
            (0x2cca).toShort(),
            (0x2cc6).toShort(),
            (0x2cce).toShort(),
            (0x2c94).toShort(),
            (0x2c91).toShort(),
            (0x2c89).toShort(),
            (0x2c89).toShort(),
            (0x1c19).toShort(),
            (0x1c04).toShort(),
            (0x1c5e).toShort(),
            (0x1c12).toShort(),
            (0x1c1c).toShort(),
            (0x1c05).toShort(),
            (0x1c15).toShort(),
            (0x1c24).toShort(),
            (0x1c1f).toShort(),
            (0x1c1f).toShort(),
            (0x1c04).toShort(),
            (0x1c18).toShort(),
            (0x1c3e).toShort(),
            (0x1c05).toShort(),
            (0x1c1d).toShort(),
            (0x1c4f).toShort(),
            (0x1c4a).toShort(),
            (0x1c52).toShort(),
            (0x1c52).toShort(),
            (0x0266).toShort(),
            (0x0266).toShort(),
            (0x0266).toShort(),
            (0x0266).toShort(),
            (0x0230).toShort(),
            (0x0252).toShort(),
            (0x0252).toShort(),
            (0x0230).toShort(),
            (0x027b).toShort(),
            (0x027b).toShort()
        )

        // XOR-decodes the characters [start, end) of the table with the given key
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The length is end minus start. There is no bounds check, so a range past the table
            // throws ArrayIndexOutOfBoundsException, and an end below start throws
            // NegativeArraySizeException.
            val result = CharArray(end - start)
            for (i in 0 until (end - start)) {
                // toInt() sign-extends entries with the top bit set, such as 0xa5e8, to a negative
                // Int, but toChar() keeps only the low 16 bits of the XOR, so the extra high bits
                // never reach the result.
                result[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
