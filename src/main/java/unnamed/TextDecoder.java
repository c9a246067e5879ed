package unnamed;

import androidx.annotation.Nullable;

/**
 * A subtitle decoder the text renderer feeds: it hands out its input buffer, takes it back filled
 * with a sample, and gives the decoded cues in an output buffer (null while none is ready).
 */
public interface TextDecoder {
    String getName();

    /** The playback position, for decoders whose output depends on it. */
    void setPositionUs(long positionUs);

    @Nullable
    ProgressState dequeueInputBuffer() throws SubtitleDecoderException;

    void queueInputBuffer(ProgressState inputBuffer) throws SubtitleDecoderException;

    @Nullable
    CueOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException;

    /** Drops the queued input, as after a seek. */
    void flush();

    void release();
}
