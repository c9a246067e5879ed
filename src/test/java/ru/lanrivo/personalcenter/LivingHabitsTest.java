package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TimePicker;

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
import ru.lanrivo.personalcenter.activity.LivingHabitsActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/** Meal and sleep times set on the living-habits screen (picked on the time picker) are saved in the user's profile on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class LivingHabitsTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000401", "pw401");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private PersonalInfoEntity loadProfile(Application app) throws Exception {
        AppState.savePersonalInfo(null);
        new PersonalCenterViewModel(app).loadPersonalInfo();
        LoggedInUser.waitFor(() -> AppState.getPersonalInfo() != null);
        return AppState.getPersonalInfo();
    }

    @Test
    public void habitsAreSavedInTheProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The diabetes type is filled in when the user completes the personal information.
        PersonalInfoEntity profile = loadProfile(app);
        profile.setDrType(2);
        AppState.savePersonalInfo(profile);
        Router.getInstance().build("/personal/center/living/habits").navigation(app);
        LivingHabitsActivity screen = Robolectric.buildActivity(LivingHabitsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The breakfast row opens the time picker: hours and minutes.
        screen.findViewById(R.id.rl_breakfast_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = (TimePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        time.setHour(7);
        time.setMinute(10);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.viewModel.sleepTimeText.set("22:40");
        assertEquals("07:10", screen.binding.textView1.getText().toString());

        screen.binding.titleBar.getRightCustomView().performClick();
        LoggedInUser.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        PersonalInfoEntity saved = loadProfile(app);
        assertEquals("07:10", saved.getMealsInfo().getBreakfastTime());
        assertEquals("22:40", saved.getWorkRestInfo().getSleepTime());
    }
}
