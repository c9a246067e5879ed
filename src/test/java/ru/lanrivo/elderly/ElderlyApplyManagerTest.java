package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyApplyManagerViewModel;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.Observable2;
import unnamed.ResultCallback2;

/**
 * A relative asks to follow a care-edition user; the user's apply manager lists the request and
 * agrees to it, after which the relative follows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyApplyManagerTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> T data(Observable2<BaseResponse<T, Object>> call) {
        List<BaseResponse<T, Object>> values = new ArrayList<>();
        call.subscribe(values::add, e -> {
            throw new AssertionError(e);
        });
        assertEquals(values.get(0).getMsg(), 200, values.get(0).getCode());
        return values.get(0).getData();
    }

    private static void signIn(String phone) throws InterruptedException {
        List<String> done = new ArrayList<>();
        new LoginRepository(null).registerUser(phone, "secret1", "", new ResultCallback2<String, Object>() {
            public void onSuccess(String data, String msg) { done.add("ok"); }
            public void onFailure(int code, String msg, Object extra) { done.add("fail"); }
            public void onError(String msg) { done.add("error"); }
        });
        settle(() -> !done.isEmpty());
        String[] token = new String[1];
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", new ResultCallback2<String, Object>() {
            public void onSuccess(String data, String msg) { token[0] = data; }
            public void onFailure(int code, String msg, Object extra) { }
            public void onError(String msg) { }
        });
        settle(() -> token[0] != null);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(token[0]), LoginBean.class));
    }

    @Test
    public void theUserAgreesToARelativesFollowRequest() throws Exception {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        signIn("13800000041");
        String elderId = data(api.getFollowUserByPhone("13800000041", "+86"));
        signIn("13800000042");
        data(api.addFollow(RequestBody.create(JSON, "{\"followedUserId\":\"" + elderId + "\"}")));

        signIn("13800000041");
        ElderlyApplyManagerViewModel manager = new ElderlyApplyManagerViewModel(RuntimeEnvironment.getApplication());
        manager.loadRecords(1);
        settle(() -> manager.records.getValue() != null);
        List<ApplyManageEntity.RecordsDTO> asks = manager.records.getValue();
        assertEquals(1, asks.size());
        manager.submitApply(new JSONObject().put("id", asks.get(0).getId())
                .put("followAuthPermission", new JSONObject().put("rtGlucose", true)), 0);
        settle(() -> manager.position.getValue() != null);
        assertEquals(Integer.valueOf(0), manager.position.getValue());

        signIn("13800000042");
        MyFollowListEntity follows = data(api.getFollowList(1, 10));
        assertEquals(1, follows.getRecords().size());
        assertEquals(elderId, follows.getRecords().get(0).getFollowedUserId());
    }
}
