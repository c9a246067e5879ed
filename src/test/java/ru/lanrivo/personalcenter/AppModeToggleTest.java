package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.AppModeToggleActivity;
import unnamed.AppState;
import unnamed.Router;

/** The app-mode screen (/personal/center/App/mode/toggle) marks the kept mode and keeps the one confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class AppModeToggleTest {
    @Test
    public void chosenModeIsKeptOnConfirm() {
        AppState.setUserType(AppState.USER_TYPE_CGM);
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/App/mode/toggle").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppModeToggleActivity.class.getName(), intent.getComponent().getClassName());
        AppModeToggleActivity screen = Robolectric.buildActivity(AppModeToggleActivity.class, intent).setup().get();
        assertTrue(screen.modes.get(0).isSelect());

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(1).performClick();
        assertFalse(screen.modes.get(0).isSelect());
        screen.binding.confirmButton.performClick();

        assertEquals(AppState.USER_TYPE_FINGER_BLOOD, AppState.getUserType());
        assertTrue(screen.isFinishing());
    }
}
