package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;
import ru.lanrivo.guardianship.FamilySessions;
import ru.lanrivo.personalcenter.activity.RelativesAndFriendsDetailActivity;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;
import unnamed.DeviceApi;
import unnamed.Router;

/**
 * The detail of a followed relative (the model of /personal/center/Relatives/And/Friends/Detail):
 * it loads the follow kept on the server with the relative's latest glucose, and a like given
 * there reaches the relative.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class RelativesAndFriendsDetailTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void theDetailShowsTheRelativeAndALikeReachesThem() throws Exception {
        signIn("13800000051");
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"CGM-D\",\"glucoses\":[{\"i\":1,\"t\":" + System.currentTimeMillis() + ",\"v\":\"7.4\"}]}")));
        String relativeId = FamilySessions.follow("13800000052", "13800000051", "{\"rtGlucose\":true}");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        String followId = data(api.getFollowListByStatus(1, 10, 3)).getRecords().get(0).getId();

        RelativesAndFriendsDetailViewModel detail = new RelativesAndFriendsDetailViewModel(RuntimeEnvironment.getApplication());
        detail.loadFollowDetail(followId);
        settle(() -> detail.followedUserId != null);
        assertEquals(relativeId, detail.followedUserId);
        assertNotNull(detail.followDetail.getFollowedDeviceGlucoseDataPO());
        assertEquals("7.4", detail.followDetail.getFollowedDeviceGlucoseDataPO().getLatestGlucoseValue());

        detail.incrementLikes();
        settle(() -> detail.likesTotal.get() == 1);
        assertEquals(1, detail.likesTotal.get().intValue());
        signIn("13800000051");
        MyLikeNumEntity likes = data(api.getTodayLikeStatistics());
        assertEquals(1, likes.getTotal());
    }

    @Test
    public void aRelativeWhoSharesNoGlucoseShowsNoneButTheirActions() throws Exception {
        FamilySessions.follow("13800000054", "13800000053", "{\"action\":true}");
        String followId = data(ApiClient.getInstance().createService(ApiService.class).getFollowListByStatus(1, 10, 3)).getRecords().get(0).getId();

        RelativesAndFriendsDetailViewModel detail = new RelativesAndFriendsDetailViewModel(RuntimeEnvironment.getApplication());
        detail.loadFollowDetail(followId);
        settle(() -> detail.followedUserId != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.personalcenter_friend_status3), detail.statusText.get());
        assertEquals(Boolean.TRUE, detail.canViewActions.getValue());
        assertEquals(Boolean.FALSE, detail.canViewReportHistory.getValue());
    }
    @Test
    public void theScreenOpensByItsRouteWithTheRelativesLatestReading() throws Exception {
        signIn("13800000055");
        String[] sensor = new String[1];
        ApiClient.getInstance().createService(DeviceApi.class).bindSensor(RequestBody.create(FamilySessions.JSON,
                "{\"identifyCode\":\"SN-901\",\"connectionCode\":\"CT9A0001\"}")).subscribe(r -> sensor[0] = r.getData().getDeviceId(), e -> { });
        settle(() -> sensor[0] != null);
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"" + sensor[0] + "\",\"glucoses\":[{\"i\":1,\"t\":" + System.currentTimeMillis() + ",\"v\":\"6.8\"}]}")));
        FamilySessions.follow("13800000056", "13800000055", "{\"rtGlucose\":true}");
        String followId = data(ApiClient.getInstance().createService(ApiService.class).getFollowListByStatus(1, 10, 3)).getRecords().get(0).getId();

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/Relatives/And/Friends/Detail").withString("followId", followId).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        RelativesAndFriendsDetailActivity screen = Robolectric.buildActivity(RelativesAndFriendsDetailActivity.class, intent).setup().get();
        settle(() -> "6.8".equals(screen.binding.avatarView.textView3.getText().toString()));
        assertEquals("6.8", screen.binding.avatarView.textView3.getText().toString());
    }
}
