/*
 * Wraps a non-null AdapterView as an event whose identity is the view alone: equals, hashCode and
 * toString all derive from the wrapped view. Strings for the null check and for toString are
 * decoded from the shared short table by decrypt each time they are needed.
 */
package unnamed;

import android.widget.AdapterView;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class AdapterViewEvent
        extends AdapterEventBase {

    private static short[] encoded = {9830, 9821, 9796, 9796, 9736, 9822, 9793, 9805, 9823, 22414, 22443, 22446, 22463, 22459,
            22442, 22461, 22425, 22438, 22442, 22456, 22401, 22432, 22459, 22439, 22438, 22433, 22440, 22428, 22442,
            22435, 22442, 22444, 22459, 22438, 22432, 22433, 22410, 22457, 22442, 22433, 22459, 22452, 22457, 22438,
            22442, 22456, 22514, 30628};

    // XOR-decodes the entries from offset up to (not including) length with the given key.
    private static String decrypt(int offset, int length, int key) {
        // The result has length minus offset chars, each one the table entry XORed with key, so
        // decrypt(47, 48, ...) yields one char and an equal offset and length yields an empty
        // string.
        char[] chars = new char[length - offset];

        for (int i = 0; i < length - offset; ++i) {
            chars[i] = (char) (encoded[offset + i] ^ key);
        }

        return new String(chars);
    }

    public final AdapterView<?> view;


    public AdapterViewEvent(AdapterView<?> view) {
        // Rejects null before the field is set, so view is never null afterwards and equals,
        // hashCode and toString can call it directly.
        Objects.requireNonNull(view, decrypt(0, 9, 9768));
        this.view = view;
    }

    @Override
    @NonNull
    public AdapterView<?> getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof AdapterEventBase) {
            AdapterEventBase event = (AdapterEventBase) other;
            return this.view.equals(event.getView());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // XOR with a fixed constant keeps the result determined by the view's hash, so events over
        // equal views hash alike, matching equals.
        return this.view.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The text is a decoded prefix, then the view's own string form, then a decoded one-char
        // suffix.
        builder.append(decrypt(9, 47, 22479));
        builder.append(this.view);
        builder.append(decrypt(47, 48, 30681));
        return builder.toString();
    }
}
