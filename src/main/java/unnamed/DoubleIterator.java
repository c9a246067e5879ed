/*
 * Iterator over primitive doubles. Subclasses supply nextDouble, and next and nextBoxedDouble both
 * return that value autoboxed to Double. Removal is not supported.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class DoubleIterator implements Iterator, KMappedMarker {

  @NonNull
  public final Double nextBoxedDouble() {
    return nextDouble();
  }

  /**
   * This is the method subclasses must implement, along with hasNext from Iterator.
   */
  public abstract double nextDouble();


  @Override
  public Object next() {
    return nextDouble();
  }


  private static String decodeString(int from, int to, int key) {
  char[] replacementChars = new char[to - from];
  for (int k = 0; k < to - from; k++) {
    replacementChars[k] = (char) (encodedChars[from + k] ^ key);
  }
  return new String(replacementChars);
}
private static short[] encodedChars = new short[] {-7518,-7523,-7544,-7521,-7540,-7527,-7548,-7550,-7549,-7475,-7548,-7522,-7475,-7549,-7550,-7527,-7475,-7522,-7528,-7523,-7523,-7550,-7521,-7527,-7544,-7543,-7475,-7541,-7550,-7521,-7475,-7521,-7544,-7540,-7543,-7488,-7550,-7549,-7551,-7532,-7475,-7538,-7550,-7551,-7551,-7544,-7538,-7527,-7548,-7550,-7549};
  @Override
  public void remove() {
    // Always throws, so callers get a read-only iterator; the message comes from the class's
    // encoded table.
    throw new UnsupportedOperationException(decodeString(0, 51, -7443));
  }
}
