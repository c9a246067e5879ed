package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalMathTest {

    /** A trailing five rounds up, as written, not as the nearest binary value lies. */
    @Test
    public void roundDoubleRoundsHalfUp() {
        assertEquals(2.68, DecimalMath.roundDouble(2.675, 2), 0.0);
    }
}
