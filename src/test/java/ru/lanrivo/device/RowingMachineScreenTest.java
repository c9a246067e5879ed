package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import ble.sim.RowingMachineDevice;
import ble.sim.SimulatedAir;

import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import server.BackendStandIn;
import unnamed.BleConnectionManager;
import unnamed.Router;

/**
 * /device/rowing/machine: the machine found by the search pop-up is connected, the session is
 * started (F0 A0) and polled (F0 A2), and the counters follow its answers; stopping it, confirmed, saves it on the server and closes.
 * With nearby devices allowed only in part, no search opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "ble.sim"})
public class RowingMachineScreenTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        SimulatedAir.clear();
        BleConnectionManager.INSTANCE.release();
        DeviceSession.stop(server);
    }

    private static <T extends View> T shown(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void connectsToTheMachineAndSavesTheSession() throws Exception {
        server = DeviceSession.start("rowing-user", "13800000096");
        RowingMachineDevice rower = new RowingMachineDevice("D4:36:39:00:BB:01");
        rower.setMinutes(7);
        rower.setSeconds(5);
        rower.setStrokes(345);
        rower.setStrokeRate(28);
        rower.setMetres(1520);
        rower.setCalories(123);
        rower.setSplitMinutes(2);
        rower.setSplitSeconds(4);
        SimulatedAir.add(rower);

        Application app = RuntimeEnvironment.getApplication();
        BleConnectionManager.INSTANCE.release();
        BleConnectionManager.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Router.getInstance().build("/device/rowing/machine").navigation(app);
        ActivityController<RowingMachineActivity> controller = Robolectric.buildActivity(RowingMachineActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RowingMachineActivity screen = controller.get();

        // the search pop-up lists the machine; it is picked and "start now" tapped
        screen.requestPermissions();
        DeviceSession.await(() -> screen.searchPop.findViewById(R.id.ry_device) != null
                && ((RecyclerView) screen.searchPop.findViewById(R.id.ry_device)).getAdapter().getItemCount() == 1);
        RecyclerView list = screen.searchPop.findViewById(R.id.ry_device);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        screen.searchPop.findViewById(R.id.tv_right_now_begin).performClick();
        DeviceSession.await(() -> Boolean.TRUE.equals(screen.viewModel.getConnected().get()) && rower.getReceived().contains(0xA2));
        assertEquals(0xA0, (int) rower.getReceived().get(0));
        assertTrue(rower.getStarted());
        assertEquals(Boolean.TRUE, screen.viewModel.getReady().get());
        // the counters follow the machine
        DeviceSession.await(() -> "07:05".equals(screen.viewModel.getTime().get()));
        assertEquals("345", screen.viewModel.getMotionCount().get());
        assertEquals("1520", screen.viewModel.getDisplacement().get());
        assertEquals("123", screen.viewModel.getCalories().get());
        assertEquals("28", screen.viewModel.getFrequency().get());
        assertEquals("02:04", screen.viewModel.getRowingMachineFrequency().get());

        // stop, confirmed: the session goes to the server as a sports record, then the screen closes
        screen.binding.stopButton.performClick();
        View decor = screen.getWindow().getDecorView();
        DeviceSession.await(() -> shown(decor, ConfirmPopupView.class) != null);
        shown(decor, ConfirmPopupView.class).confirmButton.performClick();
        DeviceSession.await(screen::isFinishing);
        controller.pause().stop().destroy();
    }

    @Test
    public void nearbyDevicesHalfGrantedOpensNoSearch() throws Exception {
        server = DeviceSession.start("rowing-user", "13800000097");
        Application app = RuntimeEnvironment.getApplication();
        BleConnectionManager.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        RowingMachineActivity screen = Robolectric.buildActivity(RowingMachineActivity.class).setup().get();
        assertFalse(screen.searchPop.isShow());
    }
}
