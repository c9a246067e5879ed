package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.login.UserInfoBean;
import ru.lanrivo.personalcenter.activity.CancelAccountConfirmActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.GsonUtils2;
import unnamed.Router;
import unnamed.UserApi;

/**
 * Account deletion, confirmed (/personal/center/cancel/account/confirm): without a code nothing is
 * deleted; with the SMS code the server forgets the account, the session ends and login opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class CancelAccountConfirmTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000095", "pw95");
        AppState.saveUserInfo(GsonUtils2.parseJsonString("{\"userInfo\":{\"phone\":\"13800000095\"}}", UserInfoBean.class));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void accountIsDeletedOnlyWithTheCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/cancel/account/confirm").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CancelAccountConfirmActivity.class.getName(), intent.getComponent().getClassName());
        CancelAccountConfirmActivity screen = Robolectric.buildActivity(CancelAccountConfirmActivity.class, intent).setup().get();

        screen.binding.actionText.performClick();
        LoggedInUser.waitFor(() -> !screen.binding.actionText.isEnabled());

        screen.findViewById(R.id.tv_apply_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.isLoggedIn());

        screen.binding.smsCodeInput.editText.setText("123456");
        screen.findViewById(R.id.tv_apply_delete).performClick();
        LoggedInUser.waitFor(() -> !AppState.isLoggedIn());
        assertEquals("ru.lanrivo.login.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String login = CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000095", "pw95", "", "+86")));
        assertNull(LoggedInUser.first(ApiClient.getInstance().createService(UserApi.class)
                .loginWithPassword(RequestBody.create(LoggedInUser.JSON, login))).getData());
    }
}
