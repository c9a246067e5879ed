/*
 * Collects Closeable resources and closes them together, keeping one failure as the primary
 * exception. register pushes resources onto a stack, so close() closes them in reverse order of
 * registration. Callers pass a caught throwable to rethrow, rethrowAs or rethrowAs2, which record
 * it in thrown before throwing. close() gives every later close failure to the strategy to
 * suppress, and throws only when nothing was recorded. The default strategy calls a Throwable
 * method found by reflection, and falls back to logging when the lookup failed.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.Level;

import org.checkerframework.checker.nullness.compatqual.MonotonicNonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@Beta
@GwtIncompatible
public final class ResourceCloser implements Closeable {
    /**
     * Chosen once in the static block: ReflectiveSuppressor when its method lookup succeeded,
     * otherwise LoggingSuppressor.
     */
    public static final SuppressorStrategy DEFAULT_STRATEGY;
    /**
     * Used as a LIFO stack. register calls addFirst and close calls removeFirst, so the resource
     * registered last is closed first.
     */
    public final Deque<Closeable> stack = new ArrayDeque<>(4);
    @VisibleForTesting
    public final SuppressorStrategy strategy;
    @MonotonicNonNullDecl
    public Throwable thrown;

    @VisibleForTesting
    public static final class LoggingSuppressor implements SuppressorStrategy {
        private static short[] encodedChars = {6991, 7017, 7020, 7020, 7022, 7033, 7023, 7023, 7029, 7026, 7035, 6972, 7033, 7012, 7039, 7033, 7020, 7016, 7029, 7027, 7026, 6972, 7016, 7028, 7022, 7027, 7019, 7026, 6972, 7019, 7028, 7033, 7026, 6972, 7039, 7024, 7027, 7023, 7029, 7026, 7035, 6972};
        public static final LoggingSuppressor INSTANCE = new LoggingSuppressor();

        // XOR-decodes a slice of the encoded table.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
            // Logs at WARNING with the closeable appended to a fixed message and the suppressed
            // throwable attached. The thrown argument is not used.
            LogHolder.logger.log(Level.WARNING, decodeString(0, 42, 6940) + closeable, suppressed);
        }
    }

    @VisibleForTesting
    public static final class ReflectiveSuppressor implements SuppressorStrategy {
        private static short[] encodedChars = {49, 52, 52, 3, 37, 32, 32, 34, 53, 35, 35, 53, 52};
        /**
         * Resolved during class initialization, before INSTANCE. It is null if the lookup failed,
         * and isAvailable reports exactly that.
         */
        public static final Method addSuppressedMethod = lookupAddSuppressed();
        public static final ReflectiveSuppressor INSTANCE = new ReflectiveSuppressor();

        // XOR-decodes a slice of the encoded table.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[(end - start)];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedChars[start + index] ^ key);
            }
            return new String(chars);
        }

        public static Method lookupAddSuppressed() {
            try {
                // Any failure during the lookup yields null, not only a missing method.
                return Throwable.class.getMethod(decodeString(0, 13, 80), new Class[]{Throwable.class});
            } catch (Throwable unused) {
                return null;
            }
        }

        public static boolean isAvailable() {
            return addSuppressedMethod != null;
        }

        @Override
        public void suppress(Closeable closeable, Throwable thrown, Throwable suppressed) {
            // A throwable is never suppressed into itself. If invoking the method fails, the event
            // is logged through LoggingSuppressor instead.
            if (thrown != suppressed) {
                try {
                    addSuppressedMethod.invoke(thrown, new Object[]{suppressed});
                } catch (Throwable unused) {
                    LoggingSuppressor.INSTANCE.suppress(closeable, thrown, suppressed);
                }
            }
        }
    }

    @VisibleForTesting
    public interface SuppressorStrategy {
        void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
    }

    static {
        SuppressorStrategy suppressorStrategy;
        if (ReflectiveSuppressor.isAvailable()) {
            suppressorStrategy = ReflectiveSuppressor.INSTANCE;
        } else {
            suppressorStrategy = LoggingSuppressor.INSTANCE;
        }
        DEFAULT_STRATEGY = suppressorStrategy;
    }

    @VisibleForTesting
    public ResourceCloser(SuppressorStrategy suppressorStrategy) {
        // The strategy must not be null. create() supplies DEFAULT_STRATEGY.
        this.strategy = Preconditions.checkNotNull(suppressorStrategy);
    }

    public static ResourceCloser create() {
        return new ResourceCloser(DEFAULT_STRATEGY);
    }

    @CanIgnoreReturnValue
    public <C extends Closeable> C register(@NullableDecl C closeable) {
        // Null is returned unchanged and not registered, so a possibly-null result can be
        // registered directly.
        if (closeable != null) {
            this.stack.addFirst(closeable);
        }
        return closeable;
    }

    /**
     * Records throwable as the primary failure and passes it to propagateIfInstanceOf with
     * IOException.class. Anything still here is wrapped in a RuntimeException. The method never
     * returns normally, so callers can write throw closer.rethrow(e).
     */
    public RuntimeException rethrow(Throwable throwable) throws IOException {
        Preconditions.checkNotNull(throwable);
        this.thrown = throwable;
        ThrowableUtils.propagateIfInstanceOf(throwable, IOException.class);
        throw new RuntimeException(throwable);
    }

    @Override
    public void close() throws IOException {
        // throwable starts as the recorded failure. With a recorded failure, every close error is
        // suppressed; without one, the first close error becomes primary. Example: A then B
        // registered, nothing recorded. B closes first and throws X, then A throws Y. X becomes
        // primary, Y is suppressed into X, and close() throws X.
        Throwable throwable = this.thrown;
        while (!this.stack.isEmpty()) {
            Closeable closeable = this.stack.removeFirst();
            try {
                // Every resource is still closed after a failure, because each error is caught
                // inside the loop.
                closeable.close();
            } catch (Throwable closeError) {
                if (throwable == null) {
                    throwable = closeError;
                } else {
                    this.strategy.suppress(closeable, throwable, closeError);
                }
            }
        }
        Throwable firstThrown = this.thrown;
        // Nothing is thrown when a failure was recorded, since the rethrow method that recorded it
        // already threw.
        if (firstThrown == null && throwable != null) {
            ThrowableUtils.propagateIfInstanceOf(throwable, IOException.class);
            // After the IOException check, unchecked failures are thrown as they are. A checked
            // non-IO Throwable, which close() cannot declare, is wrapped in an AssertionError.
            if (throwable instanceof RuntimeException) {
                throw (RuntimeException) throwable;
            }
            if (throwable instanceof Error) {
                throw (Error) throwable;
            }
            throw new AssertionError(throwable);
        }
    }

    /**
     * Same as rethrow, except that an exception of declaredType is also offered to
     * propagateIfInstanceOf before the RuntimeException fallback.
     */
    public <X extends Exception> RuntimeException rethrowAs(Throwable throwable, Class<X> declaredType) throws IOException, X {
        Preconditions.checkNotNull(throwable);
        this.thrown = throwable;
        ThrowableUtils.propagateIfInstanceOf(throwable, IOException.class);
        ThrowableUtils.propagateIfInstanceOf(throwable, declaredType);
        throw new RuntimeException(throwable);
    }

    /**
     * Two-type variant of rethrowAs: propagateIfPossible gets both declared types, and the
     * fallback wrap is the same.
     */
    public <X1 extends Exception, X2 extends Exception> RuntimeException rethrowAs2(Throwable throwable, Class<X1> declaredType1, Class<X2> declaredType2) throws IOException, X1, X2 {
        Preconditions.checkNotNull(throwable);
        this.thrown = throwable;
        ThrowableUtils.propagateIfInstanceOf(throwable, IOException.class);
        ThrowableUtils.propagateIfPossible(throwable, declaredType1, declaredType2);
        throw new RuntimeException(throwable);
    }
}
