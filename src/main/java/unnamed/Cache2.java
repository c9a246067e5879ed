package unnamed;

/**
 * A cache of media data by key, asked how much of a range it holds (see {@link CacheWriter}).
 */
public interface Cache2 {

    /**
     * The length of the cached run starting at position (at most length), or, when position is
     * not cached, the negated length of the uncached run (Long.MAX_VALUE negated when it reaches
     * the end).
     */
    long getCachedLength(String key, long position, long length);

    /** How many bytes of the range from position for length (-1: to the end) are cached. */
    long getCachedBytes(String key, long position, long length);

    /** The metadata stored for key (e.g. its content length). */
    ContentMetadata getContentMetadata(String key);
}
