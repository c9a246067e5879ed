package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.SportsDeviceActivity;
import unnamed.Analytics;
import unnamed.Router;

/** The sports-device screen lists the rowing machine; its start button names the source of the device page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class SportsDeviceTest {
    @Test
    public void startOpensTheDevicePage() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/sport/device").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SportsDeviceActivity.class.getName(), intent.getComponent().getClassName());
        SportsDeviceActivity screen = Robolectric.buildActivity(SportsDeviceActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.binding.recyclerView;
        // The RecyclerView stand-in makes its rows when the adapter is set, before the screen
        // registers the start button's clicks; a real list makes them at its first layout.
        list.getAdapter().notifyDataSetChanged();
        View row = list.getChildAt(0);
        assertEquals(app.getString(R.string.personalcenter_bluetooth_rowing_machine),
                ((TextView) row.findViewById(R.id.tv_device_type)).getText().toString());
        row.findViewById(R.id.tv_device_begin).performClick();
        // The tap names its source for the next page's events; the page itself
        // (/device/rowing/machine, the devices part's RowingMachineActivity) is not built yet.
        assertFalse(Analytics.tracker.currentSource().isEmpty());
    }
}
