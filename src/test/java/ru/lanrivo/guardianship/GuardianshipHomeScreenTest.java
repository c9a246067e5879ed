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
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.GuardianshipViewModel;
import unnamed.Router;

/**
 * /guardianship/home opens by route and shows the glucose of the relative the user follows and
 * chose to show, as the relative's sensor uploaded it to the server, and the relatives' alarm
 * pop-up when the latest reading is past the alarm the user set for the relative.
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
        Fragment home = openHomeFollowing("13800000062", "13800000061", null);

        TextView latest = home.getView().findViewById(R.id.tv_latest_glucose);
        settle(() -> "8.6".contentEquals(latest.getText()));
        assertEquals("8.6", latest.getText().toString());
    }

    @Test
    public void aReadingAboveTheRelativesAlarmShowsTheAlarmPopUp() throws Exception {
        Fragment home = openHomeFollowing("13800000064", "13800000063", "8.0");

        View decor = home.requireActivity().getWindow().getDecorView();
        settle(() -> decor.findViewById(R.id.tv_bs_value) != null
                && "8.6".contentEquals(((TextView) decor.findViewById(R.id.tv_bs_value)).getText()));
        assertEquals("8.6", ((TextView) decor.findViewById(R.id.tv_bs_value)).getText().toString());
    }

    /**
     * The relative's sensor uploads 6.2 and then 8.6; the user follows the relative, shows them on
     * the home (with an alarm above the given limit, if any) and opens the home by route.
     */
    private static Fragment openHomeFollowing(String userPhone, String relativePhone, String alarmAbove) throws Exception {
        long now = System.currentTimeMillis();
        signIn(relativePhone);
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"CGM-H\",\"glucoses\":[{\"i\":1,\"t\":" + (now - 600_000L) + ",\"v\":\"6.2\"},{\"i\":2,\"t\":"
                        + (now - 300_000L) + ",\"v\":\"8.6\"}]}")));
        String relativeId = FamilySessions.follow(userPhone, relativePhone, "{\"rtGlucose\":true}");
        GuardianshipViewModel guardianship = new GuardianshipViewModel(null);
        FamilySessions.Answer<Object> saved = new FamilySessions.Answer<>();
        guardianship.saveDefaultUser(new SaveDefaultUserRequestBean(relativeId), saved);
        saved.await();
        if (alarmAbove != null) {
            RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene = new RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO();
            scene.setFollowId(relativeId);
            scene.setSceneName("Day");
            scene.setDataWarnUpper(alarmAbove);
            scene.setDataWarnLower("3.9");
            scene.setEnable(true);
            FamilySessions.Answer<String> kept = new FamilySessions.Answer<>();
            guardianship.updateAlarmScene(scene, kept);
            kept.await();
        }

        // No BLE service here for the home's BLE start (the relative's glucose comes from the server).
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                new ComponentName(RuntimeEnvironment.getApplication(), LocalBleService.class));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment home = (Fragment) Router.getInstance().build("/guardianship/home").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), home, "home").commit();
        return home;
    }
}
