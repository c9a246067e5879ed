/*
 * Stand-in for androidx core's HtmlCompat under the name the core-ktx HTML extensions use:
 * android.text.Html's conversions with flags (API 24 and up, as here).
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

public final class HtmlConverter {
    private HtmlConverter() {
    }

    public static Spanned convertFromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    public static String convertToHtml(Spanned text, int option) {
        return Html.toHtml(text, option);
    }
}
