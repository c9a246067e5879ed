package unnamed;

/**
 * Base of the log layouts: turns an event into text once started, reports to its context.
 *
 * @param <E> event type
 */
public abstract class BaseLayout<E> extends ContextAwareBase2 implements Startable {

    public boolean started;

    public abstract String format(E event);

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
