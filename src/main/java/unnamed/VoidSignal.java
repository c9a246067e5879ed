package unnamed;

/**
 * The item of view event streams whose events carry no data (dismissed, laid out, ...).
 */
public enum VoidSignal {
    INSTANCE
}
