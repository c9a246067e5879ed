package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import ru.lanrivo.personalcenter.activity.AccountSafeActivity;
import ru.lanrivo.personalcenter.activity.CancelAccountActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.Observable2;
import unnamed.Router;
import unnamed.UserApi;

/**
 * The personal centre loads the user's profile from the server stand-in; the account-safety screen
 * opens by its route, shows the profile's phone and leads on to the cancel-account screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AccountSafeTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        UserApi api = ApiClient.getInstance().createService(UserApi.class);
        first(api.register(RequestBody.create(JSON, GsonUtils2.toJson(new RegisterRequestBean("13800000077", "pw77", "")))));
        BaseResponse<String, Object> login = first(api.loginWithPassword(RequestBody.create(JSON,
                CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000077", "pw77", "", "+86"))))));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.getData()), LoginBean.class));
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static <T> T first(Observable2<T> call) {
        List<T> values = new ArrayList<>();
        call.subscribe(values::add, e -> {
            throw new AssertionError(e);
        });
        return values.get(0);
    }

    @Test
    public void profileLoadsAndAccountSafetyOpensByRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PersonalCenterViewModel(app).loadPersonalInfo();
        for (int i = 0; i < 500 && AppState.getPersonalInfo() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("13800000077", AppState.getPersonalInfo().getPhone());

        Router.getInstance().build("/personal/center/account/safe").navigation(app);
        Intent safe = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountSafeActivity.class.getName(), safe.getComponent().getClassName());
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class, safe).setup().get();
        assertEquals("13800000077", screen.binding.tvPhone.getText().toString());

        screen.binding.tvCancelAccount.performClick();
        Intent cancel = shadowOf(app).getNextStartedActivity();
        assertNotNull(cancel);
        assertEquals(CancelAccountActivity.class.getName(), cancel.getComponent().getClassName());
        Robolectric.buildActivity(CancelAccountActivity.class, cancel).setup();
    }
}
