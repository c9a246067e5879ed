package ru.lanrivo.dailytrendchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.launcher.MainActivity;
import unnamed.AppState;
import unnamed.DailyTrendChartActivity;
import unnamed.DailyTrendChartFragmentBinding;
import unnamed.DateUtils2;

/**
 * The main screen's trend tab opens /dtc/Dtc: the date range of the device's stored readings and, on
 * its first page, the multi-day overlay with one chip and one line per day that has readings (the
 * statistics themselves come from the native library, unbound here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed", "com.sisensing"})
public class DailyTrendChartTest {
    private static final long DAY = 86400000L;

    @Test
    public void trendTabShowsTheStoredDays() throws InterruptedException {
        AppState.setUserType(AppState.USER_TYPE_CGM);
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("TX-7");
        DeviceManager.getInstance().updateDevice(device);
        // The app reads the clock through Robolectric, whose time the readings follow.
        long noon = DateUtils2.startOfDay(new Date(ShadowSystem.currentTimeMillis())).getTime() - DAY / 2;
        for (int day = 0; day < 3; day++) {
            for (int i = 0; i < 4; i++) {
                BloodGlucoseEntity e = new BloodGlucoseEntity();
                e.setUserId(AppState.getUserId());
                e.setDeviceName("TX-7");
                e.setProcessedTimeMill(noon - day * DAY + i * 900000L);
                e.setGlucoseValue(6f);
                e.setAlarmStatus(1);
                AppDatabase.getInstance().bloodGlucoseDao().insert(e);
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.normalTabBar.rbDailyBloodSugar.setChecked(true);
        DailyTrendChartActivity dtc = (DailyTrendChartActivity) main.getSupportFragmentManager().findFragmentByTag("/dtc/Dtc");
        MultiDayStackFragment days = (MultiDayStackFragment) dtc.getChildFragmentManager().findFragmentByTag("f0");
        for (int i = 0; i < 300 && (days.dates.size() < 3 || ((DailyTrendChartFragmentBinding) dtc.binding).mTitleView.getText().length() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(3, days.dates.size());
        assertNotEquals("", ((DailyTrendChartFragmentBinding) dtc.binding).mTitleView.getText().toString());
        assertEquals(3, days.binding.chart.getLineData().getColors().length);

        // The AGP page needs more than five days of readings: with three its chart stays empty.
        dtc.binding.radioGroup.check(R.id.rb_agp);
        AgpAtlasFragment agp = (AgpAtlasFragment) dtc.getChildFragmentManager().findFragmentByTag("f1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dtc.binding.viewPager.getCurrentItem());
        assertEquals(null, agp.chart.getLineData());
    }
}
