package unnamed;

import android.os.SystemClock;

/**
 * The structure of the media a player plays, as the player sees it: a list of windows, each
 * showing one media item. Repeat modes: 0 off, 1 repeat one, 2 repeat all. -1 marks no window;
 * -9223372036854775807L marks an unset time.
 */
public abstract class Timeline {

    public abstract boolean isEmpty();

    public abstract int getWindowCount();

    /** Fills window with the data of the window at windowIndex and returns it. */
    public abstract Window getWindow(int windowIndex, Window window);

    public abstract int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    public abstract int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled);

    /** One window of a timeline. */
    public static class Window {
        public MediaItem mediaItem;
        public Object tag;
        public long windowStartTimeMs = -9223372036854775807L;
        /** Unix time minus SystemClock.elapsedRealtime, or unset when the wall clock is used. */
        public long elapsedRealtimeEpochOffsetMs = -9223372036854775807L;
        public boolean isSeekable;
        public boolean isDynamic;
        public boolean live;
        public long durationUs = -9223372036854775807L;

        public boolean isLive() {
            return live;
        }

        public long getDurationMs() {
            return durationUs == -9223372036854775807L ? durationUs : durationUs / 1000;
        }

        /** The current Unix time in the window's clock. */
        public long getCurrentUnixTimeMs() {
            return elapsedRealtimeEpochOffsetMs == -9223372036854775807L
                    ? System.currentTimeMillis()
                    : SystemClock.elapsedRealtime() + elapsedRealtimeEpochOffsetMs;
        }
    }
}
