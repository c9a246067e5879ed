package unnamed;

/**
 * A named store of cached values (MemoryCache is the in-memory one).
 */
public interface CacheStore {
}
