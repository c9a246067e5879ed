package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.ChangeAvatarActivity;
import ru.lanrivo.personalcenter.activity.ChangeAvatarFinishActivity;
import server.BackendStandIn;
import unnamed.Router;

/**
 * Changing the avatar (/personal/center/change/avatar): with the storage permission held, the album
 * opens; the picture picked there goes on to the confirmation screen, and this screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class ChangeAvatarTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000084", "pw84");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void pictureFromTheAlbumGoesToTheConfirmation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        Router.getInstance().build("/personal/center/change/avatar").withString("avatar_url", "").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAvatarActivity.class.getName(), intent.getComponent().getClassName());
        ChangeAvatarActivity screen = Robolectric.buildActivity(ChangeAvatarActivity.class, intent).setup().get();

        screen.findViewById(R.id.ll_photo_album).performClick();
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());

        File picture = new File(app.getCacheDir(), "picked.jpg");
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent finish = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAvatarFinishActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(picture.getPath(), finish.getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }
}
