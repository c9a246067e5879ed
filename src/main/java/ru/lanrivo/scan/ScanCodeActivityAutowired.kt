/*
 * Fills `ScanCodeActivity`'s two Autowired fields from its intent extras when Router calls
 * `inject` with that activity. Each read falls back to the field's current value, so a missing
 * extra keeps the default of false or 0. The extra keys come from this class's own `decrypt`
 * table, using the same XOR scheme as the activity.
 */
package ru.lanrivo.scan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.Router

class `ScanCodeActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a `ScanCodeActivity`.
        val substitute = target as ScanCodeActivity

        // The two key slices, 0 until 15 and 15 until 31, together use every entry of the table
        // below.
        substitute.bindNewDevice = substitute.getIntent().getBooleanExtra(decrypt(0,15,-20157), substitute.bindNewDevice)

        substitute.scanDeviceType = substitute.getIntent().getIntExtra(decrypt(15,31,-16391), substitute.scanDeviceType)
    }

    companion object {
        private val encodedData = shortArrayOf(-20191, -20182, -20179, -20185, -20196, -20179, -20186, -20172, -20196, -20185, -20186, -20171, -20182, -20192, -20186, -16502, -16486, -16488, -16489, -16474, -16483, -16484, -16497, -16496, -16486, -16484, -16474, -16499, -16512, -16503, -16484)

        private fun decrypt(startInclusive: Int, endExclusive: Int, key: Int): String {
            val decryptedChars: CharArray = CharArray(endExclusive - startInclusive)
            for (i in 0 until endExclusive - startInclusive) {
                decryptedChars[i] = ((encodedData[startInclusive + i]).toInt() xor key).toChar()
            }
            return String(decryptedChars)
        }
    }
}
