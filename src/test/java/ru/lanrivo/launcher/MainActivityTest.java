package ru.lanrivo.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import ru.lanrivo.launcher.viewmodel.MainViewModel;
import unnamed.ActivityMainBinding;
import unnamed.AppState;

/**
 * The main screen (/launch/main) of a CGM user: it opens with the normal tab bar, on the glucose
 * tab; another tab switches the shown route even when that route's table is not built (the router
 * then finds no fragment and the screen stays up). A pushed action the view model cannot read stays
 * kept for the next resume.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ru.lanrivo.common.debug.DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class MainActivityTest {

    @Test
    public void opensWithTabBarAndSwitchesTabs() {
        AppState.setUserType(AppState.USER_TYPE_CGM);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding binding = activity.binding;

        assertEquals(View.VISIBLE, binding.normalTabBar.getRoot().getVisibility());
        assertEquals(View.GONE, binding.wechatTabBar.getRoot().getVisibility());
        assertTrue(binding.normalTabBar.rbBsMonitoring.isChecked());

        String glucoseTab = MainActivity.Companion.getCurrentFragmentTag();
        binding.normalTabBar.rbDailyTrendChart.setChecked(true);
        ShadowLooper.idleMainLooper();
        assertNotEquals(glucoseTab, MainActivity.Companion.getCurrentFragmentTag());
        assertFalse(activity.isFinishing());

        // The Libre button opens the licence layer's FSLibre screen, which the manifest names.
        binding.normalTabBar.btnLibre.performClick();
        assertNotNull(activity.getPackageManager().resolveActivity(shadowOf(activity).getNextStartedActivity(), 0));
    }

    @Test
    public void pendingActionWithoutTypeStaysPendingForTheNextResume() {
        AppState.handlePushExtras("{}");
        MainViewModel viewModel = new MainViewModel(RuntimeEnvironment.getApplication());
        try {
            viewModel.handlePendingAction();
            fail("an action without its type field is refused");
        } catch (Exception expected) {
            // JSONObject.getString throws before the action is marked handled.
        }
        assertEquals("{}", AppState.getPendingAction());
    }
}
