package unnamed;

/**
 * A listener that takes one value (androidx core's Consumer under the name the callers use):
 * OnceContinuationConsumer resumes a coroutine with it, the intent and view listener registries
 * hand their events to it.
 */
public interface ActivityResultListener<T> {
    void accept(T value);
}
