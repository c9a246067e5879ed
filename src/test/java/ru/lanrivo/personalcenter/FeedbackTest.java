package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.FeedbackActivity;
import server.BackendStandIn;
import unnamed.FeedbackBinding2;
import unnamed.Router;

/** Feedback (/personal/center/feedback): empty content is not sent; typed feedback is accepted by the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class FeedbackTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000094", "pw94");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void emptyFeedbackStaysAndTypedFeedbackIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/feedback").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        screen.binding.submitText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // The original binding: the edit in slot 2 (contactEdit) holds the content that is counted,
        // the one in slot 4 (contentEdit) the contact.
        screen.binding.contactEdit.setText("The chart does not refresh");
        screen.binding.contentEdit.setText("olga@example.org");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((FeedbackBinding2) screen.binding).tvCount.getText().toString().startsWith("26"));
        screen.binding.submitText.performClick();
        LoggedInUser.waitFor(screen::isFinishing);
    }
}
