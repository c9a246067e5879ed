package unnamed;

/**
 * The answer of one server call: its data when the server accepted it, the server's code, message
 * and failure data when it refused it, or the error message when the call did not get through.
 */
public interface ResultCallback2<T, E> {
    void onSuccess(T data, String message);

    void onFailure(int code, String message, E data);

    void onError(String message);
}
