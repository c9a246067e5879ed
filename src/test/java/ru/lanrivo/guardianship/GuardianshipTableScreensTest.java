package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import ru.lanrivo.guardianship.activity.AccountDeviceManagerActivity;
import ru.lanrivo.guardianship.activity.SetDefaultShowUserActivity;
import ru.lanrivo.guardianship.pop.SetDefaultUserPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.GuardianshipApi;
import unnamed.PopupBuilder;
import unnamed.UserApi;

/**
 * The screens of the guardianship route table that came without source open by their routes from
 * where the app leads to them: account and devices lists the account's terminals from the server;
 * choosing a relative to show keeps them as the home's default on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class GuardianshipTableScreensTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        AppState.setDefaultUserTipEnabled(true);
        FamilySessions.stop(server);
    }

    @Test
    public void accountAndDevicesListsTheAccountsTerminals() throws Exception {
        signIn("13800000171");
        data(ApiClient.getInstance().createService(UserApi.class).uploadTerminalInfo(RequestBody.create(FamilySessions.JSON,
                "{\"appCode\":\"eco\",\"appName\":\"EcoApp\",\"module\":\"Pixel 8\"}")));
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Keeper\",\"autoDataRefreshFrequency\":5}"))));
        AppState.savePersonalInfo(CryptoHelper.INSTANCE.decryptPersonalInfo(String.valueOf(data(api.getUserInfoDetail()))));
        Fragment center = FamilySessions.openFragment("/guardianship/personal/center");

        settle(() -> center.getView() != null && center.getView().findViewById(R.id.tv_account_device_manager).hasOnClickListeners());
        center.getView().findViewById(R.id.tv_account_device_manager).performClick();
        AccountDeviceManagerActivity screen = Robolectric.buildActivity(AccountDeviceManagerActivity.class,
                nextStarted(AccountDeviceManagerActivity.class)).setup().get();

        RecyclerView devices = screen.findViewById(R.id.rv_online_devices);
        settle(() -> devices.getChildCount() == 1);
        assertEquals("EcoApp", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_type)).getText().toString());
        assertEquals("Pixel 8", ((TextView) devices.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void theChosenRelativeBecomesTheHomesDefault() throws Exception {
        String relativeId = FamilySessions.follow("13800000173", "13800000172", "{\"rtGlucose\":true}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SetDefaultUserPop tip = new SetDefaultUserPop(host);
        new PopupBuilder.Builder(host).asCustom(tip).show();
        settle(() -> host.getWindow().getDecorView().findViewById(R.id.tv_go_setting) != null);
        host.getWindow().getDecorView().findViewById(R.id.tv_go_setting).performClick();
        SetDefaultShowUserActivity screen = Robolectric.buildActivity(SetDefaultShowUserActivity.class,
                nextStarted(SetDefaultShowUserActivity.class)).setup().get();

        ListView relatives = screen.findViewById(R.id.lv_follow_users);
        settle(() -> relatives.getAdapter() != null && relatives.getAdapter().getCount() == 1);
        relatives.performItemClick(null, 0, 0);

        GuardianshipApi api = ApiClient.getInstance().createService(GuardianshipApi.class);
        settle(() -> data(api.getDefaultUser()) != null);
        assertEquals(relativeId, data(api.getDefaultUser()).getFollowedUserId());
    }

    /** The screen the app started last, checked to be of the given class. */
    private static Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
