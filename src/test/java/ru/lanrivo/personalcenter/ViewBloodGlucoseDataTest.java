package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.activity.ViewBloodGlucoseDataActivity;
import unnamed.AppState;
import unnamed.Router;

/**
 * The stored-readings screen (/personal/center/view/blood/glucose/data) lists the user's valid
 * readings of the transmitter, newest first, and its export writes them to a CSV file it shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ViewBloodGlucoseDataTest {

    private static void store(String sensor, long time, float value, int alarmStatus) {
        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setUserId(AppState.getUserId());
        reading.setDeviceName("LT2402");
        reading.setSensorNum(sensor);
        reading.setProcessedTimeMill(time);
        reading.setGlucoseValue(value);
        reading.setAlarmStatus(alarmStatus);
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading);
    }

    private static ViewBloodGlucoseDataActivity open() throws InterruptedException {
        PersonalInfoEntity user = new PersonalInfoEntity();
        user.setId("u-510");
        AppState.savePersonalInfo(user);
        long now = System.currentTimeMillis();
        store("S-1", now - 30 * 60_000L, 4.4f, 0);
        store("S-2", now - 20 * 60_000L, 6.5f, 0);
        store("S-2", now - 10 * 60_000L, 1.0f, 2);
        store("S-2", now - 5 * 60_000L, 9.1f, 0);
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/view/blood/glucose/data").withString("device_name", "LT2402").navigation(app);
        ViewBloodGlucoseDataActivity screen = Robolectric.buildActivity(ViewBloodGlucoseDataActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && screen.dataList.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    private static List<String> sharedCsv(ViewBloodGlucoseDataActivity screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent chooser = null;
        for (int i = 0; i < 300 && chooser == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(app).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", file.getScheme());
        return Files.readAllLines(new File(file.getPath()).toPath());
    }

    @Test
    public void listsValidReadingsNewestFirstAndSharesThemAsCsv() throws Exception {
        ViewBloodGlucoseDataActivity screen = open();

        assertEquals(3, screen.dataList.size());
        assertEquals(9.1f, screen.dataList.get(0).getGlucoseValue(), 0.001f);
        assertEquals(4.4f, screen.dataList.get(2).getGlucoseValue(), 0.001f);

        screen.onExport(true);
        List<String> csv = sharedCsv(screen);
        // header and the valid readings received, of the newest sensor (S-2) only, oldest first
        assertEquals(3, csv.size());
        assertEquals(2, csv.get(0).split(",").length);
        assertTrue(csv.get(1).endsWith(",6.5"));
        assertTrue(csv.get(2).endsWith(",9.1"));
    }

    @Test
    public void fullExportHoldsEveryStoredReadingOfTheNewestSensorOnly() throws Exception {
        ViewBloodGlucoseDataActivity screen = open();

        screen.onExport(false);
        List<String> csv = sharedCsv(screen);
        // without the hidden "export all", only sensor S-2's three readings, the abnormal one too
        assertEquals(4, csv.size());
        assertEquals(12, csv.get(1).split(",").length);
        assertTrue(csv.get(2).contains(",S-2,") && csv.get(2).contains(",1.0,"));
    }
}
