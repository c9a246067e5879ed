/*
 * Builds Observable2 streams for a PopupMenu: dismissEvents wraps it in a
 * PopupMenuDismissObservable, and itemClickEvents wraps it in a PopupMenuItemClickObservable. Both
 * first check the menu for null. The constructor throws AssertionError, so only the static
 * factories are usable.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;
import androidx.annotation.NonNull;

import com.google.errorprone.annotations.CheckReturnValue;

public final class RxPopupMenu {
    private static short[] encodedStrings = {9250, 9219, 9292, 9221, 9218, 9247, 9240, 9229, 9218, 9231, 9225, 9247, 9282, 7339, 7348, 7352, 7338, 7421, 7392, 7392, 7421, 7347, 7336, 7345, 7345, 7744, 7775, 7763, 7745, 7702, 7691, 7691, 7702, 7768, 7747, 7770, 7770};

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int start, int end, int key) {
        // Each char is encodedStrings[start + index] XORed with key; the result has end - start
        // chars, so each slice used here gives 12 or 13 chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    @CheckReturnValue
    public static Observable2<Object> dismissEvents(@NonNull PopupMenu popupMenu) {
        // The null-check message comes from slice 13 to 25 with its own key.
        MainThreadChecks.checkNotNull(popupMenu, decode(13, 25, 7389));
        // A new observable is made on every call; calls share nothing.
        return new PopupMenuDismissObservable(popupMenu);
    }

    @NonNull
    @CheckReturnValue
    public static Observable2<MenuItem> itemClickEvents(@NonNull PopupMenu popupMenu) {
        // Same null check as dismissEvents, using the slice from 25 to 37 with a different key.
        MainThreadChecks.checkNotNull(popupMenu, decode(25, 37, 7734));
        return new PopupMenuItemClickObservable(popupMenu);
    }

    public RxPopupMenu() {
        // Blocks instantiation, reflective included.
        throw new AssertionError(decode(0, 13, 9324));
    }
}
