package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VibrateUtilsTest {

    /** The app's vibrator runs for the asked time and stops on cancel; the class is not for instances. */
    @Test
    public void vibratesThenCancelsAndRefusesInstances() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        VibrateUtils.vibrator = null;
        VibrateUtils.vibrate(300L);
        ShadowVibrator shadow = shadowOf(VibrateUtils.getVibrator());
        assertTrue(shadow.isVibrating());
        assertEquals(300L, shadow.getMilliseconds());
        VibrateUtils.cancelVibration();
        assertFalse(shadow.isVibrating());
        assertThrows(UnsupportedOperationException.class, VibrateUtils::new);
    }
}
