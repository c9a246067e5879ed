package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorKtTest {

    /** Half-transparent red laid over opaque blue gives an opaque half red, half blue. */
    @Test
    public void plusCompositesTheColorOverThisOne() {
        Color blue = Color.valueOf(0f, 0f, 1f, 1f);
        Color red = Color.valueOf(1f, 0f, 0f, 0.5f);

        Color mixed = ColorKtKt.plus(blue, red);

        assertEquals(1f, mixed.alpha(), 1e-4f);
        assertEquals(0.5f, mixed.red(), 1e-4f);
        assertEquals(0.5f, mixed.blue(), 1e-4f);
    }
}
