/*
 * Wraps a primitive int array as a read-only Collection whose elements are exposed as UIntBox
 * values. Each instance method passes its storage array to a static counterpart that takes the raw
 * array, so the same logic also works on a bare int[]. The Collection mutators and removeAt all
 * throw UnsupportedOperationException with a message rebuilt by decrypt, while membership, size,
 * hashing and the string form read the array directly. Iteration goes through the nested
 * IntArrayIterator, which walks the array by index and boxes each element.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Elements are never added or removed through this wrapper, so the storage array's length fixes
 * the size for the wrapper's whole life, though setElement can still overwrite slots.
 */
@InlineMarker
@SinceVersion(
   version = "1.3"
)
@ExperimentalMarker
@DebugSourceMap("SMAP\nUIntArray.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UIntArray.kt\nkotlin/UIntArray\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,86:1\n1726#2,3:87\n*S KotlinDebug\n*F\n+ 1 UIntArray.kt\nkotlin/UIntArray\n*L\n62#1:87,3\n*E\n")
public final class IntArrayBox implements Collection, Closeable2 {
   /**
    * Table read by decrypt; each message is a contiguous slice, chosen by start and end offsets
    * and paired with its own key.
    */
   static private short[] encoded = {1722, 1725, 1702, 1723, 1704, 1710, 1708, 598, 607, 598, 606, 598, 605, 583, 576, 6897,
            6893, 6858, 6864, 6885, 6870, 6870, 6853, 6877, 6796, 6871, 6864, 6859, 6870, 6853, 6851, 6849, 6809, 9168,
            9199, 9210, 9197, 9214, 9195, 9206, 9200, 9201, 9151, 9206, 9196, 9151, 9201, 9200, 9195, 9151, 9196, 9194,
            9199, 9199, 9200, 9197, 9195, 9210, 9211, 9151, 9209, 9200, 9197, 9151, 9197, 9210, 9214, 9211, 9138, 9200,
            9201, 9203, 9190, 9151, 9212, 9200, 9203, 9203, 9210, 9212, 9195, 9206, 9200, 9201, 28482, 28541, 28520,
            28543, 28524, 28537, 28516, 28514, 28515, 28461, 28516, 28542, 28461, 28515, 28514, 28537, 28461, 28542,
            28536, 28541, 28541, 28514, 28543, 28537, 28520, 28521, 28461, 28523, 28514, 28543, 28461, 28543, 28520,
            28524, 28521, 28448, 28514, 28515, 28513, 28532, 28461, 28526, 28514, 28513, 28513, 28520, 28526, 28537,
            28516, 28514, 28515, -25616, -25649, -25638, -25651, -25634, -25653, -25642, -25648, -25647, -25697, -25642,
            -25652, -25697, -25647, -25648, -25653, -25697, -25652, -25654, -25649, -25649, -25648, -25651, -25653,
            -25638, -25637, -25697, -25639, -25648, -25651, -25697, -25651, -25638, -25634, -25637, -25710, -25648,
            -25647, -25645, -25658, -25697, -25636, -25648, -25645, -25645, -25638, -25636, -25653, -25642, -25648,
            -25647, -26987, -26966, -26945, -26968, -26949, -26962, -26957, -26955, -26956, -26886, -26957, -26967,
            -26886, -26956, -26955, -26962, -26886, -26967, -26961, -26966, -26966, -26955, -26968, -26962, -26945,
            -26946, -26886, -26948, -26955, -26968, -26886, -26968, -26945, -26949, -26946, -26889, -26955, -26956,
            -26954, -26973, -26886, -26951, -26955, -26954, -26954, -26945, -26951, -26962, -26957, -26955, -26956,
            -3972, -3979, -3972, -3980, -3972, -3977, -3987, -3990, -10040, -9993, -10014, -9995, -10010, -9997, -10002,
            -10008, -10007, -10073, -10002, -9996, -10073, -10007, -10008, -9997, -10073, -9996, -9998, -9993, -9993,
            -10008, -9995, -9997, -10014, -10013, -10073, -10015, -10008, -9995, -10073, -9995, -10014, -10010, -10013,
            -10070, -10008, -10007, -10005, -9986, -10073, -10012, -10008, -10005, -10005, -10014, -10012, -9997,
            -10002, -10008, -10007, 4238, 4273, 4260, 4275, 4256, 4277, 4264, 4270, 4271, 4321, 4264, 4274, 4321, 4271,
            4270, 4277, 4321, 4274, 4276, 4273, 4273, 4270, 4275, 4277, 4260, 4261, 4321, 4263, 4270, 4275, 4321, 4275,
            4260, 4256, 4261, 4332, 4270, 4271, 4269, 4280, 4321, 4258, 4270, 4269, 4269, 4260, 4258, 4277, 4264, 4270,
            4271, -19153, -19184, -19195, -19182, -19199, -19180, -19191, -19185, -19186, -19136, -19191, -19181,
            -19136, -19186, -19185, -19180, -19136, -19181, -19179, -19184, -19184, -19185, -19182, -19180, -19195,
            -19196, -19136, -19194, -19185, -19182, -19136, -19182, -19195, -19199, -19196, -19123, -19185, -19186,
            -19188, -19175, -19136, -19197, -19185, -19188, -19188, -19195, -19197, -19180, -19191, -19185, -19186,
            16762, 16745, 16745, 16762, 16738};

