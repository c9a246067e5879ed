package unnamed;

import java.util.Date;
import java.util.concurrent.Future;

/**
 * The archive remover of the time-based rolling policies: deletes archives older than the
 * retention count (in periods of the file-name pattern) and trims them to a total size.
 */
public interface BufferOverflow {

    void setRetainCount(int retainCount);

    void setMaxTotalSize(long maxTotalSize);

    void clean(Date now);

    Future<?> cleanAsync(Date now);
}
