/*
 * Implements the convenience half of the Player interface on top of a few abstract primitives: the
 * current timeline and window index, seekToWindow, the media-item internals, play-when-ready, and
 * repeat and shuffle state. Most queries fetch the current Timeline and return a sentinel (-1,
 * null or the unset-time value) when it is empty. Otherwise they fill the shared window field
 * through getWindow and read one property from it. Navigation resolves a neighbouring window index
 * with the adjusted repeat mode, then seeks to that window's default position. The deprecated
 * methods are aliases of their window-named counterparts.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.util.Collections;
import java.util.List;

/**
 * Base {@link Player} implementation to handle simple convenience methods.
 */
public abstract class BasePlayer implements Player {

  /**
   * Scratch Window reused by every timeline lookup here. Each getWindow call overwrites it, so a
   * value read from it is valid only until the next lookup.
   */
  public final Timeline.Window window = new PeriodTimeline.d_2();

  // Seeking.

  @Override
  public final boolean isCurrentWindowSeekable() {
    Timeline timeline = getCurrentTimeline();
    // An empty timeline has no window at the current index, so the check must come before
    // getWindow.
    return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isSeekable;
  }

  @Override
  @Deprecated
  public final boolean isCurrentMediaItemSeekable() {
    return isCurrentWindowSeekable();
  }

  @Override
  public final void seekToDefaultPosition() {
    seekToDefaultPosition(getCurrentWindowIndex());
  }

  @Override
  public final void seekToDefaultPosition(int windowIndex) {
    // -9223372036854775807L marks an unset time.
    seekToWindow(windowIndex, /* positionMs= */ -9223372036854775807L);
  }

  @Override
  public final void seekTo(long positionMs) {
    seekToWindow(getCurrentWindowIndex(), positionMs);
  }

  @Override
  public final boolean isCurrentWindowDynamic() {
    Timeline timeline = getCurrentTimeline();
    return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isDynamic;
  }

  @Override
  @Deprecated
  public final boolean isCurrentMediaItemDynamic() {
    return isCurrentWindowDynamic();
  }

  @Override
  public final boolean isCurrentWindowLive() {
    Timeline timeline = getCurrentTimeline();
    return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isLive();
  }

  @Override
  @Deprecated
  public final boolean isCurrentMediaItemLive() {
    return isCurrentWindowLive();
  }

  @Override
  public final long getCurrentLiveOffset() {
    // With no window, or a window whose start time is unset, the offset is unknown and the unset
    // value is returned.
    Timeline timeline = getCurrentTimeline();
    if (timeline.isEmpty()) {
      return -9223372036854775807L;
    }
    if (timeline.getWindow(getCurrentWindowIndex(), window).windowStartTimeMs == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    // Wall-clock time minus window start minus content position. For example, now 1,000,000, start
    // 900,000 and position 40,000 give an offset of 60,000 ms.
    return window.getCurrentUnixTimeMs() - window.windowStartTimeMs - getContentPosition();
  }

  @Override
  public final long getContentDuration() {
    Timeline timeline = getCurrentTimeline();
    // Duration of the current window, or the unset value when the timeline is empty.
    return timeline.isEmpty()
        ? -9223372036854775807L
        : timeline.getWindow(getCurrentWindowIndex(), window).getDurationMs();
  }

  @Override
  public final int getBufferedPercentage() {
    long position = getBufferedPosition();
    long duration = getDuration();
    // If either value is unknown the result is 0 rather than an estimate.
    if (position == -9223372036854775807L || duration == -9223372036854775807L) {
      return 0;
    }
    // A zero duration counts as fully buffered, which also avoids dividing by zero. Otherwise the
    // ratio is clamped to 0..100; for example, 30,000 of 120,000 ms gives 25.
    return duration == 0 ? 100 : Util2.constrainValue((int) ((position * 100) / duration), 0, 100);
  }

  @Override
  public final void seekForward() {
    seekByOffset(getSeekForwardIncrement());
  }

  @Override
  public final void seekBack() {
    // Negating the back increment lets one clamping routine serve both directions.
    seekByOffset(-getSeekBackIncrement());
  }

  /**
   * Clamps the target to [0, duration] and drops the upper bound when the duration is unknown. At
   * 55,000 ms with +15,000 and duration 60,000 it seeks to 60,000; at 5,000 ms with -10,000 it
   * seeks to 0.
   */
  public final void seekByOffset(long offsetMs) {
    long positionMs = getCurrentPosition() + offsetMs;
    long durationMs = getDuration();
    if (durationMs != -9223372036854775807L) {
      positionMs = Math.min(positionMs, durationMs);
    }
    positionMs = Math.max(positionMs, 0);
    seekTo(positionMs);
  }

  // Next/previous.

  @Override
  @Deprecated
  public final boolean hasPrevious() {
    return hasPreviousWindow();
  }

  @Override
  @Deprecated
  public final boolean hasPreviousMediaItem() {
    return hasPreviousWindow();
  }

  @Override
  public final boolean hasPreviousWindow() {
    // -1 is getPreviousWindowIndex's result both for no previous window and for an empty timeline.
    return getPreviousWindowIndex() != -1;
  }

  @Override
  public final int getPreviousWindowIndex() {
    Timeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
        ? -1
        : timeline.getPreviousWindowIndex(
            getCurrentWindowIndex(), getRepeatModeSafe(), getShuffleModeEnabled());
  }

  @Override
  @Deprecated
  public final int getPreviousMediaItemIndex() {
    return getPreviousWindowIndex();
  }

  @Override
  @Deprecated
  public final void seekToPrevious() {
    seekToPreviousWindow();
  }

  @Override
  @Deprecated
  public final void previous() {
    seekToPreviousWindow();
  }

  @Override
  public final void seekToPreviousWindow() {
    int previousWindowIndex = getPreviousWindowIndex();
    // Does nothing when already at the first window in the current order.
    if (previousWindowIndex != -1) {
      seekToDefaultPosition(previousWindowIndex);
    }
  }

  @Override
  public final void seekToPreviousMediaItem() {
    Timeline timeline = getCurrentTimeline();
    // Does nothing when no media is loaded or an ad is playing.
    if (timeline.isEmpty() || isPlayingAd()) {
      return;
    }
    boolean hasPreviousWindow = hasPreviousWindow();
    // A live window that cannot be seeked cannot restart. It may only move to the previous window;
    // otherwise nothing happens.
    if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
      if (hasPreviousWindow) {
        seekToPreviousWindow();
      }
    } else if (hasPreviousWindow && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
      // Within the first getMaxSeekToPreviousPosition() ms it jumps back a window; later, or with
      // no previous window, it restarts the current one. With a 3,000 ms limit, position 2,000
      // goes back and 5,000 restarts.
      seekToPreviousWindow();
    } else {
      seekTo(0);
    }
  }

