package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.SugarControlProgramActivity;
import unnamed.Router;

/** The sugar-control program screen keeps its reminder switch: switched on, it is on when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class SugarControlProgramTest {
    private SugarControlProgramActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/sugar/control/program").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SugarControlProgramActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SugarControlProgramActivity.class, intent).setup().get();
    }

    @Test
    public void reminderSwitchIsKept() {
        SugarControlProgramActivity screen = open();
        assertFalse(screen.binding.switchButton.isChecked());
        screen.binding.switchButton.performClick();
        screen.finish();

        assertTrue(open().binding.switchButton.isChecked());
    }
}
