package com.huawei.hms.scankit.analytics;

import com.google.zxing.datamatrix.encoder.HighLevelEncoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The Data Matrix look-ahead test: which encodation (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT,
 * 5 Base 256) suits the text from a position on, given the current one. The test is ZXing's
 * (com.google.zxing:core, the same mode numbers), which keeps it package-private.
 */
public final class LookAheadTest {

    private static final Method LOOK_AHEAD;

    static {
        try {
            LOOK_AHEAD = HighLevelEncoder.class.getDeclaredMethod("lookAheadTest", CharSequence.class, int.class,
                int.class);
            LOOK_AHEAD.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private LookAheadTest() {
    }

    public static int lookAhead(String input, int position, int currentMode) {
        try {
            return (Integer) LOOK_AHEAD.invoke(null, input, position, currentMode);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
