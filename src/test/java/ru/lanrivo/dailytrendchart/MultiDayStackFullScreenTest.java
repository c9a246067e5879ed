package ru.lanrivo.dailytrendchart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.BloodGlucoseEntity.MultiDayDateBean;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import unnamed.AppState;
import unnamed.Router;
import unnamed.ILineDataSet;

/**
 * The full-screen multi-day chart opened through its route with the days picked on the stack screen:
 * it loads the device's stored readings and draws one line for each selected day, in its colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"com.sisensing"})
public class MultiDayStackFullScreenTest {
    private static final long DAY = 86400000L;

    private static BloodGlucoseEntity reading(long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setUserId(AppState.getUserId());
        e.setDeviceName("TX-9");
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(1);
        return e;
    }

    private static MultiDayDateBean day(String date, boolean selected, int color) {
        MultiDayDateBean bean = new MultiDayDateBean();
        bean.setDate(date);
        bean.setSelect(selected);
        bean.setBgColor(color);
        return bean;
    }

    @Test
    public void selectedDaysAreDrawnFromStoredReadings() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("TX-9");
        DeviceManager.getInstance().updateDevice(device);
        long noonTwoDaysAgo = unnamed.DateUtils2.startOfDay(new java.util.Date(System.currentTimeMillis() - 2 * DAY)).getTime() + DAY / 2;
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading(noonTwoDaysAgo, 5.6f));
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading(noonTwoDaysAgo + 900000L, 6.2f));
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading(noonTwoDaysAgo + DAY, 8.4f));
        ArrayList<MultiDayDateBean> days = new ArrayList<>();
        days.add(day("2026-01-01", true, Color.RED));
        days.add(day("2026-01-02", false, Color.BLUE));

        Router.getInstance().build("/multi/day/stack/fullscreen").withSerializable("list", days).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MultiDayStackFullScreenActivity screen =
                Robolectric.buildActivity(MultiDayStackFullScreenActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.binding.chart.getLineData() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        assertArrayEquals(new int[]{Color.RED}, screen.binding.chart.getLineData().getColors());
        List<Entry> line = ((ILineDataSet) screen.binding.chart.getLineData().getDataSetByIndex(0)).getEntries();
        assertEquals(2, line.size());
        assertEquals(5.6f, line.get(0).d(), 0.01f);
        assertEquals(6.2f, line.get(1).d(), 0.01f);
        assertEquals(1, screen.selectedBeans.size());
    }
}
