/*
 * Holds a fixed, non-empty set of tracks from one TrackGroup, ordered by bitrate from highest to
 * lowest, and maps between positions in that order and indices in the group. Per-track exclusion
 * deadlines live in blacklistUntil, indexed the same way as formats and formatIndices. Equality
 * and the cached hash depend only on the group's identity and the ordered index array. Choosing
 * the selected track is left to subclasses through getSelectedIndex().
 */
package unnamed;

import android.os.SystemClock;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/** Base class for {@link ExoTrackSelection} implementations. */
public abstract class BaseTrackSelection implements ExoTrackSelection {

  // 所定义的轨道选择的类型
  public final int type;
  public final TrackGroup trackGroup;
  public final int[] formatIndices;
  public final ItemSpec[] formats;

  public final long[] blacklistUntil;
  public final int length;

  public int cachedHashCode;

  public BaseTrackSelection(TrackGroup group, int... tracks) {
    this(group, tracks, 0);
  }

  public BaseTrackSelection(TrackGroup group, int[] tracks, int type) {

    // An empty tracks array fails here, before any field is set.
    Assertions2.checkState(tracks.length > 0);

    this.type = type;
    this.trackGroup = Assertions2.checkNotNull(group);
    this.length = tracks.length;  // 轨道个数
    this.formats = new ItemSpec[length];

    for (int i = 0; i < length; i++) {
      formats[i] = group.getFormat(tracks[i]);
    }
    // Sorting happens before formatIndices is filled, so both arrays share one order. For bitrates
    // 300, 500 and 100, the formats become 500, 300, 100, and formatIndices holds each one's group
    // index in that order.
    Arrays.sort(formats, (a, b) -> compareByBitrateDescending(a, b));
    formatIndices = new int[length];
    for (int i = 0; i < length; i++) {
      formatIndices[i] = group.indexOf(formats[i]);
    }
    blacklistUntil = new long[length];
  }

  @Override
  public void enable() {
    // do nothing
  }

  @Override
  public void disable() {
    // Do nothing.
  }

  @Override
  public void onDiscontinuity() {
    EmptyCallbacks.onStart(this);
  }

  @Override
  public void onPlayWhenReadyChanged(boolean playWhenReady) {
    EmptyCallbacks.onVisibilityChanged(this, playWhenReady);
  }

  @Override
  public void onRebuffer() {
    EmptyCallbacks.onStop(this);
  }

  @Override
  public void setPlaybackSpeed(float playbackSpeed) {
    // do nothing
  }

  @Override
  public int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
    return queue.size();
  }

  @Override
  public final TrackGroup getTrackGroup() {
    return trackGroup;
  }

  @Override
  public final int length() {
    return formatIndices.length;
  }

  @Override
  public final ItemSpec getFormat(int index) {
    return formats[index];
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return formatIndices[index];
  }

  @Override
  public final int indexOf(int length) {
    for (int i = 0; i < this.length; i++) {
      if (formatIndices[i] == length) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int indexOf(ItemSpec format) {
    for (int i = 0; i < length; i++) {
      // Matches by reference, not equals(), so an equal but distinct ItemSpec gives -1.
      if (formats[i] == format) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public final int getSelectedIndexInTrackGroup() {
    return formatIndices[getSelectedIndex()];
  }

  @Override
  public boolean shouldCancelLoad(
      long playbackPositionUs, Chunk loadingChunk, List queue) {
    return EmptyCallbacks.canRetry(this, playbackPositionUs, loadingChunk, queue);
  }

  @Override
  public final ItemSpec getSelectedFormat() {
    return formats[getSelectedIndex()];
  }

  @Override
  public final int getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Zero doubles as the not-yet-computed marker, so a hash whose real value is zero is
    // recomputed on every call.
    if (cachedHashCode == 0) {
      int result = System.identityHashCode(trackGroup);
      result = 31 * result + Arrays.hashCode(formatIndices);
      cachedHashCode = result;
    }
    return cachedHashCode;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    BaseTrackSelection other = (BaseTrackSelection) obj;
    return trackGroup == other.trackGroup && Arrays.equals(formatIndices, other.formatIndices);
  }

  // Excludes the track only while at least one other track stays available.
  @Override
  public boolean excludeTrack(int index, long exclusionDurationMs) {
    long nowMs = SystemClock.elapsedRealtime();
    // Take two tracks where track 1 is already excluded and track 0 is not. Excluding track 0
    // finds no other available track, so the method returns false and changes nothing.
    boolean canExclude = blacklist(index, nowMs);
    for (int i = 0; i < length && !canExclude; i++) {
      canExclude = i != index && !blacklist(i, nowMs);
    }
    if (!canExclude) {
      return false;
    }
    // Max keeps a longer exclusion that is already in place from being shortened by a shorter new
    // one.
    blacklistUntil[index] =
        Math.max(
            blacklistUntil[index],
            Util2.addWithOverflowDefault(nowMs, exclusionDurationMs, Long.MAX_VALUE));
    return true;
  }

  @Override
  public boolean blacklist(int index, long nowMs) {
    return blacklistUntil[index] > nowMs;
  }

  public static int compareByBitrateDescending(ItemSpec a, ItemSpec b) {
    // A positive result puts b first: a=300 and b=500 give 200, so the 500 format sorts ahead.
    return b.bitrate - a.bitrate;
  }

}
