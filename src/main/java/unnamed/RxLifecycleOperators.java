package unnamed;

/** Binding a stream to one chosen event of a lifecycle. */
public final class RxLifecycleOperators {
    private RxLifecycleOperators() {
    }

    /** The bound stream completes when the lifecycle sends the given event. */
    public static <T, R> LifecycleTransformer<T> bindUntilEvent(Observable2<R> lifecycle, R event) {
        if (lifecycle == null || event == null) {
            throw new NullPointerException("lifecycle or event is null");
        }
        return new LifecycleTransformer<>(lifecycle.filter(e -> e.equals(event)));
    }
}