  @Override
  @Deprecated
  public final boolean hasNext() {
    return hasNextWindow();
  }

  @Override
  @Deprecated
  public final boolean hasNextMediaItem() {
    return hasNextWindow();
  }

  @Override
  public final boolean hasNextWindow() {
    return getNextWindowIndex() != -1;
  }

  @Override
  public final int getNextWindowIndex() {
    Timeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
        ? -1
        : timeline.getNextWindowIndex(
            getCurrentWindowIndex(), getRepeatModeSafe(), getShuffleModeEnabled());
  }

  @Override
  @Deprecated
  public final int getNextMediaItemIndex() {
    return getNextWindowIndex();
  }

  @Override
  @Deprecated
  public final int getCurrentMediaItemIndex() {
    return getCurrentWindowIndex();
  }

  @Override
  @Deprecated
  public final void seekToNext() {
    seekToNextWindow();
  }

  @Override
  @Deprecated
  public final void next() {
    seekToNextWindow();
  }

  @Override
  public final void seekToNextWindow() {
    int nextWindowIndex = getNextWindowIndex();
    if (nextWindowIndex != -1) {
      seekToDefaultPosition(nextWindowIndex);
    }
  }

  @Override
  public final void seekToNextMediaItem() {
    Timeline timeline = getCurrentTimeline();
    if (timeline.isEmpty() || isPlayingAd()) {
      return;
    }
    if (hasNextWindow()) {
      seekToNextWindow();
    } else if (isCurrentWindowLive() && isCurrentWindowDynamic()) {
      // With no next window, a live dynamic window jumps to its default position; any other last
      // window stays where it is.
      seekToDefaultPosition();
    }
  }

  // Play/pause/speed.

  @Override
  public final boolean isPlaying() {
    // All three must hold: playback state code 3, play-when-ready set, and suppression reason 0.
    return getPlaybackState() == 3
        && getPlayWhenReady()
        && getPlaybackSuppressionReason() == 0;
  }

  @Override
  public final void play() {
    setPlayWhenReady(true);
  }

  @Override
  public final void pause() {
    setPlayWhenReady(false);
  }

  @Override
  public final void setPlaybackSpeed(float speed) {
    // Only the speed changes; the other current playback parameters are kept.
    setPlaybackParameters(getPlaybackParameters().withSpeed(speed));
  }

  // Media items.

  @Override
  @Nullable
  public final MediaItem getCurrentMediaItem() {
    Timeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
        ? null
        : timeline.getWindow(getCurrentWindowIndex(), window).mediaItem;
  }

