package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.JvmInline;
import kotlin.jvm.Volatile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.InternalCoroutinesApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the result of a channel operation: either a value or a failure marker,
 * where a closed failure may carry its cause.
 */
@JvmInline
public final class ChannelResults<T> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Shared marker for a failed operation.
     */
    @NotNull
    public static final Failed NULL_SYMBOL = new Failed();

    /**
     * Holds either a payload or a Failed instance; a null payload counts as success.
     */
    @Nullable
    public final Object value;

    /** @param value Either the successfully retrieved value, or a failure marker */
    @PublishedApi
    public ChannelResults(Object value) {
        this.value = value;
    }

    @InternalCoroutinesApi
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns an instance holding the shared failure marker.
         */
        @NotNull
        @InternalCoroutinesApi
        public final <E> Object success() {
            return ChannelResults.box(ChannelResults.getNULL_SYMBOL());
        }

        /**
         * Returns an instance that holds [value].
         */
        @NotNull
        @InternalCoroutinesApi
        public final <E> Object boxValue(E value) {
            return ChannelResults.box(value);
        }

        /**
         * Returns an instance that represents a failed closed channel operation.
         */
        @NotNull
        @InternalCoroutinesApi
        public final <E> Object failure(@Nullable Throwable exception) {
            // A Closed with a null cause is still a failure.
            return ChannelResults.box(new Closed(exception));
        }
    }

    public static class Failed {
        private static short[] encodedChars = {18279, 18240, 18248, 18253, 18244, 18245, };

        private static String decodeString(int start, int end, int key) {
            char[] ret = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                ret[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(ret);
        }

        @NotNull
        @Override
        public String toString() {
            return decodeString(0, 6, 18209);
        }
    }

    /**
     * Extends Failed, so every Failed check also matches Closed.
     */
    public static final class Closed extends Failed {
        private static short[] encodedChars = {21126, 21161, 21162, 21174, 21152, 21153, 21229, };
        @Nullable
        @Volatile
        public final Throwable exception;

        private static String decodeString(int start, int end, int key) {
            char[] ret = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                ret[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(ret);
        }

        public Closed(@Nullable Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Equality depends on the cause alone, so two Closed with null causes are equal.
            return (other instanceof Closed) && Intrinsics.areEqual(exception, ((Closed) other).exception);
        }

        @Override
        public int hashCode() {
            return exception != null ? exception.hashCode() : 0;
        }

        @NotNull
        @Override
        public String toString() {
            return decodeString(0, 7, 21189) + exception + ")";
        }
    }

    public final Object getValue() {
        return value;
    }

    /**
     * Returns `true` if this instance represents a successful channel operation.
     */
    public static final boolean isSuccess(Object value) {
        return !(value instanceof Failed);
    }

    /**
     * Returns `true` if this instance represents a [Closed] failure.
     */
    public static final boolean isFailure(Object value) {
        return value instanceof Closed;
    }

    /**
     * Returns `true` if this instance represents a failed channel operation.
     */
    public static final boolean isNull(Object value) {
        return value instanceof Failed;
    }

    /**
     * Returns the value of this instance if it does not represent a failure,
     * throws the cause of a [Closed] failure if there is one,
     * and throws an [IllegalStateException] otherwise.
     */
    public static final Object getOrThrow(Object value) {
        try {
            // Checks run in order. A payload is returned, a Closed cause is thrown as is, and any
            // other failure becomes an IllegalStateException.
            if (!(value instanceof Failed)) return value;
            if (value instanceof Closed) {
                Throwable throwable = ((Closed) value).exception;
                if (throwable != null) throw throwable;
            }
            throw new IllegalStateException((decodeString(0, 56, 1651) + value).toString());
        } catch (Throwable thrown) {
            // Rethrows unchanged, including checked causes and the exception thrown above, without
            // wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the value of this instance, or `null` if it represents a failure.
     */
    @Nullable
    public static final Object valueOrNull(Object value) {
        return (value instanceof Failed) ? null : value;
    }

    /**
     * Wraps the given value in a new instance.
     */
    public static final ChannelResults wrap(Object value) {
        // box returns the raw value, so the static helpers take raw values and this wrapper exists
        // only where an object is needed.
        return new ChannelResults<>(value);
    }

    /**
     * Returns the given value unchanged as its boxed form.
     */
    @NotNull
    @PublishedApi
    public static <T> Object box(@Nullable Object value) {return value;}

    /**
     * Returns the shared failure marker.
     */
    public static final Failed getNULL_SYMBOL() {return NULL_SYMBOL;}

    @PublishedApi
    public static void valueAnnotations() {
    }

    /**
     * Returns the cause if this instance is a [Closed] failure, or `null` otherwise.
     */
    @Nullable
    public static final Throwable exceptionOrNull(Object value) {
        Closed closed = (value instanceof Closed) ? (Closed) value : null;
        return closed != null ? closed.exception : null;
    }

    /**
     * Compares with any [other] object based on the [value] property.
     */
    public static boolean equalsValue(Object value, Object other) {
        // Only another wrapper can be equal; a raw value gives false, even one equal to the
        // payload.
        if (!(other instanceof ChannelResults)) return false;
        if (!Intrinsics.areEqual(value, ((ChannelResults) other).getValue())) return false;
        return true;
    }

    /**
     * Compares two raw values.
     */
    public static final boolean valuesEqual(Object value, Object other) {
        return Intrinsics.areEqual(value, other);
    }

    /** Important: equals compares the value. */
    @Override
    public boolean equals(Object arg1) {
        return equalsValue(value, arg1);
    }

    /**
     * Returns a string describing this [value].
     */
    @NotNull
    public static String toStringOf(Object value) {
        // A Closed uses its own text. Any other value is framed with text from range 56 to 62 and
        // a closing parenthesis.
        return (value instanceof Closed) ? value.toString() : decodeString(56, 62, 2487) + value + ")";
    }

    @NotNull
    @Override
    public String toString() {
        return toStringOf(value);
    }

    /**
     * Returns a hash code based on the [value].
     */
    public static int hashOf(Object value) {
        // Null gives 0, which agrees with the null handling of Intrinsics.areEqual in equals.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public int hashCode() {
        return hashOf(value);
    }

    // Rethrows a throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so there is no cast at runtime. This never returns normally; the return
        // type lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    private static short[] encodedChars = {1575, 1537, 1546, 1562, 1565, 1556, 1619, 1543, 1564, 1619, 1552, 1554, 1567, 1567, 1619, 1620, 1556, 1558, 1543, 1596, 1537, 1575, 1563, 1537, 1564, 1540, 1620, 1619, 1564, 1565, 1619, 1554, 1619, 1557, 1554, 1562, 1567, 1558, 1559, 1619, 1552, 1563, 1554, 1565, 1565, 1558, 1567, 1619, 1537, 1558, 1536, 1542, 1567, 1543, 1609, 1619, 2529, 2518, 2523, 2498, 2514, 2463, };


    private static String decodeString(int start, int end, int key) {
        char[] ret = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            ret[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(ret);
    }
}
