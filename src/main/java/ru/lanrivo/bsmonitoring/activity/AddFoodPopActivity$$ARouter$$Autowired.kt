/*
 * Fills the routed fields of an AddFoodPopActivity from the Intent that started it. inject gets a
 * SerializationService through the router, then reads food, isAdd and isEdit from extras whose
 * keys decodeKey rebuilds from the shared character table. Each boolean falls back to the field's
 * current value when its extra is absent, so the activity's own defaults apply.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.Router as d_2

class `AddFoodPopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = d_2.i()
            .o(SerializationService::class.java)
        // The target must be a non-null AddFoodPopActivity: any other type fails the cast, and
        // null fails at the !! below.
        val substitute = target as AddFoodPopActivity?
        substitute!!.food =
            substitute.intent.getSerializableExtra(decodeKey(0, 4, -20930)) as FoodEntity.RecordsDTO?
        substitute.isAdd = substitute.intent
            .getBooleanExtra(decodeKey(4, 17, -30284), substitute.isAdd)
        substitute.isEdit = substitute.intent
            .getBooleanExtra(decodeKey(17, 31, -17722), substitute.isEdit)
    }

    companion object {
        // Extra keys are stored XOR-masked; each one is decoded from a slice of this table.
        private val keyChars = shortArrayOf(
            -20904, -20911, -20911, -20902, -30243, -30246, -30272, -30255, -30246, -30272, -30229,
            -30243, -30265, -30229, -30251, -30256, -30256, -17745, -17752, -17742, -17757, -17752, -17742, -17767,
            -17745, -17739, -17767, -17757, -17758, -17745, -17742
        )

        /**
         * Builds a string of end - start characters from the table entries in that range, each
         * combined with key; decodeKey(0, 4, k) reads entries 0 to 3 and returns four characters.
         */
        private fun decodeKey(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (keyChars[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
