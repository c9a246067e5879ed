/*
 * Base for a queue-style subscription that never holds items. It always reports empty, poll
 * returns null, and clear, request, cancel and dispose do nothing. Both offer overloads throw
 * UnsupportedOperationException with a message from decodeString. Subclasses may override cancel,
 * dispose and isDisposed, which are not final.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class EmptyQueue<T> implements QueueSubscription<T>, QueueDisposable<T> {

    private static short[] encodedStrings = {1306, 1313, 1318, 1340, 1317, 1325, 1385, 1319, 1318, 1341, 1385, 1323, 1324, 1385, 1322, 1320, 1317, 1317, 1324, 1325, 1384, 5616, 5579, 5580, 5590, 5583, 5575, 5507, 5581, 5580, 5591, 5507, 5569, 5574, 5507, 5568, 5570, 5583, 5583, 5574, 5575, 5506};

    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    @Override
    public final int requestFusion(int mode) {
        // Grants only bit 2 of the requested mode: a request of 3 yields 2, and a request of 1
        // yields 0.
        return mode & 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
        // nothing to do
    }

    @Override
    public final boolean offer(@NotNull T t1, @NotNull T t2) {
        throw new UnsupportedOperationException(decodeString(0, 21, 1353));
    }

    @Override
    public final boolean offer(@NotNull T t) {
        throw new UnsupportedOperationException(decodeString(21, 42, 5539));
    }

    @Override
    public final T poll() throws Throwable {
        return null; // always empty
    }

    @Override
    public final void request(long n) {
        // nothing to do!
    }

    @Override
    public void cancel() {
        // nothing to do!
    }

    @Override
    public void dispose() {
        // nothing to do!
    }

    @Override
    public boolean isDisposed() {
        // Stays false because dispose changes no state.
        return false;
    }
}
