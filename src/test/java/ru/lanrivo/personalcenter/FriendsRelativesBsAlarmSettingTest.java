package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowActivity;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.personalcenter.activity.FriendsRelativesBsAlarmSettingActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.GuardianshipApi;
import unnamed.Router;

/**
 * The alarms set for a followed relative (/personal/center/Friends/Relatives/Bs/Alarm/Setting): the
 * relative's scenes from the server, a scene switched off there, and the settings saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FriendsRelativesBsAlarmSettingTest {
    private BackendStandIn server;
    private String friendId;

    @Before
    public void follow() throws Exception {
        String[] friend = new String[1];
        server = LoggedInUser.start("13800000887", "pw887", friend);
        friendId = friend[0];
        LoggedInUser.register("13800000888", "pw888");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        String followId = String.valueOf(LoggedInUser.first(api.addFollow(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + friendId + "\"}"))).getData());
        LoggedInUser.logIn("13800000887", "pw887");
        LoggedInUser.first(api.agreeFollow(RequestBody.create(LoggedInUser.JSON, "{\"id\":\"" + followId + "\",\"status\":1}")));
        LoggedInUser.logIn("13800000888", "pw888");
        LoggedInUser.first(ApiClient.getInstance().createService(GuardianshipApi.class).updateAlarmScene(RequestBody.create(LoggedInUser.JSON,
                "{\"followId\":\"" + friendId + "\",\"sceneName\":\"Night\",\"enable\":true,\"dataWarnLower\":\"3.9\",\"dataWarnUpper\":\"10.0\"}")));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void scenesAreShownSwitchedAndSettingsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/Friends/Relatives/Bs/Alarm/Setting").withString("followId", friendId).navigation(app);
        FriendsRelativesBsAlarmSettingActivity screen = Robolectric.buildActivity(FriendsRelativesBsAlarmSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.binding.recyclerView;
        LoggedInUser.waitFor(() -> screen.sceneList.size() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.sb_diy).performClick();
        GuardianshipApi api = ApiClient.getInstance().createService(GuardianshipApi.class);
        LoggedInUser.waitFor(() -> !LoggedInUser.first(api.getAlarmDetail(friendId)).getData().getAlarmSceneVOList().get(0).isEnable());

        screen.binding.sbBsLossAlert.performClick();
        LoggedInUser.waitFor(() -> screen.binding.cstDataLoss.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_save).performClick();
        LoggedInUser.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(screen.sceneList.get(0).isEnable());
    }

    @Test
    public void aSceneAddedToARelativeWithoutScenesOpensOnTap() throws Exception {
        // The user follows a third person, for whom no scene is kept yet.
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        String otherId = LoggedInUser.register("13800000889", "pw889");
        LoggedInUser.logIn("13800000888", "pw888");
        String followId = String.valueOf(LoggedInUser.first(api.addFollow(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + otherId + "\"}"))).getData());
        LoggedInUser.logIn("13800000889", "pw889");
        LoggedInUser.first(api.agreeFollow(RequestBody.create(LoggedInUser.JSON, "{\"id\":\"" + followId + "\",\"status\":1}")));
        LoggedInUser.logIn("13800000888", "pw888");
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/Friends/Relatives/Bs/Alarm/Setting").withString("followId", otherId).navigation(app);
        FriendsRelativesBsAlarmSettingActivity screen = Robolectric.buildActivity(FriendsRelativesBsAlarmSettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> screen.viewModel.alarmDetail.getValue() != null);

        screen.findViewById(R.id.tv_add_diy_reminder).performClick();
        ShadowActivity.IntentForResult add = shadowOf(screen).getNextStartedActivityForResult();
        RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene = new RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO();
        scene.setSceneName("Night");
        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, new Intent().putExtra("reminder_diy", (android.os.Parcelable) scene));
        RecyclerView list = screen.binding.recyclerView;
        LoggedInUser.waitFor(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        // The tap opens the added scene (position 0) for editing.
        assertEquals(0, shadowOf(screen).getNextStartedActivityForResult().intent.getIntExtra("reminder_diy_click_position", -1));
    }
}
