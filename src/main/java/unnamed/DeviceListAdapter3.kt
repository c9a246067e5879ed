/*
 * Binds each DeviceEntity to a list row, filling in the sensor number, the Bluetooth connect code,
 * the activation time and a status label. The activation time is taken from the entity's
 * firstBsMill. When that is zero, it is looked up asynchronously from the user's first blood
 * glucose record for that device name, then saved back to the entity and the repository. The
 * status text and the visibility of the change-device button depend on deviceStatus and on whether
 * the row sits at layout position 0.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.database.AppDatabase
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity
import ru.lanrivo.common.entity.Device.DeviceEntity
import ru.lanrivo.common.entity.Device.DeviceRepository
import ru.lanrivo.device.R

/**
 * 传感器列表
 */
class DeviceListAdapter3(layoutResId: Int, data: List<DeviceEntity>) : BaseQuickAdapter<DeviceEntity, BaseViewHolder>(layoutResId, data) {
    /**
     * Read once when the adapter is built. Every first-glucose query from this adapter uses this
     * value, even if the current user changes later.
     */
    val userId: String = AppState.getUserId()

    companion object {
        // Encoded string table, read through decodeString
        private val ENCODED_STRINGS = shortArrayOf(6009, 6012, 5993, 6012, 6034, 6032, 6017, 6048, 6022, 6032, 6023, 6076, 6033, 6109,
                6108, 4233, 4297, 4296, 4315, 4292, 4302, 4296, 4328, 4291, 4313, 4292, 4313, 4308, 12084, 12146, 12145,
                12131, 12149, 12102, 12153, 12149, 12135, 12120, 12159, 12156, 12148, 12149, 12130, 7913, 7925, 7924, 7918,
                7865, 7853, 468, 472, 473, 451, 466, 463, 451, 409, 464, 466, 451, 484, 451, 453, 478, 473, 464, 415, 485,
                409, 452, 451, 453, 478, 8593, 409, 467, 466, 449, 478, 468, 466, 488, 470, 468, 451, 478, 449, 470, 451,
                478, 472, 473, 488, 451, 478, 474, 466, 389, 414, 1921, 1921, 1921, 1921, 2007, 1973, 1973, 2007, 1948,
                1948, 1364, 1373, 1344, 1375, 1363, 1350, 1306, 1364, 1373, 1344, 1375, 1363, 1350, 1310, 1298, 1304, 1363,
                1344, 1365, 1345, 1307, 7413, 7414, 7396, 7410, 7361, 7422, 7410, 7392, 7391, 7416, 7419, 7411, 7410, 7397,
                4734, 4735, 4716, 4723, 4729, 4735, 4703, 4724, 4718, 4723, 4718, 4707, 7055, 7043, 7042, 7064, 7049, 7060,
                7064, 7106, 7051, 7049, 7064, 7103, 7064, 7070, 7045, 7042, 7051, 7108, 7102, 7106, 7071, 7064, 7070, 7045,
                7042, 7051, 7106, 7048, 7049, 7066, 7045, 7055, 7049, 7091, 7071, 7049, 7042, 7071, 7043, 7070, 7091, 7042,
                7043, 7109, 7663, 7654, 7675, 7652, 7656, 7677, 7585, 7663, 7654, 7675, 7652, 7656, 7677, 7589, 7593, 7587,
                7656, 7675, 7662, 7674, 7584, 7830, 7834, 7835, 7809, 7824, 7821, 7809, 7899, 7826, 7824, 7809, 7846, 7809,
                7815, 7836, 7835, 7826, 7901, 7847, 7899, 7814, 7809, 7815, 7836, 16083, 7825, 7824, 7811, 7836, 7830, 7824,
                7850, 7831, 7833, 7824, 7850, 7830, 7834, 7835, 7835, 7824, 7830, 7809, 7850, 7830, 7834, 7825, 7824, 7879,
                7900, 2367, 2355, 2354, 2344, 2361, 2340, 2344, 2418, 2363, 2361, 2344, 2319, 2344, 2350, 2357, 2354, 2363,
                2420, 2318, 2418, 2351, 2344, 2350, 2357, 10618, 2418, 2360, 2361, 2346, 2357, 2367, 2361, 2307, 2365, 2367,
                2344, 2357, 2346, 2365, 2344, 2357, 2355, 2354, 2307, 2344, 2357, 2353, 2361, 2414, 2421, 6982, 6982, 6982,
                6982, 6928, 7026, 7026, 6928, 7003, 7003)

        // Copies the half-open range [start, end) of the table, XOR-ing each entry with key to get
        // one char. For example, (99, 109) yields a 10-char string, and an end below start fails
        // when the array is allocated.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_STRINGS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }

        // Runs as the query callback. A null record returns without changes, and a
        // processedTimeMill of 0 is treated as no time, so the row stays blank. Otherwise the time
        // is set on the in-memory entity, persisted through the repository so later binds take the
        // else branch, and written to the row. It reaches the context through the adapter argument
        // because this is a companion function.
        fun applyFirstBloodGlucose(entity: DeviceEntity, holder: BaseViewHolder, adapter: DeviceListAdapter3, bloodGlucoseEntity: BloodGlucoseEntity?) {
            if (bloodGlucoseEntity == null)
                return
            val firstBsTime = bloodGlucoseEntity.processedTimeMill
            if (firstBsTime != 0L) {
                entity.setFirstBsMill(firstBsTime)
                DeviceRepository.getInstance().update(entity)
                holder.setText(R.id.tv_activation_time, String.format(adapter.context.getString(R.string.device_activation_time2), TimeFormatter.formatTime(firstBsTime, decodeString(99, 109, 2040))))
            }
        }
    }

