/*
 * Fills the routed activity's fields from its launching Intent. inject casts the target, reads a
 * parcelable device and a boolean flag under keys built by decode, and keeps the field's current
 * value as the boolean default.
 */
package ru.lanrivo.launcher.guide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.Device.DeviceEntity
import unnamed.Router

class `EcoConnectGuideActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other type, or for null.
        val target = `object` as EcoConnectGuideActivity

        target.device = target.getIntent().getParcelableExtra<DeviceEntity>(decode(0, 6, -17566))
        // The `!!` throws if showHistoryPop is null before injection.
        target.showHistoryPop = target.getIntent().getBooleanExtra(
            decode(6, 20, -21012),
            target.showHistoryPop!!,
        )
    }

    private fun decode(from: Int, until: Int, xor: Int): String {
        val chars = CharArray(until - from)
        
        // Each character is encodedStrings[from + i] XOR xor, so until must stay within the
        // array's 20 entries.
        for (i in chars.indices) {
            chars[i] = encodedStrings[from + i].toInt().xor(xor).toChar()
        }
        
        return String(chars)
    }

    companion object {
        private val encodedStrings = shortArrayOf(
            -17658, -17657, -17644, -17653, -17663, -17657, -21089, -21116, -21117, -21093,
            -21084, -21115, -21089, -21096, -21117, -21090, -21099, -21060, -21117, -21092
        )
    }
}
