package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AddReminderActivity;
import ru.lanrivo.personalcenter.activity.BsParamActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * A custom glucose alarm added from the alarm settings (/personal/center/add/reminder): named, timed,
 * saved on the server and listed on the settings screen; a high limit past 25 mmol/L is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AddReminderTest {
    private BackendStandIn server;
    private Intent request;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000882", "pw882");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(RequestBody.create(LoggedInUser.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"drType\":2,\"alarmInterval\":10,\"alarmSceneList\":[{\"id\":\"s0\",\"sceneName\":\"All day\","
                        + "\"enableStatus\":true,\"retryNum\":1,\"alarm\":{\"lower_l\":\"3.9\",\"upper_l\":\"10.0\"}}]}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    /** The alarm settings, then the add screen that its "add" opens for a result. */
    private AddReminderActivity openAdd(BsParamActivity[] settings) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/bs/param/setting").withString("unit", "mmol/L").navigation(app);
        BsParamActivity screen = Robolectric.buildActivity(BsParamActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.alarmScenes.size() == 1);
        screen.findViewById(R.id.tv_add_diy_reminder).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        settings[0] = screen;
        this.request = request.intent;
        AddReminderActivity add = Robolectric.buildActivity(AddReminderActivity.class, request.intent).setup().get();
        shadowOf(add).setCallingActivity(screen.getComponentName());
        return add;
    }

    private static void pick(AddReminderActivity add, int viewId, int hour) {
        add.findViewById(viewId).performClick();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        add.onDateBound(at.getTime(), null);
    }

    @Test
    public void aNewAlarmIsSavedAndListed() throws Exception {
        BsParamActivity[] settings = new BsParamActivity[1];
        AddReminderActivity add = openAdd(settings);
        ((EditText) add.findViewById(R.id.et_reminder_name)).setText("Morning");
        pick(add, R.id.tv_select_start_time, 8);
        pick(add, R.id.tv_select_end_time, 12);

        add.binding.titleBar.getRightCustomView().performClick();
        LoggedInUser.waitFor(add::isFinishing);
        Intent result = shadowOf(add).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(settings[0]).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(2, settings[0].alarmScenes.size());
        assertEquals("Morning", settings[0].alarmScenes.get(1).getSceneName());
        assertEquals(2, settings[0].binding.rvAlarmScene.getAdapter().getItemCount());
    }

    @Test
    public void aHighLimitPastTheRangeIsRefused() throws Exception {
        AddReminderActivity add = openAdd(new BsParamActivity[1]);
        String before = add.viewModel.content.get();
        add.findViewById(R.id.tv_input_range_upper).performClick();
        View window = add.getWindow().getDecorView();
        ((EditText) window.findViewById(R.id.edt_input)).setText("30");
        window.findViewById(R.id.tv_confirm).performClick();

        assertEquals(add.getString(R.string.common_bs_upper_limit_more_than, "25.0"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, add.viewModel.content.get());
    }
}
