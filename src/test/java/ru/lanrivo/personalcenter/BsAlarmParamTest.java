package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.viewmodel.BsParamViewModel;
import server.BackendStandIn;
import unnamed.AppState;

/**
 * The glucose alarm parameters (BsParamViewModel; its screen /personal/center/bs/param/setting
 * still waits in pending/): refused while the user's diabetes type is unknown, then saved on the
 * server and kept for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class BsAlarmParamTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000481", "pw481");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void alarmSettingsAreRefusedWithoutADiabetesTypeThenSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BsParamViewModel vm = new BsParamViewModel(app);
        vm.onCreate();
        LoggedInUser.waitFor(() -> vm.personalInfo != null);
        ArrayList<PersonalInfoEntity.AlarmScene> scenes = new ArrayList<>();
        scenes.add(new PersonalInfoEntity.AlarmScene());
        vm.alarmInterval.set(15);
        vm.dataSyncNoticeRate.set(60);

        vm.personalInfo.setDrType(null);
        vm.saveAlarmScenes(scenes);
        assertEquals(app.getString(R.string.personalcenter_get_dr_type_except), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppState.getStoredAlarmInterval(vm.userKey));

        vm.personalInfo.setDrType(2);
        vm.saveAlarmScenes(scenes);
        LoggedInUser.waitFor(() -> AppState.getStoredAlarmInterval(vm.userKey) == 15);
    }
}