   /**
    * Shared by reference, not copied: the constructor keeps the caller's array, so writes made to
    * that same array, including through setElement, show through this wrapper.
    */
   @by5
   public final int[] storage;

   // XORs a slice of the table with the key to rebuild a string.
   static private String decrypt(int key, int start, int end) {
       // end is exclusive, so decrypt(1737, 0, 7) produces seven characters from entries 0 to 6;
       // an offset past the table throws ArrayIndexOutOfBoundsException.
       char[] sb = new char[end - start];
       for (int i = 0; i < end - start; ++i) {
           // The cast to char keeps only the low 16 bits of the XOR result, which is why negative
           // table entries still produce ordinary characters.
           sb[i] = (char) (encoded[start + i] ^ key);
       }
       return new String(sb);
   }

   @Metadata2
   public IntArrayBox(int[] storage) {
      super();
      this.storage = storage;
   }

   /**
    * No null check happens here; methods that read the array, such as size, throw
    * NullPointerException when storage is null.
    */
   static public final IntArrayBox wrap(int[] storage) {
      return new IntArrayBox(storage);
   }

   /**
    * Allocates a zero-filled array, e.g. ofSize(3) gives {0, 0, 0}; a negative size throws
    * NegativeArraySizeException before the null check runs.
    */
   @by5
   static public int[] ofSize(int size) {
      return checkedArray(new int[size]);
   }

   @by5
   @Metadata2
   static public int[] checkedArray(@by5 int[] storage) {
      // Throws when storage is null, with a message built from the table; otherwise the same array
      // comes back unchanged.
      Intrinsics.checkNotNullParameter(storage, decrypt(1737, 0, 7));
      return storage;
   }

   static public boolean containsElement(int[] array, int element) {
      return UIntArrays.contains(array, element);
   }

