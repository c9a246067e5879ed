package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.InjectPenBean;
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DeviceApi;
import unnamed.Router;

/** /device/inject/pen/setting: unbinding the pen, once confirmed, takes it off the user's pens on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class InjectPenSettingScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    @After
    public void tearDown() {
        DeviceSession.stop(server);
    }

    private static List<InjectPenResponseEntity> boundPens() {
        List<BaseResponse<List<InjectPenResponseEntity>, Object>> answers = new ArrayList<>();
        ApiClient.getInstance().createService(DeviceApi.class).getPenDeviceList(0, 0, AppState.getCurrentUserId())
                .subscribe(answers::add, e -> { throw new AssertionError(e); });
        return answers.get(0).getData();
    }

    @Test
    public void unbindingTakesThePenOffTheServer() throws Exception {
        server = DeviceSession.start("pen-setting-user", "13800000093");
        ApiClient.getInstance().createService(DeviceApi.class).addPenDevice(RequestBody.create(JSON,
                "{\"macAddress\":\"D4:36:39:00:AA:02\",\"deviceRemark\":\"Evening pen\",\"bgmSource\":0,\"status\":0}"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });
        InjectPenBean pen = new InjectPenBean();
        pen.setInjectPenRemark("Evening pen");
        pen.setMacAddress("D4:36:39:00:AA:02");
        pen.setInjectPenDeviceId(boundPens().get(0).getId());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Router.getInstance().build("/device/inject/pen/setting").withParcelable("injectPen", pen).navigation(app);
        InjectPennSettingActivity screen = Robolectric.buildActivity(InjectPennSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Evening pen", screen.viewModel.remark().get());

        screen.findViewById(R.id.tv_unbind).performClick();
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        CommonCancelConfirmPop confirm = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof CommonCancelConfirmPop) confirm = (CommonCancelConfirmPop) decor.getChildAt(i);
        }
        confirm.findViewById(R.id.tv_confirm).performClick();

        DeviceSession.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(boundPens().isEmpty());
    }
}
