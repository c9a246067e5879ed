package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import ru.lanrivo.personalcenter.activity.PingAnAuthorizeInfoActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.DeviceApi;
import unnamed.Router;

/** PingAn authorisation info (/personal/center/ping/an/authorize/info): the right picked on my rights shows its user and its device from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PingAnAuthorizeInfoTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000663", "pw663");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).addDevice(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"d3\",\"name\":\"CGM-C\",\"blueToothNum\":\"BT3\",\"enableTimestamp\":\"1700000000000\"}")));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private static <T> T open(String route, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build(route).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(Robolectric.buildActivity(type.asSubclass(android.app.Activity.class), intent).setup().get());
    }

    @Test
    public void pickedRightShowsUserAndDevice() throws Exception {
        MyRightsActivity rights = open("/personal/center/my/rights", MyRightsActivity.class);
        LoggedInUser.waitFor(() -> rights.adapter.getData().size() == 1);
        RecyclerView list = rights.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.tv_item_my_rights_click_get).performClick();

        PingAnAuthorizeInfoActivity info = open("/personal/center/ping/an/authorize/info", PingAnAuthorizeInfoActivity.class);
        LoggedInUser.waitFor(() -> "CGM-C".equals(info.binding.textView9.getText().toString()));
        assertEquals("13800000663", info.binding.textView4.getText().toString());
        assertEquals("BT3", info.binding.textView11.getText().toString());
        assertEquals(true, info.binding.textView13.getText().toString().startsWith("2023"));
    }
}
