/*
 * Fills FriendReportActivity's followId and reportName fields from two string extras of its launch
 * intent. It is called through Router.inject in that activity's init, before those fields are
 * read.
 */
package ru.lanrivo.personalcenter.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `FriendReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is any other type.
        val substitute: FriendReportActivity = target as FriendReportActivity
        // getStringExtra gives null when the extra is absent, so both fields may stay null.
        substitute.followId = substitute.intent.getStringExtra(decode(0, 8, -18845))
        substitute.reportName = substitute.intent.getStringExtra(decode(8, 12, -24572))
    }

    companion object {
        private val ENCODED = shortArrayOf(
            -18939, -18932, -18929, -18929, -18932, -18924, -18902, -18937, -24470, -24475, -24471,
            -24479
        )

        //按区间和密钥还原字符串
        private fun decode(start: Int, end: Int, key: Int): String {
            // Decodes end - start characters by XORing that ENCODED slice with key.
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
