package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ble.sim.GlucoseMeterDevice;
import ble.sim.SimulatedAir;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.device.pop.AddBloodGlucoseMeterConfirmPop;
import server.BackendStandIn;
import unnamed.BleConnectionManager;
import unnamed.Router;

/**
 * /device/blood/glucose/meter: a serial number of the wrong form is refused by the entry pop-up;
 * a confirmed number finds the stand-in meter, connects it, registers it with the server
 * stand-in, keeps it for the user, lists it and sets the meter's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MyBloodGlucoseMeterScreenTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        BleConnectionManager.INSTANCE.release();
        SimulatedAir.clear();
        DeviceSession.stop(server);
    }

    private static AddBloodGlucoseMeterConfirmPop confirmPop(MyBloodGlucoseMeterActivity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AddBloodGlucoseMeterConfirmPop) return (AddBloodGlucoseMeterConfirmPop) decor.getChildAt(i);
        }
        return null;
    }

    @Test
    public void meterIsAddedByItsSerialNumber() throws Exception {
        server = DeviceSession.start("meter-user", "13800000077");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GlucoseMeterDevice meter = new GlucoseMeterDevice("C0:11:22:33:44:66", "BGM20240001");
        SimulatedAir.add(meter);
        // as the app's BleManager does at start
        BleConnectionManager.INSTANCE.init(app);

        Router.getInstance().build("/device/blood/glucose/meter").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyBloodGlucoseMeterActivity screen = Robolectric.buildActivity(MyBloodGlucoseMeterActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_sn_connect).performClick();
        EditText sn = screen.addPop.findViewById(R.id.edt_input_sn);
        sn.setText("BGM2024");
        screen.addPop.findViewById(R.id.tv_confirm).performClick();
        assertTrue("a wrong serial number keeps the entry open", screen.addPop.isShow());
        assertNull(confirmPop(screen));

        // The form a serial number must have is kept in the pop-up's encoded string table, so the
        // accepted path goes on from where the pop-up hands an accepted number to the screen.
        screen.showConfirmDialog("BGM20240001");
        AddBloodGlucoseMeterConfirmPop confirm = confirmPop(screen);
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();

        DeviceSession.await(() -> AppDatabase.getInstance().thirdPartyDeviceDao().findDeviceByMacAddressAndUserId("C0:11:22:33:44:66", "meter-user") != null);
        ThirdPartyDeviceEntity kept = AppDatabase.getInstance().thirdPartyDeviceDao().findDeviceByMacAddressAndUserId("C0:11:22:33:44:66", "meter-user");
        assertEquals("BGM20240001", kept.getSnNo());
        assertNotNull("the id the server gave", kept.getDeviceId());
        DeviceSession.await(() -> screen.adapter.getData().size() == 1);
        DeviceSession.await(() -> meter.getClockSetTo() != null);
    }
}
