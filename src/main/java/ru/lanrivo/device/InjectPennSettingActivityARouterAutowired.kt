/*
 * Fills InjectPennSettingActivity's injectPenBean from the Parcelable extra of the intent that
 * started it. The extra key is rebuilt by decode from the whole ENCODED table.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import ru.lanrivo.common.entity.Device.InjectPenBean

import unnamed.Router

class `InjectPennSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = Router.getInstance()
            .navigation(SerializationService::class.java)
        // Throws if the target is null or of another type.
        val substitute = target as InjectPennSettingActivity
        // A missing extra leaves injectPenBean null.
        substitute.injectPenBean = substitute.intent.getParcelableExtra<InjectPenBean>(decode(0, 9, -20458))
    }

    companion object {
        private val ENCODED = shortArrayOf(-20353, -20360, -20356, -20365, -20363, -20382, -20410, -20365, -20360)

        // Rebuilds an XOR-masked string from a slice of the table
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each short is XORed with the key, so the result has end minus start chars.
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
