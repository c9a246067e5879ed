/*
 * Converts between Kotlin strings and UTF-8 byte arrays in both directions, with no platform
 * charset involved. Encoding uses a fast loop while characters are ASCII, then switches to a
 * general loop that writes one, two, three or four bytes per code point and replaces an unpaired
 * surrogate with '?'. Decoding reads the lead byte as a signed byte to pick the sequence length,
 * checks each continuation byte, and writes U+FFFD for any malformed, overlong, surrogate or
 * out-of-range sequence. Both functions fill an oversized array and then trim it to the count
 * actually written.
 */
package okio.internal

private val encodedChars = shortArrayOf(
    24411, 24331, 24343, 24342, 24332, 24411, 24348, 24336, 24338, 24338, 24336, 24337,
    24382, 24332, 24362, 24331, 24345, 24391, 24363, 24336, 24381, 24326, 24331, 24346, 24382, 24333, 24333,
    24350, 24326, 30597, 30606, 30617, 30606, 30657, 30618, 30619, 30598, 30595, 30657, 30638, 30621, 30621,
    30606, 30614, 30620, 30657, 30604, 30592, 30623, 30614, 30624, 30601, 30663, 30619, 30599, 30598, 30620,
    30659, 30671, 30593, 30602, 30616, 30652, 30598, 30613, 30602, 30662, 30282, 30234, 30214, 30215, 30237,
    30282, 30221, 30209, 30211, 30211, 30209, 30208, 30266, 30209, 30267, 30234, 30216, 30294, 30269, 30234,
    30236, 30215, 30208, 30217, 25746, 25736, 25755, 25732, 25820, 29599, 29661, 29658, 29656, 29654, 29649,
    29686, 29649, 29659, 29658, 29639, 29570, 32509, 32440, 32435, 32441, 32404, 32435, 32441, 32440, 32421,
    32480
)

// Each stored value is a char XOR-ed with the given key.
private fun decode(start: Int, end: Int, key: Int): String {
    // The length is end - start, so start must not exceed end and end must not exceed the table
    // size, or an exception is thrown.
    val result = CharArray(end - start)
    for (i in 0 until end - start) {
        result[i] = (encodedChars[start + i].toInt() xor key).toChar()
    }
    return String(result)
}

internal fun String.commonAsUtf8ToByteArray(): ByteArray {
    // Four bytes per UTF-16 char is an upper bound: a BMP char needs at most three bytes, and a
    // surrogate pair needs four bytes for two chars, so dst never runs past the array.
    val data = ByteArray(this.length * 4)

    var i = 0
    val length = this.length
    while (i < length) {
        val c = this[i]
        if (c.code < 0x80) {
            // While every char so far is ASCII, the input index also serves as the output index.
            data[i++] = c.code.toByte()
            continue
        }

        // From the first non-ASCII char on, encode the rest char by char.
        val size = this.length
        // dst starts at i because the i ASCII bytes before it are already written one byte per
        // char.
        var dst = i

        while (i < size) {
            val b = this[i]
            if (b.code < 0x80) {
                data[dst++] = b.code.toByte()
                i++
                while (i < size && this[i].code < 0x80) {
                    data[dst++] = this[i].code.toByte()
                    i++
                }
            } else if (b.code < 0x0800) {
                // Two bytes, 110xxxxx 10xxxxxx: for 'é' U+00E9, 0xE9 shr 6 = 3, giving 0xC3, and
                // 0xE9 and 0x3F = 0x29, giving 0xA9.
                data[dst++] = (b.code shr 6 or 0xc0).toByte()
                data[dst++] = (b.code and 0x3f or 0x80).toByte()
                i += 1
            } else if (b.code < 0xd800 || b.code > 0xdfff) {
                // Three bytes for the rest of the BMP outside the surrogate range: '€' U+20AC
                // becomes E2 82 AC.
                data[dst++] = (b.code shr 12 or 0xe0).toByte()
                data[dst++] = (b.code shr 6 and 0x3f or 0x80).toByte()
                data[dst++] = (b.code and 0x3f or 0x80).toByte()
                i += 1
            } else {
                // A high surrogate needs a following low surrogate. At the end of the string there
                // is none, so the char counts as unpaired.
                val low = if (i + 1 < size) this[i + 1] else null
                if (b.code > 0xdbff || low == null || low.code < 0xdc00 || low.code > 0xdfff) {
                    // An unpaired or reversed surrogate becomes a single '?' byte and only one
                    // char is consumed.
                    data[dst++] = '?'.code.toByte()
                    i += 1
                } else {
                    // For the pair D83D DE00: 0x3D shl 10 = 0xF400, plus 0x200, plus 0x10000,
                    // gives U+1F600, which is then written as F0 9F 98 80.
                    val codePoint = 0x010000 + (b.code and 0x03ff shl 10) + (low.code and 0x03ff)

                    // Emit a 4-byte character with 21 bits.
                    data[dst++] = (codePoint shr 18 or 0xf0).toByte()
                    data[dst++] = (codePoint shr 12 and 0x3f or 0x80).toByte()
                    data[dst++] = (codePoint shr 6 and 0x3f or 0x80).toByte()
                    data[dst++] = (codePoint and 0x3f or 0x80).toByte()
                    i += 2
                }
            }
        }
        // Trims the buffer to the bytes written. Once a non-ASCII char has appeared, this return
        // always ends the call.
        return data.copyOf(dst)
    }

    // Only reached when the string is entirely ASCII or empty, so the byte count equals i.
    return data.copyOf(i)
}

