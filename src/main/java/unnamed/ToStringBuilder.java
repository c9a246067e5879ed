package unnamed;

/**
 * Builds the toString() text of a value class: its simple name, then its named and unnamed
 * values in braces, e.g. "CacheStats{hitCount=1, missCount=0}".
 */
public final class ToStringBuilder {

    public static Helper toStringOf(Object self) {
        return new Helper(self.getClass().getSimpleName());
    }

    public static Helper create(Object self) {
        return toStringOf(self);
    }

    public static Helper of(Object self) {
        return toStringOf(self);
    }

    /** The first value unless it is null, else the second, which must not be null then. */
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }

    public static final class Helper {
        public final String className;
        public final StringBuilder values = new StringBuilder();

        public Helper(String className) {
            this.className = className;
        }

        public Helper add(String name, Object value) {
            return addValue(name + "=" + value);
        }

        public Helper addValue(Object value) {
            if (values.length() > 0) {
                values.append(", ");
            }
            values.append(value);
            return this;
        }

        @Override
        public String toString() {
            return className + "{" + values + "}";
        }
    }
}
