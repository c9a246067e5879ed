package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.entity.Device.QueryBindSensorInfoResponseBean;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.login.LoginRequestBean;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;

/** The bind query of a scanned sensor, answered by the server stand-in for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, instrumentedPackages = {"unnamed"})
public class QueryBindSensorCallbackTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    /** Runs the main looper until the list has an entry (5 s at most). */
    private static void await(List<?> seen) throws InterruptedException {
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> T first(Observable2<T> call) {
        List<T> values = new ArrayList<>();
        call.subscribe(values::add, e -> {
            throw new AssertionError(e);
        });
        return values.get(0);
    }

    @Before
    public void logIn() throws Exception {
        com.blankj.utilcode.util.l.b(RuntimeEnvironment.getApplication());
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        UserApi users = ApiClient.getInstance().createService(UserApi.class);
        first(users.register(RequestBody.create(JSON, GsonUtils2.toJson(new RegisterRequestBean("13800000991", "pw991", "")))));
        BaseResponse<String, Object> login = first(users.loginWithPassword(RequestBody.create(JSON,
                CryptoHelper.INSTANCE.encrypt(GsonUtils2.toJson(new LoginRequestBean(1, "13800000991", "pw991", "", "+86"))))));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.getData()), LoginBean.class));
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** A bound sensor comes back by its code; an unknown code gives null and shows the server's message. */
    @Test
    public void boundSensorIsFoundAndUnknownOneIsNot() throws Exception {
        DeviceApi api = ApiClient.getInstance().createService(DeviceApi.class);
        first(api.bindSensor(RequestBody.create(JSON, "{\"identifyCode\":\"SN991\",\"connectionCode\":\"C991\"}")));

        List<QueryBindSensorInfoResponseBean> found = new ArrayList<>();
        new ApiRequester().request(api.getSensorBindInfo("SN991"), false,
                new QueryBindSensorCallback(bean -> { found.add(bean); return Unit.INSTANCE; }, RuntimeEnvironment.getApplication()));
        await(found);
        assertEquals("SN991", found.get(0).getIdentifyCode());

        List<QueryBindSensorInfoResponseBean> missing = new ArrayList<>();
        new ApiRequester().request(api.getSensorBindInfo("SN000"), false,
                new QueryBindSensorCallback(bean -> { missing.add(bean); return Unit.INSTANCE; }, RuntimeEnvironment.getApplication()));
        await(missing);
        assertNull(missing.get(0));
        assertEquals("sensor not bound", ShadowToast.getTextOfLatestToast());
    }
}