internal fun ByteArray.commonToUtf8String(
    beginIndex: Int = 0,
    endIndex: Int = this.size,
): String {
    // Checks the range before any read, so no index in the loop can leave the array.
    if (beginIndex < 0 || endIndex > this.size || beginIndex > endIndex) {
        throw ArrayIndexOutOfBoundsException(decode(91, 96, 25825) + this.size + decode(96, 108, 29631) + beginIndex + decode(108, 118, 32477) + endIndex)
    }

    // Each byte produces at most one char, and a four-byte sequence produces two, so endIndex -
    // beginIndex chars is always enough room.
    val chars = CharArray(endIndex - beginIndex)
    var i = beginIndex
    var charCount = 0
    while (i < endIndex) {
        val b0 = this[i]
        // Bytes are signed, so a value of 0 or more is ASCII, and the inner loop copies an ASCII
        // run without redispatching.
        if (b0 >= 0) {
            chars[charCount++] = b0.toInt().toChar()
            i++

            while (i < endIndex && this[i] >= 0) {
                chars[charCount++] = this[i].toInt().toChar()
                i++
            }
        } else if (b0.toInt() shr 5 == -2) {
            // Two byte character.
            if (endIndex <= i + 1 || (this[i + 1].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 1
            } else {
                // XOR with 0x0f80 clears the sign-extended lead and marker bits: C3 A9 gives
                // 0x0F69 xor 0x0F80 = 0xE9.
                val codePoint = this[i + 1].toInt() xor
                        0x0f80 xor
                        (b0.toInt() shl 6)
                // Below 0x80 the encoding is overlong (for example C0 80) and is rejected.
                if (codePoint < 0x80) {
                    chars[charCount++] = '\ufffd'
                } else {
                    chars[charCount++] = codePoint.toChar()
                }
                i += 2
            }
        } else if (b0.toInt() shr 4 == -2) {
            // Three byte character.
            if (endIndex <= i + 2) {
                chars[charCount++] = '\ufffd'
                // A truncated sequence consumes its valid continuation bytes as well, so it yields
                // one U+FFFD rather than one per byte.
                i += if (endIndex > i + 1 && (this[i + 1].toInt() and 0xc0) == 0x80) 2 else 1
            } else if ((this[i + 1].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 1
            } else if ((this[i + 2].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 2
            } else {
                // The constant cancels the sign extension and the 1110/10 marker bits of all three
                // bytes, leaving the 16-bit value.
                val codePoint = this[i + 2].toInt() xor
                        (-0x01e080) xor
                        (this[i + 1].toInt() shl 6) xor
                        (b0.toInt() shl 12)
                // Values below 0x800 are overlong, and values in D800..DFFF are surrogates, which
                // UTF-8 must not encode.
                if (codePoint < 0x0800) {
                    chars[charCount++] = '\ufffd'
                } else if (codePoint in 0xd800..0xdfff) {
                    chars[charCount++] = '\ufffd'
                } else {
                    chars[charCount++] = codePoint.toChar()
                }
                i += 3
            }
        } else if (b0.toInt() shr 3 == -2) {
            // Four byte character.
            if (endIndex <= i + 3) {
                chars[charCount++] = '\ufffd'
                i += if (endIndex > i + 1 && (this[i + 1].toInt() and 0xc0) == 0x80) {
                    if (endIndex > i + 2 && (this[i + 2].toInt() and 0xc0) == 0x80) 3 else 2
                } else {
                    1
                }
            } else if ((this[i + 1].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 1
            } else if ((this[i + 2].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 2
            } else if ((this[i + 3].toInt() and 0xc0) != 0x80) {
                chars[charCount++] = '\ufffd'
                i += 3
            } else {
                val codePoint = this[i + 3].toInt() xor
                        0x381f80 xor
                        (this[i + 2].toInt() shl 6) xor
                        (this[i + 1].toInt() shl 12) xor
                        (b0.toInt() shl 18)
                // The lead bytes F5 to F7 pass the shr 3 test but produce values above U+10FFFF,
                // which this check rejects.
                if (codePoint > 0x10ffff) {
                    chars[charCount++] = '\ufffd'
                } else if (codePoint in 0xd800..0xdfff) {
                    chars[charCount++] = '\ufffd'
                } else if (codePoint < 0x010000) {
                    chars[charCount++] = '\ufffd'
                } else if (codePoint != 0xfffd) {
                    // Emit a combining surrogate pair.
                    val sup = codePoint - 0x010000
                    // Splits the value into a UTF-16 pair: for U+1F600, sup = 0xF600 gives D83D
                    // and DE00.
                    chars[charCount++] = (0xd800 + (sup ushr 10)).toChar()
                    chars[charCount++] = (0xdc00 + (sup and 0x03ff)).toChar()
                } else {
                    chars[charCount++] = '\ufffd'
                }
                i += 4
            }
        } else {
            // A stray continuation byte or an invalid lead byte (F8 to FF) consumes one byte and
            // yields one U+FFFD.
            chars[charCount++] = '\ufffd'
            i += 1
        }
    }

    // Only the first charCount chars are valid, so the rest of the array is dropped.
    return chars.concatToString(endIndex = charCount)
}
