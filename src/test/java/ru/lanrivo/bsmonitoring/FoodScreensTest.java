package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.openRoute;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.saveRecord;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.RecordTestSupport.Answer;
import ru.lanrivo.bsmonitoring.activity.FoodSearchActivity;
import ru.lanrivo.bsmonitoring.activity.HistorySameDietActivity;
import ru.lanrivo.bsmonitoring.activity.MedicationTrackingActivity;
import ru.lanrivo.bsmonitoring.viewmodel.DietAnalysisViewModel;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DateUtils2;
import unnamed.DietAnalysisAdapter;
import unnamed.Router;

/**
 * The food screens opened by their routes: the food search finds the foods the user saved by
 * name, and picking one closes the search; the same-diet history lists the user's meals of the
 * ninety days before the meal it is opened for; the drug records picked on the meal's drug
 * tracking are shown with the meal's analysis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class FoodScreensTest {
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

    private static void saveFood(String name) throws InterruptedException {
        FoodEntity.RecordsDTO food = new FoodEntity.RecordsDTO();
        food.setName(name);
        food.setUnitNum("100");
        food.setUnit("g");
        food.setEnergy("370");
        food.setCarbohydrate("60");
        Answer<String> saved = new Answer<>();
        new ActionRecordViewModel(null).submitFoodRecord(food, saved);
        saved.await();
    }

    private static String saveMeal(long start, String detail) throws InterruptedException {
        return saveRecord(ActionRecordEnum.FOOD, start, detail);
    }

    @Test
    public void theDrugsPickedForAMealAreShownWithItsAnalysis() throws Exception {
        // A returning user: the profile kept from the last session names the user in the requests.
        PersonalInfoEntity profile = new PersonalInfoEntity();
        profile.setId(logIn("13800000613"));
        AppState.savePersonalInfo(profile);
        long meal = DateUtils2.startOfDay(new Date()).getTime() + 12 * 3_600_000L;
        String mealId = saveMeal(meal, "rice");
        saveRecord(ActionRecordEnum.MEDICATIONS, meal - 3_600_000L, "metformin");
        saveRecord(ActionRecordEnum.INSULIN, meal - 7_200_000L, "aspart");

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/bsm/Medication/tracking").withString("diet_punch_id", mealId)
                .withLong("diet_time", meal).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MedicationTrackingActivity screen = Robolectric.buildActivity(MedicationTrackingActivity.class, intent).setup().get();
        RecyclerView rows = screen.binding.recyclerView;
        settle(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(0).performClick();
        screen.binding.saveButton.performClick();
        settle(screen::isFinishing);
        assertTrue(screen.isFinishing());

        DietAnalysisViewModel analysis = new DietAnalysisViewModel(app);
        analysis.saveAnalysis(mealId);
        settle(() -> analysis.getAnalysis().getValue() != null);
        List<LifeEventEntity.RecordsDTO> taken = analysis.getAnalysis().getValue().getActionData().getMedicationDataList();
        assertEquals(1, taken.size());
        assertEquals("metformin", taken.get(0).getActionData().getEventDetail());
    }

    @Test
    public void theSameDietHistoryListsTheMealsOfTheNinetyDaysBefore() throws Exception {
        logIn("13800000612");
        long meal = 1_765_094_400_000L;
        saveMeal(meal - 100L * 86_400_000L, "too early");
        saveMeal(meal - 7L * 86_400_000L, "porridge");
        saveMeal(meal - 86_400_000L, "noodles");

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/bsm/History/SameDiet").withLong("punch_name", meal).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        HistorySameDietActivity screen = Robolectric.buildActivity(HistorySameDietActivity.class, intent).setup().get();
        RecyclerView meals = screen.binding.dietRecyclerView;
        settle(() -> meals.getAdapter().getItemCount() == 2);
        assertEquals(2, meals.getAdapter().getItemCount());
        assertEquals(meal - 7L * 86_400_000L, ((DietAnalysisAdapter) meals.getAdapter()).getItem(0).getActionStartTime());
    }

    @Test
    public void theFoodSearchFindsASavedFoodByName() throws Exception {
        logIn("13800000611");
        saveFood("Oatmeal porridge");
        saveFood("Rice");

        FoodSearchActivity screen = openRoute("/bsm/food/search", FoodSearchActivity.class);
        screen.binding.searchEdit.setText("Oatmeal");
        screen.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !screen.getResults().isEmpty());
        assertEquals(1, screen.getResults().size());
        assertEquals("Oatmeal porridge", screen.getResults().get(0).getName());
        assertEquals(1, screen.binding.recyclerView.getAdapter().getItemCount());

        screen.binding.recyclerView.measure(0, 0);
        screen.binding.recyclerView.layout(0, 0, 1000, 2000);
        screen.binding.recyclerView.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A diet row the list reuses for a meal without foods shows none of the foods of the meal before. */
    @Test
    public void aMealWithoutFoodsShowsNoneOfTheRowBefore() {
        Gson gson = new Gson();
        List<DietAnalysisEntity> meals = new ArrayList<>();
        meals.add(gson.fromJson("{\"actionStartTime\":1765094400000,\"actionData\":{\"eventType\":\"Lunch\","
                + "\"foodDataList\":[{\"name\":\"rice\",\"energy\":\"370\",\"carbohydrate\":\"60\"}]}}", DietAnalysisEntity.class));
        meals.add(gson.fromJson("{\"actionStartTime\":1765180800000,\"actionData\":{\"eventType\":\"Dinner\"}}", DietAnalysisEntity.class));
        DietAnalysisAdapter adapter = new DietAnalysisAdapter(R.layout.bsmonitoring_item_his_same_diet, meals);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.getView(R.id.tv_food_nutrition)).getText().toString());
        assertNull(((RecyclerView) row.getView(R.id.ry_food)).getAdapter());
    }
}
