package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.FriendReportActivity;
import ru.lanrivo.personalcenter.activity.ViewReportActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.DeviceApi;
import unnamed.Router;

/** A followed friend's reports (/personal/center/friend/reports) are listed when the friend shares them, and open in the report viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FriendReportTest {
    private BackendStandIn server;
    private String followId;

    @Before
    public void follow() throws Exception {
        String[] friendId = new String[1];
        server = LoggedInUser.start("13800000811", "pw811", friendId);
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).createReport("DEV811"));
        LoggedInUser.register("13800000812", "pw812");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        followId = String.valueOf(LoggedInUser.first(api.addFollow(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + friendId[0] + "\"}"))).getData());
        LoggedInUser.logIn("13800000811", "pw811");
        LoggedInUser.first(api.agreeFollow(RequestBody.create(LoggedInUser.JSON,
                "{\"id\":\"" + followId + "\",\"status\":1,\"followAuthPermission\":{\"reportHis\":true}}")));
        LoggedInUser.logIn("13800000812", "pw812");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void sharedReportIsListedAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/friend/reports").withString("followId", followId).navigation(app);
        FriendReportActivity screen = Robolectric.buildActivity(FriendReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        LoggedInUser.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_report_time) != null);
        View row = list.getChildAt(0);
        assertEquals("CGM report DEV811", ((TextView) row.findViewById(R.id.tv_report_time)).getText().toString());
        assertEquals("Sensor: DEV811", ((TextView) row.findViewById(R.id.tv_sensors_name)).getText().toString());

        row.findViewById(R.id.tv_view_report).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewReportActivity.class.getName(), next.getComponent().getClassName());
    }
}
