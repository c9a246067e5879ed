/*
 * Fills a FoodSearchActivity's addedFoods list and isAddMode flag from the extras of the intent
 * that opened it. Both extra keys are built at run time from one table. The boolean extra falls
 * back to the activity's current isAddMode, so the flag stays true when the extra is absent.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.actionRecord.FoodEntity
import unnamed.Router

class `FoodSearchActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target. A missing list extra leaves
        // addedFoods null.
        val substitute: FoodSearchActivity = target as FoodSearchActivity
        substitute.addedFoods =
            substitute.getIntent().getSerializableExtra(0.decode(11, -24397)) as ArrayList<FoodEntity.RecordsDTO>?
        substitute.isAddMode = substitute.getIntent()
            .getBooleanExtra(11.decode(24, -17774), substitute.isAddMode)
    }

    private companion object {
        val encodedChars = shortArrayOf(
            -24366, -24361, -24361, -24331, -24356, -24356, -24361, -24321, -24358, -24384, -24377,
            -17669, -17668, -17690, -17673, -17668, -17690, -17715, -17669, -17695, -17715, -17677, -17674, -17674
        )

        /**
         * Joins table entries this up to end, each XORed with xor. The two keys use entries 0–10
         * and 11–23.
         */
        fun Int.decode(end: Int, xor: Int): String {
            val chars = CharArray(end - this)
            for (i in chars.indices) {
                chars[i] = (encodedChars[this + i].toInt() xor xor).toChar()
            }
            return String(chars)
        }
    }

}
