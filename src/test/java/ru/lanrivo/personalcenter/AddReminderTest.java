package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AddReminderActivity;
import ru.lanrivo.personalcenter.activity.BsParamActivity;
import server.BackendStandIn;
import unnamed.Router;

/**
 * Custom glucose alarms added from the alarm settings (/personal/center/add/reminder): a new user's
 * first and second, named, timed on the picker, saved on the server and listed on the settings
 * screen, which stays up, and again when it reopens; a high limit past 25 mmol/L is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AddReminderTest {
    private BackendStandIn server;
    private Intent request;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000882", "pw882");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    /** The alarm settings of a new user: the all-day scene the server holds for everyone. */
    private static BsParamActivity openSettings() throws Exception {
        return openSettings(1);
    }

    private static BsParamActivity openSettings(int scenes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/bs/param/setting").withString("unit", "mmol/L").navigation(app);
        BsParamActivity screen = Robolectric.buildActivity(BsParamActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.alarmScenes.size() == scenes);
        return screen;
    }

    /** The add screen that the settings' "add" opens for a result. */
    private AddReminderActivity openAdd(BsParamActivity settings) {
        settings.findViewById(R.id.tv_add_diy_reminder).performClick();
        request = shadowOf(settings).getNextStartedActivityForResult().intent;
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, request).setup().get();
        shadowOf(add).setCallingActivity(settings.getComponentName());
        return add;
    }

    /** Taps a time row and picks the hour on the time picker it opens. */
    private static void pick(AddReminderActivity add, int viewId, int hour) {
        add.findViewById(viewId).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = (TimePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        time.setHour(hour);
        time.setMinute(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstAndASecondAlarmAreSavedAndListed() throws Exception {
        BsParamActivity settings = openSettings();
        String[][] alarms = {{"Morning", "08", "12"}, {"Evening", "18", "22"}};
        for (String[] alarm : alarms) {
            AddReminderActivity add = openAdd(settings);
            ((EditText) add.findViewById(R.id.et_reminder_name)).setText(alarm[0]);
            pick(add, R.id.tv_select_start_time, Integer.parseInt(alarm[1]));
            pick(add, R.id.tv_select_end_time, Integer.parseInt(alarm[2]));
            assertEquals(alarm[1] + ":00", add.viewModel.time.get());

            add.binding.titleBar.getRightCustomView().performClick();
            LoggedInUser.waitFor(add::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            shadowOf(settings).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        }
        assertFalse(settings.isFinishing());
        assertEquals("Morning", settings.alarmScenes.get(1).getSceneName());
        assertEquals("Evening", settings.alarmScenes.get(2).getSceneName());
        assertEquals(3, settings.binding.rvAlarmScene.getAdapter().getItemCount());

        // Reopened, the settings list the scenes the server kept.
        BsParamActivity reopened = openSettings(3);
        assertEquals("Evening", reopened.alarmScenes.get(2).getSceneName());
        assertEquals(settings.alarmScenes.get(2).getEffectiveStartTime(), reopened.alarmScenes.get(2).getEffectiveStartTime());
    }

    @Test
    public void anEditedAlarmOverlappingALaterOneIsRefused() throws Exception {
        BsParamActivity settings = openSettings();
        String[][] alarms = {{"Morning", "08", "12"}, {"Evening", "18", "22"}};
        for (String[] alarm : alarms) {
            AddReminderActivity add = openAdd(settings);
            ((EditText) add.findViewById(R.id.et_reminder_name)).setText(alarm[0]);
            pick(add, R.id.tv_select_start_time, Integer.parseInt(alarm[1]));
            pick(add, R.id.tv_select_end_time, Integer.parseInt(alarm[2]));
            add.binding.titleBar.getRightCustomView().performClick();
            LoggedInUser.waitFor(add::isFinishing);
        }

        // Morning is moved to 17-19, into Evening, which is listed after it.
        BsParamActivity reopened = openSettings(3);
        RecyclerView rows = reopened.binding.rvAlarmScene;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(1).findViewById(R.id.cst).performClick();
        AddReminderActivity edit = Robolectric.buildActivity(AddReminderActivity.class,
                shadowOf(reopened).getNextStartedActivityForResult().intent).setup().get();
        pick(edit, R.id.tv_select_start_time, 17);
        pick(edit, R.id.tv_select_end_time, 19);
        edit.binding.titleBar.getRightCustomView().performClick();

        assertEquals(edit.getString(R.string.personalcenter_diy_already_exists_same_diy), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aHighLimitPastTheRangeIsRefused() throws Exception {
        AddReminderActivity add = openAdd(openSettings());
        String before = add.viewModel.content.get();
        add.findViewById(R.id.tv_input_range_upper).performClick();
        View window = add.getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.edt_input)).setText("30");
        window.findViewById(R.id.tv_confirm).performClick();

        assertEquals(add.getString(R.string.common_bs_upper_limit_more_than, "25.0"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, add.viewModel.content.get());
    }
}
