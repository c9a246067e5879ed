/*
 * Acts as a mutable property reference whose receiver is a BaseRecyclerAdapter. Reads and writes
 * go through that class's static LinearLayout getter and setter. The name and signature strings
 * are rebuilt on demand from a table of XOR-masked values.
 */
package unnamed;

import android.widget.LinearLayout;
import kotlin.Metadata;
import org.jetbrains.annotations.Nullable;

@Metadata(
		bv = {1, 0, 3},
		k = 3,
		mv = {1, 1, 16}
)
public final class ViewPropertyReference extends MutablePropertyRef {
  private static short[] decodeTable = new short[]{-849, -886, -857, -861, -858, -857, -848, -882, -861, -837, -851, -841, -842, 10731, 10729, 10744, 10689, 10692, 10729, 10733, 10728, 10729, 10750, 10688, 10733, 10741, 10723, 10745, 10744, 10660, 10661, 10688, 10733, 10722, 10728, 10750, 10723, 10725, 10728, 10659, 10747, 10725, 10728, 10731, 10729, 10744, 10659, 10688, 10725, 10722, 10729, 10733, 10750, 10688, 10733, 10741, 10723, 10745, 10744, 10679};

	// Rebuilds a string by XOR-ing each table entry in the half-open range from..to with the key,
	// so the result has to - from characters.
	private static String decodeString(int from, int to, int xor) {
		char[] chars = new char[to - from];

		for (int i = 0; i < to - from; i++) {
			chars[i] = (char) (decodeTable[from + i] ^ xor);
		}

		return new String(chars);
	}

  public ViewPropertyReference(BaseRecyclerAdapter adapter) {
    super(adapter);
  }

  @Override
  @Nullable
  public Object get() {
    return BaseRecyclerAdapter.getLinearLayout((BaseRecyclerAdapter)this.receiver);
  }

  @Override
  public String getName() {
    return decodeString(0, 13, -830);
  }

  @Override
  public String getSignature() {
    return decodeString(13, 60, 10636);
  }

  @Override
  public KClass2 getOwner() {
    return ClassReflector.getOrCreateClass(BaseRecyclerAdapter.class);
  }

  @Override
  public void set(@Nullable Object value) {
    // The receiver must be a BaseRecyclerAdapter, and value must be a LinearLayout or null, or the
    // casts throw ClassCastException.
    BaseRecyclerAdapter.setLinearLayout((BaseRecyclerAdapter)this.receiver, (LinearLayout)value);
  }
}
