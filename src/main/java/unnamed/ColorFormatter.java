/*
 * Builds two text forms. formatPair puts its argument twice among fixed fragments taken from the
 * table. formatRgba formats a color int's red, green and blue channels plus its alpha scaled to
 * the range 0 to 1.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public final class ColorFormatter {
    private static short[] $ = {6323, 7205, 7207, 3823, 3813, 7360, 7381, 7376, 7379, 7322, 7319, 7382, 7326, 7319, 7382, 7326, 7319, 7382, 7326, 7319, 7324, 7297, 7380, 7323};

    // XOR-decodes a slice of the encoded table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ $[start + index]);
        }
        return new String(chars);
    }

    public static String formatPair(String value) {
        // String.valueOf turns a null argument into text, so null takes the first branch. Only
        // input of length zero takes the second branch, which joins the same three fragments with
        // no value between them.
        return String.valueOf(value).length() != 0 ? $(0, 1, 6301).concat(String.valueOf(value)).concat($(1, 3, 7177)).concat(String.valueOf(value)).concat($(3, 5, 3791)) : new String($(0, 1, 6301)).concat($(1, 3, 7177)).concat($(3, 5, 3791));
    }

    public static String formatRgba(@ColorInt int color) {
        // Alpha is divided by 255.0, so alpha 128 becomes about 0.502. The three color channels
        // stay whole numbers from 0 to 255.
        return Util2.format($(5, 24, 7346), Integer.valueOf(Color.red(color)), Integer.valueOf(Color.green(color)), Integer.valueOf(Color.blue(color)), Double.valueOf(((double) Color.alpha(color)) / 255.0d));
    }
}
