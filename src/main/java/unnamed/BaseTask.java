package unnamed;

import androidx.annotation.Nullable;

/**
 * The player's input buffer for one sample on its way to a decoder (the base of the subtitle
 * buffer {@link ProgressState} and what a {@link StreamSource} reads into). The replacement mode
 * says whether and how the buffer's data may be replaced by a larger one when a sample does not fit.
 */
public class BaseTask {

    public final int bufferReplacementMode;

    /** The sample's data; null until the reader gives it room. */
    @Nullable
    public java.nio.ByteBuffer data;

    /** The sample's time in microseconds. */
    public long timeUs;

    /** The sample's flags: 1 key frame, 4 end of stream. */
    public int flags;

    public BaseTask(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /**
     * Makes room for length more bytes of data: a new buffer (direct for mode 2) holding what was
     * written so far when it does not fit; mode 0 allows no replacement and fails then.
     */
    public void ensureSpaceForWrite(int length) {
        java.nio.ByteBuffer current = data;
        if (current == null) {
            data = allocate(length);
            return;
        }
        int position = current.position();
        int required = position + length;
        if (current.capacity() >= required) {
            data = current;
            return;
        }
        java.nio.ByteBuffer replacement = allocate(required);
        replacement.order(current.order());
        if (position > 0) {
            current.flip();
            replacement.put(current);
        }
        data = replacement;
    }

    private java.nio.ByteBuffer allocate(int capacity) {
        if (bufferReplacementMode == 1) {
            return java.nio.ByteBuffer.allocate(capacity);
        } else if (bufferReplacementMode == 2) {
            return java.nio.ByteBuffer.allocateDirect(capacity);
        }
        int currentCapacity = data == null ? 0 : data.capacity();
        throw new IllegalStateException("Buffer too small (" + currentCapacity + " < " + capacity + ")");
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    /** Whether this buffer marks the end of the stream (flag 4). */
    public final boolean isEndOfStream() {
        return (flags & 4) == 4;
    }

    /** Whether the sample is a key frame (flag 1). */
    public final boolean isKeyFrame() {
        return (flags & 1) == 1;
    }

    /** Makes the written data readable (flips it), once the sample is complete. */
    public final void prepare() {
        if (data != null) {
            data.flip();
        }
    }

    /** Empties the buffer for its next sample: no flags, no data. */
    public void clear() {
        flags = 0;
        timeUs = 0;
        if (data != null) {
            data.clear();
        }
    }
}
