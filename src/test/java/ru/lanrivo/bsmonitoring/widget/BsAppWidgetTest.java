package ru.lanrivo.bsmonitoring.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import unnamed.GlucoseSyncManager;

/**
 * A reading the glucose home syncs goes out in the glucose broadcast (BloodGlucoseAlarmSender),
 * which reaches the home-screen widget through its manifest entry; the widget shows the reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BsAppWidgetTest {

    @Test
    public void syncedReadingIsShownOnTheWidget() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidgets(BsAppWidget1Provider.class, R.layout.bsmonitoring_widget1, 1)[0];
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("TX-7");
        DeviceManager.getInstance().updateDevice(device);

        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setIndex(5);
        reading.setGlucoseValue(6.5f);
        reading.setAlarmStatus(1);
        reading.setProcessedTimeMill(System.currentTimeMillis());
        GlucoseSyncManager.getInstance().sync(reading);

        TextView value = widgets.getViewFor(id).findViewById(R.id.tv_widget1_bs_value);
        for (int i = 0; i < 200 && !"6.5".contentEquals(value.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            value = widgets.getViewFor(id).findViewById(R.id.tv_widget1_bs_value);
        }
        assertEquals("6.5", value.getText().toString());
    }
}
