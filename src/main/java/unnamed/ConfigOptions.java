package unnamed;

/**
 * A configuration of options, each named by a {@link Key} (CameraX's Config under the library's
 * name).
 */
public interface ConfigOptions {

    /** An option's key: its id and the class of its value. Two keys are equal when their ids are. */
    final class Key<T> {
        public final String id;
        public final Class<?> valueClass;

        private Key(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        public static <T> Key<T> of(String id, Class<?> valueClass) {
            return new Key<>(id, valueClass);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && ((Key<?>) other).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return "Key{" + id + "}";
        }
    }
}
