package ru.lanrivo.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import unnamed.Router;

/**
 * The pen-binding steps open by route, and each step's next button opens the following step; step
 * four takes the scanned code and refuses to go on without a pen name or a drug.
 */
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

    @Test
    public void stepFourTakesTheScannedCodeAndRefusesAnEmptyNameOrDrug() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/device/bind/new/inject/pen/step/four").withString("qrCode", "PEN-QR-1").navigation(app);
        Intent four = shadowOf(app).getNextStartedActivity();
        BindNewInjectPenStepFourActivity stepFour = Robolectric.buildActivity(BindNewInjectPenStepFourActivity.class, four).setup().get();
        assertEquals("PEN-QR-1", stepFour.qrCode);

        stepFour.findViewById(R.id.tv_next).performClick();
        assertEquals(stepFour.getString(R.string.device_bind_new_inject_pen_remark_not_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) stepFour.findViewById(R.id.et_remark)).setText("Morning pen");
        assertEquals("Morning pen", stepFour.viewModel.getPinCode().getValue());
        stepFour.findViewById(R.id.tv_next).performClick();
        assertEquals(stepFour.getString(R.string.device_bind_new_inject_pen_drug_name_not_empty), ShadowToast.getTextOfLatestToast());
    }
}
