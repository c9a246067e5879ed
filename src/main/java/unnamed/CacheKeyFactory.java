package unnamed;

/**
 * Gives the key under which the data of a {@link DataSpec} is cached.
 */
public interface CacheKeyFactory {

    String buildCacheKey(DataSpec dataSpec);
}
