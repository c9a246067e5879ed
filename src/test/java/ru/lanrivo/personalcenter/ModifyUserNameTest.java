package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowActivity;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.ModifyUserNameActivity;
import ru.lanrivo.personalcenter.activity.PersonalDataEditActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.CryptoHelper;
import unnamed.Router;

/**
 * The user-name screen answers the profile editor that asked for it (REQUEST_CODE): an empty name
 * keeps it open, a typed one goes back as the editor's nickname.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ModifyUserNameTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000091", "pw91");
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).updateUserInfo(
                RequestBody.create(LoggedInUser.JSON, CryptoHelper.INSTANCE.encrypt("{\"drType\":0}"))));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void emptyNameStaysAndTypedNameGoesBackToTheProfileEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/profile/edit").navigation(app);
        PersonalDataEditActivity editor = Robolectric.buildActivity(PersonalDataEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        LoggedInUser.waitFor(() -> editor.viewModel.personalInfo != null);

        editor.startActivityForResult(new Intent(editor, ModifyUserNameActivity.class), PersonalDataEditActivity.REQUEST_CODE);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        ModifyUserNameActivity screen = Robolectric.buildActivity(ModifyUserNameActivity.class, request.intent).setup().get();

        screen.binding.titleBar.getRightTextView().performClick();
        assertFalse(screen.isFinishing());

        screen.binding.nameInput.setText("Olga");
        screen.binding.titleBar.getRightTextView().performClick();
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());

        shadowOf(editor).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("Olga", editor.viewModel.nickName.get());
    }
}
