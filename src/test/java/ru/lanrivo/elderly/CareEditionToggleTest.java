package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.elderly.personalcenter.activity.ElderlyToggleActivity;
import unnamed.AppState;
import unnamed.DateUtils2;

/**
 * /elderly/open/careedition: the user opens the care edition, the app's version mode becomes care;
 * setting it back gives the professional (normal) mode. The elderly route table still waits in
 * pending/, so the screen is started directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "com.sisensing"})
public class CareEditionToggleTest {

    @Test
    public void openingTheCareEditionSwitchesTheModeAndItSwitchesBack() {
        DateUtils2.setCareEdition(false);
        assertEquals(AppState.VERSION_MODE_PROFESSIONAL, AppState.getVersionMode());

        ActivityController<ElderlyToggleActivity> controller =
                Robolectric.buildActivity(ElderlyToggleActivity.class).setup();
        ElderlyToggleActivity activity = controller.get();
        activity.findViewById(R.id.btn_open).performClick();

        assertEquals(AppState.VERSION_MODE_CARE, AppState.getVersionMode());
        assertTrue(activity.isFinishing());

        DateUtils2.setCareEdition(false);
        assertEquals(AppState.VERSION_MODE_PROFESSIONAL, AppState.getVersionMode());
    }
}
