package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import ru.lanrivo.personalcenter.activity.ChangeAvatarFinishActivity;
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
 * Confirming a new avatar (/personal/center/change/avatar/finish) uploads the picture to the server
 * stand-in, closes the screen, and the user's profile then names the kept picture as its avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ChangeAvatarFinishTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = BackendStandIn.start(0);
        AppState.savePersonalInfo(null);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        UserApi api = ApiClient.getInstance().createService(UserApi.class);
        first(api.register(RequestBody.create(JSON, GsonUtils2.toJson(new RegisterRequestBean("13800000079", "pw79", "")))));
        BaseResponse<String, Object> login = first(api.loginWithPassword(RequestBody.create(JSON,
                CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000079", "pw79", "", "+86"))))));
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
    public void confirmedAvatarIsUploadedAndNamedByTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});

        Router.getInstance().build("/personal/center/change/avatar/finish").withString("url", picture.getPath()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAvatarFinishActivity.class.getName(), intent.getComponent().getClassName());
        ChangeAvatarFinishActivity screen = Robolectric.buildActivity(ChangeAvatarFinishActivity.class, intent).setup().get();
        assertEquals(picture.getPath(), screen.viewModel.avatarPath.get());

        screen.findViewById(R.id.tv_finish).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());

        new PersonalCenterViewModel(app).loadPersonalInfo();
        for (int i = 0; i < 500 && (AppState.getPersonalInfo() == null || AppState.getPersonalInfo().getAvatar() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppState.getPersonalInfo().getAvatar().startsWith(server.baseUrl() + "files/"));
    }
}
