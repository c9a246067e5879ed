package unnamed;

import static org.junit.Assert.assertTrue;

import android.text.Layout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLinkUtilsTest {

    /** A highlight size larger than the text's size makes the highlighted part, and so the text, wider. */
    @Test
    public void theHighlightedPartTakesItsOwnSize() {
        assertTrue(width(30f) > width(10f));
    }

    private static float width(float highlightSize) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextLinkUtils.INSTANCE.highlightText(view, "Unbind the sensor", "sensor", android.R.color.black,
                android.R.color.black, highlightSize, 10f, false, false, null);
        return Layout.getDesiredWidth(view.getText(), view.getPaint());
    }
}
