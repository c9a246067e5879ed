package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.activity.GDLocationActivity;
import ru.lanrivo.common.debug.DebugApplication;

/**
 * A route opens its screen through the app's Router and the group's route table, with the
 * postcard's extras; a route that no table has opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class RouterTest {

    @Test
    public void routeOpensItsScreenWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();

        Router.getInstance().build("/common/gd/Location").withString("address", "Moscow").navigation();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GDLocationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Moscow", started.getStringExtra("address"));

        assertNull(Router.getInstance().build("/nosuchgroup/screen").navigation());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
