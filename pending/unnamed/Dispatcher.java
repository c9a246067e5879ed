package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * Closeable dispatcher that exposes its Executor.
 */
public abstract class Dispatcher extends gj1 implements Closeable {

    /**
     * Shared key instance, built through the one-argument constructor.
     */
    @by5
    public static final Key2 KEY = new Key2(null);

    @by5
    public abstract Executor getExecutor();

    @Override
    public abstract void close();

    @yo2
    public static final class Key2 extends m0<gj1, Dispatcher> {
        public Key2() {
            super(gj1.b, TypeFilter.INSTANCE);
        }

        /**
         * The argument is ignored; this only delegates to the no-argument constructor.
         */
        public Key2(us1 marker) {
            this();
        }
    }
}
