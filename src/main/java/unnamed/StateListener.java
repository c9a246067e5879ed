package unnamed;

/**
 * Receives state updates from a StateSource. The parameter named listener is the source that
 * reported the change.
 */
public interface StateListener {

    void onStateReset(@dz5 StateSource listener);

    void onStateChanged(@qx5 StateSource listener, int playbackState);

    void onStateReady(@qx5 StateSource listener);
}
