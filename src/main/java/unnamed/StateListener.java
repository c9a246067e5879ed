/*
 * Receives three callbacks from a StateSource: reset (the source may be null), a playbackState
 * change, and ready.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StateListener {

    void onStateReset(@Nullable StateSource listener);

    void onStateChanged(@NonNull StateSource listener, int playbackState);

    void onStateReady(@NonNull StateSource listener);
}
