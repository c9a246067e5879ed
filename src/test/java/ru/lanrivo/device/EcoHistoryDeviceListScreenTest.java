package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.debug.DebugApplication;
import unnamed.BleManager;
import unnamed.ContentListBinding;
import unnamed.EcoSensorHistoryFragment;
import unnamed.Router;
import unnamed.TabbedTitleBarBinding;

/** /device/eco/history_device_list: its layout binds through TabbedTitleBarBinding; the two tabs page the pager, back closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class EcoHistoryDeviceListScreenTest {

    @Test
    public void tabsPageThePagerAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/eco/history_device_list").navigation(app);
        EcoHistoryDeviceListActivity screen = Robolectric.buildActivity(EcoHistoryDeviceListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(screen.binding instanceof TabbedTitleBarBinding);
        assertEquals(2, screen.binding.tabs.getTabCount());
        assertEquals("Transmitters", ((TextView) screen.binding.tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        // The first page, the sensor list, binds its layout through the original ContentListBinding.
        assertTrue(((EcoSensorHistoryFragment) screen.getSupportFragmentManager().findFragmentByTag("f0")).binding instanceof ContentListBinding);

        screen.binding.tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, screen.binding.viewPager.getCurrentItem());

        screen.binding.titleBar.getLeftImageButton().performClick();
        assertTrue(screen.isFinishing());
    }

    /** A closed list is taken off the BLE service (enqueue): a later connection no longer sends it home. */
    @Test
    public void aClosedListHearsNoMoreDeviceEvents() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBleService service = Robolectric.buildService(LocalBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalBleService.class), service.onBind(null));
        BleManager.getInstance().bindService(app);
        ShadowLooper.idleMainLooper();
        Router.getInstance().build("/device/eco/history_device_list").navigation(app);
        Robolectric.buildActivity(EcoHistoryDeviceListActivity.class, shadowOf(app).getNextStartedActivity()).setup().destroy();
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) { }

        BleManager.getInstance().setActive(true);
        BleManager.getInstance().reconnect();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
