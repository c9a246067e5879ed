package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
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
import ru.lanrivo.personalcenter.activity.MyLikeActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.Router;

/** A like another user gives shows on the liked user's my-like screen: the count and the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyLikeTest {
    private BackendStandIn server;
    private final String[] likedId = new String[1];

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000081", "pw81", likedId);
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void likeFromAFriendIsCountedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        LoggedInUser.register("13800000082", "pw82");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).addLike(
                RequestBody.create(LoggedInUser.JSON, "{\"followedUserId\":\"" + likedId[0] + "\"}")));
        LoggedInUser.logIn("13800000081", "pw81");

        Router.getInstance().build("/personal/center/my/like").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyLikeActivity.class.getName(), intent.getComponent().getClassName());
        MyLikeActivity screen = Robolectric.buildActivity(MyLikeActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.likeAdapter.getData().size() == 1
                && "1".equals(screen.likeTotalText.getText().toString()));
        assertEquals("1", screen.likeTotalText.getText().toString());
        assertEquals("13800000082", screen.likeAdapter.getData().get(0).getLikeName());
    }
}
