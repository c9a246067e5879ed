package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.MyReportActivity;
import ru.lanrivo.personalcenter.activity.ViewReportActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.DeviceApi;
import unnamed.Router;

/** The user's own reports (/personal/center/my/report) are listed from the server and open in the report viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyReportTest {
    private BackendStandIn server;

    @Before
    public void report() throws Exception {
        server = LoggedInUser.start("13800000921", "pw921");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).createReport("DEV921"));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void ownReportIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/my/report").navigation(app);
        MyReportActivity screen = Robolectric.buildActivity(MyReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        LoggedInUser.waitFor(() -> {
            list[0] = screen.findViewById(R.id.recyclerView);
            return list[0] != null && list[0].getChildCount() == 1
                    && list[0].getChildAt(0).findViewById(R.id.tv_report_name) != null;
        });
        View row = list[0].getChildAt(0);
        assertEquals("CGM report DEV921", ((TextView) row.findViewById(R.id.tv_report_name)).getText().toString());

        row.findViewById(R.id.tv_view_report).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewReportActivity.class.getName(), next.getComponent().getClassName());
    }
}
