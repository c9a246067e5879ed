package unnamed;

import java.util.List;

public class StackTraces {

    public static final int NOT_FOUND = -1;

    private static short[] encodedStrings = { 11069, 11041, 11069, 11064, 11069, 9985, 10012, 9993, 10048, 9999, 10014, 9999, 9997,
            9990, 9995, 10048, 9986, 9985, 9993, 10074, 9988, 10048, 10029, 9999, 10010, 9995, 9993, 9985, 10012, 10007,
            2732, 2737, 2724, 2797, 2736, 2735, 2725, 2807, 2729, 2797, 2703, 2732, 2724, 2724, 2726, 2737, 7867, 2954,
            7777, 7804, 7785, 7712, 7791, 7806, 7791, 7789, 7782, 7787, 7712, 7778, 7777, 7785, 7738, 7780, 7712, 7757,
            7791, 7802, 7787, 7785, 7777, 7804, 7799, 5527, 5514, 5535, 5590, 5515, 5524, 5534, 5580, 5522, 5590, 5556,
            5527, 5535, 5535, 5533, 5514 };

    /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i = 0;
        while (i < end - start) {
            chars[i] = (char)(encodedStrings[start + i] ^ key);
            i++;
        }
        return new String(chars);
    }

    public static String CLASS_MARKER = decode(47, 48, 2997);
    public static String PROXY_CLASS_NAME = decode(48, 73, 7694);
    public static String REFLECTION_NAME = decode(73, 89, 5624);

    public static final String TAG = decode(0, 5, 11010) + CoreConstants.TAG_SUFFIX;

    /**
     * Shared zero-length result for traces with no internal frame. Callers get the same instance
     * each time.
     */
    public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[] {};

    /**
     * Skips the frames up to and including the first run of internal frames and returns at most
     * {@code framesLimit} of the frames that follow.
     *
     * @param throwable   The Throwable whose stack trace is filtered
     * @param loggerName  The class to omit from stacktrace
     * @param framesLimit The maximum frames on the stackTrace
     * @param packages    Names of top level packages that should not be collected
     * @return The filtered stacktrace, an empty one if no internal frame was found, or null for a null throwable.
     */
    public static StackTraceElement[] filterStackTrace(
            final Throwable throwable,
            final String loggerName,
            final int framesLimit,
            final List<String> packages) {
        if (throwable == null) {
            return null;
        }
        final StackTraceElement[] stackTrace = throwable.getStackTrace();

        // Ends as the index just past the last frame of the first run of internal frames, or -1 if
        // none was seen.
        int sentryElementIdx = -1;
        // For frames [app, internal, internal, user, internal], the index becomes 3 and the loop
        // stops at the user frame. The later internal frame at 4 is kept.
        for (int i = 0; i < stackTrace.length; i++) {
            final StackTraceElement element = stackTrace[i];
            if (isInternal(element.getClassName(), loggerName, packages)) {
                sentryElementIdx = i + 1;
            }
            // Stop at the first frame after the internal head
            else if (sentryElementIdx != -1) {
                break;
            }
        }

        // With no internal frame at all the result is empty, not the full trace.
        if (sentryElementIdx == -1) {
            return EMPTY_STACK;
        }

        final int traceLength = stackTrace.length - sentryElementIdx;
        // The count is the smaller of framesLimit and the frames remaining: 10 frames from index 3
        // with limit 5 gives 5. A negative framesLimit makes the array allocation throw.
        final int returnedTraceSize = (framesLimit < traceLength) ? framesLimit : traceLength;
        final StackTraceElement[] returnedStacktrace = new StackTraceElement[returnedTraceSize];

        for (int i = 0; i < returnedTraceSize; i++) {
            returnedStacktrace[i] = stackTrace[sentryElementIdx + i];
        }

        return returnedStacktrace;
    }

    /**
     * Determines whether a stack frame's class is internal and should be filtered out.
     *
     * @param className The class name of the stack trace
     * @param loggerName The logger name
     * @param packages Names of top level packages that should not be collected
     * @return Whether this stack frame should be filtered out
     */
    public static boolean isInternal(
            final String className, final String loggerName, final List<String> packages) {
        // A frame is internal on an exact match with loggerName or one fixed class, on a fixed
        // prefix, or on any listed package prefix. className must not be null.
        return className.equals(loggerName)
                || className.equals(decode(5, 30, 10094))
                || className.startsWith(decode(30, 46, 2755))
                || startsWithAny(className, packages);
    }

    /**
     * Plain prefix match, so "com.a" also matches "com.ab". A null list matches nothing.
     */
    public static boolean startsWithAny(final String stackClassName, final List<String> packages) {
        if (packages == null) {
            return false;
        }

        for (final String aPackage : packages) {
            if (stackClassName.startsWith(aPackage)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Placeholder that uses one name for class, method and file, with line -1.
     */
    public static StackTraceElement unknownStackTraceElement() {
        String name = decode(46, 47, 7812);
        return new StackTraceElement(name, name, name, -1);
    }
}
