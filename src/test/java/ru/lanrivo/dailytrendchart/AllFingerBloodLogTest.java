package ru.lanrivo.dailytrendchart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BgmFingerBloodEntity;
import ru.lanrivo.common.entity.login.LoginBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.BloodGlucoseAdapter;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.DeviceApi;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;

/** The meter readings the server keeps for the user are listed by /all/finger/blood/log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AllFingerBloodLogTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private final BackendStandIn server = start();

    private static BackendStandIn start() {
        try {
            BackendStandIn s = BackendStandIn.start(0);
            System.setProperty(ApiClient.BASE_URL_PROPERTY, s.baseUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the request and the main looper until the callback has its data. */
    private <T> T answer(java.util.function.Consumer<ResultCallback2<T, Object>> request) throws InterruptedException {
        List<T> got = new ArrayList<>();
        request.accept(new ResultCallback2<T, Object>() {
            public void onSuccess(T data, String msg) { got.add(data); }
            public void onFailure(int code, String msg, Object data) { throw new AssertionError(msg); }
            public void onError(String msg) { throw new AssertionError(msg); }
        });
        settle(() -> !got.isEmpty());
        return got.get(0);
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs a user in, keeps two meter readings on the server (the later one with its scene) and opens the screen. */
    private AllFingerBloodLogActivity openWithTwoReadings() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        this.<String>answer(cb -> new LoginRepository(null).registerUser("13900000051", "secret1", "", cb));
        String login = this.<String>answer(cb -> new LoginApi(null).login(1, "13900000051", "secret1", "", "app", "+86", cb));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login), LoginBean.class));
        long now = System.currentTimeMillis();
        ApiClient.getInstance().createService(DeviceApi.class).addBgmData(RequestBody.create(JSON,
                "[{\"deviceId\":\"M-1\",\"value\":\"6.1\",\"time\":" + (now - 7200000L) + ",\"dataSource\":1},"
                        + "{\"deviceId\":\"M-1\",\"value\":\"8.3\",\"time\":" + (now - 3600000L) + ",\"dataSource\":0,\"sceneType\":3}]"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });

        Router.getInstance().build("/all/finger/blood/log").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AllFingerBloodLogActivity screen = Robolectric.buildActivity(AllFingerBloodLogActivity.class, intent).setup().get();
        settle(() -> adapter(screen).getData().size() == 2);
        return screen;
    }

    private static BloodGlucoseAdapter adapter(AllFingerBloodLogActivity screen) {
        return (BloodGlucoseAdapter) screen.binding.recyclerView.getAdapter();
    }

    @Test
    public void storedMeterReadingsAreListed() throws Exception {
        List<BgmFingerBloodEntity.RecordsDTO> rows = adapter(openWithTwoReadings()).getData();
        assertEquals(2, rows.size());
        assertEquals("6.1", rows.get(0).getValue());
        assertEquals(null, rows.get(0).getSceneType());
        assertEquals(Integer.valueOf(3), rows.get(1).getSceneType());
    }

    /** A reading that has a scene already has its life event: a tap fetches that event by the reading's id. */
    @Test
    public void readingWithSceneOpensItsLifeEvent() throws Exception {
        AllFingerBloodLogActivity screen = openWithTwoReadings();
        String readingId = adapter(screen).getData().get(1).getId();
        ApiClient.getInstance().createService(ApiService2.class).addAction(RequestBody.create(JSON,
                "{\"type\":6,\"sceneType\":3,\"bgmDataId\":\"" + readingId + "\"}"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });

        screen.binding.recyclerView.getChildAt(1).performClick();
        settle(() -> screen.viewModel.lifeEventLiveData.getValue() != null);
        assertEquals(readingId, screen.viewModel.lifeEventLiveData.getValue().getBgmDataId());
    }
}
