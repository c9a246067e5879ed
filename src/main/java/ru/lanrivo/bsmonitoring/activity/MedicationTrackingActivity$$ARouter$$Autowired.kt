/*
 * Copies routed intent extras into a MedicationTrackingActivity when the router asks for
 * injection. It reads one string extra into punchId and one long extra into dietTime. decodeString
 * builds each extra name from a slice of the shared char table, XORing every entry with the given
 * key.
 */
package ru.lanrivo.bsmonitoring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

/**
 * Fills the @Autowired fields of MedicationTrackingActivity from its intent extras.
 */
class `MedicationTrackingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = Router.getInstance().getService(SerializationService::class.java)
    // Any target that is not a MedicationTrackingActivity makes this cast throw
    // ClassCastException.
    val substitute = target as MedicationTrackingActivity
    substitute.punchId = substitute.intent.getStringExtra(decodeString(0, 13, -29441))
    // When the extra is missing, getLongExtra returns the field's current value, so dietTime keeps
    // its construction-time default.
    substitute.dietTime = substitute.intent.getLongExtra(decodeString(13, 22, -23047), substitute.dietTime)
  }

  companion object {
    private val encodedChars = shortArrayOf(-29541, -29546, -29542, -29557, -29536, -29553, -29558, -29551, -29540, -29545, -29536, -29546, -29541, -23139, -23152, -23140, -23155, -23130, -23155, -23152, -23148, -23140)

    private fun decodeString(startIndex: Int, endIndex: Int, initialKey: Int): String {
        val decodedChars = CharArray(endIndex - startIndex)
        for (i in 0 until endIndex - startIndex) {
            decodedChars[i] = (encodedChars[startIndex + i].toInt() xor initialKey).toChar()
        }
        return String(decodedChars)
    }
  }
}
