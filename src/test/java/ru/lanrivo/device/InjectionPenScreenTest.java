package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.http.BaseResponse;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.BleConnectionManager;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * /device/injection/pen: the user's pen, connected from its card, shows the state the pen reports;
 * its sync reads the injections the server lacks from the pen, uploads them and lists them, newest
 * first, with the pen's total dose and number of injections; with none newer than the server's, a
 * sync reads nothing.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: InjectPenManager keeps the server address of the first test that uses it.
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "ble.sim"})
public class InjectionPenScreenTest {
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

    private static String text(InjectionPenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void connectsToThePenAndSyncsItsInjections() throws Exception {
        server = DeviceSession.start("pen-screen-user", "13800000095");
        InjectionPenDevice pen = new InjectionPenDevice("D4:36:39:00:AA:05", 0x1234, 7, "PEN0000000000000000005");
        float[] doses = {5.5f, 2.5f, 6.5f};
        for (int sn = 1; sn <= 3; sn++) {
            pen.getInjections().add(new InjectionPenDevice.Injection(sn, 1_765_000_000 + sn * 3600, doses[sn - 1], 250f - 2.5f * sn, 0));
        }
        SimulatedAir.add(pen);
        // bound from its scanned label through the last binding step, which asks the server for the
        // pen's PIN code and address
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/bind/new/inject/pen/step/five").withString("qrCode", pen.getLabel())
                .withString("injectPenRemark", "Morning pen").withString("injectPenDrugName", "Insulin aspart").navigation(app);
        BindNewInjectPenStepFiveActivity five = Robolectric.buildActivity(BindNewInjectPenStepFiveActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        five.findViewById(R.id.tv_finish).performClick();
        DeviceSession.await(() -> Boolean.TRUE.equals(five.viewModel.getReadyFlag().getValue()));

        BleConnectionManager.INSTANCE.release(); // listeners other screens left behind
        BleConnectionManager.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Router.getInstance().build("/device/injection/pen").navigation(app);
        ActivityController<InjectionPenActivity> controller = Robolectric.buildActivity(InjectionPenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        InjectionPenActivity screen = controller.get();
        DeviceSession.await(() -> screen.binding.firstRecyclerView.getChildCount() == 1);
        View card = screen.binding.firstRecyclerView.getChildAt(0);
        assertEquals("Morning pen", ((TextView) card.findViewById(R.id.tv_inject_pen_name)).getText().toString());

        card.findViewById(R.id.tv_connect_or_sync).performClick();
        DeviceSession.await(() -> "80%".equals(((TextView) screen.binding.firstRecyclerView.getChildAt(0)
                .findViewById(R.id.tv_inject_pen_battery)).getText().toString()));
        assertEquals("250.0U", ((TextView) screen.binding.firstRecyclerView.getChildAt(0)
                .findViewById(R.id.tv_inject_pen_remaining_dose)).getText().toString());

        Thread.sleep(1100); // the card ignores a second tap within a second
        screen.binding.firstRecyclerView.getChildAt(0).findViewById(R.id.tv_connect_or_sync).performClick();
        DeviceSession.await(() -> screen.binding.secondRecyclerView.getChildCount() == 3);
        // newest first: the last record is the last dose; the figures are the pen's total dose and number of injections
        DeviceSession.await(() -> "14.5".equals(text(screen, R.id.tv_inject_total_dose_value)));
        assertEquals("6.5", text(screen, R.id.tv_inject_last_value));
        assertEquals("6.5", ((TextView) screen.binding.secondRecyclerView.getChildAt(0).findViewById(R.id.tv_inject_dose)).getText().toString());
        assertEquals("3", text(screen, R.id.tv_inject_number_value));
        String penId = screen.viewModel.getInjectCode();
        assertEquals(3, latestIndexOnServer(penId));

        // the server now holds the pen's latest serial: a second sync finds nothing to read
        Thread.sleep(1100);
        screen.binding.firstRecyclerView.getChildAt(0).findViewById(R.id.tv_connect_or_sync).performClick();
        String nothing = screen.getString(R.string.device_inject_pen_no_data_needs_to_be_synchronized);
        DeviceSession.await(() -> nothing.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, screen.binding.secondRecyclerView.getChildCount());
        controller.pause().stop().destroy();
    }
}
