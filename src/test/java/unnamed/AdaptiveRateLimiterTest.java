package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdaptiveRateLimiterTest {

    /** Every 16th call is due; due too soon doubles the period, a long quiet spell shrinks it. */
    @Test
    public void adaptsThePeriodToTheCallRate() {
        SamplingPolicy gate = new AdaptiveRateLimiter(100, 800, 0);
        for (int i = 0; i < 15; i++) {
            assertTrue(gate.shouldSample(10));
        }
        assertFalse(gate.shouldSample(10));
        AdaptiveRateLimiter limiter = (AdaptiveRateLimiter) gate;
        assertEquals(31, limiter.getMask());

        assertFalse(gate.shouldSample(2000));
        assertEquals(7, limiter.getMask());
    }
}
