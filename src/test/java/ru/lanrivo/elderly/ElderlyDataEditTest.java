package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import android.app.Application;
import android.widget.TextView;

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
import ru.lanrivo.elderly.personalcenter.activity.ElderlyPersonalDataEditActivity;
import ru.lanrivo.guardianship.FamilySessions;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * /elderly/data/edit shows the profile the server keeps; a changed nickname is saved to the
 * server when the user taps done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class ElderlyDataEditTest {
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
    public void aChangedNicknameIsSavedToTheServer() throws Exception {
        signIn("13800000091");
        ApiService api = ApiClient.getInstance().createService(ApiService.class);
        data(api.updateUserInfo(RequestBody.create(FamilySessions.JSON, CryptoHelper.INSTANCE.encrypt(
                "{\"userName\":\"Anna\",\"nickName\":\"Granny\",\"sex\":\"2\",\"birthday\":\"1950-01-01\",\"height\":\"160\",\"weight\":\"55\",\"drType\":2}"))));
        Application app = RuntimeEnvironment.getApplication();

        Router.getInstance().build("/elderly/data/edit").navigation(app);
        ElderlyPersonalDataEditActivity screen = Robolectric.buildActivity(ElderlyPersonalDataEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView nickname = screen.findViewById(R.id.edt_nickName);
        settle(() -> "Granny".equals(nickname.getText().toString()));
        assertEquals("Granny", nickname.getText().toString());

        screen.viewModel.nickName.set("Grandma Anna");
        screen.findViewById(R.id.tv_finish).performClick();
        settle(() -> "Grandma Anna".equals(profile(api).getNickName()));

        assertEquals("Grandma Anna", profile(api).getNickName());
        assertEquals("Anna", profile(api).getUserName());
    }

    private static PersonalInfoEntity profile(ApiService api) {
        return CryptoHelper.INSTANCE.decryptPersonalInfo(String.valueOf(data(api.getUserInfoDetail())));
    }
}
