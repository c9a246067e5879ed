package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.viewmodel.BsMonitoringViewModel;
import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.launcher.MainActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.GlucoseColorRange;

/**
 * The normal-edition glucose home's model (/bsm/Bsm): once the sensor link reports connected, it
 * shows the latest stored reading of the user's device with the colours of its alarm state, and a
 * reading past the meter's range as "extremely high". The page itself opens in the main screen,
 * with the time-in-target note whose marker the page greys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BsMonitoringHomeTest {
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
        reading.setDeviceName("LT2402");
        reading.setSensorNum("S-78");
        reading.setProcessedTimeMill(time);
        reading.setGlucoseValue(value);
        AppDatabase.getInstance().bloodGlucoseDao().insert(reading);
    }

    private static BsMonitoringViewModel connectedHome() throws InterruptedException {
        BsMonitoringViewModel home = new BsMonitoringViewModel(Utils.getApp());
        home.onCreate();
        home.loadDevice();
        settle(() -> home.device != null);
        home.onStarted();
        return home;
    }

    @Test
    public void showsTheLatestStoredReadingWithItsAlarmColours() throws Exception {
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId(logIn("13800000041"));
        AppState.savePersonalInfo(profile);
        long now = System.currentTimeMillis();
        DeviceEntity device = new DeviceEntity();
        device.setUserId(AppState.getUserId());
        device.setDeviceName("LT2402");
        device.setSensorNum("S-78");
        device.setConnectMill(now);
        AppDatabase.getInstance().deviceDao().insert2(device);
        DeviceManager.getInstance().updateDevice(device);
        storeReading(now - 10 * 60_000L, 6.1f);
        storeReading(now - 5 * 60_000L, 13.4f);

        BsMonitoringViewModel home = connectedHome();
        settle(() -> "13.4".equals(home.glucoseText.getValue()));

        assertEquals("13.4", home.glucoseText.getValue());
        assertEquals("LT2402", home.deviceNameText.getValue());
        assertArrayEquals(GlucoseColorRange.HIGH, home.trendColors.getValue());

        storeReading(now, 27.0f);
        BsMonitoringViewModel again = connectedHome();
        settle(() -> again.lastEntity != null && again.lastEntity.getGlucoseValue() == 27.0f);
        assertEquals(Utils.getApp().getString(R.string.bsmonitoring_bs_extremely_high), again.glucoseText.getValue());
        assertArrayEquals(GlucoseColorRange.HIGH, again.trendColors.getValue());
    }

    @Test
    @Config(instrumentedPackages = {"unnamed", "ru.lanrivo.ecoapp"})
    public void opensInTheMainScreenWithTheTargetAreaNote() throws Exception {
        logIn("13800000042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BsMonitoringFragment home = new BsMonitoringFragment();
        main.getSupportFragmentManager().beginTransaction().add(ru.lanrivo.launcher.R.id.fr_container, home, "home").commit();
        settle(() -> home.binding != null);
        String note = Utils.getApp().getString(R.string.common_glucose_target_area_time);
        assertTrue(home.binding.layoutGlucose.tvTargetAreaTime.getText().toString().endsWith(note));
    }
}
