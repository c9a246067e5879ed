package unnamed;

/**
 * A marker object that stands for a state rather than a value (as {@link RuntimeSentinel}): it is
 * compared by identity and shows only in toString.
 */
public interface Sentinel {
}
