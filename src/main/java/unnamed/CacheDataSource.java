package unnamed;

/**
 * A data source that reads through a {@link Cache2}: {@link CacheWriter} opens and reads it range
 * by range and asks it for its cache and for the key a {@link DataSpec} is cached under.
 */
public interface CacheDataSource extends DataSource2 {

    /** The cache this source reads from and writes to. */
    Cache2 getCache();

    /** Gives the key under which a spec's data is cached. */
    CacheKeyFactory getCacheKeyFactory();
}
