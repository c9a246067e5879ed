/*
 * Callback that receives a continuation together with an int result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(@by5 Continuation2<?> continuation, int result);
}
