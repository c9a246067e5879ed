package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.shown;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.tapListRow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.lanrivo.bsmonitoring.activity.AddCustomFoodActivity;
import ru.lanrivo.bsmonitoring.activity.AddFoodActivity;
import ru.lanrivo.bsmonitoring.activity.AddFoodPopActivity;
import ru.lanrivo.bsmonitoring.activity.DietAnalysisActivity;
import ru.lanrivo.bsmonitoring.activity.DietRecordActivity;
import ru.lanrivo.bsmonitoring.activity.FoodSearchActivity;
import ru.lanrivo.bsmonitoring.viewmodel.DietAnalysisViewModel;
import ru.lanrivo.bsmonitoring.viewmodel.HistorySameDietViewModel;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.entity.actionRecord.DietAnalysisEntity;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import ru.lanrivo.common.entity.actionRecord.GlucoseInfo;
import ru.lanrivo.common.entity.actionRecord.HisSameDietRequestEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;
import ru.lanrivo.common.view.popup.CommonBottomPop;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.ApiService2;
import unnamed.Router;

import static org.robolectric.Shadows.shadowOf;

/**
 * The diet analysis of a saved meal shows the glucose readings from an hour before the meal to
 * three hours after it, and not the others; the same-diet history lists the meals of the asked
 * window; the meal's Edit takes foods from the food list and its analysis lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed", "com.sisensing"})
public class DietAnalysisTest {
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
        return RecordTestSupport.saveRecord(kind, start, detail);
    }

    private static void upload(String readings) {
        ApiService2 api = ApiClient.getInstance().createService(ApiService2.class);
        List<Object> uploaded = new ArrayList<>();
        api.addGlucoseData(RequestBody.create(MediaType.parse("application/json"), readings)).subscribe(uploaded::add, e -> { });
        assertEquals(1, uploaded.size());
    }

    @Test
    public void mealAnalysisHoldsTheReadingsAroundTheMeal() throws Exception {
        logIn("13800000015");
        long meal = 1_765_094_400_000L;
        String mealId = save(ActionRecordEnum.FOOD, meal, "rice");

        // The sensor's readings as the app uploads them: two hours before, half an hour and two
        // hours after, four hours after the meal.
        String readings = "{\"deviceId\":\"CGM-9\",\"glucoses\":["
                + "{\"i\":1,\"t\":" + (meal - 7_200_000L) + ",\"v\":\"5.1\"},"
                + "{\"i\":2,\"t\":" + (meal + 1_800_000L) + ",\"v\":\"8.4\"},"
                + "{\"i\":3,\"t\":" + (meal + 7_200_000L) + ",\"v\":\"6.9\"},"
                + "{\"i\":4,\"t\":" + (meal + 14_400_000L) + ",\"v\":\"5.6\"}]}";
        upload(readings);

        DietAnalysisViewModel analysis = new DietAnalysisViewModel(RuntimeEnvironment.getApplication());
        analysis.saveAnalysis(mealId);
        settle(() -> analysis.getAnalysis().getValue() != null);
        DietAnalysisEntity result = analysis.getAnalysis().getValue();
        assertNotNull(result);
        assertEquals(meal, result.getActionStartTime());
        List<String> values = new ArrayList<>();
        for (GlucoseInfo info : result.getGlucoseVO().getCurrentGlucoseInfoList()) values.add(info.getV());
        assertEquals(List.of("8.4", "6.9"), values);
    }

    @Test
    public void mealAnalysisScreenShowsTheReadingsAfterTheMeal() throws Exception {
        logIn("13800000017");
        long meal = 1_765_094_400_000L;
        LifeEventEntity.RecordsDTO punch = new LifeEventEntity.RecordsDTO();
        punch.setId(save(ActionRecordEnum.FOOD, meal, "rice"));
        upload("{\"deviceId\":\"CGM-9\",\"glucoses\":["
                + "{\"i\":1,\"t\":" + (meal + 1_800_000L) + ",\"v\":\"8.4\"},"
                + "{\"i\":2,\"t\":" + (meal + 7_200_000L) + ",\"v\":\"6.9\"}]}");

        Router.getInstance().build("/bsm/diet/analysis").withSerializable("punch_detail", punch)
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DietAnalysisActivity screen = Robolectric.buildActivity(DietAnalysisActivity.class, intent).setup().get();
        settle(() -> screen.getDietEntity() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The latest reading heads the screen; 1 h after the meal it was 8.4, the highest.
        assertEquals("6.9", ((TextView) screen.findViewById(R.id.tv_glucose)).getText().toString());
        assertEquals("8.4", ((TextView) screen.findViewById(R.id.tv_after_1h)).getText().toString());
        assertEquals("8.4", ((TextView) screen.findViewById(R.id.tv_max)).getText().toString());
        assertEquals(1, screen.binding.glucoseChart.getData().getDataSetCount());
    }

    @Test
    public void sameDietHistoryListsTheMealsOfTheWindow() throws Exception {
        logIn("13800000016");
        long day = 1_765_065_600_000L;
        save(ActionRecordEnum.FOOD, day + 8 * 3_600_000L, "porridge");
        save(ActionRecordEnum.SLEEP, day + 9 * 3_600_000L, "nap");
        save(ActionRecordEnum.FOOD, day + 12 * 3_600_000L, "noodles");
        save(ActionRecordEnum.FOOD, day + 30 * 3_600_000L, "next day");

        HistorySameDietViewModel history = new HistorySameDietViewModel(RuntimeEnvironment.getApplication());
        history.loadSameDiet(new HisSameDietRequestEntity(day, day + 86_400_000L - 1, false, new ArrayList<>(), 1, history.getPageSize()));
        settle(() -> history.getDietRecords().getValue() != null);
        List<Long> meals = new ArrayList<>();
        for (DietAnalysisEntity meal : history.getDietRecords().getValue()) meals.add(meal.getActionStartTime());
        assertEquals(List.of(day + 8 * 3_600_000L, day + 12 * 3_600_000L), meals);
    }

    /** Takes the food on the quantity pop-up that opened, after as many taps on its key that drops the last digit. */
    private static void takeOnPopUp(int drops) throws InterruptedException {
        AddFoodPopActivity pop = Robolectric.buildActivity(AddFoodPopActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle(() -> "100".equals(pop.binding.tvHighlighted.getText().toString()));
        for (int i = 0; i < drops; i++) tapListRow(pop.binding.rvNumber, 11);
        pop.binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the analysis's More → Edit; answers the meal record screen that opens. */
    private static DietRecordActivity edit(DietAnalysisActivity analysis) {
        analysis.binding.titleBar.getRightImageButton().performClick();
        tapListRow(shown(analysis.getWindow().getDecorView(), CommonBottomPop.class).findViewById(R.id.ry_content), 1);
        return Robolectric.buildActivity(DietRecordActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aMealsEditSavesTheFoodsPickedOnTheFoodListAndItsAnalysisListsThem() throws Exception {
        logIn("13800000018");
        LifeEventEntity.RecordsDTO punch = new LifeEventEntity.RecordsDTO();
        punch.setId(save(ActionRecordEnum.FOOD, 1_765_094_400_000L, "lunch"));
        FoodEntity.RecordsDTO oats = new FoodEntity.RecordsDTO();
        oats.setName("Oatmeal");
        oats.setUnitNum("100");
        oats.setUnit("g");
        oats.setEnergy("370");
        RecordTestSupport.Answer<String> saved = new RecordTestSupport.Answer<>();
        new ActionRecordViewModel(null).submitFoodRecord(oats, saved);
        saved.await();

        Router.getInstance().build("/bsm/diet/analysis").withSerializable("punch_detail", punch)
                .navigation(RuntimeEnvironment.getApplication());
        ActivityController<DietAnalysisActivity> analysis = Robolectric.buildActivity(DietAnalysisActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle(() -> analysis.get().getDietEntity() != null);
        // Edit opens the meal record with the meal; its food name opens the food list.
        DietRecordActivity meal = edit(analysis.get());
        assertEquals(punch.getId(), meal.record.getId());
        meal.binding.tvFoodName.performClick();
        ShadowActivity.IntentForResult foodList = shadowOf(meal).getNextStartedActivityForResult();
        AddFoodActivity list = Robolectric.buildActivity(AddFoodActivity.class, foodList.intent).setup().get();

        // Oatmeal from the search, 10 g; Buckwheat made on the custom tab's custom food screen, 100 g.
        list.binding.tvSearch.performClick();
        FoodSearchActivity search = Robolectric.buildActivity(FoodSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        search.binding.searchEdit.setText("Oat");
        search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(() -> !search.getResults().isEmpty());
        tapListRow(search.binding.recyclerView, 0);
        takeOnPopUp(1);
        list.binding.tabLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.binding.viewPager.findViewById(R.id.tv_filter).performClick();
        AddCustomFoodActivity custom = Robolectric.buildActivity(AddCustomFoodActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        custom.binding.foodNameEditText.setText("Buckwheat");
        custom.binding.etUnitNum.setText("100");
        custom.binding.etEnergy.setText("330");
        custom.viewModel.getCustomFoodCategory().set("g");
        custom.findViewById(R.id.tv_save_diy_food).performClick();
        RecyclerView customFoods = list.binding.viewPager.findViewById(R.id.ry_food);
        settle(() -> customFoods.getAdapter().getItemCount() == 2);
        tapListRow(customFoods, 1);
        takeOnPopUp(0);
        list.binding.tvAddCompleted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(meal).receiveResult(foodList.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        meal.binding.submitButton.performClick();
        settle(meal::isFinishing);
        assertTrue(meal.isFinishing());

        // Back on the analysis, which reloads: both foods with the quantities eaten.
        analysis.pause().resume();
        settle(() -> analysis.get().foodAdapter.getData().size() == 2);
        List<String> foods = new ArrayList<>();
        for (FoodEntity.RecordsDTO food : analysis.get().foodAdapter.getData()) foods.add(food.getName() + " " + food.getUsedQuantity());
        assertEquals(List.of("Oatmeal 10", "Buckwheat 100"), foods);
        // Edited again, the meal's foods come to the food list with their quantities.
        DietRecordActivity again = edit(analysis.get());
        again.binding.tvFoodName.performClick();
        AddFoodActivity listAgain = Robolectric.buildActivity(AddFoodActivity.class,
                shadowOf(again).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(List.of("10", "100"), listAgain.getSelectedFoods().stream().map(FoodEntity.RecordsDTO::getUnitNum).toList());
    }
}
