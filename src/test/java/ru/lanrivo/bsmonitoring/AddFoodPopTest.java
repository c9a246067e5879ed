package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.tapListRow;

import android.app.Application;
import android.content.Intent;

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

import ru.lanrivo.bsmonitoring.activity.AddFoodPopActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.actionRecord.FoodEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.FoodDealEvent;
import unnamed.Router;
import unnamed.RxBusManager;

/**
 * The food pop-up (/bsm/add/food/pop): the quantity typed on its keypad rescales the nutrients and
 * the saved food goes to the meal's food list; a zero quantity is refused; a colour tag is saved
 * through the server and shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class AddFoodPopTest {
    private BackendStandIn server;
    private final List<FoodDealEvent> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        RxBusManager.getInstance().rxBus.toObservable(FoodDealEvent.class).subscribe(events::add);
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private static AddFoodPopActivity open(FoodEntity.RecordsDTO food) throws InterruptedException {
        logIn("13800000901");
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/bsm/add/food/pop").withSerializable("food", food).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AddFoodPopActivity screen = Robolectric.buildActivity(AddFoodPopActivity.class, intent).setup().get();
        settle(() -> "100".equals(screen.binding.tvHighlighted.getText().toString()));
        return screen;
    }

    private static FoodEntity.RecordsDTO rice() {
        FoodEntity.RecordsDTO food = new FoodEntity.RecordsDTO();
        food.setFoodId("f1");
        food.setName("Rice");
        food.setUnitNum("100");
        food.setUnit("g");
        food.setCarbohydrate("60");
        food.setEnergy("370");
        return food;
    }

    @Test
    public void aRescaledQuantityIsSavedToTheMeal() throws Exception {
        AddFoodPopActivity screen = open(rice());
        assertEquals("Rice", screen.binding.tvName.getText().toString());
        tapListRow(screen.binding.rvNumber, 11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("10", screen.binding.tvHighlighted.getText().toString());
        assertEquals(screen.getString(R.string.personalcenter_health_file_gram, "6.0"), screen.binding.tvTitle.getText().toString());
        assertEquals(screen.getString(R.string.common_health_file_kcal, "37.0"), screen.binding.tvNotes.getText().toString());

        screen.binding.btnConfirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(1, events.size());
        assertEquals(FoodDealEvent.Type.ADD_FOOD, events.get(0).getType());
        FoodEntity.RecordsDTO saved = events.get(0).getFood();
        assertEquals("10", saved.getUnitNum());
        assertEquals("6.0", saved.getCarbohydrate());
        assertNull(saved.getProtein());
    }

    @Test
    public void aZeroQuantityIsRefused() throws Exception {
        AddFoodPopActivity screen = open(rice());
        for (int i = 0; i < 3; i++) tapListRow(screen.binding.rvNumber, 11);
        screen.binding.btnConfirm.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aColourTagIsSavedThroughTheServer() throws Exception {
        AddFoodPopActivity screen = open(rice());
        screen.binding.tvTag.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View decor = screen.getWindow().getDecorView();
        decor.findViewById(R.id.ll_green_tag).performClick();
        settle(() -> screen.food.getTag() != null);
        assertEquals("0", screen.food.getTag());
        assertEquals(screen.getString(R.string.common_green), screen.binding.tvTag.getText().toString());
        assertEquals(FoodDealEvent.Type.UPDATE_MEAL_INFO, events.get(events.size() - 1).getType());
    }
}
