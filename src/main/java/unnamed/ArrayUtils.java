/*
 * Helpers for growable arrays whose logical size the caller tracks apart from their capacity. Each
 * append or insert either writes into the given array or builds a larger copy and returns it, so
 * callers must keep the returned reference and raise their own size by one. All growth goes
 * through growSize: a size of 4 or less gives capacity 8, and anything larger doubles.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayUtils {
   /**
    * Grows only when the array is full (size equals length). For example, size 3 and length 3
    * gives a new length-8 array with three elements copied, and the value is written at index 3.
    */
   public static int[] appendInt(int[] array, int size, int value) {
      if (size + 1 > array.length) {
         int[] grown = new int[growSize(size)];
         System.arraycopy(array, 0, grown, 0, size);
         array = grown;
      }

      array[size] = value;
      return array;
   }

   public static long[] appendLong(long[] array, int size, long value) {
      if (size + 1 > array.length) {
         long[] grown = new long[growSize(size)];
         System.arraycopy(array, 0, grown, 0, size);
         array = grown;
      }

      array[size] = value;
      return array;
   }

   public static <T> T[] appendObject(T[] array, int size, T value) {
      Object result = array;
      if (size + 1 > array.length) {
         // Builds the new array from the runtime component type, so a String[] grows into a
         // String[] rather than an Object[].
         Object[] grown = (Object[])Array.newInstance(array.getClass().getComponentType(), growSize(size));
         System.arraycopy(array, 0, grown, 0, size);
         result = grown;
      }

      ((Object[])result)[size] = value;
      return (T[])result;
   }

   public static boolean[] appendBoolean(boolean[] array, int size, boolean value) {
      if (size + 1 > array.length) {
         boolean[] grown = new boolean[growSize(size)];
         System.arraycopy(array, 0, grown, 0, size);
         array = grown;
      }

      array[size] = value;
      return array;
   }

   /**
    * For example, sizes 0 to 4 all give 8, 5 gives 10 and 20 gives 40.
    */
   public static int growSize(int size) {
      int newSize;
      if (size <= 4) {
         newSize = 8;
      } else {
         newSize = size * 2;
      }

      return newSize;
   }

   /**
    * Index must lie between 0 and size. In the grown branch with size 3, length 3 and index 1,
    * element 0 is copied, the value goes to slot 1, and the old elements 1 and 2 move to slots 2
    * and 3 of a length-8 array.
    */
   public static int[] insertInt(int[] array, int size, int index, int value) {
      if (size + 1 <= array.length) {
         // System.arraycopy copies overlapping ranges as if through a temporary buffer, so
         // shifting right inside one array does not overwrite elements before they move.
         System.arraycopy(array, index, array, index + 1, size - index);
         array[index] = value;
         return array;
      } else {
         int[] grown = new int[growSize(size)];
         System.arraycopy(array, 0, grown, 0, index);
         grown[index] = value;
         System.arraycopy(array, index, grown, index + 1, array.length - index);
         return grown;
      }
   }

   public static long[] insertLong(long[] array, int size, int index, long value) {
      if (size + 1 <= array.length) {
         System.arraycopy(array, index, array, index + 1, size - index);
         array[index] = value;
         return array;
      } else {
         long[] grown = new long[growSize(size)];
         System.arraycopy(array, 0, grown, 0, index);
         grown[index] = value;
         System.arraycopy(array, index, grown, index + 1, array.length - index);
         return grown;
      }
   }

   public static <T> T[] insertObject(T[] array, int size, int index, T value) {
      if (size + 1 <= array.length) {
         System.arraycopy(array, index, array, index + 1, size - index);
         array[index] = value;
         return array;
      } else {
         Object[] grown = (Object[])Array.newInstance(array.getClass().getComponentType(), growSize(size));
         System.arraycopy(array, 0, grown, 0, index);
         grown[index] = value;
         System.arraycopy(array, index, grown, index + 1, array.length - index);
         return (T[])grown;
      }
   }

   public static boolean[] insertBoolean(boolean[] array, int size, int index, boolean value) {
      if (size + 1 <= array.length) {
         System.arraycopy(array, index, array, index + 1, size - index);
         array[index] = value;
         return array;
      } else {
         boolean[] grown = new boolean[growSize(size)];
         System.arraycopy(array, 0, grown, 0, index);
         grown[index] = value;
         System.arraycopy(array, index, grown, index + 1, array.length - index);
         return grown;
      }
   }
}
