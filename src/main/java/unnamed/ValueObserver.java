package unnamed;

@Restricted(Restricted.Scope.GROUP)
public interface ValueObserver<S> {
    void onAdded(@NonNull S elem);

    void onRemoved(@NonNull S elem);
}
