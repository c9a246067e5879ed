package unnamed;

/**
 * Supplies a Single3 of T, and the returned stream is declared non-null.
 */
public interface SourceProvider3<T> {
    @NonNull2
    Single3<T> source();
}
