/*
 * Throttles calls by testing a running counter against a mask of low one-bits, and retunes that
 * mask from how often mask hits arrive. A hit that comes sooner than minInterval after the last
 * window start grows the mask. A non-hit that comes later than maxInterval shrinks it. Every hit,
 * and any non-hit past the window, restarts the window at now.
 */
package unnamed;

public class AdaptiveRateLimiter implements SamplingPolicy {

    public static final int SHIFT_BITS = 2;
    public static final int MAX_MASK = 65535;
    public static final int INITIAL_MASK = 15;
    public static final long DEFAULT_MIN_INTERVAL = 100;
    public static final long DEFAULT_MAX_INTERVAL = 800;

    public volatile long sampleMask = INITIAL_MASK;
    public long counter = 0;
    public long minInterval;
    public long maxInterval;
    public long nextLowerBound;
    public long nextUpperBound;

    public AdaptiveRateLimiter() {
        this(DEFAULT_MIN_INTERVAL, DEFAULT_MAX_INTERVAL, System.currentTimeMillis());
    }

    public AdaptiveRateLimiter(long minInterval, long maxInterval, long startingAt) {
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        nextLowerBound = startingAt + minInterval;
        nextUpperBound = startingAt + maxInterval;
    }

    /**
     * {@inheritDoc}
     *
     * @param now current time in milliseconds
     */
    @Override
    public final boolean shouldSample(long now) {
        // A hit happens when the low bits of the count before the increment are all ones. With
        // mask 15 that is counts 15, 31, 47 and so on, one call in 16. With mask 0 every call
        // hits.
        boolean sample = (counter++ & sampleMask) == sampleMask;
        if (sample) {
            if (now < nextLowerBound) {
                growMask();
            }
            updateWindow(now);
        } else {
            if (now > nextUpperBound) {
                shrinkMask();
                updateWindow(now);
                return false;
            }
        }
        // A hit returns false and every other call returns true, apart from the expired non-hit
        // case above.
        return !sample;
    }

    public final void shrinkMask() {
        sampleMask = sampleMask >>> SHIFT_BITS;
    }

    public long getCounter() {
        return counter;
    }

    public long getMask() {
        return sampleMask;
    }

    public final void growMask() {
        if (sampleMask >= MAX_MASK) {
            return;
        }
        // Each step doubles the period, so 15 becomes 31, up to the 65535 cap, while shrinkMask
        // drops two bits at once: 15 to 3, then 0.
        sampleMask = (sampleMask << 1) | 1;
    }

    public final void updateWindow(long now) {
        nextLowerBound = now + minInterval;
        nextUpperBound = now + maxInterval;
    }
}
