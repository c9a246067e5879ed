package unnamed;

import java.util.List;

/**
 * What a track selection does by default on playback events: nothing, and it never cancels a
 * load in progress.
 */
public final class EmptyCallbacks {
    private EmptyCallbacks() {
    }

    public static void onDiscontinuity(ExoTrackSelection selection) {
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, boolean playWhenReady) {
    }

    public static void onRebuffer(ExoTrackSelection selection) {
    }

    public static boolean canRetry(ExoTrackSelection selection, long playbackPositionUs, Chunk loadingChunk,
            List<? extends MediaChunk> queue) {
        return false;
    }
}
