package unnamed;

/**
 * The seek map of a stream read from its start (an MP3): it also maps a byte position back to its
 * time, and knows where the audio data ends (-1 when unknown).
 */
public interface SeekMap2 extends SeekMap {
    long getTimeUs(long position);

    long getDataEndPosition();
}
