package unnamed;

/**
 * A gate asked on each call, with the current time in milliseconds, whether the costly check may
 * be skipped this time (true) or is due now (false).
 */
public interface SamplingPolicy {
    boolean shouldSample(long now);
}
