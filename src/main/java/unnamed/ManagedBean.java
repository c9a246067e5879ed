package unnamed;

/**
 * A log layout: turns an event into text. ignoresThrowable is true when the layout leaves the
 * event's throwable out, so the sink writes the stack trace itself; refresh applies the options
 * set so far.
 */
public abstract class ManagedBean {

    public static final String NEWLINE = System.getProperty("line.separator");

    public abstract String format(SinkEvent event);

    public abstract boolean ignoresThrowable();

    public abstract void refresh();
}
