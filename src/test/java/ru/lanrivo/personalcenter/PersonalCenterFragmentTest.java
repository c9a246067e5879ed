package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.MainActivity;
import ru.lanrivo.personalcenter.activity.SettingActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.PersonalCenterFragment;

/** MainActivity's personal tab (/psc/Psc) shows the profile kept on the server stand-in; its settings entry opens the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class PersonalCenterFragmentTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000091", "pw91");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(
                RequestBody.create(LoggedInUser.JSON, CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Olga\",\"sex\":\"1\"}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void personalTabShowsTheKeptProfileAndOpensSettings() throws Exception {
        AppState.setUserType(AppState.USER_TYPE_CGM);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.binding.normalTabBar.rbPersonalCenter.setChecked(true);
        ShadowLooper.idleMainLooper();
        PersonalCenterFragment tab = (PersonalCenterFragment) host.getSupportFragmentManager().findFragmentByTag("/psc/Psc");

        LoggedInUser.waitFor(() -> "Olga".equals(tab.binding.tvUserName.getText().toString()));
        assertEquals(9, tab.getFuncAdapter().getItemCount());

        tab.binding.settingView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
