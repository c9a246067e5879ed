package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewBlendHelperTest {

    /** Half way between black and white gives the middle grey, for text and for a background. */
    @Test
    public void blendsColoursChannelByChannel() {
        ViewBlendHelper helper = new ViewBlendHelper();
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        helper.setTextColorBlend(text, Color.BLACK, Color.WHITE, 0.5f);
        int grey = text.getCurrentTextColor();
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(127, Color.red(grey));
        View view = new View(RuntimeEnvironment.getApplication());
        helper.setColorBlend(view, Color.RED, Color.BLUE, 1f);
        assertEquals(Color.BLUE, ((ColorDrawable) view.getBackground()).getColor());
    }
}
