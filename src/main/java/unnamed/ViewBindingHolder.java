/*
 * Immutable pair of a parent ViewGroup and a child View, with value equality against any
 * ViewHolderFactory by comparing getParent and getChild. The constructor rejects nulls through
 * Objects.requireNonNull with messages built by decodeString, so equals, hashCode and toString
 * never meet a null field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewBindingHolder extends ViewHolderFactory {

    public final ViewGroup parent;
    public final View view;

    private static short[] encodedChars = new short[]{6939, 6944, 6969, 6969, 7029, 6947, 6972, 6960, 6946, 4732, 4679, 4702, 4702, 4626, 4689, 4698, 4699, 4702, 4694, 22866, 22893, 22881, 22899, 22851, 22902, 22891, 22897, 22900, 22860, 22893, 22881, 22902, 22885, 22902, 22887, 22892, 22909, 22855, 22892, 22893, 22888, 22880, 22866, 22893, 22881, 22899, 22870, 22881, 22889, 22891, 22898, 22881, 22849, 22898, 22881, 22890, 22896, 22911, 22898, 22893, 22881, 22899, 22841, 21384, 21380, 21447, 21452, 21453, 21448, 21440, 21401, 29568};

    /**
     * Builds a string from chars offset to count - 1 of encodedChars, each XORed with key.
     */
    private static String decodeString(int offset, int count, int key) {
        char[] decodedChars = new char[count - offset];
        for (int i = 0; i < (count - offset); i++)
            decodedChars[i] = (char) (encodedChars[offset + i] ^ key);
        return new String(decodedChars);
    }

    public ViewBindingHolder(ViewGroup parent, View view) {
        this.parent = Objects.requireNonNull(parent, decodeString(0, 9, 6997));
        this.view = Objects.requireNonNull(view, decodeString(9, 19, 4658));
    }

    @Override
    @NonNull
    public View getChild() {
        return view;
    }

    @Override
    @NonNull
    public ViewGroup getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ViewHolderFactory, not just this class, so an object of another subclass
        // with an equal parent and view compares equal.
        if (o instanceof ViewHolderFactory) {
            ParentedView that = (ViewHolderFactory) o;
            return parent.equals(that.getParent()) && view.equals(that.getChild());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes h = ((1000003 ^ parent.hashCode()) * 1000003) ^ view.hashCode(). This uses the
        // same two fields that equals compares.
        int h = 1000003;
        h ^= parent.hashCode();
        h *= 1000003;
        h ^= view.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Places parent and view between three fixed pieces of text from encodedChars slots 19 to
        // 62, 63 to 70 and 71.
        return decodeString(19, 63, 22788) + parent + decodeString(63, 71, 21412) + view + decodeString(71, 72, 29693);
    }
}
