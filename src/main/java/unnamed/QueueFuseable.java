package unnamed;

/**
 * A queue that a downstream operator may take over (fusion). requestFusion answers the mode that
 * was granted: NONE, SYNC (poll until null ends the stream) or ASYNC (poll after each signal).
 * BOUNDARY asks that no work crosses a thread boundary.
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {

    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    int ANY = SYNC | ASYNC;

    int BOUNDARY = 4;

    int requestFusion(int mode);
}
