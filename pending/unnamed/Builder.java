package unnamed;

/**
 * getConfig is restricted to the library group; both methods are marked NonNull3.
 */
public interface Builder<T> {
    @RestrictScope(RestrictScope.Scope.LIBRARY_GROUP)
    @NonNull3
    BuilderConfig getConfig();

    @NonNull3
    T build();
}
