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
import ru.lanrivo.personalcenter.activity.MyRightsActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.DeviceApi;
import unnamed.Router;

/** My rights (/personal/center/my/rights): the user's sensor rights come from the devices kept on the server; a claimed one shows its detail style. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyRightsTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000661", "pw661");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).addDevice(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"d1\",\"name\":\"CGM-A\",\"blueToothNum\":\"BT1\",\"enableTimestamp\":1700000000000,\"lastTimestamp\":1701209600000}")));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void claimedDeviceRightShowsDetail() throws Exception {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        RequestBody claim = RequestBody.create(LoggedInUser.JSON, "{\"id\":\"rights-d1\"}");
        assertEquals(200, LoggedInUser.first(api.receiveRights(claim)).getCode());
        // a right is claimed once only
        assertEquals(400, LoggedInUser.first(api.receiveRights(claim)).getCode());

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/my/rights").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyRightsActivity.class.getName(), intent.getComponent().getClassName());
        MyRightsActivity screen = Robolectric.buildActivity(MyRightsActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals(2, screen.pageIndex);

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals("Sensor: CGM-A", ((TextView) row.findViewById(R.id.tv_item_my_rights_sensor_name)).getText().toString());
        assertEquals(screen.getString(R.string.personalcenter_rights_look_detail),
                ((TextView) row.findViewById(R.id.tv_item_my_rights_click_get)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_item_my_rights_pick_up_time).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cst_member).getVisibility());
    }
}
