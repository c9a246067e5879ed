package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.MedicationTrackingActivity;
import ru.lanrivo.bsmonitoring.entity.MedicationTrackingBean;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionData;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.Router;

/**
 * The medication tracking screen opened by its route (/bsm/Medication/tracking) for a meal lists
 * the day's medication and insulin records (not another day's, not the meal), and the records
 * picked are tied to the meal on the server; opened without a meal, it hands the picked records back
 * to the screen that opened it, and nothing when none is picked.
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

    private static String save(ActionRecordEnum kind, long start, String detail) throws InterruptedException {
        ActionRecordEntity record = new ActionRecordEntity();
        record.setType(kind.getType());
        record.setStartTime(start);
        ActionData data = new ActionData();
        data.setEventDetail(detail);
        Answer<String> saved = new Answer<>();
        new ActionRecordViewModel(null).uploadActionRecord(record, data, null, false, saved);
        return saved.await();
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

    /** Lays the list out on a phone-sized screen and taps its row at position. */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(position).performClick();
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
        save(ActionRecordEnum.MEDICATIONS, noon, "Metformin");
        String insulin = save(ActionRecordEnum.INSULIN, noon + 600_000L, "Novorapid");

        MedicationTrackingActivity screen = open(Router.getInstance().build("/bsm/Medication/tracking").withLong("diet_time", noon));
        screen.binding.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("nothing picked: nothing is returned", screen.isFinishing());

        tapRow(screen.binding.recyclerView, 1);
        screen.binding.tvSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        List<?> picked = (List<?>) shadowOf(screen).getResultIntent().getExtras().keySet().stream()
                .map(key -> shadowOf(screen).getResultIntent().getSerializableExtra(key)).findFirst().get();
        assertEquals(1, picked.size());
        assertEquals(insulin, ((MedicationTrackingBean) picked.get(0)).getRecord().getId());
    }

    @Test
    public void theDaysDrugsAreListedAndThePickedOnesTiedToTheMeal() throws Exception {
        String userId = logIn("13800000071");
        keepProfile(userId);
        long noon = 1_765_094_400_000L;
        String meal = save(ActionRecordEnum.FOOD, noon, "rice");
        String drug = save(ActionRecordEnum.MEDICATIONS, noon - 3_600_000L, "Metformin");
        String insulin = save(ActionRecordEnum.INSULIN, noon + 600_000L, "Novorapid");
        save(ActionRecordEnum.MEDICATIONS, noon - 86_400_000L, "yesterday");

        MedicationTrackingActivity screen = open(Router.getInstance().build("/bsm/Medication/tracking")
                .withString("diet_punch_id", meal).withLong("diet_time", noon));
        RecyclerView list = screen.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0);
        tapRow(list, 1);
        screen.binding.tvSave.performClick();
        settle(screen::isFinishing);
        assertTrue("the screen closes once the server took the picks", screen.isFinishing());

        // The meal as the server keeps it now carries the two picked records.
        Request request = new Request.Builder()
                .url(server.baseUrl() + "user/app/" + userId + "/action/next?pageNum=1&pageSize=50&type=" + ActionRecordEnum.FOOD.getType())
                .header("Authorization", "Bearer " + AppState.getAccount()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject kept = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals(meal, kept.get("id").getAsString());
            List<String> tied = new ArrayList<>();
            kept.getAsJsonArray("medicationIds").forEach(id -> tied.add(id.getAsString()));
            assertEquals(List.of(drug, insulin), tied);
        }
    }
}
