package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity;
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity;
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.guardianship.viewmodel.SetDefaultShowViewModel;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.GuardianshipViewModel;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.Observable2;
import unnamed.ResultCallback2;

/**
 * A user follows a relative who shares real-time glucose, picks the relative as the one the
 * guardianship home shows (the set-default screen's model), and the guardianship requests then
 * bring the relative's glucose kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class FollowedRelativeGlucoseTest {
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

    private static final class Answer<T> implements ResultCallback2<T, Object> {
        final List<String> events = new ArrayList<>();
        T data;

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            events.add("ok");
        }

        @Override
        public void onFailure(int code, String msg, Object extra) {
            events.add("fail " + code + " " + msg);
        }

        @Override
        public void onError(String msg) {
            events.add("error " + msg);
        }

        T await() throws InterruptedException {
            settle(() -> !events.isEmpty());
            assertEquals(List.of("ok"), events);
            return data;
        }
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
        Answer<String> registered = new Answer<>();
        new LoginRepository(null).registerUser(phone, "secret1", "", registered);
        settle(() -> !registered.events.isEmpty());
        Answer<String> login = new Answer<>();
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", login);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login.await()), LoginBean.class));
    }

    @Test
    public void theFollowedRelativesGlucoseIsShown() throws Exception {
        // The relative's sensor uploaded two readings.
        signIn("13800000031");
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(JSON,
                "{\"deviceId\":\"CGM-R\",\"glucoses\":[{\"i\":1,\"t\":1765000000000,\"v\":\"6.2\"},{\"i\":2,\"t\":1765000180000,\"v\":\"7.4\"}]}")));
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        String relativeId = data(api.getFollowUserByPhone("13800000031", "+86"));

        // The user asks to follow; the relative agrees and shares real-time glucose.
        signIn("13800000032");
        data(api.addFollow(RequestBody.create(JSON, "{\"followedUserId\":\"" + relativeId + "\"}")));
        signIn("13800000031");
        ApplyManageEntity asks = data(api.getFollowApplyRecords(1, 10));
        data(api.agreeFollow(RequestBody.create(JSON, "{\"id\":\"" + asks.getRecords().get(0).getId()
                + "\",\"followAuthPermission\":{\"rtGlucose\":true}}")));

        // The user picks the relative on the set-default screen.
        signIn("13800000032");
        SetDefaultShowViewModel setDefault = new SetDefaultShowViewModel(RuntimeEnvironment.getApplication());
        setDefault.loadFollowList();
        settle(() -> setDefault.getFollowList().getValue() != null);
        MyFollowListEntity.RecordsDTO relative = setDefault.getFollowList().getValue().get(0);
        setDefault.saveDefaultUser(new SaveDefaultUserRequestBean(relative.getFollowedUserId()));
        settle(() -> AppState.getUserType() == 2);
        assertEquals(2, AppState.getUserType());

        // The guardianship requests bring the relative's device and glucose.
        GuardianshipViewModel guardianship = new GuardianshipViewModel(null);
        Answer<DefaultUserEntity> shown = new Answer<>();
        guardianship.getDefaultUser(false, shown);
        assertEquals(relativeId, shown.await().getFollowedUserId());
        Answer<GuardianshipDeviceAndGlucoseEntity> glucose = new Answer<>();
        guardianship.getDeviceAndGlucoseByUser(false, shown.data.getFollowId(), glucose);
        GuardianshipDeviceAndGlucoseEntity relativeGlucose = glucose.await();
        assertNotNull(relativeGlucose);
        assertEquals("CGM-R", relativeGlucose.getDeviceId());
        assertEquals("7.4", relativeGlucose.getLatestGlucoseValue());
        assertEquals(2, relativeGlucose.getGlucoseInfos().size());
    }
}