    override fun convert(holder: BaseViewHolder, entity: DeviceEntity) {
        val deviceName = entity.deviceName
        // String.format uses the default locale to fill the resource's placeholder.
        holder.setText(R.id.tv_sensor_no, String.format(context.getString(R.string.device_sensor_no), deviceName))
        holder.setText(R.id.tv_sensor_connect_code, String.format(context.getString(R.string.device_ble_connect_code2), entity.blueToothNum))
        val firstBsMill = entity.firstBsMill
        // 激活时间, 以第一条血糖为激活时间
        if (firstBsMill == 0L) {
            // Cleared first because view holders are reused. Without this, a recycled row would
            // show another device's time until the query answers.
            holder.setText(R.id.tv_activation_time, "")
            if (NullEmptyUtils.isNotEmpty(deviceName)) {
                // Only a non-empty device name is queried, since the lookup is keyed by userId
                // plus deviceName.
                Callbacks.subscribe(AppDatabase.getInstance().bloodGlucoseDao().getFirstBloodGlucose(userId, deviceName)) { bloodGlucoseEntity ->
                    applyFirstBloodGlucose(entity, holder, this@DeviceListAdapter3, bloodGlucoseEntity)
                }
            }
        } else {
            // Uses the same resource as the callback path, so stored and looked-up times render
            // the same way.
            holder.setText(R.id.tv_activation_time, String.format(context.getString(R.string.device_activation_time2), TimeFormatter.formatTime(firstBsMill, decodeString(321, 331, 6975))))
        }

        val tv_status = holder.getView<TextView>(R.id.tv_status)
        val tv_change_device = holder.getView<TextView>(R.id.tv_change_device)
        val deviceStatus = entity.deviceStatus

        // Statuses 2 and 4 take precedence over row position, so a first row with either status
        // shows the red label and no change button.
        if (deviceStatus == 2 || deviceStatus == 4) {
            tv_status.text = if (deviceStatus == 2)
                context.getString(R.string.device_expired2)
            else
                context.getString(R.string.device_exception_fail)
            tv_status.setTextColor(ColorUtils.getColor(context, R.color.color_FF4848))
            tv_change_device.visibility = View.GONE
        } else {
            // Only the row at layout position 0 is marked with device_using and shows the change
            // button, so which device gets this depends on the order of the data list.
            if (holder.layoutPosition == 0) {
                tv_status.text = context.getString(R.string.device_using)
                tv_status.setTextColor(ColorUtils.getColor(context, R.color.color_00D5B8))
                tv_change_device.visibility = View.VISIBLE
            } else {
                // Reset explicitly so that a recycled row does not keep an earlier status text or
                // button.
                tv_status.text = ""
                tv_change_device.visibility = View.GONE
            }
        }
    }
}
