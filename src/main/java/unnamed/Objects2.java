/*
 * Static null-aware helpers. Equality and hashing delegate to java.util.Objects through the nested
 * Api19 class. The other helpers turn null into a default string, check for null and return their
 * argument, or give a hash code of zero for null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;

public class Objects2 {

    @RequiresApi(19)
    public static class Api19 {
        @MethodAnnotation
        public static boolean equal(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }

        @MethodAnnotation
        public static int hash(Object... objects) {
            return Objects.hash(objects);
        }
    }
    @Nullable
    public static String toStringOrDefault(@Nullable Object o, @Nullable String defaultValue) {
        return o != null ? o.toString() : defaultValue;
    }
    @NonNull
    public static <T> T requireNonNullWithMessage(@Nullable T obj, @NonNull String message) {
        // Throws NullPointerException with the message when obj is null; otherwise returns the
        // same reference.
        Objects.requireNonNull(obj, message);
        return obj;
    }
    @NonNull
    public static <T> T requireNonNullValue(@Nullable T obj) {
        Objects.requireNonNull(obj);
        return obj;
    }
    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return Api19.equal(a, b);
    }
    public static int hash(@Nullable Object... objects){
        // Hashes the array contents as Objects.hash does, so hash(a, b) equals Arrays.hashCode of
        // {a, b}.
        return Api19.hash(objects);
    }

    public static int hashCodeOf(@Nullable Object o) {
        return o != null ? o.hashCode() : 0;
    }
}
