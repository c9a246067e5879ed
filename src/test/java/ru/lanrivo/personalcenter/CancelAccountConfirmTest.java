package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Account deletion, confirmed (/personal/center/cancel/account/confirm): without a code or with a
 * wrong one nothing is deleted; with the SMS code sent the server forgets the account, the
 * session ends and login opens.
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

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            screen.binding.actionText.performClick();
            LoggedInUser.waitFor(() -> !screen.binding.actionText.isEnabled() && printed.toString().contains("SMS code"));
        } finally {
            System.setOut(out);
        }
        Matcher sent = Pattern.compile("SMS code for 13800000095 is (\\d+)").matcher(printed.toString());
        assertTrue(sent.find());

        screen.findViewById(R.id.tv_apply_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppState.isLoggedIn());

        screen.binding.smsCodeInput.editText.setText(sent.group(1).equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.tv_apply_delete).performClick();
        LoggedInUser.waitFor(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppState.isLoggedIn());

        screen.binding.smsCodeInput.editText.setText(sent.group(1));
        screen.findViewById(R.id.tv_apply_delete).performClick();
        LoggedInUser.waitFor(() -> !AppState.isLoggedIn());
        assertEquals("ru.lanrivo.login.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        String login = CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000095", "pw95", "", "+86")));
        assertNull(LoggedInUser.first(ApiClient.getInstance().createService(UserApi.class)
                .loginWithPassword(RequestBody.create(LoggedInUser.JSON, login))).getData());
    }
}
