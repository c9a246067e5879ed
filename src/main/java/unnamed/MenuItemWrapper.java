/*
 * Wraps a non-null MenuItem as a MenuItemHolder, and takes its equality and hash code from the
 * wrapped item. equals accepts any MenuItemHolder and compares the items the two return. toString
 * puts the item's own text between two decoded strings.
 */
package unnamed;

import android.view.MenuItem;
import androidx.annotation.NonNull;

import java.util.Objects;

public final class MenuItemWrapper extends MenuItemHolder {

    private static short[] ENCODED = {7420, 7367, 7390, 7390, 7314, 7391, 7383, 7388, 7367, 7419, 7366, 7383, 7391, 28704,
            28680, 28675, 28696, 28708, 28697, 28680, 28672, 28716, 28686, 28697, 28676, 28674, 28675, 28731, 28676,
            28680, 28698, 28712, 28693, 28701, 28684, 28675, 28681, 28712, 28699, 28680, 28675, 28697, 28694, 28672,
            28680, 28675, 28696, 28708, 28697, 28680, 28672, 28752, 22835};

    public final MenuItem menuItem;

    // XOR-decodes ENCODED[start, end) with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public MenuItemWrapper(MenuItem menuItem) {
        // Rejects null at construction with a decoded message, so getMenuItem never returns null.
        this.menuItem = Objects.requireNonNull(menuItem, decode(0, 13, 7346));
    }

    @Override @NonNull
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        // Matches any MenuItemHolder, not only this class, by comparing the wrapped items.
        if (obj instanceof MenuItemHolder) {
            MenuItemProvider other = (MenuItemHolder) obj;
            return menuItem.equals(other.getMenuItem());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the item's hash with a constant, so two wrappers of equal items hash alike, as
        // equals requires.
        return menuItem.hashCode() ^ 1_000_003;
    }

    @Override
    public String toString() {
        return decode(13, 52, 28781) + menuItem + decode(52, 53, 22862);
    }
}
