package unnamed;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Skeleton hasher that feeds every written value through {@link #writeByte}.
 *
 * <p>Subclasses implement {@link #writeByte}; the other write methods may be overridden for speed.
 */
@CanIgnoreReturnValue
public abstract class AbstractByteHasher extends AbstractHasher {

  /**
   * Little-endian scratch space sized for a long. Every primitive write passes through it, so an
   * instance handles one write at a time.
   */
  public final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

  /** Updates this hasher with the given byte. */
  public abstract void update(byte b);

  /** Updates this hasher with the remaining bytes of the given buffer. */
  public void writeBuffer(ByteBuffer bytes) {
    // Array-backed buffers are fed straight from their backing array, with arrayOffset added for
    // slices. The position is then moved to the limit, matching the state the get loop leaves.
    if (bytes.hasArray()) {
      update(
          bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining());
      ((Buffer) bytes).position(bytes.limit());
    } else {
      for (int remaining = bytes.remaining(); remaining > 0; remaining--) {
        update(bytes.get());
      }
    }
  }

  /**
   * Updates this hasher with all of the given bytes.
   *
   * <p>The default implementation delegates to {@link #writeRange(byte[], int, int)}.
   */
  public void update(byte[] b) {
    update(b, 0, b.length);
  }

  /**
   * Update this hasher with a portion of the given bytes, starting at offset {@code off} and
   * continuing for {@code len} bytes.
   *
   * <p>The default implementation invokes {@link #writeByte} for each byte in the input.
   */
  public void update(byte[] bytes, int off, int len) {
    // No bounds check here. writeBytesRange checks before calling.
    for (int i = off; i < off + len; i++) {
      update(bytes[i]);
    }
  }

  @Override
  public ByteSink writeBytes(byte[] bytes) {
    Preconditions.checkNotNull(bytes);
    update(bytes);
    return this;
  }

  @Override
  public ByteSink writeBytesRange(byte[] bytes, int off, int len) {
    // Requires 0 <= off <= off + len <= bytes.length. Otherwise an IndexOutOfBoundsException is
    // thrown before any byte is written.
    Preconditions.checkPositionIndexes(off, off + len, bytes.length);
    update(bytes, off, len);
    return this;
  }

  @Override
  public ByteSink writeByteBuffer(ByteBuffer b) {
    writeBuffer(b);
    return this;
  }

  @Override
  public ByteSink writeByte(byte b) {
    update(b);
    return this;
  }

  /** Updates this hasher with the given 16-bit integer. */
  @Override
  public ByteSink writeShort(short s) {
    buffer.putShort(s);
    return flushBuffer(Short.BYTES);
  }

  /** Updates this hasher with the given 32-bit integer. */
  @Override
  public ByteSink writeInt(int i) {
    // Little-endian order: writeInt(0x01020304) feeds 04, 03, 02, 01.
    buffer.putInt(i);
    return flushBuffer(Integer.BYTES);
  }

  /** Updates this hasher with the given 64-bit integer. */
  @Override
  public ByteSink writeLong(long l) {
    buffer.putLong(l);
    return flushBuffer(Long.BYTES);
  }

  /**
   * Updates this hasher with the first {@code bytes} bytes in {@code buffer}, clears the buffer
   * and returns the hasher.
   */
  public final ByteSink flushBuffer(int bytes) {
    // The buffer is cleared even if writeByte throws, so the next write starts at index 0.
    try {
      update(buffer.array(), 0, bytes);
    } finally {
      ((Buffer) buffer).clear();
    }
    return this;
  }

  @Override
  public ByteSink writeChar(char c) {
    buffer.putChar(c);
    return flushBuffer(Character.BYTES);
  }
}
