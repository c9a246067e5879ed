package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.fingerblood.FingerBloodServer;

/**
 * The finger-blood analysis page analyses the meter readings the server keeps: the count, the
 * share above target, each scene's average and compliance rate, and lists the selected scene's
 * finger-blood punch records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ScenesFragmentTest {
    private final FingerBloodServer server = start();

    private static FingerBloodServer start() {
        try {
            return new FingerBloodServer();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void meterReadingsAreAnalysedByScene() throws Exception {
        server.logIn("13900000058");
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId("58");
        AppState.savePersonalInfo(profile);
        long now = System.currentTimeMillis();
        List<Object> stored = new ArrayList<>();
        // Fasting readings: 6.1 within the default target (4.4..11.1), 12.5 above it.
        ApiClient.getInstance().createService(DeviceApi.class).addBgmData(RequestBody.create(MediaType.parse("application/json"),
                "[{\"deviceId\":\"M-1\",\"value\":\"6.1\",\"time\":" + (now - 120000L) + ",\"sceneType\":1},"
                        + "{\"deviceId\":\"M-1\",\"value\":\"12.5\",\"time\":" + (now - 60000L) + ",\"sceneType\":1}]"))
                .subscribe(stored::add, e -> { throw new AssertionError(e); });
        // A finger-blood punch of the night scene (the one selected first) and a meal of that scene.
        for (int type : new int[]{6, 1}) {
            ApiClient.getInstance().createService(ApiService2.class).addAction(RequestBody.create(MediaType.parse("application/json"),
                    "{\"type\":" + type + ",\"sceneType\":0,\"actionStartTime\":" + (now - 30000L) + "}"))
                    .subscribe(stored::add, e -> { throw new AssertionError(e); });
        }
        FingerBloodServer.settle(() -> stored.size() == 3);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        ScenesFragment page = new ScenesFragment();
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page, "scenes").commit();
        shadowOf(Looper.getMainLooper()).idle();
        FingerBloodServer.settle(() -> !page.getScenesList().get(1).getBsAverageValue().isEmpty()
                && page.getLifeEventsAdapter().getData().size() == 1);

        assertEquals("9.3", page.getScenesList().get(1).getBsAverageValue());
        assertEquals("50%", page.getScenesList().get(1).getComplianceRate());
        FingerBloodAnalysisBinding summary = (FingerBloodAnalysisBinding) page.binding.includeChild1;
        assertEquals("50%", summary.tvHighValue.getText().toString());
        assertEquals("12.5", summary.tvHighestValue.getText().toString());
        assertEquals(6, page.getLifeEventsAdapter().getData().get(0).getType());
    }
}
