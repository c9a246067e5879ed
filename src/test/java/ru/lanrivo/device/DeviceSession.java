package ru.lanrivo.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;

/** Test set-up of the device screens: the server stand-in and a user registered and logged in as the app does. */
final class DeviceSession {
    private DeviceSession() {
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the server stand-in, keeps a profile with this user id, and registers and logs in the phone. */
    static BackendStandIn start(String userId, String phone) throws Exception {
        BackendStandIn server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        PersonalInfoEntity me = new PersonalInfoEntity();
        me.setId(userId);
        AppState.savePersonalInfo(me);
        String[] answer = new String[1];
        ResultCallback2<String, Object> callback = new ResultCallback2<String, Object>() {
            @Override public void onSuccess(String data, String message) { answer[0] = data == null ? "" : data; }
            @Override public void onFailure(int code, String message, Object data) { answer[0] = "failed " + message; }
            @Override public void onError(String message) { answer[0] = "error " + message; }
        };
        new LoginRepository(null).registerUser(phone, "secret1", "", callback);
        await(() -> answer[0] != null);
        answer[0] = null;
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", callback);
        await(() -> answer[0] != null);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(answer[0]), ru.lanrivo.common.entity.login.LoginBean.class));
        return server;
    }

    static void stop(BackendStandIn server) {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }
}
