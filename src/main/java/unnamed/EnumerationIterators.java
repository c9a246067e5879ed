/*
 * Adapts a java.util.Enumeration into a read-only Iterator. asIterator first rejects a null
 * argument through the Kotlin Intrinsics check. It then returns a local class whose hasNext and
 * next forward straight to the captured enumeration, and whose remove always throws.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import org.jetbrains.annotations.NotNull;

public class EnumerationIterators extends IterableExtensions {
   private static short[] encodedStrings = new short[]{(short)4953, (short)4881, (short)4877, (short)4876, (short)4886, (short)4955};

   /**
    * Builds a string of end - start chars, taking encodedStrings entries from index start (end
    * exclusive) and XOR-ing each one with key.
    */
   private static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encodedStrings[start + index] ^ key);
      }

      String result = new String(chars);
      return result;
   }

   @NotNull
   public static final <T> Iterator<T> asIterator(@NotNull final Enumeration<T> enumeration) {
      // Throws when enumeration is null; the parameter name in the exception message comes from
      // decodeString.
      Intrinsics.checkNotNullParameter(enumeration, decodeString(0, 6, 4965));
      // The local class captures the enumeration parameter, and KMappedMarker marks it as a Kotlin
      // read-only Iterator.
      final class EnumerationIterator implements Iterator<T>, KMappedMarker {
         private static short[] encodedStrings = new short[]{(short)-563, (short)-526, (short)-537, (short)-528, (short)-541, (short)-522, (short)-533, (short)-531, (short)-532, (short)-606, (short)-533, (short)-527, (short)-606, (short)-532, (short)-531, (short)-522, (short)-606, (short)-527, (short)-521, (short)-526, (short)-526, (short)-531, (short)-528, (short)-522, (short)-537, (short)-538, (short)-606, (short)-540, (short)-531, (short)-528, (short)-606, (short)-528, (short)-537, (short)-541, (short)-538, (short)-593, (short)-531, (short)-532, (short)-530, (short)-517, (short)-606, (short)-543, (short)-531, (short)-530, (short)-530, (short)-537, (short)-543, (short)-522, (short)-533, (short)-531, (short)-532};

         private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];

            for (int index = 0; index < end - start; index++) {
               chars[index] = (char) (encodedStrings[start + index] ^ key);
            }

            String result = new String(chars);
            return result;
         }

         /**
          * Iteration state lives entirely in the enumeration, so this class holds no cursor of its
          * own and shares progress with anyone else reading the same enumeration.
          */
         public boolean hasNext() {
            return enumeration.hasMoreElements();
         }

         @Override
         public T next() {
            return enumeration.nextElement();
         }

         /**
          * Enumeration offers no way to remove elements, so every call fails with
          * UnsupportedOperationException.
          */
         public void remove() {
            throw new UnsupportedOperationException(decodeString(0, 51, -638));
         }
      }
      return new EnumerationIterator();
   }
}
