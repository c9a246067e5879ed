package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BsMonitoringFragmentEcoBinding;

/**
 * The eco glucose home (/bsm/Bsm/eco, MainActivity's first tab): it shows the latest stored
 * reading of the current sensor with its chart, the user's records of the window from the server
 * as icons, and raises the high alarm for a latest reading above the user's limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class EcoHomeTest {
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

    private static void storeReading(long time, float value) {
        BloodGlucoseEntity reading = new BloodGlucoseEntity();
        reading.setUserId(AppState.getUserId());
        reading.setDeviceName("LT2401");
        reading.setSensorNum("S-77");
        reading.setProcessedTimeMill(time);
        reading.setGlucoseValue(value);
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading);
    }

    static BsMonitoringEcoFragment openHome() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        BsMonitoringEcoFragment home = new BsMonitoringEcoFragment();
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), home, "eco").commit();
        return home;
    }

    private static boolean showsAlarm(BsMonitoringEcoFragment home) {
        ViewGroup decor = (ViewGroup) home.requireActivity().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ru.lanrivo.bsmonitoring.pop.BsEcoAlarmPop) return true;
        }
        return false;
    }

    @Test
    public void showsTheLatestReadingWithChartRecordsAndHighAlarm() throws Exception {
        logIn("13800000031");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("LT2401");
        device.setSensorNum("S-77");
        DeviceManager.getInstance().updateDevice(device);
        long now = System.currentTimeMillis();
        storeReading(now - 20 * 60_000L, 6.5f);
        storeReading(now - 5 * 60_000L, 12.3f);

        ActionRecordEntity meal = new ActionRecordEntity();
        meal.setType(ActionRecordEnum.FOOD.getType());
        meal.setStartTime(now - 30 * 60_000L);
        meal.setEndTime(now - 30 * 60_000L);
        ActionData data = new ActionData();
        data.setEventDetail("rice");
        Answer<String> saved = new Answer<>();
        new ActionRecordViewModel(null).uploadActionRecord(meal, data, null, false, saved);
        saved.await();

        BsMonitoringEcoFragment home = openHome();
        BsMonitoringFragmentEcoBinding binding = home.binding;
        settle(() -> "12.3".contentEquals(binding.textValue.getText())
                && binding.layoutHeader.imageAvatar.getRecords().size() == 1);

        assertEquals("12.3", binding.textValue.getText().toString());
        assertEquals(2, (int) home.viewModel.measureCount.get());
        assertEquals("2", binding.textUnit.getText().toString());
        assertNotNull(binding.layoutHeader.layoutFooter.getData());
        assertEquals(ActionRecordEnum.FOOD.getType(), binding.layoutHeader.imageAvatar.getRecords().get(0).getType());
        assertTrue(showsAlarm(home));
        // No BLE link here: the sensor part says so and still names the last sensor.
        assertEquals(home.getString(R.string.bsmonitoring_eco_sensor_disconnected),
                ((TextView) binding.layoutFooter.firstText).getText().toString());
        assertEquals("S-77", binding.layoutFooter.secondText.getText().toString());
    }

    @Test
    public void aReadingWithinTheLimitsRaisesNoAlarmAndNoRecordsLeaveTheIconRowEmpty() throws Exception {
        logIn("13800000032");
        DeviceEntity device = new DeviceEntity();
        device.setDeviceName("LT2401");
        DeviceManager.getInstance().updateDevice(device);
        storeReading(System.currentTimeMillis() - 60_000L, 7.0f);

        BsMonitoringEcoFragment home = openHome();
        settle(() -> "7.0".contentEquals(home.binding.textValue.getText()));

        assertEquals("7.0", home.binding.textValue.getText().toString());
        assertFalse(showsAlarm(home));
        assertTrue(home.binding.layoutHeader.imageAvatar.getRecords().isEmpty());

        // A tap on the sensor header asks to connect the current sensor.
        home.binding.textTitle.performClick();
        assertEquals("LT2401", home.viewModel.getDeviceToConnect().getValue().getDeviceName());
    }
}