   /**
    * True for an empty collection; otherwise every element must be a UIntBox whose unboxed value
    * occurs in array. With array {1, 2}, boxes of 1 and 2 pass, while a box of 3 or any
    * non-UIntBox object returns false at that element.
    */
   static public boolean containsAllIn(int[] array, @by5 Collection<UIntBox> elements) {
      Intrinsics.checkNotNullParameter(elements, decrypt(563, 7, 15));
      Collection<?> items = (Collection<?>)elements;
      if (items.isEmpty()) {
         return true;
      } else {

         for (Object o: items) {
            if (((o instanceof UIntBox) && UIntArrays.contains(array, ((UIntBox)o).unbox()))) {
               continue;
            } else {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Equal only when other is an IntArrayBox whose storage passes Intrinsics.areEqual against
    * array; null and other types give false.
    */
   static public boolean arrayEquals(int[] array, Object other) {
      if (!(other instanceof IntArrayBox)) {
         return false;
      } else if (!Intrinsics.areEqual(array, ((IntArrayBox)other).getStorage())) {
         return false;
      } else {
         return true;
      }
   }

   static public final boolean contentEquals(int[] array, int[] other) {
      return Intrinsics.areEqual(array, other);
   }

   /**
    * Reads the slot through UIntBox.fromInt; an index outside 0 to length - 1 throws
    * ArrayIndexOutOfBoundsException.
    */
   static public final int getElement(int[] array, int index) {
      return UIntBox.fromInt(array[index]);
   }

   static public int sizeOf(int[] array) {
      return array.length;
   }

   @Metadata2
   static public void init() {
   }

   /**
    * Content-based, so two distinct arrays both holding {1, 2} hash the same.
    */
   static public int contentHashCode(int[] array) {
      return Arrays.hashCode(array);
   }

   static public boolean isEmptyArray(int[] array) {
      return array.length == 0;
   }

   @by5
   static public Iterator<UIntBox> iteratorOf(int[] array) {
      return new IntArrayIterator(array);
   }

   static public final void setElement(int[] array, int index, int value) {
      array[index] = value;
   }

   /**
    * The result is a prefix from the table, then Arrays.toString, then a closing parenthesis, e.g.
    * {1, 2} gives the prefix followed by "[1, 2])".
    */
   static public String contentToString(int[] array) {
      return decrypt(6820, 15, 33) + Arrays.toString(array) + ')';
   }

   /**
    * This and every Collection mutator below throw UnsupportedOperationException with their own
    * message, so the wrapped array can never grow or shrink through the wrapper.
    */
   public boolean removeAt(int value) {
      throw new UnsupportedOperationException(decrypt(9119, 33, 84));
   }

   @Override
   public boolean add(Object o) {
      throw new UnsupportedOperationException(decrypt(28429, 84, 135));
   }

   @Override
   public boolean addAll(Collection collection) {
      throw new UnsupportedOperationException(decrypt(-25665, 135, 186));
   }

   @Override
   public void clear() {
      throw new UnsupportedOperationException(decrypt(-26918, 186, 237));
   }

   @Override
   public final boolean contains(Object o) {
      // Objects that are not UIntBox can never match, so they return false instead of failing the
      // cast.
      if (!(o instanceof UIntBox)) {
         return false;
      }
      return containsValue(((UIntBox)o).unbox());
   }

   @Override
   public boolean containsAll(@by5 Collection collection) {
      Intrinsics.checkNotNullParameter(collection, decrypt(-4071, 237, 245));
      // The null check here fires before containsAllIn runs its own check on the same collection.
      return containsAllIn(this.storage, collection);
   }

   @Override
   public boolean equals(Object o) {
      return arrayEquals(this.storage, o);
   }

   public boolean containsValue(int value) {
      return containsElement(this.storage, value);
   }

   @Override
   public int hashCode() {
      return contentHashCode(this.storage);
   }

   @Override
   public boolean isEmpty() {
      return isEmptyArray(this.storage);
   }

   @Override
   @by5
   public Iterator<UIntBox> iterator() {
      // Each call builds a fresh iterator starting at index 0, so separate iterations never share
      // position.
      return iteratorOf(this.storage);
   }

   public int getSize() {
      return sizeOf(this.storage);
   }

   @Override
   public boolean remove(Object o) {
      throw new UnsupportedOperationException(decrypt(-10105, 245, 296));
   }

   @Override
   public boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException(decrypt(4289, 296, 347));
   }

   @Override
   public boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException(decrypt(-19104, 347, 398));
   }

   @Override
   public int size() {
      // Both size() and getSize() go through sizeOf, so they always equal storage.length.
      return getSize();
   }

   @Override
   public Object[] toArray() {
      return CollectionArrays.toArray(this);
   }

   @Override
   public Object[] toArray(Object[] array) {
      // A null target array is rejected here, before the copy is handed to CollectionArrays.
      Intrinsics.checkNotNullParameter(array, decrypt(16667, 398, 403));
      return CollectionArrays.toTypedArray(this, array);
   }

   @Override
   public String toString() {
      return contentToString(this.storage);
   }

   public final int[] getStorage() {
      return this.storage;
   }

   /**
    * Single-pass cursor over one array; index counts the elements already returned and only moves
    * forward.
    */
   static public final class IntArrayIterator implements Iterator, Closeable2 {
      static private short[] encoded = {(short)5630, (short)5613, (short)5613, (short)5630, (short)5606, (short)-2147, (short)-2142, (short)-2121, (short)-2144, (short)-2125, (short)-2138, (short)-2117, (short)-2115, (short)-2116, (short)-2062, (short)-2117, (short)-2143, (short)-2062, (short)-2116, (short)-2115, (short)-2138, (short)-2062, (short)-2143, (short)-2137, (short)-2142, (short)-2142, (short)-2115, (short)-2144, (short)-2138, (short)-2121, (short)-2122, (short)-2062, (short)-2124, (short)-2115, (short)-2144, (short)-2062, (short)-2144, (short)-2121, (short)-2125, (short)-2122, (short)-2049, (short)-2115, (short)-2116, (short)-2114, (short)-2133, (short)-2062, (short)-2127, (short)-2115, (short)-2114, (short)-2114, (short)-2121, (short)-2127, (short)-2138, (short)-2117, (short)-2115, (short)-2116};

      @by5
      public final int[] data;
      /**
       * Starts at 0 by default and reaches data.length once every element has been returned.
       */
      public int index;

      // XORs a slice of the table with the key to rebuild a string.
      static private String decrypt(int key, int start, int end) {
          char[] sb = new char[end - start];
          for (int i = 0; i < end - start; ++i) {
              sb[i] = (char) (encoded[start + i] ^ key);
          }
          return new String(sb);
      }

      public IntArrayIterator(@by5 int[] array) {
         super();
         Intrinsics.checkNotNullParameter(array, decrypt(5535, 0, 5));
         this.data = array;
      }

      public int nextElement() {
         // Past the end, the message is the current index: for a two-element array the third call
         // reports 2.
         if (this.index >= this.data.length) {
            throw new NoSuchElementException(String.valueOf(this.index));
         } else {
            // Reads the current slot before advancing, so successive calls return data[0], data[1]
            // and so on in order.
            int i = this.index;
            this.index = i + 1;
            return UIntBox.fromInt(this.data[i]);
         }
      }

      @Override
      public boolean hasNext() {
         return this.index < this.data.length;
      }

      @Override
      public Object next() {
         // Boxes the value from nextElement so callers of the raw Iterator receive UIntBox
         // objects.
         return UIntBox.box(this.nextElement());
      }

      @Override
      public void remove() {
         // Removal is refused because the backing array has a fixed length.
         throw new UnsupportedOperationException(decrypt(-2094, 5, 56));
      }

   }
}
