package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import okhttp3.RequestBody;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.register.RegisterRequestBean;
import ru.lanrivo.personalcenter.activity.AddShareFriendsActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.GsonUtils2;
import unnamed.Router;
import unnamed.UserApi;

/** Glucose data is shared with a friend found by phone number; a request without a phone number is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AddShareFriendsTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000301", "pw301");
        LoggedInUser.first(ApiClient.getInstance().createService(UserApi.class).register(RequestBody.create(LoggedInUser.JSON,
                GsonUtils2.toJson(new RegisterRequestBean("13800000302", "pw302", "")))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private AddShareFriendsActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/add/share/friends").navigation(app);
        return Robolectric.buildActivity(AddShareFriendsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sharesWithAFriendFoundByPhone() throws Exception {
        AddShareFriendsActivity screen = open();
        screen.binding.phoneInput.setText("13800000302");
        screen.binding.remarkInput.setText("Mum");
        screen.binding.submitButton.performClick();
        LoggedInUser.waitFor(screen::isFinishing);
    }

    @Test
    public void requestWithoutPhoneIsRefused() {
        AddShareFriendsActivity screen = open();
        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.personalcenter_phone_is_not_empty),
                ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
