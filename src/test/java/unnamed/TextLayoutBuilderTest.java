package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextLayoutBuilderTest {

    /** The layout takes the text at the given width; one line at most keeps it to one line. */
    @Test
    public void buildsALayoutWithinItsLines() throws Exception {
        TextPaint paint = new TextPaint();
        paint.setTextSize(20);
        String text = "Sensor warm-up ends in forty minutes, then readings start";
        StaticLayout layout = TextLayoutBuilder.obtain(text, paint, 120).build();
        assertEquals(120, layout.getWidth());
        assertEquals(text, layout.getText().toString());

        StaticLayout oneLine = TextLayoutBuilder.obtain(text, paint, 120)
                .setMaxLines(1).setEllipsize(TextUtils.TruncateAt.END).build();
        assertEquals(1, oneLine.getLineCount());
        assertTrue(oneLine.getText().length() <= text.length());
    }
}
