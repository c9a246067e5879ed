package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.personalcenter.activity.BsManagementActivity;
import ru.lanrivo.personalcenter.activity.BsParamActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * Glucose management (/personal/center/bs/management): the user's switches from the profile on the
 * server; the yesterday-curve and broadcast switches are kept for the user (the broadcast type row
 * shows while broadcast is on), and the insulin-pen switch is saved in the profile on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BsManagementTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000883", "pw883");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(RequestBody.create(LoggedInUser.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"drType\":2,\"enableInsulinRecord\":false}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void switchesAreKeptAndSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/bs/management").navigation(app);
        BsManagementActivity screen = Robolectric.buildActivity(BsManagementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> !screen.viewModel.getSearchText().get().isEmpty());
        String user = AppState.getUserId();
        View broadcastType = screen.findViewById(R.id.cst_broadcast_type);
        assertEquals(View.GONE, broadcastType.getVisibility());

        screen.binding.sbBsYest.performClick();
        screen.binding.sbBsBroadcast.performClick();
        LoggedInUser.waitFor(() -> broadcastType.getVisibility() == View.VISIBLE);
        assertTrue(AppState.isYesterdayEnabled(user));
        assertTrue(AppState.isBroadcastEnabled(user));

        // A tap on the broadcast-type row opens the wheel of broadcast types.
        broadcastType.performClick();
        LoggedInUser.waitFor(() -> LoggedInUser.shown(screen.getWindow().getDecorView(), CustomWheelSelectPopup.class) != null);

        // The reminder row opens the alarm settings with the user's unit.
        screen.findViewById(R.id.cst_bs_reminder).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(BsParamActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(screen.viewModel.getSearchText().get(), settings.getStringExtra("unit"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        screen.binding.sbInsulinPen.performClick();
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        LoggedInUser.waitFor(() -> CryptoHelper.INSTANCE.decryptPersonalInfo(
                LoggedInUser.first(api.getUserInfoDetail()).getData()).isEnableInsulinRecord());
    }
}
