/*
 * Binds each online-device entity into a list row, showing its app name and module text and
 * choosing an icon and a flag from its app code. The strings the app code is compared against are
 * rebuilt from the companion's short table each time a row binds.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import ru.lanrivo.guardianship.R

class DeviceListAdapter4(layoutId: Int, list: List<OnlineDevicesEntity>) :
    BaseQuickAdapter<OnlineDevicesEntity, BaseViewHolder>(layoutId, list.toMutableList()) {

    companion object {
        private val encodedStrings = shortArrayOf(7128, 7133, 7111, 7104, 8065, 8070, 8069, 8077, 8076, 8091, 3205, 3224, 3209, 3201, 5764, 5769, 5767, 5764, 4203, 4198, 4200, 4203, 4219, 4173, 4184, 4175, 4164)

        /**
         * Returns end minus start chars, each being the table entry at that offset XORed with
         * xorKey; a range outside the table throws.
         */
        private fun decodeString(start: Int, end: Int, xorKey: Int): String {
            val cs = CharArray(end - start)
            for (i in 0 until (end - start)) {
                cs[i] = (encodedStrings[start + i].toInt() xor xorKey).toChar()
            }
            return String(cs)
        }
    }

    override fun convert(holder: BaseViewHolder, entity: OnlineDevicesEntity) {
        val position = holder.layoutPosition
        val appCode = entity.appCode
        holder.setText(R.id.tv_device_type, entity.appName)
        holder.setText(R.id.tv_device_name, entity.module ?: "")
        // The current-phone flag is gone for every app code except the one matched in the first
        // when branch.
        holder.setGone(R.id.tv_current_phone_flag, appCode != decodeString(14, 18, 5827))
        when (appCode) {
            decodeString(14, 18, 5827) -> holder.setImageResource(R.id.iv_device_icon, R.drawable.ic_login_phone)
            decodeString(18, 27, 4140) -> holder.setImageResource(R.id.iv_device_icon, R.drawable.ic_login_watch)
            // any other or missing app code falls back to the phone icon
            else -> holder.setImageResource(R.id.iv_device_icon, R.drawable.ic_login_phone)
        }
    }


}
