package ru.lanrivo.bsmonitoring.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import unnamed.AppState;

/**
 * Stored readings of a sensor that have no device id yet take the device's id once it is known;
 * readings of another sensor keep none, and a device without an id writes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GlucoseDeviceIdTest {
    private static void store(String sensor) {
        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setUserId(AppState.getUserId());
        reading.setDeviceName("LT2401");
        reading.setSensorNum(sensor);
        reading.setGlucoseValue(6.1f);
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading);
    }

    @Test
    public void theSensorsReadingsWithoutDeviceIdTakeTheDevicesId() throws InterruptedException {
        store("S-1");
        store("S-1");
        store("S-2");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("LT2401");
        device.setSensorNum("S-1");
        UpdateBloodGlucoseDeviceIdInnerCoroutineKt.updateDeviceIdInner(device);
        List<BloodGlucoseEntity> stored = AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(AppState.getUserId(), "LT2401", "S-1");
        assertNull("a device without an id writes nothing", stored.get(0).getDeviceId());

        device.setDeviceId("dev-9");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, done) -> UpdateBloodGlucoseDeviceIdCoroutineKt.updateDeviceIdIsNullBloodGlucose(device, done));
        stored = AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(AppState.getUserId(), "LT2401", "S-1");
        assertEquals(2, stored.size());
        assertEquals("dev-9", stored.get(0).getDeviceId());
        assertEquals("dev-9", stored.get(1).getDeviceId());
        assertNull(AppDatabase.getInstance().bloodGlucoseDao().getAllBloodGlucose(AppState.getUserId(), "LT2401", "S-2").get(0).getDeviceId());
    }
}
