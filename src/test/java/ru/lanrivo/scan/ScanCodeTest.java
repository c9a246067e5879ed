package ru.lanrivo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.hmsscankit.ScanCamera;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.annotation.GraphicsMode;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.login.LoginBean;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiRequester;
import unnamed.BluetoothPayload;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.DeviceApi;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.RxBusManager;

/**
 * The device-code scan screen, opened by its route: a code that the user's bound transmitter
 * carries is checked and submitted at the server stand-in (bind pop-up, then the screen closes);
 * an unknown code is refused by the camera path and by the server, and the screen stays. Pictures
 * picked from the album are read: a transmitter's code goes on, a follow QR code is refused.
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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPicturesAreRead() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // A "My QR code" picture holds the user's id: no transmitter's code, so the scan error pop-up.
        pickFromAlbum("62");
        View again = screen.getWindow().getDecorView().findViewById(R.id.tv_again);
        assertNotNull("the picture's code is no transmitter's: the scan error pop-up", again);
        assertFalse(screen.isFinishing());

        BluetoothPayload[] posted = new BluetoothPayload[1];
        RxBusManager.getInstance().subscribeBindTransmitter(payload -> posted[0] = payload);
        // A transmitter's number starts with the code's own prefix (read from the screen at run time).
        String transmitter = screen.getTag() + "40012345";
        pickFromAlbum(transmitter);
        assertNotNull("a transmitter's code goes on to the bind", posted[0]);
        assertEquals(transmitter, posted[0].getBluetoothValue());
        assertTrue(screen.isFinishing());
    }

    /** Taps the album, picks a picture of a QR code of the text that the app's encoder draws. */
    private void pickFromAlbum(String code) throws Exception {
        screen.findViewById(R.id.title_text).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(screen.getCacheDir(), "code" + code + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ScanUtil.buildBitmap(code, HmsScanBase.QRCODE_SCAN_TYPE, 400, 400, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
