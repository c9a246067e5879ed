package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.activity.FillPersonalInfoActivity;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/** First personal info (/personal/center/fill/personal/info): a new user's info is saved on the server, read back, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FillPersonalInfoTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000501", "pw501");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void filledInfoIsKeptOnTheServerAndTheAppMovesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/fill/personal/info").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FillPersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        FillPersonalInfoActivity screen = Robolectric.buildActivity(FillPersonalInfoActivity.class, intent).setup().get();

        screen.firstPageBinding.nameEdit.setText("Olga");
        screen.firstPageBinding.femaleRadio.performClick();
        screen.firstPageBinding.label1.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.firstPageBinding.label1.getText().toString().isEmpty());
        screen.firstPageBinding.label2.performClick();
        assertEquals(1, screen.currentPage);

        // Without a diabetes type nothing is sent.
        screen.secondPageBinding.completeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        screen.secondPageBinding.nameText.performClick();
        View decor = screen.getWindow().getDecorView();
        decor.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.secondPageBinding.completeButton.performClick();
        LoggedInUser.waitFor(screen::isFinishing);

        PersonalInfoEntity kept = AppState.getPersonalInfo();
        assertNotNull(kept);
        assertEquals("Olga", kept.getNickName());
        assertFalse(kept.getBirthday().isEmpty());
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith(".MainActivity"));
    }
}
