package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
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
import ru.lanrivo.personalcenter.activity.MySensorsActivity;
import unnamed.Router;

/** The old my-sensors screen (/personal/center/my/sensors, deprecated) lists its ten built-in entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MySensorsTest {
    @Test
    public void listsItsBuiltInEntries() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/my/sensors").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MySensorsActivity.class.getName(), intent.getComponent().getClassName());
        MySensorsActivity screen = Robolectric.buildActivity(MySensorsActivity.class, intent).setup().get();
        assertEquals(10, screen.binding.recyclerView.getAdapter().getItemCount());
    }
}
