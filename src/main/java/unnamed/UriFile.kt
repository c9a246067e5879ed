/*
 * Converts between Uri, File and String. toFile accepts only a Uri whose scheme matches a masked
 * constant and that has a path, while File.toUri and parseUri delegate straight to Uri.
 */
package unnamed

import android.net.Uri
import java.io.File

private val ENCODED = shortArrayOf(2114, 2058, 2070, 2071, 2061, 2112, 7943, 7944, 7949, 7940, 8188, 8155, 8128, 8073,
        8153, 8136, 8157, 8129, 8073, 8128, 8154, 8073, 8135, 8156, 8133, 8133, 8083, 8073, 1833, 1806, 1813, 1884,
        1808, 1821, 1823, 1815, 1807, 1884, 1883, 1818, 1813, 1808, 1817, 1883, 1884, 1807, 1823, 1812, 1817, 1809,
        1817, 1862, 1884, 8261, 8205, 8209, 8208, 8202, 8263, 7791, 7803, 7782, 7780, 7759, 7776, 7781, 7788, 7713,
        7805, 7777, 7776, 7802, 7712, 5235, 5179, 5159, 5158, 5180, 5233, 4953, 4936, 4955, 4954, 4940, 4865, 4957,
        4929, 4928, 4954, 4864)

// Rebuilds a string stored as XOR-masked chars in ENCODED[start, end).
private fun decode(start: Int, end: Int, key: Int): String {
    val chars = CharArray(end - start)
    for (i in 0 until end - start) {
        chars[i] = (ENCODED[start + i].toInt() xor key).toChar()
    }
    return String(chars)
}

fun Uri.toFile(): File {
    // A non-matching scheme throws IllegalArgumentException whose message is a masked prefix
    // followed by this Uri.
    require(scheme == decode(6, 10, 8033)) { decode(28, 53, 1916) + this }
    // Copying path into a local lets requireNotNull smart-cast it for File(path).
    val path = path
    requireNotNull(path) { decode(10, 28, 8105) + this }
    return File(path)
}

fun File.toUri(): Uri {
    return Uri.fromFile(this)
}

fun String.parseUri(): Uri {
    return Uri.parse(this)
}
