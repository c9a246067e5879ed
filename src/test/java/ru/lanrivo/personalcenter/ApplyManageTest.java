package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.view.popup.SharePermissionManagementPop2;
import ru.lanrivo.personalcenter.activity.ApplyManageActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.GsonUtils2;
import unnamed.Router;

/** Follow requests (/personal/center/apply/manage): a friend's request is listed, and agreeing with permissions accepts it on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ApplyManageTest {
    private BackendStandIn server;
    private final String[] followedId = new String[1];

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000096", "pw96", followedId);
        LoggedInUser.register("13800000097", "pw97");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).addFollow(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + followedId[0] + "\"}")));
        LoggedInUser.logIn("13800000096", "pw96");
        AppState.savePersonalInfo(GsonUtils2.parseJsonString("{\"id\":\"" + followedId[0] + "\"}", PersonalInfoEntity.class));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private static ApplyManageActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/apply/manage").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyManageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ApplyManageActivity.class, intent).setup().get();
    }

    @Test
    public void agreedRequestIsAccepted() throws Exception {
        ApplyManageActivity screen = open();
        LoggedInUser.waitFor(() -> screen.adapter.getData().size() == 1);

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.tv_operate).performClick();
        View decor = screen.getWindow().getDecorView();
        LoggedInUser.waitFor(() -> LoggedInUser.shown(decor, SharePermissionManagementPop2.class) != null);
        LoggedInUser.shown(decor, SharePermissionManagementPop2.class).findViewById(ru.lanrivo.common.R.id.tv_save).performClick();

        LoggedInUser.waitFor(() -> screen.adapter.getData().get(0).getStatus() == 3);
        assertEquals(1, LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class)
                .getFollowedList(1, 10)).getData().getRecords().size());
    }

    @Test
    public void requestShowsTheRequestersNickname() throws Exception {
        LoggedInUser.logIn("13800000097", "pw97");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(
                RequestBody.create(LoggedInUser.JSON, CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Ivan\"}"))));
        LoggedInUser.logIn("13800000096", "pw96");
        ApplyManageActivity screen = open();
        LoggedInUser.waitFor(() -> screen.adapter.getData().size() == 1);

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("Ivan", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
