/*
 * Starts the Bugly crash reporter: init decodes an identifier from the XOR-encoded ENCODED table
 * and gives it to CrashReport, then marks the device as not a development device.
 */
package unnamed

import android.content.Context
import com.tencent.bugly.crashreport.CrashReport

object BuglyInitializer {
    private val ENCODED = shortArrayOf(
        7023, 7011, 7010, 7032, 7017, 7028, 7032, 5319, 5265, 5318, 5270, 5312, 5315, 5266,
        5267, 5265, 5268
    )

    // Each character is stored XOR-ed with the given key
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (ENCODED[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun init(context: Context) {
        // decode(7, 17, key) reads entries 7 through 16, so the decoded string has ten characters.
        CrashReport.initCrashReport(context.applicationContext, decode(7, 17, 5282), false)
        CrashReport.setIsDevelopmentDevice(context.applicationContext, false)
    }
}
