package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import okhttp3.RequestBody;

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
import ru.lanrivo.personalcenter.activity.BsParamActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * The glucose alarm settings (/personal/center/bs/param/setting): the user's alarm scenes and
 * snooze interval from the profile on the server, a new interval picked on the ruler and saved;
 * a sixth custom alarm is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BsParamScreenTest {
    private BackendStandIn server;
    private String user;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000881", "pw881");
    }

    @After
    public void stop() {
        if (user != null) {
            AppState.saveAlarmInterval(user, 0);
        }
        LoggedInUser.stop(server);
    }

    /** The settings with the all-day scene and scenes - 1 scenes of the user's own, as the add screen saves them. */
    private BsParamActivity open(int scenes) throws Exception {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        for (int i = 1; i < scenes; i++) {
            LoggedInUser.first(api.addAlarm(RequestBody.create(LoggedInUser.JSON, "{\"sceneName\":\"Scene " + i + "\",\"sceneStartTime\":\"0\","
                    + "\"sceneEndTime\":\"0\",\"lower\":\"3.9\",\"upper\":\"10.0\",\"retryNum\":\"1\",\"enableStatus\":true}")));
        }
        LoggedInUser.first(api.updateUserInfo(RequestBody.create(LoggedInUser.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"drType\":2,\"alarmInterval\":10,\"enableDataSyncAlarm\":true,\"dataSyncNoticeRate\":30}"))));
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/bs/param/setting").withString("unit", "mmol/L").navigation(app);
        BsParamActivity screen = Robolectric.buildActivity(BsParamActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.alarmScenes.size() == scenes);
        return screen;
    }

    @Test
    public void snoozeIntervalIsPickedAndSaved() throws Exception {
        BsParamActivity screen = open(1);
        assertEquals(1, screen.binding.rvAlarmScene.getAdapter().getItemCount());
        assertEquals("10min", screen.binding.tvAbnormalReminderTime.getText().toString());

        screen.binding.tvAbnormalReminderTime.performClick();
        View window = screen.getWindow().getDecorView();
        View rule = window.findViewById(R.id.rule);
        long t = SystemClock.uptimeMillis();
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5000f, 10f, 0));
        rule.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, -50000f, 10f, 0));
        window.findViewById(R.id.tv_confirm).performClick();
        LoggedInUser.waitFor(() -> "60min".equals(screen.binding.tvAbnormalReminderTime.getText().toString()));

        screen.binding.titleBar.getRightTextView().performClick();
        user = screen.viewModel.userKey;
        LoggedInUser.waitFor(() -> AppState.getStoredAlarmInterval(user) == 60);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSixthCustomAlarmIsRefused() throws Exception {
        BsParamActivity screen = open(5);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        ((TextView) screen.findViewById(R.id.tv_add_diy_reminder)).performClick();
        assertEquals(screen.getString(R.string.personalcenter_diy_reached_max_length), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
