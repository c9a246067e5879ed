package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.activity.LivingHabitsActivity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import server.BackendStandIn;
import unnamed.AppState;
import unnamed.Router;

/** Meal and sleep times set on the living-habits screen are saved in the user's profile on the server. */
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
        screen.viewModel.breakfastTimeText.set("07:10");
        screen.viewModel.sleepTimeText.set("22:40");
        assertEquals("07:10", screen.binding.textView1.getText().toString());

        screen.binding.titleBar.getRightCustomView().performClick();
        LoggedInUser.waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);

        PersonalInfoEntity saved = loadProfile(app);
        assertEquals("07:10", saved.getMealsInfo().getBreakfastTime());
        assertEquals("22:40", saved.getWorkRestInfo().getSleepTime());
    }
}
