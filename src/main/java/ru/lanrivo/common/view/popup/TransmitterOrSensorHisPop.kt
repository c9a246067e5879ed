/*
 * Shows a centered popup with one historical device record and two actions, reconnect and
 * not-connect. onCreate finds its views in the layout that getImplLayoutId returns, binds a
 * one-item HisDeviceAdapter to the list and picks the title texts from deviceType. Each button
 * click calls z on the popup and then calls the matching listener, so results leave the popup only
 * through confirmListener or cancelListener.
 */
package ru.lanrivo.common.view.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import ru.lanrivo.common.R
import ru.lanrivo.common.entity.Device.HisDeviceEntity
import unnamed.CancelListener
import unnamed.TimeFormatter
import unnamed.mu

/**
 * deviceType 1 selects the transmitter wording and keeps both buttons; any other value selects the
 * sensor wording and hides the not-connect button.
 */
class TransmitterOrSensorHisPop(
    context: Context,
    val confirmListener: CommonCenterPop.CenterConfirmListener,
    val cancelListener: CancelListener,
    val deviceType: Int,
    val hisDeviceEntity: HisDeviceEntity,
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.common_pop_transmitter_or_sensor_his
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvChildTitle = findViewById<TextView>(R.id.tv_child_title)
        val ryDevice = findViewById<RecyclerView>(R.id.ry_device)
        val tvReconnect = findViewById<TextView>(R.id.tv_reconnect)
        val tvNotConnect = findViewById<TextView>(R.id.tv_not_connect)
        ryDevice.layoutManager = LinearLayoutManager(context)
        // The list always holds exactly the one hisDeviceEntity given to the constructor.
        val adapter = HisDeviceAdapter(
            R.layout.common_item_transmitter_or_sensor_his,
            mutableListOf(hisDeviceEntity)
        )
        ryDevice.adapter = adapter
        tvReconnect.setOnClickListener {
            confirmClick(this, it)
        }
        tvNotConnect.setOnClickListener {
            cancelClick(this, it)
        }
        if (deviceType == 1) {
            tvTitle.text = context.getString(R.string.common_detected_historical_devices)
            tvChildTitle.text =
                context.getString(R.string.common_available_sensors_under_this_transmitter)
        } else {
            tvTitle.text = context.getString(R.string.common_detect_sensor_has_historical_usage_records)
            tvChildTitle.text = context.getString(R.string.common_click_below_to_reconnect)
            // With not-connect gone, the buttons of this popup no longer lead to cancelListener.
            tvNotConnect.visibility = View.GONE
        }
    }

    /**
     * The View argument is not used; z runs on the popup before confirm is called.
     */
    private fun confirmClick(pop: TransmitterOrSensorHisPop, it: View?) {
        pop.z()
        confirmListener.confirm()
    }

    private fun cancelClick(
        pop: TransmitterOrSensorHisPop,
        it: View?
    ) {
        pop.z()
        cancelListener.onCancel()
    }

    class HisDeviceAdapter(layout: Int, mutableList: MutableList<HisDeviceEntity>) :
        mu<HisDeviceEntity, BaseViewHolder>(
            layout, mutableList
        ) {
        /**
         * Fills the three text rows of one item. A null transmitterCode or sensorItCode becomes an
         * empty string, and a null sensorActiveTime becomes 0L before formatting, so a missing
         * value never throws here.
         */
        override fun u0(helper: BaseViewHolder, item: HisDeviceEntity) {
            helper.setText(
                R.id.tv_transmitter_code,
                D0().getString(
                    R.string.common_transmitter_connection_code,
                    item.transmitterCode ?: ""
                )
            )
            helper.setText(
                R.id.tv_sensor_num,
                D0().getString(R.string.common_sensor_identification_code, item.sensorItCode ?: "")
            )
            // The pattern passed to formatMillis is built at call time by decode from ENCODED
            // indices 21 through 36, which gives 16 characters.
            helper.setText(
                R.id.tv_sensor_active_time, D0().getString(
                    R.string.common_sensor_activation_time2,
                    TimeFormatter.formatMillis(item.sensorActiveTime ?: 0L, decode(21, 37, 6084))
                )
            )
        }

        companion object {
            // Encoded character table for the adapter's strings
            private val ENCODED = shortArrayOf(
                4755, 4747, 4746, 4767, 4764, 4754, 4763, 4786, 4759, 4749, 4746, 5621, 5618, 5617,
                5625, 5624, 5615, 1091, 1118, 1103, 1095, 6077, 6077, 6077, 6077, 6123, 6025, 6025, 6123, 6048, 6048,
                6116, 6028, 6028, 6142, 6057, 6057
            )

            /**
             * Builds a string of end - start characters, where character i is ENCODED[start + i]
             * XORed with key. For example, start 21 and end 37 read 16 shorts. If end is below
             * start, the CharArray size is negative and throws. If end is past ENCODED.size, the
             * array read throws.
             */
            private fun decode(start: Int, end: Int, key: Int): String {
                val chars = CharArray(end - start)
                for (index in 0 until end - start) {
                    chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
                }
                return String(chars)
            }
        }
    }
}
