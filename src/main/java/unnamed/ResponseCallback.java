package unnamed;

/** Receives the result of a local database read handed to {@link Callbacks}; null when nothing was found or the read failed. */
public interface ResponseCallback<T> {
    void response(T result);
}
