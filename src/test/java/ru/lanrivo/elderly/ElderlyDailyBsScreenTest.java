package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.view.popup.BsCalendarPop;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.DailyBsFragment;
import unnamed.DateUtils2;
import unnamed.ElderlyDailyBsBinding;

/**
 * /elderly/dbs (the care edition's daily glucose) opens by route and shows today's stats from the
 * readings the device stored; tapping the date opens the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "com.sisensing"})
public class ElderlyDailyBsScreenTest {

    private static void store(long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setUserId(AppState.getUserId());
        e.setDeviceName("TX-E");
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(1);
        AppDatabase.getInstance().bloodGlucoseDao().insert(e);
    }

    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void todaysStatsComeFromTheStoredReadings() throws Exception {
        signIn("13800000081");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("TX-E");
        DeviceManager.getInstance().updateDevice(device);
        long today = DateUtils2.startOfDay(new Date()).getTime();
        store(today + 3_600_000L, 5.0f);
        store(today + 7_200_000L, 7.0f);
        store(today + 10_800_000L, 12.0f);

        ElderlyMainActivity activity = Robolectric.buildActivity(ElderlyMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_daily_blood_sugar).performClick();
        settle(() -> activity.findFragment("/elderly/dbs") instanceof DailyBsFragment);
        Fragment daily = activity.findFragment("/elderly/dbs");

        TextView average = daily.getView().findViewById(R.id.tv_average);
        TextView highest = daily.getView().findViewById(R.id.tv_highest);
        settle(() -> "8.0".contentEquals(average.getText()));
        assertEquals("8.0", average.getText().toString());
        assertEquals("12.0", highest.getText().toString());
        // The original page binding shows the chosen day and hides "day after" while it is today.
        ElderlyDailyBsBinding page = DataBindingUtil.getBinding(daily.getView());
        assertTrue(page.tvChosenDate.getText().toString().startsWith(Calendar.getInstance().get(Calendar.YEAR) + "/"));
        assertEquals(View.GONE, page.tvNotToday.getVisibility());
    }

    @Test
    public void tappingTheDateOpensTheCalendar() throws Exception {
        signIn("13800000082");
        ElderlyMainActivity activity = Robolectric.buildActivity(ElderlyMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_daily_blood_sugar).performClick();
        settle(() -> activity.findFragment("/elderly/dbs") instanceof DailyBsFragment);
        ElderlyDailyBsBinding page = DataBindingUtil.getBinding(activity.findFragment("/elderly/dbs").getView());
        page.llDate.performClick();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof BsCalendarPop);
    }
}
