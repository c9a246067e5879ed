package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.widget.TextView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.ElderlyPersonalFragment;
import unnamed.Router;

/**
 * /elderly/main: the care edition's home opens by route; its "Me" tab shows the user's profile as
 * the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyMainTabsTest {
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
    public void theMeTabShowsTheProfileKeptOnTheServer() throws Exception {
        signIn("13800000051");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON,
                CryptoHelper.INSTANCE.encrypt("{\"nickName\":\"Grandma\",\"sex\":\"2\"}"))));

        ElderlyMainActivity activity = Robolectric.buildActivity(ElderlyMainActivity.class).setup().get();
        activity.findViewById(R.id.rb_personal_center).performClick();
        settle(() -> activity.findFragment("/elderly/psc") instanceof ElderlyPersonalFragment
                && "Grandma".equals(((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString()));

        assertEquals("Grandma", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(activity.getString(R.string.elderly_personal_female),
                ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
    }
}
