package unnamed;

import androidx.annotation.Nullable;
import java.io.File;

/**
 * A span of a cached resource: the bytes [position, position + length) of the resource under
 * key, held in file (null for a hole, a span not cached yet); length -1 means open-ended.
 * Spans of one key order by position.
 */
public class LockedSpan implements Comparable<LockedSpan> {
    public final String key;
    public final long position;
    public final long length;
    public final boolean isCached;
    @Nullable
    public final File file;
    public final long lastTouchTimestamp;

    public LockedSpan(String key, long position, long length, long lastTouchTimestamp, @Nullable File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.isCached = file != null;
        this.file = file;
        this.lastTouchTimestamp = lastTouchTimestamp;
    }

    /** Whether the span has no end (length -1). */
    public boolean isOpenEnded() {
        return length == -1;
    }

    /** Whether the span is not cached. */
    public boolean isHoleSpan() {
        return !isCached;
    }

    @Override
    public int compareTo(LockedSpan another) {
        if (!key.equals(another.key)) {
            return key.compareTo(another.key);
        }
        long startOffsetDiff = position - another.position;
        return startOffsetDiff == 0 ? 0 : ((startOffsetDiff < 0) ? -1 : 1);
    }

    @Override
    public String toString() {
        return "[" + position + ", " + length + "]";
    }
}
