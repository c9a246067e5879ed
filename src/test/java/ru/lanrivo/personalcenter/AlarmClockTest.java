package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AddAlarmClockActivity;
import ru.lanrivo.personalcenter.activity.AlarmClockReminderActivity;
import ru.lanrivo.personalcenter.activity.ClockAlarmActivity;
import ru.lanrivo.personalcenter.viewmodel.AddAlarmClockViewModel;
import unnamed.AppState;
import unnamed.Router;

/**
 * An alarm clock added on its screen is set with the Android alarm service; when it fires, the
 * clock alarm screen shows the clock's name. A clock without a time is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AlarmClockTest {

    private AddAlarmClockActivity openAddScreen(Application app) {
        Router.getInstance().build("/personal/center/add/alarm/clock").navigation(app);
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AddAlarmClockActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(AddAlarmClockActivity.class, add).setup().get();
    }

    @Test
    public void clockFiresThroughAlarmServiceAndShows() {
        Application app = RuntimeEnvironment.getApplication();
        AddAlarmClockActivity screen = openAddScreen(app);
        AddAlarmClockViewModel vm = screen.viewModel;
        vm.timeText.set("07:45");
        vm.eventText.set("Take insulin");
        vm.frequencyText.set(app.getString(R.string.personalcenter_once));
        vm.frequencyIndex = 0;
        vm.reminderStyleText.set(app.getString(R.string.personalcenter_vibrator));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Take insulin", screen.binding.titleText.getText().toString());

        screen.binding.titleBar.getRightCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ClockAlarmActivity.class.getName(), fired.getComponent().getClassName());
        ClockAlarmActivity ringing = Robolectric.buildActivity(ClockAlarmActivity.class, fired).setup().get();
        ringing.onWindowFocusChanged(true);
        assertTrue(ringing.popupWindow.isShowing());
        assertEquals("Take insulin", ringing.contentTextView.getText().toString());
    }

    @Test
    public void clockWithoutTimeIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AddAlarmClockActivity screen = openAddScreen(app);
        screen.viewModel.eventText.set("Walk");

        screen.binding.titleBar.getRightCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.personalcenter_time_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void reminderListShowsAnAddedClock() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/alarm/clock/reminder").navigation(app);
        AlarmClockReminderActivity list = Robolectric.buildActivity(AlarmClockReminderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());

        list.binding.titleBar.getRightCustomView().performClick();
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAlarmClockActivity addScreen = Robolectric.buildActivity(AddAlarmClockActivity.class, add).setup().get();
        addScreen.viewModel.timeText.set("21:00");
        addScreen.viewModel.eventText.set("Measure");
        addScreen.viewModel.frequencyText.set(app.getString(R.string.personalcenter_everyday));
        addScreen.viewModel.frequencyIndex = 1;
        addScreen.viewModel.reminderStyleText.set(app.getString(R.string.personalcenter_voice));
        addScreen.binding.titleBar.getRightCustomView().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(list).receiveResult(add, shadowOf(addScreen).getResultCode(), shadowOf(addScreen).getResultIntent());
        assertEquals(View.GONE, list.emptyView.getVisibility());
        RecyclerView rows = list.binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Measure", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_clock_name)).getText().toString());
    }

    @Test
    public void twoClocksAreKeptAndListedAfterReopening() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String[] clock : new String[][] {{"08:00", "Breakfast"}, {"22:00", "Bedtime"}}) {
            AddAlarmClockActivity add = openAddScreen(app);
            add.viewModel.timeText.set(clock[0]);
            add.viewModel.eventText.set(clock[1]);
            add.viewModel.frequencyText.set(app.getString(R.string.personalcenter_everyday));
            add.viewModel.frequencyIndex = 1;
            add.viewModel.reminderStyleText.set(app.getString(R.string.personalcenter_vibrator));
            add.binding.titleBar.getRightCustomView().performClick();
        }
        // The clocks are written in the background: the list is opened once both are kept.
        int[] kept = new int[1];
        for (int i = 0; i < 200 && kept[0] < 2; i++) {
            Thread.sleep(10);
            AppDatabase.getInstance().clockDao().findAllClock(AppState.getUserId()).subscribe(rows -> kept[0] = rows.size());
        }

        Router.getInstance().build("/personal/center/alarm/clock/reminder").navigation(app);
        AlarmClockReminderActivity list = Robolectric.buildActivity(AlarmClockReminderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 200 && list.clocks.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.clocks.size());
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }
}
