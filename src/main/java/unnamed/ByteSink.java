package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A destination to which primitive values, bytes, characters and objects can be written.
 */
@CanIgnoreReturnValue
@ExperimentalApi
public interface ByteSink extends ValueSink {

  /**
   * Writes a {@code boolean}.
   */
  ByteSink writeBoolean(boolean value);

  /**
   * Writes a {@code char}.
   */
  ByteSink writeChar(char value);

  /**
   * Writes a {@code byte}.
   */
  ByteSink writeByte(byte value);

  /**
   * Writes a {@code short}.
   */
  ByteSink writeShort(short value);

  /**
   * Writes an {@code int}.
   */
  ByteSink writeInt(int value);

  /**
   * Writes a {@code long}.
   */
  ByteSink writeLong(long value);

  /**
   * Writes a {@code float}.
   */
  ByteSink writeFloat(float value);

  /**
   * Writes a {@code double}.
   */
  ByteSink writeDouble(double value);

  /**
   * Writes the specified bytes.
   */
  ByteSink writeBytes(byte[] b);

  /**
   * Writes {@code len} bytes of the array, starting at {@code off}.
   */
  ByteSink writeBytesRange(byte[] b, int off, int len);

  /**
   * Writes the bytes of the given buffer.
   */
  ByteSink writeByteBuffer(ByteBuffer b);

  /**
   * Writes some characters.
   */
  ByteSink writeString(CharSequence s);

  /**
   * Writes some characters, encoded with the given charset.
   */
  ByteSink writeStringWithCharset(CharSequence s, Charset charset);

  /**
   * Writes a value, using the given {@link ValueFunnel}.
   */
  <T> ByteSink writeObject(T instance, ValueFunnel<? super T> funnel);

  /**
   * Deprecated on this interface. hasher() is the member that yields a HashValue; every write
   * method returns the sink for chaining, and that result may be ignored.
   */
  @Override
  @Deprecated
  int hashCode();

  HashCode hasher();
}
