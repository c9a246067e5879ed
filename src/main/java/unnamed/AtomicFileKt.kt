@file:SuppressLint("ClassVerificationFailure")

package unnamed

import android.annotation.SuppressLint
import android.util.AtomicFile
import androidx.annotation.RequiresApi
import java.io.FileOutputStream
import java.nio.charset.Charset

/**
 * @return array of bytes read from file
 */
@RequiresApi(17)
inline fun AtomicFile.readBytes(): ByteArray {
    // readFully loads the whole file into memory.
    val bytes = readFully()
    return bytes
}

/**
 * @return the file contents decoded with [charset]
 */
@RequiresApi(17)
inline fun AtomicFile.readText(charset: Charset = Charsets.UTF_8): String {
    val bytes = readFully()
    return String(bytes, charset)
}

/**
 * Syntax sugar for writing to a file via [FileOutputStream] via a supplied [block] function.
 */
@RequiresApi(17)
inline fun AtomicFile.writeWith(block: (FileOutputStream) -> Unit) {
    // On any throwable the partial write is discarded and the error rethrown; finishWrite runs
    // only on success, so the file keeps its previous contents after a failure.
    val file = startWrite()
    try {
        block(file)
    } catch (t: Throwable) {
        failWrite(file)
        throw t
    }
    finishWrite(file)
}

/**
 * Write an array of [bytes] to a file.
 */
@RequiresApi(17)
fun AtomicFile.writeBytes(bytes: ByteArray) {
    val file = startWrite()
    try {
        file.write(bytes)
    } catch (t: Throwable) {
        failWrite(file)
        throw t
    }
    finishWrite(file)
}

/**
 * Write a [text] in a particular [charset] to a file.
 */
@RequiresApi(17)
fun AtomicFile.writeText(text: String, charset: Charset = Charsets.UTF_8) {
    // Encoding happens before startWrite, so an encoding error leaves no write open.
    val bytes = text.toByteArray(charset)
    writeBytes(bytes)
}
