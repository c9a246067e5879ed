/*
 * Fetches a class's Parcelable creator by reading a static field by reflection and type-checking
 * its value, throwing when the field is absent, inaccessible or not a creator.
 */
package unnamed

import android.os.Parcelable

/**
 * Looks up the Parcelable.Creator of the given class by reflection.
 */
object ParcelableCreatorFinder {
    @JvmStatic
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun <T : Parcelable?> getParcelableCreator(clazz: Class<T>): Parcelable.Creator<T> {
        val field =
            clazz.getDeclaredField(decode(1, 8, 2361))
        // Passing null reads a static field; accessibility is not changed first, so a non-public
        // field throws IllegalAccessException.
        val value = field[null]
        // The cast checks only Creator, since T is erased; a null value also reaches the throw,
        // whose message ends with the class's simple name.
        return value as? Parcelable.Creator<T>
            ?: throw IllegalArgumentException(decode(8,
                48,
                1288) + clazz.simpleName)
    }

    private fun decode(offset: Int, length: Int, key: Int): String {
        val chars = CharArray(length - offset)
        for (i in offset until length) {
            chars[i - offset] = (encodedData[i].toInt() xor key).toChar()
        }
        return String(chars)
    }

    private val encodedData = shortArrayOf(
        1747, 2426, 2411, 2428, 2424, 2413, 2422, 2411,

        1355, 1383, 1405, 1380, 1388, 1320, 1382, 1383,
        1404, 1320, 1385, 1387, 1387, 1389, 1403, 1403,
        1320, 1355, 1370, 1357, 1353, 1372, 1351, 1370,
        1320, 1390, 1377, 1389, 1380, 1388, 1320, 1377,
        1382, 1320, 1387, 1380, 1385, 1403, 1403, 1320
    )
}