  @Override
  @Nullable
  public final Object getCurrentTag() {
    Timeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
        ? null
        : timeline.getWindow(getCurrentWindowIndex(), window).tag;
  }

  @Override
  public final int getMediaItemCount() {
    return getCurrentTimeline().getWindowCount();
  }

  @Override
  public final MediaItem getMediaItemAt(int index) {
    // No empty-timeline check, so index must lie within getMediaItemCount().
    return getCurrentTimeline().getWindow(index, window).mediaItem;
  }

  @Override
  public final void addMediaItem(MediaItem mediaItem) {
    addMediaItems(Collections.singletonList(mediaItem));
  }

  @Override
  public final void addMediaItems(List<MediaItem> mediaItems) {
    // Passes Integer.MAX_VALUE, an index beyond any real position, instead of reading the current
    // item count.
    addMediaItemsInternal(/* fromIndex= */ Integer.MAX_VALUE, mediaItems);
  }

  @Override
  public final void insertMediaItem(int index, MediaItem mediaItem) {
    addMediaItemsInternal(/* fromIndex= */ index, Collections.singletonList(mediaItem));
  }

  @Override
  public final void moveMediaItem(int currentIndex, int newIndex) {
    // An equal index does nothing. Otherwise the one-item range [currentIndex, currentIndex + 1)
    // moves to newIndex.
    if (currentIndex != newIndex) {
      moveMediaItemsInternal(
          /* fromIndex= */ currentIndex, /* toIndex= */ currentIndex + 1, /* newFromIndex= */ newIndex);
    }
  }

  @Override
  public final void removeMediaItem(int index) {
    removeMediaItemsInternal(/* fromIndex= */ index, /* toIndex= */ index + 1);
  }

  @Override
  public final void clearMediaItems() {
    // The range 0 to Integer.MAX_VALUE covers every item without reading the count.
    removeMediaItemsInternal(/* fromIndex= */ 0, /* toIndex= */ Integer.MAX_VALUE);
  }

  @Override
  public final void setMediaItem(MediaItem mediaItem) {
    setMediaItems(Collections.singletonList(mediaItem));
  }

  @Override
  public final void setMediaItem(MediaItem mediaItem, long startPositionMs) {
    setMediaItemsInternal(
        Collections.singletonList(mediaItem), /* startIndex= */ 0, startPositionMs);
  }

  @Override
  public final void setMediaItem(MediaItem mediaItem, boolean resetPosition) {
    setMediaItemsInternal(Collections.singletonList(mediaItem), resetPosition);
  }

  @Override
  public final void setMediaItems(List<MediaItem> mediaItems) {
    setMediaItemsInternal(mediaItems, /* resetPosition= */ true);
  }

  // Commands.

  @Override
  public final boolean isCommandAvailable(int command) {
    return getAvailableCommands().contains(command);
  }

  @Override
  public final boolean isAvailable() {
    return true;
  }

  /**
   * Starts from the given commands and adds ids 4 to 12 under conditions; none of them is added
   * while an ad plays. Ids 7 and 9 use the same tests under which seekToPreviousMediaItem and
   * seekToNextMediaItem would act, so each is offered only when its method would do something.
   */
  public Player.Commands buildAvailableCommands(Player.Commands availableCommands) {
    return new Player.Commands.Builder()
        .addAll(availableCommands)
        .addIf(4, !isPlayingAd())
        .addIf(5, isCurrentWindowSeekable() && !isPlayingAd())
        .addIf(6, hasPreviousWindow() && !isPlayingAd())
        .addIf(
            7,
            !getCurrentTimeline().isEmpty()
                && (hasPreviousWindow() || !isCurrentWindowLive() || isCurrentWindowSeekable())
                && !isPlayingAd())
        .addIf(8, hasNextWindow() && !isPlayingAd())
        .addIf(
            9,
            !getCurrentTimeline().isEmpty()
                && (hasNextWindow() || (isCurrentWindowLive() && isCurrentWindowDynamic()))
                && !isPlayingAd())
        .addIf(10, !isPlayingAd())
        .addIf(11, isCurrentWindowSeekable() && !isPlayingAd())
        .addIf(12, isCurrentWindowSeekable() && !isPlayingAd())
        .build();
  }

  // Internal methods.

  // Repeat mode 1 (repeat one) is treated as 0 (off) for navigation.
  public final int getRepeatModeSafe() {
    // Both getPreviousWindowIndex and getNextWindowIndex take their repeat mode from here.
    int repeatMode = getRepeatMode();
    return repeatMode == 1 ? 0 : repeatMode;
  }
}
