package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.BloodSugarSharingActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * Glucose sharing (/personal/center/Blood/Sugar/Sharing): the friends who share their glucose with
 * the user are listed by name from the server, and a like is sent and counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BloodSugarSharingTest {
    private BackendStandIn server;

    @Before
    public void follow() throws Exception {
        String[] friendId = new String[1];
        server = LoggedInUser.start("13800000884", "pw884", friendId);
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        LoggedInUser.first(api.updateUserInfo(RequestBody.create(LoggedInUser.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"drType\":2,\"nickName\":\"Ann\"}"))));
        LoggedInUser.register("13800000885", "pw885");
        String followId = String.valueOf(LoggedInUser.first(api.addFollow(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + friendId[0] + "\"}"))).getData());
        LoggedInUser.logIn("13800000884", "pw884");
        LoggedInUser.first(api.agreeFollow(RequestBody.create(LoggedInUser.JSON, "{\"id\":\"" + followId + "\",\"status\":1}")));
        LoggedInUser.logIn("13800000885", "pw885");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void sharingFriendsAreListedAndLiked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/Blood/Sugar/Sharing").navigation(app);
        BloodSugarSharingActivity screen = Robolectric.buildActivity(BloodSugarSharingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.binding.recyclerList;
        LoggedInUser.waitFor(() -> screen.records.size() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());

        row.findViewById(R.id.tv_zan_num).performClick();
        LoggedInUser.waitFor(() -> screen.records.get(0).getLikesTotal() == 1);
    }
}
