package unnamed;

/**
 * Receives the result of a database query on the main thread (null when there is none).
 */
public interface ResponseCallback<T> {
    void response(T result);
}
