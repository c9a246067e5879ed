/*
 * An abstract coroutine dispatcher that exposes an Executor and can be closed. KEY lets a context
 * lookup under the CoroutineDispatcher key also yield a Dispatcher.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

import kotlin.ExperimentalStdlibApi;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineDispatcher;
import org.jetbrains.annotations.NotNull;

public abstract class Dispatcher extends CoroutineDispatcher implements Closeable {

    @NotNull
    public static final Key2 KEY = new Key2(null);

    @NotNull
    public abstract Executor getExecutor();

    @Override
    public abstract void close();

    @ExperimentalStdlibApi
    public static final class Key2 extends AbstractCoroutineContextKey<CoroutineDispatcher, Dispatcher> {
        public Key2() {
            super(CoroutineDispatcher.Key, TypeFilter.INSTANCE);
        }

        /**
         * The marker parameter is ignored; this constructor just delegates to the no-argument one.
         */
        public Key2(DefaultConstructorMarker marker) {
            this();
        }
    }
}
