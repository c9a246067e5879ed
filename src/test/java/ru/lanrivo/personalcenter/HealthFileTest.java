package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.SaveBsControlProgramRequestEntity;
import ru.lanrivo.personalcenter.activity.HealthFileActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import okhttp3.RequestBody;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.Router;

/** The health file shows the scene targets of the sugar-control program the user saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class HealthFileTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000801", "pw801");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(
                RequestBody.create(LoggedInUser.JSON, CryptoHelper.INSTANCE.encrypt("{\"drType\":2,\"sex\":\"1\",\"userName\":\"Ann\"}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void showsTheSavedSceneTargets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] saved = new boolean[1];
        new PersonalCenterViewModel2(new PersonalCenterViewModel(app)).saveControlProgram(new SaveBsControlProgramRequestEntity(
                null, null, null, null, null, null, null, null, null, null, null, null, null, "plan", 300,
                "4.4", "7.0", null, "plan", null, null, "1"), new ResultCallback2<Object, Object>() {
            @Override public void onSuccess(Object data, String message) { saved[0] = true; }
            @Override public void onFailure(int code, String message, Object data) { }
            @Override public void onError(String message) { }
        });
        LoggedInUser.waitFor(() -> saved[0]);

        Router.getInstance().build("/personal/center/health/file").navigation(app);
        HealthFileActivity screen = Robolectric.buildActivity(HealthFileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView scenes = screen.binding.recyclerView;
        // The scenes and the profile come in two requests; wait for both.
        LoggedInUser.waitFor(() -> scenes.getAdapter().getItemCount() == 8
                && !"-.-".equals(screen.binding.nameText.getText().toString()));
        TextView fasting = scenes.getChildAt(1).findViewById(R.id.tv_scene_target);
        assertEquals("4.4-7.0", fasting.getText().toString());
        assertEquals("Ann", screen.binding.nameText.getText().toString());
        assertEquals("300", screen.binding.sportsCalorieText.getText().toString());
    }
}
