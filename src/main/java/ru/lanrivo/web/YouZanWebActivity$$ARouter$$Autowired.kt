/*
 * At inject time, rebuilds two intent extra keys from encodedKeys by XOR and copies the matching
 * string extras into a YouZanWebActivity.
 */
package ru.lanrivo.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

// Fills the @Autowired fields of YouZanWebActivity from its intent extras
class `YouZanWebActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = Router.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if any other target type is passed in.
    val substitute: YouZanWebActivity = target as YouZanWebActivity
    // getStringExtra returns null when the extra is absent, which leaves the field null.
    substitute.url = substitute.intent.getStringExtra(decodeKey(0, 3, -18183))
    substitute.cardNumber = substitute.intent.getStringExtra(decodeKey(3, 13, -18443))
  }

  companion object {
    // Extra keys are stored XOR-encoded
    private val encodedKeys = shortArrayOf(
      -18292, -18293, -18283, -18538, -18540, -18553, -18543, -18501, -18560, -18536, -18537, -18544, -18553
    )

    /**
     * Builds a string of end minus start chars, each being encodedKeys[start + i] XORed with key;
     * for example, decodeKey(3, 13, ...) yields 10 chars from indices 3 through 12.
     */
    private fun decodeKey(start: Int, end: Int, key: Int): String {
      val chars = CharArray(end - start)
      for (i in 0 until end - start) {
        chars[i] = (encodedKeys[start + i].toInt() xor key).toChar()
      }
      return String(chars)
    }
  }
}
