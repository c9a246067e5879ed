package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TooltipCompatTest {

    /** The tooltip lands on the view; null takes it away; no view is refused. */
    @Test
    public void setsAndClearsTooltipAndRefusesNoView() {
        View view = new View(RuntimeEnvironment.getApplication());
        TooltipCompat.setTooltip(view, "Scan sensor");
        assertEquals("Scan sensor", view.getTooltipText());
        TooltipCompat.setTooltip(view, null);
        assertNull(view.getTooltipText());
        assertThrows(NullPointerException.class, () -> TooltipCompat.setTooltip(null, "x"));
    }
}
