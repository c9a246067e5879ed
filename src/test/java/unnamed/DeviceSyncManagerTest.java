package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.login.LoginBean;
import server.BackendStandIn;

/** The device sync sends a transmitter's kept readings: its first one, then the rest after the index the server took. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class DeviceSyncManagerTest {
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

    @Test
    public void uploadsFromTheFirstReadingAndKeepsTheServersIndex() throws Exception {
        String[] answer = new String[2];
        new LoginRepository(null).registerUser("13800000859", "secret1", "", callback(answer, 0));
        waitFor(() -> answer[0] != null);
        new LoginApi(null).login(1, "13800000859", "secret1", "", "app", "+86", callback(answer, 1));
        waitFor(() -> answer[1] != null);
        DateUtils2.saveLoginBean(GsonUtils2.parseJsonString(CryptoHelper.INSTANCE.decrypt(answer[1]), LoginBean.class));

        for (int i = 1; i <= 3; i++) {
            BloodGlucoseEntity reading = new BloodGlucoseEntity();
            reading.setUserId(AppState.getUserNo());
            reading.setBleName("BLE-859");
            reading.setDeviceName("LT859");
            reading.setIndex(i);
            reading.setGlucoseValue(5f + i);
            reading.setProcessedTimeMill(60_000L * i);
            AppDatabase.getInstance().bloodGlucoseDao().insert(reading);
        }
        assertEquals(-1, AppState.getUploadIndex("dev-859"));
        // The sync sends at most once a minute from the clock's start; the test clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        new DeviceSyncManager(RuntimeEnvironment.getApplication()).uploadBloodGlucose("BLE-859", "LT859", "dev-859", "");
        waitFor(() -> AppState.getUploadIndex("dev-859") == 3);
    }

    private static ResultCallback2<String, Object> callback(String[] answer, int slot) {
        return new ResultCallback2<String, Object>() {
            @Override public void onSuccess(String data, String msg) { answer[slot] = data == null ? "" : data; }
            @Override public void onFailure(int code, String msg, Object extra) { }
            @Override public void onError(String msg) { }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
