package unnamed;

import java.util.BitSet;
import java.util.List;

/**
 * A media player as its users see it: playlist of media items on a timeline, position, seeking,
 * play/pause and the commands it accepts. Playback state 3 is "ready"; repeat modes 0 off, 1 one,
 * 2 all; -9223372036854775807L marks an unset time.
 */
public interface Player {

    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    void seekToWindow(int windowIndex, long positionMs);

    long getCurrentPosition();

    long getContentPosition();

    long getBufferedPosition();

    long getDuration();

    long getSeekForwardIncrement();

    long getSeekBackIncrement();

    long getMaxSeekToPreviousPosition();

    int getRepeatMode();

    boolean getShuffleModeEnabled();

    boolean isPlayingAd();

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getPlaybackSuppressionReason();

    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    Commands getAvailableCommands();

    /** Adds items at fromIndex (past the end appends). */
    void addMediaItemsInternal(int fromIndex, List<MediaItem> mediaItems);

    /** Moves the items [fromIndex, toIndex) to start at newFromIndex. */
    void moveMediaItemsInternal(int fromIndex, int toIndex, int newFromIndex);

    /** Removes the items [fromIndex, toIndex) (an end past the list is cut to its size). */
    void removeMediaItemsInternal(int fromIndex, int toIndex);

    void setMediaItemsInternal(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

    void setMediaItemsInternal(List<MediaItem> mediaItems, boolean resetPosition);

    boolean isCurrentWindowSeekable();

    boolean isCurrentMediaItemSeekable();

    void seekToDefaultPosition();

    void seekToDefaultPosition(int windowIndex);

    void seekTo(long positionMs);

    boolean isCurrentWindowDynamic();

    boolean isCurrentMediaItemDynamic();

    boolean isCurrentWindowLive();

    boolean isCurrentMediaItemLive();

    long getCurrentLiveOffset();

    long getContentDuration();

    int getBufferedPercentage();

    void seekForward();

    void seekBack();

    boolean hasPrevious();

    boolean hasPreviousMediaItem();

    boolean hasPreviousWindow();

    int getPreviousWindowIndex();

    int getPreviousMediaItemIndex();

    void seekToPrevious();

    void previous();

    void seekToPreviousWindow();

    void seekToPreviousMediaItem();

    boolean hasNext();

    boolean hasNextMediaItem();

    boolean hasNextWindow();

    int getNextWindowIndex();

    int getNextMediaItemIndex();

    int getCurrentMediaItemIndex();

    void seekToNext();

    void next();

    void seekToNextWindow();

    void seekToNextMediaItem();

    boolean isPlaying();

    void play();

    void pause();

    void setPlaybackSpeed(float speed);

    MediaItem getCurrentMediaItem();

    Object getCurrentTag();

    int getMediaItemCount();

    MediaItem getMediaItemAt(int index);

    void addMediaItem(MediaItem mediaItem);

    void addMediaItems(List<MediaItem> mediaItems);

    void insertMediaItem(int index, MediaItem mediaItem);

    void moveMediaItem(int currentIndex, int newIndex);

    void removeMediaItem(int index);

    void clearMediaItems();

    void setMediaItem(MediaItem mediaItem);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void setMediaItem(MediaItem mediaItem, boolean resetPosition);

    void setMediaItems(List<MediaItem> mediaItems);

    boolean isCommandAvailable(int command);

    boolean isAvailable();

    /** A set of command numbers. */
    final class Commands {
        private final BitSet flags;

        private Commands(BitSet flags) {
            this.flags = flags;
        }

        public boolean contains(int command) {
            return flags.get(command);
        }

        public static final class Builder {
            private final BitSet flags = new BitSet();

            public Builder addAll(Commands commands) {
                flags.or(commands.flags);
                return this;
            }

            public Builder addIf(int command, boolean condition) {
                if (condition) {
                    flags.set(command);
                }
                return this;
            }

            public Commands build() {
                return new Commands((BitSet) flags.clone());
            }
        }
    }
}
