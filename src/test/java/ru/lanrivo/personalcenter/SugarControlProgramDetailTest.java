package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.HealthFileEntity;
import ru.lanrivo.common.entity.personalcenter.SaveBsControlProgramRequestEntity;
import ru.lanrivo.personalcenter.viewmodel.PersonalCenterViewModel;
import ru.lanrivo.personalcenter.viewmodel.SugarControlProgramDetailViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

/** The programme detail loads the saved programme and saves the user's edits back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class SugarControlProgramDetailTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000859", "pw859");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void loadsTheSavedProgramAndSavesTheEdits() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] saved = new boolean[1];
        new PersonalCenterViewModel2(new PersonalCenterViewModel(app)).saveControlProgram(new SaveBsControlProgramRequestEntity(
                null, null, null, null, null, null, null, null, null, null, null, null, null, "plan", 300,
                "4.4", "7.0", null, "plan", null, null, "1"), new ResultCallback2<Object, Object>() {
            @Override public void onSuccess(Object data, String message) { saved[0] = true; }
            @Override public void onFailure(int code, String message, Object data) { }
            @Override public void onError(String message) { }
        });
        LoggedInUser.waitFor(() -> saved[0]);

        SugarControlProgramDetailViewModel detail = new SugarControlProgramDetailViewModel(app);
        detail.onCreate();
        LoggedInUser.waitFor(() -> detail.getSceneListEvent().getValue() != null);
        assertEquals("plan", detail.getDescribe().get());
        assertEquals("300", detail.getSportsTarget().get());
        assertEquals(8, detail.getSceneListEvent().getValue().size());

        detail.getDescribe().set("after meals");
        detail.saveProgram(true, detail.getSceneListEvent().getValue(), new ArrayList<>());
        LoggedInUser.waitFor(() -> {
            List<HealthFileEntity> files = LoggedInUser.first(
                    ApiClient.getInstance().createService(ApiService.class).getSugarControlStrategy()).getData();
            return files.size() == 2 && "after meals".equals(files.get(1).getDescribe());
        });
    }
}
