package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives state updates from a StateSource. The parameter named listener is the source that
 * reported the change.
 */
public interface StateListener {

    void onStateReset(@Nullable StateSource listener);

    void onStateChanged(@qx5 StateSource listener, int playbackState);

    void onStateReady(@qx5 StateSource listener);
}
