package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import unnamed.Router;

/** /device/blood/glucose/meter/data: the readings kept from the meter are listed, newest first, numbered down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BloodGlucoseMeterDataScreenTest {

    @After
    public void tearDown() {
        AppDatabase.getInstance().thirdPartyBloodGlucoseDao().deleteThirdPartyBloodGlucose("BGM20240009", "meter-data-user");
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

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/blood/glucose/meter/data").withParcelable("device", meter).navigation(app);
        BloodGlucoseMeterDataActivity screen = Robolectric.buildActivity(BloodGlucoseMeterDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        DeviceSession.await(() -> screen.adapter.getData().size() == 2);
        assertEquals("7.2", screen.adapter.getData().get(0).getGlucoseValue());
        assertEquals(2, screen.adapter.getTotalCount());
        assertEquals("BGM20240009", ((TextView) screen.findViewById(R.id.tv_sn)).getText().toString());
    }
}
