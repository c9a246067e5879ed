package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AddFollowActivity;
import unnamed.Router;

/**
 * The old add-follow screen (/personal/center/add/follow, deprecated): a remark of two characters
 * or more lights the submit button; submitting adds nothing (its view model's notifyFollowAdded is
 * empty), so the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AddFollowTest {
    @Test
    public void remarkLightsSubmitWhichAddsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/add/follow").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFollowActivity.class.getName(), intent.getComponent().getClassName());
        AddFollowActivity screen = Robolectric.buildActivity(AddFollowActivity.class, intent).setup().get();

        screen.binding.remarkInput.setText("Mum");
        assertEquals(R.drawable.bg_radius12_primary_color_solid,
                shadowOf(screen.binding.submitButton.getBackground()).getCreatedFromResId());
        screen.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
    }
}
