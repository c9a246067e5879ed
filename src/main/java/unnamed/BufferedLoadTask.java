/*
 * Reads a data source completely into a growable byte array and then hands the bytes to a
 * subclass. load opens the source and fills the buffer in reads of up to BUFFER_SIZE bytes. It
 * always closes the source afterwards, even when a read fails. Another thread may call cancel to
 * stop the loop.
 */
package unnamed;

import androidx.annotation.Nullable;
import java.io.IOException;
import java.util.Arrays;

/**
 * A chunk that reads all of its data into a byte buffer which grows as needed.
 */
public abstract class BufferedLoadTask extends MediaChunk {

  public static final int BUFFER_SIZE = 16 * 1024;

  /**
   * Volatile so that a cancel from another thread is seen by the read loop at its next check.
   */
  public volatile boolean cancelled;
  public byte[] buffer;

  public BufferedLoadTask(
      DataSource2 dataSource,
      DataSpec dataSpec,
      int trackType,
      ItemSpec trackFormat,
      int trackSelectionReason,
      @Nullable Object trackSelectionData,
      @Nullable byte[] buffer) {
    super(
        dataSource,
        dataSpec,
        trackType,
        trackFormat,
        trackSelectionReason,
        trackSelectionData,
        -9223372036854775807L,
        -9223372036854775807L);

    // A null argument is replaced with an empty array, so ensureCapacity can always read
    // buffer.length.
    this.buffer = buffer != null ? buffer : Util2.EMPTY_BYTE_ARRAY;
  }

  /** Called with the data loaded, if the load was not cancelled. */
  public abstract void onDataReceived(byte[] data, int length) throws IOException;

  @Override
  public final void load() throws IOException {
    try {
      dataSource.open(dataSpec);
      int limit = 0;
      int bytesRead = 0;
      while (bytesRead != -1 && !cancelled) {
        ensureCapacity(limit);
        bytesRead = dataSource.read(buffer, limit, BUFFER_SIZE);
        if (bytesRead != -1) {
          limit += bytesRead;
        }
      }
      // A cancelled load delivers nothing, even if every byte was already read.
      if (!cancelled) {
        onDataReceived(buffer, limit);
      }
    } finally {
      StreamUtils2.closeQuietly(dataSource);
    }
  }

  @Override
  public final void cancel() {
    cancelled = true;
  }

  public byte[] getBuffer() {
    return buffer;
  }

  /**
   * Grows the buffer by one BUFFER_SIZE step when fewer than BUFFER_SIZE bytes are free after
   * limit. Each read adds at most BUFFER_SIZE bytes, so one step always leaves room for the next
   * read. Example: an empty buffer at limit 0 grows to 16384 bytes.
   */
  public final void ensureCapacity(int limit) {
    if (buffer.length < limit + BUFFER_SIZE) {
      buffer = Arrays.copyOf(buffer, buffer.length + BUFFER_SIZE);
    }
  }
}
