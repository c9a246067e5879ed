/*
 * Immutable value for one item click in an AdapterView: the parent, the clicked view, its position
 * and its row id. The constructor rejects a null parent or view, so the accessors can promise
 * non-null results, and equals, hashCode and toString are all derived from those four values.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class AdapterItemClickEvent extends AdapterItemEvent {
  /**
   * Character codes for the null-check messages and the toString labels; each string is recovered
   * by decode with its own slice and key.
   */
  private static short[] encodedStrings = { 9930, 9969, 9960, 9960, 9892, 9970, 9965, 9953, 9971, 5459, 5480, 5489, 5489, 5437,
          5486, 5496, 5489, 5496, 5502, 5481, 5496, 5497, 5451, 5492, 5496, 5482, 21097, 21068, 21065, 21080, 21084,
          21069, 21082, 21118, 21057, 21069, 21087, 21089, 21084, 21069, 21061, 21115, 21069, 21060, 21069, 21067,
          21084, 21057, 21063, 21062, 21101, 21086, 21069, 21062, 21084, 21075, 21086, 21057, 21069, 21087, 21013,
          22447, 22435, 22512, 22502, 22511, 22502, 22496, 22519, 22502, 22503, 22485, 22506, 22502, 22516, 22462,
          23989, 23993, 24041, 24054, 24042, 24048, 24045, 24048, 24054, 24055, 23972, 21928, 21924, 21997, 21984,
          21945, 23548 };

  public final AdapterView<?> parent;
  public final View view;
  public final int position;
  public final long id;

  /** Decodes the XOR-encoded slice [start, end) of {@code encodedStrings}. */
  private static String decode(int start, int end, int key) {
    char[] cs = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      cs[i] = (char) (encodedStrings[start + i] ^ key);
    }
    return new String(cs);
  }

  /** Creates an {@code AdapterItemClickEvent} for an item click on an {@code AdapterView}. */
  public AdapterItemClickEvent(AdapterView<?> parent, View view, int position, long id) {
    // Checked before assignment, so a null parent fails here with a NullPointerException rather
    // than later inside equals or hashCode.
    Objects.requireNonNull(parent, decode(0, 9, 9860));
    this.parent = parent;
    Objects.requireNonNull(view, decode(9, 26, 5405));
    this.view = view;
    this.position = position;
    this.id = id;
  }

  @Override
  public @NonNull AdapterView<?> parent() {
    return parent;
  }

  @Override
  public long id() {
    return id;
  }

  @Override
  public int position() {
    return position;
  }

  @Override
  public @NonNull View view() {
    return view;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AdapterItemEvent, not only this class, and compares through its accessors, so a
    // different implementation holding the same four values is equal.
    if (o instanceof AdapterItemEvent) {
      AdapterItemEvent that = (AdapterItemEvent) o;
      return parent.equals(that.parent())
          && view.equals(that.view())
          && position == that.position()
          && id == that.id();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in a fixed order, multiplying by 1000003 between them; the long id is
    // reduced to an int by XOR of its high and low halves, so id 0x100000005 contributes 1 ^ 5 =
    // 4.
    int h = (((parent.hashCode() ^ 0xf4243) * 1000003 ^ view.hashCode()) * 1000003 ^ position) * 1000003;
    return h ^ (int) (id ^ id >>> 32);
  }

  @Override
  public String toString() {
    return decode(26, 61, 21032) + parent + decode(61, 76, 22403) + view + decode(76, 87, 23961) + position
        + decode(87, 92, 21892) + id + decode(92, 93, 23425);
  }
}
