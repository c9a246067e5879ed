/*
 * Immutable value holding one text-change notification: the view, the text and the three ints
 * passed with it. It provides value-based equals and hashCode and a labelled toString.
 */
package unnamed;

import android.widget.TextView;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class TextChangeEvent extends TextChangeEventBase {
    public final int before;
    public final int count;
    public final int start;
    public final CharSequence text;
    public final TextView view;

    /**
     * Labels for the null-check messages and for toString are rebuilt by XOR-ing each stored short
     * with the key over the range start to end.
     */
    private static short[] ENCODED = new short[]{ 143, 180, 173, 173, 225, 183, 168, 164, 182, 3170, 3161, 3136, 3136, 3084, 3160, 3145, 3156, 3160, 21514, 21563, 21542, 21546, 21512, 21559, 21563, 21545, 21514, 21563, 21542, 21546, 21533, 21558, 21567, 21552, 21561, 21563, 21531, 21544, 21563, 21552, 21546, 21541, 21544, 21559, 21563, 21545, 21603, 23740, 23728, 23780, 23797, 23784, 23780, 23725, 16662, 16666, 16713, 16718, 16731, 16712, 16718, 16647, 18451, 18463, 18525, 18522, 18521, 18512, 18509, 18522, 18434, 22435, 22447, 22508, 22496, 22522, 22497, 22523, 22450, 20298 };
  private static String decode(int start, int end, int key) {
    char[] ret = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      ret[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(ret);
  }

    /**
     * The arguments of TextWatcher.onTextChanged: the text, and the start, the replaced length
     * (before) and the new length (count) of the change. The accessors return them by these names.
     */
    public TextChangeEvent(TextView view, CharSequence text, int start, int before, int count) {
        // A null view or text throws NullPointerException before anything is stored.
        Objects.requireNonNull(view, decode(0, 9, 193));
        this.view = view;
        Objects.requireNonNull(text, decode(9, 18, 3116));
        this.text = text;
        this.start = start;
        this.before = before;
        this.count = count;
    }

    @Override // unnamed.TextChangeEventBase
    public int start() {
        return this.start;
    }

    @Override // unnamed.TextChangeEventBase
    public int count() {
        return this.count;
    }

    @Override // unnamed.TextChangeEventBase
    @NonNull
    public CharSequence text() {
        return this.text;
    }

    @Override // unnamed.TextChangeEventBase
    public int before() {
        return this.before;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextChangeEventBase)) {
            return false;
        }
        TextChangeEventBase that = (TextChangeEventBase) o;
        // Compares against any TextChangeEventBase through its accessors, so another
        // implementation holding the same five values counts as equal. Equality of the text
        // depends on its CharSequence type's own equals.
        if (this.view.equals(that.view()) && this.text.equals(that.text()) && this.start == that.start() && this.before == that.before() && this.count == that.count()) {
            return true;
        }
        return false;
    }

    @Override // unnamed.TextChangeEventBase
    @NonNull
    public TextView view() {
        return this.view;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in the same order as equals, XOR-ing and multiplying by 1000003 at
        // each step, so equal instances of this class hash equally.
        return ((((((((this.view.hashCode() ^ 1000003) * 1000003) ^ this.text.hashCode()) * 1000003) ^ this.start) * 1000003) ^ this.before) * 1000003) ^ this.count;
    }

    @Override
    public String toString() {
        // The label pieces, from entries 18 to 79, alternate with the five fields and the closing
        // piece.
        return decode(18, 47, 21598) + this.view + decode(47, 54, 23696) + ((Object) this.text) + decode(54, 62, 16698) + this.start + decode(62, 71, 18495) + this.before + decode(71, 79, 22415) + this.count + decode(79, 80, 20279);
    }
}
