package unnamed;

import androidx.annotation.Nullable;
import java.io.IOException;
import java.io.InterruptedIOException;

import org.jetbrains.annotations.Blocking;

/**
 * Caches data into a {@link Cache2}.
 */
public final class CacheWriter {

    /**
     * 128 * 1024 = 131072 bytes, allocated only when the caller supplies no buffer.
     */
    public static final int DEFAULT_BUFFER_SIZE = 128 * 1024;

    public final Cache2 cache;
    public final DataSpec dataSpec;
    @Nullable
    public final ProgressListener progressListener;
    public final byte[] temporaryBuffer;
    public final CacheDataSource dataSource;
    public final String cacheKey;

    public long nextPosition;
    public long endPosition;
    public long bytesCached;
    /**
     * Volatile so that cancel() from another thread is seen at the next throwIfCanceled check.
     */
    public volatile boolean isCanceled;

    /**
     * @param dataSource The source from which data should be read.
     * @param dataSpec Defines the data to be cached.
     * @param temporaryBuffer A temporary buffer that will be used as a read buffer while copying data.
     * If null a new buffer is allocated.
     * @param progressListener A listener to receive progress updates, or {@code null}.
     */
    public CacheWriter(
            CacheDataSource dataSource,
            DataSpec dataSpec,
            @Nullable byte[] temporaryBuffer,
            @Nullable ProgressListener progressListener) {
        this.dataSource = dataSource;
        this.cache = dataSource.getCache();
        this.dataSpec = dataSpec;
        this.temporaryBuffer = temporaryBuffer != null ? temporaryBuffer : new byte[DEFAULT_BUFFER_SIZE];
        this.progressListener = progressListener;
        cacheKey = dataSource.getCacheKeyFactory().buildCacheKey(dataSpec);
        nextPosition = dataSpec.position;
    }

    /**
     * Caches the data defined by {@code dataSpec}, skipping already cached data.
     *
     * @throws InterruptedIOException If the operation is canceled.
     * @throws IOException If an error occurs reading from the input, or writing to the cache.
     */
    @Blocking
    public void cacheAll() throws IOException {
        throwIfCanceled();
        long position = dataSpec.position;
        // Starts from what is already cached, so progress includes earlier data.
        bytesCached = cache.getCachedBytes(cacheKey, position, dataSpec.length);
        long requestLength;
        if (dataSpec.length != -1L) {
            // endPosition is absolute: position 1000 with length 500 gives 1500; it is -1 when
            // neither the spec nor the metadata gives a length.
            requestLength = dataSpec.position + dataSpec.length;
        } else {
            long contentLength =
                    ContentMetadataUtil.getContentLength(cache.getContentMetadata(cacheKey));
            requestLength = contentLength == -1L ? -1L : contentLength;
        }
        endPosition = requestLength;
        if (progressListener != null) {
            progressListener.onProgress(getRemainingLength(), bytesCached, 0);
        }
        // With an unknown end, the loop stops only after cacheRange sets endPosition while reading
        // the last block.
        while (endPosition == -1L || nextPosition < endPosition) {
            throwIfCanceled();
            long blockLength =
                    endPosition == -1L ? Long.MAX_VALUE : endPosition - nextPosition;
            long cachedBlockLength =
                    cache.getCachedLength(cacheKey, nextPosition, blockLength);
            if (cachedBlockLength > 0) {
                nextPosition += cachedBlockLength;
            } else {
                // A non-positive result is the negated length of the uncached block.
                cachedBlockLength = -cachedBlockLength;
                if (cachedBlockLength == Long.MAX_VALUE) {
                    // An uncached run reaching the end becomes -1, so the range is requested
                    // unbounded.
                    cachedBlockLength = -1L;
                }
                // Advances by the bytes actually read, which can be fewer than requested.
                nextPosition += cacheRange(nextPosition, cachedBlockLength);
            }
        }
    }

    /** Cancels the caching operation. */
    public void cancel() {
        isCanceled = true;
    }

    public final long getRemainingLength() {
        // The full span from dataSpec.position to the end, regardless of progress: position 1000
        // and end 1500 give 500.
        return endPosition != -1L ? endPosition - dataSpec.position : -1L;
    }

    public final void addBytesCached(long bytesMoreCached) {
        bytesCached += bytesMoreCached;
        if (progressListener != null) {
            progressListener.onProgress(getRemainingLength(), bytesCached, bytesMoreCached);
        }
    }

    public final void setRequestLength(long requestLength) {
        // Listeners hear only about real changes to the length.
        if (endPosition == requestLength) {
            return;
        }
        endPosition = requestLength;
        if (progressListener != null) {
            progressListener.onProgress(getRemainingLength(), bytesCached, 0);
        }
    }

    public final long cacheRange(long position, long length) throws IOException {
        // The last block either ends exactly at endPosition or is open-ended.
        boolean isLastBlock = position + length == endPosition || length == -1L;
        boolean lengthResolved = false;
        long requestLength = -1L;
        if (length != -1L) {
            DataSpec boundedDataSpec =
                    dataSpec.buildUpon().setPosition(position).setLength(length).build();
            try {
                // If there's an error requesting the bounded range, an unbounded request is attempted.
                requestLength = dataSource.open(boundedDataSpec);
                lengthResolved = true;
            } catch (IOException e) {
                // Closed before the unbounded retry so the source can be opened again.
                StreamUtils2.closeQuietly(dataSource);
            }
        }
        if (!lengthResolved) {
            throwIfCanceled();
            DataSpec unboundedDataSpec =
                    dataSpec.buildUpon().setPosition(position).setLength(-1L).build();
            try {
                requestLength = dataSource.open(unboundedDataSpec);
            } catch (IOException e) {
                StreamUtils2.closeQuietly(dataSource);
                // When the unbounded open also fails, the source is closed and the error
                // propagates.
                throw e;
            }
        }
        int totalRead = 0;
        try {
            if (isLastBlock && requestLength != -1L) {
                // Once the source reports a length for the last block, the end becomes position
                // plus that length.
                setRequestLength(position + requestLength);
            }
            int bytesRead;
            while (true) {
                throwIfCanceled();
                bytesRead = dataSource.read(temporaryBuffer, 0, temporaryBuffer.length);
                if (bytesRead == -1) {
                    break;
                }
                addBytesCached(bytesRead);
                totalRead += bytesRead;
            }
            if (isLastBlock) {
                // After end of input the end is pinned to what was actually read, which ends the
                // loop in cacheAll when the length was unknown.
                setRequestLength(position + totalRead);
            }
        } catch (IOException e) {
            StreamUtils2.closeQuietly(dataSource);
            throw e;
        }
        // On success the source is closed here; on IOException it is closed quietly and the error
        // is rethrown.
        dataSource.close();
        return totalRead;
    }

    public final void throwIfCanceled() throws InterruptedIOException {
        if (isCanceled) {
            throw new InterruptedIOException();
        }
    }

    /** Listener notified when progress is made. */
    public interface ProgressListener {

        /**
         * Called when progress is made during a cache operation.
         *
         * @param requestLength The length of the content being cached in bytes, or -1 if unknown.
         * @param bytesCached The number of bytes that are cached.
         * @param newBytesCached The number of bytes that have been newly cached since the last progress
         *     update.
         */
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
