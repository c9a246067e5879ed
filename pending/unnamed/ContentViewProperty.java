/*
 * Exposes the content view of a BaseQuickAdapter as a mutable property reference. get and set pass
 * the receiver given to the constructor to BaseQuickAdapter's static getContentView and
 * setContentView. The owner is reported as BaseQuickAdapter's class, and the name and signature
 * come from XOR-decoding slices of one shared short array.
 */
package unnamed;

import android.widget.FrameLayout;
import kotlin.Metadata;
import org.jetbrains.annotations.Nullable;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 1, 16}
)
public final class ContentViewProperty extends MutablePropertyReference {
   private static short[] encodedChars = {-3817, -3777, -3817, -3830, -3826, -3837, -3786, -3813, -3837, -3819, -3825, -3826, 913, 915, 898, 955, 947, 923, 902, 898, 911, 954, 919, 911, 921, 899, 898, 990, 991, 954, 919, 920, 914, 900, 921, 927, 914, 985, 897, 927, 914, 913, 915, 898, 985, 944, 900, 919, 923, 915, 954, 919, 911, 921, 899, 898, 973};

   // Each char is encodedChars[start + k] XORed with key and cut to 16 bits. The end index must
   // not be below start or beyond the array length, or the array access throws.
   private static String decodeString(int start, int end, int key) {
      char[] cs = new char[end - start];

      for(int k = 0; k < end - start; ++k) {
         cs[k] = (char)(encodedChars[start + k] ^ key);
      }

      return new String(cs);
   }

   @Override
   @Nullable
   public Object get() {
      // The receiver is cast to BaseQuickAdapter, so any other receiver type throws
      // ClassCastException.
      return BaseQuickAdapter.getContentView((BaseQuickAdapter)this.receiver);
   }

   @Override
   public void set(@Nullable Object value) {
      // The value must be a FrameLayout or null, or the cast throws ClassCastException.
      BaseQuickAdapter.setContentView((BaseQuickAdapter)this.receiver, (FrameLayout)value);
   }

   @Override
   public KClass2 getOwner() {
      return ClassReflector.toKClass(BaseQuickAdapter.class);
   }

   @Override
   public String getName() {
      // Name and signature are decoded on each call, from ranges 0-12 and 12-57 of encodedChars.
      return decodeString(0, 12, -3718);
   }

   @Override
   public String getSignature() {
      return decodeString(12, 57, 1014);
   }

   // The adapter becomes the receiver that get and set use.
   public ContentViewProperty(BaseQuickAdapter adapter) {
      super(adapter);
   }
}
