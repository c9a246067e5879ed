package unnamed;

/**
 * What reads a media chunk: the outputs it writes each track's samples to come from an
 * {@link OutputFactory}.
 */
public interface Extractor2 {

    /** Gives the output for a track of the chunk, by its type and id. */
    interface OutputFactory {
        TrackOutput createTrackOutput(int trackType, int trackId);
    }
}
