package unnamed;

import androidx.annotation.NonNull;
import java.io.File;

public class CacheFileFactory implements DiskCache.Factory {

    @Nullable3
    public final String cacheKey;
    @Nullable3
    public final File cacheFile;
    @NonNull
    public final DiskCache.Factory delegateFactory;

    public CacheFileFactory(@Nullable3 String cacheKey, @Nullable3 File cacheFile,
                            @NonNull DiskCache.Factory delegateFactory) {
        this.cacheKey = cacheKey;
        this.cacheFile = cacheFile;
        this.delegateFactory = delegateFactory;
    }

    @Override
    public DiskCache create(DiskCache.Config key) {
        // The delegate cache is created first from the same config and then wrapped; cacheKey and
        // cacheFile are passed on even when null.
        return new FileBackedDiskCache(key.context, cacheKey, cacheFile,
            key.callback.version, delegateFactory.create(key));
    }
}
