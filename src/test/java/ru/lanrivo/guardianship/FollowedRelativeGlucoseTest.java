package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.lanrivo.guardianship.FamilySessions.data;
import static ru.lanrivo.guardianship.FamilySessions.settle;
import static ru.lanrivo.guardianship.FamilySessions.signIn;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.DefaultUserEntity;
import ru.lanrivo.common.entity.guardianship.GuardianshipDeviceAndGlucoseEntity;
import ru.lanrivo.common.entity.guardianship.SaveDefaultUserRequestBean;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.guardianship.viewmodel.SetDefaultShowViewModel;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.AppState;
import unnamed.GuardianshipViewModel;

/**
 * A user follows a relative who shares real-time glucose, picks the relative as the one the
 * guardianship home shows (the set-default screen's model), and the guardianship requests then
 * bring the relative's glucose kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class FollowedRelativeGlucoseTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void theFollowedRelativesGlucoseIsShown() throws Exception {
        // The relative's sensor uploaded two readings.
        signIn("13800000031");
        data(ApiClient.getInstance().createService(ApiService2.class).addGlucoseData(RequestBody.create(FamilySessions.JSON,
                "{\"deviceId\":\"CGM-R\",\"glucoses\":[{\"i\":1,\"t\":1765000000000,\"v\":\"6.2\"},{\"i\":2,\"t\":1765000180000,\"v\":\"7.4\"}]}")));

        // The user follows the relative, who shares real-time glucose.
        String relativeId = FamilySessions.follow("13800000032", "13800000031", "{\"rtGlucose\":true}");

        // The user picks the relative on the set-default screen.
        SetDefaultShowViewModel setDefault = new SetDefaultShowViewModel(RuntimeEnvironment.getApplication());
        setDefault.loadFollowList();
        settle(() -> setDefault.getFollowList().getValue() != null);
        MyFollowListEntity.RecordsDTO relative = setDefault.getFollowList().getValue().get(0);
        AppState.setUserType(AppState.USER_TYPE_CGM);
        setDefault.saveDefaultUser(new SaveDefaultUserRequestBean(relative.getFollowedUserId()));
        settle(() -> AppState.getUserType() == 2);
        assertEquals(2, AppState.getUserType());

        // The guardianship requests bring the relative's device and glucose.
        GuardianshipViewModel guardianship = new GuardianshipViewModel(null);
        FamilySessions.Answer<DefaultUserEntity> shown = new FamilySessions.Answer<>();
        guardianship.getDefaultUser(false, shown);
        assertEquals(relativeId, shown.await().getFollowedUserId());
        FamilySessions.Answer<GuardianshipDeviceAndGlucoseEntity> glucose = new FamilySessions.Answer<>();
        guardianship.getDeviceAndGlucoseByUser(false, shown.data.getFollowId(), glucose);
        GuardianshipDeviceAndGlucoseEntity relativeGlucose = glucose.await();
        assertNotNull(relativeGlucose);
        assertEquals("CGM-R", relativeGlucose.getDeviceId());
        assertEquals("7.4", relativeGlucose.getLatestGlucoseValue());
        assertEquals(2, relativeGlucose.getGlucoseInfos().size());
    }
}
