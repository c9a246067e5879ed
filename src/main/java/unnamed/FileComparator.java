package unnamed;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 文件比较器
 */
public class FileComparator {

    private static short[] encodedStrings = {5568, 5565, 5625, 5618, 5624, 5614, 5565, 5619, 5618, 5609, 5565, 5624, 5605, 5620,
            5614, 5609, 5555, 5774, 5793, 5796, 5805, 5864, 5779, 4788, 4799, 4776, 4799, 4848, 4784, 4791, 4785, 4848,
            4792, 4791, 4786, 4795, 4848, 4750, 4799, 4778, 4790, 984, 979, 964, 979, 924, 988, 987, 989, 924, 980, 987,
            990, 983, 924, 1012, 987, 990, 983, 961, 9776, 9771, 9748, 9765, 9776, 9772, 4741, 4743, 4758, 4772, 4747,
            4750, 4743, 4785, 4758, 4749, 4752, 4743, 7788, 7755, 7747, 7750, 7759, 7758, 7690, 7774, 7749, 7690, 7753,
            7746, 7759, 7753, 7745, 7690, 7756, 7747, 7750, 7759, 7690, 7769, 7774, 7749, 7768, 7759, 7690, 7759, 7771,
            7775, 7755, 7750, 7747, 7774, 7763, 7690, 7756, 7749, 7768, 7690, 7793, 5562, 5575, 5510, 5513, 5507, 5575,
            5564, 9479, 2736, 2747, 2732, 2747, 2804, 2740, 2739, 2741, 2804, 2748, 2739, 2742, 2751, 2804, 2698, 2747,
            2734, 2738, 9330, 9337, 9326, 9337, 9270, 9334, 9329, 9335, 9270, 9342, 9329, 9332, 9341, 9270, 9310, 9329,
            9332, 9341, 9323};

    /**
     * Both names are decoded at class initialization and are public and mutable.
     * areFilesEquivalent reads neither of them.
     */
    public static String primaryName = decodeString(127, 145, 2778);

    public static String secondaryName = decodeString(145, 164, 9240);

    /**
     * 通过反射分别对两个文件取值，再比较两者的结果是否相等。
     *
     * @throws IllegalArgumentException 任一文件不存在时
     * @throws RolloverException 反射调用失败时
     */
    public static boolean areFilesEquivalent(
            final File file1, final File file2) throws RolloverException {

        // Existence is checked before any reflection, so a missing file gives
        // IllegalArgumentException rather than RolloverException.
        if (!file1.exists()) {
            throw new IllegalArgumentException(decodeString(17, 23, 5832) + file1 + decodeString(0, 17, 5533));
        }
        if (!file2.exists()) {
            throw new IllegalArgumentException(decodeString(17, 23, 5832) + file2 + decodeString(0, 17, 5533));
        }

        try {
            // Classes and methods are looked up by decoded name on every call. Any failure in
            // lookup or invocation is wrapped in RolloverException.
            Class parameterType = Class.forName(decodeString(23, 41, 4830));
            Class<?> ownerClass = Class.forName(decodeString(41, 60, 946));
            Method fileMethod = File.class.getMethod(decodeString(60, 66, 9796));
            Method staticMethod = ownerClass.getMethod(decodeString(66, 78, 4834), parameterType);
            // The same no-argument File method is applied to both files, then the static method
            // maps each value.
            Object value1 = fileMethod.invoke(file1);
            Object value2 = fileMethod.invoke(file2);
            Object result1 = staticMethod.invoke(null, value1);
            Object result2 = staticMethod.invoke(null, value2);
            // If result1 is null, the NullPointerException is caught below and also surfaces as
            // RolloverException.
            return result1.equals(result2);
        } catch (Exception e) {
            throw new RolloverException(
                    decodeString(78, 119, 7722) + file1 + decodeString(119, 126, 5607) + file2 + decodeString(126, 127, 9562), e);
        }
    }

    /**
     * Returns end - start chars, each being encodedStrings[i] XOR key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
