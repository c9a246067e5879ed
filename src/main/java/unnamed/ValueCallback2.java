package unnamed;

/**
 * The value passed to onValue may be null and must be handled.
 */
public interface ValueCallback2<T> {
    @ValueAnnotation
    void onValue(@Nullable3 T value);
}
