/*
 * Binds EcoEmitterEntity rows to show the connection code and the formatted bind time, and
 * registers the submit view for child clicks. The format string is held XOR-masked in ENCODED and
 * rebuilt by decode.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ru.lanrivo.common.entity.Device.EcoEmitterEntity
import ru.lanrivo.device.R

private val ENCODED = shortArrayOf(2725, 2720, 2741, 2720, 1757, 1754, 1753, 1745, 1744, 1735, 5889, 5916, 5901, 5893,
        7030, 7030, 7030, 7030, 6944, 6978, 6978, 6944, 7019, 7019, 6959, 6983, 6983, 6965, 7010, 7010)

// Rebuilds a string stored as XOR-masked chars in ENCODED[start, end).
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

class EcoEmitterAdapter : BaseQuickAdapter<EcoEmitterEntity, BaseViewHolder> {

    constructor(layoutResId: Int, data: ArrayList<EcoEmitterEntity>) : super(layoutResId, data) {
        // Registering tv_submit lets child-click listeners set on this adapter receive taps on
        // that view in every row.
        addChildClickViewIds(R.id.tv_submit)
    }

    override fun convert(holder: BaseViewHolder, item: EcoEmitterEntity) {
        holder.setText(R.id.tv_emitter, context.getString(
                R.string.device_eco_device_item_emitter_code, item.connectionCode))
        // A null bindTime falls back to 0L, so the row still shows a formatted time instead of
        // failing. The format comes from ENCODED[14, 30) unmasked with key 6927.
        val date = TimeFormatter.formatMillis(item.bindTime ?: 0L, decode(14, 30, 6927))
        holder.setText(R.id.tv_time, context.getString(
                R.string.device_eco_device_item_emitter_bind_time, date))
    }

}
