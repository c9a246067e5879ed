package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.Observable2;
import unnamed.UserApi;

/** Test set-up of the personal-centre tests: the server stand-in with a registered, logged-in user. */
final class LoggedInUser {
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private LoggedInUser() {
    }

    /** Starts the server stand-in, registers the phone and logs it in as the app does; no profile kept yet. */
    static BackendStandIn start(String phone, String password) throws IOException {
        return start(phone, password, new String[1]);
    }

    /** start, keeping the new user's id in userId[0]. */
    static BackendStandIn start(String phone, String password, String[] userId) throws IOException {
        BackendStandIn server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        AppState.savePersonalInfo(null);
        userId[0] = register(phone, password);
        return server;
    }

    /** Registers the phone and logs it in, on the server already started; answers the new user's id. */
    static String register(String phone, String password) {
        UserApi api = ApiClient.getInstance().createService(UserApi.class);
        String userId = first(api.register(RequestBody.create(JSON, GsonUtils2.toJson(new RegisterRequestBean(phone, password, ""))))).getData();
        logIn(phone, password);
        return userId;
    }

    /** Logs the registered phone in as the app does. */
    static void logIn(String phone, String password) {
        UserApi api = ApiClient.getInstance().createService(UserApi.class);
        BaseResponse<String, Object> login = first(api.loginWithPassword(RequestBody.create(JSON,
                CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, phone, password, "", "+86"))))));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.getData()), LoginBean.class));
    }

    static void stop(BackendStandIn server) {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    static <T> T first(Observable2<T> call) {
        List<T> values = new ArrayList<>();
        call.subscribe(values::add, e -> {
            throw new AssertionError(e);
        });
        return values.get(0);
    }

    /** The first view of the type in the view's tree, or null. */
    static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (30 s at most), then asserts it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
