package ru.lanrivo.fingerblood;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ru.lanrivo.common.entity.login.LoginBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;

/** The backend stand-in for the finger-blood tests: a logged-in user and the readings kept for them. */
public final class FingerBloodServer {
    private static final MediaType JSON = MediaType.parse("application/json");
    private final BackendStandIn server;

    public FingerBloodServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static <T> T answer(java.util.function.Consumer<ResultCallback2<T, Object>> request) throws InterruptedException {
        List<T> got = new ArrayList<>();
        request.accept(new ResultCallback2<T, Object>() {
            public void onSuccess(T data, String msg) { got.add(data); }
            public void onFailure(int code, String msg, Object data) { throw new AssertionError(msg); }
            public void onError(String msg) { throw new AssertionError(msg); }
        });
        settle(() -> !got.isEmpty());
        return got.get(0);
    }

    public static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Registers the phone's user and logs them in as the app does. */
    public void logIn(String phone) throws InterruptedException {
        FingerBloodServer.<String>answer(cb -> new LoginRepository(null).registerUser(phone, "secret1", "", cb));
        String login = FingerBloodServer.<String>answer(cb -> new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", cb));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login), LoginBean.class));
    }

    /** Keeps a finger-blood reading (a life event of type 6) of the scene at the time. */
    public void reading(long time, int scene, String value) {
        ApiClient.getInstance().createService(ApiService2.class).addAction(RequestBody.create(JSON,
                "{\"type\":6,\"sceneType\":" + scene + ",\"actionStartTime\":" + time
                        + ",\"actionData\":{\"eventDetail\":\"" + value + "\"}}"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });
    }
}
