package unnamed;

/**
 * An observer that tells whether it was given an error callback of its own.
 */
public interface ErrorAwareDisposable {
    boolean hasCustomOnError();
}
