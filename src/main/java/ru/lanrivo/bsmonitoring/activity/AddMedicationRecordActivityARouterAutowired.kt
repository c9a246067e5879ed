/*
 * Injects AddMedicationRecordActivity: inject looks up SerializationService through Router, casts
 * the target to the activity, and copies one string extra from its intent into dietPunchId.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

public class `AddMedicationRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Passing any other type throws ClassCastException.
        target as AddMedicationRecordActivity
        // When the extra is absent, getStringExtra returns null and dietPunchId becomes null.
        target.dietPunchId = target.intent.getStringExtra(decode(0, 13, -19629))
    }

    private val encodedChars = shortArrayOf(
        -19657, -19654, -19658, -19673, -19700, -19677, -19674, -19651, -19664, -19653, -19700,
        -19654, -19657
    )

    // Each stored value is a char XOR-ed with the given key.
    private fun decode(start: Int, end: Int, key: Int): String {
        // The range must fit inside the thirteen-entry table.
        val result = CharArray(end - start)
        for (i in 0 until end - start) {
            result[i] = (encodedChars[start + i].toInt() xor key).toChar()
        }
        return String(result)
    }
}
