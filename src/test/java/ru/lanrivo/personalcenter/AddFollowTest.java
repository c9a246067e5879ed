package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.personalcenter.activity.AddFollowActivity;
import ru.lanrivo.personalcenter.activity.BloodSugarSharingActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.Router;

/**
 * The old add-follow screen (/personal/center/add/follow, deprecated): the relative's user id and a
 * remark submitted there reach the server as a follow request; once each relative agrees to share
 * real-time glucose, both are listed on the glucose-sharing screen, the one who has a reading and
 * the one who has none yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AddFollowTest {
    private BackendStandIn server;

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void twoRelativesAreFollowedAndListed() throws Exception {
        String[] mum = new String[1];
        server = LoggedInUser.start("13800000701", "pw701", mum);
        String dad = LoggedInUser.register("13800000702", "pw702");
        LoggedInUser.register("13800000703", "pw703");
        Application app = RuntimeEnvironment.getApplication();
        for (String[] relative : new String[][] {{mum[0], "Mum"}, {dad, "Dad"}}) {
            Router.getInstance().build("/personal/center/add/follow").navigation(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            AddFollowActivity screen = Robolectric.buildActivity(AddFollowActivity.class, intent).setup().get();
            screen.binding.remarkInput.setText(relative[0]);
            screen.binding.nameInput.setText(relative[1]);
            screen.binding.submitButton.performClick();
            LoggedInUser.waitFor(screen::isFinishing);
        }

        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        for (String phone : new String[] {"13800000701", "13800000702"}) {
            LoggedInUser.logIn(phone, "pw" + phone.substring(8));
            ApplyManageEntity asks = LoggedInUser.first(api.getFollowApplyRecords(1, 10)).getData();
            LoggedInUser.first(api.agreeFollow(RequestBody.create(LoggedInUser.JSON, "{\"id\":\"" + asks.getRecords().get(0).getId()
                    + "\",\"status\":1,\"followAuthPermission\":{\"rtGlucose\":true}}")));
        }
        // Mum's sensor has sent a reading; Dad has none yet.
        LoggedInUser.logIn("13800000701", "pw701");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"CGM-M\",\"glucoses\":[{\"i\":1,\"t\":" + System.currentTimeMillis() + ",\"v\":\"6.2\"}]}")));
        LoggedInUser.logIn("13800000703", "pw703");
        Router.getInstance().build("/personal/center/Blood/Sugar/Sharing").navigation(app);
        BloodSugarSharingActivity list = Robolectric.buildActivity(BloodSugarSharingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> list.records.size() == 2);
        assertEquals(2, list.records.size());
        RecyclerView rows = list.binding.recyclerList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 720, 1280);
        assertEquals(2, rows.getChildCount());
    }
}
