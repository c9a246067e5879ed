/*
 * Offers a factory that returns a Consumer2 which sets a CheckedTextView's checked state from each
 * Boolean it accepts. The view is checked for null first. The constructor throws AssertionError,
 * so the class is used only through its static method.
 */
package unnamed;

import android.widget.CheckedTextView;
import androidx.annotation.NonNull;

import com.google.errorprone.annotations.CheckReturnValue;

public final class RxCheckedTextView {
    private static short[] encodedStrings = {8009, 8040, 7975, 8046, 8041, 8052, 8051, 8038, 8041, 8036, 8034, 8052, 7977, 8381, 8354, 8366, 8380, 8427, 8438, 8438, 8427, 8357, 8382, 8359, 8359};

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int start, int end, int key) {
        // Output length is end - start; each char is the short at start + index XORed with key, so
        // decode(13, 25, key) yields 12 chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @NonNull
    @CheckReturnValue
    public static Consumer2<? super Boolean> checked(@NonNull CheckedTextView view) {
        // Fails fast at factory time, before any consumer exists for a null view.
        MainThreadChecks.checkNotNull(view, decode(13, 25, 8395));
        return new Consumer2<Boolean>() {
            @Override
            public void accept(Boolean value) {
                // The Boolean is unboxed here, so accepting null throws NullPointerException.
                view.setChecked(value);
            }
        };
    }

    public RxCheckedTextView() {
        // Any instantiation, reflective included, fails.
        throw new AssertionError(decode(0, 13, 7943));
    }
}
