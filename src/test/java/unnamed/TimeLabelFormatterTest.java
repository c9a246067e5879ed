package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TimeLabelFormatterTest {

    /** Each meal time gives the same label at the same offset; offsets get their own labels; other values the default. */
    @Test
    public void labelsByOffsetFromEachMealTime() {
        ValueFormatter f = new TimeLabelFormatter(480L, 720L, 1080L);
        assertEquals(f.b(480f, null), f.b(1080f, null));
        assertEquals(f.b(420f, null), f.b(660f, null));
        assertEquals(f.b(600f, null), f.b(1200f, null));
        assertNotEquals(f.b(480f, null), f.b(540f, null));
        assertNotEquals(f.b(540f, null), f.b(600f, null));
        assertNotEquals(f.b(420f, null), f.b(480f, null));
        assertNotEquals(f.b(600f, null), f.b(1000f, null));
        assertEquals(f.b(1000f, null), f.b(0f, null));
    }
}
