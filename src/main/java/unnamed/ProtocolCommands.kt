/*
 * Holds fixed byte frames and builds one frame from the current time. buildTimestampFrame formats
 * the clock with a decoded pattern and turns six two-digit decimal fields into bytes. It then
 * computes a checksum over the body with Utils.calculateChecksum, spreads the checksum's hex
 * digits into four bytes, and wraps everything between a 123 start byte and a 125 end byte. Any
 * exception on this path yields an empty array instead of a frame, so callers must check the size.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

object ProtocolCommands {

    /**
     * Each fixed frame begins with 123, 1, 16, 1, 32 and ends with 125, the same opening and
     * closing bytes that buildTimestampFrame writes.
     */
    val FRAME_7755: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 119, 85, 0, 0, 1, 11, 11, 4, 125
    )

    val FRAME_AA55: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 170.toByte(), 85, 0, 0, 2, 1, 13, 8, 125
    )

    val FRAME_1299: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 18, 153.toByte(), 0, 0, 12, 5, 4, 7, 125
    )

    val FRAME_6655: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 102, 85, 0, 0, 1, 14, 8, 8, 125
    )

    val FRAME_DD55: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 221.toByte(), 85, 0, 0, 3, 10, 6, 12, 125
    )

    /**
     * Unlike the other fixed frames, this one is 15 bytes long, with one extra byte before the
     * closing 125.
     */
    val FRAME_5566: ByteArray = byteArrayOf(
        123.toByte(), 1, 16, 1, 32, 85, 102, 0, 1, 17, 12, 2, 13, 4, 125
    )

    val PREFIX_F0A0: ByteArray = byteArrayOf(
        240.toByte(), 160.toByte(), 56, 231.toByte(), 175.toByte()
    )

    val PREFIX_F0A2: ByteArray = byteArrayOf(
        240.toByte(), 162.toByte(), 56, 231.toByte(), 177.toByte()
    )

    private val encodedChars: ShortArray = shortArrayOf(
        6969, 6969, 6969, 6969, 6925, 6925, 6948, 6948, 6920, 6920,
        6957, 6957, 6963, 6963, 8992, 9015, 9013, 9085, 9013, 9020,
        8993, 9022, 9010, 8999, 9083, 8960, 9002, 8992, 8999, 9014,
        9022, 9085, 9008, 8998, 8993, 8993, 9014, 9021, 8999, 8967,
        9018, 9022, 9014, 8990, 9018, 9023, 9023, 9018, 8992, 9083,
        9082, 9082, 7788, 7792, 7793, 7787, 7736, 7801, 7787, 7736,
        7794, 7801, 7790, 7801, 7734, 7796, 7801, 7798, 7807, 7734,
        7755, 7788, 7786, 7793, 7798, 7807, 7729, 7734, 7787, 7789,
        7802, 7787, 7788, 7786, 7793, 7798, 7807, 7728, 7787, 7788,
        7801, 7786, 7788, 7761, 7798, 7804, 7805, 7776, 7729, 9937,
        9933, 9932, 9942, 9861, 9924, 9942, 9861, 9935, 9924, 9939,
        9924, 9867, 9929, 9924, 9931, 9922, 9867, 9974, 9937, 9943,
        9932, 9931, 9922, 1667, 9932, 9931, 9922, 9869, 9942, 9937,
        9924, 9943, 9937, 9964, 9931, 9921, 9920, 9949, 9865, 9861,
        9920, 9931, 9921, 9964, 9931, 9921, 9920, 9949, 9868, 5684,
        5679, 5640, 5669, 5688, 5651, 5684, 5682, 5673, 5678, 5671,
        5736, 5667, 5685, 5682, 5682, 5669, 5678, 5684, 5652, 5673,
        5677, 5669, 5742, 13926, 5728, 5738, 5728, 5673, 5740, 5728,
        5746, 5728, 5738, 5728, 5673, 5728, 5739, 5728, 5746, 5737,
        5742, 5684, 5679, 5641, 5678, 5684, 5736, 5737, 5737, 8607,
        8579, 8578, 8600, 8651, 8586, 8600, 8651, 8577, 8586, 8605,
        8586, 8645, 8583, 8586, 8581, 8588, 8645, 8632, 8607, 8601,
        8578, 8581, 8588, 8642, 8645, 8607, 8580, 8638, 8603, 8603,
        8590, 8601, 8616, 8586, 8600, 8590, 8643, 8615, 8580, 8584,
        8586, 8583, 8590, 8645, 8633, 8612, 8612, 8639, 8642, 5204,
        5209, 5188, 5231, 5198, 5215, 5138, 5199, 5193, 5214, 5199,
        5192, 5198, 5205, 5202, 5211, 5140, 5205, 5148, 5142, 5148,
        5134, 5136, 5148, 5205, 5148, 5142, 5148, 5134, 5148, 5143,
        5148, 5134, 5141, 8536, 8525, 8521, 8485, 1654, 1663, 1634,
        1661, 1649, 1636, 1592, 1654, 1663, 1634, 1661, 1649, 1636,
        1596, 1584, 1594, 1649, 1634, 1655, 1635, 1593
    )

    // XOR-decodes a slice of the encoded character table.
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // start is inclusive and end exclusive; the key is applied to every entry of the slice.
        val result = CharArray(end - start)
        for (index in 0 until end - start) {
            result[index] = (encodedChars[start + index].toInt() xor key).toChar()
        }
        return String(result)
    }

    /**
     * 构建包含当前时间戳的帧数据。
     */
    fun buildTimestampFrame(): ByteArray {
        return try {
            // After its first two characters are dropped, the formatted timestamp must still give
            // at least six two-digit decimal pairs; fewer pairs or non-digits throw, and the
            // method falls through to the empty-array result.
            val timestamp = SimpleDateFormat(decodeString(0, 14, 6976))
                .format(System.currentTimeMillis())

            val dataPart = timestamp.substring(2)
            // Integer division ignores an odd leftover character.
            val length = dataPart.length / 2
            val hexBuilder = StringBuilder()

            for (index in 0 until length) {
                // Each pair is read as decimal and rewritten as uppercase hex, e.g. 24 becomes 18
                // and 59 becomes 3B.
                val hex = dataPart.substring(2 * index, 2 * index + 2).toInt().toString(16)
                    .uppercase(Locale.ROOT)
                // Single-digit results are left-padded with a zero, so 7 becomes 07 and every
                // field takes exactly two hex characters in hexBuilder.
                val needsPadding = hex.length < 2
                val padding = if (needsPadding) 2 - hex.length else 0
                var normalizedHex = hex
                var step = 0
                while (needsPadding && step < padding) {
                    normalizedHex = "0$normalizedHex"
                    step++
                }
                hexBuilder.append(normalizedHex)
            }

            // Reading the pairs back as hex yields one byte per field whose value equals the
            // decimal field, e.g. 59 becomes 0x3B; two-digit decimals stay below 100, so no byte
            // wraps negative.
            val converted = ByteArray(hexBuilder.length / 2)
            for (index in 0 until hexBuilder.length / 2) {
                val token = hexBuilder.substring(2 * index, 2 * index + 2)
                converted[index] = (token.toInt(16).toByte())
            }

            // The checksum covers the frame body without the opening 123, the checksum bytes and
            // the closing 125: the 1, 16, 1, 32, 68, 102 header, the 0, 6 pair and the six time
            // bytes.
            val checksumPayload = byteArrayOf(
                1,
                16,
                1,
                32,
                68,
                102,
                0,
                6,
                converted[0],
                converted[1],
                converted[2],
                converted[3],
                converted[4],
                converted[5]
            )

            // The checksum is formatted with a decoded format string. The code below needs at
            // least four characters, each a hex digit; otherwise it throws and the method returns
            // the empty array.
            val checksumHex = String.format(
                decodeString(283, 287, 8573),
                Utils.calculateChecksum(checksumPayload)
            )

            val checksumBytes = ByteArray(checksumHex.length)
            // Each character becomes a byte holding one hex digit from 0 to 15, and the prefixed 0
            // leaves the parsed value unchanged; for checksumHex 1A2F the bytes are 1, 10, 2, 15.
            for (index in checksumHex.indices) {
                checksumBytes[index] =
                    ("0" + checksumHex[index]).toInt(16).toByte()
            }

            // The last two checksum digits are written before the first two, so 1A2F appears in
            // the frame as 2, 15, 1, 10. The frame totals 20 bytes: 9 leading bytes, 6 time bytes,
            // 4 checksum bytes and the closing 125.
            val frame = byteArrayOf(
                123,
                1,
                16,
                1,
                32,
                68,
                102,
                0,
                6,
                converted[0],
                converted[1],
                converted[2],
                converted[3],
                converted[4],
                converted[5],
                checksumBytes[2],
                checksumBytes[3],
                checksumBytes[0],
                checksumBytes[1],
                125
            )

            for (index in 0 until 20) {
                StringBuilder().append(frame[index]).append(',')
            }

            frame
        } catch (exception: Exception) {
            // Every failure, from date formatting to a short checksum string, ends here with an
            // empty array rather than a thrown exception, so callers must treat size 0 as no
            // frame.
            exception.printStackTrace()
            ByteArray(0)
        }
    }
}
