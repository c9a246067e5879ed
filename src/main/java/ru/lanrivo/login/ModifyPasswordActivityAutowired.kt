/*
 * Fills ModifyPasswordActivity.type from its launching intent when the router injects that
 * activity. The extra name is rebuilt by XOR from a four-element array, and the current field
 * value is the fallback when the extra is missing.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouterHelper

class `ModifyPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked and throws ClassCastException for any other target type, or a
        // NullPointerException for null.
        val substitute: ModifyPasswordActivity = target as ModifyPasswordActivity
        // getIntExtra returns the current type when the extra is missing, so the field's default
        // of 0 survives.
        substitute.type =
            substitute.intent.getIntExtra(decode(0, 4, -24029), substitute.type)
    }

    companion object {
        private val ENCODED_STRINGS = shortArrayOf(-23977, -23974, -23981, -23994)

        // 按异或密钥还原加密存储的字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // Works like the decoder in LoginActivity but reads only this class's array: each
            // element is XORed with the key and truncated to a char.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED_STRINGS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
