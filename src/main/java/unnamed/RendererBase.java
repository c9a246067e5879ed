package unnamed;

import androidx.annotation.Nullable;

/**
 * What every renderer shares: its track type, its state (0 disabled, 1 enabled, 2 started) and the
 * sample stream it reads. enable / start / stop / disable move the state and call the on* hooks;
 * readSource reads the next format or sample from the stream, shifting sample times by the
 * stream's offset and noting how far the stream has been read.
 */
public abstract class RendererBase implements Renderer {
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_STARTED = 2;

    /** readSource results: nothing read, a format read, a sample read. */
    public static final int RESULT_NOTHING_READ = -3;
    public static final int RESULT_FORMAT_READ = -5;
    public static final int RESULT_BUFFER_READ = -4;

    private final int trackType;
    private int state;
    @Nullable
    private StreamSource stream;
    private long streamOffsetUs;
    private long readingPositionUs = Long.MIN_VALUE;
    private boolean streamIsFinal;

    public RendererBase(int trackType) {
        this.trackType = trackType;
    }

    public final int getTrackType() {
        return trackType;
    }

    public final int getState() {
        return state;
    }

    public abstract String getName();

    /** How well this renderer plays the format (a {@link FormatSupport} value). */
    public abstract int supportsFormat(ItemSpec format);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    @Override
    @Nullable
    public MediaClock getMediaClock() {
        return null;
    }

    public final void enable(ItemSpec[] formats, StreamSource stream, long positionUs, boolean joining,
                             long startPositionUs, long offsetUs) {
        Assertions2.checkState(state == STATE_DISABLED);
        state = STATE_ENABLED;
        onEnabled(joining);
        replaceStream(formats, stream, startPositionUs, offsetUs);
        resetPosition(positionUs, joining);
    }

    public final void start() {
        Assertions2.checkState(state == STATE_ENABLED);
        state = STATE_STARTED;
        onStarted();
    }

    public final void replaceStream(ItemSpec[] formats, StreamSource stream, long startPositionUs, long offsetUs) {
        Assertions2.checkState(!streamIsFinal);
        this.stream = stream;
        this.streamOffsetUs = offsetUs;
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = startPositionUs;
        }
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    public final void resetPosition(long positionUs) {
        resetPosition(positionUs, false);
    }

    private void resetPosition(long positionUs, boolean joining) {
        streamIsFinal = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, joining);
    }

    /** The current stream is the last one: reading its end ends the renderer's input. */
    public final void setCurrentStreamFinal() {
        streamIsFinal = true;
    }

    public final boolean isStreamFinal() {
        return streamIsFinal;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    public final void stop() {
        Assertions2.checkState(state == STATE_STARTED);
        state = STATE_ENABLED;
        onStopped();
    }

    public final void disable() {
        Assertions2.checkState(state == STATE_ENABLED);
        state = STATE_DISABLED;
        stream = null;
        streamIsFinal = false;
        onDisabled();
    }

    public void onEnabled(boolean joining) {
    }

    public void onStreamChanged(ItemSpec[] formats, long startPositionUs, long offsetUs) {
    }

    public void onPositionReset(long positionUs, boolean joining) {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onDisabled() {
    }

    /**
     * Reads from the stream into formatHolder (a format) or buffer (a sample). The end of a stream
     * that is not final reads as nothing, since another stream follows.
     */
    public final int readSource(SessionHolder formatHolder, ProgressState buffer, int readFlags) {
        int result = Assertions2.checkNotNull(stream).read(formatHolder, buffer, readFlags);
        if (result == RESULT_BUFFER_READ) {
            if (buffer.isEndOfStream()) {
                readingPositionUs = Long.MIN_VALUE;
                return streamIsFinal ? RESULT_BUFFER_READ : RESULT_NOTHING_READ;
            }
            buffer.timeUs += streamOffsetUs;
            readingPositionUs = Math.max(readingPositionUs, buffer.timeUs);
        }
        return result;
    }
}
