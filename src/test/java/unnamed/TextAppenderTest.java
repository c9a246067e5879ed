package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextAppenderTest {

    /** Thirteen lines are appended after what the builder held, the last one ended too; no builder is refused. */
    @Test
    public void appendsThirteenEndedLinesAndRefusesNoBuilder() {
        StringBuilder sb = new StringBuilder("head");
        new TextAppender().describeTo(sb);
        String sep = CoreConstants.LINE_SEPARATOR;
        assertTrue(sb.toString().startsWith("head"));
        assertTrue(sb.toString().endsWith(sep));
        assertEquals(13, sb.toString().split(sep, -1).length - 1);
        assertThrows(NullPointerException.class, () -> new TextAppender().describeTo(null));
    }
}
