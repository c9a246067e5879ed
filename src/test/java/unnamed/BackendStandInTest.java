package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;

/**
 * The app's API client against the server stand-in: register, log in (the token is kept and sent
 * by HeaderInterceptor), upload CGM readings and read the upload state back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"unnamed"})
public class BackendStandInTest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private BackendStandIn server;

    @Before
    public void startServer() throws Exception {
        com.blankj.utilcode.util.l.b(RuntimeEnvironment.getApplication());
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

    private static RequestBody json(Object bean) {
        return RequestBody.create(JSON, GsonUtils2.toJson(bean));
    }

    /** The login body travels encrypted, as the en-request header announces. */
    private static RequestBody encrypted(Object bean) {
        return RequestBody.create(JSON, CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(bean)));
    }

    @Test
    public void registerLoginUploadGlucoseAndReadItBack() {
        UserApi userApi = ApiClient.getInstance().createService(UserApi.class);
        BaseResponse<String, Object> registered = first(userApi.register(json(new RegisterRequestBean("13800000001", "secret1", ""))));
        assertTrue(registered.getMsg(), registered.isOk());

        BaseResponse<String, Object> login = first(userApi.loginWithPassword(
                encrypted(new LoginRequestBean(1, "13800000001", "secret1", "", "+86"))));
        assertTrue(login.getMsg(), login.isOk());
        // As LoginViewModel does: decrypt the data, keep the login bean (and so its token).
        LoginBean bean = GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.getData()), LoginBean.class);
        DateUtils2.saveLoginBean(bean);
        assertNotNull(DateUtils2.getToken());

        ApiService2 api = ApiClient.getInstance().createService(ApiService2.class);
        String upload = "{\"deviceId\":\"CGM-7\",\"glucoses\":["
                + "{\"i\":1,\"t\":1700000000000,\"v\":\"6.2\"},{\"i\":2,\"t\":1700000060000,\"v\":\"6.4\"}]}";
        BaseResponse<NewlyAddedBsDataEntity, Object> added = first(api.addGlucoseData(RequestBody.create(JSON, upload)));
        assertTrue(added.getMsg(), added.isOk());
        assertEquals(2, added.getData().getIndex());

        BaseResponse<RemoteDataBean, Object> state = first(api.getFullIndexInfo("CGM-7"));
        assertEquals(2, state.getData().getIndex());
    }

    /** ApiRequester hands the refusal (code and message) to onFailure on the main thread. */
    @Test
    public void wrongPasswordIsRefusedToTheCallback() throws Exception {
        UserApi userApi = ApiClient.getInstance().createService(UserApi.class);
        first(userApi.register(json(new RegisterRequestBean("13800000002", "right", ""))));

        List<String> seen = new ArrayList<>();
        new ApiRequester().request(userApi.loginWithPassword(
                encrypted(new LoginRequestBean(1, "13800000002", "wrong", "", "+86"))), true,
                new ResultCallback2<String, Object>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        seen.add("success");
                    }

                    @Override
                    public void onFailure(int code, String message, Object data) {
                        seen.add(code + " " + message + " " + (Looper.myLooper() == Looper.getMainLooper()));
                    }

                    @Override
                    public void onError(String message) {
                        seen.add("error " + message);
                    }
                });
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(BackendStandIn.WRONG_PASSWORD + " wrong account or password true"), seen);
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
