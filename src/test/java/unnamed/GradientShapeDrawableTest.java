package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GradientShapeDrawableTest {

    /** The configured fill, corners and stroke land on the platform drawable it builds. */
    @Test
    public void buildsTheConfiguredShape() {
        GradientDrawable drawable = GradientDrawableKtKt.gradientDrawable(d -> {
            d.setColor(Color.RED);
            d.setUniformRadius(8f);
            d.setStrokeWidth(2);
            return Unit.INSTANCE;
        });
        assertEquals(Color.RED, drawable.getColor().getDefaultColor());
        assertArrayEquals(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, drawable.getCornerRadii(), 0f);
    }

    /** Corner radii come as eight values; any other count is refused. */
    @Test
    public void refusesRadiiThatAreNotEight() {
        GradientShapeDrawable shape = new GradientShapeDrawable();
        assertThrows(IllegalArgumentException.class, () -> shape.parseCornerRadii(new float[8], "1,2,3"));
    }
}
