package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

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
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.SwitchButton;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * /guardianship/personal/center opens by route with the user's nickname; switching auto refresh on
 * saves it in the profile on the server and shows the refresh interval row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GuardianshipPersonalCenterScreenTest {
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
    public void autoRefreshIsSavedToTheServerProfile() throws Exception {
        signIn("13800000071");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Keeper\",\"autoDataRefreshFrequency\":5}"))));
        AppState.savePersonalInfo(profile(api));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment center = (Fragment) Router.getInstance().build("/guardianship/personal/center").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), center, "center").commit();

        TextView nickname = center.getView().findViewById(R.id.tv_nickname);
        TextView interval = center.getView().findViewById(R.id.tv_refresh_interval_select);
        settle(() -> "Keeper".contentEquals(nickname.getText()));
        assertEquals(View.GONE, interval.getVisibility());

        ((SwitchButton) center.getView().findViewById(R.id.sb_auto_refresh)).setChecked(true);
        settle(() -> profile(api).isEnableAutoDataRefresh() && interval.getVisibility() == View.VISIBLE);
        assertTrue(profile(api).isEnableAutoDataRefresh());
        assertEquals(host.getString(R.string.common_motion_duration, 5), interval.getText().toString());
    }

    @Test
    public void aProfileWithoutRefreshIntervalOpensWithTheDefault() throws Exception {
        signIn("13800000072");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Keeper\",\"enableAutoDataRefresh\":true}"))));
        AppState.savePersonalInfo(profile(api));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Fragment center = (Fragment) Router.getInstance().build("/guardianship/personal/center").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), center, "center").commit();

        TextView interval = center.getView().findViewById(R.id.tv_refresh_interval_select);
        settle(() -> interval.getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.common_motion_duration, 5), interval.getText().toString());
    }

    private static PersonalInfoEntity profile(ApiService api) {
        return CryptoHelper.INSTANCE.decryptPersonalInfo(String.valueOf(data(api.getUserInfoDetail())));
    }
}
