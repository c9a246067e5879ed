package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.entity.BloodGlucoseEntity.RemoteDataBean;
import ru.lanrivo.common.entity.NewlyAddedBsDataEntity;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;

/**
 * The app's API layer against the server stand-in: register and log in through the login models
 * (the token is kept and sent by HeaderInterceptor), upload CGM readings and read the upload state
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"unnamed"})
public class BackendStandInTest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        DateUtils2.setToken(null);
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static <T> T first(Observable2<T> call) {
        List<T> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        call.subscribe(values::add, errors::add);
        if (!errors.isEmpty()) {
            throw new AssertionError(errors.get(0));
        }
        return values.get(0);
    }

    /** Records what reaches a callback, and on which thread. */
    private static final class Seen<T> implements ResultCallback2<T, Object> {
        final List<String> events = new ArrayList<>();
        T data;

        @Override
        public void onSuccess(T data, String message) {
            this.data = data;
            events.add("success " + onMain());
        }

        @Override
        public void onFailure(int code, String message, Object data) {
            events.add(code + " " + message + " " + onMain());
        }

        @Override
        public void onError(String message) {
            events.add("error " + message);
        }

        private static boolean onMain() {
            return Looper.myLooper() == Looper.getMainLooper();
        }

        /** The answer comes on the main Looper, which runs only here. */
        Seen<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && events.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Test
    public void registerLoginUploadGlucoseAndReadItBack() throws Exception {
        Seen<String> registered = new Seen<>();
        new LoginRepository(null).registerUser("13800000001", "secret1", "", registered);
        assertEquals(List.of("success true"), registered.await().events);

        Seen<String> login = new Seen<>();
        new LoginApi(null).login(1, "13800000001", "secret1", "", "app", "+86", login);
        assertEquals(List.of("success true"), login.await().events);
        // As LoginViewModel does: decrypt the data, keep the login bean (and so its token).
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.data), LoginBean.class));

        ApiService2 api = ApiClient.getInstance().createService(ApiService2.class);
        String upload = "{\"deviceId\":\"CGM-7\",\"glucoses\":["
                + "{\"i\":1,\"t\":1700000000000,\"v\":\"6.2\"},{\"i\":2,\"t\":1700000060000,\"v\":\"6.4\"}]}";
        BaseResponse<NewlyAddedBsDataEntity, Object> added = first(api.addGlucoseData(RequestBody.create(JSON, upload)));
        assertTrue(added.getMsg(), added.isOk());
        assertEquals(2, added.getData().getIndex());

        BaseResponse<RemoteDataBean, Object> state = first(api.getFullIndexInfo("CGM-7"));
        assertEquals(2, state.getData().getIndex());
    }

    /** The refusal (code and message) reaches onFailure on the main thread; no token is kept. */
    @Test
    public void wrongPasswordIsRefusedToTheCallback() throws Exception {
        Seen<String> registered = new Seen<>();
        new LoginRepository(null).registerUser("13800000002", "right", "", registered);
        registered.await();
        Seen<String> login = new Seen<>();
        new LoginApi(null).login(1, "13800000002", "wrong", "", "app", "+86", login);
        assertEquals(List.of(BackendStandIn.WRONG_PASSWORD + " wrong account or password true"), login.await().events);
        assertNull(DateUtils2.getToken());
        // Without a token the server refuses the user's data.
        BaseResponse<RemoteDataBean, Object> state =
                first(ApiClient.getInstance().createService(ApiService2.class).getFullIndexInfo("CGM-7"));
        assertEquals(BackendStandIn.UNAUTHORIZED, state.getCode());
    }

    /** With the server gone the call ends in the observer's onError and emits nothing. */
    @Test
    public void unreachableServerEndsInError() {
        server.stop();
        List<Object> values = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        ApiClient.getInstance().createService(UserApi.class).checkPhoneRegistered("13800000003")
                .subscribe(values::add, errors::add);
        assertTrue(values.isEmpty());
        assertTrue(errors.get(0) instanceof java.io.IOException);
    }
}
