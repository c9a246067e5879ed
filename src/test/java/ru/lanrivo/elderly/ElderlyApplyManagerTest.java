package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.guardianship.FamilySessions;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyApplyManagerViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;

/**
 * A relative asks to follow a care-edition user; the user's apply manager lists the request and
 * agrees to it, after which the relative follows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyApplyManagerTest {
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
    public void theUserAgreesToARelativesFollowRequest() throws Exception {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        signIn("13800000041");
        String elderId = data(api.getFollowUserByPhone("13800000041", "+86"));
        signIn("13800000042");
        data(api.addFollow(RequestBody.create(FamilySessions.JSON, "{\"followedUserId\":\"" + elderId + "\"}")));

        signIn("13800000041");
        ElderlyApplyManagerViewModel manager = new ElderlyApplyManagerViewModel(RuntimeEnvironment.getApplication());
        manager.loadRecords(1);
        settle(() -> manager.records.getValue() != null);
        List<ApplyManageEntity.RecordsDTO> asks = manager.records.getValue();
        assertEquals(1, asks.size());
        manager.submitApply(new JSONObject().put("id", asks.get(0).getId())
                .put("followAuthPermission", new JSONObject().put("rtGlucose", true)), 0);
        settle(() -> manager.position.getValue() != null);
        assertEquals(Integer.valueOf(0), manager.position.getValue());

        signIn("13800000042");
        MyFollowListEntity follows = data(api.getFollowList(1, 10));
        assertEquals(1, follows.getRecords().size());
        assertEquals(elderId, follows.getRecords().get(0).getFollowedUserId());
    }
}
