/*
 * Copies one extra from the intent that opened a FingerBloodRecordActivity into its record field,
 * building the extra key at run time from a short table. inject must run before the activity reads
 * record.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import unnamed.Router

class `FingerBloodRecordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target. A missing extra leaves record
        // null.
        val substitute: FingerBloodRecordActivity = target as FingerBloodRecordActivity
        substitute.record = substitute.getIntent().getSerializableExtra(0.decode(12, -24099))
                as LifeEventEntity.RecordsDTO?
    }

    private companion object {
        val encodedChars = shortArrayOf(
            -24147, -24152, -24141, -24130, -24139, -24190, -24135, -24136, -24151, -24132, -24140, -24143
        )

        /**
         * Builds a string from encodedChars entries this up to end (exclusive), XORing each entry
         * with xor. For example, 0.decode(12, ...) reads all 12 entries.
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
