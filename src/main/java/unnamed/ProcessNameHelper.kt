/*
 * Finds out whether code runs in the app's main process. getProcessName reads the first line of a
 * per-process file, whose path joins a decoded prefix, the current pid and a decoded suffix.
 * isMainProcess compares that name with the process name in the app's ApplicationInfo.
 */
package unnamed

import android.content.Context
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object ProcessNameHelper {
    private val encodedChars = shortArrayOf(
        5028, 5115, 5113, 5092, 5096, 5028, 2853, 2921, 2919, 2926, 2918, 2915, 2916, 2927, 575,
        552, 556, 553, 552, 575, 611, 575, 552, 556, 553, 513, 548, 547, 552, 613, 612, 5714, 5726, 5727, 5701,
        5716, 5705, 5701
    )

    // Decodes an XOR-obfuscated string from encodedChars[start until end].
    private fun decode(start: Int, end: Int, key: Int): String {
        val chars = CharArray(end - start)
        for (index in 0 until end - start) {
            chars[index] = (encodedChars[start + index].toInt() xor key).toChar()
        }
        return String(chars)
    }

    fun getProcessName(): String? {
        val procFile = decode(0, 6, 5003) + Process.myPid() + decode(6, 14, 2826)
        var processName: String? = null

        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(File(procFile)))
            // Only the first line is used, and every char up to a space, control chars included,
            // is trimmed from both ends.
            processName = reader.readLine().trim { it <= ' ' }
        } catch (ignored: IOException) {
            // An unreadable file leaves the name null.
        } finally {
            try {
                // This runs after a successful or failed read; a close failure is printed and the
                // name read so far is still returned.
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }

        return processName
    }

    fun isMainProcess(context: Context): Boolean {
        val packageName = context.applicationInfo.processName
        // TextUtils.equals accepts nulls, so a null name from a failed read gives false unless the
        // configured name is also null.
        return TextUtils.equals(packageName, getProcessName())
    }
}
