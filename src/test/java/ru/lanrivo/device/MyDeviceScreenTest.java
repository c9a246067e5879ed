package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.database.AppDatabase;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import unnamed.AppState;
import unnamed.Router;

/** /device/my_device lists the user's kept sensors, the last connected first and marked in use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class MyDeviceScreenTest {

    private static DeviceEntity device(long id, String user, String name, long connectMill) {
        DeviceEntity d = new DeviceEntity();
        d.setId(id);
        d.setUserId(user);
        d.setDeviceName(name);
        d.setBlueToothNum("BT" + id);
        d.setConnectMill(connectMill);
        return d;
    }

    @Test
    public void listsTheUsersDevicesNewestConnectionFirst() {
        PersonalInfoEntity me = new PersonalInfoEntity();
        me.setId("user-1");
        AppState.savePersonalInfo(me);
        AppDatabase db = AppDatabase.getInstance();
        db.deviceDao().insert2(device(1, "user-1", "SENSOR-OLD", 1000));
        db.deviceDao().insert2(device(2, "user-1", "SENSOR-NEW", 5000));
        db.deviceDao().insert2(device(3, "user-2", "SENSOR-OTHER", 9000));

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/my_device").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyDeviceActivity.class.getName(), intent.getComponent().getClassName());

        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class, intent).setup().get();
        for (int i = 0; i < 20 && screen.adapter.getData().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals(2, screen.adapter.getData().size());
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.binding.emptyView.getVisibility());

        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1080, 1920);
        View first = screen.binding.recyclerView.getChildAt(0);
        assertEquals(screen.getString(R.string.device_sensor_no, "SENSOR-NEW"),
                ((TextView) first.findViewById(R.id.tv_sensor_no)).getText().toString());
        assertEquals(screen.getString(R.string.device_using),
                ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aUserWithoutDevicesSeesTheEmptyView() throws Exception {
        PersonalInfoEntity me = new PersonalInfoEntity();
        me.setId("user-without-devices");
        AppState.savePersonalInfo(me);

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/my_device").navigation(app);
        MyDeviceActivity screen = Robolectric.buildActivity(MyDeviceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        DeviceSession.await(() -> screen.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.binding.recyclerView.getVisibility());
    }
}
