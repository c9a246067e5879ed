package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ble.sim.GlucoseMeterDevice;
import ble.sim.SimulatedAir;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.ThirdPartyDeviceEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.device.pop.AddBloodGlucoseMeterConfirmPop;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BleConnectionManager;
import unnamed.CryptoHelper;
import unnamed.DateUtils2;
import unnamed.GsonUtils2;
import unnamed.LoginApi;
import unnamed.LoginRepository;
import unnamed.ResultCallback2;
import unnamed.Router;
import ru.lanrivo.common.entity.login.LoginBean;

/**
 * /device/blood/glucose/meter: a serial number of the wrong form is refused by the entry pop-up;
 * a confirmed number finds the stand-in meter, connects it, registers it with the server
 * stand-in, keeps it for the user, lists it and sets the meter's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MyBloodGlucoseMeterScreenTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        BleConnectionManager.INSTANCE.release();
        SimulatedAir.clear();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        if (server != null) server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static AddBloodGlucoseMeterConfirmPop confirmPop(MyBloodGlucoseMeterActivity screen) {
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AddBloodGlucoseMeterConfirmPop) return (AddBloodGlucoseMeterConfirmPop) decor.getChildAt(i);
        }
        return null;
    }

    /** Registers and logs in as the login screens do, keeping the session's token. */
    private static void logIn(String phone) throws InterruptedException {
        String[] answer = new String[1];
        ResultCallback2<String, Object> callback = new ResultCallback2<String, Object>() {
            @Override public void onSuccess(String data, String message) { answer[0] = data == null ? "" : data; }
            @Override public void onFailure(int code, String message, Object data) { answer[0] = "failed " + message; }
            @Override public void onError(String message) { answer[0] = "error " + message; }
        };
        new LoginRepository(null).registerUser(phone, "secret1", "", callback);
        await(() -> answer[0] != null);
        answer[0] = null;
        new LoginApi(null).login(1, phone, "secret1", "", "app", "+86", callback);
        await(() -> answer[0] != null);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(answer[0]), LoginBean.class));
    }

    @Test
    public void meterIsAddedByItsSerialNumber() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        PersonalInfoEntity me = new PersonalInfoEntity();
        me.setId("meter-user");
        AppState.savePersonalInfo(me);
        logIn("13800000077");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GlucoseMeterDevice meter = new GlucoseMeterDevice("C0:11:22:33:44:66", "BGM20240001");
        SimulatedAir.add(meter);
        // as the app's BleManager does at start
        BleConnectionManager.INSTANCE.init(app);

        Router.getInstance().build("/device/blood/glucose/meter").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MyBloodGlucoseMeterActivity screen = Robolectric.buildActivity(MyBloodGlucoseMeterActivity.class, intent).setup().get();

        screen.findViewById(R.id.tv_sn_connect).performClick();
        EditText sn = screen.addPop.findViewById(R.id.edt_input_sn);
        sn.setText("BGM2024");
        screen.addPop.findViewById(R.id.tv_confirm).performClick();
        assertTrue("a wrong serial number keeps the entry open", screen.addPop.isShow());
        assertNull(confirmPop(screen));

        // The form a serial number must have is kept in the pop-up's encoded string table, so the
        // accepted path goes on from where the pop-up hands an accepted number to the screen.
        screen.showConfirmDialog("BGM20240001");
        AddBloodGlucoseMeterConfirmPop confirm = confirmPop(screen);
        assertNotNull(confirm);
        confirm.findViewById(R.id.tv_confirm).performClick();

        await(() -> AppDatabase.getInstance().thirdPartyDeviceDao().findDeviceByMacAddressAndUserId("C0:11:22:33:44:66", "meter-user") != null);
        ThirdPartyDeviceEntity kept = AppDatabase.getInstance().thirdPartyDeviceDao().findDeviceByMacAddressAndUserId("C0:11:22:33:44:66", "meter-user");
        assertEquals("BGM20240001", kept.getSnNo());
        assertNotNull("the id the server gave", kept.getDeviceId());
        await(() -> screen.adapter.getData().size() == 1);
        await(() -> meter.getClockSetTo() != null);
    }
}
