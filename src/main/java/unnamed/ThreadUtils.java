package unnamed;

import android.os.Looper;

/**
 * Utilities used to determine the current thread.
 */
public final class ThreadUtils {

    /**
     * Asserts that we are not running on the Main thread.
     */
    public static void assertBackgroundThread() {
        // The message is built on every call, even when the check passes.
        Assertions2.checkState(isBackgroundThread(), decodeString(0, 28, 7553));
    }

    /**
     * Asserts that we are running on the Main thread.
     */
    public static void assertMainThread() {
        Assertions2.checkState(isMainThread(), decodeString(28, 60, 1850));
    }

    /**
     * @return {@code true} if we are running on a background Thread; {@code false} if we are on the Main thread.
     */
    public static boolean isBackgroundThread() {
        return !isMainThread();
    }

    /**
     * @return {@code true} if we are running on the Main thread; {@code false} otherwise.
     */
    public static boolean isMainThread() {
        // Identity comparison with the main looper's thread. This works on any thread because
        // getMainLooper is static.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Returns the characters at indexes i up to j - 1 XORed with k. j must not exceed the table
     * length.
     */
    private static String decodeString(int i, int j, int k) {
        int l = j - i;
        char ac[] = new char[l];
        for (int i1 = 0; i1 < l; i1++)
            ac[i1] = (char) (encodedData[i + i1] ^ k);

        return new String(ac);
    }

    /**
     * Only read from method calls, so its position after the methods has no effect on
     * initialisation.
     */
    private static short encodedData[] = {
            7624, 7663, 7585, 7648, 7665, 7665, 7661, 7656, 7650, 7648,
            7669, 7656, 7662, 7663, 7590, 7666, 7585, 7660, 7648, 7656,
            7663, 7585, 7669, 7657, 7667, 7652, 7648, 7653, 1908, 1877,
            1870, 1818, 1875, 1876, 1818, 1883, 1866, 1866, 1878, 1875,
            1881, 1883, 1870, 1875, 1877, 1876, 1821, 1865, 1818, 1879,
            1883, 1875, 1876, 1818, 1870, 1874, 1864, 1887, 1883, 1886
    };
}
