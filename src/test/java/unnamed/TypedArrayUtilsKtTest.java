package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.TypedArray;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TypedArrayUtilsKtTest {

    /** A set attribute is read; a missing one is refused instead of giving the default. */
    @Test
    public void readsSetAttributesAndRefusesMissingOnes() {
        TypedArray attrs = RuntimeEnvironment.getApplication().obtainStyledAttributes(
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.textColor, "#ff0000").build(),
                new int[]{android.R.attr.textColor, android.R.attr.text});
        assertEquals(Color.RED, TypedArrayUtilsKtKt.getColor(attrs, 0));
        assertThrows(IllegalArgumentException.class, () -> TypedArrayUtilsKtKt.getString(attrs, 1));
        attrs.recycle();
    }
}
