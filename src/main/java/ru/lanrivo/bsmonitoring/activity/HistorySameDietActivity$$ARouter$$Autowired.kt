/*
 * Injects navigation extras into a HistorySameDietActivity: inject fetches a SerializationService
 * from Router, casts the target and reads a serializable food list and a long from its intent,
 * each under a key that decodeString decodes from the companion's short table.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.Router

class `HistorySameDietActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(o: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val instance =
            o as HistorySameDietActivity

        // The list cast is unchecked and gives null when the extra is absent, while the long read
        // keeps the field's current value as its default.
        instance.foods = instance.intent.getSerializableExtra(decodeString(0, 4, -21371)) as ArrayList<FoodEntity.RecordsDTO>?
        instance.punchName = instance.intent.getLongExtra(decodeString(4, 14, -29696), instance.punchName)
    }

    companion object{
        @JvmStatic
        private val encodedStrings = shortArrayOf(-21277, -21270, -21270, -21279, -29584, -29579, -29586, -29597, -29592, -29601, -29586, -29599, -29587, -29595)

        // XOR-decodes the slice [start, end) of encodedStrings with the given key
        @JvmStatic
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val result = CharArray(end - start)

            for (i in 0 until end - start) {
                result[i] = (encodedStrings[start + i].toInt() xor key.toInt()).toChar()
            }

            return String(result)
        }
    }
}
