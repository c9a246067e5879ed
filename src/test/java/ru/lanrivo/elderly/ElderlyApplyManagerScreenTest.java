package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.app.Application;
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
import ru.lanrivo.elderly.personalcenter.activity.ElderlyApplyManagerActivity;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyPersonalViewModel;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * /elderly/apply/manager: a relative's request to follow the care-edition user is listed under the
 * relative's name, waiting for the user's agreement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyApplyManagerScreenTest {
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
    public void aRelativesFollowRequestIsListed() throws Exception {
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        signIn("13800000071");
        String elderId = data(api.getFollowUserByPhone("13800000071", "+86"));
        signIn("13800000072");
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON, CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Son\"}"))));
        data(api.addFollow(RequestBody.create(FamilySessions.JSON, "{\"followedUserId\":\"" + elderId + "\"}")));

        signIn("13800000071");
        Application app = RuntimeEnvironment.getApplication();
        new ElderlyPersonalViewModel(app).loadPersonalInfo(false);
        settle(() -> elderId.equals(AppState.getUserId()));
        Router.getInstance().build("/elderly/apply/manager").navigation(app);
        ElderlyApplyManagerActivity screen = Robolectric.buildActivity(ElderlyApplyManagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        settle(() -> screen.records.size() > 0 && rows.getChildCount() > 0);

        assertEquals(1, screen.records.size());
        assertEquals("Son", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(screen.getString(R.string.elderly_agree_follow),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_agree_or_delete)).getText().toString());
    }
}
