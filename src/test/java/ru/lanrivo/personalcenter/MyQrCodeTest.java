package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.MyQrCodeActivity;
import server.BackendStandIn;
import unnamed.Router;

/** My QR code (/personal/center/my/qrcode): the server draws the follow QR code of the user's id and the screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MyQrCodeTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000503", "pw503");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void showsTheServersQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/my/qrcode").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MyQrCodeActivity.class.getName(), intent.getComponent().getClassName());
        MyQrCodeActivity screen = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.binding.qrImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) screen.binding.qrImage.getDrawable()).getBitmap().getWidth() > 0);
    }
}
