/*
 * Fills the injectPenList field of an InjectionPenActivity from the intent that launched it.
 * inject first looks up a SerializationService through the router and keeps it in a field. It then
 * casts the target and reads one serializable extra, whose key is decoded from the companion's
 * short table. A target of any other type makes the cast throw.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity
import unnamed.Router

class `InjectionPenActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            Router.getInstance().navigation(
                SerializationService::class.java
            )
        val substitute = target as InjectionPenActivity
        substitute.injectPenList =
            substitute.getIntent().getSerializableExtra(decrypt0(0, 10, -23007)) as ArrayList<InjectPenResponseEntity>?
    }

    companion object {
        private val encodedStrings0 = shortArrayOf(
            -22968, -22961, -22965, -22972, -22974, -22955, -22914, -22959, -22972, -22961
        )

        // Strings are stored XOR-encoded; decodes the entries from offset up to (not including) length with key.
        private fun decrypt0(offset: Int, length: Int, key: Int): String {
            // The output has length minus offset characters, one per table entry, so offset 0 and
            // length 10 give ten characters.
            val result = CharArray(length - offset)
            for (i in 0..<length - offset) {
                result[i] = (encodedStrings0[offset + i].toInt() xor key).toChar()
            }
            return String(result)
        }
    }
}
