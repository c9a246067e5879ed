package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.ChangeAvatarFinishActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/**
 * Confirming a new avatar (/personal/center/change/avatar/finish) uploads the picture to the server
 * stand-in, closes the screen, and the user's profile then names the kept picture as its avatar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ChangeAvatarFinishTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000079", "pw79");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void confirmedAvatarIsUploadedAndNamedByTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});

        Router.getInstance().build("/personal/center/change/avatar/finish").withString("url", picture.getPath()).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAvatarFinishActivity.class.getName(), intent.getComponent().getClassName());
        ChangeAvatarFinishActivity screen = Robolectric.buildActivity(ChangeAvatarFinishActivity.class, intent).setup().get();
        assertEquals(picture.getPath(), screen.viewModel.avatarPath.get());

        screen.findViewById(R.id.tv_finish).performClick();
        LoggedInUser.waitFor(screen::isFinishing);

        new PersonalCenterViewModel(app).loadPersonalInfo();
        LoggedInUser.waitFor(() -> AppState.getPersonalInfo() != null && AppState.getPersonalInfo().getAvatar() != null);
        assertTrue(AppState.getPersonalInfo().getAvatar().startsWith(server.baseUrl() + "files/"));
    }
}
