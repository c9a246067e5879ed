package ru.lanrivo.scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanCamera;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiRequester;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.DeviceApi;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;

/**
 * The device-code scan screen, opened by its route: a code that the user's bound transmitter
 * carries is checked and submitted at the server stand-in (bind pop-up, then the screen closes);
 * an unknown code is refused by the camera path and by the server, and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
@SuppressWarnings({"unchecked", "rawtypes"})
public class ScanCodeTest {

    private BackendStandIn server;
    private ScanCodeActivity screen;
    private final Object[] answer = new Object[1];
    private final ResultCallback2<Object, Object> callback = new ResultCallback2<Object, Object>() {
        @Override public void onSuccess(Object data, String message) { answer[0] = data == null ? "" : data; }
        @Override public void onFailure(int code, String message, Object data) { answer[0] = "failed " + message; }
        @Override public void onError(String message) { answer[0] = "error " + message; }
    };

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Calls through the app's own requester and waits for the answer. */
    private Object call(unnamed.Observable2 observable) throws InterruptedException {
        answer[0] = null;
        new ApiRequester(null).request(observable, false, (ResultCallback2) callback);
        await(() -> answer[0] != null);
        return answer[0];
    }

    @Before
    public void open() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        new LoginRepository(null).registerUser("13800000077", "secret1", "", (ResultCallback2) callback);
        await(() -> answer[0] != null);
        answer[0] = null;
        new LoginApi(null).login(1, "13800000077", "secret1", "", "app", "+86", (ResultCallback2) callback);
        await(() -> answer[0] != null);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt((String) answer[0]), LoginBean.class));
        DeviceApi api = ApiClient.getInstance().createService(DeviceApi.class);
        call(api.bindTransmitter(new ApiRequester(null).createJsonBody(Collections.singletonMap("connectionCode", "TX40012345"))));

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Router.getInstance().build("/scan/main").withInt("scan_device_type", 1).navigation(app);
        screen = Robolectric.buildActivity(ScanCodeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @After
    public void close() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void boundTransmitterCodeIsCheckedThenSubmitted() throws Exception {
        screen.viewModel.verifyCode("TX40012345");
        String bind = screen.getString(R.string.scan_bind_outpatient_Info);
        await(() -> CommonScanTest.shows(screen.getWindow().getDecorView(), bind));

        screen.viewModel.openScanResult("TX40012345");
        await(screen::isFinishing);
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        ScanCamera.show("NOTACODE");
        shadowOf(Looper.getMainLooper()).idle();
        View again = screen.getWindow().getDecorView().findViewById(R.id.tv_again);
        assertNotNull("the camera's code is no transmitter's: the scan error pop-up", again);
        assertTrue(again.isShown());

        screen.viewModel.openScanResult("NOTACODE");
        await(() -> CommonScanTest.shows(screen.getWindow().getDecorView(), "unknown code: NOTACODE"));
        assertFalse(screen.isFinishing());
    }
}
