package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtmlKtTest {

    /** Bold markup becomes a bold span over its text, and goes back to markup. */
    @Test
    public void convertsMarkupBothWays() {
        Spanned text = HtmlKtKt.fromHtml("Glucose <b>high</b>", Html.FROM_HTML_MODE_LEGACY, null, null);
        assertEquals("Glucose high", text.toString());
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(8, text.getSpanStart(bold[0]));
        assertTrue(HtmlKtKt.toHtml(text, Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).contains("<b>high</b>"));
    }
}
