/*
 * Builds disk caches that layer a FileBackedDiskCache over the cache made by the delegate factory.
 * The optional key and file given at construction are handed to every cache it creates.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.io.File;

public class CacheFileFactory implements DiskCache.Factory {

    @Nullable
    public final String cacheKey;
    @Nullable
    public final File cacheFile;
    @NonNull
    public final DiskCache.Factory delegateFactory;

    public CacheFileFactory(@Nullable String cacheKey, @Nullable File cacheFile,
                            @NonNull DiskCache.Factory delegateFactory) {
        this.cacheKey = cacheKey;
        this.cacheFile = cacheFile;
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DiskCache create(DiskCache.Config key) {
        // Each call asks the delegate for a fresh cache and takes the version from the config's
        // callback.
        return new FileBackedDiskCache(key.context, cacheKey, cacheFile,
            key.callback.version, delegateFactory.create(key));
    }
}
