package unnamed;

import androidx.annotation.NonNull;
import java.util.Objects;

public class Objects2 {

    /**
     * Thin wrappers over java.util.Objects, which Android provides from API level 19.
     */
    @RequiresApi(19)
    public static class Api19 {
        @MethodAnnotation
        public static boolean equal(Object o1, Object o2) {
            return Objects.equals(o1, o2);
        }

        @MethodAnnotation
        public static int hash(Object... objects) {
            // The varargs become one array; calling it with no arguments hashes an empty array,
            // which gives 1.
            return Objects.hash(objects);
        }
    }
    @Nullable3
    public static String toStringOrDefault(@Nullable3 Object o, @Nullable3 String defaultValue) {
        return o != null ? o.toString() : defaultValue;
    }
    @NonNull
    public static <T> T requireNonNullWithMessage(@Nullable3 T obj, @NonNull String message) {
        // A null obj throws NullPointerException carrying message; otherwise the same reference is
        // returned.
        Objects.requireNonNull(obj, message);
        return obj;
    }
    @NonNull
    public static <T> T requireNonNullValue(@Nullable3 T obj) {
        Objects.requireNonNull(obj);
        return obj;
    }
    public static boolean equal(@Nullable3 Object a, @Nullable3 Object b) {
        return Api19.equal(a, b);
    }
    public static int hash(@Nullable3 Object... objects){
        return Api19.hash(objects);
    }

    public static int hashCodeOf(@Nullable3 Object o) {
        // null hashes to 0, matching Objects.hashCode.
        return o != null ? o.hashCode() : 0;
    }
}
