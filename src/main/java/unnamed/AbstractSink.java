package unnamed;

/**
 * Base of the log sinks: the layout (formatter) that turns events into text. isEnabled tells
 * whether the sink needs a layout, startServer applies the options set so far, broadcast writes one
 * event, close releases what the sink holds; onEvent is where an event comes in (the appender's
 * doAppend), handing it to broadcast.
 */
public abstract class AbstractSink {

    public ManagedBean formatter;

    public abstract boolean isEnabled();

    public abstract void close();

    /** Nothing to apply by default (log4j's activateOptions). */
    public void startServer() {
    }

    public abstract void broadcast(SinkEvent event);

    public void onEvent(SinkEvent event) {
        broadcast(event);
    }
}
