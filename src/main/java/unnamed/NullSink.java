/*
 * Do-nothing AbstractSink: event, broadcast, close and server-start calls are ignored, isEnabled
 * always returns false, and callers can share the static INSTANCE.
 */
package unnamed;

/**
 * Sink that ignores every event and is never active.
 */
public class NullSink extends AbstractSink {

    public static NullSink INSTANCE = new NullSink();

    @Override
    public void onEvent(SinkEvent ev) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void close() {
    }

    @Override
    public void broadcast(SinkEvent event) {
    }

    @Override
    public void startServer() {
    }

    public NullSink getInstance() {
        return INSTANCE;
    }
}
