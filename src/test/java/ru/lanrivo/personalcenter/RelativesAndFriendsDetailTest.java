package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;
import ru.lanrivo.guardianship.FamilySessions;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.ApiService2;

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
}
