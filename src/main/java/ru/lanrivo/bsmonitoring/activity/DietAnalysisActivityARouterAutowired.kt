/*
 * Copies two intent extras into DietAnalysisActivity: a serialized record into punchDetail and a
 * string into hisSameDietId, with both keys decoded from a short table. DietAnalysisActivity.init
 * triggers it through Router.inject, so the fields are set before the activity reads them.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity
import unnamed.Router

class `DietAnalysisActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Looked up on each inject call and stored, but not used by the two assignments below.
     */
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = Router.getInstance().getService(SerializationService::class.java)
        // The target must be a DietAnalysisActivity; any other object fails this cast.
        val substitute = target as DietAnalysisActivity
        // A missing extra leaves punchDetail null; hisSameDietId is likewise replaced by null when
        // its extra is absent, overwriting its empty-string default.
        substitute.punchDetail =
            (substitute.getIntent().getSerializableExtra(decrypt(0, 12, -23876))) as LifeEventEntity.RecordsDTO?
        substitute.hisSameDietId = substitute.getIntent().getStringExtra(decrypt(12, 25, -21938))
    }

    companion object {
        private val decodeTable: ShortArray = shortArrayOf(-23860, -23863, -23854, -23841, -23852, -23837, -23848, -23847, -23864, -23843, -23851, -23856, -21978, -21977, -21955, -21999, -21955, -21969, -21981, -21973, -21999, -21974, -21977, -21973, -21958)

        // Decodes an XOR-obfuscated string from decodeTable
        private fun decrypt(start: Int, end: Int, key: Int): String {
            // Result length is end - start, each character being a table entry XORed with the
            // negative key given by the caller.
            val cs = CharArray(end - start)
            for (index in 0 until end - start) {
                cs[index] = (decodeTable[start + index].toInt() xor key).toChar()
            }
            return String(cs)
        }
    }
}
