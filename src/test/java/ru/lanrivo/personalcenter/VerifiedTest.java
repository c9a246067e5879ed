package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.activity.VerifiedActivity;
import unnamed.Router;

/**
 * Identity verification (/personal/center/Verified, type 1) shows the ID section, takes the sex
 * from its buttons and refuses a submit without an ID number or a birth date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class VerifiedTest {

    @Test
    public void submitWithoutIdNumberIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/Verified").withInt("verified_type", 1).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(VerifiedActivity.class.getName(), intent.getComponent().getClassName());
        VerifiedActivity screen = Robolectric.buildActivity(VerifiedActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.binding.llId.getVisibility());
        assertEquals(View.GONE, screen.binding.llName.getVisibility());

        screen.binding.tvFemale.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.personalcenter_female), screen.viewModel.name.get());

        screen.binding.tvSubmit.performClick();
        assertEquals(app.getString(R.string.personalcenter_verified_id_num_not_empty), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        screen.binding.etIdNumber.setText("110101199001011234");
        screen.binding.tvSubmit.performClick();
        assertEquals(app.getString(R.string.personalcenter_verified_select_birth), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        screen.binding.tvInputBirth.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.binding.tvInputBirth.getText().toString().isEmpty());
        screen.binding.tvSubmit.performClick();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
