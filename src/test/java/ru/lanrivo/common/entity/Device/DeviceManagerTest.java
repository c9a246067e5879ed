package ru.lanrivo.common.entity.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;

/** DeviceManager.init takes the device the user's app connected to last, and an empty one for a user without one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class DeviceManagerTest {

    private static DeviceEntity device(String user, String name, long connectMill) {
        DeviceEntity d = new DeviceEntity();
        d.setUserId(user);
        d.setDeviceName(name);
        d.setConnectMill(connectMill);
        return d;
    }

    private static List<DeviceEntity> init(String user) throws InterruptedException {
        List<DeviceEntity> got = new ArrayList<>();
        boolean[] done = {false};
        DeviceManager.getInstance().init(user, d -> {
            got.add(d);
            done[0] = true;
        });
        for (int i = 0; i < 3000 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        return got;
    }

    @Test
    public void initTakesTheLastConnectedDevice() throws InterruptedException {
        AppDatabase db = AppDatabase.getInstance();
        db.deviceDao().insert2(device("u1", "TX-OLD", 100));
        db.deviceDao().insert2(device("u1", "TX-NEW", 900));
        db.deviceDao().insert2(device("u2", "TX-OTHER", 5000));

        assertEquals("TX-NEW", init("u1").get(0).getDeviceName());
        assertEquals("TX-NEW", DeviceManager.getInstance().getDeviceEntity().getDeviceName());

        DeviceEntity none = init("nobody").get(0);
        assertNull(none.getDeviceName());
        assertSame(none, DeviceManager.getInstance().getDeviceEntity());
    }
}
