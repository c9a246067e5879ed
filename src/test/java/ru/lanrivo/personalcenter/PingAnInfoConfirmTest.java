package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowAlertDialog;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.MyRightsActivity;
import ru.lanrivo.personalcenter.activity.PingAnInfoConfirmActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.DeviceApi;
import unnamed.Router;

/** PingAn rights confirmation (/personal/center/ping/an/info/confirm): nothing is sent before the protocol is agreed; then the right is claimed on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PingAnInfoConfirmTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000664", "pw664");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).addDevice(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"d4\",\"name\":\"CGM-D\",\"blueToothNum\":\"BT4\"}")));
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

    private static int rightsStatus() {
        return LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).getMyRightsList(1, 15, null))
                .getData().getRecords().get(0).getRightsStatus();
    }

    @Test
    public void agreedConfirmationClaimsTheRight() throws Exception {
        MyRightsActivity rights = open("/personal/center/my/rights", MyRightsActivity.class);
        LoggedInUser.waitFor(() -> rights.adapter.getData().size() == 1);
        RecyclerView list = rights.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.tv_item_my_rights_click_get).performClick();

        PingAnInfoConfirmActivity screen = open("/personal/center/ping/an/info/confirm", PingAnInfoConfirmActivity.class);
        LoggedInUser.waitFor(() -> "CGM-D".equals(screen.binding.deviceNameText.getText().toString()));
        screen.binding.phoneInput.setText("13800000664");
        screen.binding.nameInput.setText("Lena");
        screen.binding.birthdayLayout.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, rightsStatus());

        screen.binding.protocolCheckBox.setChecked(true);
        screen.binding.submitButton.performClick();
        LoggedInUser.waitFor(screen::isFinishing);
        assertEquals(1, rightsStatus());
    }
}
