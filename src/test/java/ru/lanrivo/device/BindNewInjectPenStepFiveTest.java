package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import ble.sim.InjectionPenDevice;
import com.huawei.hms.hmsscankit.ScanCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.bsmonitoring.activity.DrugSelectionActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.InjectPenResponseEntity;
import ru.lanrivo.scan.CommonScanActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import ru.lanrivo.http.BaseResponse;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * The pen's label, scanned after step three, goes to step four, where the pen is named and its
 * insulin picked on the drug choice; step five asks the server with the label and binds the pen
 * under the address and PIN code the server gives. A label the server does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BindNewInjectPenStepFiveTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        DeviceSession.stop(server);
    }

    private static List<InjectPenResponseEntity> pensOnServer() {
        List<BaseResponse<List<InjectPenResponseEntity>, Object>> answers = new ArrayList<>();
        ApiClient.getInstance().createService(DeviceApi.class).getPenDeviceList(0, 0, AppState.getCurrentUserId())
                .subscribe(answers::add, e -> { throw new AssertionError(e); });
        return answers.get(0).getData();
    }

    @Test
    public void aScannedPenIsBoundWithTheAddressAndPinCodeFromTheServer() throws Exception {
        server = DeviceSession.start("pen-user", "13800000091");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the pen's cap carries its label (stubs/server/insulin-pens.txt: code, address, PIN)
        InjectionPenDevice pen = new InjectionPenDevice("D4:36:39:00:AA:01", 0x1234, 1, "PEN0000000000000000001");
        Router.getInstance().build("/device/bind/new/inject/pen/step/three").navigation(app);
        BindNewInjectPenStepThreeActivity three = Robolectric.buildActivity(BindNewInjectPenStepThreeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        three.findViewById(R.id.tv_next).performClick();
        Robolectric.buildActivity(CommonScanActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ScanCamera.show(pen.getLabel());

        BindNewInjectPenStepFourActivity four = Robolectric.buildActivity(BindNewInjectPenStepFourActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) four.findViewById(R.id.et_remark)).setText("Morning pen");
        four.findViewById(R.id.tv_choose_drug).performClick();
        DrugSelectionActivity choice = Robolectric.buildActivity(DrugSelectionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        DeviceSession.await(() -> !choice.drugLibList.isEmpty());
        choice.binding.drugList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        choice.binding.drugList.layout(0, 0, 720, 1280);
        choice.binding.drugList.getChildAt(0).performClick();
        DeviceSession.await(() -> !four.viewModel.getConfirmCode().getValue().isEmpty());
        four.findViewById(R.id.tv_next).performClick();

        Intent toFive = shadowOf(app).getNextStartedActivity();
        BindNewInjectPenStepFiveActivity five = Robolectric.buildActivity(BindNewInjectPenStepFiveActivity.class, toFive).setup().get();
        five.findViewById(R.id.tv_finish).performClick();
        DeviceSession.await(() -> Boolean.TRUE.equals(five.viewModel.getReadyFlag().getValue()));

        InjectPenResponseEntity bound = pensOnServer().get(0);
        assertEquals("the pen's address, which the pen screen connects to", "D4:36:39:00:AA:01", bound.getMacAddress());
        assertEquals("the pen's PIN code, from the server by its label", "1234", bound.getPinCode());
        assertEquals("Morning pen", bound.getDeviceRemark());
        assertEquals("the pen's name, which the hub shows", "Morning pen", bound.getName());
        assertTrue(bound.getDrugsName(), bound.getDrugsName().contains(choice.drugLibList.get(0).getName()));
    }

    @Test
    public void aLabelTheServerDoesNotKnowIsRefused() throws Exception {
        server = DeviceSession.start("pen-user", "13800000092");
        Application app = RuntimeEnvironment.getApplication();
        String unknown = new InjectionPenDevice("D4:36:39:00:AA:09", 0x1234, 9, "PEN0000000000000000009").getLabel();
        Router.getInstance().build("/device/bind/new/inject/pen/step/five").withString("qrCode", unknown)
                .withString("injectPenRemark", "Spare pen").withString("injectPenDrugName", "Insulin aspart").navigation(app);
        BindNewInjectPenStepFiveActivity five = Robolectric.buildActivity(BindNewInjectPenStepFiveActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        five.findViewById(R.id.tv_finish).performClick();
        DeviceSession.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("no such pen"));
        assertTrue(pensOnServer().isEmpty());
    }
}
