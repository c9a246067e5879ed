package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InterpolatorFactoryTest {

    /** Fade in holds the outgoing alpha and raises the incoming one; fade out mirrors it. */
    @Test
    public void fadesInAndOutOverTheSpan() {
        FlaggedRange half = InterpolatorFactory.getTransition(InterpolatorFactory.FADE_MODE_IN, true).create(0.5f, 0f, 1f, 0f);
        assertTrue(half.strict);
        assertEquals(255, half.width);
        assertEquals(127, half.height);
        assertSame(InterpolatorFactory.FADE_IN, InterpolatorFactory.getTransition(InterpolatorFactory.FADE_MODE_OUT, false));
        FlaggedRange out = InterpolatorFactory.FADE_OUT.create(0.9f, 0f, 0.5f, 0f);
        assertFalse(out.strict);
        assertEquals(0, out.width);
    }

    /** The two-step fade ends the first fade at the middle before the second one starts. */
    @Test
    public void twoStepFadeSplitsAtTheMiddle() {
        FlaggedRange step = InterpolatorFactory.getTransition(InterpolatorFactory.FADE_MODE_TWO_STEP_FADE, true).create(0.15f, 0f, 1f, 0.3f);
        assertEquals(127, step.width);
        assertEquals(0, step.height);
        assertThrows(IllegalArgumentException.class, () -> InterpolatorFactory.getTransition(7, true));
    }
}
