package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * /device/blood_sugar_device: with no pen the pen button opens the binding steps; the hub shows the kept CGM device and
 * the pen bound on the server; no meter is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BloodGlucoseDeviceScreenTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        DeviceSession.stop(server);
    }

    private static BloodGlucoseDeviceActivity open(Application app) {
        Router.getInstance().build("/device/blood_sugar_device").navigation(app);
        return Robolectric.buildActivity(BloodGlucoseDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheKeptSensorAndTheBoundPen() throws Exception {
        server = DeviceSession.start("hub-user", "13800000094");
        DeviceEntity sensor = new DeviceEntity();
        sensor.setUserId(AppState.getCurrentUserId());
        sensor.setDeviceName("CT3A0002");
        sensor.setBlueToothNum("0002");
        AppDatabase.getInstance().deviceDao().insert2(sensor);
        Application app = RuntimeEnvironment.getApplication();

        // with no pen bound yet, the pen button opens the binding steps
        BloodGlucoseDeviceActivity first = open(app);
        DeviceSession.await(() -> first.getString(R.string.common_bind_device).equals(first.viewModel.getBindButtonText().get()));
        first.findViewById(R.id.tv_insulin_pen_bind_check).performClick();
        DeviceSession.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(BindNewInjectPenStepOneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ApiClient.getInstance().createService(DeviceApi.class).addPenDevice(RequestBody.create(MediaType.parse("application/json"),
                "{\"name\":\"SinoPen-01\",\"macAddress\":\"D4:36:39:00:AA:03\",\"bgmSource\":0,\"status\":0}"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });

        BloodGlucoseDeviceActivity hub = open(app);

        DeviceSession.await(() -> hub.getString(R.string.ommon_check).equals(hub.viewModel.getBindButtonText().get()));
        assertEquals("CT3A0002", ((TextView) hub.findViewById(R.id.tv_cgm_name)).getText().toString());
        assertEquals("SinoPen-01", ((TextView) hub.findViewById(R.id.tv_insulin_pen)).getText().toString().split("\n")[0]);
        assertFalse(hub.viewModel.getFingerDeviceBound().get());
    }
}
