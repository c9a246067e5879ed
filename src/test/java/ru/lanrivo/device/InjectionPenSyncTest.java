package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import ble.sim.InjectionPenDevice;
import ble.sim.SimulatedAir;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.device.viewmodel.InjectionPenViewModel;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.BleConnectionManager;
import unnamed.DeviceApi;

/**
 * The insulin pen screen's model: connected to the pen it shows the pen's state, and a sync reads
 * the injections newer than the server's latest serial from the pen and uploads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class InjectionPenSyncTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        SimulatedAir.clear();
        BleConnectionManager.INSTANCE.release();
        DeviceSession.stop(server);
    }

    private static int latestIndexOnServer(String penId) {
        List<BaseResponse<Integer, Object>> answers = new ArrayList<>();
        ApiClient.getInstance().createService(DeviceApi.class).getPenLatestIndex(penId)
                .subscribe(answers::add, e -> { throw new AssertionError(e); });
        return answers.get(0).getData();
    }

    @Test
    public void syncUploadsTheInjectionsThePenHolds() throws Exception {
        server = DeviceSession.start("pen-sync-user", "13800000094");
        Application app = RuntimeEnvironment.getApplication();
        BleConnectionManager.INSTANCE.release(); // listeners other screens left behind
        BleConnectionManager.INSTANCE.init(app);
        InjectionPenDevice pen = new InjectionPenDevice("D4:36:39:00:AA:05", 0x1234, 7);
        for (int sn = 1; sn <= 3; sn++) {
            pen.getInjections().add(new InjectionPenDevice.Injection(sn, 1_765_000_000 + sn * 3600, 2.5f * sn, 250f - 2.5f * sn, 0));
        }
        SimulatedAir.add(pen);
        Robolectric.buildActivity(Activity.class).setup();

        InjectionPenViewModel model = new InjectionPenViewModel(app);
        model.setInjectCode("pen-7");
        model.setDeviceId("1234");
        model.onCreate();
        model.onResume();
        BleConnectionManager.INSTANCE.connectByAddress(pen.getMac());
        DeviceSession.await(() -> model.getTickLiveData().getValue() != null);
        assertEquals(7, model.getTickLiveData().getValue().getSn());
        assertEquals(7.5f, model.getTickLiveData().getValue().getInjectDose(), 0.001f);

        model.getInjectPenLastIndex();
        DeviceSession.await(() -> model.getRecordLiveData().getValue() != null);
        assertEquals(3, latestIndexOnServer("pen-7"));
    }
}
