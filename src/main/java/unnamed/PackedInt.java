/*
 * Packs a small tag into the top three bits of an int and a 29-bit value into the rest. The static
 * initializer builds KEY from stored char codes. There is no shared state and no required call
 * order.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class PackedInt {
   private static short[] ENCODED_DATA = {7174, 7185, 7175, 7169, 7193, 7185, 7179, 7168, 7195, 7199, 7185, 7194};
   public static final int MASK_LOW29 = 536870911;
   public static final int MASK_VALUE = 536870911;
   @NotNull
   @JvmField
   public static final NamedKey KEY;
   public static final int SHIFT_BITS = 29;
   public static final int TYPE_FIRST = 1;
   public static final int TYPE_NONE = 0;
   public static final int TYPE_SECOND = 2;

   static {
      KEY = new NamedKey(decode(0, 12, 7252));
   }

   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int i = 0; i < end - start; ++i) {
         chars[i] = (char)(ENCODED_DATA[start + i] ^ key);
      }

      return new String(chars);
   }

   public static final int pack(int tag, int value) {
      // The value must fit in 29 bits or it spills into the tag. For example, pack(2, 5) =
      // 1073741824 + 5 = 1073741829.
      return (tag << 29) + value;
   }

   public static final int unpackTag(int packed) {
      // The shift is arithmetic, so a tag of 4 or more sets the sign bit and comes back negative.
      // For example, pack(4, 0) unpacks to -4.
      return packed >> 29;
   }

   public static final int unpackValue(int packed) {
      // 536870911 is 2^29 - 1, which keeps only the low 29 bits.
      return packed & 536870911;
   }
}
