package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.settle;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.guardianship.activity.RelativesReminderDetailActivity;
import server.BackendStandIn;
import unnamed.GuardianshipViewModel;
import unnamed.Router;

/**
 * /guardianship/relatives/reminder/detail: the user adds a glucose reminder for a followed
 * relative (name, from 08:00 to 10:00) and saves it; the relative's alarm settings on the server
 * then list it. A reminder without a name is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class RelativesReminderScreenTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    private static Calendar at(int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    @Test
    public void aReminderAddedOnTheScreenIsKeptForTheRelative() throws Exception {
        String relativeId = FamilySessions.follow("13800000082", "13800000081", "{\"rtGlucose\":true}");
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/guardianship/relatives/reminder/detail").withInt("reminder_diy_click_position", -1)
                .withBoolean("reminder_unit_is_mmol", true).withString("reminder_follow_id ", relativeId).navigation(app);
        RelativesReminderDetailActivity screen = Robolectric.buildActivity(RelativesReminderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView save = screen.binding.titleBar.getRightCustomView().findViewById(R.id.tv_text);

        save.performClick();
        assertTrue(!screen.isFinishing());

        screen.binding.editText.setText("Breakfast");
        screen.setPickTarget(1);
        screen.onDateBound(at(8).getTime(), null);
        screen.setPickTarget(2);
        screen.onDateBound(at(10).getTime(), null);
        save.performClick();
        settle(screen::isFinishing);
        // The original binding shows the start time and the lower limit with its unit, which the
        // model holds as alarmTime, repeatDays and sceneId.
        assertEquals(screen.viewModel.getAlarmTime().get(), screen.binding.repeatDaysText.getText().toString());
        assertEquals(screen.viewModel.getRepeatDays().get() + screen.viewModel.getSceneId().get(),
                screen.binding.rangeStartText.getText().toString());

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        FamilySessions.Answer<RelativesAlarmDetailResponseEntity> alarms = new FamilySessions.Answer<>();
        new GuardianshipViewModel(null).getAlarmDetail(relativeId, alarms);
        List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> scenes = alarms.await().getAlarmSceneVOList();
        assertEquals(1, scenes.size());
        assertEquals("Breakfast", scenes.get(0).getSceneName());
        assertEquals(2 * 3600_000L, scenes.get(0).getEffectiveEndTime() - scenes.get(0).getEffectiveStartTime());
    }

    /** Opens the reminder screen (position -1 adds one), names it, sets from..to and taps save; an addition is awaited. */
    private static RelativesReminderDetailActivity reminderScreen(String relativeId, int position,
            RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene, ArrayList<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> kept,
            int from, int to) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/guardianship/relatives/reminder/detail").withInt("reminder_diy_click_position", position)
                .withBoolean("reminder_unit_is_mmol", true).withString("reminder_follow_id ", relativeId)
                .withParcelable("reminder_diy", scene).withSerializable("reminder_diy_list", kept).navigation(app);
        RelativesReminderDetailActivity screen = Robolectric.buildActivity(RelativesReminderDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        screen.binding.editText.setText("Reminder " + from);
        screen.setPickTarget(1);
        screen.onDateBound(at(from).getTime(), null);
        screen.setPickTarget(2);
        screen.onDateBound(at(to).getTime(), null);
        screen.binding.titleBar.getRightCustomView().findViewById(R.id.tv_text).performClick();
        if (position == -1) settle(screen::isFinishing);
        return screen;
    }

    @Test
    public void anEditedReminderOverlappingALaterOneIsRefused() throws Exception {
        String relativeId = FamilySessions.follow("13800000086", "13800000085", "{\"rtGlucose\":true}");
        // The list holds the default reminder, then 08:00-10:00 and 12:00-14:00; the first of these is edited to 11:00-13:00.
        ArrayList<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> kept = new ArrayList<>();
        kept.add(new RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO());
        kept.add(reminderScreen(relativeId, -1, null, null, 8, 10).diyScene);
        kept.add(reminderScreen(relativeId, -1, null, null, 12, 14).diyScene);

        RelativesReminderDetailActivity screen = reminderScreen(relativeId, 1, kept.get(1), kept, 11, 13);
        String refused = screen.getString(R.string.personalcenter_diy_already_exists_same_diy);
        settle(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
