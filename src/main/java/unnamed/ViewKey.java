/*
 * Key wrapping a single non-null View, equal to any KeyBase whose view is equal.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewKey extends KeyBase {
  private static short[] encodedStrings = { 3382, 3341, 3348, 3348, 3416, 3342, 3345, 3357, 3343, 30574, 30545, 30557, 30543, 30585,
          30540, 30540, 30553, 30555, 30544, 30585, 30540, 30540, 30553, 30555, 30544, 30557, 30556, 30589, 30542,
          30557, 30550, 30540, 30531, 30542, 30545, 30557, 30543, 30469, 23440 };
private static String decode(int start, int end, int key) {
  char[] cs = new char[end - start];
  for(int i = 0; i < (end - start); i++){
    cs[i] = (char)(encodedStrings[start + i] ^ key);
  }
return new String(cs);
}
  /** The {@code View}. */
  public final View view;

  /** Creates a {@code ViewKey} for the specified {@code View}. */
  public ViewKey(View view) {
	// Null is rejected here, so equals and hashCode can call the view without checks.
	Objects.requireNonNull(view, decode(0, 9, 3448));
    this.view = view;
  }

  @Override
  public @NonNull View getView() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof KeyBase) {
      KeyHolder that = (KeyBase) o;
      return this.view.equals(that.getView());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Derived only from the view, matching equals, which compares nothing else.
    return view.hashCode() ^ 0xf4243;
  }

  @Override public String toString() {
    // The text is the view placed between two decoded fragments.
    return decode(9, 38, 30520) + view + decode(38, 39, 23533);
  }
}
