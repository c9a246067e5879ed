package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import unnamed.Router;

/** The pen-binding steps open by route, and each step's next button opens the following step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class BindNewInjectPenStepsTest {

    private static Intent next(Activity screen) {
        screen.findViewById(R.id.tv_next).performClick();
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void stepsLeadOneToTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/bind/new/inject/pen/step/one").navigation(app);
        Intent one = shadowOf(app).getNextStartedActivity();
        Activity stepOne = Robolectric.buildActivity(BindNewInjectPenStepOneActivity.class, one).setup().get();

        Intent two = next(stepOne);
        assertEquals(BindNewInjectPenStepTwoActivity.class.getName(), two.getComponent().getClassName());
        Activity stepTwo = Robolectric.buildActivity(BindNewInjectPenStepTwoActivity.class, two).setup().get();

        Intent three = next(stepTwo);
        assertEquals(BindNewInjectPenStepThreeActivity.class.getName(), three.getComponent().getClassName());
        Robolectric.buildActivity(BindNewInjectPenStepThreeActivity.class, three).setup();
    }
}
