package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.BloodSugarMonitorFragment;
import unnamed.BleManager;
import unnamed.ResultListener;

/**
 * /elderly/bsm (the care home's glucose tab, the first tab of /elderly/main): the curve holds the
 * bound device's readings of the last hours from the app's database, the unconnected sensor shows
 * the reconnect panel, and a reading the device layer reports shows as the latest value with its
 * level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "com.sisensing"})
public class ElderlyBsMonitoringScreenTest {
    private BackendStandIn server;

    private static BloodGlucoseEntity reading(long time, float value) {
        BloodGlucoseEntity e = new BloodGlucoseEntity();
        e.setUserId(AppState.getUserId());
        e.setDeviceName("TX-B");
        e.setProcessedTimeMill(time);
        e.setGlucoseValue(value);
        e.setAlarmStatus(1);
        return e;
    }

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void storedReadingsAndTheReportedLatestOneShow() throws Exception {
        signIn("13800000082");
        DeviceEntity device = new DeviceEntity();
        device.setUserId(AppState.getUserId());
        device.setDeviceName("TX-B");
        device.setConnectMill(System.currentTimeMillis());
        AppDatabase.getInstance().deviceDao().insert2(device);
        DeviceManager.getInstance().updateDevice(device);
        long now = System.currentTimeMillis();
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading(now - 3_600_000L, 5.0f));
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading(now - 1_800_000L, 6.0f));

        ElderlyMainActivity activity = Robolectric.buildActivity(ElderlyMainActivity.class).setup().get();
        settle(() -> activity.findFragment("/elderly/bsm") instanceof BloodSugarMonitorFragment);
        BloodSugarMonitorFragment page = (BloodSugarMonitorFragment) activity.findFragment("/elderly/bsm");
        settle(() -> page.viewModel.glucoseList.size() == 2 && page.viewModel.device != null);
        assertEquals(2, page.viewModel.glucoseList.size());
        assertEquals(6.0f, page.viewModel.glucoseList.get(1).getGlucoseValue(), 0.001f);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.reconnect_panel).getVisibility());

        BloodGlucoseEntity latest = reading(now, 13.5f);
        latest.setIndex(61);
        for (ResultListener listener : BleManager.getInstance().getResultListeners()) listener.onRecordProcessed(latest);
        TextView value = page.getView().findViewById(R.id.tv_glucose_value);
        settle(() -> "13.5".contentEquals(value.getText()));
        assertEquals("13.5", value.getText().toString());
        assertEquals(activity.getString(R.string.elderly_blood_glucose_high),
                ((TextView) page.getView().findViewById(R.id.tv_glucose_level)).getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.glucose_panel).getVisibility());
        assertEquals(3, page.viewModel.glucoseList.size());
    }
}
