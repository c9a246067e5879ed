package unnamed;

import androidx.annotation.Nullable;

/**
 * Renders the samples of one track (audio, video, text). A renderer may bring its own media
 * clock (audio does), which then drives the player's position.
 */
public interface Renderer {

    /** The renderer's own clock, or null when it has none. */
    @Nullable
    MediaClock getMediaClock();

    /** Whether the renderer has rendered everything up to the end of its stream. */
    boolean isEnded();

    /** Whether the renderer can render from the current position without waiting. */
    boolean isReady();

    /** Whether the renderer has read its current stream to the end. */
    boolean hasReadStreamToEnd();
}
