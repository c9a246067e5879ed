package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import ru.lanrivo.http.BaseResponse;
import unnamed.DeviceApi;
import unnamed.Router;

/** Step four hands the scanned pen with its remark and drug to step five, whose finish keeps the pen on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BindNewInjectPenStepFiveTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        DeviceSession.stop(server);
    }

    @Test
    public void finishingStepFiveStoresThePen() throws Exception {
        server = DeviceSession.start("pen-user", "13800000091");
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/bind/new/inject/pen/step/four").withString("qrCode", "D4:36:39:00:AA:01").navigation(app);
        BindNewInjectPenStepFourActivity four = Robolectric.buildActivity(BindNewInjectPenStepFourActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) four.findViewById(R.id.et_remark)).setText("Morning pen");
        four.viewModel.getConfirmCode().setValue("Insulin aspart");
        four.findViewById(R.id.tv_next).performClick();

        Intent toFive = shadowOf(app).getNextStartedActivity();
        BindNewInjectPenStepFiveActivity five = Robolectric.buildActivity(BindNewInjectPenStepFiveActivity.class, toFive).setup().get();
        five.findViewById(R.id.tv_finish).performClick();
        DeviceSession.await(() -> Boolean.TRUE.equals(five.viewModel.getReadyFlag().getValue()));

        List<BaseResponse<List<InjectPenResponseEntity>, Object>> answers = new ArrayList<>();
        ApiClient.getInstance().createService(DeviceApi.class).getPenDeviceList(0, 0, AppState.getCurrentUserId())
                .subscribe(answers::add, e -> { throw new AssertionError(e); });
        InjectPenResponseEntity pen = answers.get(0).getData().get(0);
        assertEquals("D4:36:39:00:AA:01", pen.getMacAddress());
        assertEquals("Morning pen", pen.getDeviceRemark());
        assertEquals("Insulin aspart", pen.getDrugsName());
        assertEquals("the pen's PIN code, from the server by its address", "1234", pen.getPinCode());
    }
}
