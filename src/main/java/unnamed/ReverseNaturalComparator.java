/*
 * Singleton comparator that sorts Comparable values in descending natural order by swapping the
 * arguments. compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts first.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseNaturalComparator implements Comparator {
   @NonNull
   public static final ReverseNaturalComparator INSTANCE = new ReverseNaturalComparator();

   public int compare(@NonNull Comparable<Object> a, @NonNull Comparable<Object> b) {
      Intrinsics.checkNotNullParameter(a, decodeChars(0, 1, 9869));
      // A null argument fails these Kotlin null checks before compareTo is called.
      Intrinsics.checkNotNullParameter(b, decodeChars(1, 2, 2886));
      return b.compareTo(a);
   }

   @Override
   public int compare(Object a, Object b) {
      // Raw bridge method: it casts both arguments, so a value that is not Comparable throws
      // ClassCastException.
      return compare((Comparable) a, (Comparable) b);
   }

   @Override
   @NonNull
   public final Comparator<Comparable<Object>> reversed() {
      // Returns the shared ReverseNaturalOrdering instance instead of building a new comparator.
      return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrdering.INSTANCE;
   }
   private static short[] scrambledShorts = {9964, 2852};

   private static String decodeChars(int offset, int end, int key) {
      char[] buffer = new char[end - offset];
      for (int i = 0; i < end - offset; i++) {
         buffer[i] = (char) (scrambledShorts[offset + i] ^ key);
      }
      return new String(buffer);
   }
}
