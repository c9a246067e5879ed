package unnamed;

/**
 * The player's input buffer for one sample on its way to a decoder (the base of the subtitle
 * buffer {@link ProgressState} and what a {@link StreamSource} reads into). The replacement mode
 * says whether and how the buffer's data may be replaced by a larger one when a sample does not fit.
 */
public class BaseTask {

    public final int bufferReplacementMode;

    /** The sample's data; null until the reader gives it room. */
    @Nullable3
    public java.nio.ByteBuffer data;

    /** The sample's time in microseconds. */
    public long timeUs;

    /** The sample's flags: 1 key frame, 4 end of stream. */
    public int flags;

    public BaseTask(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    /** Whether this buffer marks the end of the stream (flag 4). */
    public final boolean isEndOfStream() {
        return (flags & 4) == 4;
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
