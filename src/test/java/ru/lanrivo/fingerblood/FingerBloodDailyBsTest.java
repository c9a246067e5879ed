package ru.lanrivo.fingerblood;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.launcher.MainActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.FingerBloodDailyBsFragment;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;

/**
 * Finger blood by day (/finger/blood/daily/bs) shows the finger-blood readings the server keeps,
 * one day at a time: today's, then, a day back, yesterday's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FingerBloodDailyBsTest {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static final long DAY = 86_400_000L;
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

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void reading(long time, int scene, String value) {
        ApiClient.getInstance().createService(ApiService2.class).addAction(RequestBody.create(JSON,
                "{\"type\":6,\"sceneType\":" + scene + ",\"actionStartTime\":" + time
                        + ",\"actionData\":{\"eventDetail\":\"" + value + "\"}}"))
                .subscribe(r -> { }, e -> { throw new AssertionError(e); });
    }

    @Test
    public void readingsAreShownDayByDay() throws Exception {
        FingerBloodDailyBsTest.<String>answer(cb -> new LoginRepository(null).registerUser("13900000061", "secret1", "", cb));
        String login = FingerBloodDailyBsTest.<String>answer(cb -> new LoginApi(null).login(1, "13900000061", "secret1", "", "app", "+86", cb));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login), LoginBean.class));
        AppState.setHealthFile(new HealthFileEntity());
        long today = DateUtils2.startOfDay(new java.util.Date()).getTime();
        reading(today + 3_600_000L, 1, "5.0");
        reading(today + 7_200_000L, 2, "7.0");
        reading(today - DAY + 3_600_000L, 1, "9.0");

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerBloodDailyBsFragment page = (FingerBloodDailyBsFragment) Router.getInstance().build("/finger/blood/daily/bs").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(ru.lanrivo.launcher.R.id.fr_container, page, "daily").commit();
        shadowOf(Looper.getMainLooper()).idle();
        settle(() -> page.viewModel.getDateMap().size() == 2 && page.getBloodGlucoseList().size() == 2);

        assertEquals(2, page.viewModel.getDateMap().size());
        assertEquals(2, page.getBloodGlucoseList().size());
        assertEquals(5.0f, page.getBloodGlucoseList().get(0).getGlucoseValue(), 0.001f);

        page.binding.tvDayBefore.performClick();
        settle(() -> page.getBloodGlucoseList().size() == 1);
        assertEquals(1, page.getBloodGlucoseList().size());
        assertEquals(9.0f, page.getBloodGlucoseList().get(0).getGlucoseValue(), 0.001f);
    }
}
