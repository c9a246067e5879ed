/*
 * Appender that accepts events of any type and discards each one.
 */
package unnamed;

public final class NoOpSink<E> extends AppenderBase<E> {

    @Override
    public void append(E eventObject) {
        // no-op
    }
}
