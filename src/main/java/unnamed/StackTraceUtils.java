/*
 * Compares a current stack trace with frames held in StackFrameInfo objects, matching each
 * StackTraceElement against the entry's stackFrame with equals.
 */
package unnamed;

public class StackTraceUtils {
    // Counts how many frames at the bottom of both traces are equal.
    public static int countCommonFrames(StackTraceElement[] currentTrace, StackFrameInfo[] previousFrame) {
        if (previousFrame == null) {
            return 0;
        }
        int currentTraceIx = currentTrace.length - 1;
        int previousIx = previousFrame.length - 1;

        int frameCount = 0;
        // Walks both arrays back from their last element and stops at the first unequal pair or
        // when either runs out. Lengths 5 and 3 with only the last two equal give 2, and a null
        // previous array gives 0.
        for (; currentTraceIx >= 0 && previousIx >= 0; --currentTraceIx, --previousIx) {
            if (!currentTrace[currentTraceIx].equals(previousFrame[previousIx].stackFrame)) {
                break;
            }
            ++frameCount;
        }

        return frameCount;
    }
}
