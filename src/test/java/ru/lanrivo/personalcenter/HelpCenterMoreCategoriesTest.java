package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.HelpCenterMoreCategoriesActivity;
import server.BackendStandIn;
import unnamed.Router;

/**
 * The help centre's category list opens by its route and asks the server stand-in, which holds no
 * help catalogue: the list stays empty and shows the no-data view in its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class HelpCenterMoreCategoriesTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000083", "pw83");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void emptyCatalogueShowsTheNoDataView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/help/center/more/categories").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterMoreCategoriesActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterMoreCategoriesActivity screen = Robolectric.buildActivity(HelpCenterMoreCategoriesActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.adapter.getItemCount() == 1);  // the no-data view
        assertTrue(screen.categories.isEmpty());
    }
}
