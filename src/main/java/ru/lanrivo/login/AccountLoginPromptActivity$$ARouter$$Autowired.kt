/*
 * Injects the launch argument into AccountLoginPromptActivity: inject looks up a
 * SerializationService through Router, casts the target, then reads a serializable intent extra
 * whose key is rebuilt from ENCODED_STRINGS and stores it in onlineDevice.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.Device.OnlineDevicesEntity
import unnamed.Router

class `AccountLoginPromptActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute =
            target as AccountLoginPromptActivity
        // A missing extra leaves onlineDevice null, while an extra of another type throws.
        substitute.onlineDevice = substitute.intent.getSerializableExtra(decodeString(0, 5, -20367)) as OnlineDevicesEntity?

    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(-20474, -20464, -20475, -20462, -20455)

        // XORs the stored chars in [start, end) with the given key.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // The length is end minus start, so decodeString(0, 5, ...) yields five chars.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED_STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
