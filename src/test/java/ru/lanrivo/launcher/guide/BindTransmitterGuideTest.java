package ru.lanrivo.launcher.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.R;
import unnamed.Router;

/**
 * The transmitter binding guide, opened through its route, walked as a user does: activate, enter
 * the transmitter's four-character code by hand, then bind, which shows the bind pop-up with the
 * code in upper case.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BindTransmitterGuideTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void activateEnterCodeAndBind() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/launch/bind/transmitter/guide").navigation(host);
        Intent intent = shadowOf(app).getNextStartedActivity();
        BindTransmitterGuideActivity guide = Robolectric.buildActivity(BindTransmitterGuideActivity.class, intent).setup().get();
        idle();

        guide.findViewById(R.id.tv_active).performClick();
        idle();
        assertEquals(1, guide.binding.pager.getCurrentItem());

        guide.findViewById(R.id.tv_enter_serial_number_manually).performClick();
        idle();
        assertEquals(android.view.View.GONE, guide.findViewById(R.id.scan_layout).getVisibility());
        ((EditText) guide.findViewById(R.id.edit_text)).setText("a1b2");
        Thread.sleep(1600); // the code step takes one tap per 1.5 s, as a user taps
        guide.findViewById(R.id.tv_link_code_next_step).performClick();
        idle();
        assertEquals(2, guide.binding.pager.getCurrentItem());
        assertEquals("A1B2", guide.code);

        guide.findViewById(R.id.tv_next_step).performClick();
        idle();
        assertTrue(guide.getWindow().getDecorView().findViewById(R.id.tv_bind).isShown());
    }
}
