package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.saveRecord;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.tapListRow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.MedicationTrackingActivity;
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingBean;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.Router;

/**
 * The medication tracking screen opened by its route (/bsm/Medication/tracking) without a meal (the
 * meal path is in FoodScreensTest): it hands the picked records back to the screen that opened it,
 * and nothing when none is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MedicationTrackingTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Opens the screen by the route as built, once its list of the day has arrived. */
    private static MedicationTrackingActivity open(com.alibaba.android.arouter.facade.Postcard postcard) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        postcard.navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MedicationTrackingActivity screen = Robolectric.buildActivity(MedicationTrackingActivity.class, intent).setup().get();
        settle(() -> screen.viewModel.getTrackingItems().getValue() != null);
        return screen;
    }

    private static void keepProfile(String userId) {
        // The profile the app keeps after the login names the user in the list request.
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId(userId);
        AppState.savePersonalInfo(profile);
    }

    @Test
    public void withoutAMealThePickedRecordsGoBackToTheCaller() throws Exception {
        keepProfile(logIn("13800000072"));
        long noon = 1_765_094_400_000L;
        saveRecord(ActionRecordEnum.MEDICATIONS, noon, "Metformin");
        String insulin = saveRecord(ActionRecordEnum.INSULIN, noon + 600_000L, "Novorapid");

        MedicationTrackingActivity screen = open(Router.getInstance().build("/bsm/Medication/tracking").withLong("diet_time", noon));
        screen.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing picked: nothing is returned", screen.isFinishing());

        tapListRow(screen.binding.recyclerView, 1);
        screen.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<?> picked = (List<?>) shadowOf(screen).getResultIntent().getExtras().keySet().stream()
                .map(key -> shadowOf(screen).getResultIntent().getSerializableExtra(key)).findFirst().get();
        assertEquals(1, picked.size());
        assertEquals(insulin, ((MedicationTrackingBean) picked.get(0)).getRecord().getId());
    }
}
