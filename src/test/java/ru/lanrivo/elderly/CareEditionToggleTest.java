package ru.lanrivo.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.guardianship.FamilySessions.settle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.launcher.MainActivity;
import unnamed.AppState;
import unnamed.Router;

/**
 * /elderly/open/careedition: the user opens the care edition; the app goes home, which is now the
 * care edition's own (/elderly/main); its "Me" tab switches back to the professional edition, whose
 * home is the normal main screen again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class CareEditionToggleTest {

    /** Opens the next activity of the app that was started (what is asked of the system is passed over). */
    private static Activity next(Class<? extends Activity> expected) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void theCareEditionIsOpenedAndLeftFromItsOwnControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalBleService ble = Robolectric.buildService(LocalBleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalBleService.class), ble.onBind(null));
        Router.getInstance().build("/elderly/open/careedition").navigation(app);
        next(ru.lanrivo.elderly.personalcenter.activity.ElderlyToggleActivity.class).findViewById(R.id.btn_open).performClick();
        assertEquals(AppState.VERSION_MODE_CARE, AppState.getVersionMode());

        assertTrue(next(MainActivity.class).isFinishing());
        ElderlyMainActivity care = (ElderlyMainActivity) next(ElderlyMainActivity.class);
        care.findViewById(R.id.rb_personal_center).performClick();
        settle(() -> care.findViewById(R.id.tv_switch_pro) != null);
        care.findViewById(R.id.tv_switch_pro).performClick();
        settle(() -> care.findViewById(R.id.tv_sure) != null);
        care.findViewById(R.id.tv_sure).performClick();
        settle(() -> AppState.getVersionMode() == AppState.VERSION_MODE_PROFESSIONAL);

        assertEquals(AppState.VERSION_MODE_PROFESSIONAL, AppState.getVersionMode());
        assertFalse(next(MainActivity.class).isFinishing());
    }
}
