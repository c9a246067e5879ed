/*
 * Fills the help-category detail screen's `category` field from the launching intent. `inject`
 * first fetches a `SerializationService` through `d_2.i().o`, then casts the target and reads a
 * Parcelable extra. The extra's key is rebuilt at run time by `decodeString` from masked codes.
 */
package ru.lanrivo.personalcenter.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router as d_2

class `HelpCenterCategoriesDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = d_2.i().o(SerializationService::class.java)
        // The cast throws `ClassCastException` for any target other than this activity.
        val host: HelpCenterCategoriesDetailActivity = target as HelpCenterCategoriesDetailActivity
        // If the intent has no extra under the rebuilt key, `category` becomes null.
        host.category = host.intent.getParcelableExtra(decodeString(0, 22, -20324))
    }

    companion object {
        private val encodedStrings = shortArrayOf(-20236, -20231, -20240, -20244, -20285, -20225, -20231, -20238,
            -20248, -20231, -20242, -20285, -20225, -20227, -20248, -20231, -20229, -20237, -20242, -20235, -20231,
            -20241)

        // Rebuilds a string from XOR-masked character codes.
        private fun decodeString(start: Int, end: Int, key: Int): String {
            // Requires `0 <= start <= end <= encodedStrings.size`; for example, (0, 22) yields a
            // 22-character key.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                // Each stored code is XORed with `key`, and `toChar` keeps the low 16 bits of the
                // result.
                chars[index] = (encodedStrings[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
