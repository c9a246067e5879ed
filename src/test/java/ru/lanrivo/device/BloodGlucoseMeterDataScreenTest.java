package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ble.sim.GlucoseMeterDevice;
import ble.sim.SimulatedAir;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import ru.lanrivo.common.entity.Device.BgmDataEntity;
import unnamed.BleConnectionManager;
import unnamed.DeviceApi;
import unnamed.Router;

/** /device/blood/glucose/meter/data: the readings kept from the meter are listed, newest first, numbered down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BloodGlucoseMeterDataScreenTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        AppDatabase.getInstance().thirdPartyBloodGlucoseDao().deleteThirdPartyBloodGlucose("BGM20240009", "meter-data-user");
        SimulatedAir.clear();
        BleConnectionManager.INSTANCE.release();
        DeviceSession.stop(server);
    }

    private static BloodGlucoseMeterDataActivity open(ThirdPartyDeviceEntity meter) {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/blood/glucose/meter/data").withParcelable("device", meter).navigation(app);
        return Robolectric.buildActivity(BloodGlucoseMeterDataActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void keep(long time, String value) {
        ThirdPartyBloodGlucoseEntity reading = new ThirdPartyBloodGlucoseEntity();
        reading.setUserId("meter-data-user");
        reading.setSnNo("BGM20240009");
        reading.setTime(time);
        reading.setGlucoseValue(value);
        AppDatabase.getInstance().thirdPartyBloodGlucoseDao().insert(reading);
    }

    @Test
    public void listsTheKeptReadingsNewestFirst() throws Exception {
        keep(1_700_000_000_000L, "5.6");
        keep(1_700_000_600_000L, "7.2");
        ThirdPartyDeviceEntity meter = new ThirdPartyDeviceEntity();
        meter.setUserId("meter-data-user");
        meter.setSnNo("BGM20240009");
        meter.setMacAddress("C0:11:22:33:44:99");

        BloodGlucoseMeterDataActivity screen = open(meter);

        DeviceSession.await(() -> screen.adapter.getData().size() == 2);
        assertEquals("7.2", screen.adapter.getData().get(0).getGlucoseValue());
        assertEquals(2, screen.adapter.getTotalCount());
        assertEquals("BGM20240009", ((TextView) screen.findViewById(R.id.tv_sn)).getText().toString());
    }

    @Test
    public void syncTakesTheMetersReadingsIntoTheListTheDatabaseAndTheServer() throws Exception {
        server = DeviceSession.start("meter-data-user", "13800000079");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GlucoseMeterDevice device = new GlucoseMeterDevice("C0:11:22:33:44:99", "BGM20240009");
        long start = 1_765_000_000_000L;
        device.getReadings().add(new GlucoseMeterDevice.Reading(start, 5.8f, false, 0));
        device.getReadings().add(new GlucoseMeterDevice.Reading(start + 3_600_000L, 9.4f, false, 0));
        device.getReadings().add(new GlucoseMeterDevice.Reading(start + 7_200_000L, 13.1f, false, 0));
        SimulatedAir.add(device);
        BleConnectionManager.INSTANCE.init(app);
        ThirdPartyDeviceEntity meter = new ThirdPartyDeviceEntity();
        meter.setUserId("meter-data-user");
        meter.setSnNo("BGM20240009");
        meter.setMacAddress(device.getMac());
        meter.setDeviceId("meter-data-device");

        BloodGlucoseMeterDataActivity screen = open(meter);
        screen.findViewById(R.id.tv_sync).performClick();

        DeviceSession.await(() -> screen.adapter.getData().size() == 3);
        List<String> listed = new ArrayList<>();
        for (ThirdPartyBloodGlucoseEntity reading : screen.adapter.getData()) listed.add(reading.getGlucoseValue());
        assertTrue(listed.containsAll(List.of("5.8", "9.4", "13.1")));
        assertEquals(3, AppDatabase.getInstance().thirdPartyBloodGlucoseDao().getAllBloodGlucose2("meter-data-user", "BGM20240009").size());
        List<BgmDataEntity.RecordsDTO> kept = new ArrayList<>();
        DeviceSession.await(() -> {
            kept.clear();
            ApiClient.getInstance().createService(DeviceApi.class).getBgmDataV2("meter-data-device", "meter-data-user")
                    .subscribe(r -> kept.addAll(r.getData()), e -> { throw new AssertionError(e); });
            return kept.size() == 2;
        });
        assertTrue(listed.containsAll(List.of(kept.get(0).getValue(), kept.get(1).getValue())));
    }
}
