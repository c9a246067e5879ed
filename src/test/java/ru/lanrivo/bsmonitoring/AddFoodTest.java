package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.tapListRow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.AddFoodActivity;
import ru.lanrivo.bsmonitoring.activity.AddFoodPopActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import server.BackendStandIn;
import unnamed.ActionRecordViewModel;
import unnamed.ApiClient;
import unnamed.Router;

/**
 * The food picking screen (/bsm/add/foot): its first tab lists the foods the user added lately;
 * each food taken with its quantity on its own pop-up joins the picked foods with its energy, and
 * "done" hands the picked foods back to the meal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class AddFoodTest {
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

    /** The meal screen's launch: its (here empty) food list under the screen's own key. */
    private static final class MealIntent extends Intent {
        MealIntent(Intent routed) {
            super(routed);
        }

        @Override
        public Serializable getSerializableExtra(String name) {
            Serializable extra = super.getSerializableExtra(name);
            return extra != null ? extra : new ArrayList<FoodEntity.RecordsDTO>();
        }
    }

    /** Saves a food of the user's own through the record model, as the custom food screen does. */
    private static void saveFood(String name, String unitNum, String energy) throws InterruptedException {
        FoodEntity.RecordsDTO food = new FoodEntity.RecordsDTO();
        food.setName(name);
        food.setUnitNum(unitNum);
        food.setUnit("g");
        food.setEnergy(energy);
        RecordTestSupport.Answer<String> saved = new RecordTestSupport.Answer<>();
        new ActionRecordViewModel(null).submitFoodRecord(food, saved);
        saved.await();
    }

    /** Taps the food's row and takes it on the pop-up that opens, which must show the food's quantity. */
    private static void take(AddFoodActivity screen, RecyclerView list, int row, String unitNum) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        tapListRow(list, row);
        Intent popIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFoodPopActivity.class.getName(), popIntent.getComponent().getClassName());
        AddFoodPopActivity pop = Robolectric.buildActivity(AddFoodPopActivity.class, popIntent).setup().get();
        settle(() -> unitNum.equals(pop.binding.tvHighlighted.getText().toString()));
        assertEquals(unitNum, pop.binding.tvHighlighted.getText().toString());
        pop.binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foodsTakenOnTheirPopUpsArePickedAndHandedBack() throws Exception {
        logIn("13800000904");
        saveFood("Rice", "100", "116");
        saveFood("Milk", "250", "54");

        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/bsm/add/foot").navigation(app);
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(AddFoodActivity.class.getName(), routed.getComponent().getClassName());
        AddFoodActivity screen = Robolectric.buildActivity(AddFoodActivity.class, new MealIntent(routed)).setup().get();
        RecyclerView recent = screen.findViewById(R.id.ry_food);
        settle(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 2
                && screen.binding.viewPager.findViewById(R.id.tv_empty_tip) == null);
        // Newest first; once Milk is picked, Rice's row still opens Rice (each stored food has its own id).
        take(screen, recent, 0, "250");
        // A row's carbohydrate reads "-g carbs、", with its space, when the food gives none.
        String carbs = ((android.widget.TextView) recent.getChildAt(0).findViewById(R.id.tv_carbohydrates)).getText().toString();
        assertTrue(carbs, carbs.endsWith("g carbs\u3001"));
        take(screen, recent, 1, "100");

        assertEquals(List.of("Milk", "Rice"), screen.getSelectedFoods().stream().map(FoodEntity.RecordsDTO::getName).toList());
        assertEquals("2", screen.binding.tvSelectCount.getText().toString());
        assertEquals(screen.getString(R.string.common_kcal_en, "170"), screen.binding.tvTotalKcal.getText().toString());

        screen.binding.tvAddCompleted.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
