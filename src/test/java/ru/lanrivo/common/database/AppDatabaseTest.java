package ru.lanrivo.common.database;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.ThirdPartyBloodGlucoseEntity;

/** Glucose readings saved through the app database are read back by the queries of the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class AppDatabaseTest {

    private static BloodGlucoseEntity reading(String user, long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setUserId(user);
        e.setDeviceName("TX-1");
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(1);
        return e;
    }

    @Test
    public void savedGlucoseIsReadBack() {
        AppDatabase db = AppDatabase.getInstance();
        db.bloodGlucoseDao().insert(reading("u1", 3000, 6.5f));
        db.bloodGlucoseDao().insert(reading("u1", 1000, 5.2f));
        db.bloodGlucoseDao().insert(reading("u2", 2000, 9.9f));
        db.bloodGlucoseDao().insert(reading("u1", 9000, 7.0f));
        List<List<BloodGlucoseEntity>> got = new ArrayList<>();
        db.bloodGlucoseDao().getPeriodBloodGlucose("u1", "TX-1", 1000, 3000).subscribe(got::add);
        List<BloodGlucoseEntity> period = got.get(0);
        assertEquals(2, period.size());
        assertEquals(5.2f, period.get(0).getGlucoseValue(), 0f);
        assertEquals(3000, period.get(1).getProcessedTimeMill());

        ThirdPartyBloodGlucoseEntity meter = new ThirdPartyBloodGlucoseEntity();
        meter.setUserId("u1");
        meter.setSnNo("SN9");
        meter.setGlucoseValue("6.1");
        meter.setTime(5000);
        long id = db.thirdPartyBloodGlucoseDao().insert(meter);
        List<ThirdPartyBloodGlucoseEntity> back = db.thirdPartyBloodGlucoseDao().getAllBloodGlucose2("u1", "SN9");
        assertEquals(1, back.size());
        assertEquals(id, back.get(0).getId());
        assertEquals("6.1", back.get(0).getGlucoseValue());
    }
}
