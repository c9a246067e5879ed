/*
 * Converts between byte arrays and hexadecimal text in both directions. The encoders map each
 * byte's high and low nibble through a 16-character digit array (upper case, lower case or
 * caller-supplied). bytesToHex formats through Integer.toHexString instead. The decoders pair up
 * characters and combine them through digit, which rejects non-hex characters and reports the
 * character's index. Message texts and the suffix character come from decode slices of the private
 * table.
 */
package unnamed;

/**
 * 16进制字符串和数字的转换
 */
public class HexCodec {

    /**
     * The shared source for decode; the slices used here are [0,16), [16,41), [41,42), [42,72) and
     * [72,82).
     */
    private static short[] table = {9312, 9313, 9314, 9315, 9316, 9317, 9318, 9319, 9320, 9321, 9233, 9234, 9235, 9236,
            9237, 9238, 6230, 6269, 6269, 6201, 6263, 6252, 6260, 6267, 6268, 6251, 6201, 6262, 6271, 6201, 6266, 6257,
            6264, 6251, 6264, 6266, 6253, 6268, 6251, 6250, 6199, 3645, 7662, 7627, 7627, 7618, 7616, 7622, 7627, 7559,
            7631, 7618, 7647, 7622, 7619, 7618, 7620, 7630, 7626, 7622, 7627, 7559, 7620, 7631, 7622, 7637, 7622, 7620,
            7635, 7618, 7637, 7559, 5773, 5836, 5849, 5773, 5828, 5827, 5833, 5832, 5845, 5773};

    /**
     * XORs each table value in [start, end) with key and narrows it to a char; the output length
     * is end - start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (table[start + i] ^ key);
        }
        return new String(chars);
    }

    public static byte hexCharValue(char ch) {
        // Returns ch's position in the 16-character string from decode(0, 16, ...), narrowed to a
        // byte. A character not in that string gives -1.
        return ((byte) (decode(0, 16, 9296).indexOf(ch)));
    }

    /**
     * 16进制字符串转byte（字节）数组。
     */
    public static byte[] decodeHex(char[] hex16) {
        // 获取chars数组的长度。
        int length = hex16.length;

        // 长度必须为偶数。
        if ((length & 1) != 0) {
            // An odd count is rejected before allocation; 3 characters can't form whole bytes.
            throw new RuntimeException(decode(16, 41, 6169));
        }

        // 转换后的值放入bytes中，所以bytes的长度用数组长度除以2。
        byte[] bytes = new byte[length >> 1];

        // bytes的下标。
        int offset = 0;

        // 每次迭代两个字符。
        for (int i = 0; i < length; ) {
            /**
             * 先将第一个字符的值向左移4位(低位向高位移)，然后与第二个字符的值相或。
             */
            int f = digit(hex16[i], i) << 4;
            // i advances between the two digit calls so each error reports the index of the
            // character it checked.
            i++;
            f = f | digit(hex16[i], i);
            i++;

            /**
             * 只保留最低8位。
             */
            f = f & 0xFF;

            // Trace for "a5": 10 << 4 = 160, 160 | 5 = 165, and the cast stores -91.
            bytes[offset++] = (byte) f;
        }

        return bytes;
    }

    /**
     * byte数组转16进制字符(小写)，一个byte用2个字符表示。
     */
    public static char[] encodeHexLower(byte[] bytes) {
        return encodeHex(bytes, true);
    }

