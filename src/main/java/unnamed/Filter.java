package unnamed;

/**
 * The logging library's event filter: decide answers for an event -1 (deny), 0 (neutral, ask the
 * next filter) or 1 (accept).
 */
public abstract class Filter {
    public abstract int decide(SinkEvent event);
}
