package unnamed;

/**
 * Walks over the media chunks that follow the current one in a track, for a track selection to
 * look ahead.
 */
public interface MediaChunkIterator {
}
