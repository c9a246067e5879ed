package unnamed;

/**
 * What a filter decides for an event: drop it, leave it to the next filter, or take it.
 */
public enum FilterResult {
    DENY, NEUTRAL, ACCEPT
}
