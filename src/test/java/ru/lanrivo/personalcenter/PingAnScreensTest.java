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
import ru.lanrivo.personalcenter.activity.PingAnAuthorizeInfoActivity;
import ru.lanrivo.personalcenter.activity.PingAnInfoConfirmActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * PingAn screens: the authorisation info (/personal/center/ping/an/authorize/info) shows the right picked on
 * my rights with its user and device from the server; the confirmation (/personal/center/ping/an/info/confirm)
 * sends nothing before the protocol is agreed, then claims the right on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PingAnScreensTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000664", "pw664");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).addDevice(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"d4\",\"name\":\"CGM-D\",\"blueToothNum\":\"BT4\",\"enableTimestamp\":\"1700000000000\"}")));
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

    /** Claiming on my rights keeps the right for the PingAn screens. */
    private static void pickRight() throws Exception {
        MyRightsActivity rights = open("/personal/center/my/rights", MyRightsActivity.class);
        LoggedInUser.waitFor(() -> rights.adapter.getData().size() == 1);
        RecyclerView list = rights.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.tv_item_my_rights_click_get).performClick();
    }

    @Test
    public void pickedRightShowsUserAndDevice() throws Exception {
        pickRight();

        PingAnAuthorizeInfoActivity info = open("/personal/center/ping/an/authorize/info", PingAnAuthorizeInfoActivity.class);
        LoggedInUser.waitFor(() -> "CGM-D".equals(info.binding.textView9.getText().toString()));
        assertEquals("13800000664", info.binding.textView4.getText().toString());
        assertEquals("BT4", info.binding.textView11.getText().toString());
        assertEquals(true, info.binding.textView13.getText().toString().startsWith("2023"));
    }

    @Test
    public void agreedConfirmationClaimsTheRight() throws Exception {
        pickRight();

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
