/*
 * Adapts a java.util.zip.Checksum into a hash function with a fixed width of 32 or 64 bits. Each
 * newHasher call takes a fresh Checksum from the supplier and wraps it in an inner ChecksumHasher.
 * The hasher feeds bytes straight to that Checksum and, when finished, reads its value back using
 * the enclosing instance's bit width.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.io.Serializable;
import java.util.zip.Checksum;

@Immutable
public final class ChecksumHashFunction extends AbstractHashFunction implements Serializable {
   private static final long serialVersionUID = 0L;
   private static short[] encodedStrings = new short[]{2253, 2246, 2267, 2268, 2191, 2183, 2186, 2268, 2182, 2191, 2242, 2266, 2268, 2267, 2191, 2253, 2250, 2191, 2250, 2246, 2267, 2247, 2250, 2269, 2191, 2204, 2205, 2191, 2240, 2269, 2191, 2201, 2203};
   public final int bits;
   public final Supplier2<? extends Checksum> checksumSupplier;
   public final String name;

   // Decodes a slice of the XOR-masked string table.
   private static String decryptString(int startPosition, int endPosition, int key) {
      char[] chars = new char[endPosition - startPosition];

      for(int i = 0; i < endPosition - startPosition; ++i) {
         chars[i] = (char)(encodedStrings[startPosition + i] ^ key);
      }

      return new String(chars);
   }

   public ChecksumHashFunction(Supplier2<? extends Checksum> checksumSupplier, int bits, String name) {
      this.checksumSupplier = Preconditions2.checkNotNull(checksumSupplier);
      // Any width other than 32 or 64 fails this argument check. Because the final field is set
      // only after the check, bits() and hasher() only ever see those two values.
      Preconditions2.checkArgument(bits == 32 || bits == 64, decryptString(0, 33, 2223), bits);
      this.bits = bits;
      this.name = Preconditions2.checkNotNull(name);
   }

   @Override
   public int bits() {
      return this.bits;
   }

   @Override
   public ByteSink newHasher() {
      return new ChecksumHashFunction.ChecksumHasher(this.checksumSupplier.get());
   }

   @Override
   public String toString() {
      return this.name;
   }

   public static int bitsOf(ChecksumHashFunction function) {
      return function.bits;
   }

   /**
    * This is an inner, non-static class so that hasher() can reach the enclosing function's width
    * through ChecksumHashFunction.this.
    */
   public final class ChecksumHasher extends AbstractByteHasher {
      public final Checksum checksum;

      public ChecksumHasher(Checksum checksum) {
         this.checksum = Preconditions2.checkNotNull(checksum);
      }

      @Override
      public void update(byte value) {
         this.checksum.update(value);
      }

      @Override
      public void update(byte[] bytes, int offset, int length) {
         this.checksum.update(bytes, offset, length);
      }

      @Override
      public HashCode hasher() {
         long value = this.checksum.getValue();
         // For 32 bits the long is cut to its low 32 bits. For example, a checksum value of
         // 0xFFFFFFFFL becomes int -1 before HashCode.fromInt.
         return ChecksumHashFunction.bitsOf(ChecksumHashFunction.this) == 32 ? HashCode.fromInt((int)value) : HashCode.fromLong(value);
      }
   }
}
