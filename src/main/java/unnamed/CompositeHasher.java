/*
 * Combines several HashFunction instances into one. Each new hasher, seeded or not, is a ByteSink
 * that fans every write out to one sub-sink per function, in array order. hasher() hands all
 * sub-sinks to the abstract newHasher(ByteSink[]), so a subclass decides how their results merge
 * into one HashCode. The function array is fixed at construction and used by every sink created
 * later.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Immutable
public abstract class CompositeHasher extends AbstractHashFunction {
  public final HashFunction[] hashFunctions;

  public static final long serialVersionUID = 0L;

  /**
   * Each function is checked for null before the array is stored. The caller's array itself
   * becomes the field, so later changes to it show through.
   */
  public CompositeHasher(HashFunction... functions) {
    for (HashFunction function : functions) {
      Preconditions2.checkNotNull(function);
    }
    this.hashFunctions = functions;
  }

  @Override
  public ByteSink hasherForSeed(int seed) {
    // The seed is checked to be non-negative before any sub-sink is made, and the same seed goes
    // to every function.
    Preconditions2.checkArgument(seed >= 0);
    int hashersLength = (this.hashFunctions).length;
    ByteSink[] hashers = new ByteSink[hashersLength];
    for (int i = 0; i < hashersLength; i++) {
      hashers[i] = hashFunctions[i].hasherForSeed(seed);
    }
    return combine(hashers);
  }

  @Override
  public ByteSink newHasher() {
    int hashersLength = (this.hashFunctions).length;
    ByteSink[] hashers = new ByteSink[hashersLength];
    for (int i = 0; i < hashersLength; i++) {
      hashers[i] = hashFunctions[i].newHasher();
    }
    return combine(hashers);
  }

  // Returns a sink that forwards every write to each of the given sinks.
  public final ByteSink combine(final ByteSink[] hashers) {
    return new ByteSink() {
      @Override
      public ByteSink writeByte(byte b) {
        for (ByteSink hasher : hashers) {
          hasher.writeByte(b);
        }
        return this;
      }

      @Override
      public ByteSink writeBytes(byte[] bytes) {
        for (ByteSink hasher : hashers) {
          hasher.writeBytes(bytes);
        }
        return this;
      }

      @Override
      public ByteSink writeBytesRange(byte[] bytes, int off, int len) {
        for (ByteSink hasher : hashers) {
          hasher.writeBytesRange(bytes, off, len);
        }
        return this;
      }

      @Override
      public ByteSink writeShort(short s) {
        for (ByteSink hasher : hashers) {
          hasher.writeShort(s);
        }
        return this;
      }

      @Override
      public ByteSink writeInt(int i) {
        for (ByteSink hasher : hashers) {
          hasher.writeInt(i);
        }
        return this;
      }

      @Override
      public ByteSink writeLong(long l) {
        for (ByteSink hasher : hashers) {
          hasher.writeLong(l);
        }
        return this;
      }

      @Override
      public ByteSink writeFloat(float f) {
        for (ByteSink hasher : hashers) {
          hasher.writeFloat(f);
        }
        return this;
      }

      @Override
      public ByteSink writeDouble(double d) {
        for (ByteSink hasher : hashers) {
          hasher.writeDouble(d);
        }
        return this;
      }

      @Override
      public ByteSink writeBoolean(boolean b) {
        for (ByteSink hasher : hashers) {
          hasher.writeBoolean(b);
        }
        return this;
      }

      @Override
      public ByteSink writeChar(char c) {
        for (ByteSink hasher : hashers) {
          hasher.writeChar(c);
        }
        return this;
      }

      @Override
      public ByteSink writeString(CharSequence chars) {
        for (ByteSink hasher : hashers) {
          hasher.writeString(chars);
        }
        return this;
      }

      @Override
      public ByteSink writeStringWithCharset(CharSequence charSequence, Charset charset) {
        for (ByteSink hasher : hashers) {
          hasher.writeStringWithCharset(charSequence, charset);
        }
        return this;
      }

      @Override
      public <T> ByteSink writeObject(
          T instance, ValueFunnel<? super T> funnel) {
        for (ByteSink hasher : hashers) {
          hasher.writeObject(instance, funnel);
        }
        return this;
      }

      @Override
      public ByteSink writeByteBuffer(ByteBuffer bytes) {
        // Every sub-sink starts reading at the original position; without the reset, each would
        // start where the previous sink left the buffer. After the loop, the position is wherever
        // the last sink left it.
        int pos = bytes.position();
        for (ByteSink hasher : hashers) {
          ((Buffer) bytes).position(pos);
          hasher.writeByteBuffer(bytes);
        }
        return this;
      }

      // Runs only after all writes have reached every sub-sink. The same array is handed to
      // newHasher(ByteSink[]) to produce the combined result.
      @Override
      public HashCode hasher() {
        return newHasher(hashers);
      }
    };
  }

  public abstract HashCode newHasher(ByteSink[] hashers);
}
