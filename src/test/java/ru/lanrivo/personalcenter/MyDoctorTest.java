package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.personalcenter.activity.MyDoctorActivity;
import server.BackendStandIn;
import unnamed.Router;

/** My doctor (/personal/center/my/doctor): an empty invite code is refused; a typed one signs the doctor on the server, and it is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyDoctorTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000502", "pw502");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId("SN502");
        DeviceManager.getInstance().updateDevice(device);
    }

    @After
    public void stop() {
        DeviceManager.getInstance().updateDevice(null);
        LoggedInUser.stop(server);
    }

    @Test
    public void inviteCodeSignsTheDoctor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/my/doctor").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDoctorActivity.class.getName(), intent.getComponent().getClassName());
        MyDoctorActivity screen = Robolectric.buildActivity(MyDoctorActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.binding.layout.getVisibility() == View.VISIBLE);

        screen.binding.textView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pop = screen.inviteCodePop;
        pop.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.waitFor(() -> screen.inviteCodePop.getErrorTextView().getVisibility() == View.VISIBLE);

        ((EditText) pop.findViewById(R.id.edt_input_code)).setText("DR-7");
        pop.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.waitFor(() -> screen.binding.recyclerView.getVisibility() == View.VISIBLE);
        assertEquals(1, screen.doctorList.size());
    }
}
