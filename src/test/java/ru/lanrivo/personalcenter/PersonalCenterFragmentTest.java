package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.SettingActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.PersonalCenterFragment;
import unnamed.Router;

/** The personal tab (/psc/Psc) shows the profile kept on the server stand-in; its settings entry opens the settings. */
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
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        PersonalCenterFragment tab = (PersonalCenterFragment) Router.getInstance().build("/psc/Psc").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), tab, "psc").commit();

        LoggedInUser.waitFor(() -> "Olga".equals(tab.binding.tvUserName.getText().toString()));
        assertEquals(9, tab.getFuncAdapter().getItemCount());

        tab.binding.settingView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
