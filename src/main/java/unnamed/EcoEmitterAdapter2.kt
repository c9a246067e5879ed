/*
 * Binds each emitter entity to a list row showing its connection code, formatted bind time and an
 * unbind action label. The submit view is registered as a child click target, so taps on it go to
 * the adapter's child click listener, while convert only sets text, colour and logo. A row's logo
 * is highlighted when its connection code equals the device name currently held by DeviceManager.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.DeviceManager
import ru.lanrivo.common.entity.Device.EcoEmitterEntity
import ru.lanrivo.device.R

class EcoEmitterAdapter2(layoutResId: Int, data: ArrayList<EcoEmitterEntity>) :
    BaseQuickAdapter<EcoEmitterEntity, BaseViewHolder>(layoutResId, data) {

    init {
        // Registered once at construction; handling the tap is left to whoever sets the child
        // click listener.
        addChildClickViewIds(R.id.tv_submit)
    }

    override fun convert(holder: BaseViewHolder, item: EcoEmitterEntity) {
        holder.setText(
            R.id.tv_emitter,
            context.getString(R.string.device_eco_device_item_emitter_code, item.connectionCode)
        )
        // A null bind time is formatted as 0, using a 16-character pattern restored from the
        // encoded table.
        val time = TimeFormatter.format(item.bindTime ?: 0, decode(0, 16, 4007))
        holder.setText(
            R.id.tv_time,
            context.getString(R.string.device_eco_device_item_emitter_bind_time, time)
        )
        // binded is nullable, so both false and null take the second branch, with the other label
        // and colour.
        if (item.binded == true) {
            holder.setText(
                R.id.tv_submit,
                context.getString(R.string.device_my_eco_device_unbind_emitter)
            )
            holder.setTextColor(R.id.tv_submit, context.resources.getColor(R.color.color_182332))
        } else {
            holder.setText(
                R.id.tv_submit,
                context.getString(R.string.device_my_eco_device_has_unbind_emitter)
            )
            holder.setTextColor(R.id.tv_submit, context.resources.getColor(R.color.color_bec0c4))
        }
        // Every emitter whose code matches the current device name gets the selected icon; all
        // others get the plain one.
        if (DeviceManager.getInstance().deviceEntity.deviceName == item.connectionCode) {
            holder.setImageResource(R.id.iv_logo, R.drawable.ic_trainsmitter_selected)
        } else {
            holder.setImageResource(R.id.iv_logo, R.drawable.ic_trainsmitter)
        }
    }

    companion object {
        private val ENCODED_CHARS = shortArrayOf(
            4062, 4062, 4062, 4062, 3976, 4074, 4074, 3976, 4035, 4035, 3975, 4079, 4079, 3997, 4042, 4042
        )

        // Restores a string kept in encoded form
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (ENCODED_CHARS[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
