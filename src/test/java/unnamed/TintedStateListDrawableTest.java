package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TintedStateListDrawableTest {

    /** The tint shows only while selected and goes again when the selection ends. */
    @Test
    public void tintFollowsSelectedState() {
        TintedStateListDrawable drawable = new TintedStateListDrawable(new ColorDrawable(0xFF000000), 0xFF00AFAA);
        drawable.setState(new int[]{android.R.attr.state_selected});
        assertNotNull(drawable.getCurrent().getColorFilter());
        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertNull(drawable.getCurrent().getColorFilter());
    }
}
