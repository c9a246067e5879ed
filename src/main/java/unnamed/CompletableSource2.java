package unnamed;

/**
 * Anything a {@link CompletableObserver2} can subscribe to.
 */
public interface CompletableSource2 {
    void subscribe(CompletableObserver2 observer);
}
