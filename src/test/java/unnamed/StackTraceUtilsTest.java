package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class StackTraceUtilsTest {

    private static StackTraceElement frame(String method) {
        return new StackTraceElement("app.Main", method, "Main.java", 1);
    }

    /** Only the equal frames at the bottom count; no earlier trace counts none; a null frame is refused. */
    @Test
    public void countsEqualBottomFramesOnly() {
        StackTraceElement[] current = {frame("inner"), frame("shared"), frame("main")};
        StackFrameInfo[] previous = {new StackFrameInfo(frame("other")), new StackFrameInfo(frame("shared")),
                new StackFrameInfo(frame("main"))};
        assertEquals(2, StackTraceUtils.countCommonFrames(current, previous));
        assertEquals(0, StackTraceUtils.countCommonFrames(current, null));
        assertThrows(IllegalArgumentException.class, () -> new StackFrameInfo(null));
    }
}
