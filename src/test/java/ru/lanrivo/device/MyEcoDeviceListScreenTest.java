package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.DeviceApi;
import unnamed.MyEcoEmitterListFragment;
import unnamed.MyEcoSensorListFragment;
import unnamed.Router;

/** /device/eco/my_device_list: the sensor tab lists the user's sensors from the server, the transmitter tab its transmitters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MyEcoDeviceListScreenTest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BackendStandIn server;

    @After
    public void tearDown() {
        DeviceManager.getInstance().updateDevice(null);
        DeviceSession.stop(server);
    }

    @Test
    public void listsTheSensorsAndTransmittersOfTheServer() throws Exception {
        server = DeviceSession.start("eco-user", "13800000092");
        DeviceApi api = ApiClient.getInstance().createService(DeviceApi.class);
        api.bindTransmitter(RequestBody.create(JSON, "{\"connectionCode\":\"CT3A0001\"}")).subscribe(r -> { }, e -> { throw new AssertionError(e); });
        api.bindSensor(RequestBody.create(JSON, "{\"identifyCode\":\"SN-778\",\"connectionCode\":\"CT3A0001\"}")).subscribe(r -> { }, e -> { throw new AssertionError(e); });

        DeviceEntity inUse = new DeviceEntity();
        inUse.setDeviceName("CT3A0001");
        DeviceManager.getInstance().updateDevice(inUse);
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/eco/my_device_list").navigation(app);
        MyEcoDeviceListActivity screen = Robolectric.buildActivity(MyEcoDeviceListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        MyEcoSensorListFragment sensors = (MyEcoSensorListFragment) screen.getSupportFragmentManager().findFragmentByTag("f0");
        DeviceSession.await(() -> sensors.getAdapter().getData().size() == 1);
        assertEquals("SN-778", sensors.getAdapter().getData().get(0).getIdentifyCode());

        screen.binding.tabLayout.getTabAt(1).getCustomView().performClick();
        MyEcoEmitterListFragment transmitters = (MyEcoEmitterListFragment) screen.getSupportFragmentManager().findFragmentByTag("f1");
        DeviceSession.await(() -> transmitters != null && transmitters.getAdapter().getData().size() == 1);
        assertEquals("CT3A0001", transmitters.getAdapter().getData().get(0).getConnectionCode());
    }

    @Test
    public void transmitterTabLoadsTheNextPageAfterAFullOne() throws Exception {
        server = DeviceSession.start("eco-user", "13800000093");
        DeviceApi api = ApiClient.getInstance().createService(DeviceApi.class);
        for (int i = 0; i < 11; i++) {
            api.bindTransmitter(RequestBody.create(JSON, "{\"connectionCode\":\"CT3A00" + (10 + i) + "\"}")).subscribe(r -> { }, e -> { throw new AssertionError(e); });
        }
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/eco/my_device_list").navigation(app);
        MyEcoDeviceListActivity screen = Robolectric.buildActivity(MyEcoDeviceListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        screen.binding.tabLayout.getTabAt(1).getCustomView().performClick();
        MyEcoEmitterListFragment transmitters = (MyEcoEmitterListFragment) screen.getSupportFragmentManager().findFragmentByTag("f1");
        DeviceSession.await(() -> transmitters != null && transmitters.getAdapter().getData().size() == 10);
        // The first page came back full, so pulling up asks for the second.
        transmitters.binding.refreshLayout.autoLoadMore();
        DeviceSession.await(() -> transmitters.getAdapter().getData().size() == 11);
    }
}
