/*
 * Fills the routed extras of BindNewInjectPenStepFourActivity. inject looks up the
 * SerializationService through Router, then copies one string extra into qrCode. When the intent
 * lacks that extra, getStringExtra gives null and qrCode keeps its current value.
 */
package ru.lanrivo.device

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `BindNewInjectPenStepFourActivity$$ARouter$$Autowired` :ISyringe{
    private val encodedStrings = shortArrayOf(-16680, -16677, -16662, -16698, -16691, -16692)

    private fun decrypt(start: Int, end: Int, s: Int): String {
        val result = CharArray(end - start)
        for (i in 0 until end - start) {
            result[i] = (encodedStrings[i + start].toInt() xor s).toChar()
        }
        return String(result)
    }
    private var serializationService : SerializationService ?=null
    override fun inject(`object`: Any?) {
        serializationService = Router.getInstance().getService(SerializationService::class.java)
        // Any object other than this activity fails here with a ClassCastException.
        val target = `object` as BindNewInjectPenStepFourActivity
        target.qrCode = target.intent.getStringExtra(decrypt(0, 6, -16727))?:target.qrCode
    }
}
