/*
 * Sets CommonScanActivity.scanType from the launching Intent when inject receives that activity.
 * It first fetches a SerializationService through Router, then reads an int extra under a decoded
 * key, passing the current scanType as the default so a missing extra keeps it.
 */
package ru.lanrivo.scan

import android.content.Intent
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.Router

class `CommonScanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = Router.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as CommonScanActivity
        val intent: Intent = substitute.intent
        val savedScanType = substitute.scanType
        substitute.scanType = intent.getIntExtra(decode(0, 9, -22837), savedScanType)
    }

    companion object {
        // String constants are kept XOR-encoded and decoded on use.
        private val ENCODED_CHARS = shortArrayOf(-22856, -22872, -22870, -22875, -22892, -22849, -22862, -22853, -22866)

        /**
         * Uses the same XOR scheme as the activity's decode, over this class's own table;
         * start..end must fit inside ENCODED_CHARS.
         */
        private fun decode(start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (index in 0 until end - start) {
                chars[index] = (ENCODED_CHARS[start + index].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
