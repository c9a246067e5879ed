/*
 * A TimeLimiter that enforces no time limit: each task runs directly on the calling thread and the
 * timeout arguments are never read. Only the interface's exception wrapping is kept. Runtime
 * exceptions become UncheckedExecutionException and Errors become ExecutionError. In
 * callWithTimeout, checked exceptions become ExecutionException. The uninterruptible variants
 * delegate straight to the plain ones, since nothing is ever waited on.
 */
package unnamed;

import com.google.common.util.concurrent.ExecutionError;
import com.google.common.util.concurrent.TimeLimiter;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Immutable;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

@CanIgnoreReturnValue
@Immutable
@GwtIncompatible
public final class DirectTimeLimiter implements TimeLimiter {
    @Override
    public <T> T newProxy(T t, Class<T> c, long l, TimeUnit timeUnit) {
        // The target itself is returned, so calls made through the proxy are never timed. The
        // interface class and the unit are only null-checked.
        Preconditions2.checkNotNull(t);
        Preconditions2.checkNotNull(c);
        Preconditions2.checkNotNull(timeUnit);
        return t;
    }

    @Override
    public void runWithTimeout(Runnable runnable, long l, TimeUnit timeUnit) {
        Preconditions2.checkNotNull(runnable);
        Preconditions2.checkNotNull(timeUnit);
        // A slow runnable blocks the caller for its full duration, because l is ignored.
        try {
            runnable.run();
            return;
        }
        catch (RuntimeException runtimeException) {
            throw new UncheckedExecutionException(runtimeException);
        }
        catch (Error error) {
            throw new ExecutionError(error);
        }
        catch (Throwable throwable) {
            throw new UncheckedExecutionException(throwable);
        }
    }

    @Override
    public void runUninterruptiblyWithTimeout(Runnable runnable, long l, TimeUnit timeUnit) {
        // Nothing waits on another thread here, so there is no interruption to suppress and
        // delegating is enough.
        this.runWithTimeout(runnable, l, timeUnit);
    }

    @Override
    public <T> T callWithTimeout(Callable<T> callable, long l, TimeUnit timeUnit) throws ExecutionException {
        Preconditions2.checkNotNull(callable);
        Preconditions2.checkNotNull(timeUnit);
        // The RuntimeException clause must come before the Exception clause. Otherwise unchecked
        // exceptions would be wrapped as ExecutionException instead of
        // UncheckedExecutionException.
        try {
            return callable.call();
        }
        catch (RuntimeException runtimeException) {
            throw new UncheckedExecutionException(runtimeException);
        }
        catch (Exception exception) {
            throw new ExecutionException(exception);
        }
        catch (Error error) {
            throw new ExecutionError(error);
        }
        catch (Throwable throwable) {
            throw new ExecutionException(throwable);
        }
    }

    @Override
    public <T> T callUninterruptiblyWithTimeout(Callable<T> callable, long l, TimeUnit timeUnit) throws ExecutionException {
        return this.callWithTimeout(callable, l, timeUnit);
    }
}
