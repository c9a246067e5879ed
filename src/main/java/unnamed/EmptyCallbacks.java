/*
 * No-op TrackSelection hooks: start, visibility and stop do nothing, and canRetry always returns
 * false whatever the position, chunk or queue.
 */
package unnamed;

import java.util.List;

public final class EmptyCallbacks {

    public static void onStart(TrackSelection trackSelection) {
    }

    public static void onVisibilityChanged(TrackSelection trackSelection, boolean visible) {
    }

    public static void onStop(TrackSelection trackSelection) {
    }

    public static boolean canRetry(TrackSelection trackSelection, long position, Chunk chunk, List queue) {
        return false;
    }
}
