/*
 * Copies two string extras from the launching intent into a SetPasswordActivity's fields. inject
 * casts its target to that activity. For each field it decodes the extra key from a slice of
 * encodedChars and keeps the field's current value when getStringExtra returns null.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `SetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
	private val encodedChars = shortArrayOf((-23063).toShort(), (-23055).toShort(), (-23050).toShort(), (-23049).toShort(), (-23044).toShort(), (-18813).toShort(), (-18787).toShort(), (-18813).toShort(), (-18765).toShort(), (-18785).toShort(), (-18796).toShort(), (-18795).toShort())
	/**
	 * Returns toIndex - fromIndex chars, each the short at fromIndex + i XORed with key. The
	 * slices 0-5 and 5-12 used below cover all twelve entries.
	 */
	private fun decrypt(fromIndex: Int, toIndex: Int, key: Int): String {
		val chars = CharArray(toIndex - fromIndex)
		for (i in 0 until toIndex - fromIndex) {
			chars[i] = (encodedChars[fromIndex + i].toInt() xor key).toChar()
		}
		return String(chars)
	}
    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SetPasswordActivity

        substitute.phone = substitute.intent.getStringExtra(decrypt(0, 5, -23143)) ?: substitute.phone
        substitute.smsCode = substitute.intent.getStringExtra(decrypt(5, 12, -18704)) ?: substitute.smsCode
    }
}
