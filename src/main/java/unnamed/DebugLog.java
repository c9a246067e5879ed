package unnamed;

/**
 * Console logger with two global switches. enabled is set at class load from the first of two
 * properties found through OptionHelper, and it gates the debug methods. silenced suppresses every
 * output method. Debug output goes to System.out, while error and warn go to System.err, each with
 * a table-decoded prefix. Both flags are plain static fields, so the setters change behaviour for
 * every caller at once.
 */
public class DebugLog {
    private static final short[] ENCODED_CHARS = { 4587, 4584, 4576, 4531, 4589, 4521, 4579, 4578, 4581, 4594, 4576, 2618, 2617, 2609, 2658, 2620, 2680, 2613, 2617, 2616, 2608, 2623, 2609, 2578, 2611, 2612, 2595, 2609, 4827, 4824, 4816, 4739, 4829, 4749, 4759, 4663, 4660, 4668, 4719, 4657, 4705, 4731, 8211, 8208, 8216, 8267, 8213, 8261, 8250, 8237, 8237, 8240, 8237, 8287, 6139, 6136, 6128, 6051, 6141, 6061, 6098, 6085, 6085, 6104, 6085, 6071, 2463, 2460, 2452, 2503, 2457, 2505, 2468, 2482, 2465, 2493, 2515, 7653, 7654, 7662, 7613, 7651, 7603, 7646, 7624, 7643, 7623, 7593, 5965, 5966, 5958, 5909, 5963, 5903, 5957, 5956, 5955, 5972, 5958, 5761, 5762, 5770, 5849, 5767, 5827, 5774, 5762, 5763, 5771, 5764, 5770, 5801, 5768, 5775, 5784, 5770, 6906, 6905, 6897, 6818, 6908, 6828, 6838, 3040, 3043, 3051, 3000, 3046, 2998, 3017, 3038, 3038, 3011, 3038, 2988, 4179, 4176, 4184, 4107, 4181, 4101, 4200, 4222, 4205, 4209, 4127 };

    /**
     * Static initializers run in textual order, so ENCODED_CHARS must stay declared above these
     * fields. Otherwise unscramble would read a null table.
     */
    public static String label = unscramble(88, 99, 5921);

    public static String caption = unscramble(99, 116, 5869);

    public static String marker = unscramble(116, 123, 6806);

    public static String tag = unscramble(123, 135, 2956);

    public static String title = unscramble(135, 146, 4159);

    /**
     * Stays false when neither property is found.
     */
    public static boolean enabled = false;

    public static boolean silenced = false;

    static
    {
        // The second property is looked up only when the first is absent. Only a found value can
        // change enabled.
        String propertyValue = OptionHelper.lookupProperty(unscramble(0, 11, 4487), null);

        if (propertyValue == null)
        {
            propertyValue = OptionHelper.lookupProperty(unscramble(11, 28, 2646), null);
        }
        
        if (propertyValue != null)
        {
            enabled = OptionHelper.toBoolean(propertyValue, true);
        }
    }

    // Decodes a slice of the XOR-scrambled character table.
    private static String unscramble(int start, int end, int key)
    {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }

        return new String(chars);
    }

    public static void debug(String message)
    {
        // Output needs enabled true and silenced false.
        if (enabled && !silenced)
        {
            System.out.println(unscramble(28, 35, 4791) + message);
        }
    }

    public static void debugThrowable(String message, Throwable error)
    {
        if (enabled && !silenced)
        {
            System.out.println(unscramble(35, 42, 4699) + message);

            if (error != null)
            {
                // The trace goes to System.out with the message. errorThrowable and warnThrowable
                // instead print theirs through printStackTrace(), which writes to standard error.
                error.printStackTrace(System.out);
            }
        }
    }

    public static void error(String message)
    {
        // Errors ignore enabled and are held back only by silenced. warn follows the same rule.
        if (silenced)
        {
            return;
        }
        
        System.err.println(unscramble(42, 54, 8319) + message);
    }

    public static void errorThrowable(String message, Throwable error)
    {
        if (silenced)
        {
            return;
        }

        System.err.println(unscramble(54, 66, 6039) + message);

        if (error != null)
        {
            error.printStackTrace();
        }
    }

    public static void setEnabled(boolean enabled)
    {
        DebugLog.enabled = enabled;
    }

    public static void setSilenced(boolean silenced)
    {
        DebugLog.silenced = silenced;
    }

    public static void warn(String message)
    {
        if (silenced)
        {
            return;
        }

        System.err.println(unscramble(66, 77, 2547) + message);
    }

    public static void warnThrowable(String message, Throwable error)
    {
        if (silenced)
        {
            return;
        }

        System.err.println(unscramble(77, 88, 7561) + message);

        if (error != null)
        {
            error.printStackTrace();
        }
    }
}
