package ru.lanrivo.fingerblood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.popup.FingerMonitoringSharePop;
import ru.lanrivo.launcher.MainActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.FingerBloodFragment;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;

/**
 * A meter user's main screen opens the finger-blood page (/finger/blood/fb): today's readings the
 * server keeps are charted and averaged by scene, and its share button opens the share pop-up with
 * its QR image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FingerBloodPageTest {
    private static final MediaType JSON = MediaType.parse("application/json");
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

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void meterUserSeesTodaysReadingsAndSharesThem() throws Exception {
        FingerBloodPageTest.<String>answer(cb -> new LoginRepository(null).registerUser("13900000062", "secret1", "", cb));
        String login = FingerBloodPageTest.<String>answer(cb -> new LoginApi(null).login(1, "13900000062", "secret1", "", "app", "+86", cb));
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(login), LoginBean.class));
        AppState.setUserType(AppState.USER_TYPE_FINGER_BLOOD);
        // A returning user: the profile kept from the last session names the user in the requests.
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId("62");
        AppState.savePersonalInfo(profile);
        long today = DateUtils2.startOfDay(new java.util.Date()).getTime();
        for (String[] r : new String[][]{{"1", "5"}, {"2", "7"}, {"2", "9"}}) {
            ApiClient.getInstance().createService(ApiService2.class).addAction(RequestBody.create(JSON,
                    "{\"type\":6,\"sceneType\":" + r[0] + ",\"actionStartTime\":" + (today + 3_600_000L)
                            + ",\"actionData\":{\"eventDetail\":\"" + r[1] + "\"}}"))
                    .subscribe(x -> { }, e -> { throw new AssertionError(e); });
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerBloodFragment page = (FingerBloodFragment) main.getSupportFragmentManager().findFragmentByTag("/finger/blood/fb");
        assertNotNull(page);
        settle(() -> "8.0".equals(page.binding.bodyBinding.postMealAverageText.getText().toString()));

        // Scene 1 is the first average; scenes 2, 4 and 6 the third: (7 + 9) / 2.
        assertEquals("5.0", page.binding.bodyBinding.fastingAverageText.getText().toString());
        assertEquals("8.0", page.binding.bodyBinding.postMealAverageText.getText().toString());
        assertEquals(9f, page.binding.bodyBinding.lineChart.getLineData().yMax, 0.01f);

        page.binding.headerBinding.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FingerMonitoringSharePop pop = find(main.getWindow().getDecorView(), FingerMonitoringSharePop.class);
        assertNotNull(pop);
        assertTrue(pop.isShow());
        assertNotNull(pop.qrCodeImage.getDrawable());
        if (pop.topView.getVisibility() == View.VISIBLE) {
            // Within the campaign window the QR image is encoded from the share link: 400 by 400.
            assertEquals(400, ((BitmapDrawable) pop.qrCodeImage.getDrawable()).getBitmap().getWidth());
        }
    }
}
