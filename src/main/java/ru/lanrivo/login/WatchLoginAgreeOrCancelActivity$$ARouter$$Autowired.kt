/*
 * Sets a WatchLoginAgreeOrCancelActivity's authCode from one string extra of the launching intent.
 * The key is decoded from all eight entries of encodedChars with XOR key -19903. The result of
 * getStringExtra is assigned directly, so a missing extra leaves authCode null.
 */
package ru.lanrivo.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `WatchLoginAgreeOrCancelActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
	private val encodedChars = shortArrayOf((-19936).toShort(), (-19916).toShort(), (-19915).toShort(), (-19927).toShort(), (-19966).toShort(), (-19922).toShort(), (-19931).toShort(), (-19932).toShort())
	/**
	 * Each output char is the short at fromIndex + i XORed with key, giving toIndex - fromIndex
	 * chars.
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
        val substitute = target as WatchLoginAgreeOrCancelActivity

        substitute.authCode = substitute.intent.getStringExtra(decrypt(0, 8, -19903))
    }
}
