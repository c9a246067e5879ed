/*
 * Holds one scroll event as an immutable value: a non-null AbsListView and four ints, all fixed at
 * construction. Callers read them through the accessors declared by AbsListViewEventBase. equals
 * and hashCode give value semantics over those five fields. toString and the constructor's
 * null-check message take their literal text from a short table, rebuilt on demand by decode.
 */
package unnamed;

import android.widget.AbsListView;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class AbsListViewScrollEvent extends AbsListViewEventBase {
    /**
     * Each text piece is a slice of this table XORed with its own key in decode. The slices are
     * [0,9) for the null-check message, and [9,37), [37,51), [51,70), [70,89), [89,106) and
     * [106,107) for the pieces of toString.
     */
    private static short[] encoded = {5107, 5064, 5073, 5073, 5021, 5067, 5076, 5080, 5066, 21879, 21844, 21829, 21882,
            21855, 21829, 21826, 21856, 21855, 21843, 21825, 21861, 21845, 21828, 21849, 21850, 21850, 21875, 21824,
            21843, 21848, 21826, 21837, 21824, 21855, 21843, 21825, 21771, 23958, 23962, 24009, 24025, 24008, 24021,
            24022, 24022, 24041, 24014, 24027, 24014, 24031, 23943, 29226, 29222, 29280, 29295, 29300, 29301, 29298,
            29264, 29295, 29301, 29295, 29284, 29290, 29283, 29263, 29298, 29283, 29291, 29243, 22361, 22357, 22275,
            22300, 22278, 22300, 22295, 22297, 22288, 22332, 22273, 22288, 22296, 22326, 22298, 22272, 22299, 22273,
            22344, 16757, 16761, 16685, 16694, 16685, 16696, 16693, 16656, 16685, 16700, 16692, 16666, 16694, 16684,
            16695, 16685, 16740, 17937};

    public final AbsListView view;

    public final int firstValue;

    public final int secondValue;

    public final int thirdValue;

    public final int fourthValue;

    public AbsListViewScrollEvent(AbsListView absListView, int i2, int i3, int i4, int i5) {
        // A null view throws NullPointerException here, so the field is never null; equals and
        // hashCode dereference it without checks.
        Objects.requireNonNull(absListView, decode(0, 9, 5053));
        this.view = absListView;
        this.firstValue = i2;
        this.secondValue = i3;
        this.thirdValue = i4;
        this.fourthValue = i5;
    }

    @Override
    public int secondValue() {
        return this.secondValue;
    }

    @Override
    public int firstValue() {
        return this.firstValue;
    }

    @Override
    public int fourthValue() {
        return this.fourthValue;
    }

    @Override
    @NonNull
    public AbsListView view() {
        return this.view;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AbsListViewEventBase qualifies, not just this class, and fields are compared through
        // the other object's accessors. An instance of another subclass with the same view and
        // ints is therefore equal.
        if (obj instanceof AbsListViewEventBase) {
            AbsListViewEventBase other = (AbsListViewEventBase) obj;
            return this.view.equals(other.view()) && this.firstValue == other.firstValue() && this.secondValue == other.secondValue() && this.thirdValue == other.thirdValue() && this.fourthValue == other.fourthValue();
        }
        return false;
    }

    @Override
    public int thirdValue() {
        return this.thirdValue;
    }

    @Override
    public int hashCode() {
        // Seeds with the view hash XOR 1000003, then for each int multiplies by 1000003 and XORs
        // it in; int overflow wraps silently. The order matters, so swapping firstValue and
        // secondValue generally changes the hash.
        return ((((((((this.view.hashCode() ^ 1000003) * 1000003) ^ this.firstValue) * 1000003) ^ this.secondValue) * 1000003) ^ this.thirdValue) * 1000003) ^ this.fourthValue;
    }

    @Override
    public String toString() {
        // Interleaves six decoded literals, each with its own key, around the view and the four
        // ints, in field order.
        return decode(9, 37, 21814) + this.view + decode(37, 51, 23994) + this.firstValue + decode(51, 70, 29190) + this.secondValue + decode(70, 89, 22389) + this.thirdValue + decode(89, 106, 16729) + this.fourthValue + decode(106, 107, 18028);
    }

    // Rebuilds a string by XOR-ing a slice of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        // end is exclusive, so the result has end - start characters; start equal to end yields an
        // empty string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
