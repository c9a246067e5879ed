package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.wearengine.device.Device;
import com.huawei.wearengine.device.DeviceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.MyWatchActivity;

/**
 * My watch lists the watches paired with the phone (Wear Engine stand-in): none shows the empty
 * view; a paired, connected watch is listed by name with its status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyWatchTest {

    @Test
    public void noWatchShowsTheEmptyViewAndAPairedOneIsListed() {
        MyWatchActivity screen = Robolectric.buildActivity(MyWatchActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.binding.view.getVisibility());
        assertEquals(View.GONE, screen.binding.list.getVisibility());

        DeviceClient.pair(new Device("Band 9", true));
        screen = Robolectric.buildActivity(MyWatchActivity.class).setup().get();
        assertEquals(View.GONE, screen.binding.view.getVisibility());
        RecyclerView list = screen.binding.list;
        list.measure(0, 0);
        list.layout(0, 0, 360, 640);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Band 9", ((TextView) row.findViewById(R.id.tv_watchName)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status).getVisibility());
    }
}
