/*
 * Declares a contract for mapping an ItemSpec to a PayloadHandler and provides one built-in
 * implementation, DEFAULT. Callers can check isSupported first and then call resolve, which builds
 * a new handler on each successful call or throws. Both methods read only item.type. They compare
 * it against text that is decoded at call time from one shared short array.
 */
package unnamed;

public interface PayloadDispatcher {
    /**
     * 默认的分发器
     */
    public static final PayloadDispatcher DEFAULT = new PayloadDispatcher() {
        // Holds the text of every type name and the error message as chars XOR-ed with a key. Each
        // decodeString call picks a slice by index range and supplies its own key.
        private static short[] encodedStrings = {5250, 5267, 5267, 5263, 5258, 5248, 5250, 5271, 5258, 5260, 5261, 5324, 5275, 5326,
                5264, 5248, 5271, 5254, 5328, 5334, 9750, 9735, 9735, 9755, 9758, 9748, 9750, 9731, 9758, 9752, 9753,
                9816, 9743, 9818, 9746, 9754, 9732, 9744, 2623, 2606, 2606, 2610, 2615, 2621, 2623, 2602, 2615, 2609,
                2608, 2673, 2615, 2618, 2669, 6798, 6815, 6815, 6787, 6790, 6796, 6798, 6811, 6790, 6784, 6785, 6848,
                6807, 6850, 6790, 6796, 6806, 1854, 1839, 1839, 1843, 1846, 1852, 1854, 1835, 1846, 1840, 1841, 1904,
                1833, 1841, 1851, 1905, 1851, 1833, 1853, 1905, 1854, 1846, 1835, 6486, 6499, 6499, 6514, 6522, 6503,
                6499, 6514, 6515, 6455, 6499, 6520, 6455, 6516, 6501, 6514, 6518, 6499, 6514, 6455, 6515, 6514, 6516,
                6520, 6515, 6514, 6501, 6455, 6513, 6520, 6501, 6455, 6498, 6521, 6500, 6498, 6503, 6503, 6520, 6501,
                6499, 6514, 6515, 6455, 6490, 6494, 6490, 6482, 6455, 6499, 6510, 6503, 6514, 6445, 6455, 7335, 7350,
                7350, 7338, 7343, 7333, 7335, 7346, 7343, 7337, 7336, 7401, 7343, 7330, 7413, 3131, 3114, 3114, 3126,
                3123, 3129, 3131, 3118, 3123, 3125, 3124, 3189, 3106, 3191, 3135, 3127, 3113, 3133, 4157, 4140, 4140,
                4144, 4149, 4159, 4157, 4136, 4149, 4147, 4146, 4211, 4132, 4209, 4143, 4159, 4136, 4153, 4207, 4201,
                1768, 1785, 1785, 1765, 1760, 1770, 1768, 1789, 1760, 1766, 1767, 1702, 1777, 1700, 1760, 1770, 1776,
                4153, 4136, 4136, 4148, 4145, 4155, 4153, 4140, 4145, 4151, 4150, 4215, 4142, 4150, 4156, 4214, 4156,
                4142, 4154, 4214, 4153, 4145, 4140};

        // Builds a string of end - start chars by XOR-ing each short from index start up to, but
        // not including, end with key. For example, the arguments (70, 93, 1887) give a 23-char
        // string.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (encodedStrings[start + i] ^ key);
            }
            return new String(chars);
        }

        @Override
        public PayloadHandler resolve(ItemSpec item) {
            String type = item.type;
            // A null type skips all five comparisons and falls through to the exception. A
            // non-null type is tested in fixed order, and the first match wins.
            if (type != null) {
                if (decodeString(70, 93, 1887).equals(type)) {
                    return new FirstPayloadHandler();
                }
                if (decodeString(53, 70, 6895).equals(type)) {
                    return new SecondPayloadHandler();
                }
                if (decodeString(38, 53, 2654).equals(type)) {
                    return new ThirdPayloadHandler();
                }
                if (decodeString(20, 38, 9847).equals(type)) {
                    return new FourthPayloadHandler();
                }
                if (decodeString(0, 20, 5347).equals(type)) {
                    return new FifthPayloadHandler();
                }
            }

            // The message is the decoded prefix with the type appended, so a null type appears as
            // the text null.
            throw new IllegalArgumentException(decodeString(93, 148, 6423) + type);
        }

        @Override
        public boolean isSupported(ItemSpec item) {
            String type = item.type;
            // Uses five index ranges and keys that differ from those resolve decodes. A null type
            // matches none of them and yields false.
            return decodeString(148, 163, 7366).equals(type) ||
                    decodeString(163, 181, 3162).equals(type) ||
                    decodeString(181, 201, 4188).equals(type) ||
                    decodeString(201, 218, 1673).equals(type) ||
                    decodeString(218, 241, 4184).equals(type);
        }
    };

    /**
     * 解析对应的处理器
     * @param item 数据项
     * @return 支持则返回对应处理器，不支持则抛出异常
     */
    public PayloadHandler resolve(ItemSpec item);

    /**
     * 是否支持此数据项
     * @param item 数据项
     * @return true:支持;false:不支持
     */
    public boolean isSupported(ItemSpec item);
}
