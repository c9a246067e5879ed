/*
 * Defines five preset message texts that are built by XOR from slices of one short table while the
 * class initializes. Each ConstantValue holds one built string. The constructor passes that string
 * to MessageBase, so a PresetMessage is made from one of these constants or from any other
 * ConstantValue.
 */
package unnamed;

public class PresetMessage extends MessageBase {

    /**
     * Must stay declared above the five ConstantValue fields: static fields initialize in source
     * order, and decodeString would otherwise read a null table while building them.
     */
    private static short[] charTable = new short[]{1529, 1484, 1484, 1501, 1493, 1480, 1484, 1432, 1484, 1495, 1432, 1493, 1495, 1500, 1489, 1502, 1473, 1432, 1497, 1432, 1482, 1501, 1502, 1501, 1482, 1501, 1494, 1499, 1501, 1500, 1432, 1502, 1495, 1482, 1493, 1497, 1484, 8159, 8185, 8176, 8176, 8124, 8180, 8189, 8175, 8124, 8189, 8176, 8174, 8185, 8189, 8184, 8165, 8124, 8190, 8185, 8185, 8178, 8124, 8189, 8184, 8184, 8185, 8184, 8124, 8168, 8179, 8124, 8189, 8124, 8171, 8179, 8174, 8183, 8175, 8180, 8185, 8185, 8168, 10400, 10396, 10385, 10452, 10393, 10389, 10380, 10397, 10393, 10369, 10393, 10452, 10394, 10369, 10393, 10390, 10385, 10374, 10452, 10395, 10386, 10452, 10374, 10395, 10371, 10375, 10452, 10372, 10385, 10374, 10393, 10397, 10368, 10368, 10385, 10384, 10452, 10395, 10394, 10452, 10389, 10452, 10371, 10395, 10374, 10399, 10375, 10396, 10385, 10385, 10368, 10452, 10390, 10385, 10385, 10394, 10452, 10385, 10380, 10391, 10385, 10385, 10384, 10385, 10384, 7243, 7287, 7290, 7231, 7282, 7294, 7271, 7286, 7282, 7274, 7282, 7231, 7281, 7274, 7282, 7293, 7290, 7277, 7231, 7280, 7289, 7231, 7292, 7280, 7283, 7274, 7282, 7281, 7276, 7231, 7279, 7290, 7277, 7282, 7286, 7275, 7275, 7290, 7291, 7231, 7280, 7281, 7231, 7294, 7231, 7272, 7280, 7277, 7284, 7276, 7287, 7290, 7290, 7275, 7231, 7287, 7294, 7276, 7231, 7293, 7290, 7290, 7281, 7231, 7290, 7271, 7292, 7290, 7290, 7291, 7290, 7291, 11671, 11680, 11680, 11709, 11680, 11762, 11703, 11708, 11697, 11709, 11687, 11708, 11686, 11703, 11702, 11762, 11685, 11706, 11703, 11708, 11762, 11697, 11709, 11682, 11691, 11707, 11708, 11701, 11762, 11699, 11702, 11702, 11707, 11686, 11707, 11709, 11708, 11699, 11710, 11762, 11682, 11680, 11709, 11682, 11703, 11680, 11686, 11691, 11762, 11681, 11703, 11686, 11681};

    /**
     * Returns end - start characters, each a table entry XOR key; for example, the slice from 0 to
     * 37 yields a 37-character string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (charTable[start + i] ^ key);
        }
        return new String(buffer);
    }

    public static class ConstantValue {
        public String value;

        public ConstantValue(String value) {
            this.value = value;
        }
    }

    /**
     * The slices run back to back (0-37, 37-79, 79-144, 144-216, 216-269), each with its own key,
     * so changing the length of one slice shifts the bounds of every later slice.
     */
    public static ConstantValue primary = new ConstantValue(decodeString(0, 37, 1464));
    public static ConstantValue secondary = new ConstantValue(decodeString(37, 79, 8092));
    public static ConstantValue tertiary = new ConstantValue(decodeString(79, 144, 10484));
    public static ConstantValue quaternary = new ConstantValue(decodeString(144, 216, 7199));
    public static ConstantValue quinary = new ConstantValue(decodeString(216, 269, 11730));

    public PresetMessage(ConstantValue value) {
        super(value.value);
    }
}
