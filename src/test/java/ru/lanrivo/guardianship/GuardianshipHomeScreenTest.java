package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.GuardianshipViewModel;
import unnamed.Router;

/**
 * /guardianship/home opens by route and shows the glucose of the relative the user follows and
 * chose to show, as the relative's sensor uploaded it to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GuardianshipHomeScreenTest {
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
    public void theHomeShowsTheFollowedRelativesLatestGlucose() throws Exception {
        long now = System.currentTimeMillis();
        signIn("13800000061");
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"CGM-H\",\"glucoses\":[{\"i\":1,\"t\":" + (now - 600_000L) + ",\"v\":\"6.2\"},{\"i\":2,\"t\":"
                        + (now - 300_000L) + ",\"v\":\"8.6\"}]}")));
        String relativeId = FamilySessions.follow("13800000062", "13800000061", "{\"rtGlucose\":true}");
        FamilySessions.Answer<Object> saved = new FamilySessions.Answer<>();
        new GuardianshipViewModel(null).saveDefaultUser(new SaveDefaultUserRequestBean(relativeId), saved);
        saved.await();

        // No BLE service here for the home's BLE start (the relative's glucose comes from the server).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalBleService.class));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment home = (Fragment) Router.getInstance().build("/guardianship/home").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), home, "home").commit();

        TextView latest = home.getView().findViewById(R.id.tv_latest_glucose);
        settle(() -> "8.6".contentEquals(latest.getText()));
        assertEquals("8.6", latest.getText().toString());
    }
}
