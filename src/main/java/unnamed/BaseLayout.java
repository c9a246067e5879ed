package unnamed;

/**
 * Base of the log layouts: turns an event into text once started, reports to its context.
 *
 * @param <E> event type
 */
public abstract class BaseLayout<E> extends ContextAwareBase2 implements Startable {

    public boolean started;

    public abstract String format(E event);

    /** Text written before the events of a session (e.g. a table head); none by default. */
    public String buildHeader() {
        return null;
    }

    /** Text written after the events of a session; none by default. */
    public String getNullValue() {
        return null;
    }

    /** Text written at the start of a file; none by default. */
    public String buildFooter() {
        return null;
    }

    /** Text written at the end of a file; none by default. */
    public String getFooter() {
        return null;
    }

    /** The MIME type of the text the layout makes. */
    public String getContentType() {
        return "text/plain";
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public boolean isStarted() {
        return started;
    }
}