    /**
     * byte数组转16进制字符(可以选择大写或小写)，一个byte用2个字符表示。
     *
     * @param toLowerCase true传换成小写格式 ， false传换成大写格式
     */
    public static char[] encodeHex(byte[] bytes, boolean toLowerCase) {
        // Both digit arrays have 16 entries, so any nibble value 0..15 is a valid index.
        return encodeHexWithDigits(bytes, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    /**
     * byte数组转16进制字符，按照toDigits指定的字符进行转换。
     */
    public static char[] encodeHexWithDigits(byte[] bytes, char[] toDigits) {
        // 若参数为null,则返回null。
        if (bytes == null)
            return null;

        int size = bytes.length;

        // Each byte yields two characters, so the output length is size << 1; an empty array gives
        // an empty result.
        char[] chars = new char[size << 1];

        // Trace for byte -91 (0xA5): & 0xf0 gives 0xA0, >>> 4 gives index 10, and & 0x0f gives
        // index 5, so two digits are written in high-then-low order.
        for (int i = 0, j = 0; i < size; i++) {
            /**
             * bytes[i] & 0xf0 取得bytes[i]的高4位，再无符号右移4位，作为索引取得对应字符。
             */
            chars[j++] = toDigits[(bytes[i] & 0xf0) >>> 4];

            /**
             * bytes[i] & 0x0f 只取bytes[i]的低4位，作为索引取得对应字符。
             */
            chars[j++] = toDigits[bytes[i] & 0x0f];
        }

        return chars;
    }

    /**
     * byte数组转小写16进制字符串，一个byte用2个字符表示。
     */
    public static String encodeHexStringLower(byte[] bytes) {
        return encodeHexString(bytes, true);
    }

    /**
     * byte数组转16进制字符串(可以选择大写或小写)，一个byte用2个字符表示。
     *
     * @param toLowerCase true传换成小写格式 ， false传换成大写格式
     */
    public static String encodeHexString(byte[] bytes, boolean toLowerCase) {
        return encodeHexStringWithDigits(bytes, toLowerCase ? LOWER_DIGITS : UPPER_DIGITS);
    }

    /**
     * byte数组转16制字符串，按照toDigits指定的字符进行转换。
     */
    public static String encodeHexStringWithDigits(byte[] bytes, char[] toDigits) {
        // When bytes is null the helper returns null, and new String((char[]) null) then throws
        // NullPointerException.
        return new String(encodeHexWithDigits(bytes, toDigits));
    }

    public static String byteToHex(byte[] s, int position) {
        // Copies the one byte into a new array; a position outside s throws
        // ArrayIndexOutOfBoundsException.
        return bytesToHexString(new byte[]{s[position]});
    }

    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHexString(byte[] data) {
        return bytesToHex(data, false);
    }

    /**
     * 字节数组转小写16进制字符串，一个byte用2个字符表示。
     *
     * @param withSuffix 为true时在每个字节后追加一个字符
     */
    public static String bytesToHex(byte[] data, boolean withSuffix) {
        // Null and empty input both give null rather than an empty string.
        if (data == null || data.length < 1)
            return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // & 0xFF maps negative bytes into 0..255, so -91 becomes "a5". Single-digit results
            // such as "5" are padded to "05" below.
            String temp = Integer.toHexString(((int) data[i]) & 0xFF);
            if (temp.length() == 1) {
                sb.append("0" + temp);
            } else {
                sb.append(temp);
            }
            if (withSuffix) {
                // When withSuffix is set, one character from decode follows every byte, including
                // the last.
                sb.append(decode(41, 42, 3613));
            }
        }

        // trim removes leading and trailing characters at or below U+0020, so the final suffix is
        // dropped only if it is such a character.
        return sb.toString().trim();
    }

    /**
     * 将16进制的字符串表示转换成字节数组
     *
     * @param hexString 16进制格式的字符串
     * @return 转换后的字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Trimming happens before the length is taken, so indexes passed to digit count from the
        // trimmed string.
        hexString = hexString.trim().toUpperCase();
        // Integer division ignores an odd final character: "abc" decodes only "AB" into one byte.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // Trace for "A5" at i = 0: digit('A', 0) = 10, shifted to 160, OR digit('5', 1) = 5
            // gives 165, stored as -91.
            d[i] = (byte) (digit(hexChars[pos], pos) << 4 | digit(hexChars[pos + 1], pos + 1));
        }
        return d;
    }

    /**
     * 大写字母。
     */
    public static final char[] UPPER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 小写字母。
     */
    public static final char[] LOWER_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    /**
     * 将16进制字符ch转换为int值。
     *
     * @param ch    16进制字符。
     * @param index 字符ch在字符串中的索引
     * @return 字符对应的数值
     */
    public static int digit(char ch, int index) {
        // 将16进制数字字符转换成 int 值。
        int digit = Character.digit(ch, 16);

        // digit为-1，则ch是非法的16进制字符。
        if (digit == -1) {
            // Character.digit with radix 16 accepts 0-9, a-f and A-F (plus other Unicode digits)
            // and returns -1 otherwise. The message joins two decode slices with ch and its index.
            throw new RuntimeException(decode(42, 72, 7591) + ch + decode(72, 82, 5805) + index);
        }

        return digit;
    }
}
