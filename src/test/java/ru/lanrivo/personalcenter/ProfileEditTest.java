package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import ru.lanrivo.personalcenter.activity.PersonalDataEditActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.Observable2;
import unnamed.Router;
import unnamed.UserApi;

/**
 * The profile editor (/personal/center/profile/edit) refuses a profile without a nickname, saves
 * a filled one (nickname typed, sex from the wheel, birthday from the date picker) on the server
 * stand-in and shows it again when it is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ProfileEditTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        UserApi api = ApiClient.getInstance().createService(UserApi.class);
        first(api.register(RequestBody.create(JSON, GsonUtils2.toJson(new RegisterRequestBean("13800000078", "pw78", "")))));
        BaseResponse<String, Object> login = first(api.loginWithPassword(RequestBody.create(JSON,
                CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000078", "pw78", "", "+86"))))));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.getData()), LoginBean.class));
        // As the first-time info screen leaves it: a user without diabetes (type 0).
        first(ApiClient.getInstance().createService(ApiService.class)
                .updateUserInfo(RequestBody.create(JSON, CryptoHelper.INSTANCE.encrypt("{\"drType\":0}"))));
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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private PersonalDataEditActivity open() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/profile/edit").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonalDataEditActivity.class.getName(), intent.getComponent().getClassName());
        PersonalDataEditActivity screen = Robolectric.buildActivity(PersonalDataEditActivity.class, intent).setup().get();
        waitFor(() -> screen.viewModel.personalInfo != null);
        return screen;
    }

    @Test
    public void emptyNicknameIsRefusedAndAFilledProfileIsSavedAndShownAgain() throws Exception {
        PersonalDataEditActivity screen = open();
        View finish = screen.binding.titleBar.getRightCustomView();

        finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.binding.firstEditText.setText("Lena");
        screen.findViewById(R.id.rl_sex).performClick();
        View decor = screen.getWindow().getDecorView();
        decor.findViewById(R.id.wheelView).performClick();
        decor.findViewById(R.id.tv_finish).performClick();
        screen.findViewById(R.id.rl_birth).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String birthday = screen.viewModel.birthday.get();
        assertFalse(birthday.isEmpty());

        finish.performClick();
        waitFor(screen::isFinishing);

        PersonalDataEditActivity again = open();
        assertEquals("Lena", again.binding.firstEditText.getText().toString());
        assertEquals(birthday, again.viewModel.birthday.get());
        assertFalse(again.viewModel.sex.get().isEmpty());
    }
}
