/*
 * Fills a VerifyCodeActivity's phone, validateToken and type from the launching intent. Each extra
 * key is decoded from its own slice of encodedChars with its own XOR key. The two strings are
 * assigned straight from getStringExtra, so a missing extra leaves them null. type instead falls
 * back to its current value, which is -1 unless already set.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `VerifyCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
	private val encodedChars = shortArrayOf((-21892).toShort(), (-21916).toShort(), (-21917).toShort(), (-21918).toShort(), (-21911).toShort(), (-24563).toShort(), (-24550).toShort(), (-24553).toShort(), (-24558).toShort(), (-24545).toShort(), (-24550).toShort(), (-24561).toShort(), (-24546).toShort(), (-24503).toShort(), (-24508).toShort(), (-24499).toShort(), (-24488).toShort())
	/**
	 * Same slice-and-XOR decoding as the other injectors. Here the slices 0-5, 5-13 and 13-17
	 * cover all seventeen entries.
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
        val substitute = target as VerifyCodeActivity

        substitute.phone = substitute.intent.getStringExtra(decrypt(0, 5, -22004))
        substitute.validateToken = substitute.intent.getStringExtra(decrypt(5, 13, -24453))
        substitute.type = substitute.intent.getIntExtra(decrypt(13, 17, -24515), substitute.type)
    }
}
